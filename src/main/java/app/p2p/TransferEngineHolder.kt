/*
 * Hands out TransferEngine.getInstance under this holder's lock, serializing calls made through
 * one holder.
 */
package app.p2p

import android.content.Context
import com.ixvivan.transfer.TransferEngine

/**
 * TransferEngine singleton holder — thread-safe.
 */
class TransferEngineHolder {
    @Synchronized
    fun getInstance(context: Context): TransferEngine {
        return TransferEngine.getInstance(context)
    }
}
