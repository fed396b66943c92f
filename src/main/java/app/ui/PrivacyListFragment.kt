/*
 * Builds the privacy settings screen: three policy links wired to PrivacyClickListener with modes
 * 0, 1 and 2, and a recommendation switch stored in SpUtils under "sp_personality_recommend".
 * setupViews runs once from onFragmentCreated, and every later switch change saves the new value
 * and shows a toast.
 */
package app.ui

import app.common.CommonUtils
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.ixvivan.biz.databinding.FragmentPriacyListBinding
import com.ixvivan.common.base.BaseFragment
import com.ixvivan.common.utils.SpUtils

class PrivacyListFragment : BaseFragment<FragmentPriacyListBinding>() {
    private fun setupViews() {
        with(mViewBinding) {
            // 初始化推荐开关状态
            val isRecommendOpen = SpUtils.getInstance()
                .getBoolean("sp_personality_recommend", true)
            // The stored value defaults to true and is applied before the change listener is
            // attached, so restoring it neither rewrites the preference nor shows a toast.
            swRecommend.isChecked = isRecommendOpen

            //儿童隐私政策为空时隐藏
            tvChildPrivacy.isVisible = com.ixvivan.biz.util.ConfigManager.config.childrenPrivacyPolicy.isNotEmpty()

            // 设置点击事件
            tvUser.setOnClickListener(PrivacyClickListener(this@PrivacyListFragment, 0))
            tvPrivacy.setOnClickListener(PrivacyClickListener(this@PrivacyListFragment, 1))
            // Mode 2 falls into PrivacyClickListener's else branch, which opens the children's
            // privacy policy.
            tvChildPrivacy.setOnClickListener(PrivacyClickListener(this@PrivacyListFragment, 2))

            // 开关切换监听
            swRecommend.setOnCheckedChangeListener { buttonView, isChecked ->
                saveRecommendSetting(buttonView, isChecked)
            }
        }
    }

    override fun onFragmentCreated(view: View, bundle: Bundle?) {
        setupViews()
    }

    companion object {

        /**
         * 开关切换逻辑：保存设置 + 吐司提示
         */
        private fun saveRecommendSetting(buttonView: CompoundButton, isChecked: Boolean) {
            // 保存设置到SP
            SpUtils.getInstance()
                .putBoolean("sp_personality_recommend", isChecked)
            // 吐司提示
            val tipMsg = if (isChecked) "个性化推荐已开启" else "个性化推荐已关闭"
            CommonUtils.showToast(tipMsg)
        }


        /**
         * 创建当前Fragment实例
         */
        fun create(): PrivacyListFragment {
            return PrivacyListFragment()
        }


    }

}
