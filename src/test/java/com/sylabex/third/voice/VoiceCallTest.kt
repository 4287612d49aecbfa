/*
 * Robolectric tests that drive one-to-one voice calls end to end: users are signed in through the
 * backend (started once for the class), call commands are built as IM messages and delivered to
 * the device, and taps are made on the real call, main and chat screens. Each invitation is built
 * right after its sender signs in, and the device user signs in last, before the main screen
 * opens. Results are read from the shared VoiceCallManager singleton (channelName, callState,
 * isIdle), from RtcEngine channel membership, from the commands queued for the other user and from
 * the activities the app starts. The singleton outlives each test, so every test ends by ending
 * the call and then the test session.
 */
package com.sylabex.third.voice

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.message.CmdMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.util.JsonUtils
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imlib.InProcessIMStore
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import io.agora.rtc.RtcEngine
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** 1:1 voice calls: placed from the chat (the server's token, the invitation through IM, the waiting screen), answered and declined on the call screen, hung up on either side. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VoiceCallTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * A getter rather than a stored value, so the application is read from RuntimeEnvironment on
     * each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun hangUp() {
        // Ends any call a test left open, including one whose assertions failed, so the next test
        // finds the shared manager idle.
        VoiceCallManager.getInstance().endCall()
        endTest()
    }

    /**
     * Signs in the given phone under a display name; the tests use the user_id, gened_id, nickname
     * and rongyun_token it returns.
     */
    private fun login(phone: String, name: String): UserInfo = namedSignIn(phone, name)

    /** The call command [action] [from]'s phone sends through IM to [to], sent at [sentTime]; an invitation asks the server for the call's channel and token first. */
    private fun command(from: UserInfo, to: UserInfo, action: String, sentTime: Long = System.currentTimeMillis()): Message {
        // Every command carries the sender's identity; avatar is sent empty. The map is turned
        // into JSON and stored as the CmdMessage params.
        val params = mutableMapOf<String, Any?>("avatar" to "", "name" to from.nickname, "user_id" to from.user_id)
        // Only an invitation carries a channel and token; the receive, busy and refuse commands
        // carry identity alone.
        if (action == "ofo_call") {
            // Synchronous Retrofit call on the test thread, asking for the callee's user_id with
            // the literal "virtual_im". The two !! make the test fail at once if the server
            // returns no body or no data.
            val token = RequestHelper.api.create(VoiceCallTokenApi::class.java).fetchVoiceCallToken(to.user_id, "virtual_im").execute().body()!!.data!!
            params["token"] = token.rtc_token
            params["channel_name"] = token.channel_name
        }
        val cmd = CmdMessage().apply {
            this.action = action
            this.params = JsonUtils.toJson2(params)
        }
        // Both the target id and the sender are the caller's gened_id, because a private
        // conversation on the receiving phone is keyed by the other party; delivered to the
        // callee, the message reads as coming from the caller.
        return Message.obtain(from.gened_id, Conversation.ConversationType.PRIVATE, cmd).apply {
            senderUserId = from.gened_id
            // sentTime is set explicitly so that an invitation can be backdated; the receiver
            // judges its age from this value, not from delivery time.
            this.sentTime = sentTime
        }
    }

    /**
     * The invitation command, with its sentTime supplied by the test.
     */
    private fun invitation(from: UserInfo, to: UserInfo, sentTime: Long) = command(from, to, "ofo_call", sentTime)

    /** The call command last sent to [other]'s phone. */
    private fun lastSent(other: UserInfo): String? =
        (InProcessIMStore.get().pendingFor(other.gened_id).lastOrNull { it.content is CmdMessage }?.content as? CmdMessage)?.action

    /**
     * Depth-first search that returns the first match in tree order. A view counts only if it is
     * shown, meaning it and all its ancestors are visible, and it passes test. Children of a group
     * are still searched when the group itself does not match. For the bubble, a test of width and
     * height above zero skips one that is shown but not yet laid out.
     */
    private fun <T : View> find(type: Class<T>, view: View, test: (T) -> Boolean): T? {
        if (type.isInstance(view) && view.isShown && test(type.cast(view))) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(type, view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun shot(root: View, name: String) {
        // Idles the main looper for 100 ms so that posted layout and drawing settle before the
        // capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The bitmap takes the root's current size; a root that is not yet laid out (width or
        // height 0) makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Writes a lossless PNG to target/<name>.png, relative to the working directory. Real
        // pixels depend on the class's NATIVE graphics mode.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The call screen the app opened last, built from its intent. */
    private fun callScreen(initiator: Int): MediaCallActivity {
        // Takes the intent the app started, rather than creating the activity directly, so the
        // screen gets the app's own extras.
        val opened = await { shadowOf(app).nextStartedActivity }
        assertEquals(MediaCallActivity::class.java.name, opened.component!!.className)
        // callInitiator in these tests is 1 for a call placed here, 2 for an incoming call and 3
        // for a call reopened from the bubble. An absent extra reads as 0, so it fails the check.
        assertEquals(initiator, opened.getIntExtra("callInitiator", 0))
        // setup() runs create, start and resume on the activity.
        val screen = Robolectric.buildActivity(MediaCallActivity::class.java, opened).setup().get()
        // Runs the work that resuming posted, so the screen's views reflect the call before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun anInvitationRingsUntilAnsweredOrDeclinedAndHangingUpEndsIt() {
        val amy = login("5537130", "Amy")
        val cal = login("5537132", "Cal")
        // Backdated 70,000 ms, that is 70 s, which is past the ringing window the test's own
        // comment gives. The invitation built on the next line is stamped now.
        val late = invitation(cal, amy, System.currentTimeMillis() - 70_000)
        val again = invitation(cal, amy, System.currentTimeMillis())
        val ben = login("5537131", "Ben")
        val invite = invitation(ben, amy, System.currentTimeMillis())
        // From here on, the device is the callee's phone.
        phoneSignIn("5537130")
        // Microphone permission is granted before any call arrives.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Drops the activities started while the main screen was set up, so that
        // nextStartedActivity afterwards can only come from a call.
        shadowOf(app).clearNextStartedActivities()

        // An invitation sent more than 65 seconds ago rings no more.
        InProcessIMStore.get().deliverIncoming(late)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // No call screen was started and the manager stayed idle: the expired invitation was
        // dropped.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(VoiceCallManager.getInstance().isIdle())

        InProcessIMStore.get().deliverIncoming(invite)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MediaCallActivity::class.java.name, opened.component!!.className)
        assertEquals(2, opened.getIntExtra("callInitiator", 0))
        // The call keeps the server's channel and the caller's token.
        assertTrue(VoiceCallManager.getInstance().channelName!!.startsWith("call_${ben.user_id}_${amy.user_id}_"))
        val screen = Robolectric.buildActivity(MediaCallActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = screen.window.decorView
        // ofoMiniPlay, as it stands, shows the caller's nickname on the ringing screen.
        assertEquals("Ben", root.findViewById<TextView>(R.id.ofoMiniPlay).text.toString())
        assertTrue(root.findViewById<View>(R.id.otherCallView).isShown)
        shot(root, "call-incoming")

        // Answered: Ben hears it and joins the channel too; the call shows the in-call controls.
        root.findViewById<View>(R.id.id_0c64).performClick()
        // The channel is read after the answer tap, the same one that the remote side joins below.
        val channel = VoiceCallManager.getInstance().channelName!!
        // lastSent looks through the messages pending for the caller's gened_id and takes the
        // newest CmdMessage, so this checks the reply to the answer.
        assertEquals("ofo_call_receive", lastSent(ben))
        // The remote side joins the channel with uid 31; the tests use different uids (31, 41,
        // 51).
        RtcEngine.joinFromOtherPhone(channel, 31)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(RtcEngine.isInChannel(channel))
        assertTrue(root.findViewById<View>(R.id.inCallView).isShown)
        assertFalse(root.findViewById<View>(R.id.otherCallView).isShown)
        // callState 2 is the value the tests expect once both sides are in the channel.
        assertEquals(2, VoiceCallManager.getInstance().callState)
        shot(root, "call-in-progress")
        // Made small, the call's screen closes and the call floats as a bubble over the main screen, its time running;
        // a tap on the bubble opens the call again.
        root.findViewById<View>(R.id.id_09d6).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // The main screen is resumed again after the call screen closes, and the bubble is looked
        // for in its window.
        home.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val bubble = find(com.sylabex.third.floatingview.VoiceCallFloatingView::class.java, home.get().window.decorView) { it.width > 0 && it.height > 0 }!!
        val time = bubble.findViewById<TextView>(R.id.id_0ed6)
        val first = time.text.toString()
        // A real sleep plus one second of looper time, so the timer advances whether it reads the
        // wall clock or the main looper's clock.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(first, time.isShown && Regex("\\d\\d:\\d\\d").matches(first))
        // Zero-padded mm:ss text sorts like time, so a string comparison works. Example: "00:00" <
        // "00:01".
        assertTrue(time.text.toString(), time.text.toString() > first)
        shot(home.get().window.decorView, "call-bubble")
        // Cleared so that the next started activity can only be the one the bubble's tap opens.
        shadowOf(app).clearNextStartedActivities()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            // A DOWN then an UP at the bubble's centre, both with time 0, make a tap.
            bubble.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, bubble.width / 2f, bubble.height / 2f, 0))
        }
        // Initiator 3: the screen is reopened for a call already in progress.
        val back = callScreen(3)
        // The main screen goes to the background behind the reopened call screen.
        home.pause().stop()
        assertTrue(back.window.decorView.findViewById<View>(R.id.inCallView).isShown)
        // Hung up here: Amy leaves the channel (Ben's phone hears her go), the call ends, its screen closes and the bubble goes.
        back.window.decorView.findViewById<View>(R.id.id_01d4).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Hanging up here takes this phone out of the channel.
        assertFalse(RtcEngine.isInChannel(channel))
        assertTrue(back.isFinishing)
        assertTrue(VoiceCallManager.getInstance().isIdle())
        // Back on the main screen, find is given an always-true test, so any bubble still shown
        // would fail the check.
        home.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(find(com.sylabex.third.floatingview.VoiceCallFloatingView::class.java, home.get().window.decorView) { true })

        // Cal's call, declined: Cal hears it and the screen closes.
        InProcessIMStore.get().deliverIncoming(again)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The invitation for this second call was stamped during setup, so it is still inside the
        // ringing window when delivered.
        val second = callScreen(2)
        assertEquals("Cal", second.window.decorView.findViewById<TextView>(R.id.ofoMiniPlay).text.toString())
        second.window.decorView.findViewById<View>(R.id.id_0564).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(second.isFinishing)
        assertTrue(VoiceCallManager.getInstance().isIdle())
        // The declined caller's newest queued command is the refusal.
        assertEquals("ofo_call_refuse", lastSent(cal))
    }

    /** A second caller while her call rings hears that she is busy; the ringing call, answered, still joins its channel. */
    @Test
    fun aCallAnsweredAfterASecondCallerHeardBusyJoinsItsChannel() {
        val amy = login("5537150", "Amy")
        val cal = login("5537152", "Cal")
        val second = invitation(cal, amy, System.currentTimeMillis())
        val ben = login("5537151", "Ben")
        val invite = invitation(ben, amy, System.currentTimeMillis())
        phoneSignIn("5537150")
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        shadowOf(app).clearNextStartedActivities()

        InProcessIMStore.get().deliverIncoming(invite)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The ringing screen's root is kept, so that the later checks show that the second
        // invitation did not replace it.
        val root = callScreen(2).window.decorView
        // Cal calls while Ben's call rings: Cal hears she is busy, and no second call screen opens.
        InProcessIMStore.get().deliverIncoming(second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The busy reply goes to the second caller.
        assertEquals("ofo_call_busy", lastSent(cal))
        // Nothing was started: the second caller gets no second call screen.
        assertNull(shadowOf(app).nextStartedActivity)
        // She answers Ben: he hears it, and she joins the call's channel.
        root.findViewById<View>(R.id.id_0c64).performClick()
        val channel = VoiceCallManager.getInstance().channelName!!
        assertEquals("ofo_call_receive", lastSent(ben))
        // The first caller joins with uid 51; answering joins the channel kept from his
        // invitation.
        RtcEngine.joinFromOtherPhone(channel, 51)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(RtcEngine.isInChannel(channel))
        assertTrue(root.findViewById<View>(R.id.inCallView).isShown)
    }

    @Test
    fun aCallWithTheAppInTheBackgroundRingsAsANotificationThatOpensTheCall() {
        val eve = login("5536040", "Eve")
        val dan = login("5536041", "Dan")
        val invite = invitation(dan, eve, System.currentTimeMillis())
        phoneSignIn("5536040")
        // The full-screen intent permission is granted as well as the microphone.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.USE_FULL_SCREEN_INTENT)
        // She leaves the app: its screen goes to the background.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        shadowOf(app).clearNextStartedActivities()

        InProcessIMStore.get().deliverIncoming(invite)
        val manager = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        // The notification that is wanted is the one with category CALL; other notifications are
        // ignored.
        val call = await { manager.allNotifications.firstOrNull { it.category == android.app.Notification.CATEGORY_CALL } }
        // The caller's name comes from the Person in EXTRA_CALL_PERSON. The class-typed
        // getParcelable overload is the API 33 form.
        assertEquals("Dan", call.extras.getParcelable(android.app.Notification.EXTRA_CALL_PERSON, android.app.Person::class.java)!!.name.toString())
        // Tapping it opens the ringing call.
        call.contentIntent.send()
        assertEquals("Dan", callScreen(2).window.decorView.findViewById<TextView>(R.id.ofoMiniPlay).text.toString())
    }

    @Test
    fun aCallFromTheChatRingsUntilAnsweredAndEndsWhenTheOtherSideHangsUp() {
        val ben = login("5536041", "Ben")
        val amy = login("5536040", "Amy")
        // Ben's phone writes first, so Amy's chat tab lists him.
        phoneSignIn("5536041")
        // The caller's phone connects to IM with his token (null callback) and sends a text, so
        // that the conversation exists when the callee signs in.
        RongIM.connect(ben.rongyun_token, null)
        IMCenter.getInstance().sendMessage(Message.obtain(amy.gened_id, Conversation.ConversationType.PRIVATE, TextMessage.obtain("call me")), "", "", null)
        // Runs the send before the device switches to the callee.
        shadowOf(Looper.getMainLooper()).idle()

        phoneSignIn("5536040")
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drops the activities started while the main screen was set up, so the next one is the
        // chat that the row opens.
        shadowOf(app).clearNextStartedActivities()
        // Opens the tab tagged "im"; !! fails the test if the tab is missing.
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("im")!!.performClick()
        var row: View = await { find(TextView::class.java, main.window.decorView) { it.text.toString() == "call me" } }
        // Climbs from the message text to the nearest ancestor with a click listener, which is the
        // conversation row. If none exists, the cast fails at the decor view, whose parent is not
        // a View.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        // Waits until the chat title shows the other party's name; returning null keeps the wait
        // going.
        await { if (chat.binding.titleText.text.toString() == "Ben") true else null }

        // The call button: the server's token, the invitation to Ben, and the waiting screen.
        chat.window.decorView.findViewById<View>(R.id.voice_call_layout).performClick()
        // Initiator 1: the device user placed the call, and the waiting screen shows.
        val screen = callScreen(1)
        val root = screen.window.decorView
        // Placing the call queued the invitation for the callee.
        assertEquals("ofo_call", lastSent(ben))
        // Placed from this phone, the device user's id comes first in the channel name.
        assertTrue(VoiceCallManager.getInstance().channelName!!.startsWith("call_${amy.user_id}_${ben.user_id}_"))
        assertTrue(root.findViewById<View>(R.id.callerNameView).isShown)
        shot(root, "call-waiting")

        // Ben answers and joins the channel: Amy joins it too and the call goes on.
        val channel = VoiceCallManager.getInstance().channelName!!
        // The remote side joins with uid 41 before its receive command arrives, and only then does
        // the call move to in-call.
        RtcEngine.joinFromOtherPhone(channel, 41)
        InProcessIMStore.get().deliverIncoming(command(ben, amy, "ofo_call_receive"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(RtcEngine.isInChannel(channel))
        assertTrue(root.findViewById<View>(R.id.inCallView).isShown)
        assertEquals(2, VoiceCallManager.getInstance().callState)
        shot(root, "call-caller-in-call")
        // Ben hangs up: his phone leaves the channel, Amy's call ends and its screen closes.
        RtcEngine.leaveFromOtherPhone(channel, 41)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(screen.isFinishing)
        assertTrue(VoiceCallManager.getInstance().isIdle())
    }
}
