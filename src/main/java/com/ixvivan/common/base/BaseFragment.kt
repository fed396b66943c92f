package com.ixvivan.common.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.host.HostActivity

/**
 * Fragment whose view is the binding named by its type argument.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var mViewBinding: VB
        private set

    private var pendingResult: ((ActivityResult) -> Unit)? = null
    private val hostLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        pendingResult?.invoke(it)
        pendingResult = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = inflateBinding(this, inflater, container)
        (mViewBinding as? ViewDataBinding)?.lifecycleOwner = viewLifecycleOwner
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarInsetView?.let { padForStatusBar(it) }
        onFragmentCreated(view, savedInstanceState)
    }

    open fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {}

    /** The view that gets the status bar's height as extra top padding. */
    open val statusBarInsetView: View?
        get() = null

    inline fun <reified T : Activity> startActivity(vararg extras: Pair<String, Any?>) {
        startActivity(Intent(requireContext(), T::class.java).putExtras(bundleOf(*extras)))
    }

    /** Shows fragment [T] in a [HostActivity]; [callback] gets its result whatever the code. */
    inline fun <reified T : Fragment> startFragmentForResult(noinline callback: (ActivityResult) -> Unit) {
        launchForResult(T::class.java, callback)
    }

    @PublishedApi
    internal fun launchForResult(cls: Class<out Fragment>, callback: (ActivityResult) -> Unit) {
        pendingResult = callback
        hostLauncher.launch(HostActivity.intent(requireContext(), cls))
    }
}
