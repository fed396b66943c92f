package com.solleren.xiaotu

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixvivan.biz.BaseApplication
import com.solleren.xiaotu.ui.activity.MainActivity
import com.solleren.xiaotu.ui.activity.SplashActivity
import com.ixvivan.transfer.TransferConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After fun tearDown() { stopKoin() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    @Test fun firstStartAsksAgreementThenOpensMainAndLaterStartSkipsIt() {
        TransferConfig.current = TransferConfig.build { port = 0 }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()
        assertTrue(splash.isFinishing)
        assertEquals(100, splash.mViewBinding.progressBar.progress)
        assertEquals(42000, TransferConfig.current.port)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = main.mViewBinding.layoutTabs
        val titles = (0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<TextView>(R.id.xh_main_tv_title)!!.text.toString() }
        assertEquals(listOf(main.getString(R.string.tab_home), main.getString(R.string.tab_record)), titles)

        val shown = ShadowDialog.getShownDialogs().size
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test fun disagreeingClosesTheSplashWithoutMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel)!!.performClick()
        idle()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(BaseApplication.instance.isPolicyAgreed())
    }
}
