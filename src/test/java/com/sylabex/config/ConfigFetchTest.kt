package com.sylabex.config

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.LoginFragment
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's settings come from the server (home/settings), and the screens follow them. */
@RunWith(RobolectricTestRunner::class)
class ConfigFetchTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private fun fetchWith(key: String, value: Boolean) {
        BackendStandIn.get().settings().addProperty(key, value)
        val before = AppConfigManager.getAppConfig()
        AppConfigManager.fetchAppConfig()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (AppConfigManager.getAppConfig() !== before) return
            Thread.sleep(25)
        }
    }

    @Test
    fun phoneSignInRowFollowsTheServersSetting() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val login = activity.supportFragmentManager.fragments.single { it is LoginFragment }
        val phoneRow = login.requireView().findViewById<View>(R.id.phone_login)
        fetchWith("enablePhoneLogin", false)
        assertFalse(phoneRow.isShown)
        fetchWith("enablePhoneLogin", true)
        assertTrue(phoneRow.isShown)
    }
}
