/*
 * One click listener serves many screens and picks its behaviour from the action code. It casts
 * target and arg to the types that code expects, so a mismatched pair throws ClassCastException on
 * click. Most codes share a debounce that keeps the last accepted click time on the view under tag
 * key -101 and ignores clicks less than 500 ms later. Codes 2 and 9 instead call a reflected
 * Method on target, and any code without its own branch falls through to the final toggle.
 */
package app.ui

import app.common.CommonUtils
import app.host.HostActivity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.byazt.wn.ss
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity
import com.solleren.xiaotu.ui.activity.AppItem
import com.solleren.xiaotu.ui.activity.AppSelectActivity
import com.solleren.xiaotu.ui.activity.FileManageActivity
import com.solleren.xiaotu.ui.activity.SendPrepareActivity
import com.ixvivan.biz.data.OrderData
import com.ixvivan.biz.data.VipGoodsWrapper
import com.ixvivan.biz.databinding.ItemOrderListBinding
import com.ixvivan.biz.fragment.VipFragment
import app.filemanage.DateHeader
import app.filemanage.FileAdapter
import app.filemanage.MediaFile
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class ActionClickListener(
    private val target: Any?,
    private val action: Int,
    private val arg: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val now = System.currentTimeMillis()
                val lastTime = v.getTag(-101) as? Long ?: 0L
                // Example: an accepted click at 1000, then clicks at 1300 and 1600; 1300 − 1000 =
                // 300 is ignored without updating the tag, and 1600 − 1000 = 600 runs. A view
                // never clicked has no tag, so it reads 0 and its first click passes.
                if (now - lastTime >= 500) {
                    v.setTag(-101, now)
                    val orderNo = (arg as OrderData).orderNo ?: ""
                    // A null or empty order number copies nothing and shows no toast.
                    if (orderNo.isEmpty().not()) {
                        val clipboard: ClipboardManager? = ContextCompat.getSystemService(
                            (target as ItemOrderListBinding).root.context,
                            ClipboardManager::class.java
                        )
                        if (clipboard != null) {
                            val clip = ClipData.newPlainText("label", orderNo)
                            clipboard.setPrimaryClip(clip)
                            CommonUtils.showToast("已复制到剪切板")
                        } else {
                            CommonUtils.showToast("复制失败")
                            // Returning here skips the later toast, so a failed copy shows only
                            // the failure message.
                            return
                        }
                        // This toast follows the success toast above, so two toasts show.
                        CommonUtils.showToast("订单号已复制")
                    }
                }
            }

            1 -> {
                val now = System.currentTimeMillis()
                val lastTime = v.getTag(-101) as? Long ?: 0L
                if (now - lastTime >= 500) {
                    v.setTag(-101, now)
                    val data = (arg as VipFragment).viewModel
                    (target as VipGoodsWrapper).goods.also {
                        data.selectedGoods.value = it
                    }
                }
            }

            // No debounce here; the reflected method is invoked with no arguments on target,
            // posted to the activity's UI thread.
            2 -> {
                (target as HostActivity).runOnUiThread {
                    (this.arg as Method).invoke(target)
                }
            }

            3 -> {
                val now = System.currentTimeMillis()
                val lastTime = v.getTag(-101) as? Long ?: 0L
                if (now - lastTime >= 500) {
                    v.setTag(-101, now)
                    val viewModel = (arg as AppSelectActivity).mViewModel
                    val pkg = (target as AppItem).packageName
                    val selected = viewModel.selectedPackages
                    // remove returns false when the package was absent, so the pair toggles
                    // membership: the first click adds it and the second removes it.
                    if (!selected.remove(pkg)){
                        selected.add(pkg)
                    }
                    viewModel.publishItems()
                }
            }
            4 -> {
                val now = System.currentTimeMillis()
                val lastTime = v.getTag(-101) as? Long ?: 0L
                // arg may be null here; a present dialog is closed before requestStorageThenDelete
                // runs.
                if (now - lastTime >= 500) {
                    v.setTag(-101, now)
                    (arg as Dialog?)?.dismiss()
                    (target as FileManageActivity).requestStorageThenDelete()
                }
            }
            // Codes 5 and 6 hand the clicked MediaFile, or the header's date, to the matching
            // FileAdapter callback.
            5 -> {
                val now = System.currentTimeMillis()
                val lastTime = v.getTag(-101) as? Long ?: 0L
                if (now - lastTime >= 500) {
                    v.setTag(-101, now)
                    (arg as FileAdapter).onFileClick.invoke(target as MediaFile)
                }
            }
            6 -> {
                val now = System.currentTimeMillis()
                val lastTime = v.getTag(-101) as? Long ?: 0L
                if (now - lastTime >= 500) {
                    v.setTag(-101, now)
                    (arg as FileAdapter).onDateClick.invoke((target as DateHeader).date)
                }
            }
            7 -> {
                val now = System.currentTimeMillis()
                val lastTime = v.getTag(-101) as? Long ?: 0L
                if (now - lastTime >= 500) {
                    v.setTag(-101, now)
                    (arg as Dialog?)?.dismiss()
                    (target as SendPrepareActivity).finish()
                }
            }

            9 -> {
                // Only IllegalAccessException and InvocationTargetException are caught and
                // printed; other exceptions, such as a failed cast, leave onClick.
                try {
                    (arg as Method).invoke(target as Context?)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Reached by code 8 and any other unlisted code; H is inverted first, and its new
                // value picks "tt_mute" or "tt_unmute" and is passed to F.u.
                target as TTNativePageActivity
                target.H = !target.H
                ss.b(target.x, if (target.H) "tt_mute" else "tt_unmute", arg as ImageView, 320)
                target.F.u(target.H)
            }
        }
    }
}
