package com.sylabex.party

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.google.gson.JsonParser
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.closeCheckIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.dialog.GameListDialog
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

/**
 * The fixed 360dp by 640dp xhdpi qualifiers keep the screen sizes the game sheets are compared
 * against the same on every run; AttachedWebView is installed as the web views' shadow.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [com.sylabex.ofo.host.AttachedWebView::class])
/** The room's games, its share and invite sheet: each from the room's screen. */
class RoomGamesTest {
    companion object {
        /**
         * Started once for the class, before any test signs in.
         */
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val application get() = RuntimeEnvironment.getApplication()

    @After fun signOut() {
        // Both keys are added only by the tests themselves; removing them here, with the room
        // session cleared before endTest, keeps each test's setup private to it.
        BackendStandIn.get().settings().remove("banner_activities")
        BackendStandIn.get().settings().remove("enable_room_share")
        PartyModel.getInstance().clearSession()
        endTest()
    }

    /**
     * Depth-first search for a visible TextView with exactly this text; a hidden view prunes its
     * whole subtree, and id 0 matches any id.
     */
    private fun findText(v: View, id: Int, text: String): View? = when {
        v.visibility != View.VISIBLE -> null
        (id == 0 || v.id == id) && v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), id, text) }
        else -> null
    }

    /** A host opens her room; the member signed in last enters it from the main screen's party tab. */
    private fun openRoom(hostPhone: String, hostName: String, roomName: String): String {
        namedSignIn(hostPhone, hostName)
        // The room is created with theme "1" and entered through the API with empty source,
        // password and tab; only its id is handed back.
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to roomName, "theme_id" to "1")) }.data!!
        runBlocking { RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to "")) }
        return room.id
    }

    /**
     * The room's game corner: with no games set up the room shows no entry; once the operator offers three, the entry opens
     * their list (a quick second tap opens no second list); one game opens as a web page, the other two in turn as web sheets over the room.
     */
    @Test
    fun aMemberOpensTheRoomsGamesFromItsGameCorner() {
        openRoom("5587001", "Gia", "Game hall")
        namedSignIn("5587002", "Leo")
        var screen = enterFromPartyTab("Game hall")
        // With no game_hub configured, the entry stays GONE; the screen is finished and settled
        // before the room is entered again with games.
        assertEquals(View.GONE, screen.binding.gameCenterEntryIv.visibility)
        screen.finish()
        settle()

        // The games' pages stand on the media host (the stand-in's).
        val host = System.getProperty("ofo.media") + "games/"
        // Three games: the "h5" one opens as a page and the two "h5_dialog" ones as sheets; the
        // wheel asks for height "0.6" and the dice for none.
        BackendStandIn.get().settings().add("banner_activities", JsonParser.parseString("""{"game_hub": [
            {"banner_type": "h5", "fileid": "", "thumbnail": "game_fruit", "url": "${host}fruit.html", "name": "Fruit Party", "h5_height": "", "days_between_show": 0},
            {"banner_type": "h5_dialog", "fileid": "", "thumbnail": "game_wheel", "url": "${host}wheel.html", "name": "Lucky Wheel", "h5_height": "0.6", "days_between_show": 0},
            {"banner_type": "h5_dialog", "fileid": "", "thumbnail": "game_dice", "url": "${host}dice.html", "name": "Dice Duel", "h5_height": "", "days_between_show": 0}]}"""))
        screen = enterFromPartyTab("Game hall")
        val entry = screen.binding.gameCenterEntryIv
        // The entry is awaited until VISIBLE rather than checked at once.
        await { entry.takeIf { it.visibility == View.VISIBLE } }
        fun openList(): RecyclerView {
            // Two taps before settling; single() then fails if the second tap opened another list.
            entry.performClick()
            entry.performClick()
            settle()
            val dialog = screen.supportFragmentManager.fragments.filterIsInstance<GameListDialog>().single()
            return dialog.requireView().findViewById(com.sylabex.ofo.R.id.recyclerView)
        }
        var list = openList()
        shoot(screen.window.decorView, "party-game-entry")
        shoot(screen.supportFragmentManager.fragments.filterIsInstance<GameListDialog>().single().requireDialog().window!!.decorView, "party-game-list")
        // Rows follow the order of game_hub.
        assertEquals(listOf("Fruit Party", "Lucky Wheel", "Dice Duel"), (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(com.sylabex.ofo.R.id.name_text).text.toString() })

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The h5 game starts BasicWebActivity, which is built from the started intent so its url
        // extra can be read.
        val page = Robolectric.buildActivity(BasicWebActivity::class.java, await { shadowOf(application).nextStartedActivity }).setup().get()
        assertEquals("${host}fruit.html", page.intent.getStringExtra("url"))
        page.finish()
        screen.supportFragmentManager.fragments.filterIsInstance<GameListDialog>().single().dismiss()
        settle()

        // The other two open in turn as web sheets over the room: each loads its page (with her locale and theme) across
        // the sheet, as high as the game asks (a share of the screen's width) or, asking nothing, the screen's height.
        val width = com.sylabex.ofo.util.LiveDataUtils.getScreenWidth()
        // Expected heights: the wheel's is 0.6 of the screen width, so 720 px gives (720 *
        // 0.6f).toInt() = 432; the dice's empty h5_height means the full screen height.
        for ((row, name, height) in listOf(Triple(1, "wheel", (width * 0.6f).toInt()), Triple(2, "dice", com.sylabex.ofo.util.LiveDataUtils.getScreenHeight()))) {
            list = openList()
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            settle()
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<BasicWebBottomDialog>().single()
            val web = sheet.requireView().findViewById<android.webkit.WebView>(com.sylabex.ofo.R.id.basic_web_view)
            val loaded = android.net.Uri.parse(shadowOf(web).lastLoadedUrl)
            // The query is cleared to compare the page itself, theme must be "0", and the URL is
            // read to prove the page is actually served.
            assertEquals("${host}$name.html", loaded.buildUpon().clearQuery().build().toString())
            assertEquals("0", loaded.getQueryParameter("theme"))
            assertTrue(java.net.URL(loaded.toString()).readBytes().isNotEmpty())
            shoot(sheet.requireDialog().window!!.decorView, "party-game-sheet-$name")
            // The web view and the sheet both span the screen's width; the web view has the game's
            // height.
            assertEquals(listOf(true, width, width, height), listOf(web.isShown, web.width, sheet.requireView().width, web.height))
            sheet.dismiss()
            // Dismisses the list only if it is still open after the pick.
            screen.supportFragmentManager.fragments.filterIsInstance<GameListDialog>().singleOrNull()?.dismiss()
            settle()
        }
    }

    /**
     * From the room's share button a member opens the share sheet: on its Chats tab her two chat partners (one without an
     * avatar), she invites that one; then its friends: she invites two, a second tap on an invited one only tells her so;
     * each finds the room's invitation in her chats.
     */
    @Test
    fun aMemberInvitesTwoFriendsToTheRoom() {
        // Turns room sharing on for this test; signOut removes the setting again.
        BackendStandIn.get().settings().addProperty("enable_room_share", true)
        openRoom("5587011", "Mia", "Share hall")
        val users = RequestHelper.api.create(com.sylabex.ofo.business.login.OfoApiService::class.java)
        val ted = namedSignIn("5587012", "Ted")
        // Ana and Bea sign in with avatars and each follows Ted; Ted then follows both back, while
        // Cal follows no one and Ted doesn't follow Cal.
        val friends = listOf("5587013" to "Ana", "5587014" to "Bea").map { (phone, name) ->
            namedSignIn(phone, name, "avatar" to "avatar-$name").also { runBlocking { users.follow(ted.user_id, "card", 0, 1, "home") } }
        }
        val cal = namedSignIn("5587015", "Cal")
        // Ted signs in again so the follows and the room entry below are his.
        namedSignIn("5587012", "Ted")
        runBlocking { for (f in friends) users.follow(f.user_id, "card", 0, 1, "home") }
        val screen = enterFromPartyTab("Share hall")
        // Her chat partners: Ana and Cal (who has no avatar) wrote to her.
        for (from in listOf(friends[0], cal)) io.rong.imlib.InProcessIMStore.get().sendFromServer(from.gened_id, ted.gened_id, "RC:TxtMsg", """{"content":"Hi"}""".toByteArray())

        screen.binding.share.performClick()
        settle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.share.PartyShareDialog>().single()
        shoot(sheet.requireDialog().window!!.decorView, "party-share-sheet")
        val options = sheet.requireView().findViewById<RecyclerView>(com.sylabex.ofo.R.id.list_view)
        // Its heading over the options, and the invitation rewards' entry under them.
        assertTrue(sheet.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.label_view).let { it.isShown && it.text.isNotBlank() && it.bottom <= options.top })
        assertTrue(sheet.requireView().findViewById<View>(com.sylabex.ofo.R.id.reward_entry_ll).let { it.isShown && it.height > 0 && it.top >= options.bottom })
        // The Friend option is found by its name, so its place among the options doesn't matter.
        val friendOption = (options.adapter as com.sylabex.party.share.OptionItemAdapter).data.indexOfFirst { it.optionName == "Friend" }
        options.findViewHolderForAdapterPosition(friendOption)!!.itemView.performClick()
        settle()
        val tabs = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.share.ShareTabsFragment>().single()
        // The Chats tab lists both partners; she invites Cal from it.
        tabs.binding.partyFansDlgContentListTabLayout.performClick()
        settle()
        // Both chat rows are awaited because the partners load after the tab opens.
        val chats = await { tabs.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.share.PartyShareChatTabFragment>().single().binding.listView.recyclerView.takeIf { it.adapter!!.itemCount == 2 } }
        settle()
        shoot(tabs.requireDialog().window!!.decorView, "party-share-chats")
        // Cal, whose message was sent after Ana's, is listed first, so row 0 invited next is Cal.
        assertEquals(listOf("Cal", "Ana"), (0 until 2).map { chats.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(com.sylabex.ofo.R.id.list_view_share_to_chat_item_nick_name).text.toString() })
        chats.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.sylabex.ofo.R.id.list_view_share_to_chat_item_share_btn).performClick()
        settle()
        // Chat invites confirm with party_invite_success, friend invites with live_invite_success.
        assertEquals(application.getString(com.sylabex.ofo.R.string.party_invite_success), (org.robolectric.shadows.ShadowToast.getLatestToast().view as TextView).text.toString())
        tabs.binding.partyFansDlgHotListTabLayout.performClick()
        settle()
        // The friends page is the resumed sub-fragment at tabPosition 1; its two rows are Ana and
        // Bea.
        val page = await { tabs.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.share.PartyShareInAppTabSubFragment>().firstOrNull { it.isResumed && it.tabPosition == 1 } }
        val rows = await { page.binding.listView.recyclerView.takeIf { it.adapter!!.itemCount == 2 } }
        settle()
        shoot(tabs.requireDialog().window!!.decorView, "party-share-friends")
        for (i in 0 until 2) {
            rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(com.sylabex.ofo.R.id.item_iv_share).performClick()
            settle()
            assertEquals(application.getString(com.sylabex.ofo.R.string.live_invite_success), (org.robolectric.shadows.ShadowToast.getLatestToast().view as TextView).text.toString())
        }
        // A second tap on Ana's row, already invited, only gives invited_tips.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.sylabex.ofo.R.id.item_iv_share).performClick()
        settle()
        assertEquals(application.getString(com.sylabex.ofo.R.string.invited_tips), (org.robolectric.shadows.ShadowToast.getLatestToast().view as TextView).text.toString())
        // The room session is cleared before the other users sign in on this device.
        PartyModel.getInstance().clearSession()

        // Each friend's chat tab shows the invitation from him.
        for (phone in listOf("5587013", "5587014", "5587015")) {
            // Each invitee signs in by phone and connects to the IM service with their own token
            // before the main screen is built.
            io.rong.imkit.RongIM.connect(com.sylabex.ofo.host.phoneSignIn(phone).rongyun_token, null)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("im")!!.performClick()
            // The whole window is searched for a visible "Room Invitation" text.
            var row = await { findText(main.window.decorView, 0, "Room Invitation") ?: null }
            // Only Cal's chat is opened; for Ana and Bea finding the text is enough.
            if (phone != "5587015") continue
            // Cal opens the chat: the invitation's card names the room and its ID.
            while (!row.hasOnClickListeners()) row = row.parent as View
            // Earlier started activities are cleared so the one awaited next is the conversation
            // this tap opens.
            shadowOf(application).clearNextStartedActivities()
            row.performClick()
            val chat = Robolectric.buildActivity(com.sylabex.ofo.business.chat.OfoConversationActivity::class.java, await { shadowOf(application).nextStartedActivity }).setup().get()
            // The card is awaited until shown and laid out with a width.
            val card = await { chat.window.decorView.findViewById<View>(com.sylabex.ofo.R.id.cl_invite_content)?.takeIf { it.isShown && it.width > 0 } }
            settle()
            assertEquals("Live in: Share hall", card.findViewById<TextView>(com.sylabex.ofo.R.id.tv_invite_subtitle).text.toString())
            val id = card.findViewById<TextView>(com.sylabex.ofo.R.id.tv_invite_room_id)
            // The room id shows with an "ID:" prefix, and the avatar having a width shows it was
            // laid out.
            org.junit.Assert.assertTrue(id.isShown && id.text.startsWith("ID:") && card.findViewById<View>(com.sylabex.ofo.R.id.iv_invite_avatar).width > 0)
            shoot(chat.window.decorView, "party-invite-in-chat")
        }
    }
}
