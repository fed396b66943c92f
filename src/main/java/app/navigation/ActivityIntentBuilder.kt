package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Collects extras and starts an activity from [owner]: an Activity, a Fragment or a Context.
 */
class ActivityIntentBuilder(private val owner: Any) {
    val extras: Bundle = Bundle()

    fun putExtra(key: String, value: String) {
        extras.putString(key, value)
    }

    fun putInt(key: String, value: Int) {
        extras.putInt(key, value)
    }

    fun putExtras(vararg pairs: Pair<String, Any?>) {
        extras.putAll(bundleOf(*pairs))
    }

    fun start(cls: Class<out Activity>, extras: Bundle) {
        when (owner) {
            is Activity -> owner.startActivity(Intent(owner, cls).putExtras(extras))
            is Fragment -> owner.startActivity(Intent(owner.requireContext(), cls).putExtras(extras))
            is Context -> owner.startActivity(
                Intent(owner, cls).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            else -> throw IllegalArgumentException("Cannot start an activity from ${owner.javaClass.name}")
        }
    }
}
