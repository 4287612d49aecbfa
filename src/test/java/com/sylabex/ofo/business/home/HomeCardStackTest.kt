package com.sylabex.ofo.business.home

import android.os.Looper
import com.sylabex.ofo.host.phoneSignIn
import backend.BackendStandIn
import com.sylabex.config.AppConfig
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.home.entity.RecommendData
import com.sylabex.ofo.business.home.viewmodels.OfoHomeListSuccess
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.entity.PartyRoom
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home card stack: its list comes from the backend, a like costs diamonds, a party card sits among the users, a guided super-like reports its failure. */
@RunWith(RobolectricTestRunner::class)
class HomeCardStackTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val users get() = RequestHelper.api.create(OfoApiService::class.java)
    private fun model() = OfoHomeModel(RequestHelper.api.create(HomeApi::class.java), users)

    /** Signs a phone in through the app's own calls and fills the profile as registration does. */
    private fun signUp(phone: String, name: String?): UserInfo = runBlocking {
        // With a name, the profile is filled with that nickname, gender "2" and a birthdate; with
        // null it stays unfilled. The result is whoever signed in last.
        phoneSignIn(phone)
        if (name != null) {
            users.updateUserInfo(mapOf("nickname" to name, "gender" to "2", "birthdate" to "2000-01-01"), "")
        }
        LoginModel.currentUser
    }

    @Test
    fun cardStackShowsTheOtherFinishedProfiles() {
        val other = signUp("5516100", "Ann")
        // Signed in last with an unfilled profile, the caller loads the list as this user, and
        // only Ann's finished profile should appear.
        val me = signUp("5516101", null)
        val model = model()
        model.loadOfoHomeList(false, true)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model.recommendData.value != null) break
            Thread.sleep(25)
        }
        val ids = model.recommendData.value!!.data.map { (it as UserInfo).user_id }
        assertEquals(listOf(other.user_id), ids.filter { it == other.user_id || it == me.user_id })
    }

    @Test
    fun partyCardIsInsertedAtItsPositionClampedToTheList() {
        // The setting arrives in the server's config JSON.
        AppConfigManager.appConfig = JsonUtils.gson.fromJson("{\"enable_recommend_with_party\":true}", AppConfig::class.java)
        // Position 7 lies past the end of a two-user list, so the card is expected clamped to
        // index 2, the end.
        val party = PartyRoom().apply { slide_card_insert_info = PartyRoom.SlideCardInsertInfo().apply { position = 7 } }
        val model = model()
        OfoHomeListSuccess(model, false).invoke(RecommendData(listOf(UserInfo(user_id = "a"), UserInfo(user_id = "b")), listOf(party)))
        val cards = model.recommendData.value!!.data
        assertEquals(3, cards.size)
        assertSame(party, cards[2])
        AppConfigManager.appConfig = AppConfig()
    }

    @Test
    fun aLikeTakesTenDiamondsBeforeTheRequest() {
        // Starting from 100, a like must leave 90 in diamondsBalance as soon as followUser
        // returns, before the request completes.
        LoginModel.currentUser.diamonds = 100
        val model = model()
        model.followUser(0, UserInfo(user_id = "42"), "", "home", 1)
        assertEquals(90L, model.diamondsBalance.value)
    }

    @Test
    fun aFailedGuidedSuperLikeStillReachesTheCard() {
        val user = UserInfo(user_id = "43")
        val model = model()
        model.superLike(user, 0, 1, "hi", 3)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model.followResult.value != null) break
            Thread.sleep(25)
        }
        // The failure comes back as result -1 with errorCode -2, carrying the very UserInfo
        // instance passed to superLike.
        val result = model.followResult.value!!
        assertEquals(-1, result.result)
        assertEquals(-2, result.errorCode)
        assertSame(user, result.userInfo)
    }
}
