/*
 * Defines the client and server bindings for a gRPC service named Warp. The service has eleven
 * RPCs, nine unary and two server-streaming (GetRemoteMachineAvatar and StartTransfer), and all of
 * them carry protobuf messages from WarpProto. Each RPC has a MethodDescriptor that is built on
 * first use and cached in a volatile static field, guarded by double-checked locking on
 * WarpGrpc.class; both the client and server sides read these descriptors through their getters.
 * Clients get an async, blocking or future stub for a channel, and each stub method opens a call
 * on that channel with the shared descriptor and the stub's call options. Servers implement
 * AsyncService or extend WarpImplBase, and bindService pairs every descriptor with a
 * MethodHandlers whose integer id picks which service method runs.
 */
package com.ixvivan.transfer.proto;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Holds only static members and nested types. The private constructor below prevents instances,
 * and all shared state lives in static volatile fields. Each of those fields is assigned at most
 * once, under the class lock, and after that it is only read.
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class WarpGrpc {

  /**
   * No instance is needed, because every member used from outside is static or a nested type.
   */
  private WarpGrpc() {}

  /**
   * The name is used without a protobuf package prefix, so every full method name has the form
   * Warp/<Method>, for example Warp/Ping. A peer must use exactly these names for its calls to be
   * routed. The literal "Warp" in WarpBaseDescriptorSupplier has to stay equal to this value.
   */
  public static final String SERVICE_NAME = "Warp";

  /**
   * The ids 0 to 10, one per RPC, are the only link between a handler registered in bindService
   * and the branch taken in MethodHandlers.invoke. Each id must be distinct and must have a case
   * in that switch, because an id with no case ends in an AssertionError.
   */
  private static final int METHODID_CHECK_DUPLEX_CONNECTION = 0;
  /**
   * This RPC has the same request and response types as CheckDuplexConnection. At dispatch, only
   * this id and the method name tell the two apart.
   */
  private static final int METHODID_WAITING_FOR_DUPLEX = 1;
  private static final int METHODID_GET_REMOTE_MACHINE_INFO = 2;
  /**
   * This id belongs to a server-streaming RPC, so bindService wraps its handler with
   * asyncServerStreamingCall instead of asyncUnaryCall.
   */
  private static final int METHODID_GET_REMOTE_MACHINE_AVATAR = 3;
  private static final int METHODID_PROCESS_TRANSFER_OP_REQUEST = 4;
  private static final int METHODID_PAUSE_TRANSFER_OP = 5;
  private static final int METHODID_SEND_TEXT_MESSAGE = 6;
  /**
   * This id also belongs to a server-streaming RPC; its handler sends many FileChunk messages on
   * one response observer.
   */
  private static final int METHODID_START_TRANSFER = 7;
  private static final int METHODID_CANCEL_TRANSFER_OP_REQUEST = 8;
  private static final int METHODID_STOP_TRANSFER = 9;
  /**
   * This is the highest id. A new RPC would take the next free value, 11, and would need a
   * matching case in MethodHandlers.invoke.
   */
  private static final int METHODID_PING = 10;

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName,
      com.ixvivan.transfer.proto.WarpProto.HaveDuplex> getCheckDuplexConnectionMethod;

  /**
   * Returns the descriptor for CheckDuplexConnection. The first call from any thread creates it,
   * and every later call returns that same instance. The same instance matters because bindService
   * and getServiceDescriptor both register this object, and the server definition checks that they
   * match.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CheckDuplexConnection",
      requestType = com.ixvivan.transfer.proto.WarpProto.LookupName.class,
      responseType = com.ixvivan.transfer.proto.WarpProto.HaveDuplex.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName,
      com.ixvivan.transfer.proto.WarpProto.HaveDuplex> getCheckDuplexConnectionMethod() {
    // The volatile field is copied into this local once. On the common path, where the descriptor
    // is already built, this costs a single volatile read and no lock.
    io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName, com.ixvivan.transfer.proto.WarpProto.HaveDuplex> getCheckDuplexConnectionMethod;
    // This is the fast path: once the field is non-null, no caller of this getter takes the lock
    // again.
    if ((getCheckDuplexConnectionMethod = WarpGrpc.getCheckDuplexConnectionMethod) == null) {
      // Locks on the class object, which is the same monitor used by every other getter and by
      // getServiceDescriptor. As a result, only one descriptor or service descriptor is built at a
      // time across the whole class.
      synchronized (WarpGrpc.class) {
        // Checked again under the lock because another thread may have built and published the
        // descriptor while this one was waiting. Without this second check, two different
        // instances could be handed out, and the identity check done when the server definition is
        // built would then fail.
        if ((getCheckDuplexConnectionMethod = WarpGrpc.getCheckDuplexConnectionMethod) == null) {
          // The builder finishes before the volatile write, so any thread that sees a non-null
          // field also sees a fully built descriptor. The chained assignment fills the local as
          // well, so the return below can use it.
          WarpGrpc.getCheckDuplexConnectionMethod = getCheckDuplexConnectionMethod =
              io.grpc.MethodDescriptor.<com.ixvivan.transfer.proto.WarpProto.LookupName, com.ixvivan.transfer.proto.WarpProto.HaveDuplex>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CheckDuplexConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.LookupName.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.HaveDuplex.getDefaultInstance()))
              .setSchemaDescriptor(new WarpMethodDescriptorSupplier("CheckDuplexConnection"))
              .build();
        }
      }
    }
    // Returns the local instead of reading the field again, which avoids a second volatile read.
    return getCheckDuplexConnectionMethod;
  }

  /**
   * Cached descriptor for WaitingForDuplex. It stays null until its getter first runs and does not
   * change after that.
   */
  private static volatile io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName,
      com.ixvivan.transfer.proto.WarpProto.HaveDuplex> getWaitingForDuplexMethod;

  /**
   * Uses the same lazy pattern as getCheckDuplexConnectionMethod, with only the name
   * "WaitingForDuplex" changed. The request type LookupName and the response type HaveDuplex are
   * the same as there, so on the wire the two calls differ only by method name.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "WaitingForDuplex",
      requestType = com.ixvivan.transfer.proto.WarpProto.LookupName.class,
      responseType = com.ixvivan.transfer.proto.WarpProto.HaveDuplex.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName,
      com.ixvivan.transfer.proto.WarpProto.HaveDuplex> getWaitingForDuplexMethod() {
    io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName, com.ixvivan.transfer.proto.WarpProto.HaveDuplex> getWaitingForDuplexMethod;
    if ((getWaitingForDuplexMethod = WarpGrpc.getWaitingForDuplexMethod) == null) {
      synchronized (WarpGrpc.class) {
        if ((getWaitingForDuplexMethod = WarpGrpc.getWaitingForDuplexMethod) == null) {
          // ProtoUtils.marshaller uses each default instance to find the parser for incoming
          // bytes. The request and response types named here therefore decide how each payload is
          // decoded on this side of the call.
          WarpGrpc.getWaitingForDuplexMethod = getWaitingForDuplexMethod =
              io.grpc.MethodDescriptor.<com.ixvivan.transfer.proto.WarpProto.LookupName, com.ixvivan.transfer.proto.WarpProto.HaveDuplex>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "WaitingForDuplex"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.LookupName.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.HaveDuplex.getDefaultInstance()))
              .setSchemaDescriptor(new WarpMethodDescriptorSupplier("WaitingForDuplex"))
              .build();
        }
      }
    }
    return getWaitingForDuplexMethod;
  }

  /**
   * Cached descriptor for GetRemoteMachineInfo, whose response is a single RemoteMachineInfo.
   */
  private static volatile io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName,
      com.ixvivan.transfer.proto.WarpProto.RemoteMachineInfo> getGetRemoteMachineInfoMethod;

  /**
   * Builds the descriptor for a unary call that takes one LookupName and returns one
   * RemoteMachineInfo.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetRemoteMachineInfo",
      requestType = com.ixvivan.transfer.proto.WarpProto.LookupName.class,
      responseType = com.ixvivan.transfer.proto.WarpProto.RemoteMachineInfo.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName,
      com.ixvivan.transfer.proto.WarpProto.RemoteMachineInfo> getGetRemoteMachineInfoMethod() {
    // This local has the same name as the static field and hides it. That is why every field
    // access below is written with the explicit WarpGrpc. prefix.
    io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName, com.ixvivan.transfer.proto.WarpProto.RemoteMachineInfo> getGetRemoteMachineInfoMethod;
    if ((getGetRemoteMachineInfoMethod = WarpGrpc.getGetRemoteMachineInfoMethod) == null) {
      synchronized (WarpGrpc.class) {
        if ((getGetRemoteMachineInfoMethod = WarpGrpc.getGetRemoteMachineInfoMethod) == null) {
          // The schema supplier receives only the simple name "GetRemoteMachineInfo". It looks up
          // the protobuf method descriptor by that name whenever it is asked, so the string must
          // match a method of the Warp service in WarpProto's file descriptor.
          WarpGrpc.getGetRemoteMachineInfoMethod = getGetRemoteMachineInfoMethod =
              io.grpc.MethodDescriptor.<com.ixvivan.transfer.proto.WarpProto.LookupName, com.ixvivan.transfer.proto.WarpProto.RemoteMachineInfo>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetRemoteMachineInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.LookupName.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.RemoteMachineInfo.getDefaultInstance()))
              .setSchemaDescriptor(new WarpMethodDescriptorSupplier("GetRemoteMachineInfo"))
              .build();
        }
      }
    }
    return getGetRemoteMachineInfoMethod;
  }

  /**
   * Cached descriptor for the avatar RPC, the first of the two server-streaming calls.
   */
  private static volatile io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName,
      com.ixvivan.transfer.proto.WarpProto.RemoteMachineAvatar> getGetRemoteMachineAvatarMethod;

  /**
   * One LookupName request produces a stream of RemoteMachineAvatar messages. For this reason the
   * async and blocking stubs call the server-streaming helpers for it, and the future stub has no
   * method for it.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetRemoteMachineAvatar",
      requestType = com.ixvivan.transfer.proto.WarpProto.LookupName.class,
      responseType = com.ixvivan.transfer.proto.WarpProto.RemoteMachineAvatar.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName,
      com.ixvivan.transfer.proto.WarpProto.RemoteMachineAvatar> getGetRemoteMachineAvatarMethod() {
    io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName, com.ixvivan.transfer.proto.WarpProto.RemoteMachineAvatar> getGetRemoteMachineAvatarMethod;
    if ((getGetRemoteMachineAvatarMethod = WarpGrpc.getGetRemoteMachineAvatarMethod) == null) {
      synchronized (WarpGrpc.class) {
        if ((getGetRemoteMachineAvatarMethod = WarpGrpc.getGetRemoteMachineAvatarMethod) == null) {
          // The SERVER_STREAMING type set here must agree with the asyncServerStreamingCall
          // wrapper chosen in bindService and with the streaming helpers used by WarpStub and
          // WarpBlockingStub.
          WarpGrpc.getGetRemoteMachineAvatarMethod = getGetRemoteMachineAvatarMethod =
              io.grpc.MethodDescriptor.<com.ixvivan.transfer.proto.WarpProto.LookupName, com.ixvivan.transfer.proto.WarpProto.RemoteMachineAvatar>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetRemoteMachineAvatar"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.LookupName.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.RemoteMachineAvatar.getDefaultInstance()))
              .setSchemaDescriptor(new WarpMethodDescriptorSupplier("GetRemoteMachineAvatar"))
              .build();
        }
      }
    }
    return getGetRemoteMachineAvatarMethod;
  }

  /**
   * Cached descriptor for ProcessTransferOpRequest, the only RPC that takes a TransferOpRequest.
   */
  private static volatile io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.TransferOpRequest,
      com.ixvivan.transfer.proto.WarpProto.VoidType> getProcessTransferOpRequestMethod;

  /**
   * A unary call whose reply type, VoidType, is shared with five other RPCs: PauseTransferOp,
   * SendTextMessage, CancelTransferOpRequest, StopTransfer and Ping.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ProcessTransferOpRequest",
      requestType = com.ixvivan.transfer.proto.WarpProto.TransferOpRequest.class,
      responseType = com.ixvivan.transfer.proto.WarpProto.VoidType.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.TransferOpRequest,
      com.ixvivan.transfer.proto.WarpProto.VoidType> getProcessTransferOpRequestMethod() {
    io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.TransferOpRequest, com.ixvivan.transfer.proto.WarpProto.VoidType> getProcessTransferOpRequestMethod;
    if ((getProcessTransferOpRequestMethod = WarpGrpc.getProcessTransferOpRequestMethod) == null) {
      synchronized (WarpGrpc.class) {
        if ((getProcessTransferOpRequestMethod = WarpGrpc.getProcessTransferOpRequestMethod) == null) {
          // Marks the method as sampled to local tracing, so the library's tracing may record
          // calls to it. Every descriptor in this class sets the same flag to true.
          WarpGrpc.getProcessTransferOpRequestMethod = getProcessTransferOpRequestMethod =
              io.grpc.MethodDescriptor.<com.ixvivan.transfer.proto.WarpProto.TransferOpRequest, com.ixvivan.transfer.proto.WarpProto.VoidType>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ProcessTransferOpRequest"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.TransferOpRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.VoidType.getDefaultInstance()))
              .setSchemaDescriptor(new WarpMethodDescriptorSupplier("ProcessTransferOpRequest"))
              .build();
        }
      }
    }
    return getProcessTransferOpRequestMethod;
  }

  /**
   * Cached descriptor for PauseTransferOp. Its request type, OpInfo, is also the request type of
   * StartTransfer and CancelTransferOpRequest.
   */
  private static volatile io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.OpInfo,
      com.ixvivan.transfer.proto.WarpProto.VoidType> getPauseTransferOpMethod;

  /**
   * A unary pause request identified by an OpInfo and answered with a VoidType.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "PauseTransferOp",
      requestType = com.ixvivan.transfer.proto.WarpProto.OpInfo.class,
      responseType = com.ixvivan.transfer.proto.WarpProto.VoidType.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.OpInfo,
      com.ixvivan.transfer.proto.WarpProto.VoidType> getPauseTransferOpMethod() {
    io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.OpInfo, com.ixvivan.transfer.proto.WarpProto.VoidType> getPauseTransferOpMethod;
    if ((getPauseTransferOpMethod = WarpGrpc.getPauseTransferOpMethod) == null) {
      synchronized (WarpGrpc.class) {
        if ((getPauseTransferOpMethod = WarpGrpc.getPauseTransferOpMethod) == null) {
          WarpGrpc.getPauseTransferOpMethod = getPauseTransferOpMethod =
              io.grpc.MethodDescriptor.<com.ixvivan.transfer.proto.WarpProto.OpInfo, com.ixvivan.transfer.proto.WarpProto.VoidType>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "PauseTransferOp"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.OpInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.VoidType.getDefaultInstance()))
              .setSchemaDescriptor(new WarpMethodDescriptorSupplier("PauseTransferOp"))
              .build();
        }
      }
    }
    return getPauseTransferOpMethod;
  }

  /**
   * Cached descriptor for SendTextMessage, the only RPC that takes a TextMessage.
   */
  private static volatile io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.TextMessage,
      com.ixvivan.transfer.proto.WarpProto.VoidType> getSendTextMessageMethod;

  /**
   * A unary call: one TextMessage goes out and one VoidType comes back.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendTextMessage",
      requestType = com.ixvivan.transfer.proto.WarpProto.TextMessage.class,
      responseType = com.ixvivan.transfer.proto.WarpProto.VoidType.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.TextMessage,
      com.ixvivan.transfer.proto.WarpProto.VoidType> getSendTextMessageMethod() {
    io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.TextMessage, com.ixvivan.transfer.proto.WarpProto.VoidType> getSendTextMessageMethod;
    if ((getSendTextMessageMethod = WarpGrpc.getSendTextMessageMethod) == null) {
      synchronized (WarpGrpc.class) {
        if ((getSendTextMessageMethod = WarpGrpc.getSendTextMessageMethod) == null) {
          WarpGrpc.getSendTextMessageMethod = getSendTextMessageMethod =
              io.grpc.MethodDescriptor.<com.ixvivan.transfer.proto.WarpProto.TextMessage, com.ixvivan.transfer.proto.WarpProto.VoidType>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SendTextMessage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.TextMessage.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.VoidType.getDefaultInstance()))
              .setSchemaDescriptor(new WarpMethodDescriptorSupplier("SendTextMessage"))
              .build();
        }
      }
    }
    return getSendTextMessageMethod;
  }

  /**
   * Cached descriptor for StartTransfer, the second server-streaming RPC.
   */
  private static volatile io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.OpInfo,
      com.ixvivan.transfer.proto.WarpProto.FileChunk> getStartTransferMethod;

  /**
   * One OpInfo request opens a stream of FileChunk messages from the server. The blocking stub
   * exposes this stream as an Iterator, and the async stub delivers it as repeated onNext calls.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StartTransfer",
      requestType = com.ixvivan.transfer.proto.WarpProto.OpInfo.class,
      responseType = com.ixvivan.transfer.proto.WarpProto.FileChunk.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.OpInfo,
      com.ixvivan.transfer.proto.WarpProto.FileChunk> getStartTransferMethod() {
    io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.OpInfo, com.ixvivan.transfer.proto.WarpProto.FileChunk> getStartTransferMethod;
    if ((getStartTransferMethod = WarpGrpc.getStartTransferMethod) == null) {
      synchronized (WarpGrpc.class) {
        if ((getStartTransferMethod = WarpGrpc.getStartTransferMethod) == null) {
          // As with the avatar call, the SERVER_STREAMING type here must match the wrapper chosen
          // for METHODID_START_TRANSFER in bindService.
          WarpGrpc.getStartTransferMethod = getStartTransferMethod =
              io.grpc.MethodDescriptor.<com.ixvivan.transfer.proto.WarpProto.OpInfo, com.ixvivan.transfer.proto.WarpProto.FileChunk>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StartTransfer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.OpInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.FileChunk.getDefaultInstance()))
              .setSchemaDescriptor(new WarpMethodDescriptorSupplier("StartTransfer"))
              .build();
        }
      }
    }
    return getStartTransferMethod;
  }

  /**
   * Cached descriptor for CancelTransferOpRequest.
   */
  private static volatile io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.OpInfo,
      com.ixvivan.transfer.proto.WarpProto.VoidType> getCancelTransferOpRequestMethod;

  /**
   * A unary call that takes the same OpInfo type as PauseTransferOp and StartTransfer and replies
   * with a VoidType.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CancelTransferOpRequest",
      requestType = com.ixvivan.transfer.proto.WarpProto.OpInfo.class,
      responseType = com.ixvivan.transfer.proto.WarpProto.VoidType.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.OpInfo,
      com.ixvivan.transfer.proto.WarpProto.VoidType> getCancelTransferOpRequestMethod() {
    io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.OpInfo, com.ixvivan.transfer.proto.WarpProto.VoidType> getCancelTransferOpRequestMethod;
    if ((getCancelTransferOpRequestMethod = WarpGrpc.getCancelTransferOpRequestMethod) == null) {
      synchronized (WarpGrpc.class) {
        if ((getCancelTransferOpRequestMethod = WarpGrpc.getCancelTransferOpRequestMethod) == null) {
          WarpGrpc.getCancelTransferOpRequestMethod = getCancelTransferOpRequestMethod =
              io.grpc.MethodDescriptor.<com.ixvivan.transfer.proto.WarpProto.OpInfo, com.ixvivan.transfer.proto.WarpProto.VoidType>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CancelTransferOpRequest"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.OpInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.VoidType.getDefaultInstance()))
              .setSchemaDescriptor(new WarpMethodDescriptorSupplier("CancelTransferOpRequest"))
              .build();
        }
      }
    }
    return getCancelTransferOpRequestMethod;
  }

  /**
   * Cached descriptor for StopTransfer, the only RPC that takes a StopInfo.
   */
  private static volatile io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.StopInfo,
      com.ixvivan.transfer.proto.WarpProto.VoidType> getStopTransferMethod;

  /**
   * A unary call: one StopInfo goes in and one VoidType comes out.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "StopTransfer",
      requestType = com.ixvivan.transfer.proto.WarpProto.StopInfo.class,
      responseType = com.ixvivan.transfer.proto.WarpProto.VoidType.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.StopInfo,
      com.ixvivan.transfer.proto.WarpProto.VoidType> getStopTransferMethod() {
    io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.StopInfo, com.ixvivan.transfer.proto.WarpProto.VoidType> getStopTransferMethod;
    if ((getStopTransferMethod = WarpGrpc.getStopTransferMethod) == null) {
      synchronized (WarpGrpc.class) {
        if ((getStopTransferMethod = WarpGrpc.getStopTransferMethod) == null) {
          WarpGrpc.getStopTransferMethod = getStopTransferMethod =
              io.grpc.MethodDescriptor.<com.ixvivan.transfer.proto.WarpProto.StopInfo, com.ixvivan.transfer.proto.WarpProto.VoidType>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StopTransfer"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.StopInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.VoidType.getDefaultInstance()))
              .setSchemaDescriptor(new WarpMethodDescriptorSupplier("StopTransfer"))
              .build();
        }
      }
    }
    return getStopTransferMethod;
  }

  /**
   * Cached descriptor for Ping.
   */
  private static volatile io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName,
      com.ixvivan.transfer.proto.WarpProto.VoidType> getPingMethod;

  /**
   * A unary call that reuses LookupName as its request, like the duplex and machine-info calls,
   * and answers with a VoidType.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Ping",
      requestType = com.ixvivan.transfer.proto.WarpProto.LookupName.class,
      responseType = com.ixvivan.transfer.proto.WarpProto.VoidType.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName,
      com.ixvivan.transfer.proto.WarpProto.VoidType> getPingMethod() {
    io.grpc.MethodDescriptor<com.ixvivan.transfer.proto.WarpProto.LookupName, com.ixvivan.transfer.proto.WarpProto.VoidType> getPingMethod;
    if ((getPingMethod = WarpGrpc.getPingMethod) == null) {
      synchronized (WarpGrpc.class) {
        if ((getPingMethod = WarpGrpc.getPingMethod) == null) {
          WarpGrpc.getPingMethod = getPingMethod =
              io.grpc.MethodDescriptor.<com.ixvivan.transfer.proto.WarpProto.LookupName, com.ixvivan.transfer.proto.WarpProto.VoidType>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Ping"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.LookupName.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  com.ixvivan.transfer.proto.WarpProto.VoidType.getDefaultInstance()))
              .setSchemaDescriptor(new WarpMethodDescriptorSupplier("Ping"))
              .build();
        }
      }
    }
    return getPingMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static WarpStub newStub(io.grpc.Channel channel) {
    // This anonymous factory is how the library creates the first stub instance, passing in the
    // starting call options. Later copies with changed options come from the stub's build method
    // instead.
    io.grpc.stub.AbstractStub.StubFactory<WarpStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<WarpStub>() {
        @java.lang.Override
        public WarpStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new WarpStub(channel, callOptions);
        }
      };
    // A static helper inherited from the async stub base. It returns a stub bound to the given
    // channel.
    return WarpStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static WarpBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Built the same way as newStub, but the resulting stub's calls block the calling thread until
    // they finish or fail.
    io.grpc.stub.AbstractStub.StubFactory<WarpBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<WarpBlockingStub>() {
        @java.lang.Override
        public WarpBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new WarpBlockingStub(channel, callOptions);
        }
      };
    return WarpBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static WarpFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Built the same way again; the resulting stub returns ListenableFuture results and covers
    // only the nine unary RPCs.
    io.grpc.stub.AbstractStub.StubFactory<WarpFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<WarpFutureStub>() {
        @java.lang.Override
        public WarpFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new WarpFutureStub(channel, callOptions);
        }
      };
    return WarpFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server implementation of the service Warp.
   */
  public static abstract class WarpImplBase implements io.grpc.BindableService, AsyncService {

    /**
     * Final, and delegates to the static bindService with this instance. A subclass therefore
     * always registers all eleven RPCs and only needs to override the AsyncService methods it
     * actually serves; the others keep their UNIMPLEMENTED defaults.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return WarpGrpc.bindService(this);
    }
  }

  /**
   * Every method here has a default body, so an implementation can override any subset of them. A
   * request for a method left at its default is answered with an UNIMPLEMENTED status.
   */
  public interface AsyncService {

    default void checkDuplexConnection(com.ixvivan.transfer.proto.WarpProto.LookupName request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.HaveDuplex> responseObserver) {
      // asyncUnimplementedUnaryCall calls onError on the observer with status UNIMPLEMENTED. The
      // status description names the full method, for example Warp/CheckDuplexConnection.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckDuplexConnectionMethod(), responseObserver);
    }

    default void waitingForDuplex(com.ixvivan.transfer.proto.WarpProto.LookupName request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.HaveDuplex> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getWaitingForDuplexMethod(), responseObserver);
    }

    default void getRemoteMachineInfo(com.ixvivan.transfer.proto.WarpProto.LookupName request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.RemoteMachineInfo> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetRemoteMachineInfoMethod(), responseObserver);
    }

    /**
     * The unary helper is also used for this server-streaming default. It only reports an error on
     * the observer, and that works for a stream too.
     */
    default void getRemoteMachineAvatar(com.ixvivan.transfer.proto.WarpProto.LookupName request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.RemoteMachineAvatar> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetRemoteMachineAvatarMethod(), responseObserver);
    }

    default void processTransferOpRequest(com.ixvivan.transfer.proto.WarpProto.TransferOpRequest request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getProcessTransferOpRequestMethod(), responseObserver);
    }

    default void pauseTransferOp(com.ixvivan.transfer.proto.WarpProto.OpInfo request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPauseTransferOpMethod(), responseObserver);
    }

    default void sendTextMessage(com.ixvivan.transfer.proto.WarpProto.TextMessage request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSendTextMessageMethod(), responseObserver);
    }

    /**
     * If startTransfer is not overridden, the client's stream ends with an error before any
     * FileChunk arrives.
     */
    default void startTransfer(com.ixvivan.transfer.proto.WarpProto.OpInfo request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.FileChunk> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStartTransferMethod(), responseObserver);
    }

    default void cancelTransferOpRequest(com.ixvivan.transfer.proto.WarpProto.OpInfo request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCancelTransferOpRequestMethod(), responseObserver);
    }

    default void stopTransfer(com.ixvivan.transfer.proto.WarpProto.StopInfo request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getStopTransferMethod(), responseObserver);
    }

    default void ping(com.ixvivan.transfer.proto.WarpProto.LookupName request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPingMethod(), responseObserver);
    }
  }

  /**
   * Async stub for the service Warp.
   */
  public static final class WarpStub
      extends io.grpc.stub.AbstractAsyncStub<WarpStub> {
    /**
     * Private, so instances come only from WarpGrpc.newStub or from build when the call options
     * change.
     */
    private WarpStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the base stub's with-methods (deadline, executor and similar) to make a copy with
     * new call options on the same channel. The original stub is left unchanged.
     */
    @java.lang.Override
    public WarpStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new WarpStub(channel, callOptions);
    }

    public void checkDuplexConnection(com.ixvivan.transfer.proto.WarpProto.LookupName request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.HaveDuplex> responseObserver) {
      // Returns immediately. The reply arrives later on responseObserver as one onNext followed by
      // onCompleted, or as a single onError if the call fails.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckDuplexConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public void waitingForDuplex(com.ixvivan.transfer.proto.WarpProto.LookupName request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.HaveDuplex> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getWaitingForDuplexMethod(), getCallOptions()), request, responseObserver);
    }

    public void getRemoteMachineInfo(com.ixvivan.transfer.proto.WarpProto.LookupName request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.RemoteMachineInfo> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetRemoteMachineInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void getRemoteMachineAvatar(com.ixvivan.transfer.proto.WarpProto.LookupName request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.RemoteMachineAvatar> responseObserver) {
      // Each RemoteMachineAvatar the server sends triggers one onNext call. The stream ends with
      // onCompleted on success or onError on failure.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetRemoteMachineAvatarMethod(), getCallOptions()), request, responseObserver);
    }

    public void processTransferOpRequest(com.ixvivan.transfer.proto.WarpProto.TransferOpRequest request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getProcessTransferOpRequestMethod(), getCallOptions()), request, responseObserver);
    }

    public void pauseTransferOp(com.ixvivan.transfer.proto.WarpProto.OpInfo request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPauseTransferOpMethod(), getCallOptions()), request, responseObserver);
    }

    public void sendTextMessage(com.ixvivan.transfer.proto.WarpProto.TextMessage request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendTextMessageMethod(), getCallOptions()), request, responseObserver);
    }

    public void startTransfer(com.ixvivan.transfer.proto.WarpProto.OpInfo request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.FileChunk> responseObserver) {
      // FileChunk messages reach the observer one onNext at a time, in the order the server sends
      // them, before the closing onCompleted or onError.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getStartTransferMethod(), getCallOptions()), request, responseObserver);
    }

    public void cancelTransferOpRequest(com.ixvivan.transfer.proto.WarpProto.OpInfo request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCancelTransferOpRequestMethod(), getCallOptions()), request, responseObserver);
    }

    public void stopTransfer(com.ixvivan.transfer.proto.WarpProto.StopInfo request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getStopTransferMethod(), getCallOptions()), request, responseObserver);
    }

    public void ping(com.ixvivan.transfer.proto.WarpProto.LookupName request,
        io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPingMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub for the service Warp.
   */
  public static final class WarpBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<WarpBlockingStub> {
    /**
     * Private like the async stub's constructor; reached only through newBlockingStub or build.
     */
    private WarpBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public WarpBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new WarpBlockingStub(channel, callOptions);
    }

    public com.ixvivan.transfer.proto.WarpProto.HaveDuplex checkDuplexConnection(com.ixvivan.transfer.proto.WarpProto.LookupName request) {
      // Blocks until the reply arrives and returns it. A failed call is thrown as a
      // StatusRuntimeException instead of being returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCheckDuplexConnectionMethod(), getCallOptions(), request);
    }

    public com.ixvivan.transfer.proto.WarpProto.HaveDuplex waitingForDuplex(com.ixvivan.transfer.proto.WarpProto.LookupName request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getWaitingForDuplexMethod(), getCallOptions(), request);
    }

    public com.ixvivan.transfer.proto.WarpProto.RemoteMachineInfo getRemoteMachineInfo(com.ixvivan.transfer.proto.WarpProto.LookupName request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetRemoteMachineInfoMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<com.ixvivan.transfer.proto.WarpProto.RemoteMachineAvatar> getRemoteMachineAvatar(
        com.ixvivan.transfer.proto.WarpProto.LookupName request) {
      // Returns an Iterator right away. Each hasNext or next call blocks until the next
      // RemoteMachineAvatar arrives or the stream ends, and a failed call is thrown from those
      // methods.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetRemoteMachineAvatarMethod(), getCallOptions(), request);
    }

    public com.ixvivan.transfer.proto.WarpProto.VoidType processTransferOpRequest(com.ixvivan.transfer.proto.WarpProto.TransferOpRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getProcessTransferOpRequestMethod(), getCallOptions(), request);
    }

    public com.ixvivan.transfer.proto.WarpProto.VoidType pauseTransferOp(com.ixvivan.transfer.proto.WarpProto.OpInfo request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPauseTransferOpMethod(), getCallOptions(), request);
    }

    public com.ixvivan.transfer.proto.WarpProto.VoidType sendTextMessage(com.ixvivan.transfer.proto.WarpProto.TextMessage request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSendTextMessageMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<com.ixvivan.transfer.proto.WarpProto.FileChunk> startTransfer(
        com.ixvivan.transfer.proto.WarpProto.OpInfo request) {
      // Iterates FileChunk messages the same way, so a caller can process each chunk before asking
      // for the next one.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getStartTransferMethod(), getCallOptions(), request);
    }

    public com.ixvivan.transfer.proto.WarpProto.VoidType cancelTransferOpRequest(com.ixvivan.transfer.proto.WarpProto.OpInfo request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCancelTransferOpRequestMethod(), getCallOptions(), request);
    }

    public com.ixvivan.transfer.proto.WarpProto.VoidType stopTransfer(com.ixvivan.transfer.proto.WarpProto.StopInfo request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStopTransferMethod(), getCallOptions(), request);
    }

    public com.ixvivan.transfer.proto.WarpProto.VoidType ping(com.ixvivan.transfer.proto.WarpProto.LookupName request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPingMethod(), getCallOptions(), request);
    }
  }

  /**
   * ListenableFuture-style stub for the service Warp.
   */
  public static final class WarpFutureStub
      extends io.grpc.stub.AbstractFutureStub<WarpFutureStub> {
    /**
     * This stub has no avatar or StartTransfer method, because a single future cannot hold a
     * stream of replies.
     */
    private WarpFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public WarpFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new WarpFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall starts the call immediately. The returned future completes with the
     * HaveDuplex reply, or fails with the call's error status.
     */
    public com.google.common.util.concurrent.ListenableFuture<com.ixvivan.transfer.proto.WarpProto.HaveDuplex> checkDuplexConnection(
        com.ixvivan.transfer.proto.WarpProto.LookupName request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCheckDuplexConnectionMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.ixvivan.transfer.proto.WarpProto.HaveDuplex> waitingForDuplex(
        com.ixvivan.transfer.proto.WarpProto.LookupName request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getWaitingForDuplexMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.ixvivan.transfer.proto.WarpProto.RemoteMachineInfo> getRemoteMachineInfo(
        com.ixvivan.transfer.proto.WarpProto.LookupName request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetRemoteMachineInfoMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.ixvivan.transfer.proto.WarpProto.VoidType> processTransferOpRequest(
        com.ixvivan.transfer.proto.WarpProto.TransferOpRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getProcessTransferOpRequestMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.ixvivan.transfer.proto.WarpProto.VoidType> pauseTransferOp(
        com.ixvivan.transfer.proto.WarpProto.OpInfo request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPauseTransferOpMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.ixvivan.transfer.proto.WarpProto.VoidType> sendTextMessage(
        com.ixvivan.transfer.proto.WarpProto.TextMessage request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendTextMessageMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.ixvivan.transfer.proto.WarpProto.VoidType> cancelTransferOpRequest(
        com.ixvivan.transfer.proto.WarpProto.OpInfo request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCancelTransferOpRequestMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.ixvivan.transfer.proto.WarpProto.VoidType> stopTransfer(
        com.ixvivan.transfer.proto.WarpProto.StopInfo request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getStopTransferMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<com.ixvivan.transfer.proto.WarpProto.VoidType> ping(
        com.ixvivan.transfer.proto.WarpProto.LookupName request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPingMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatches server calls to the matching AsyncService method by method id.
   */
  public static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service whose method runs for every call routed through this handler.
     */
    private final AsyncService serviceImpl;
    /**
     * One of the METHODID constants. It is fixed for each handler and chosen in bindService.
     */
    private final int methodId;

    /**
     * bindService creates one instance per RPC, each pairing the same service with a different id.
     */
    public MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Entry point used by the library's unary and server-streaming wrappers. The casts below are
     * unchecked, but they hold because bindService gives each id a handler typed with that RPC's
     * request and response messages.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Selects the service method by id. For example, id 7 (METHODID_START_TRANSFER) casts the
      // request to OpInfo and the observer to a FileChunk observer, then calls startTransfer.
      switch (methodId) {
        case METHODID_CHECK_DUPLEX_CONNECTION:
          serviceImpl.checkDuplexConnection((com.ixvivan.transfer.proto.WarpProto.LookupName) request,
              (io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.HaveDuplex>) responseObserver);
          break;
        case METHODID_WAITING_FOR_DUPLEX:
          serviceImpl.waitingForDuplex((com.ixvivan.transfer.proto.WarpProto.LookupName) request,
              (io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.HaveDuplex>) responseObserver);
          break;
        case METHODID_GET_REMOTE_MACHINE_INFO:
          serviceImpl.getRemoteMachineInfo((com.ixvivan.transfer.proto.WarpProto.LookupName) request,
              (io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.RemoteMachineInfo>) responseObserver);
          break;
        case METHODID_GET_REMOTE_MACHINE_AVATAR:
          serviceImpl.getRemoteMachineAvatar((com.ixvivan.transfer.proto.WarpProto.LookupName) request,
              (io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.RemoteMachineAvatar>) responseObserver);
          break;
        case METHODID_PROCESS_TRANSFER_OP_REQUEST:
          serviceImpl.processTransferOpRequest((com.ixvivan.transfer.proto.WarpProto.TransferOpRequest) request,
              (io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType>) responseObserver);
          break;
        case METHODID_PAUSE_TRANSFER_OP:
          serviceImpl.pauseTransferOp((com.ixvivan.transfer.proto.WarpProto.OpInfo) request,
              (io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType>) responseObserver);
          break;
        case METHODID_SEND_TEXT_MESSAGE:
          serviceImpl.sendTextMessage((com.ixvivan.transfer.proto.WarpProto.TextMessage) request,
              (io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType>) responseObserver);
          break;
        case METHODID_START_TRANSFER:
          serviceImpl.startTransfer((com.ixvivan.transfer.proto.WarpProto.OpInfo) request,
              (io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.FileChunk>) responseObserver);
          break;
        case METHODID_CANCEL_TRANSFER_OP_REQUEST:
          serviceImpl.cancelTransferOpRequest((com.ixvivan.transfer.proto.WarpProto.OpInfo) request,
              (io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType>) responseObserver);
          break;
        case METHODID_STOP_TRANSFER:
          serviceImpl.stopTransfer((com.ixvivan.transfer.proto.WarpProto.StopInfo) request,
              (io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType>) responseObserver);
          break;
        case METHODID_PING:
          serviceImpl.ping((com.ixvivan.transfer.proto.WarpProto.LookupName) request,
              (io.grpc.stub.StreamObserver<com.ixvivan.transfer.proto.WarpProto.VoidType>) responseObserver);
          break;
        // Reached only if a handler was registered with an id that has no case, such as a new
        // constant 11 without a matching branch.
        default:
          throw new AssertionError();
      }
    }

    /**
     * The form of invoke used for client-streaming and bidirectional calls. bindService registers
     * only through asyncUnaryCall and asyncServerStreamingCall, so this path is not reached by any
     * handler it creates.
     */
    @java.lang.Override
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      throw new AssertionError();
    }
  }

  /**
   * Builds the server-side definition that routes Warp calls to the given service. Each descriptor
   * is paired with a wrapper that matches its call type and with a MethodHandlers holding its id.
   * The service can be any AsyncService; it does not have to extend WarpImplBase.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    // Starts from getServiceDescriptor. When build runs, the library checks that every method in
    // that descriptor has been added, using the same descriptor instance, and that nothing extra
    // was added. A new RPC therefore has to appear both here and in getServiceDescriptor.
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getCheckDuplexConnectionMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.ixvivan.transfer.proto.WarpProto.LookupName,
              com.ixvivan.transfer.proto.WarpProto.HaveDuplex>(
                service, METHODID_CHECK_DUPLEX_CONNECTION)))
        .addMethod(
          getWaitingForDuplexMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.ixvivan.transfer.proto.WarpProto.LookupName,
              com.ixvivan.transfer.proto.WarpProto.HaveDuplex>(
                service, METHODID_WAITING_FOR_DUPLEX)))
        .addMethod(
          getGetRemoteMachineInfoMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.ixvivan.transfer.proto.WarpProto.LookupName,
              com.ixvivan.transfer.proto.WarpProto.RemoteMachineInfo>(
                service, METHODID_GET_REMOTE_MACHINE_INFO)))
        .addMethod(
          getGetRemoteMachineAvatarMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              com.ixvivan.transfer.proto.WarpProto.LookupName,
              com.ixvivan.transfer.proto.WarpProto.RemoteMachineAvatar>(
                service, METHODID_GET_REMOTE_MACHINE_AVATAR)))
        .addMethod(
          getProcessTransferOpRequestMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.ixvivan.transfer.proto.WarpProto.TransferOpRequest,
              com.ixvivan.transfer.proto.WarpProto.VoidType>(
                service, METHODID_PROCESS_TRANSFER_OP_REQUEST)))
        .addMethod(
          getPauseTransferOpMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.ixvivan.transfer.proto.WarpProto.OpInfo,
              com.ixvivan.transfer.proto.WarpProto.VoidType>(
                service, METHODID_PAUSE_TRANSFER_OP)))
        .addMethod(
          getSendTextMessageMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.ixvivan.transfer.proto.WarpProto.TextMessage,
              com.ixvivan.transfer.proto.WarpProto.VoidType>(
                service, METHODID_SEND_TEXT_MESSAGE)))
        .addMethod(
          getStartTransferMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              com.ixvivan.transfer.proto.WarpProto.OpInfo,
              com.ixvivan.transfer.proto.WarpProto.FileChunk>(
                service, METHODID_START_TRANSFER)))
        .addMethod(
          getCancelTransferOpRequestMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.ixvivan.transfer.proto.WarpProto.OpInfo,
              com.ixvivan.transfer.proto.WarpProto.VoidType>(
                service, METHODID_CANCEL_TRANSFER_OP_REQUEST)))
        .addMethod(
          getStopTransferMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.ixvivan.transfer.proto.WarpProto.StopInfo,
              com.ixvivan.transfer.proto.WarpProto.VoidType>(
                service, METHODID_STOP_TRANSFER)))
        .addMethod(
          getPingMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.ixvivan.transfer.proto.WarpProto.LookupName,
              com.ixvivan.transfer.proto.WarpProto.VoidType>(
                service, METHODID_PING)))
        .build();
  }

  /**
   * Supplies the proto file and service descriptors of the service Warp.
   */
  public static abstract class WarpBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {

    /**
     * Supplies WarpProto's file descriptor, which holds the message and service definitions that
     * every supplier here resolves against.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return com.ixvivan.transfer.proto.WarpProto.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by the literal "Warp", which matches SERVICE_NAME. findServiceByName
      // returns null when the file has no service with that name.
      return getFileDescriptor().findServiceByName("Warp");
    }
  }

  /**
   * Schema descriptor supplier for the service Warp.
   */
  public static final class WarpFileDescriptorSupplier
      extends WarpBaseDescriptorSupplier {
  }

  /**
   * A concrete implementation of a method descriptor for the service Warp.
   */
  public static final class WarpMethodDescriptorSupplier
      extends WarpBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The simple method name, for example "StartTransfer", as passed in by each descriptor getter.
     */
    private final String methodName;

    /**
     * Each descriptor getter creates its own instance inside its builder; instances are not shared
     * between RPCs.
     */
    public WarpMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolves the protobuf method descriptor each time it is asked, going from the file to the
      // service and then matching the stored name. A name that is not in the service gives null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached gRPC service descriptor listing all eleven methods. It is built on first use by
   * getServiceDescriptor and read by bindService.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked pattern as the method getters and calls them while holding the
   * class lock. Java monitors are reentrant, so their nested synchronized blocks on WarpGrpc.class
   * do not deadlock.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read serves the fast path once the descriptor exists.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (WarpGrpc.class) {
        // Read again under the lock, in case another thread finished building the descriptor while
        // this one waited.
        result = serviceDescriptor;
        if (result == null) {
          // Adds the cached method descriptors rather than new ones. The instances listed here are
          // therefore the same ones that bindService registers and that the stubs call with.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new WarpFileDescriptorSupplier())
              .addMethod(getCheckDuplexConnectionMethod())
              .addMethod(getWaitingForDuplexMethod())
              .addMethod(getGetRemoteMachineInfoMethod())
              .addMethod(getGetRemoteMachineAvatarMethod())
              .addMethod(getProcessTransferOpRequestMethod())
              .addMethod(getPauseTransferOpMethod())
              .addMethod(getSendTextMessageMethod())
              .addMethod(getStartTransferMethod())
              .addMethod(getCancelTransferOpRequestMethod())
              .addMethod(getStopTransferMethod())
              .addMethod(getPingMethod())
              .build();
        }
      }
    }
    // Returns the local copy, which avoids a second volatile read.
    return result;
  }
}
