/*
 * Shows the app's own icon, label and version name on the about screen, reading all three from the
 * package manager and PackageUtils once, when the fragment's view is created; create() only builds
 * a fresh instance.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import app.utils.PackageUtils
import com.ixvivan.biz.databinding.FragmentAboutUsBinding
import com.ixvivan.common.base.BaseFragment

class AboutUsFragment : BaseFragment<FragmentAboutUsBinding>() {

    companion object {

        fun create(): AboutUsFragment {
            return AboutUsFragment()
        }
    }

    override fun onFragmentCreated(view: View, bundle: Bundle?) {
        mViewBinding.apply {
            //获取logo
            val packageManager = requireContext().packageManager
            val appIcon: Drawable = packageManager.getApplicationIcon(requireContext().applicationInfo)
            ivLogo.setImageDrawable(appIcon)
            //获取项目名称
            val programName = packageManager.getApplicationLabel(requireContext().applicationInfo)
            tvAppName.text = programName.toString()
            //获取版本号
            val packageInfo = PackageUtils.getPackageInfo(requireContext())
            // When PackageUtils returns no package info, or the version name is null, the version
            // text is left empty.
            tvVersion.text = packageInfo?.versionName ?: ""
        }
    }
}
