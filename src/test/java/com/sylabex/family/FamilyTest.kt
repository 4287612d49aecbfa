package com.sylabex.family

import android.os.Looper
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import android.view.View
import java.time.Duration
import backend.BackendStandIn
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Families: created on the create screen, joined at once or, when the family asks for it, after the owner accepts. */
@RunWith(RobolectricTestRunner::class)
class FamilyTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once before all tests in the class, and each test signs in with its own phone
            // numbers.
            BackendStandIn.start()
        }
    }

    @After
    fun signOut() = endTest()

    /**
     * A getter, so each access creates a new service from RequestHelper.api.
     */
    private val users get() = RequestHelper.api.create(OfoApiService::class.java)

    /** Signs a phone in through the app's own calls, with a profile picture (the family cover starts from it). */
    private fun signUp(phone: String): UserInfo = runBlocking {
        phoneSignIn(phone)
        users.updateUserInfo(mapOf("nickname" to "U$phone", "avatar" to "pic-$phone"), "")
        // The in-memory user gets the avatar as well, so the create screen reads it from
        // LoginModel.currentUser.
        LoginModel.currentUser.avatar = "pic-$phone"
        LoginModel.currentUser
    }

    /**
     * Polls up to 200 times: it advances the main looper clock by 20 ms, then sleeps 25 ms of real
     * time so background work can finish. It returns the first non-null value and throws
     * AssertionError("no answer") if none comes.
     */
    private fun <T> await(get: () -> T?): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    private fun createFamily(name: String, approval: Boolean): Family {
        val screen = Robolectric.buildActivity(CreateFamilyActivity::class.java).setup().get()
        screen.binding.nameEt.setText(name)
        // A name alone leaves the button disabled; it turns on only once the intro is filled too.
        assertFalse(screen.binding.createBtn.isEnabled)
        screen.binding.introEt.setText("We walk")
        assertTrue(screen.binding.createBtn.isEnabled)
        if (approval) screen.binding.joinAfterApprovalCl.performClick()
        screen.binding.createBtn.performClick()
        // Returns once the created family is attached to the signed-in user.
        val family = await { LoginModel.currentUser.family }
        // On success the create screen finishes itself.
        assertTrue(screen.isFinishing)
        return family
    }

    private fun members(familyId: String): List<String> {
        val model = FamilyViewModel(RequestHelper.api.create(FamilyApi::class.java))
        model.loadMemberList(familyId, "", 0L)
        // Each member becomes "id:identity", in the order the list comes back, so the tests
        // compare order as well as content.
        return await { model.memberListResult.value }.data.map { it.userInfo!!.user_id + ":" + it.identity }
    }

    @Test
    fun aFamilyCreatedOnItsScreenIsJoinedByAnotherUser() {
        val owner = signUp("5514600")
        val family = createFamily("Hikers", approval = false)
        assertEquals("Hikers", family.name)

        val joiner = signUp("5514601")
        // A family without approval takes the join at once.
        assertEquals("auto_approved", runBlocking { joinFamilyRequest(family)() }.data!!.status)
        assertEquals(listOf("${owner.user_id}:chief", "${joiner.user_id}:member"), members(family.id))
    }

    @Test
    fun aFamilyThatAsksForApprovalTakesOnlyTheApplicantTheOwnerAccepts() {
        val owner = signUp("5514610")
        val family = createFamily("Climbers", approval = true)
        assertTrue(family.joinApprovalRequired)

        val applicant = signUp("5514611")
        assertEquals("pending", runBlocking { joinFamilyRequest(family)() }.data!!.status)
        signUp("5514612")
        // The second applicant is left pending as well, and neither pending applicant counts as a
        // member yet.
        assertEquals("pending", runBlocking { joinFamilyRequest(family)() }.data!!.status)
        assertEquals(listOf("${owner.user_id}:chief"), members(family.id))

        // The owner accepts the first request and rejects the second.
        LoginModel.updateUserInfo(owner)
        val requests = Robolectric.buildActivity(FamilyRequestListActivity::class.java).setup().get()
        val list = requests.binding.listView.recyclerView
        // Waits until both pending requests are laid out as rows.
        val rows = await { list.takeIf { it.childCount == 2 } }
        // The bottom row is handled first, so index 0 still points at the first request even if a
        // handled row leaves the list.
        rows.getChildAt(1).findViewById<View>(R.id.btn_reject).performClick()
        rows.getChildAt(0).findViewById<View>(R.id.btn_accept).performClick()
        // Done only when the adapter holds no requests, meaning both answers went through.
        await { (list.adapter as JoinRequestAdapter).items.takeIf { it.isEmpty() } }
        assertEquals(listOf("${owner.user_id}:chief", "${applicant.user_id}:member"), members(family.id))
    }
}
