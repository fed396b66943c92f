/*
 * Opens one of three policy pages in WebFragment, choosing the URL and title by mode: 0 the user
 * agreement, 1 the privacy policy, any other the children's privacy policy. Each URL is read from
 * ConfigManager.config at click time.
 */
package app.ui

import android.view.View
import com.ixvivan.biz.fragment.WebFragment

/**
 * The fragment is used only for its context, so requireContext throws if the click arrives after
 * it is detached.
 */
class PrivacyClickListener(private val fragment: PrivacyListFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val now = System.currentTimeMillis()
                val lastTime = v?.getTag(-101) as? Long ?: 0L
                // Uses the same 500 ms debounce as the other listeners, keyed on tag -101 of the
                // clicked view; with a null view nothing is stored and no click is dropped.
                if (now - lastTime >= 500) {
                    v?.setTag(-101, now)
                    WebFragment.start(
                        fragment.requireContext(),
                        com.ixvivan.biz.util.ConfigManager.config.userAgreement,
                        "用户协议"
                    )
                }
            }

            1 -> {
                val now = System.currentTimeMillis()
                val lastTime = v?.getTag(-101) as? Long ?: 0L
                if (now - lastTime >= 500) {
                    v?.setTag(-101, now)
                    WebFragment.start(
                        fragment.requireContext(),
                        com.ixvivan.biz.util.ConfigManager.config.privacyPolicy,
                        "隐私政策"
                    )
                }
            }

            else -> {
                val now = System.currentTimeMillis()
                val lastTime = v?.getTag(-101) as? Long ?: 0L
                if (now - lastTime >= 500) {
                    v?.setTag(-101, now)
                    WebFragment.start(
                        fragment.requireContext(),
                        com.ixvivan.biz.util.ConfigManager.config.childrenPrivacyPolicy,
                        "儿童隐私政策"
                    )
                }
            }
        }
    }
}
