package com.sylabex.ofo.business.profile

import android.os.Looper
import com.sylabex.ofo.R
import java.time.Duration
import backend.BackendStandIn
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import app.thread.TimeUtils
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.host.endTest
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Profile editing: what the edit screen's model sends is kept by the server and read back into the user; the unlimited-likes pass counts down. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @After
    fun signOut() {
        endTest()
        ConfigValues.cache.remove("consume_diamonds")
        ConfigValues.cache.remove("infinity_follow")
    }

    private val users get() = RequestHelper.api.create(OfoApiService::class.java)

    private fun <T> await(get: () -> T?): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun anEditedProfileIsKeptByTheServerAndReadBack() {
        val me = runBlocking {
            users.getSmsCode(mapOf("zone" to "1", "phone" to "5519400"))
            val code = BackendStandIn.get().smsCode("1", "5519400")
            LoginModel.updateUserInfo(users.phoneLogin(mapOf("zone" to "1", "phone" to "5519400", "code" to code)).data!!)
            LoginModel.currentUser
        }
        val model = LoginViewModel(users)
        model.updateUserInfo(mapOf("bio" to "Hikes on Sundays", "instagram_account" to "ann.hikes"), pageName = "personal")
        await { LoginModel.currentUser.bio.takeIf { it == "Hikes on Sundays" } }

        // What the app holds is dropped; the profile screen's refresh reads it back from the server.
        LoginModel.currentUser.bio = ""
        LoginModel.currentUser.instagram_account = ""
        val edited = model.userInfoResult.value
        model.refreshUserInfo(me.user_id)
        val read = await { model.userInfoResult.value?.takeIf { it !== edited } }
        assertEquals("Hikes on Sundays", read.bio)
        assertEquals("ann.hikes", LoginModel.currentUser.instagram_account)
    }

    @Test
    fun theUnlimitedLikesPassCountsDownToItsDeadlineThenShowsItHasEnded() {
        // The server's config: likes cost no diamonds, and a pass gives unlimited likes until its deadline.
        ConfigValues.cache["consume_diamonds"] = false
        ConfigValues.cache["infinity_follow"] = true
        LoginModel.currentUser.deadline = TimeUtils.currentSeconds() + 90
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val page = await { screen.supportFragmentManager.fragments.filterIsInstance<ProfileEditFragment>().firstOrNull()?.takeIf { it.isResumed } }
        page.refreshUnlimitRightSwipe()
        val left = page.binding.unlimitRightSwipeLeftTime
        val app = RuntimeEnvironment.getApplication()
        assertTrue(left.isShown)
        assertEquals(app.getString(2131888898, DateUtils.formatDuration(app, 90)), left.text.toString())
        // Then it ticks down, a second a tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue((80L..89L).any { left.text.toString() == app.getString(R.string.mine_rename_tips, DateUtils.formatClock(it)) })

        LoginModel.currentUser.deadline = TimeUtils.currentSeconds() - 1
        page.refreshUnlimitRightSwipe()
        assertEquals(app.getString(2131888967), left.text.toString())
    }
}
