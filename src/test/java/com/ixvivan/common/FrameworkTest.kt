package com.ixvivan.common

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvivan.common.base.BaseViewModel
import com.ixvivan.common.base.BaseVmActivity
import com.ixvivan.common.base.RecyclerListDelegate
import com.solleren.xiaotu.R
import com.solleren.xiaotu.databinding.ActivitySplashBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ProbeVmActivity : BaseVmActivity<ActivitySplashBinding, BaseViewModel>() {
    override val mViewModel by lazy { BaseViewModel(application) }
}

@RunWith(RobolectricTestRunner::class)
class FrameworkTest {
    @After fun tearDown() { stopKoin() }

    @Test fun loadStateShowsAndHidesTheLoadingDialog() {
        val activity = Robolectric.buildActivity(ProbeVmActivity::class.java).setup().get()
        activity.mViewModel.setStateLoading("正在准备文件...")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        activity.mViewModel.setStateNormal()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test fun listShowsItsEmptyLayoutAcrossTheGridUntilItHasItems() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val recycler = RecyclerView(activity)
        val grid = GridLayoutManager(activity, 3)
        val bound = mutableListOf<String?>()
        val list = object : RecyclerListDelegate<ActivitySplashBinding, String>(recycler, ActivitySplashBinding::inflate, grid) {
            override fun onBind(binding: ActivitySplashBinding, position: Int, item: String?) { bound += item }
            override fun getEmptyViewRes() = R.layout.dialog_privacy_agree
        }
        activity.setContentView(recycler, FrameLayout.LayoutParams(480, 800))
        list.setData(emptyList())
        val adapter = recycler.adapter!!
        assertEquals(1, adapter.itemCount)
        assertEquals(3, grid.spanSizeLookup.getSpanSize(0))
        list.setData(listOf("a", "b"))
        recycler.measure(0, 0); recycler.layout(0, 0, 480, 800)
        assertEquals(2, adapter.itemCount)
        assertEquals(1, grid.spanSizeLookup.getSpanSize(0))
        assertEquals(listOf("a", "b"), bound)
    }
}
