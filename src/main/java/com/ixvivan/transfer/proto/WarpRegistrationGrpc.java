/*
 * Defines the client and server plumbing for a gRPC service named WarpRegistration, which has two
 * unary calls, RegisterService and RequestCertificate. Each call's MethodDescriptor is built
 * lazily once, with protobuf marshallers for its request and response types. The descriptors are
 * shared by the three client stubs (async with StreamObserver, blocking, and ListenableFuture) and
 * by bindService on the server side. bindService wraps an AsyncService in MethodHandlers keyed by
 * a method id, which cast the request and dispatch to the matching service method. Descriptor
 * suppliers link the service and its methods to their protobuf schema descriptors in WarpProto.
 */
package com.ixvivan.transfer.proto;

@io.grpc.stub.annotations.GrpcGenerated
public final class WarpRegistrationGrpc {

  /**
   * The private constructor prevents instances; the class only offers static members and nested
   * types.
   */
  private WarpRegistrationGrpc() {}

  /**
   * Serves as the service descriptor's name and as the prefix of each full method name, for
   * example WarpRegistration/RegisterService.
   */
  public static final java.lang.String SERVICE_NAME = "WarpRegistration";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<WarpProto.ServiceRegistration,
      WarpProto.ServiceRegistration> getRegisterServiceMethod;

  /**
   * Returns the descriptor for RegisterService, whose request and response are both
   * ServiceRegistration. It uses double-checked locking: the volatile field is read without the
   * lock, and only when it is null is the class lock taken and the field checked again. Concurrent
   * first callers therefore build and publish a single shared instance.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RegisterService",
      requestType = WarpProto.ServiceRegistration.class,
      responseType = WarpProto.ServiceRegistration.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WarpProto.ServiceRegistration,
      WarpProto.ServiceRegistration> getRegisterServiceMethod() {
    // The local copy lets the fast path read the volatile field only once.
    io.grpc.MethodDescriptor<WarpProto.ServiceRegistration, WarpProto.ServiceRegistration> getRegisterServiceMethod;
    if ((getRegisterServiceMethod = WarpRegistrationGrpc.getRegisterServiceMethod) == null) {
      synchronized (WarpRegistrationGrpc.class) {
        if ((getRegisterServiceMethod = WarpRegistrationGrpc.getRegisterServiceMethod) == null) {
          WarpRegistrationGrpc.getRegisterServiceMethod = getRegisterServiceMethod =
              io.grpc.MethodDescriptor.<WarpProto.ServiceRegistration, WarpProto.ServiceRegistration>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RegisterService"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WarpProto.ServiceRegistration.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WarpProto.ServiceRegistration.getDefaultInstance()))
              .setSchemaDescriptor(new WarpRegistrationMethodDescriptorSupplier("RegisterService"))
              .build();
        }
      }
    }
    return getRegisterServiceMethod;
  }

  /**
   * Cached descriptor for RequestCertificate. It is published through this volatile field once
   * built, so other threads see a fully built object.
   */
  private static volatile io.grpc.MethodDescriptor<WarpProto.RegRequest,
      WarpProto.RegResponse> getRequestCertificateMethod;

  /**
   * Builds the RegRequest-to-RegResponse descriptor with the same lazy, double-checked
   * construction as getRegisterServiceMethod.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RequestCertificate",
      requestType = WarpProto.RegRequest.class,
      responseType = WarpProto.RegResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WarpProto.RegRequest,
      WarpProto.RegResponse> getRequestCertificateMethod() {
    io.grpc.MethodDescriptor<WarpProto.RegRequest, WarpProto.RegResponse> getRequestCertificateMethod;
    if ((getRequestCertificateMethod = WarpRegistrationGrpc.getRequestCertificateMethod) == null) {
      synchronized (WarpRegistrationGrpc.class) {
        if ((getRequestCertificateMethod = WarpRegistrationGrpc.getRequestCertificateMethod) == null) {
          WarpRegistrationGrpc.getRequestCertificateMethod = getRequestCertificateMethod =
              io.grpc.MethodDescriptor.<WarpProto.RegRequest, WarpProto.RegResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RequestCertificate"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WarpProto.RegRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  WarpProto.RegResponse.getDefaultInstance()))
              .setSchemaDescriptor(new WarpRegistrationMethodDescriptorSupplier("RequestCertificate"))
              .build();
        }
      }
    }
    return getRequestCertificateMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static WarpRegistrationStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub create the stub from the channel and the
    // call options it supplies. The blocking and future stubs below are built the same way.
    io.grpc.stub.AbstractStub.StubFactory<WarpRegistrationStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<WarpRegistrationStub>() {
        @java.lang.Override
        public WarpRegistrationStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new WarpRegistrationStub(channel, options);
        }
      };
    return WarpRegistrationStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static WarpRegistrationBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<WarpRegistrationBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<WarpRegistrationBlockingStub>() {
        @java.lang.Override
        public WarpRegistrationBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new WarpRegistrationBlockingStub(channel, options);
        }
      };
    return WarpRegistrationBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static WarpRegistrationFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<WarpRegistrationFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<WarpRegistrationFutureStub>() {
        @java.lang.Override
        public WarpRegistrationFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new WarpRegistrationFutureStub(channel, options);
        }
      };
    return WarpRegistrationFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side contract for the service. Each method's default answers through
   * asyncUnimplementedUnaryCall with an unimplemented status, so an implementation only needs to
   * override the calls it serves.
   */
  public interface AsyncService {

