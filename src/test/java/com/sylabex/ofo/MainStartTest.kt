package com.sylabex.ofo

import android.os.Looper
import backend.BackendStandIn
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A user signed in by phone with a finished profile reaches MainActivity: four tabs, home selected. */
@RunWith(RobolectricTestRunner::class)
class MainStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private fun <T> await(get: () -> T?): T {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("no answer")
    }

    @Test
    fun signedInUserReachesMainTabs() {
        val app = RuntimeEnvironment.getApplication()
        val model = LoginViewModel(RequestHelper.api.create(OfoApiService::class.java))
        model.getSmsCode("1", "5550100")
        val code = await { BackendStandIn.get().smsCode("1", "5550100") }
        model.login(code)
        val user = await { model.loginResult.value }
        LoginModel.updateUserInfo(user)
        model.updateUserInfo(mapOf("nickname" to "Ann", "gender" to "female", "birthdate" to "2000-01-01"))
        await { if (LoginModel.currentUser.finishInfo) true else null }
        LoginModel.onLoginSuccess(app, LoginModel.currentUser, "phone")
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = main.window.decorView.findViewById<NaviTabView>(R.id.navi_tab_view)
        assertEquals(4, tabs.childCount)
        assertTrue(tabs.selectedTab!!.javaClass.simpleName.contains("Home", ignoreCase = true))
    }
}
