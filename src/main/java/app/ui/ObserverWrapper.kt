package app.ui

import androidx.lifecycle.Observer

/** LiveData observer that hands each value to [block]; [kind] 6 is the only kind the screens use. */
class ObserverWrapper<T>(private val kind: Int, private val block: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        if (kind == 6) block(value)
    }
}
