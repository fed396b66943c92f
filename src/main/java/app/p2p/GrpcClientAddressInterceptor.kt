/*
 * Server interceptor that attaches the calling peer's IP to the gRPC Context for each call, so
 * handlers running under that call can read it through TransferServer.CLIENT_IP_KEY.
 */
package app.p2p

import com.ixvivan.transfer.TransferServer
import io.grpc.Context
import io.grpc.Contexts
import io.grpc.Grpc
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import java.net.InetSocketAddress

/** Captures the calling peer's IP per gRPC call and stores it in the Context. */
class GrpcClientAddressInterceptor : ServerInterceptor {
    override fun <ReqT, RespT> interceptCall(
        call: ServerCall<ReqT, RespT>,
        headers: Metadata,
        next: ServerCallHandler<ReqT, RespT>,
    ): ServerCall.Listener<ReqT> {
        val addr = call.attributes[Grpc.TRANSPORT_ATTR_REMOTE_ADDR]
        // hostString avoids a reverse DNS lookup, and a missing or non-socket address gives an
        // empty string.
        val ip = (addr as? InetSocketAddress)?.hostString ?: ""
        return Contexts.interceptCall(
            Context.current().withValue(TransferServer.CLIENT_IP_KEY, ip),
            call,
            headers,
            next,
        )
    }
}
