package app.host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixvivan.biz.util.ActivityUtil
import com.solleren.xiaotu.R

/**
 * Shows one fragment, named by class in the intent, as a screen of its own.
 */
class HostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtil.setupStatusBar(this)
        setContentView(FrameLayout(this).apply { id = R.id.host_container })
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGS)
            supportFragmentManager.beginTransaction().replace(R.id.host_container, fragment).commit()
        }
    }

    companion object {
        const val EXTRA_FRAGMENT = "host_fragment"
        const val EXTRA_ARGS = "host_args"

        fun intent(context: Context, fragment: Class<out Fragment>, args: Bundle? = null): Intent =
            Intent(context, HostActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, fragment.name)
                .putExtra(EXTRA_ARGS, args)

        fun start(context: Context, fragment: Class<out Fragment>, args: Bundle? = null) {
            val intent = intent(context, fragment, args)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
