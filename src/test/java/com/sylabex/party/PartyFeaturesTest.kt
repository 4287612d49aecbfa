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
        BackendStandIn.get().settings().remove("new_user_on_mic_tasks")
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

    /** Taps the entry of this name in the room's tools menu. */
    /** A host opens her room and listens to its channel; the member given enters it from the party tab. */
    private fun enterRoomOf(hostPhone: String, hostName: String, roomName: String, heard: MutableList<String>, phone: String, name: String): PartyChatActivity {
        val host = signUp(hostPhone, hostName)
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to roomName, "theme_id" to "1")) }.data!!
        runBlocking { RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to "")) }
        listen(room.id, host.virtual_uid, heard)

        signUp(phone, name)
        return enterFromPartyTab(roomName)
    }

    /** The signed-in user opens the main screen's party tab and enters the room from its card: the room's screen. */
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
            val menu = openTools(screen)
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
        // A bag of gifts opens on her screen with its two gifts in a row.
        send = openSendDialog()
        sendOn(send, send.binding.tabGift)
        val gifts = await { screen.supportFragmentManager.fragments.filterIsInstance<LuckyBagDialog>().singleOrNull { it.isResumed } }
        settle()
        shoot(gifts.requireDialog().window!!.decorView, "party-lucky-bag-gifts")
        assertEquals(2, gifts.binding!!.giftRv.childCount)
        // Each gift shows its picture, the server's art from the media host (a plain placeholder there), filling its place.
        for (row in (0 until 2).map { gifts.binding!!.giftRv.getChildAt(it) }) {
            val picture = row.findViewById<android.widget.ImageView>(com.sylabex.ofo.R.id.avatarImageView)
            assertTrue(picture.isShown && picture.drawable != null && picture.drawable.intrinsicWidth == picture.width)
        }
        // She opens it: her grab row in the room's chat names the gift she won.
        gifts.binding!!.openBtn.performClick()
        val grab = await { (screen.binding.recyclerView.adapter as com.sylabex.party.adapter.PartyChatAdapter).data.map { it as com.sylabex.party.entity.ChatMessage }.filter { it.type == "lucky_bag_party_grab" }.getOrNull(2) }
        assertEquals("gift_rose", (grab.what as com.sylabex.party.lucky.LuckyBagResultMsg).fileId)
    }

    /**
     * A member who doesn't follow the room stays in it past a minute: the room stays open, and the card asking her to
     * follow it shows above the bottom bar with the room's name and number; she follows from it, the card closes and the
     * room's Follow shows her following. A second room she follows from its own Follow; the party tab's followed list
     * (Mine) shows both. Back in the first from that list, no card comes after a minute; she unfollows it there.
     */
    @Test
    fun aMemberWhoStaysAMinuteIsAskedToFollowTheRoom() {
        var screen = enterRoomOf("5547041", "Una", "Stay hall", java.util.concurrent.CopyOnWriteArrayList(), "5547042", "Vic")
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        assertTrue(!screen.isFinishing)
        val card = shadowOf(application).latestPopupWindow as com.sylabex.party.view.FollowPartyCardPopup
        assertTrue(card.isShowing)
        assertEquals("Stay hall", card.binding.nickname.text.toString())
        assertEquals("ID:" + screen.partyRoom.show_id, card.binding.memberCount.text.toString())
        shoot(card.contentView.rootView, "party-follow-card")
        card.binding.border.performClick()
        assertTrue(!card.isShowing)
        await { screen.binding.follow.takeIf { it.isSelected } }
        settle()
        shoot(screen.window.decorView, "party-room-followed")
        fun leave(room: PartyChatActivity) { room.finish(); settle(); PartyModel.getInstance().clearSession() }
        leave(screen)

        screen = enterRoomOf("5547043", "Wes", "Dusk hall", java.util.concurrent.CopyOnWriteArrayList(), "5547042", "Vic")
        screen.binding.follow.performClick()
        await { screen.binding.follow.takeIf { it.isSelected } }
        leave(screen)
        fun followedList(): com.sylabex.party.PartyHomeListFragment {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settle()
            main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
            settle()
            closeCheckIn(main)
            main.findViewById<com.google.android.material.tabs.TabLayout>(com.sylabex.ofo.R.id.tabs).getTabAt(1)!!.view.performClick()
            settle()
            main.findViewById<com.google.android.material.tabs.TabLayout>(com.sylabex.ofo.R.id.rvChildTab).getTabAt(1)!!.view.performClick()
            settle()
            shoot(main.window.decorView, "party-followed-rooms")
            fun all(m: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = m.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            return all(main.supportFragmentManager).filterIsInstance<com.sylabex.party.PartyHomeListFragment>().single { it.tabName == "Follow" }
        }
        fun names(list: com.sylabex.party.PartyHomeListFragment) = await { list.adapter.data.filterIsInstance<com.sylabex.party.entity.PartyRoom>().map { it.name }.takeIf { it.isNotEmpty() } }
        var list = followedList()
        assertEquals(listOf("Dusk hall", "Stay hall"), names(list))

        // Back in the first room: she follows it, so no card comes; she unfollows it, and the list keeps the second.
        screen = enterFromCard(list.requireView(), "Stay hall")
        assertTrue(screen.binding.follow.isSelected)
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        val latest = shadowOf(application).latestPopupWindow
        assertTrue("$latest ${latest?.contentView}", latest === card || latest !is com.sylabex.party.view.FollowPartyCardPopup)
        screen.binding.follow.performClick()
        await { screen.binding.follow.takeIf { !it.isSelected } }
        leave(screen)
        list = followedList()
        assertEquals(listOf("Dusk hall"), names(list))
    }

    /**
     * A new user's on-mic tasks: in the room the bar offers the first task's coins; seated, its timer runs, and when it
     * ends she takes its reward and the reward dialog shows it. The second task comes next: she leaves the mic before
     * its time is up (its timer stops, no reward), sits again and sits it out. Her balance shows both rewards.
     */
    @Test
    fun aNewUserSitsOutHerOnMicTasksAndTakesTheirRewards() {
        val tasks = com.google.gson.JsonParser.parseString("""[{"enum":"mic_1","name":"On the mic for 1 minute","required_process":60,"reward":20},
            {"enum":"mic_2","name":"On the mic for 2 minutes","required_process":120,"reward":50}]""")
        BackendStandIn.get().settings().add("new_user_on_mic_tasks", tasks)
        val screen = enterRoomOf("5585127", "Nia", "Task hall", java.util.concurrent.CopyOnWriteArrayList(), "5585128", "Ora")
        val ora = LoginModel.currentUser
        val b = screen.binding
        fun seat() = (b.avatarLayout.getAvatarView(2) as com.sylabex.party.view.PartyAvatarView)
        fun sit() {
            seat().binding.seatIcon.performClick()
            await { screen.partySession.findMicStatus(ora.virtual_uid) }
            settle()
        }
        fun reward(): com.sylabex.party.dialog.OnMicRewardDialog {
            val dialog = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.OnMicRewardDialog>().singleOrNull()?.takeIf { it.isResumed } }
            settle()
            return dialog
        }
        await { b.onMicTaskCl.takeIf { it.isShown && b.nameText.text.toString() == "20" } }
        assertEquals(" for 1 minute on mic.", b.ratingText.text.toString())
        sit()
        assertTrue(b.onMicTaskProgressCl.isShown)
        shoot(screen.window.decorView, "party-on-mic-task")
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        awaitCalls()
        var shown = reward()
        shoot(shown.requireDialog().window!!.decorView, "party-on-mic-reward")
        val root = shown.requireView()
        assertEquals("On the mic for 1 minute", root.findViewById<TextView>(com.sylabex.ofo.R.id.id_0ed6).text.toString())
        assertEquals("+ 20", root.findViewById<TextView>(com.sylabex.ofo.R.id.id_11d2).text.toString())
        val close = root.findViewById<View>(com.sylabex.ofo.R.id.id_02cd)
        assertTrue(close.isShown && close.width > 0)
        close.performClick()
        await { shown.isAdded.not().takeIf { it } }
        // The second task: she leaves the mic a minute in, and its timer stops with no reward.
        await { b.onMicTaskCl.takeIf { it.isShown && b.nameText.text.toString() == "50" && screen.onMicTimer != null } }
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS)
        seat().binding.avatarView.performClick()
        miniProfile(screen).binding.leaveMic.performClick()
        await { (screen.partySession.findMicStatus(ora.virtual_uid) == null).takeIf { it } }
        settle()
        screen.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        shadowOf(Looper.getMainLooper()).idleFor(121, TimeUnit.SECONDS)
        awaitCalls()
        assertTrue(screen.supportFragmentManager.fragments.none { it is com.sylabex.party.dialog.OnMicRewardDialog })
        assertTrue(!b.onMicTaskProgressCl.isShown && b.nameText.text.toString() == "50")
        sit()
        shadowOf(Looper.getMainLooper()).idleFor(121, TimeUnit.SECONDS)
        awaitCalls()
        shown = reward()
        assertEquals("+ 50", shown.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.id_11d2).text.toString())
        shown.requireView().findViewById<View>(com.sylabex.ofo.R.id.id_02cd).performClick()
        await { shown.isAdded.not().takeIf { it } }
        await { b.onMicTaskCl.takeIf { !it.isShown } }
        // Her balance: the gift panel's coins tapped open the recharge sheet, which reads her account again; closed, the
        // gift panel opened again shows 70.
        fun panel(): com.sylabex.party.gift.PartyGiftDialog {
            b.giftView.performClick()
            settle()
            return screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.gift.PartyGiftDialog>().single { it.isResumed }
        }
        var gifts = panel()
        gifts.binding.tvCoins.performClick()
        val pay = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.bill.PaymentDialog>().singleOrNull()?.takeIf { it.isResumed } }
        awaitCalls()
        pay.dismiss()
        gifts.dismiss()
        settle()
        gifts = panel()
        assertEquals("70", gifts.binding.tvCoins.text.toString())
        shoot(gifts.requireDialog().window!!.decorView, "party-on-mic-reward-balance")
    }

    /** The names the rows under [root] show. */
    private fun names(root: View): List<String> = when {
        root is TextView && root.id == com.sylabex.ofo.R.id.name_text -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { names(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Two members follow a room; its host opens the room's info sheet, which counts two followers; tapped, both show. */
    @Test
    fun theHostSeesWhoFollowsHerRoom() {
        signUp("5547051", "Nia")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Fan hall", "theme_id" to "1")) }.data!!
        for ((phone, name) in listOf("5547052" to "Oda", "5547053" to "Pia")) {
            signUp(phone, name)
            runBlocking { RequestHelper.api.create(PartyApi::class.java).followParty(room.id, "party_room") }
        }
        signUp("5547051", "Nia")
        val screen = enterFromPartyTab("Fan hall")
        screen.binding.roomName.performClick()
        settle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyInfoBottomSheetDialog>().single()
        val profile = await { sheet.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyProfileFragment2>().singleOrNull()?.takeIf { it.view != null } }
        val count = profile.binding.followerAvatars.sectionTitle
        assertEquals(application.getString(com.sylabex.ofo.R.string.party_followers_count, "2"), count.text.toString())
        shoot(sheet.requireDialog().window!!.decorView, "party-info-followers")
        count.performClick()
        val list = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.FollowMemberDialog>().singleOrNull()?.takeIf { it.isResumed } }
        assertEquals(listOf("Oda", "Pia"), await { names(list.requireView()).takeIf { it.size == 2 } })
        settle()
        shoot(list.requireDialog().window!!.decorView, "party-room-followers")
    }

    /** The host taps her room's language on its info sheet: the language sheet lists the languages; Thai, tapped, is the room's. */
    @Test
    fun theHostPicksHerRoomsLanguage() {
        signUp("5547111", "Ada")
        runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Tongue hall", "theme_id" to "1")) }
        val screen = enterFromPartyTab("Tongue hall")
        screen.binding.roomName.performClick()
        settle()
        val info = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyInfoBottomSheetDialog>().single()
        val profile = await { info.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyProfileFragment2>().singleOrNull()?.takeIf { it.view != null } }
        profile.binding.partyLanguage.performClick()
        val sheet = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.login.dialog.SelectLanguageDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        val title = sheet.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.id_0ed6)
        val list = sheet.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.sylabex.ofo.R.id.id_0d13)
        assertTrue(title.isShown && title.text.isNotBlank() && list.isShown && list.top >= title.bottom && list.childCount >= 2)
        shoot(sheet.requireDialog().window!!.decorView, "party-language-sheet")
        (findText(list, com.sylabex.ofo.R.id.name_text, "Thai")!!.parent as View).performClick()
        settle()
        assertEquals("Thai", profile.binding.partyLanguage.text.toString())
        assertTrue(!sheet.isAdded)
    }

    /**
     * The host opens her room's info sheet and taps its theme: the picker lists the themes, with its Feedback on the sheet
     * (its sheet's Submit enabled once something is typed);
     * she picks Games and saves (a blank name refused first by the app). The room hears its new info, and the sheet,
     * opened again, reads Games.
     */
    @Test
    fun theHostSavesANewThemeForHerRoom() {
        signUp("5547071", "Uma")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Theme hall", "theme_id" to "1")) }.data!!
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        listen(room.id, signUp("5547072", "Val").virtual_uid, heard)
        signUp("5547071", "Uma")
        val screen = enterFromPartyTab("Theme hall")
        fun profile(): com.sylabex.party.info.PartyProfileFragment2 {
            screen.binding.roomName.performClick()
            settle()
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyInfoBottomSheetDialog>().single()
            return await { sheet.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyProfileFragment2>().singleOrNull()?.takeIf { it.view != null } }
        }
        val page = profile()
        assertEquals("Chat", page.binding.themeName.text.toString())
        page.binding.themeName.performClick()
        val picker = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.roomtheme.SelectRoomThemeDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        val feedback = picker.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.feedback_btn)
        assertTrue(feedback.isShown && feedback.width > 0 && feedback.text.isNotBlank())
        shoot(picker.requireDialog().window!!.decorView, "party-theme-picker")
        // Its Feedback opens the feedback sheet, whose Submit waits for a word.
        feedback.performClick()
        val sheet = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.roomtheme.RoomThemeFeedbackDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        val submit = sheet.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.id_01b3)
        assertTrue(submit.isShown && !submit.isEnabled)
        sheet.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.id_03f3).text = "A beach theme"
        assertTrue(submit.isEnabled)
        assertEquals("13/100", sheet.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.id_1007).text.toString())
        settle()
        shoot(sheet.requireDialog().window!!.decorView, "party-theme-feedback")
        sheet.dismiss()
        settle()
        (findText(picker.requireView(), com.sylabex.ofo.R.id.audio_text_tv, "Games")!!.parent as View).performClick()
        settle()
        assertEquals("Games", page.binding.themeName.text.toString())

        page.binding.editName.setText("  ")
        page.binding.tvSubmit.performClick()
        settle()
        assertEquals("name can not be empty", (ShadowToast.getLatestToast().view as TextView).text.toString())
        page.binding.editName.setText("Theme hall")
        page.binding.tvSubmit.performClick()
        assertTrue(await { heard.firstOrNull { it.contains("\"change_party_info\"") } }.contains("\"name\":\"Games\""))
        await { screen.partySession.room.themeInfo?.name?.takeIf { it == "Games" } }
        settle()
        val again = profile()
        assertEquals("Games", again.binding.themeName.text.toString())
        shoot((again.parentFragment as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView, "party-info-theme-saved")
    }

    /**
     * A member follows two users, each in her own room, and not a third, in hers: the party tab's follow-into-room
     * entry opens its sheet, whose third tab lists the two rooms, newest first.
     */
    @Test
    fun aMemberFindsTheRoomsOfTheUsersSheFollows() {
        val hosts = listOf("5547061" to "Quin", "5547062" to "Rae", "5547063" to "Sol").map { (phone, name) ->
            val host = signUp(phone, name)
            val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "$name hall", "theme_id" to "1")) }.data!!
            runBlocking { RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to "")) }
            host.user_id
        }
        signUp("5547064", "Tia")
        runBlocking { RequestHelper.api.create(PartyApi::class.java).batchFollow(mapOf("uids" to hosts.take(2), "source" to "profile")) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        closeCheckIn(main)
        val entry = main.findViewById<View>(com.sylabex.ofo.R.id.follow_into_room_entry)
        assertTrue(entry.isShown && entry.width > 0)
        shoot(main.window.decorView, "party-follow-into-room-entry")
        entry.performClick()
        settle()
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.PartyMicSettingDialog>().single()
        sheet.binding.avatarImageView.performClick()
        settle()
        val page = await { sheet.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.FollowIntoRoomDialogSubFragment>().singleOrNull { it.tabIndex == 2 }?.view }
        assertEquals(listOf("Rae hall", "Quin hall"), await { names(page).takeIf { it.isNotEmpty() } })
        settle()
        shoot(sheet.requireDialog().window!!.decorView, "party-follow-into-room")
    }

    /**
     * From the room's tools menu a member turns the sound effects on: the room's panel shows the server's two effects;
     * turned off again, the panel goes and the app says the effects are paused.
     */
    @Test
    fun aMemberTurnsTheRoomSoundEffectsOnAndOff() {
        val screen = enterRoomOf("5547011", "Ria", "Echo hall", java.util.concurrent.CopyOnWriteArrayList(), "5547012", "Tom")
        fun tapTool(name: String) = tapTool(screen, name)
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

    /**
     * The host launches a poll from the room's tools menu (Voting, by option): with one of its two options empty the app
     * refuses it; with both filled it starts, its entry shows in the room and the room hears it. The host votes for the
     * first option; a member who enters later finds the poll's entry, votes for the second, and sees one vote on each.
     */
    @Test
    fun theHostLaunchesAPollAndAMemberVotes() {
        val hal = signUp("5547021", "Hal")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Poll hall", "theme_id" to "1")) }.data!!
        val ida = signUp("5547022", "Ida")
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        runBlocking { RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to "")) }
        listen(room.id, ida.virtual_uid, heard)
        signUp("5547021", "Hal")
        var screen = enterFromPartyTab("Poll hall")

        tapTool(screen, "Voting")
        val type = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteTypeDialog>().singleOrNull()?.takeIf { it.isResumed } }
        shoot(type.requireDialog().window!!.decorView, "party-vote-type")
        type.binding.avatarView.performClick()
        val create = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteByOptionDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        create.binding.iconJ.setText("Dinner tonight?")
        fun option(i: Int) = create.binding.iconG.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<android.widget.EditText>(2131362850)
        option(0).setText("Pizza")
        settle()
        shoot(create.requireDialog().window!!.decorView, "party-vote-create")
        // One option left empty: the app refuses and the sheet stays.
        create.binding.titleText.performClick()
        settle()
        assertEquals(create.getString(2131887805), (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertTrue(create.isAdded)
        option(1).setText("Sushi")
        create.binding.titleText.performClick()
        await { create.isAdded.not().takeIf { it } }
        val entry = await { runCatching { screen.binding.funcContainer.partyVoteEntryView }.getOrNull()?.takeIf { it.isShown } }
        settle()
        shoot(screen.window.decorView, "party-vote-room")
        assertTrue(heard.any { it.contains("\"launch_poll\"") && it.contains("Dinner tonight?") })

        fun voteFor(screen: PartyChatActivity, entry: View, choice: Int): com.sylabex.party.vote.PartyVoteForDialog {
            entry.performClick()
            val vote = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteForDialog>().singleOrNull()?.takeIf { it.isResumed } }
            settle()
            vote.binding.subtitleView.findViewHolderForAdapterPosition(choice)!!.itemView.performClick()
            vote.binding.footerView.performClick()
            await { vote.voteInfo.takeIf { it.has_polled } }
            settle()
            return vote
        }
        val own = voteFor(screen, entry, 0)
        assertEquals(listOf(1, 0), own.voteInfo.options.map { it.option_num })
        own.dismiss()
        screen.finish()
        settle()
        PartyModel.getInstance().clearSession()

        // A member enters later: the room's ongoing poll shows its entry; she votes for the second option.
        signUp("5547022", "Ida")
        screen = enterFromPartyTab("Poll hall")
        val hers = voteFor(screen, await { runCatching { screen.binding.funcContainer.partyVoteEntryView }.getOrNull()?.takeIf { it.isShown } }, 1)
        shoot(hers.requireDialog().window!!.decorView, "party-vote-for")
        assertEquals("Vote successful", (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(listOf(1, 1), hers.voteInfo.options.map { it.option_num })
        assertEquals(listOf(1), hers.voteInfo.polled_indexes)
        // Hal ends it early from his phone: her room's chat says so, and its "View results" shows one vote on each.
        hers.dismiss()
        val end = java.net.URL(System.getProperty(BackendStandIn.SETTING) + "api/sns/v1/ofo/party_poll/update_poll?sid=" + hal.session).openConnection() as java.net.HttpURLConnection
        end.requestMethod = "POST"
        end.doOutput = true
        end.outputStream.use { it.write("""{"poll_id":"${hers.voteInfo.poll_id}","action":"early_end"}""".toByteArray()) }
        end.inputStream.close()
        var results = await { findText(screen.window.decorView, com.sylabex.ofo.R.id.tvTag, "View results") }
        while (!results.hasOnClickListeners()) results = results.parent as View
        results.performClick()
        val result = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteResultDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        shoot(result.requireDialog().window!!.decorView, "party-vote-result")
        assertEquals(listOf("Pizza", "Sushi"), (0..1).map { result.binding.recyclerView.getChildAt(it).findViewById<TextView>(2131365981).text.toString() })
    }

    /**
     * The host sets her poll's own duration from its last row: the duration sheet over its wheels, cancelled once, then
     * confirmed at the wheels' 15:00, which the durations list then shows. She starts the poll and, from its vote sheet,
     * opens its stop sheet (End voting, Close voting) and ends it; once asked, the room hears the end.
     */
    @Test
    fun theHostTimesHerPollAndEndsItFromItsStopSheet() {
        signUp("5581001", "Hal")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Timed poll hall", "theme_id" to "1")) }.data!!
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        listen(room.id, signUp("5581002", "Ida").virtual_uid, heard)
        signUp("5581001", "Hal")
        val screen = enterFromPartyTab("Timed poll hall")
        tapTool(screen, "Voting")
        await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteTypeDialog>().singleOrNull()?.takeIf { it.isResumed } }.binding.avatarView.performClick()
        val create = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteByOptionDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        create.binding.iconJ.setText("Film tonight?")
        for ((i, option) in listOf("Yes", "No").withIndex()) create.binding.iconG.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<android.widget.EditText>(2131362850).setText(option)
        // A third option from the add row below them.
        create.binding.iconG.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(2131362321).performClick()
        settle()
        create.binding.iconG.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.widget.EditText>(2131362850).setText("Maybe")
        val durations = create.binding.coverImage as androidx.recyclerview.widget.RecyclerView
        fun own(): com.sylabex.party.vote.PartyVoteTimeDialog {
            durations.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
            settle()
            return await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteTimeDialog>().singleOrNull()?.takeIf { it.isResumed } }
        }
        var sheet = own()
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss()
        settle()
        shoot(sheet.requireDialog().window!!.decorView, "party-vote-own-duration")
        sheet.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.id_0f57).performClick()
        await { sheet.isAdded.not().takeIf { it } }
        assertEquals(listOf("3 mins", "5 mins", "10 mins", "Other"), (durations.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data)
        sheet = own()
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        sheet.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.id_0f80).performClick()
        await { sheet.isAdded.not().takeIf { it } }
        assertEquals("15:00", (durations.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data[3])
        create.binding.titleText.performClick()
        await { create.isAdded.not().takeIf { it } }

        val entry = await { runCatching { screen.binding.funcContainer.partyVoteEntryView }.getOrNull()?.takeIf { it.isShown } }
        entry.performClick()
        val vote = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteForDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        assertEquals(listOf("Yes", "No", "Maybe"), vote.voteInfo.options.map { it.option_name })
        vote.binding.extraView.performClick()
        val stop = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteStopDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        shoot(stop.requireDialog().window!!.decorView, "party-vote-stop")
        for (row in listOf(com.sylabex.ofo.R.id.id_022f, com.sylabex.ofo.R.id.id_0245)) {
            val v = stop.requireView().findViewById<View>(row)
            assertTrue(v.isShown && v.width > 0 && v.height > 0)
        }
        stop.requireView().findViewById<View>(com.sylabex.ofo.R.id.id_022f).performClick()
        val ask = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().singleOrNull()?.takeIf { it.isResumed } }
        ask.binding.titleText.performClick()
        await { stop.isAdded.not().takeIf { it } }
        await { heard.firstOrNull { it.contains("\"end_poll\"") } }
    }

    /**
     * The host closes her room's poll from its entry (the stop sheet's Close, confirmed): the room hears the poll
     * concluded, its tip joins her chat's messages and the entry goes. A poll whose time ran out is refused and the sheet stays.
     */
    @Test
    fun theHostClosesAPollAndTheRoomIsTold() {
        signUp("5547023", "Hal")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Close hall", "theme_id" to "1")) }.data!!
        val ida = signUp("5547024", "Ida")
        runBlocking { RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to "")) }
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        listen(room.id, ida.virtual_uid, heard)
        signUp("5547023", "Hal")
        fun launch(name: String, seconds: Long) = runBlocking {
            RequestHelper.api.create(PartyApi::class.java).launchPoll(mapOf("party_id" to room.id, "poll_name" to name, "poll_type" to "poll_option",
                "options" to listOf("Tea", "Coffee"), "is_single" to true, "duration" to seconds))
        }
        /** From the poll's entry: its sheet, whose stop opens the stop sheet; after [wait] ms its Close, confirmed. */
        fun close(screen: PartyChatActivity, entry: View, wait: Long): com.sylabex.party.vote.PartyVoteStopDialog {
            entry.performClick()
            val vote = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteForDialog>().singleOrNull()?.takeIf { it.isResumed } }
            settle()
            vote.binding.extraView.performClick()
            val stop = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteStopDialog>().singleOrNull()?.takeIf { it.isResumed } }
            settle()
            Thread.sleep(wait)
            stop.requireView().findViewById<View>(2131362373).performClick()
            settle()
            screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().single().binding.titleText.performClick()
            settle()
            return stop
        }
        val screen = enterFromPartyTab("Close hall")
        launch("Tea or coffee?", 300)
        val entry = await { runCatching { screen.binding.funcContainer.partyVoteEntryView }.getOrNull()?.takeIf { it.isShown } }
        close(screen, entry, 0)
        await { heard.firstOrNull { it.contains("\"conclude_poll\"") } }
        await { screen.partySession.chatManager.recentMessages.firstOrNull { it.type == "conclude_poll" } }
        await { if (entry.isShown) null else true }
        settle()
        shoot(screen.window.decorView, "party-vote-closed")

        // A short poll's time runs out while she closes it: the server refuses, and the sheet stays with its word.
        launch("Over soon?", 3)
        await { entry.takeIf { it.isShown } }
        val late = close(screen, entry, 3500)
        assertEquals("The poll has ended", (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertTrue(late.isAdded)
    }

    /**
     * The host starts the room's charisma counter from the tools menu (5 minutes; its ? mark shows the rules); a second
     * start is refused. Two gifts
     * she sends from the gift panel to the seated member count on that seat; she stops the counter from its entry's list
     * (confirmed), and the ranking shows. The member's phone hears the counter start and stop.
     */
    @Test
    fun theHostCountsCharismaWhileGiftsAreSent() {
        val hal = signUp("5547031", "Hal")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Charm hall", "theme_id" to "1")) }.data!!
        val ida = signUp("5547032", "Ida")
        runBlocking {
            val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
            seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "1", "action_type" to "1", "is_force" to "0"))
        }
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        listen(room.id, ida.virtual_uid, heard)
        signUp("5547031", "Hal")
        BackendStandIn.get().credit(hal.user_id, 1000)
        val screen = enterFromPartyTab("Charm hall")
        fun startDialog(): com.sylabex.party.charmcount.StartCharismaCounterDialog {
            tapTool(screen, "Charisma Counter")
            return await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.charmcount.StartCharismaCounterDialog>().singleOrNull()?.takeIf { it.isResumed } }
        }
        val start = startDialog()
        settle()
        // Its ? mark opens the counter's rules.
        start.requireView().findViewById<View>(com.sylabex.ofo.R.id.charisma_info).performClick()
        val rules = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.charmcount.CharismaCounterInfoView>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        shoot(rules.requireDialog().window!!.decorView, "party-charisma-rules")
        assertTrue(rules.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.id_1076).let { it.isShown && it.text.isNotBlank() })
        rules.dismiss()
        settle()
        val times = start.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.sylabex.ofo.R.id.charisma_time_list)
        times.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shoot(start.requireDialog().window!!.decorView, "party-charisma-start")
        start.requireView().findViewById<View>(com.sylabex.ofo.R.id.charisma_start).performClick()
        await { start.isAdded.not().takeIf { it } }
        val entry = await { runCatching { screen.binding.funcContainer.partyCharismaCounterEntryView }.getOrNull()?.takeIf { it.isShown } }
        assertTrue(await { heard.firstOrNull { it.contains("\"switch_calculator\"") } }.contains("\"switch\":1"))
        // Started again while it runs: the server refuses and the sheet stays.
        val again = startDialog()
        again.requireView().findViewById<View>(com.sylabex.ofo.R.id.charisma_start).performClick()
        settle()
        assertEquals("The charisma counter is already on", (ShadowToast.getLatestToast().view as TextView).text.toString())
        again.dismiss()
        settle()

        screen.binding.giftView.performClick()
        settle()
        val panel = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.gift.PartyGiftDialog>().single()
        val window = panel.dialog!!.window!!.decorView as ViewGroup
        repeat(3) { window.getChildAt(window.childCount - 1).takeIf { it is com.sylabex.ofo.business.chat.views.MaskView }?.performClick(); settle() }
        assertEquals(listOf("Ida"), panel.giftSendTargetAdapter.getSelectedUsers().map { it.nickname })
        val grid = (panel.getCurrentFragment() as com.sylabex.party.gift.fragments.BaseGiftListFragment).binding.footerView as androidx.recyclerview.widget.RecyclerView
        for (cell in listOf(0, 1)) {
            await { grid.getChildAt(cell) }.performClick()
            panel.binding.btnSend.performClick()
            settle()
        }
        panel.dismiss()
        val seat = screen.binding.avatarLayout.getAvatarView(1) as com.sylabex.party.view.PartyAvatarView
        val counter = seat.binding.charmCounter.root as com.sylabex.party.charmcount.CharismaCounterAvatarValueView
        await { counter.takeIf { it.isShown && PartyModel.getInstance().currentSession!!.chatManager.micStatuses[1]!!.calculator_score == 60L } }
        settle()
        shoot(screen.window.decorView, "party-charisma-room")
        // The seat's count, tapped: who gave to her, the host first with her 60.
        counter.performClick()
        val given = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.charmcount.CharismaCounterContributionDialog>().singleOrNull()?.takeIf { it.isResumed && it.adapter.data.isNotEmpty() } }
        settle()
        shoot(given.requireDialog().window!!.decorView, "party-charisma-contributors")
        assertEquals("Ida", given.binding.name.text.toString())
        assertEquals(listOf("Hal" to 60), given.adapter.data.map { (it as com.sylabex.party.message.handler.CharismaCounterRankInfo).let { r -> r.user_info.nickname to r.score } })
        assertTrue(given.binding.listView.recyclerView.getChildAt(0).isShown)
        given.dismiss()
        settle()

        // She stops it from the counter's list: the ranking shows the member first.
        entry.performClick()
        val list = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.charmcount.CharismaCounterListDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        shoot(list.requireDialog().window!!.decorView, "party-charisma-list")
        list.requireView().findViewById<View>(2131366008).performClick()
        settle()
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().single()
        confirm.binding.labelText.performClick()
        val result = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.charmcount.CharismaCounterResultDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        shoot(result.requireDialog().window!!.decorView, "party-charisma-result")
        val ranks = result.items!!.map { it as com.sylabex.party.message.handler.CharismaCounterRankInfo }
        assertEquals(listOf("Ida" to 60), ranks.map { it.user_info.nickname to it.score })
        assertTrue(heard.last { it.contains("\"switch_calculator\"") }.contains("\"switch\":0"))
        assertTrue(!PartyModel.getInstance().currentSession!!.room.ext_info.show_calculator)
    }

    /**
     * Gifts raise the sender's wealth level and the receiver's charisma level: four crowns from the host's gift panel to
     * the seated member reach the first level of each. The host's screen shows her level-up sheet and the room's chat
     * says so; the member's phone hears hers. A rose after them raises no level: no second sheet.
     */
    @Test
    fun giftsRaiseTheSendersWealthAndTheReceiversCharisma() {
        val hal = signUp("5547035", "Hal")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Level hall", "theme_id" to "1")) }.data!!
        val ida = signUp("5547036", "Ida")
        runBlocking {
            val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
            seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "1", "action_type" to "1", "is_force" to "0"))
        }
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        listen(room.id, ida.virtual_uid, heard)
        signUp("5547035", "Hal")
        BackendStandIn.get().credit(hal.user_id, 2010)
        val screen = enterFromPartyTab("Level hall")
        screen.binding.giftView.performClick()
        settle()
        val panel = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.gift.PartyGiftDialog>().single()
        val window = panel.dialog!!.window!!.decorView as ViewGroup
        repeat(3) { window.getChildAt(window.childCount - 1).takeIf { it is com.sylabex.ofo.business.chat.views.MaskView }?.performClick(); settle() }
        assertEquals(listOf("Ida"), panel.giftSendTargetAdapter.getSelectedUsers().map { it.nickname })
        val grid = (panel.getCurrentFragment() as com.sylabex.party.gift.fragments.BaseGiftListFragment).binding.footerView as androidx.recyclerview.widget.RecyclerView
        fun sheets() = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.LevelUpDialog>()
        await { grid.getChildAt(2) }.performClick()
        repeat(4) {
            assertTrue(sheets().isEmpty())
            panel.binding.btnSend.performClick()
            if (it < 3) settle()
        }
        // (The sheet closes itself after 5.5 s.)
        val sheet = await { sheets().singleOrNull()?.takeIf { it.isResumed && it.dialog != null } }
        shoot(sheet.requireDialog().window!!.decorView, "party-level-up")
        assertEquals("wealth_level_up", sheet.requireArguments().getString("type"))
        assertTrue(await { heard.firstOrNull { it.contains("\"charisma_level_up\"") } }.contains("Ida reached charisma level 1"))
        await { screen.partySession.chatManager.recentMessages.firstOrNull { (it.what as? com.sylabex.party.entity.CompatViewMessage)?.content == "Hal reached wealth level 1" } }
        sheet.dismiss()
        settle()
        await { grid.getChildAt(0) }.performClick()
        panel.binding.btnSend.performClick()
        settle()
        assertTrue(sheets().isEmpty())
        panel.dismiss()
        settle()
        shoot(screen.window.decorView, "party-level-up-room")
    }

    /**
     * In a room a member taps a suit's gift in the gift panel, and its banner opens the suit panel on that suit: two
     * suits, and the pieces of each, gone through with the arrows. The dearer suit is refused for too few coins (the
     * recharge offer); she picks the other, confirms sending it to the seated host and it is sent: the host obtains it,
     * and the room hears so (the suit_bonus banner and its chat row).
     */
    @Test
    fun aMemberOpensTheSuitPanelFromASuitGiftsBannerAndSendsASuit() {
        val uma = signUp("5547301", "Uma")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Suit hall", "theme_id" to "1")) }.data!!
        runBlocking {
            val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
            seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "1", "action_type" to "1", "is_force" to "0"))
        }
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        listen(room.id, uma.virtual_uid, heard)
        val vic = signUp("5547302", "Vic")
        BackendStandIn.get().credit(vic.user_id, 400)
        val screen = enterFromPartyTab("Suit hall")
        screen.binding.giftView.performClick()
        settle()
        val panel = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.gift.PartyGiftDialog>().single()
        val window = panel.dialog!!.window!!.decorView as ViewGroup
        repeat(3) { window.getChildAt(window.childCount - 1).takeIf { it is com.sylabex.ofo.business.chat.views.MaskView }?.performClick(); settle() }
        val grid = (panel.getCurrentFragment() as com.sylabex.party.gift.fragments.BaseGiftListFragment).binding.footerView as androidx.recyclerview.widget.RecyclerView
        // The Moon Dancer, the last gift: its banner says it is a suit's.
        await { grid.getChildAt(5) }.performClick()
        settle()
        assertTrue(panel.binding.ivBanner.isShown)
        shoot(window, "party-suit-gift-banner")
        panel.binding.ivBanner.performClick()
        settle()
        val suits = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.gift.suit.PartySendSuitDialog>().singleOrNull()?.takeIf { it.isResumed && it.suitGifts.isNotEmpty() } }
        settle()
        assertEquals(listOf("Star Knight", "Moon Dancer"), suits.suitGifts.map { it.gift_animation?.name })
        assertEquals("suit_moon", suits.selectedSuitGift?.suit_id)
        assertEquals("500 coins", suits.binding.tvPrice.text.toString())
        assertEquals(listOf("Gift Effect", "Giveaway", "Chat Bubble", "Nickname Color-change"), suits.rightsList.map { it.rightsName })
        assertEquals(listOf("Uma"), suits.giftSendTargetAdapter.data.map { (it as com.sylabex.ofo.business.login.entity.UserInfo).nickname })
        val sheet = suits.requireDialog().window!!.decorView
        shoot(sheet, "party-suit-panel")
        // Too few coins for it: the recharge offer, nothing to confirm.
        suits.binding.clSend.performClick()
        settle()
        assertEquals(application.getString(com.sylabex.ofo.R.string.no_enough_coin), ShadowToast.getTextOfLatestToast()?.toString() ?: (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertTrue(screen.supportFragmentManager.fragments.none { it is com.sylabex.party.gift.suit.PartySendSuitConfirmDialog })
        screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.bill.PaymentDialog>().forEach { it.dismissAllowingStateLoss() }
        settle()
        // The other suit's page tapped: the Star Knight and its pieces, gone through with the arrows.
        var page: View = await { views.Router2.allViews(suits.binding.bannerSuit).firstOrNull { it is TextView && it.text.toString() == "Star Knight" && it.isShown } }
        while ((page.parent as View) !is androidx.recyclerview.widget.RecyclerView) page = page.parent as View
        page.performClick()
        settle()
        assertEquals("suit_knight", suits.selectedSuitGift?.suit_id)
        assertEquals("300 coins", suits.binding.tvPrice.text.toString())
        assertEquals(listOf("Gift Effect", "Profile Costume", "Entrance Effect", "Giveaway", "Chat Bubble", "Gift Banner", "Nickname Color-change", "Coins Rain", "Charisma Acceleration", "Wealth Acceleration"), suits.rightsList.map { it.rightsName })
        suits.binding.ivNext.performClick()
        settle()
        assertEquals("Profile Costume", suits.binding.tvRightsName.text.toString())
        suits.binding.ivPrevious.performClick()
        suits.binding.ivPrevious.performClick()
        settle()
        assertEquals("Wealth Acceleration", suits.binding.tvRightsName.text.toString())
        shoot(sheet, "party-suit-panel-pieces")
        suits.binding.clSend.performClick()
        val confirm = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.gift.suit.PartySendSuitConfirmDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        assertEquals("Sure to send Star Knight to Uma", (confirm.binding.countView as TextView).text.toString())
        val decor = confirm.requireDialog().window!!.decorView
        shoot(decor, "party-suit-confirm")
        // Its Send: shown, worded and inside the dialog's window.
        val send = confirm.binding.titleView as TextView
        val at = IntArray(2).also { send.getLocationInWindow(it) }
        assertTrue(send.isShown && send.width > 0 && send.text.toString() == "Send" && at[1] + send.height <= decor.height)
        send.performClick()
        await { screen.supportFragmentManager.fragments.none { it is com.sylabex.party.gift.suit.PartySendSuitDialog || it is com.sylabex.party.gift.suit.PartySendSuitConfirmDialog }.takeIf { it } }
        assertEquals(100L, runBlocking { RequestHelper.api.create(com.sylabex.bill.VirtualAccountApi::class.java).getAccountInfo() }.data!!.coins)
        val told = await { heard.firstOrNull { it.contains("\"suit_bonus\"") } }
        assertTrue(told, told.contains("\"nickname\":\"Uma\"") && told.contains("\"name\":\"Star Knight\""))
        await { screen.partySession.chatManager.recentMessages.firstOrNull { it.type == "suit_bonus" } }
        panel.dismissAllowingStateLoss()
        settle()
        shoot(screen.window.decorView, "party-suit-bonus-room")
    }

    /**
     * The host invites a member of her room to the mic (the server takes her invitation, her phone tells the member):
     * the member's screen asks her. Asked onto the host's own seat, her yes is refused by the app; asked onto any seat
     * while the app is in the background, the invitation's notification opens the room, her yes seats her on the first
     * free one and she speaks, and the host's phone hears her answer.
     */
    @Test
    fun anInvitedMemberTakesASeat() {
        val host = signUp("5547091", "Xia")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Mic hall", "theme_id" to "1")) }.data!!
        val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
        runBlocking { seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to "")) }
        runBlocking { seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "0", "action_type" to "1", "is_force" to "0")) }
        val member = signUp("5547092", "Yan")
        runBlocking { seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to "")) }
        phoneSignIn("5547091")
        runBlocking { seats.chatInviteToMic(mapOf("party_id" to room.id, "other_id" to member.virtual_uid)) }
        phoneSignIn("5547092")
        val screen = enterFromPartyTab("Mic hall")

        // The host's phone: it sends the invitation to the member and hears her answer.
        val answers = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()
        val phone = io.agora.rtm.RtmClient.createInstance(application, "app", object : io.agora.rtm.RtmClientListener {
            override fun onConnectionStateChanged(state: Int, reason: Int) {}
            override fun onMessageReceived(message: io.agora.rtm.RtmMessage, peerId: String) {
                answers.add(com.sylabex.party.entity.ChatMessage.getBody(message) ?: emptyMap())
            }
            override fun onTokenExpired() {}
            override fun onPeersOnlineStatusChanged(status: MutableMap<String, Int>) {}
        })
        phone.login("", host.virtual_uid, null)
        fun invite(replace: String): com.sylabex.party.actions.BeInvitedDialog {
            val message = phone.createMessage("party_chat_invite_member")
            message.rawMessage = app.util.ToastAndJsonUtils.gzip("""{"from":"Xia","replace":${org.json.JSONObject.quote(replace)},"source":"party","chatroom":"${room.id}"}""")
            phone.sendMessageToPeer(member.virtual_uid, message, io.agora.rtm.SendMessageOptions(), null)
            val asked = await { screen.supportFragmentManager.findFragmentByTag("BeInvitedDialog") as? com.sylabex.party.actions.BeInvitedDialog }
            settle()
            return asked
        }

        var asked = invite("""{"index":0}""")
        shoot(asked.requireDialog().window!!.decorView, "party-mic-invitation")
        asked.binding.labelText.performClick()
        settle()
        assertEquals(application.getString(2131888892), (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(-1, screen.partySession.findMicIndex(member.virtual_uid))

        // With the app in the background the invitation comes as Xia's notification; its tap opens the room, which asks
        // her: her yes seats her on the first free seat and she speaks.
        com.sylabex.OfoApp.enabled = false
        val message = phone.createMessage("party_chat_invite_member")
        val from = org.json.JSONObject(mapOf("virtual_uid" to host.virtual_uid, "nickname" to "Xia")).toString()
        message.rawMessage = app.util.ToastAndJsonUtils.gzip("""{"from":"Xia","replace":"","source":"party","chatroom":"${room.id}","param_from_info":${org.json.JSONObject.quote(from)}}""")
        phone.sendMessageToPeer(member.virtual_uid, message, io.agora.rtm.SendMessageOptions(), null)
        val notices = shadowOf(application.getSystemService(android.app.NotificationManager::class.java))
        val notice = await { notices.allNotifications.singleOrNull { it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString() == "Xia" } }
        com.sylabex.OfoApp.enabled = true
        shadowOf(application).clearNextStartedActivities()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(notice.contentIntent).savedIntent).setup()
        settle()
        val again = Robolectric.buildActivity(PartyChatActivity::class.java, await { shadowOf(application).nextStartedActivity }).setup().get()
        settle()
        asked = await { again.supportFragmentManager.findFragmentByTag("BeInvitedDialog") as? com.sylabex.party.actions.BeInvitedDialog }
        asked.binding.labelText.performClick()
        await { again.partySession.findMicIndex(member.virtual_uid).takeIf { it == 1 } }
        assertEquals(1, again.partySession.audioManager.clientRole)
        await { answers.lastOrNull()?.takeIf { it["receive"] == "true" } }
        phone.logout(null)
        settle()
        shoot(again.window.decorView, "party-mic-invitation-seated")
        // The room's member sheet, opened by a member: one tab, its title set by the tab mediator.
        again.binding.iconB.performClick()
        settle()
        val members = again.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.member.MemberTabsDialog>().single()
        val tabs = members.binding.footerView as com.google.android.material.tabs.TabLayout
        assertEquals(listOf(application.getString(2131887527)), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        shoot(members.requireDialog().window!!.decorView, "party-member-sheet")
    }

    /**
     * A follower of a room whose host recalls the room's followers gets the push on her main screen: the room's banner
     * waits above the screen's top, slides in a second later and goes up again five seconds after.
     */
    @Test
    fun aRecalledFollowerSeesTheRoomsBannerComeAndGo() {
        signUp("5547093", "Zoe")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        Robolectric.buildService(com.sylabex.ofo.business.push.OfoFirebaseService::class.java).create().get().onMessageReceived(
            com.google.firebase.messaging.RemoteMessage(mapOf("type" to "party_recall_follower", "route" to "ofo://ofoproject/party/room?party_id=500001"),
                com.google.firebase.messaging.RemoteMessage.Notification("Dusk hall", "Come back", android.net.Uri.parse("https://img.example/cover.png"))))
        val banner = await { views.Router2.allViews(main.window.decorView).filterIsInstance<com.sylabex.party.view.FcmFloatView>().singleOrNull() }
        val top = banner.binding.root
        assertEquals(-1f * kotlin.jvm.internal.s_2.h(80f), top.translationY)
        shadowOf(Looper.getMainLooper()).idleFor(1400, TimeUnit.MILLISECONDS)
        assertEquals(1f * kotlin.jvm.internal.s_2.h(50f), top.translationY)
        shoot(main.window.decorView, "party-recall-banner")
        shadowOf(Looper.getMainLooper()).idleFor(5400, TimeUnit.MILLISECONDS)
        assertEquals(-1f * (kotlin.jvm.internal.s_2.h(80f) + kotlin.jvm.internal.s_2.h(50f)), top.translationY)
    }

    /**
     * A recalled follower's rooms banner goes after its five seconds; a second recall then brings a new banner, which
     * slides in as the first did.
     */
    @Test
    fun aSecondRecallBringsANewBannerAfterTheFirstWent() {
        signUp("5547193", "Zoe")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        fun recall() = Robolectric.buildService(com.sylabex.ofo.business.push.OfoFirebaseService::class.java).create().get().onMessageReceived(
            com.google.firebase.messaging.RemoteMessage(mapOf("type" to "party_recall_follower", "route" to "ofo://ofoproject/party/room?party_id=500001"),
                com.google.firebase.messaging.RemoteMessage.Notification("Dusk hall", "Come back", android.net.Uri.parse("https://img.example/cover.png"))))
        fun banners() = views.Router2.allViews(main.window.decorView).filterIsInstance<com.sylabex.party.view.FcmFloatView>()
        recall()
        val first = await { banners().singleOrNull() }
        shadowOf(Looper.getMainLooper()).idleFor(7000, TimeUnit.MILLISECONDS)
        assertTrue(banners().none())
        recall()
        val second = await { banners().singleOrNull() }
        assertTrue(second !== first)
        shadowOf(Looper.getMainLooper()).idleFor(1400, TimeUnit.MILLISECONDS)
        assertEquals(1f * kotlin.jvm.internal.s_2.h(50f), second.binding.root.translationY)
    }

    /**
     * The host invites a member of her room into its member group from her member-group page: the member's screen asks
     * her. She declines the first invitation; she confirms the second, becomes a member, the member tasks open on her
     * screen and the room's chat shows her group task row.
     */
    @Test
    fun aMemberInvitedIntoTheMemberGroupJoinsIt() {
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        val screen = enterRoomOf("5547094", "Ada", "Club hall", heard, "5547095", "Bea")
        fun ask(): com.sylabex.ofo.business.components.ConfirmDialog {
            BackendStandIn.get().inviteToMemberGroup(screen.partyRoom.id, screen.partyRoom.host.user_id, LoginModel.currentUser.user_id)
            val asked = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().singleOrNull()?.takeIf { it.isResumed } }
            settle()
            return asked
        }
        ask().binding.titleText.performClick()
        settle()
        assertTrue(!screen.partySession.room.in_group)
        val asked = ask()
        shoot(asked.requireDialog().window!!.decorView, "party-member-group-invitation")
        // On a phone the start makes the Flutter engines once the ads SDK is up, which needs Play services this host lacks.
        if (com.sylabex.multiple.flutter.FlutterHelper.engineGroup == null) com.sylabex.multiple.flutter.FlutterHelper.initWithGroupEngines(application)
        asked.binding.labelText.performClick()
        val tasks = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.multiple.flutter.CustomFlutterDialogFragment>().singleOrNull() }
        assertTrue(tasks.requireArguments().getString("route")!!.contains("/member-group-tasks"))
        assertTrue(screen.partySession.room.in_group)
        await { screen.partySession.chatManager.recentMessages.firstOrNull { it.type == "party_complete_member_group_task" } }
        assertTrue(heard.any { it.contains("\"be_group_member\"") })
        tasks.dismiss()
        settle()
        shoot(screen.window.decorView, "party-member-group-joined")
    }

    /** The host's screen: a member she invited into the room's member group declines it on her phone, and the host is told her name. */
    @Test
    fun theHostHearsAMemberDeclineHerMemberGroupInvitation() {
        val host = signUp("5547098", "Ada")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Guild hall", "theme_id" to "1")) }.data!!
        val bea = signUp("5547099", "Bea")
        signUp("5547098", "Ada")
        val screen = enterFromPartyTab("Guild hall")
        BackendStandIn.get().inviteToMemberGroup(room.id, host.user_id, bea.user_id)
        ShadowToast.reset()
        val no = java.net.URL(System.getProperty(BackendStandIn.SETTING) + "api/sns/v1/ofo/member_group/reject_join_group?party_id=${room.id}&sid=" + bea.session).openConnection() as java.net.HttpURLConnection
        no.inputStream.close()
        val told = await { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() }
        assertEquals(screen.getString(2131887617, "Bea"), told)
        val toast = ShadowToast.getLatestToast().view!!
        toast.measure(View.MeasureSpec.makeMeasureSpec(screen.window.decorView.width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        toast.layout(0, 0, toast.measuredWidth, toast.measuredHeight)
        shoot(toast, "party-member-group-declined")
    }

    /**
     * The host changes her room's mode twice from the room mode sheet: Mode 5 (fifteen seats) shows fifteen seats on her
     * screen and the member's phone hears it; Mode 1 (five seats) takes the member on the eighth seat off it.
     */
    @Test
    fun aNewRoomModeResizesTheSeatsOnEveryPhone() {
        signUp("5582001", "Ona")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Mode hall", "theme_id" to "1")) }.data!!
        val kim = signUp("5582002", "Kim")
        runBlocking {
            val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
            seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "7", "action_type" to "1", "is_force" to "0"))
        }
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        listen(room.id, kim.virtual_uid, heard)
        signUp("5582001", "Ona")
        val screen = enterFromPartyTab("Mode hall")
        fun sheet(): com.sylabex.party.dialog.PartyRoomModeBottomDialogV2 {
            screen.binding.avatarLayout.performClick()
            shadowOf(application).latestPopupWindow!!.contentView.findViewById<View>(com.sylabex.ofo.R.id.roomMode).performClick()
            return await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.PartyRoomModeBottomDialogV2>().singleOrNull()?.takeIf { it.isResumed } }.also { settle() }
        }
        fun change(name: String, mode: Int, seats: Int) {
            val sheet = sheet()
            val index = sheet.roomModeAdapter.data.indexOfFirst { it.showText == name }
            sheet.binding.listView.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            settle()
            shoot(sheet.requireDialog().window!!.decorView, "party-room-mode-$mode")
            sheet.binding.titleText.performClick()
            val confirm = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().singleOrNull()?.takeIf { it.isResumed } }
            confirm.binding.labelText.performClick()
            await { sheet.isAdded.not().takeIf { it } }
            assertEquals(mode, screen.partySession.room.room_mode)
            await { screen.binding.avatarLayout.avatarViews.size.takeIf { it == seats } }
            await { heard.lastOrNull { it.contains("\"change_room_mode\"") }?.takeIf { it.contains("\"room_mode\":$mode") } }
        }

        change("Mode 5", 4, 15)
        assertEquals(kim.virtual_uid, screen.partySession.chatManager.micStatuses[7]?.userInfo?.virtual_uid)
        settle()
        shoot(screen.window.decorView, "party-room-mode-15-seats")
        change("Mode 1", 5, 5)
        await { heard.lastOrNull { it.contains("\"mic_info\"") }?.takeIf { !it.contains(kim.virtual_uid) } }
        assertEquals(null, screen.partySession.findMicStatus(kim.virtual_uid))
        settle()
        shoot(screen.window.decorView, "party-room-mode-5-seats")
    }

    /**
     * A member away from the party tab gets its red point back when a room she follows has people in it: none while the
     * only room she follows is empty; after she follows a busy room from inside it and leaves it, the point shows on the
     * tab once the tab's countdown ends.
     */
    @Test
    fun aFollowedRoomWithPeopleInItPutsTheRedPointOnThePartyTab() {
        signUp("5582003", "Pia")
        val empty = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Quiet hall", "theme_id" to "1")) }.data!!
        signUp("5582004", "Rex")
        val busy = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Busy hall", "theme_id" to "1")) }.data!!
        runBlocking { RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to busy.id, "source" to "", "pwd" to "", "tab" to "")) }
        signUp("5582005", "Tam")
        runBlocking { RequestHelper.api.create(PartyApi::class.java).followParty(empty.id, "party_room") }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val tabs = main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view)
        val redPoint = tabs.findTabByTag("party")!!.findViewById<View>(com.sylabex.ofo.R.id.iv_red_point)
        tabs.findTabByTag("party")!!.performClick()
        settle()
        closeCheckIn(main)
        fun awayFromThePartyTab() {
            tabs.findTabByTag("home")!!.performClick()
            settle()
            // The party tab's countdown (at most the setting's 20 minutes) ends, and the tab asks the server.
            shadowOf(Looper.getMainLooper()).idleFor(21, TimeUnit.MINUTES)
            awaitCalls()
            settle()
        }
        awayFromThePartyTab()
        assertTrue(!redPoint.isShown)

        // She enters the busy room from the party tab, follows it and leaves it (her leaving starts the countdown again).
        tabs.findTabByTag("party")!!.performClick()
        settle()
        val room = enterFromCard(main.window.decorView, "Busy hall")
        room.binding.follow.performClick()
        await { room.binding.follow.takeIf { it.isSelected } }
        room.binding.avatarLayout.performClick()
        shadowOf(application).latestPopupWindow!!.contentView.findViewById<View>(com.sylabex.ofo.R.id.exit).performClick()
        await { room.isFinishing.takeIf { it } }
        assertEquals(null, PartyModel.getInstance().currentSession)
        settle()
        awayFromThePartyTab()
        assertTrue(redPoint.isShown && redPoint.width > 0)
        shoot(main.window.decorView, "party-tab-red-point")
        // The point is put away as the party home does on its resume, which the tab host's show and hide never call.
        RoomListRedHelper.showRoomListRedPoint("cold_start", false)
        settle()
        assertTrue(!redPoint.isShown)
    }

    /**
     * A member on a seat for two minutes: her phone tells the room she entered and each minute on the mic, and when the
     * server takes her out of the room's member group her room screen reads the room's level: two minutes of the
     * day's mic task.
     */
    @Test
    fun aSeatedMembersMinutesCountTowardTheRoomsLevel() {
        val screen = enterRoomOf("5582006", "Uma", "Level hall", java.util.concurrent.CopyOnWriteArrayList(), "5582007", "Val")
        val member = LoginModel.currentUser
        runBlocking {
            BackendStandIn.get().inviteToMemberGroup(screen.partyRoom.id, screen.partyRoom.host.user_id, member.user_id)
            RequestHelper.api.create(PartyApi::class.java).acceptJoinGroup(screen.partyRoom.id)
        }
        (screen.binding.avatarLayout.getAvatarView(2) as com.sylabex.party.view.PartyAvatarView).binding.seatIcon.performClick()
        await { screen.partySession.findMicStatus(member.virtual_uid) }
        // Two minutes, one at a time: each minute's report is answered before the next minute is counted.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
            awaitCalls()
        }
        // The server's word that she is no longer in the room's member group (as it sends after member_group/remove_from_group).
        val removed = org.json.JSONObject().put("type", "remove_from_group").put("data", org.json.JSONObject().put("user_id", member.virtual_uid).toString())
        val bytes = java.io.ByteArrayOutputStream().also { out -> java.util.zip.GZIPOutputStream(out).use { it.write(removed.toString().toByteArray()) } }.toByteArray()
        io.agora.rtm.RtmChannel.serverSend(screen.partyRoom.id, application.getString(com.sylabex.ofo.R.string.party_bot_user_id), java.util.Base64.getUrlEncoder().encodeToString(bytes))
        val groups = androidx.lifecycle.ViewModelProvider(screen)[com.sylabex.party.viewmodels.PartyMemberGroupViewModel::class.java]
        val level = await { groups.roomLevelData.value }
        assertTrue(!screen.partySession.room.in_group)
        assertEquals(2, level.task_info.single { it.name == "up_mic" }.score)
        assertEquals(0, level.task_info.single { it.name == "send_gift" }.score)
    }

    /**
     * A member of the room's member group sits on a seat; a member in no group opens her mini profile from the seat and
     * taps her group medal: the offer to join the host's group, with the host's photo and name, the medals, the group's
     * size and Join with its fee. Two members in turn tap Join (member_group/join_group): each becomes a member, the
     * member tasks open on her screen, and the next one's offer counts her.
     */
    @Test
    fun aMemberTapsAGroupMembersMedalAndJoinsTheGroup() {
        val hal = signUp("5581011", "Hal")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Medal hall", "theme_id" to "1")) }.data!!
        val bea = signUp("5581012", "Bea")
        runBlocking {
            val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
            seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            BackendStandIn.get().inviteToMemberGroup(room.id, hal.user_id, bea.user_id)
            RequestHelper.api.create(PartyApi::class.java).acceptJoinGroup(room.id)
            seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "1", "action_type" to "1", "is_force" to "0"))
        }
        if (com.sylabex.multiple.flutter.FlutterHelper.engineGroup == null) com.sylabex.multiple.flutter.FlutterHelper.initWithGroupEngines(application)
        for ((i, phone) in listOf("5581013", "5581014").withIndex()) {
            signUp(phone, "Cid$phone")
            val screen = enterFromPartyTab("Medal hall")
            (await { (screen.binding.avatarLayout.getAvatarView(1) as com.sylabex.party.view.PartyAvatarView).takeIf { PartyModel.getInstance().currentSession!!.chatManager.micStatuses[1]?.userInfo != null } }).binding.avatarView.performClick()
            val panel = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.MemberProfileDialog>().lastOrNull()?.takeIf { it.isResumed && it.userInfo?.user_id == bea.user_id } }
            val medal = await { panel.binding.memberLevelInfo.root.takeIf { it.isShown } }
            medal.performClick()
            val offer = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.group.JoinMemberGroupDialog>().singleOrNull()?.takeIf { it.isResumed } }
            settle()
            val join = offer.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.title_text)
            await { join.takeIf { it.hasOnClickListeners() } }
            assertTrue(join.isShown && join.width > 0 && join.text.isNotBlank())
            assertTrue(offer.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.title).text.contains("Hal"))
            // The group's size: Bea, and the members who joined before her.
            assertTrue(offer.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.footer_view).text.endsWith("${i + 1}"))
            if (i == 0) shoot(offer.requireDialog().window!!.decorView, "party-member-group-offer")
            join.performClick()
            val tasks = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.multiple.flutter.CustomFlutterDialogFragment>().singleOrNull() }
            assertTrue(tasks.requireArguments().getString("route")!!.contains("/member-group-tasks"))
            assertTrue(screen.partySession.room.in_group)
            assertTrue(screen.supportFragmentManager.fragments.none { it is com.sylabex.party.dialog.group.JoinMemberGroupDialog })
            tasks.dismiss()
            settle()
            if (i == 1) shoot(screen.window.decorView, "party-member-group-joined-by-offer")
            screen.finish(); settle()
            PartyModel.getInstance().clearSession()
        }
    }

    /** The host opens her room, which a member's phone listens to: her room's screen. */
    private fun hostRoom(hostPhone: String, roomName: String, heard: MutableList<String>, memberPhone: String): Pair<PartyChatActivity, com.sylabex.party.entity.PartyRoom> {
        signUp(hostPhone, "Host$hostPhone")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to roomName, "theme_id" to "1")) }.data!!
        val member = signUp(memberPhone, "Guest$memberPhone")
        runBlocking { RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to "")) }
        listen(room.id, member.virtual_uid, heard)
        signUp(hostPhone, "Host$hostPhone")
        return enterFromPartyTab(roomName) to room
    }

    /**
     * The host turns her seats' auto-lock on from the room's tools menu: asked first, she cancels once, then confirms
     * with the ask ticked away; she turns it off (nothing asked) and on again (the ask ticked away). The room hears each
     * switch, and her room follows it.
     */
    @Test
    fun theHostSwitchesAutoLockMicAndTheRoomHearsIt() {
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        val (screen, _) = hostRoom("5547101", "Lock hall", heard, "5547102")
        fun on() = PartyModel.getInstance().currentSession!!.room.ext_info.auto_lock_mic
        fun ask() = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.PartyConfirmDialogFragment>().singleOrNull()?.takeIf { it.isResumed } }
        fun told() = heard.filter { it.contains("\"change_auto_lock\"") }
        tapTool(screen, "Auto-lock Mic")
        ask().binding.titleView.performClick()
        settle()
        assertTrue(!on() && told().isEmpty())
        tapTool(screen, "Auto-lock Mic")
        val confirm = ask()
        shoot(confirm.requireDialog().window!!.decorView, "party-auto-lock-ask")
        (confirm.binding.avatarView as View).performClick()
        confirm.binding.footerView.performClick()
        await { on().takeIf { it } }
        assertTrue(await { told().singleOrNull() }.contains("\"auto_lock_mic\":true"))
        for ((turn, to) in listOf(2 to false, 3 to true)) {
            tapTool(screen, "Auto-lock Mic")
            await { on().takeIf { it == to } }
            assertTrue(screen.supportFragmentManager.fragments.none { it is com.sylabex.party.dialog.PartyConfirmDialogFragment })
            assertTrue(await { told().takeIf { it.size == turn } }.last().contains("\"auto_lock_mic\":$to"))
        }
        settle()
        shoot(screen.window.decorView, "party-auto-lock-on")
    }

    /**
     * The host opens the room mode sheet from her room's actions: the nine modes in two columns, each its picture over its
     * name. Her room's own mode, confirmed, closes the sheet asking nothing; a new mode, confirmed, changes the room, which
     * the room hears.
     */
    @Test
    fun theHostChangesTheRoomMode() {
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        val (screen, _) = hostRoom("5547103", "Mode hall", heard, "5547104")
        fun sheet(): com.sylabex.party.dialog.PartyRoomModeBottomDialogV2 {
            screen.binding.avatarLayout.performClick(); settle()
            shadowOf(application).latestPopupWindow.contentView.findViewById<View>(com.sylabex.ofo.R.id.roomMode).performClick(); settle()
            return await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.PartyRoomModeBottomDialogV2>().singleOrNull()?.takeIf { it.isResumed } }
        }
        val first = sheet()
        val grid = first.binding.listView
        await { grid.getChildAt(8) }
        settle()
        shoot(first.requireDialog().window!!.decorView, "party-room-mode")
        val cells = (0 until grid.childCount).map { grid.getChildAt(it) }
        assertEquals(9, cells.size)
        val icon = cells[0].findViewById<View>(com.sylabex.ofo.R.id.id_073e)
        val name = cells[0].findViewById<TextView>(com.sylabex.ofo.R.id.id_019f)
        assertTrue(icon.width > 0 && name.isShown && name.top >= icon.bottom && cells[1].left >= cells[0].right)
        assertEquals("Mode 1", name.text.toString())
        val mode = PartyModel.getInstance().currentSession!!.room.room_mode
        cells[first.roomModeAdapter.data.indexOfFirst { it.roomMode == mode }].performClick()
        first.binding.titleText.performClick()
        settle()
        assertTrue(!first.isAdded && screen.supportFragmentManager.fragments.none { it is com.sylabex.ofo.business.components.ConfirmDialog })

        val second = sheet()
        await { second.binding.listView.getChildAt(2) }.performClick()
        assertEquals(screen.getString(com.sylabex.ofo.R.string.confirm), second.binding.titleText.text.toString())
        second.binding.titleText.performClick()
        settle()
        screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().single().binding.labelText.performClick()
        await { PartyModel.getInstance().currentSession!!.room.room_mode.takeIf { it == 2 } }
        await { second.takeIf { !it.isAdded } }
        assertTrue(await { heard.firstOrNull { it.contains("\"change_room_mode\"") } }.contains("\"room_mode\":2"))
        settle()
        shoot(screen.window.decorView, "party-room-mode-changed")
    }

    /**
     * The host opens her room's profile from its name: its rule row opens the rule's editor, which refuses a blank rule
     * and saves two in turn (the second opens on the first, as the server keeps it), the row reading each; a new cover
     * from the gallery goes up and is saved with the profile, and the server's room has both.
     */
    @Test
    fun theHostSavesHerRoomsRuleAndANewCover() {
        val (screen, room) = hostRoom("5547105", "Rule hall", java.util.concurrent.CopyOnWriteArrayList(), "5547106")
        screen.binding.roomName.performClick()
        settle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyInfoBottomSheetDialog>().single()
        val page = await { sheet.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyProfileFragment2>().singleOrNull()?.takeIf { it.view != null } }
        fun server() = runBlocking { RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).getPartyInfo(room.id, "") }.data!!
        fun editor(): com.sylabex.party.dialog.AnnouncementEditDialog {
            page.binding.partyRule.performClick()
            val dialog = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.AnnouncementEditDialog>().singleOrNull()?.takeIf { it.isResumed && it.binding.llEditAnn.isShown } }
            settle()
            return dialog
        }
        val first = editor()
        shoot(first.requireDialog().window!!.decorView, "party-rule-editor")
        val field = first.binding.contentLayout
        field.setText("   ")
        first.binding.title.performClick()
        assertEquals("room rule can not be empty", (ShadowToast.getLatestToast().view as TextView).text.toString())
        for ((i, rule) in listOf("Be kind to everyone", "Be kind, and take turns on the mic").withIndex()) {
            val dialog = if (i == 0) first else editor().also { assertEquals("Be kind to everyone", it.binding.contentLayout.text.toString()) }
            dialog.binding.contentLayout.setText(rule)
            assertEquals("${rule.length}/1000", dialog.binding.tvLimit.text.toString())
            dialog.binding.title.performClick()
            await { dialog.takeIf { !it.isAdded } }
            await { page.binding.partyRule.text.toString().takeIf { it == rule } }
            assertEquals(rule, server().party_rule)
        }

        // The cover: with no system photo picker the gallery opens; the picture picked there goes up and shows, then Save.
        shadowOf(application).clearNextStartedActivities()
        page.binding.ivEditCover.performClick()
        assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity::class.java.name, await { shadowOf(application).nextStartedActivity }.component!!.className)
        val photo = java.io.File(application.cacheDir, "room-cover.jpg")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(330, 330, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF8040C0.toInt()) }.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = photo.path; cutPath = photo.path }))
        val cover = await { page.coverFileId?.takeIf { it.startsWith("img-") } }
        // The picture drawn is the one picked (its colour), not the media host's placeholder.
        fun showsCover(view: View) = await {
            val drawn = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888).also { view.draw(android.graphics.Canvas(it)) }
            val colour = drawn.getPixel(view.width / 2, view.height / 2)
            listOf(16, 8, 0).all { Math.abs((colour shr it and 0xFF) - (0x8040C0 shr it and 0xFF)) <= 16 }.takeIf { it }
        }
        showsCover(page.binding.ivCover)
        settle()
        shoot(sheet.requireDialog().window!!.decorView, "party-room-profile")
        page.binding.tvSubmit.performClick()
        await { sheet.takeIf { !it.isAdded } }
        assertEquals(cover, server().coverUrl)
        assertEquals("Be kind, and take turns on the mic", server().party_rule)
        // The room's card on the party tab shows the new cover.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        closeCheckIn(main)
        var card: View = await { findText(main.window.decorView, com.sylabex.ofo.R.id.tv_name, "Rule hall") }
        while ((card.parent as View) !is androidx.recyclerview.widget.RecyclerView) card = card.parent as View
        showsCover(card.findViewById(com.sylabex.ofo.R.id.iv_cover))
        shoot(main.window.decorView, "party-list-cover")
    }

    /**
     * The host launches a poll by person from the room's tools menu (Voting, by person): its sheet shows the title, the
     * candidates picker, the durations and Start. Start with no title, then with no one picked, is refused; in the
     * candidates sheet she picks the two members on the seats (Clear empties a first pick), confirms, and starts the
     * poll: its entry shows in the room, and the room hears the two as its options.
     */
    @Test
    fun theHostLaunchesAPollByPerson() {
        signUp("5547101", "Hal")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Person hall", "theme_id" to "1")) }.data!!
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        for ((phone, name, seat) in listOf(Triple("5547102", "Ida", "1"), Triple("5547103", "Joy", "2"))) {
            val member = signUp(phone, name)
            runBlocking {
                val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
                seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
                seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to seat, "action_type" to "1", "is_force" to "0"))
            }
            if (name == "Ida") listen(room.id, member.virtual_uid, heard)
        }
        signUp("5547101", "Hal")
        val screen = enterFromPartyTab("Person hall")
        tapTool(screen, "Voting")
        await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteTypeDialog>().singleOrNull()?.takeIf { it.isResumed } }.binding.iconView.performClick()
        val create = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteByPersonDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        val title = create.binding.avatarView as android.widget.EditText
        val pick = create.binding.listView as TextView
        val start = create.binding.subtitleView as TextView
        val sheet = create.requireDialog().window!!.decorView
        for (control in listOf(title, pick, start, create.binding.titleView)) {
            val at = IntArray(2).also { control.getLocationInWindow(it) }
            assertTrue(control.isShown && control.width > sheet.width / 2 && control.height > 0 && at[0] >= 0 && at[0] + control.width <= sheet.width)
        }
        assertTrue(title.hint.isNotEmpty() && pick.text.isNotEmpty() && start.text.isNotEmpty())
        shoot(sheet, "party-vote-person")
        fun toast() = (ShadowToast.getLatestToast().view as TextView).text.toString()
        start.performClick()
        settle()
        assertEquals(create.getString(2131887785), toast())
        title.setText("Best singer tonight?")
        start.performClick()
        settle()
        assertEquals(create.getString(2131887801), toast())

        pick.performClick()
        val candidates = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteChooseCandidates>().singleOrNull()?.takeIf { it.isResumed } }
        val grid = candidates.binding.avatarView.recyclerView
        await { grid.takeIf { it.childCount == 3 } }
        assertEquals(listOf("Ida", "Joy", "Hal"), candidates.candidateAdapter!!.data.map { it.nickname })
        fun tap(view: View) { view.performClick(); settle() }
        tap(grid.getChildAt(0))
        assertEquals("Confirm(1)", candidates.binding.infoView.text.toString())
        tap(candidates.binding.subtitleView)
        assertEquals("Confirm", candidates.binding.infoView.text.toString())
        tap(grid.getChildAt(0))
        tap(grid.getChildAt(1))
        shoot(candidates.requireDialog().window!!.decorView, "party-vote-candidates")
        assertEquals("Confirm(2)", candidates.binding.infoView.text.toString())
        candidates.binding.infoView.performClick()
        settle()
        assertEquals(create.getString(2131888727, 2), pick.text.toString())
        start.performClick()
        await { create.isAdded.not().takeIf { it } }
        val entry = await { runCatching { screen.binding.funcContainer.partyVoteEntryView }.getOrNull()?.takeIf { it.isShown } }
        assertTrue(await { heard.firstOrNull { it.contains("\"launch_poll\"") } }.contains("Best singer tonight?"))
        // Its entry opens the poll: the two members are its options.
        entry.performClick()
        val poll = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.vote.PartyVoteForDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        assertEquals(listOf("Ida", "Joy"), poll.voteInfo.options.map { it.option_name })
        shoot(poll.requireDialog().window!!.decorView, "party-vote-person-poll")
    }

    /**
     * A host whose quiet room five users follow finds the recall banner on entering it; its Recall asks her to confirm, and
     * the confirmed recall is sent (the app's word). A follower whose phone reported its push token gets the recall's
     * push: its banner slides in on her main screen. The host, entering again, taps the banner's Recall and sees the
     * countdown to the next recall instead.
     */
    @Test
    fun aHostRecallsTheRoomsFollowersAndNextTimeSeesTheCountdown() {
        val hal = signUp("5547111", "Hal")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Recall hall", "theme_id" to "1")) }.data!!
        val fans = (1..5).map { i ->
            signUp("554712$i", "Fan$i").also { runBlocking { RequestHelper.api.create(PartyApi::class.java).followParty(room.id, "") } }
        }
        // The first fan's phone reported its push token (as its main screen does at the start).
        signUp("5547121", "Fan1")
        runBlocking { RequestHelper.api.create(com.sylabex.ofo.business.home.HomeApi::class.java).uploadFirebaseToken(mapOf("token" to com.google.firebase.messaging.FirebaseMessaging.getInstance().token.result)) }

        signUp("5547111", "Hal")
        fun banner(screen: PartyChatActivity): com.sylabex.party.dialog.recall.NotifyRecallView =
            await { views.Router2.allViews(screen.window.decorView).filterIsInstance<com.sylabex.party.dialog.recall.NotifyRecallView>().singleOrNull()?.takeIf { it.isShown } }
        var screen = enterFromPartyTab("Recall hall")
        banner(screen).binding.labelView.performClick()
        val ask = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        shoot(ask.requireDialog().window!!.decorView, "party-recall-ask")
        ask.binding.labelText.performClick()
        await { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()?.takeIf { it == screen.getString(2131886982) } }
        assertTrue(screen.partySession.room.invite_all_time > 0)
        screen.finish()
        settle()
        PartyModel.getInstance().clearSession()

        // The fan with a push token gets the recall on her main screen; the others' phones never reported one.
        val pushes = BackendStandIn.get().pushes(fans[0].user_id)
        assertEquals(listOf("party_recall_follower"), pushes.map { it.data["type"] })
        assertTrue(pushes[0].data["route"]!!.endsWith("party_id=" + room.id))
        assertTrue(BackendStandIn.get().pushes(fans[1].user_id).isEmpty())
        signUp("5547121", "Fan1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        Robolectric.buildService(com.sylabex.ofo.business.push.OfoFirebaseService::class.java).create().get().onMessageReceived(pushes[0])
        await { views.Router2.allViews(main.window.decorView).filterIsInstance<com.sylabex.party.view.FcmFloatView>().singleOrNull() }
        shadowOf(Looper.getMainLooper()).idleFor(1400, TimeUnit.MILLISECONDS)
        shoot(main.window.decorView, "party-recall-push")
        main.finish()
        settle()

        // Entering again, the banner's Recall shows the countdown to the next one (about 12 hours).
        signUp("5547111", "Hal")
        screen = enterFromPartyTab("Recall hall")
        banner(screen).binding.labelView.performClick()
        val countdown = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.recall.RecallFollowersDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        shoot(countdown.requireDialog().window!!.decorView, "party-recall-countdown")
        assertTrue(screen.supportFragmentManager.fragments.none { it is com.sylabex.ofo.business.components.ConfirmDialog })
    }

    /**
     * The host's theme picker's Feedback opens the feedback sheet (dark, as in a room): Submit stays off while its field is
     * empty; two notes sent in turn each close the sheet with the app's thanks, and the server keeps both.
     */
    @Test
    fun theHostSendsTwoThemeFeedbacksFromThePicker() {
        val host = signUp("5582901", "Tia")
        runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Feedback hall", "theme_id" to "1")) }
        val screen = enterFromPartyTab("Feedback hall")
        screen.binding.roomName.performClick()
        settle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyInfoBottomSheetDialog>().single()
        val page = await { sheet.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyProfileFragment2>().singleOrNull()?.takeIf { it.view != null } }
        page.binding.themeName.performClick()
        val picker = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.roomtheme.SelectRoomThemeDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        val notes = listOf("More music themes please", "A quiet study theme")
        for ((i, note) in notes.withIndex()) {
            picker.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.feedback_btn).performClick()
            val form = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.roomtheme.RoomThemeFeedbackDialog>().singleOrNull()?.takeIf { it.isResumed } }
            settle()
            val submit = form.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.id_01b3)
            assertTrue(submit.isShown && !submit.isEnabled)
            form.requireView().findViewById<android.widget.EditText>(com.sylabex.ofo.R.id.id_03f3).setText(note)
            assertTrue(submit.isEnabled)
            assertEquals("${note.length}/100", form.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.id_1007).text.toString())
            if (i == 0) { settle(); shoot(form.requireDialog().window!!.decorView, "party-theme-feedback") }
            submit.performClick()
            await { form.takeIf { !it.isAdded } }
            assertEquals(screen.getString(com.sylabex.ofo.R.string.feedback_room_theme_hint), (ShadowToast.getLatestToast().view as TextView).text.toString())
            settle()
        }
        assertEquals(notes, BackendStandIn.get().feedback(host.user_id).map { it.get("msg").asString })
    }
}