    default void registerService(WarpProto.ServiceRegistration request, io.grpc.stub.StreamObserver<WarpProto.ServiceRegistration> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(WarpRegistrationGrpc.getRegisterServiceMethod(), responseObserver);
    }

    default void requestCertificate(WarpProto.RegRequest request, io.grpc.stub.StreamObserver<WarpProto.RegResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(WarpRegistrationGrpc.getRequestCertificateMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service WarpRegistration.
   */
  public static abstract class WarpRegistrationImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Declared final so subclasses cannot change how the service is bound. It delegates to the
     * static bindService with this instance.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return WarpRegistrationGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service WarpRegistration.
   */
  public static final class WarpRegistrationStub
      extends io.grpc.stub.AbstractAsyncStub<WarpRegistrationStub> {
    private WarpRegistrationStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build to make copies that carry changed call options, such as a deadline,
     * so build must return this same stub type.
     */
    @java.lang.Override
    public WarpRegistrationStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new WarpRegistrationStub(channel, callOptions);
    }

    public void registerService(WarpProto.ServiceRegistration request,
        io.grpc.stub.StreamObserver<WarpProto.ServiceRegistration> responseObserver) {
      // Starts the call without waiting. The single response, or the error, is delivered to
      // responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRegisterServiceMethod(), getCallOptions()), request, responseObserver);
    }

    public void requestCertificate(WarpProto.RegRequest request,
        io.grpc.stub.StreamObserver<WarpProto.RegResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRequestCertificateMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service WarpRegistration.
   */
  public static final class WarpRegistrationBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<WarpRegistrationBlockingStub> {
    private WarpRegistrationBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public WarpRegistrationBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new WarpRegistrationBlockingStub(channel, callOptions);
    }

    public WarpProto.ServiceRegistration registerService(WarpProto.ServiceRegistration request) {
      // Blocks the calling thread until the one response arrives. A failed call is thrown as a
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRegisterServiceMethod(), getCallOptions(), request);
    }

    public WarpProto.RegResponse requestCertificate(WarpProto.RegRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRequestCertificateMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service WarpRegistration.
   */
  public static final class WarpRegistrationFutureStub
      extends io.grpc.stub.AbstractFutureStub<WarpRegistrationFutureStub> {
    private WarpRegistrationFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public WarpRegistrationFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new WarpRegistrationFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<WarpProto.ServiceRegistration> registerService(
        WarpProto.ServiceRegistration request) {
      // Returns at once with a future that completes with the response or fails with the call's
      // error.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRegisterServiceMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<WarpProto.RegResponse> requestCertificate(
        WarpProto.RegRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRequestCertificateMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids that MethodHandlers uses to pick the target method. Each must be unique and must match the
   * id paired with the same descriptor in bindService.
   */
  private static final int METHODID_REQUEST_CERTIFICATE = 0;
  private static final int METHODID_REGISTER_SERVICE = 1;

  /**
   * One handler type implements every call shape, but bindService registers it only through
   * asyncUnaryCall, so the unary invoke is the one used for this service.
   */
  public static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    public MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatches on the id fixed at construction. The unchecked casts hold because bindService
      // pairs each id with a descriptor of the same request and response types. Any unknown id
      // throws AssertionError.
      switch (methodId) {
        case METHODID_REQUEST_CERTIFICATE:
          serviceImpl.requestCertificate((WarpProto.RegRequest) request,
              (io.grpc.stub.StreamObserver<WarpProto.RegResponse>) responseObserver);
          break;
        case METHODID_REGISTER_SERVICE:
          serviceImpl.registerService((WarpProto.ServiceRegistration) request,
              (io.grpc.stub.StreamObserver<WarpProto.ServiceRegistration>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The service has no client-streaming or bidirectional methods, so every id reaching this
      // method throws AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Registers both calls under the service descriptor, each as an asyncUnaryCall around a handler
   * carrying its method id. The descriptors come from the same cached getters the client stubs
   * use, so client and server agree on names and marshallers.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getRequestCertificateMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              WarpProto.RegRequest,
              WarpProto.RegResponse>(
                service, METHODID_REQUEST_CERTIFICATE)))
        .addMethod(
          getRegisterServiceMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              WarpProto.ServiceRegistration,
              WarpProto.ServiceRegistration>(
                service, METHODID_REGISTER_SERVICE)))
        .build();
  }

  /**
   * Resolves protobuf descriptors from WarpProto: first the file descriptor, then the service,
   * looked up by the name WarpRegistration.
   */
  public static abstract class WarpRegistrationBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    public WarpRegistrationBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return WarpProto.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("WarpRegistration");
    }
  }

  /**
   * Attached as the schema descriptor of the whole service in getServiceDescriptor.
   */
  public static final class WarpRegistrationFileDescriptorSupplier
      extends WarpRegistrationBaseDescriptorSupplier {
    public WarpRegistrationFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor. The stored method name must match a method in the service
   * descriptor, otherwise findMethodByName returns null.
   */
  public static final class WarpRegistrationMethodDescriptorSupplier
      extends WarpRegistrationBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final java.lang.String methodName;

    public WarpRegistrationMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Built once by getServiceDescriptor from the two method getters, so the service and the stubs
   * share the same descriptor instances.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the method getters. The nested getter calls lock the
   * class again on the same thread, which does not deadlock because Java monitors are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (WarpRegistrationGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new WarpRegistrationFileDescriptorSupplier())
              .addMethod(getRequestCertificateMethod())
              .addMethod(getRegisterServiceMethod())
              .build();
        }
      }
    }
    return result;
  }
}
