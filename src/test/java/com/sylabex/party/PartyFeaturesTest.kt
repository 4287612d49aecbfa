package com.sylabex.party

import com.sylabex.ofo.host.closeCheckIn
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.dialog.PartyMenuDialog
import com.sylabex.party.lucky.LuckyBagDialog
import com.sylabex.party.lucky.SendLuckyBagDialog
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
/** The features a party room offers beside its seats, messages and gifts, each from the room's screen. */
class PartyFeaturesTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val application get() = RuntimeEnvironment.getApplication()

    @After fun signOut() {
        awaitCalls()
        BackendStandIn.get().settings().remove("show_lucky_bag_v2")
        PartyModel.getInstance().prefs.remove("sp_party_audio_effect")
        PartyModel.getInstance().prefs.remove("party_sound_effect_data")
        PartyModel.getInstance().clearSession()
        endTest()
    }

    private fun signUp(phone: String, name: String) = runBlocking {
        phoneSignIn(phone)
        RequestHelper.api.create(OfoApiService::class.java).updateUserInfo(mapOf("nickname" to name, "gender" to "2", "birthdate" to "2000-01-01", "photos" to listOf("p"), "prefer_age_range" to "18-30"), "")
        LoginModel.currentUser
    }

    private fun settle() { repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }

    private fun findText(v: View, id: Int, text: String): View? = when {
        v.visibility != View.VISIBLE -> null
        v.id == id && v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), id, text) }
        else -> null
    }

    private fun shoot(root: View, name: String) {
        val bitmap = android.graphics.Bitmap.createBitmap(Math.max(root.width, 1), Math.max(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        java.io.File("target/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A host opens her room and listens to its channel; the member given enters it from the party tab. */
    private fun enterRoomOf(hostPhone: String, hostName: String, roomName: String, heard: MutableList<String>, phone: String, name: String): PartyChatActivity {
        val host = signUp(hostPhone, hostName)
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to roomName, "theme_id" to "1")) }.data!!
        runBlocking { RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to "")) }
        val hostClient = io.agora.rtm.RtmClient.createInstance(application, "app", null)
        hostClient.login("", host.virtual_uid, null)
        hostClient.createChannel(room.id, object : io.agora.rtm.RtmChannelListener {
            override fun onMessageReceived(message: io.agora.rtm.RtmMessage, from: io.agora.rtm.RtmChannelMember) {
                runCatching { app.util2.ToastAndJsonUtils.gunzip(android.util.Base64.decode(message.text, android.util.Base64.URL_SAFE)) }.getOrNull()?.let { heard.add(it) }
            }
            override fun onMemberCountUpdated(count: Int) {}
            override fun onAttributesUpdated(attributes: MutableList<io.agora.rtm.RtmChannelAttribute>) {}
            override fun onMemberJoined(member: io.agora.rtm.RtmChannelMember) {}
            override fun onMemberLeft(member: io.agora.rtm.RtmChannelMember) {}
            override fun onBannedByServer() {}
        }).join(io.agora.rtm.JoinChannelOptions(), null)

        signUp(phone, name)
        shadowOf(application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        closeCheckIn(main)
        var card: View = findText(main.window.decorView, com.sylabex.ofo.R.id.tv_name, roomName)!!
        while ((card.parent as View) !is androidx.recyclerview.widget.RecyclerView) card = card.parent as View
        card.performClick()
        val screen = Robolectric.buildActivity(PartyChatActivity::class.java, await { shadowOf(application).nextStartedActivity }).setup().get()
        settle()
        assertEquals(roomName, screen.binding.roomName.text.toString())
        return screen
    }

    /**
     * From the room's tools menu a member sends a lucky bag of coins: refused for too few coins (the recharge offer),
     * then sent; the room hears of it, the bag opens on her screen and she wins a share; a keyword bag follows. Her bag's
     * row in the chat, tapped again, gets the server's word that she has opened it.
     */
    @Test
    fun aMemberSendsLuckyBagsIntoTheRoomAndOpensThem() {
        BackendStandIn.get().settings().addProperty("show_lucky_bag_v2", true)
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        val screen = enterRoomOf("5547001", "Lia", "Lucky hall", heard, "5547002", "Max")
        val max = LoginModel.currentUser

        fun openSendDialog(): SendLuckyBagDialog {
            screen.binding.iconC.performClick()
            settle()
            val menu = screen.supportFragmentManager.fragments.filterIsInstance<PartyMenuDialog>().single()
            val list = menu.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(2131365632)
            val index = (list.adapter as com.sylabex.party.dialog.MenuItemAdapter).data.indexOfFirst { it.name == "Lucky Bag" }
            shoot(menu.requireDialog().window!!.decorView, "party-tools-menu")
            list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            return await { screen.supportFragmentManager.fragments.filterIsInstance<SendLuckyBagDialog>().singleOrNull()?.takeIf { it.isResumed } }
        }
        fun sendOn(dialog: SendLuckyBagDialog, tab: View) {
            tab.performClick()
            settle()
            shoot(dialog.requireDialog().window!!.decorView, "party-lucky-bag-send")
            dialog.binding.sendBtn.performClick()
            settle()
        }

        // Too few coins: the server refuses and the app offers the recharge; the send sheet stays.
        var send = openSendDialog()
        sendOn(send, send.binding.tabCoins)
        assertEquals("Not enough coins", (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertTrue(send.isAdded)
        send.dismiss()
        settle()

        BackendStandIn.get().credit(max.user_id, 1000)
        for (tab in listOf<(SendLuckyBagDialog) -> View>({ it.binding.tabCoins }, { it.binding.tabKeyword })) {
            send = openSendDialog()
            sendOn(send, tab(send))
            await { send.isAdded.not().takeIf { it } }
            // The room hears of the bag; it opens on her screen, and she wins her share.
            val bag = await { screen.supportFragmentManager.fragments.filterIsInstance<LuckyBagDialog>().singleOrNull { it.isResumed } }
            shoot(bag.requireDialog().window!!.decorView, "party-lucky-bag")
            bag.binding!!.openBtn.performClick()
            val paper = await { bag.binding?.resultPaper?.takeIf { it.visibility == View.VISIBLE && bag.binding!!.checkBtn.hasOnClickListeners() } }
            assertEquals("+50", bag.binding!!.winCoinCountTv.text.toString())
            shoot(bag.requireDialog().window!!.decorView, "party-lucky-bag-opened")
            bag.binding!!.checkBtn.performClick()
            await { bag.isAdded.not().takeIf { it } }
        }
        // The room's chat shows both bags and both shares taken.
        settle()
        shoot(screen.window.decorView, "party-lucky-bag-room")
        val rows = (screen.binding.recyclerView.adapter as com.sylabex.party.adapter.PartyChatAdapter).data.map { (it as com.sylabex.party.entity.ChatMessage).type }
        assertEquals(2, rows.count { it == "lucky_bag_party_msg" })
        assertEquals(2, rows.count { it == "lucky_bag_party_grab" })
        // Her bag's row in the chat: the server tells her she has opened it, and no bag opens again.
        val list = screen.binding.recyclerView
        list.scrollToPosition(rows.lastIndexOf("lucky_bag_party_msg"))
        settle()
        list.findViewHolderForAdapterPosition(rows.lastIndexOf("lucky_bag_party_msg"))!!.itemView.findViewById<View>(2131362356).performClick()
        settle()
        assertEquals("You have opened this lucky bag", (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertTrue(screen.supportFragmentManager.fragments.none { it is LuckyBagDialog })
        assertEquals(2, heard.count { it.contains("\"lucky_bag_party_msg\"") })
        assertEquals(2, heard.count { it.contains("\"lucky_bag_party_grab\"") })
        val coins = runBlocking { RequestHelper.api.create(com.sylabex.bill.VirtualAccountApi::class.java).getAccountInfo() }
        assertEquals(1000L - 200 + 100, coins.data!!.coins)
    }

    /**
     * From the room's tools menu a member turns the sound effects on: the room's panel shows the server's two effects;
     * turned off again, the panel goes and the app says the effects are paused.
     */
    @Test
    fun aMemberTurnsTheRoomSoundEffectsOnAndOff() {
        val screen = enterRoomOf("5547011", "Ria", "Echo hall", java.util.concurrent.CopyOnWriteArrayList(), "5547012", "Tom")
        fun tapTool(name: String) {
            screen.binding.iconC.performClick()
            settle()
            val menu = screen.supportFragmentManager.fragments.filterIsInstance<PartyMenuDialog>().single()
            val list = menu.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(2131365632)
            val index = (list.adapter as com.sylabex.party.dialog.MenuItemAdapter).data.indexOfFirst { it.name == name }
            list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            settle()
        }
        val panel = screen.binding.avatarIcon.root
        tapTool("Sound Effects")
        assertEquals(View.VISIBLE, panel.visibility)
        val effects = await { (panel.findViewById<androidx.recyclerview.widget.RecyclerView>(2131364974).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.takeIf { it.size == 2 } }
        assertEquals(listOf("Applause", "Laugh"), effects.map { (it as com.sylabex.party.view.SoundEffect).party_sound_effect_name })
        settle()
        shoot(screen.window.decorView, "party-sound-effects")
        tapTool("Sound Effects")
        assertEquals(View.GONE, panel.visibility)
        assertEquals("Ofo party soundeffect paused", (ShadowToast.getLatestToast().view as TextView).text.toString())
    }
}
