package com.ixvivan.advertising.core

/** The answer to one ad request: the loaded SDK ad, or the SDK's error (no fill included). */
interface LoadCallback {
    fun onError(code: Int, msg: String)

    fun onLoaded(ad: Any)
}

/** The answer to a request of an [EmbeddedAdKind]. */
interface EmbeddedLoadCallback : LoadCallback
