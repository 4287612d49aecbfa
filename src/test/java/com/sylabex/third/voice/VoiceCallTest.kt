package com.sylabex.third.voice

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.message.CmdMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import io.rong.imlib.InProcessIMStore
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** A 1:1 voice call reaching its callee: the caller's invitation (with the server's channel and token) comes through IM and opens the call screen. */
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

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun hangUp() {
        VoiceCallManager.getInstance().endCall()
        awaitCalls()
        LoginModel.logout2()
    }

    private fun login(phone: String, name: String): UserInfo = runBlocking {
        phoneSignIn(phone)
        RequestHelper.api.create(OfoApiService::class.java).updateUserInfo(mapOf("nickname" to name, "gender" to "2", "birthdate" to "2000-01-01"), "").data!!
    }

    /** The invitation [from]'s phone sends through IM after asking the server to call [to], sent at [sentTime]. */
    private fun invitation(from: UserInfo, to: UserInfo, sentTime: Long): Message {
        val token = RequestHelper.api.create(VoiceCallTokenApi::class.java).fetchVoiceCallToken(to.user_id, "virtual_im").execute().body()!!.data!!
        val invite = CmdMessage().apply {
            action = "ofo_call"
            params = JsonUtils.toJson2(mapOf("avatar" to "", "name" to from.nickname, "token" to token.rtc_token,
                "channel_name" to token.channel_name, "user_id" to from.user_id))
        }
        return Message.obtain(from.gened_id, Conversation.ConversationType.PRIVATE, invite).apply {
            senderUserId = from.gened_id
            this.sentTime = sentTime
        }
    }

    @Test
    fun anInvitationOpensTheCallScreenWithTheCallersNameAndAnswerChoices() {
        val amy = login("5536030", "Amy")
        val cal = login("5536032", "Cal")
        val late = invitation(cal, amy, System.currentTimeMillis() - 70_000)
        val ben = login("5536031", "Ben")
        val invite = invitation(ben, amy, System.currentTimeMillis())
        phoneSignIn("5536030")
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        shadowOf(app).clearNextStartedActivities()

        // An invitation sent more than 65 seconds ago rings no more.
        InProcessIMStore.get().deliverIncoming(late)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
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
        assertEquals("Ben", root.findViewById<TextView>(R.id.ofoMiniPlay).text.toString())
        assertTrue(root.findViewById<View>(R.id.otherCallView).isShown)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/call-incoming.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
