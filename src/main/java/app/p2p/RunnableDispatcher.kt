/*
 * Wraps one of several deferred actions as a Runnable, chosen by kind. Each kind casts target,
 * param and payload to the types it expects: starting a transfer on a Remote, connecting a Remote,
 * streaming file chunks to a gRPC observer, running a send through the engine, or checking whether
 * a staggered grid is scrolled to its end. Nothing is checked at construction, so a mismatched
 * argument surfaces as a ClassCastException only when run executes.
 */
package app.p2p

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixvivan.transfer.Remote
import com.ixvivan.transfer.Transfer
import com.ixvivan.transfer.TransferEngine
import com.ixvivan.transfer.TransferServer
import com.ixvivan.transfer.proto.WarpProto
import io.grpc.stub.CallStreamObserver
import widget.ScrollState

/**
 * 按 [kind] 把任务分派到对应的目标和参数上执行的 Runnable。
 */
class RunnableDispatcher : Runnable {
    val kind: Int
    val target: Any?
    val param: Any?
    val payload: Any?

    constructor(kind: Int, target: Any?, param: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.param = param
        this.payload = payload
    }

    /**
     * Fills the same fields with the Transfer as payload and the arguments in reverse order; kinds
     * 0, 2 and 3 read payload as a Transfer.
     */
    constructor(transfer: Transfer, param: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.payload = transfer
        this.param = param
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0–3 are listed explicitly; any other value goes to the scroll-end branch.
        when (kind) {
            0 -> {
                val context = param as Context
                val transfer = payload as Transfer
                Remote.startTransfer(target as Remote, context, transfer)
            }
            1 -> {
                val remote = target as Remote
                val owner = param as TransferServer
                val context = owner.context
                // The Context comes from the TransferServer passed as param; payload is an
                // optional callback that takes a Boolean.
                remote.connect(context, payload as ((Boolean) -> Unit)?)
            }
            2 -> {
                val context = param as Context
                val observer = target as CallStreamObserver<WarpProto.FileChunk>
                (payload as Transfer).startSending(context, observer)
            }
            3 -> {
                val engine = param as TransferEngine
                val remote = target as Remote
                engine.runSendFiles(payload as Transfer, remote)
            }
            else -> {
                val layoutManager = target as RecyclerView.LayoutManager
                val state = param as ScrollState
                val recyclerView = payload as RecyclerView
                val manager = layoutManager as StaggeredGridLayoutManager
                val spanCount = manager.spanCount
                val positions = IntArray(spanCount)
                manager.findLastCompletelyVisibleItemPositions(positions)
                // Takes the largest last-fully-visible position across spans and adds one: two
                // spans reporting [8, 9] give 10, which equals an itemCount of 10, so the flag is
                // kept, while an itemCount of 12 clears it. When no item is fully visible, every
                // span reports -1 and last becomes 0, which matches only an empty list.
                var last = -1
                if (spanCount != 0) {
                    for (span in 0 until spanCount) {
                        val position = positions[span]
                        if (position > last) {
                            last = position
                        }
                    }
                }
                last++
                // 最后一个完全可见的条目不是列表末尾时清除标记
                val adapter = recyclerView.adapter
                // A missing adapter also clears the flag; this branch only ever sets it to false.
                if (adapter == null || last != adapter.itemCount) {
                    state.reachedEnd = false
                }
            }
        }
    }
}
