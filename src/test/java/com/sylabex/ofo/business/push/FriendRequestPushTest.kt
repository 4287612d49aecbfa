/*
 * Robolectric tests of the in-app banner, a NotificationDialog, which appears over a running
 * MainActivity when a friend request push or an incoming chat message arrives. The backend is
 * started once for the class, and endTest runs after each test. Each test registers users and
 * signs one in as the receiver, then builds MainActivity. It then feeds a push to
 * OfoFirebaseService or a message to InProcessIMStore, idles the main looper, and finds the newest
 * shown NotificationDialog to read its texts or touch its card.
 */
package com.sylabex.ofo.business.push

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.google.firebase.messaging.RemoteMessage
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.NotificationDialog
import io.rong.imlib.InProcessIMStore
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A friend request push (data only) shows its banner over the app; a tap opens the applicant's profile, a swipe only closes it.
 * A chat message from someone she doesn't follow shows its banner too, once the app has asked the server about the sender.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FriendRequestPushTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * Read on every use, so each test gets the application Robolectric created for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun signOut() {
        endTest()
    }

    private fun login(phone: String, name: String): UserInfo = namedSignIn(phone, name)

    /**
     * Collects TextView texts depth-first in child order, so take(2) in the tests picks the first
     * two text views the banner lays out.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    /** The push of [applicant]'s request arrives; returns the banner it shows. */
    private fun requestFrom(applicant: UserInfo): NotificationDialog {
        // The push carries only data and no notification part, so the service has to show the
        // banner itself.
        Robolectric.buildService(OfoFirebaseService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf(
            "type" to "friends_application", "applicant_user_id" to applicant.user_id, "applicant_gened_id" to applicant.gened_id,
            "title" to "${applicant.nickname} sent you a friend request", "body" to "Say hi to ${applicant.nickname}"), null))
        // Runs the work the service posted to the main thread, so the dialog is shown before it is
        // searched for.
        shadowOf(Looper.getMainLooper()).idle()
        // The newest NotificationDialog still showing is used; if none is showing, last throws and
        // the test fails here.
        return ShadowDialog.getShownDialogs().filterIsInstance<NotificationDialog>().last { it.isShowing }
    }

    /**
     * Sends a down at fromX and an up at toX on the same row: equal x values make a tap, and 10 to
     * 200 makes a horizontal swipe of 190 px. The 200 ms idle lets the work those touches post run
     * before the caller checks what was opened.
     */
    private fun touch(banner: NotificationDialog, fromX: Float, toX: Float) {
        val card = banner.contentView!!
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 10f, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun aFriendRequestPushShowsItsBannerAndATapOpensTheApplicant() {
        // The last sign-in decides who receives, so Ben and Cal exist only as applicants and
        // 5536100 is the signed-in user.
        val ben = login("5536101", "Ben")
        val cal = login("5536102", "Cal")
        phoneSignIn("5536100")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Drops what MainActivity started during setup, so the assertNull after the swipe sees
        // only what the swipe started.
        shadowOf(app).clearNextStartedActivities()

        val first = requestFrom(ben)
        assertEquals(listOf("Ben sent you a friend request", "Say hi to Ben"), texts(first.contentView!!).take(2))
        // Swiped away, the banner closes and opens nothing.
        touch(first, 10f, 200f)
        assertNull(shadowOf(app).nextStartedActivity)

        val second = requestFrom(cal)
        // The banner's window is drawn with native graphics and saved as a PNG under target; no
        // assertion reads the image.
        val bitmap = Bitmap.createBitmap(second.window!!.decorView.width, second.window!!.decorView.height, Bitmap.Config.ARGB_8888)
        second.window!!.decorView.draw(Canvas(bitmap))
        File("target/push-banner.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(listOf("Cal sent you a friend request", "Say hi to Cal"), texts(second.contentView!!).take(2))
        // Tapped, it opens Cal's profile.
        touch(second, 10f, 10f)
        val profile = shadowOf(app).nextStartedActivity
        assertEquals(UserInformationActivity::class.java.name, profile.component!!.className)
        // The profile is keyed by the applicant's user_id, not the gened_id the push also carries.
        assertEquals(cal.user_id, profile.getStringExtra("id"))
        // Starting the profile from the captured intent checks that the extras it carries are
        // enough to open the screen.
        Robolectric.buildActivity(UserInformationActivity::class.java, profile).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun chatMessagesFromSomeoneSheDoesNotFollowEachShowTheBanner() {
        val dan = login("5536103", "Dan")
        // Amy is signed in last, so she is the receiver, and she has no follow to Dan.
        login("5536104", "Amy")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        for (text in listOf("hi there", "are you around?")) {
            // Dan's phone sends the text with his profile in its extra, as the app's send interceptor puts it.
            val content = TextMessage.obtain(text).apply { extra = JsonUtils.toJson2(dan) }
            InProcessIMStore.get().deliverIncoming(Message.obtain(dan.gened_id, Conversation.ConversationType.PRIVATE, content).apply { senderUserId = dan.gened_id })
            // The banner is matched by its own message text, so the second message's banner is not
            // mistaken for the first one's, which may still be showing.
            val banner = await { ShadowDialog.getShownDialogs().filterIsInstance<NotificationDialog>().lastOrNull { it.isShowing && (it.message?.content as? TextMessage)?.content == text } }
            assertEquals("Dan", banner.userInfo!!.nickname)
        }
    }
}
