package app.utils

import app.common.CommonUtils

object ToastUtil {
    fun show(message: String) {
        CommonUtils.showToast(message)
    }

    fun showSuccess(message: String) {
        CommonUtils.showToast(message)
    }
}
