package com.sylabex.party.couple

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.didi.drouter.router.d_2
import com.didi.drouter.router.h_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.BannerReporter
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.bill.PaymentDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowToast
import org.robolectric.RuntimeEnvironment
import com.sylabex.party.net.PartyChatInterceptor
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Couples: a ring with its love letter proposed from the CP invitation in a room, refused for too few coins, reaching the other's chats. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CoupleTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun leave() {
        awaitCalls()
        PartyModel.getInstance().clearSession()
        endTest()
    }

    private fun signIn(phone: String, name: String): UserInfo = namedSignIn(phone, name)

    private fun shot(view: View, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Enters the room by its route, as the room list does, with [screen] on top. */
    private fun enter(roomId: String) {
        var opened = false
        val request = h_2.y("/party/room").putExtra("id", roomId)
        request.setInterceptor(object : d_2 {
            override fun a() { opened = true }
            override fun m() {}
        })
        assertTrue(PartyChatInterceptor().accept(request))
        await { if (opened) true else null }
    }

    /** The screen a user sees in a room of their own (the room entered by its route, the app's main screen on top). */
    private fun inOwnRoom(): FragmentActivity {
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Night talk")) }.data!!
        Robolectric.buildActivity(android.app.Activity::class.java).setup()
        enter(room.id)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** A member's couple line in the room: the pair info asked, then the CP invitation shown (what the mini profile's line runs). */
    private fun invitation(screen: FragmentActivity, to: UserInfo): CpInvitationDialog {
        val info = runBlocking { RequestHelper.api.create(CpApi::class.java).getPairInfo(to.virtual_uid) }.data!!
        BannerReporter.showCpInvitationDialog(screen, info, "")
        return await { screen.supportFragmentManager.fragments.filterIsInstance<CpInvitationDialog>().firstOrNull()?.takeIf { it.isResumed } }
    }

    /** The main screen of [phone] on the tab [tag]. */
    private fun tab(phone: String, tag: String): MainActivity {
        // This phone's IM mailbox (one process stands for every phone).
        io.rong.imkit.RongIM.connect(phoneSignIn(phone).rongyun_token, null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag(tag)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (view.isShown && test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun text(view: View, text: String) = find(view) { it is TextView && it.text.toString() == text }

    /** The love letters listed on the chat tab (each conversation's row shows its last message's summary). */
    private fun letters(main: MainActivity): List<View> {
        val rows = ArrayList<View>()
        fun collect(v: View) {
            if (v.isShown && v is TextView && v.text.toString() == "Love Letter") rows.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(main.window.decorView)
        return rows
    }

    @Test
    fun aRingWithItsLetterGoesFromTheCpInvitationOnceThereAreCoinsEnough() {
        val amy = signIn("5571000", "Amy")
        signIn("5571002", "Cal")
        val ben = signIn("5571001", "Ben")
        val screen = inOwnRoom()
        val invite = invitation(screen, amy)
        shot(invite.dialog!!.window!!.decorView, "couple-invitation")
        val rings = invite.binding.footerLayout
        assertEquals(2, rings.childCount)
        // The second ring shows its price; a tap on the letter's button brings another letter.
        rings.getChildAt(1).performClick()
        assertEquals("1.00K", invite.binding.titleText.text.toString())
        val letter = invite.binding.subtitleText.text.toString()
        invite.binding.badgeImage.performClick()
        await { if (invite.binding.subtitleText.text.toString() != letter) true else null }

        // Too few coins: the server refuses and the app offers the recharge (unpaid).
        invite.binding.secondaryPanel.performClick()
        await { screen.supportFragmentManager.fragments.filterIsInstance<PaymentDialog>().firstOrNull() }

        // With coins the ring goes with its letter; the invitation closes with the app's word.
        BackendStandIn.get().credit(ben.user_id, 1500)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        invite.binding.secondaryPanel.performClick()
        await { if (invite.isAdded) null else true }
        assertEquals(app.getString(com.sylabex.ofo.R.string.ring_loving_success), (ShadowToast.getLatestToast().view as TextView).text.toString())
        // The gold ring's 1,000 coins are off Ben's account.
        assertEquals(500L, runBlocking { RequestHelper.api.create(com.sylabex.bill.VirtualAccountApi::class.java).getAccountInfo() }.data!!.coins)
        PartyModel.getInstance().clearSession()

        // Cal proposes to Amy too, with the first ring.
        signIn("5571002", "Cal")
        BackendStandIn.get().credit(LoginModel.currentUser.user_id, 300)
        val second = invitation(inOwnRoom(), amy)
        second.binding.secondaryPanel.performClick()
        await { if (second.isAdded) null else true }
        PartyModel.getInstance().clearSession()

        // Both letters reach Amy: her chat tab lists a conversation for each.
        val chats = tab("5571000", "im")
        await { if (letters(chats).size == 2) true else null }
        shot(chats.window.decorView, "couple-chats")
    }
}
