package app.filemanage

import android.text.Editable
import android.text.TextWatcher
import com.solleren.xiaotu.ui.activity.AppSelectActivity

/** Kind 0: the app picker's search box; each change filters the list by the new text. */
class SearchTextWatcher(private val target: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (kind == 0) {
            val viewModel = (target as AppSelectActivity).mViewModel
            viewModel.query = s?.toString() ?: ""
            viewModel.publishItems()
        }
    }
}
