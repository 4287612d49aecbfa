package com.sylabex.ofo.business.home.request

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.ofo.business.home.MainHomeFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.network.RequestHelper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Friend requests from the home tab's request icon: the badge, accepting and declining. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RequestScreensTest {
    companion object {
        /**
         * Runs once before the class's tests, so every test shares the same running backend.
         */
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    /**
     * A service is created anew from RequestHelper.api on each access.
     */
    private val users get() = RequestHelper.api.create(OfoApiService::class.java)
    /**
     * Controllers of every activity that open builds, in start order, for close to tear down.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /**
     * Signs in, completes the profile, stores the returned user in LoginModel and returns
     * LoginModel.currentUser. Calling it again with the same phone and name, as the tests do after
     * logout2, makes that user current once more.
     */
    private fun signUp(phone: String, name: String): UserInfo = runBlocking {
        phoneSignIn(phone)
        val done = users.updateUserInfo(mapOf("nickname" to name, "gender" to "female", "birthdate" to "1998-03-01",
            "photos" to listOf("photo-$phone"), "prefer_meet" to "0", "prefer_age_range" to "18-30"), "")
        // data!! fails the test if the profile update returns no user.
        LoginModel.updateUserInfo(done.data!!)
        LoginModel.currentUser
    }

    /**
     * Destroys the activities newest first. The finally still waits for calls and ends the test if
     * a destroy throws.
     */
    @After fun close() {
        try { opened.reversed().forEach { it.pause().stop().destroy() } } finally {
            awaitCalls(); endTest()
        }
    }

    /**
     * Alternates 50 ms of simulated looper time with 20 ms real sleeps: 20 rounds before
     * awaitCalls and 5 after, about half a second of real sleep in all, so both posted UI work and
     * replies that arrive late get to run.
     */
    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        awaitCalls()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
    }

    /**
     * Builds whatever activity class the intent names, records its controller for teardown and
     * idles before handing it back. The unchecked cast takes the caller's T as given.
     */
    private fun <T : android.app.Activity> open(intent: android.content.Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened.add(controller)
        idle()
        return controller.get()
    }

    /** Two users like me and visit my profile; then I start the app: the home tab, with the request badge. */
    private fun startWithTwoFans(me: String, fans: List<String>): MainHomeFragment {
        val mine = signUp(me, "Me$me")
        // Each fan signs in, which makes the fan current, then fetches diamonds before following
        // and viewing me.
        for (phone in fans) {
            signUp(phone, "Fan$phone")
            runBlocking {
                users.getDiamonds()
                users.follow(mine.user_id, "home", 0, 1, "home")
                users.viewHomepage(mine.user_id)
            }
        }
        // Logging out and signing me in again makes me current, with the fans' likes already
        // stored on the server.
        LoginModel.logout2()
        signUp(me, "Me$me")
        return startToHome()
    }

    /** The signed-in user starts the app from its launcher and opens the home tab. */
    private fun startToHome(): MainHomeFragment {
        val app = RuntimeEnvironment.getApplication()
        // The launcher is opened first; MainActivity is then built from the intent the launcher
        // started.
        open<FragmentActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val main = open<MainActivity>(shadowOf(app).nextStartedActivity)
        // Home is selected by tag; the !! fails the test if there is no tab with that tag.
        main.findViewById<com.sylabex.ofo.navigtion.tab.NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
        idle()
        // The fragment is found by the same home tag the tab uses.
        return main.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment
    }

    /**
     * Draws the whole window into a bitmap at least 1x1, since createBitmap rejects a size of 0,
     * and writes it under target with the home- prefix.
     */
    private fun shot(activity: android.app.Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Only children that hold a btn_receive count as request cards; any other child of the list is
     * left out.
     */
    private fun cards(activity: android.app.Activity): List<View> {
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.btn_receive) != null }
    }

    @Test
    fun twoRequestsAreAcceptedAndDeclinedOnTheRequestScreen() {
        val home = startWithTwoFans("5530200", listOf("5530201", "5530202"))
        // The badge counts both fans' requests.
        assertEquals("2", home.binding.countText.text.toString())
        // The cover view on the home tab starts the requests screen.
        home.binding.coverView.performClick()
        val requests = open<RequestActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        shot(requests, "requests")
        assertEquals(2, cards(requests).size)
        // The accept button lies inside the card the adapter sized, not cut off below it.
        cards(requests)[0].let { assertTrue(it.findViewById<View>(R.id.btn_receive).bottom <= it.height) }
        // Accept one: the two are friends; decline the other: the request is withdrawn. The card raised
        // over the others while it flies out drops back to its elevation.
        val accepted = cards(requests)[0]
        // Elevation at rest, kept so it can be compared during and after the fly-out.
        val flat = accepted.elevation
        accepted.findViewById<View>(R.id.btn_receive).performClick()
        // Right after the tap the card sits higher than at rest.
        assertTrue(accepted.elevation > flat)
        idle()
        // After idle lets the animation finish, the card is back to its resting elevation.
        assertEquals(flat, accepted.elevation)
        assertEquals(1, cards(requests).size)
        val declined = cards(requests)[0]
        declined.findViewById<View>(R.id.btn_decline).performClick()
        idle()
        assertEquals(flat, declined.elevation)
        assertEquals(0, cards(requests).size)
        // The server agrees with the screen: new_application is 0 once both requests are handled.
        val left = runBlocking { users.getNewFriendApplications() }.data!!
        assertEquals(0, left.new_application)
    }

    /** A drag on a request card that the system cancels puts the card back; a tap after it keeps both requests. */
    @Test
    fun aCancelledDragPutsTheRequestCardBack() {
        val home = startWithTwoFans("5530240", listOf("5530241", "5530242"))
        home.binding.coverView.performClick()
        val requests = open<RequestActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        val card = cards(requests)[0]
        val touch = card.findViewById<RequestCardView>(R.id.requestCardView)
        // Builds a single-pointer event at the given x and a fixed y of 100 with the same down and
        // event time, dispatches it to the card's touch view and recycles it.
        fun send(action: Int, x: Float) {
            val now = SystemClock.uptimeMillis()
            val event = MotionEvent.obtain(now, now, action, x, 100f, 0)
            touch.dispatchTouchEvent(event)
            event.recycle()
        }
        // The drag starts a quarter of the way in, then moves 40 px and then 60% of the card's
        // width to the right; a 300-px card starts at 75, moves to 115 and then to 255.
        val x = card.width / 4f
        send(MotionEvent.ACTION_DOWN, x)
        send(MotionEvent.ACTION_MOVE, x + 40f)
        send(MotionEvent.ACTION_MOVE, x + card.width * 0.6f)
        assertTrue(card.translationX > 0f)
        // The cancel arrives at the far point, where the card had been dragged to.
        send(MotionEvent.ACTION_CANCEL, x + card.width * 0.6f)
        assertEquals(0f, card.translationX)
        assertEquals(0f, card.rotation)
        // A tap, with down and up at the same x, must neither accept nor decline.
        send(MotionEvent.ACTION_DOWN, x)
        send(MotionEvent.ACTION_UP, x)
        idle()
        assertEquals(2, cards(requests).size)
        assertEquals(0f, card.translationX)
    }

    @Test
    fun twoVisitorsAreListedAndLikedFromTheVisitorsTab() {
        // With visitors_list_new_v2 at 1 the visitors tab holds VisitorsNewFragment, which is
        // looked up below; the grid test sets 2 and finds VisitorsFragment. Both entries are
        // removed in finally.
        ConfigValues.cache["visitors_list_new_v2"] = 1
        ConfigValues.cache["direct_messages_new"] = 2
        try {
            // One visitor liked me too, the other only looked.
            val mine = signUp("5530210", "Me5530210")
            for (phone in listOf("5530211", "5530212")) {
                signUp(phone, "Visitor$phone")
                runBlocking {
                    users.getDiamonds()
                    // Only the phone ending in 1 follows me; both phones view my profile.
                    if (phone.endsWith("1")) users.follow(mine.user_id, "home", 0, 1, "home")
                    users.viewHomepage(mine.user_id)
                }
            }
            LoginModel.logout2()
            signUp("5530210", "Me5530210")
            val home = startToHome()
            val app = RuntimeEnvironment.getApplication()
            // Her profile editor, from her avatar, counts her accosts left: a new user's three free ones.
            fun accostsLeft(): String {
                home.binding.rootLayout.performClick()
                val editor = open<ProfileActivity>(shadowOf(app).nextStartedActivity)
                return editor.supportFragmentManager.fragments.filterIsInstance<ProfileEditFragment>().single().binding.accostLeftTime.text.toString().also { editor.finish() }
            }
            // The expected value is the same format resource given the count 3, so the check does
            // not depend on the wording.
            assertEquals(app.getString(2131886582, 3), accostsLeft())
            home.binding.coverView.performClick()
            val requests = open<RequestNewActivity>(shadowOf(app).nextStartedActivity)
            // Tab index 1 is the visitors tab.
            requests.binding.extraObject.getTabAt(1)!!.select()
            idle()
            shot(requests, "visitors")
            val list = requests.supportFragmentManager.fragments.filterIsInstance<VisitorsNewFragment>().single()
                .requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // single fails if no row, or more than one row, shows that name.
            fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.itemUserName)?.text == name }
            fun action(name: String) = row(name).findViewById<TextView>(R.id.actionTextV).text.toString()
            assertEquals(listOf("like", "like"), listOf(action("Visitor5530211"), action("Visitor5530212")))
            // The visitor who only looked is shown with one visit and the time Just now.
            assertEquals(listOf("1 times", "Just now"), listOf(R.id.countV, R.id.timeV).map { row("Visitor5530212").findViewById<TextView>(it).text.toString() })
            // Liking back the one who liked me makes us friends (chat); the other is liked, and a liked
            // row's button does nothing more.
            row("Visitor5530211").findViewById<View>(R.id.actionBgV).performClick()
            idle()
            row("Visitor5530212").findViewById<View>(R.id.actionBgV).performClick()
            idle()
            assertEquals(listOf("chat", "liked"), listOf(action("Visitor5530211"), action("Visitor5530212")))
            // performClick returns false when no click listener is attached, so the liked row's
            // button no longer reacts.
            assertFalse(row("Visitor5530212").findViewById<View>(R.id.actionBgV).performClick())
            assertFalse(row("Visitor5530212").findViewById<View>(R.id.actionBgV).isEnabled)
            // She accosts the one she liked, who only looked, from his profile (its action row hidden): the chat with him
            // opens and the accost takes one of the day's three free ones.
            row("Visitor5530212").performClick()
            // Tapping the row opens that visitor's profile.
            val profile = open<UserInformationActivity>(shadowOf(app).nextStartedActivity)
            shot(profile, "visitor-accost")
            assertTrue(profile.binding.accost.isShown)
            profile.binding.accost.performClick()
            idle()
            val chat = open<OfoConversationActivity>(shadowOf(app).nextStartedActivity)
            // The chat is opened with the visitor's gened_id as its target.
            assertEquals(profile.userInfo!!.gened_id, chat.targetId)
            // The count drops from 3 to 2.
            assertEquals(app.getString(2131886582, 2), accostsLeft())
        } finally {
            ConfigValues.cache.remove("visitors_list_new_v2")
            ConfigValues.cache.remove("direct_messages_new")
        }
    }

    /** In the visitors grid, a visitor's Chat button opens the chat with him and his Like button likes him. */
    @Test
    fun theVisitorsGridsChatAndLikeButtonsChatWithAndLikeTheVisitor() {
        // With visitors_list_new_v2 at 2 the visitors tab holds VisitorsFragment, the grid.
        ConfigValues.cache["visitors_list_new_v2"] = 2
        ConfigValues.cache["direct_messages_new"] = 2
        try {
            val mine = signUp("5530220", "Me5530220")
            val visitor = signUp("5530221", "Visitor5530221")
            // Signed in as the visitor, who only views my profile and does not follow.
            runBlocking { users.viewHomepage(mine.user_id) }
            LoginModel.logout2()
            signUp("5530220", "Me5530220")
            startToHome().binding.coverView.performClick()
            val app = RuntimeEnvironment.getApplication()
            val requests = open<RequestNewActivity>(shadowOf(app).nextStartedActivity)
            requests.binding.extraObject.getTabAt(1)!!.select()
            idle()
            val grid = requests.supportFragmentManager.fragments.filterIsInstance<VisitorsFragment>().single()
            val row = grid.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
            row.findViewById<View>(R.id.action_chat).performClick()
            // The chat intent is read without building the activity, so only its target and extra
            // are checked.
            val chat = shadowOf(app).nextStartedActivity
            assertEquals(OfoConversationActivity::class.java.name, chat.component!!.className)
            assertEquals(visitor.gened_id, chat.getStringExtra("targetId"))
            row.findViewById<View>(R.id.action_like).performClick()
            idle()
            // single fails unless the adapter holds exactly one visitor, and that visitor must now
            // be followed.
            assertTrue((grid.adapter!!.data.single() as com.sylabex.bill.VisitorListNewBean).is_followed)
        } finally {
            ConfigValues.cache.remove("visitors_list_new_v2")
            ConfigValues.cache.remove("direct_messages_new")
        }
    }

    /**
     * With the server's My Likes tab on, the requests screen (from the home tab's request icon) shows it second: it lists
     * the two users she liked by name and age, the one who liked her back marked Friends and the other offered a
     * message; a tap on a cell opens that user's profile.
     */
    @Test
    fun theMyLikesTabListsTheTwoUsersSheLiked() {
        ConfigValues.cache["visitors_list_new_v2"] = 1
        // my_likes_tab is set to true so the My Likes tab is shown; all three entries are removed
        // in finally.
        ConfigValues.cache["my_likes_tab"] = true
        ConfigValues.cache["direct_messages_new"] = 2
        try {
            val mine = signUp("5582931", "Me5582931")
            val friend = signUp("5582932", "Liked5582932")
            // The friend follows me, which makes my later like of the friend mutual.
            runBlocking { users.getDiamonds(); users.follow(mine.user_id, "home", 0, 1, "home") }
            val other = signUp("5582933", "Liked5582933")
            LoginModel.logout2()
            signUp("5582931", "Me5582931")
            runBlocking {
                users.getDiamonds()
                for (liked in listOf(friend, other)) users.follow(liked.user_id, "home", 0, 1, "home")
            }
            val home = startToHome()
            val app = RuntimeEnvironment.getApplication()
            home.binding.coverView.performClick()
            val requests = open<RequestNewActivity>(shadowOf(app).nextStartedActivity)
            requests.binding.extraObject.getTabAt(1)!!.select()
            idle()
            val grid = requests.supportFragmentManager.fragments.filterIsInstance<MyLikesFragment>().single()
                .requireView().findViewById<RecyclerView>(R.id.recyclerView)
            fun cell(name: String) = (0 until grid.childCount).map { grid.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.id_0a23)?.text?.startsWith(name) == true }
            assertEquals("Liked5582932, ${friend.age}", cell("Liked5582932").findViewById<TextView>(R.id.id_0a23).text.toString())
            // The view under id_04fe shows only on the mutual like's cell; id_0052 shows on the
            // one-way like's cell.
            assertTrue(cell("Liked5582932").findViewById<View>(R.id.id_04fe).isShown)
            assertFalse(cell("Liked5582933").findViewById<View>(R.id.id_04fe).isShown)
            assertTrue(cell("Liked5582933").findViewById<View>(R.id.id_0052).isShown)
            shot(requests, "my-likes")
            cell("Liked5582933").performClick()
            val profile = open<UserInformationActivity>(shadowOf(app).nextStartedActivity)
            // The profile receives the liked user's id in its id extra.
            assertEquals(other.user_id, profile.intent.getStringExtra("id"))
        } finally {
            ConfigValues.cache.remove("visitors_list_new_v2")
            ConfigValues.cache.remove("my_likes_tab")
            ConfigValues.cache.remove("direct_messages_new")
        }
    }

    /**
     * A user who meets her own gender with no orientation in her list (prefer_meet her gender, aptitude_tag empty, as
     * the orientation sheet sends it) is opened from My Likes: her profile shows her, with no orientation line.
     */
    @Test
    fun theProfileOfAUserWhoMeetsHerOwnGenderOpensFromMyLikes() {
        ConfigValues.cache["visitors_list_new_v2"] = 1
        ConfigValues.cache["my_likes_tab"] = true
        try {
            val her = signUp("5582942", "Same5582942")
            runBlocking {
                // Her gender and prefer_meet are the same value, girl, and her aptitude_tag list
                // is empty while on_or_off_aptitude is true.
                users.updateUserInfo(mapOf("gender" to "girl", "prefer_meet" to "girl"), "")
                users.updateUserSetting(mapOf("aptitude_tag" to listOf<String>(), "on_or_off_aptitude" to true))
            }
            LoginModel.logout2()
            signUp("5582941", "Me5582941")
            // Liking her puts her in My Likes as the only cell, which is then opened at child 0.
            runBlocking { users.getDiamonds(); users.follow(her.user_id, "home", 0, 1, "home") }
            startToHome().binding.coverView.performClick()
            val app = RuntimeEnvironment.getApplication()
            val requests = open<RequestNewActivity>(shadowOf(app).nextStartedActivity)
            requests.binding.extraObject.getTabAt(1)!!.select()
            idle()
            val grid = requests.supportFragmentManager.fragments.filterIsInstance<MyLikesFragment>().single()
                .requireView().findViewById<RecyclerView>(R.id.recyclerView)
            grid.getChildAt(0).performClick()
            val profile = open<UserInformationActivity>(shadowOf(app).nextStartedActivity)
            shot(profile, "same-gender-profile")
            assertEquals(her.user_id, profile.userInfo!!.user_id)
            // tvStart is empty, so no orientation line is shown.
            assertEquals("", profile.binding.tvStart.text.toString())
        } finally {
            ConfigValues.cache.remove("visitors_list_new_v2")
            ConfigValues.cache.remove("my_likes_tab")
        }
    }
}
