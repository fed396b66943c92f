/*
 * Tracks one file transfer in either direction: its status, byte count and speed, held in atomics
 * so a sending thread and other readers can share them. For sending, prepareSend fills the name,
 * count and total size from the URI list and moves to WAITING_PERMISSION. startSending then
 * streams each URI in chunks on a background thread through a gRPC stream observer, waiting for
 * flow-control readiness. For receiving, receiveFileChunk opens a new MediaStore Downloads entry,
 * or a plain file when the insert returns null, whenever the chunk's path changes; finishReceive
 * closes the last one. Every byte-count change goes through updateSpeedAndNotify, which limits
 * progress events to one per 500 ms or more.
 */
package com.ixvivan.transfer

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import app.p2p.EventBusHolder
import app.p2p.FileNameResolver
import com.google.protobuf.ByteString
import com.ixvivan.transfer.proto.WarpProto.FileChunk
import io.grpc.stub.CallStreamObserver
import java.io.File
import java.io.OutputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class Transfer {
    /**
     * Input list for sending; prepareSend and startSending both iterate it, and a null or empty
     * list makes prepareSend return after resetting only startTime and totalSize.
     */
    @JvmField
    var uris: ArrayList<Uri>? = null

    enum class Status {
        INITIALIZING, WAITING_PERMISSION, DECLINED, TRANSFERRING,
        PAUSED, STOPPED, FAILED, FINISHED
    }

    enum class Direction { SEND, RECEIVE }

    /**
     * Atomic because the send worker thread polls status to notice a stop requested from another
     * thread.
     */
    private val statusRef = AtomicReference(Status.INITIALIZING)
    val status: Status get() = statusRef.get()
    fun setStatus(s: Status) {
        statusRef.set(s)
    }

    /**
     * Both the receive path and the send worker add to this counter.
     */
    private val bytesTransferredValue = AtomicLong(0)
    val bytesTransferred: Long get() = bytesTransferredValue.get()

    private val bytesPerSecondValue = AtomicLong(0)
    val bytesPerSecond: Long get() = bytesPerSecondValue.get()

    @JvmField var direction: Direction = Direction.SEND
    @JvmField var remoteUUID: String = ""
    @JvmField var startTime: Long = 0
    @JvmField var totalSize: Long = 0
    @JvmField var singleName: String = ""     // Name of the first selected URI
    @JvmField var singleMime: String = ""
    @JvmField var fileCount: Long = 0         // Number of URIs to send
    @JvmField var topDirBasenames: List<String> = mutableListOf()  // Per-URI name (same index as uris)

    @JvmField val errors: MutableList<String> = CopyOnWriteArrayList()


    // For saving files to system MediaStore
    private var currentOutUri: Uri? = null
    private var currentRelativePath: String? = null
    private var currentStream: OutputStream? = null

    companion object {
        private const val TAG = "TRANSFER"
        /**
         * 512 * 1024 = 524,288 bytes, the read buffer size and so the largest payload of one
         * outgoing chunk.
         */
        private const val CHUNK_SIZE = 512 * 1024
    }

    fun prepareSend(context: Context, isDir: Boolean) {
        direction = Direction.SEND
        startTime = System.currentTimeMillis()
        totalSize = 0
        val list = uris ?: return
        if (list.isEmpty()) return

        // singleName is the resolved path of the first URI only.
        singleName = FileNameResolver.resolveRelativePath(context, list[0])
        fileCount = list.size.toLong()
        (topDirBasenames as? ArrayList<String>)?.clear()
        val topDirs = mutableListOf<String>()
        for (uri in list) {
            topDirs.add(FileNameResolver.resolveRelativePath(context, uri))

            // The try is per URI, so a failed size lookup logs and leaves that URI out of
            // totalSize while the loop continues.
            try {
                // file: URIs use the file length, others the OpenableColumns.SIZE column; e.g.
                // content URIs of 100 and 250 bytes give totalSize 350.
                if (uri.scheme == "file" && uri.path != null) {
                    totalSize += File(uri.path!!).length()
                } else {
                    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE)
                            if (sizeIdx != -1) totalSize += cursor.getLong(sizeIdx)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Size calculation error", e)
            }
        }
        topDirBasenames = topDirs
        setStatus(Status.WAITING_PERMISSION)
        EventBusHolder.postTransferEvent(startTime, remoteUUID)
    }

    fun prepareReceive(context: Context) { }

    fun receiveFileChunk(context: Context, chunk: FileChunk): Boolean {
        try {
            // A new output starts when no stream is open or the path changes; e.g. chunks for a,
            // a, b open a, append to a, then finalize a and open b.
            if (currentStream == null || chunk.relativePath != currentRelativePath) {
                finalizeCurrentFile(context)
                currentRelativePath = chunk.relativePath

                val config = TransferConfig.get()
                val subDir = config.receiveSubDir

                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, currentRelativePath)
                    // IS_PENDING keeps the entry pending until finalizeCurrentFile sets it back to
                    // 0; older versions get neither column.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + subDir)
                        put(MediaStore.MediaColumns.IS_PENDING, 1)
                    }
                }

                currentOutUri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                currentStream = if (currentOutUri != null) {
                    context.contentResolver.openOutputStream(currentOutUri!!)
                } else {
                    val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val file = java.io.File(downloads, subDir)
                    if (!file.exists()) file.mkdirs()
                    val outputFile = java.io.File(file, currentRelativePath!!)
                    // Refuse paths that would leave the receive folder
                    if (!outputFile.canonicalPath.startsWith(file.canonicalPath + File.separator)) {
                        throw SecurityException("Invalid relative path")
                    }
                    java.io.FileOutputStream(outputFile)
                }
            }

            // Bytes are counted only after the write returns without throwing.
            val bytes = chunk.chunk.toByteArray()
            currentStream?.write(bytes)
            bytesTransferredValue.addAndGet(bytes.size.toLong())
            updateSpeedAndNotify(context)
            return true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to save chunk", e)
            errors.add(e.message ?: "unknown error")
            runCatching { currentStream?.close() }
            currentStream = null
            return false
        }
    }

    fun finishReceive(context: Context) {
        finalizeCurrentFile(context)
        setStatus(Status.FINISHED)
        EventBusHolder.postTransferEvent(startTime, remoteUUID)
    }

    /**
     * Status and the first event are set on the caller's thread before the worker starts.
     */
    fun startSending(context: Context, observer: CallStreamObserver<FileChunk>) {
        setStatus(Status.TRANSFERRING)
        EventBusHolder.postTransferEvent(startTime, remoteUUID)
        Thread {
            try {
                // Resetting the baseline makes the first progress update only record a starting
                // point.
                lastTime = 0
                lastBytes = 0

                for (uri in (uris ?: emptyList())) {
                    // A URI whose stream cannot be opened is skipped without an error entry.
                    val inputStream = context.contentResolver.openInputStream(uri) ?: continue

                    inputStream.use { stream ->
                        val relativePath = FileNameResolver.resolveRelativePath(context, uri)
                        val buffer = ByteArray(CHUNK_SIZE)
                        var bytesRead: Int
                        while (stream.read(buffer).also { bytesRead = it } != -1) {
                            // Polls every 5 ms until the stream accepts more; if status is changed
                            // from TRANSFERRING meanwhile, the CancellationException is caught
                            // below and ends as FAILED.
                            while (!observer.isReady) {
                                // A receiver that cancelled the call never becomes ready again.
                                if (status != Status.TRANSFERRING) throw java.util.concurrent.CancellationException("stopped")
                                Thread.sleep(5)
                            }
                            // copyFrom with bytesRead sends only the filled part of a short last
                            // read and copies it, since the buffer is reused on the next read.
                            val fileChunk = FileChunk.newBuilder()
                                .setRelativePath(relativePath)
                                .setChunk(ByteString.copyFrom(buffer, 0, bytesRead))
                                .setFileType(1)
                                .build()
                            observer.onNext(fileChunk)
                            bytesTransferredValue.addAndGet(bytesRead.toLong())
                            updateSpeedAndNotify(context)
                        }
                    }
                }
                // Completion is signalled only after every URI has been sent.
                observer.onCompleted()
                setStatus(Status.FINISHED)
                EventBusHolder.postTransferEvent(startTime, remoteUUID)
            } catch (e: Exception) {
                Log.e(TAG, "Send error", e)
                setStatus(Status.FAILED)
                observer.onError(e)
            }
        }.start()
    }

    private fun finalizeCurrentFile(context: Context) {
        try {
            currentStream?.close()
            currentStream = null
            val uri = currentOutUri
            // Before Q no pending flag was set, so there is nothing to clear.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && uri != null) {
                val finalize = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
                context.contentResolver.update(uri, finalize, null, null)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Finalize error", e)
        }
    }


    /**
     * Speed baseline; lastTime 0 means none is set yet.
     */
    private var lastBytes: Long = 0
    private var lastTime: Long = 0
    private fun updateSpeedAndNotify(context: Context) {
        val now = System.currentTimeMillis()
        val bytes = bytesTransferredValue.get()
        if (lastTime == 0L) {
            lastTime = now
            lastBytes = bytes
            EventBusHolder.postTransferEvent(startTime, remoteUUID)
            return
        }
        val dt = now - lastTime
        // e.g. 3,000,000 bytes over 750 ms gives 3,000,000 * 1000 / 750 = 4,000,000 bytes per
        // second; shorter gaps leave speed and baseline unchanged.
        if (dt >= 500) {
            val speed = (bytes - lastBytes) * 1000 / (if (dt < 1) 1 else dt)
            bytesPerSecondValue.set(speed)
            lastBytes = bytes
            lastTime = now
            EventBusHolder.postTransferEvent(startTime, remoteUUID)
        }
    }
}
