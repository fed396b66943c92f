/*
 * Handles the two account buttons: mode 0 forwards to AccountManagerFragment.onLogoutClick and any
 * other mode to onDeleteAccountClick, each passing the fragment given at construction.
 */
package app.ui

import android.view.View
import com.ixvivan.biz.fragment.AccountManagerFragment

class AccountManagerClickListener(
    private val fragment: AccountManagerFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val now = System.currentTimeMillis()
                val lastTime = v?.getTag(-101) as? Long ?: 0L
                // Clicks less than 500 ms after the last accepted one are dropped; a null view has
                // no tag to store, so every click then passes.
                if (now - lastTime >= 500) {
                    v?.setTag(-101, now)
                    AccountManagerFragment.onLogoutClick(fragment)
                }
            }

            else -> {
                val now = System.currentTimeMillis()
                val lastTime = v?.getTag(-101) as? Long ?: 0L
                if (now - lastTime >= 500) {
                    v?.setTag(-101, now)
                    AccountManagerFragment.onDeleteAccountClick(fragment)
                }
            }
        }
    }
}
