/*
 * Tests the find-my-one page, reached through DeepLinkRouter with a party-broadcast route. Two
 * posters sign up and post cards from the page; the second also creates and enters a party. A
 * third user without a photo then reads both cards and says hi from each. She follows the room
 * label of the poster who is in a party. Finally she picks a gallery photo through the picture
 * selector's result listener and posts her own card. Every activity controller built goes into
 * `opened`. close() tears them down in reverse order, and the test also calls it between users.
 * idle() steps the main looper and real time alternately, with awaitCalls in the middle, so
 * replies from other threads reach the screen. Results are checked on screen and against the
 * server's recommend list and user info.
 */
package com.sylabex.party.findmyone

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.chat.message.DeepLinkRouter
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.network.RequestHelper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast

/** Find my one (route /findmyone/home, from a party broadcast's link): the cards others posted, saying hi from one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FindMyOneTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    /**
     * This is a getter, so each use creates a fresh OfoApiService from RequestHelper.api.
     */
    private val users get() = RequestHelper.api.create(OfoApiService::class.java)
    /**
     * Holds the controllers of the current user's activities in the order they were opened;
     * close() and the loop between posters empty it.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @After fun close() {
        // Destroys in reverse order of opening, so the page goes before the MainActivity beneath
        // it. finally makes awaitCalls and endTest run even if a teardown step throws.
        try { opened.reversed().forEach { it.pause().stop().destroy() } } finally {
            awaitCalls(); endTest()
        }
    }

    /**
     * Steps the looper in 50 ms slices with a 10 ms real sleep after each. For example, ms = 1000
     * gives 20 slices and ms = 200 gives 4, while any ms below 50 gives none before awaitCalls.
     * After the calls finish, five more slices (250 ms of looper time) deliver what their replies
     * posted.
     */
    private fun idle(ms: Long = 1000) {
        repeat((ms / 50).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        awaitCalls()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(10) }
    }

    /**
     * The profile carries a photo only when asked. Its name is derived from the phone, so each
     * poster has a distinct photo id.
     */
    private fun signUp(phone: String, name: String, photo: Boolean) = runBlocking {
        phoneSignIn(phone)
        val profile = mutableMapOf<String, Any>("nickname" to name, "gender" to "female", "birthdate" to "1997-02-01")
        if (photo) profile["photos"] = listOf("photo-$phone")
        LoginModel.updateUserInfo(users.updateUserInfo(profile, "").data!!)
    }

    /** The signed-in user taps a push whose route is the find-my-one page; the page is built from the intent it starts. */
    private fun openFromPush(): FindMyOneHomeActivity {
        // Builds the page the same way a tapped broadcast would. MainActivity comes up first and
        // is tracked for teardown. The started-activity queue is then cleared, so the next intent
        // read is the one the route starts.
        val app = RuntimeEnvironment.getApplication()
        opened.add(Robolectric.buildActivity(MainActivity::class.java).setup())
        idle()
        shadowOf(app).clearNextStartedActivities()
        // A party broadcast's link, as its banner's tap hands it on.
        DeepLinkRouter.route("ofo://ofoproject/findmyone/home", "broadcast", "party")
        idle(200)
        val intent = shadowOf(app).nextStartedActivity
        // The route has to resolve to FindMyOneHomeActivity; the page is built from that very
        // intent, so it sees the route's extras.
        assertEquals(FindMyOneHomeActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(FindMyOneHomeActivity::class.java, intent).setup()
        opened.add(page)
        idle()
        return page.get()
    }

    /**
     * Draws a whole activity by drawing its window's decor view.
     */
    private fun shot(activity: android.app.Activity, name: String) = shot(activity.window.decorView, name)

    private fun shot(root: View, name: String) {
        // The size is clamped to at least 1 so createBitmap accepts an unlaid view. Files are
        // named target/home-<name>.png.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Returns only the rows the RecyclerView currently has as children, in layout order. An index
     * therefore means a laid-out card, not an adapter position.
     */
    private fun cards(page: FindMyOneHomeActivity): List<View> {
        val list = page.binding.listView.recyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun cardsPostedByOthersAreListedAndAnsweredWithAHi() {
        // Two users post their cards through the page's create action and the post guide's own button.
        var party = ""
        // Stay empty until the second poster's pass fills them. They are read later when the test
        // follows the room label.
        var inParty = ""
        for (phone in listOf("5530301", "5530302")) {
            signUp(phone, "Poster$phone", photo = true)
            val page = openFromPush()
            // For a user who has a photo, the page's own action opens the post guide. single()
            // fails if none, or more than one, is shown.
            page.binding.tvMineAction.performClick()
            idle(200)
            val guide = page.supportFragmentManager.fragments.filterIsInstance<FindMyOnePostGuideDialog>().single()
            shot(guide.requireDialog().window!!.decorView, "findmyone-post")
            // Clicking id_083c in the guide posts the card. The assertion below checks that the
            // guide is gone afterwards.
            guide.requireView().findViewById<View>(R.id.id_083c).performClick()
            idle()
            assertTrue(page.supportFragmentManager.fragments.none { it is FindMyOnePostGuideDialog })
            // Her card shows at once in place of the offer to post one.
            assertTrue(page.binding.clMyPost.isShown && !page.binding.clMineNoPost.isShown)
            // The second poster goes into a party of her own.
            if (phone == "5530302") runBlocking {
                // The second poster creates a party and keeps its id. Entering it right after
                // makes her a poster who is in a party, which gives her card a room label later.
                party = RequestHelper.api.create(com.sylabex.party.PartyApi::class.java).createParty(mapOf("name" to "Poster hall", "theme_id" to "1")).data!!.id
                RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to party, "source" to "", "pwd" to "", "tab" to ""))
                // The user id of the poster in the party; the room intent's friend_uid is checked
                // against it.
                inParty = LoginModel.currentUser.user_id
            }
            // Ends this poster's screens and session before the next sign-up, and empties `opened`
            // so the next pass does not tear these down again.
            close(); opened.clear()
        }
        // A user without a photo opens the page: both cards show; posting a card of her own isn't offered.
        signUp("5530300", "Reader", photo = false)
        val page = openFromPush()
        shot(page, "findmyone")
        val shown = cards(page)
        // Both cards are listed in posting order, 5530301 before 5530302.
        assertEquals(listOf("Poster5530301", "Poster5530302"), shown.map { it.findViewById<TextView>(R.id.tv_nickname).text.toString() })
        // A user without a photo gets a ConfirmDialog from the same action rather than the post
        // guide.
        page.binding.tvMineAction.performClick()
        idle(200)
        assertTrue(page.supportFragmentManager.fragments.any { it is com.sylabex.ofo.business.components.ConfirmDialog })
        // Counts a TextView as readable only when it is shown, laid out with a width, and has
        // text.
        fun readable(v: TextView) = v.isShown && v.width > 0 && v.text.isNotEmpty()
        assertTrue(readable(page.binding.tvMineAction as TextView))
        assertTrue(shown.all { readable(it.findViewById(R.id.tv_hi)) })
        // Saying hi from each card: the card turns to "view", the server keeps it, no error shows.
        val toasts = ShadowToast.shownToastCount()
        for (i in 0..1) {
            cards(page)[i].findViewById<View>(R.id.cons_container).performClick()
            // Gives six seconds of looper time for the hi request and the card's switch to its
            // view state.
            idle(6000)
            assertTrue(readable(cards(page)[i].findViewById(R.id.tv_view)))
        }
        assertEquals(toasts, ShadowToast.shownToastCount())
        // The server's first page of 20 recommendations must mark both cards as said hi to, which
        // shows the taps reached it.
        val again = runBlocking { RequestHelper.api.create(InteractCardApi::class.java).getRecommendList(1, 20) }.data!!
        assertEquals(listOf(true, true), again.map { it.has_clicked_say_hi })
        // sayHiResult holds the user id of the last card greeted; the loop ends on index 1.
        assertEquals(again[1].real_info.user_id, page.model.sayHiResult.value)

        // The card of a poster in a party: its label takes the reader into that party.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // Only the second card's poster is in a party, so only its room_tv is visible.
        val label = cards(page)[1].findViewById<TextView>(R.id.room_tv)
        assertTrue(readable(label) && cards(page)[0].findViewById<View>(R.id.room_tv).visibility != View.VISIBLE)
        label.performClick()
        // The label has to start PartyChatActivity. Other started activities are skipped until
        // that one appears.
        val toRoom = com.sylabex.ofo.host.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == com.sylabex.party.PartyChatActivity::class.java.name } }
        assertEquals(party, toRoom.getStringExtra("id"))
        assertEquals(inParty, toRoom.getStringExtra("friend_uid"))
        // Entering the room leaves a party session behind, so it is cleared before the test goes
        // on.
        com.sylabex.party.PartyModel.getInstance().clearSession()

        // The reader takes the offer's OK: a photo picked from the gallery goes up, her post screen shows it and her card goes out.
        page.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().single().binding.labelText.performClick()
        // The ConfirmDialog found earlier is still showing; its labelText is the OK that leads on
        // to the photo sheet.
        idle(200)
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.TakePicDialog>().single()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // Clicking id_0b0c in the sheet has to start the picture selector's activity; the assert
        // below checks its class name.
        sheet.requireView().findViewById<View>(R.id.id_0b0c).performClick()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        // A 120×160 JPEG filled with one colour, written to the cache dir, serves as the picked
        // gallery file.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "mine.jpg")
        file.outputStream().use { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF80A0C0.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The picker's return is simulated by calling its result listener directly, with path and
        // cutPath both pointing at the file. The app then uploads it as her photo.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = file.path; cutPath = file.path }))
        idle()
        // After the upload her profile holds exactly one photo; single() fails on zero or several.
        // Its id is expected in the guide's image request.
        val photo = runBlocking { users.getUserInfo(LoginModel.currentUser.user_id).data!! }.photos.single()
        page.binding.tvMineAction.performClick()
        idle(200)
        val post = page.supportFragmentManager.fragments.filterIsInstance<FindMyOnePostGuideDialog>().single()
        val picture = post.requireView().findViewById<View>(R.id.id_074b)
        // The image request Glide stores on the view, read through glide_custom_view_target_tag,
        // has to name simage/<photo>. This shows the guide displays the uploaded picture.
        assertTrue(picture.isShown && picture.getTag(R.id.glide_custom_view_target_tag).toString().contains("simage/$photo"))
        shot(post.requireDialog().window!!.decorView, "findmyone-post-photo")
        post.requireView().findViewById<View>(R.id.id_083c).performClick()
        idle()
        // Posting flips the mine area from the offer to her card, as it did for the posters.
        assertTrue(page.binding.clMyPost.isShown && !page.binding.clMineNoPost.isShown)
    }
}
