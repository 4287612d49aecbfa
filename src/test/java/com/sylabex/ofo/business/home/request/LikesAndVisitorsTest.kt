package com.sylabex.ofo.business.home.request

import android.os.Looper
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.namedSignIn
import androidx.lifecycle.viewModelScope
import backend.BackendStandIn
import com.sylabex.ofo.business.home.HomeApi
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.timeline.viewmodels.UserDetailModel
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Requests, likes and visitors: a like and a profile visit reach the other user's lists; a visitor unlock needs a purchased unlock. */
@RunWith(RobolectricTestRunner::class)
class LikesAndVisitorsTest {

    /**
     * Runs once before the class's tests, so every test shares the same running backend.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * Both services are created anew from RequestHelper.api on each access.
     */
    private val users get() = RequestHelper.api.create(OfoApiService::class.java)
    private val home get() = RequestHelper.api.create(HomeApi::class.java)

    /** Signs a phone in through the app's own calls with a finished profile; the user is the current one. */
    private fun login(phone: String, name: String): UserInfo = namedSignIn(phone, name)

    /**
     * Polls up to 200 times, idling the main looper and then sleeping 25 ms, which is about five
     * seconds in all. If done never holds it returns without failing, and the assertions that
     * follow report the problem.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun aLikeAndAVisitReachTheRequestsLikesAndVisitorsLists() {
        val me = login("5517200", "Cal")
        // The second sign-in makes the fan current, so the like and the visit below come from the
        // fan.
        val fan = login("5517201", "Bea")
        val like = OfoHomeModel(home, users)
        like.followUser(0, me, "home", "home", 1)
        // followResult being set is what marks the like as finished.
        await { like.followResult.value != null }
        val profile = UserDetailModel(home, users)
        profile.viewHome(me.user_id)
        // The visit counts as finished once no child job of the model's scope is active; the !!
        // fails if the scope has no Job.
        await { profile.viewModelScope.coroutineContext[Job]!!.children.none { it.isActive } }

        // Makes me current again so RequestModel reads my lists, not the fan's.
        LoginModel.updateUserInfo(me)
        val model = RequestModel(users)
        model.getNewOrActivityRequestList("1", "new")
        model.getBeLikedCount()
        model.getRecentVisitListNew("1")
        // All three values must be set, since the three requests go out together and may finish in
        // any order.
        await { model.newOrActivityRequests.value != null && model.beLikedCount.value != null && model.recentVisitsNew.value != null }
        assertEquals(listOf(fan.user_id), model.newOrActivityRequests.value!!.users.map { it.user_id })
        // requestCount agrees with the one-entry list.
        assertEquals(1, model.requestCount.value)
        assertEquals(1, model.beLikedCount.value!!.count)
        val visitor = model.recentVisitsNew.value!!.visit_list.single()
        assertEquals(fan.user_id, visitor.user_info!!.user_id)
        assertFalse(visitor.is_followed)

        // Accepting the request makes friends: it leaves the list and the count.
        model.receive(model.newOrActivityRequests.value!!.users[0], "new", false)
        // acceptResult being set marks the accept as finished.
        await { model.acceptResult.value != null }
        assertEquals(0, model.requestCount.value)
        // The old list is cleared first, so the await waits for the fresh list rather than passing
        // on the stale one.
        model.newOrActivityRequests.value = null
        model.getNewOrActivityRequestList("1", "new")
        await { model.newOrActivityRequests.value != null }
        assertEquals(emptyList<UserInfo>(), model.newOrActivityRequests.value!!.users)
    }

    @Test
    fun aVisitorUnlockWithoutAPurchasedUnlockIsRefused() {
        val visitor = login("5517202", "Dan")
        // The second sign-in makes Eve current, so she is the one who tries to unlock Dan.
        login("5517203", "Eve")
        val model = RequestModel(users)
        model.unlockVisit(visitor)
        await { model.error.value != null }
        // The refusal arrives only as an error with code -2: unlockResult stays null and the
        // current user's remaining_visit_times stays 0.
        assertEquals(-2, model.error.value!!.code)
        assertNull(model.unlockResult.value)
        assertEquals(0, LoginModel.currentUser.remaining_visit_times)
    }
}
