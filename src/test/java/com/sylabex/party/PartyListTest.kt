package com.sylabex.party

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.thread.TimeOffsetTask
import app.thread.TimeUtils
import backend.BackendStandIn
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
/** The party tab: the room lists from the rooms the backend keeps, and creating a room from the mine page. */
class PartyListTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    @After fun signOut() { awaitCalls(); PartyModel.getInstance().clearSession(); endTest() }

    private fun signUp(phone: String, name: String) = runBlocking {
        phoneSignIn(phone)
        RequestHelper.api.create(OfoApiService::class.java).updateUserInfo(mapOf("nickname" to name, "gender" to "2", "birthdate" to "2000-01-01", "photos" to listOf("p"), "prefer_age_range" to "18-30"), "")
        LoginModel.currentUser
    }

    private fun texts(v: View, id: Int): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v.id == id && v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun createRoom(name: String, theme: String) = runBlocking {
        RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to name, "theme_id" to theme))
    }

    /** The party tab lists the open rooms; on the mine page a user creates a room (an empty name refused) and goes into it. */
    @Test
    fun roomsAreListedAndAUserCreatesAndEntersOwnRoom() {
        signUp("5540101", "Ann"); createRoom("Night talk", "2")
        signUp("5540102", "Ben"); createRoom("Morning tea", "1")
        signUp("5540100", "Cat")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        val shown = texts(main.window.decorView, com.sylabex.ofo.R.id.tv_name)
        assertTrue(shown.toString(), shown.containsAll(listOf("Morning tea", "Night talk")))
        // The heat icon turns the room cards into rows (its first tap leaves the cards as they are).
        val home = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<PartyHomeListFragmentV2>().first()
        repeat(2) { home.heatModeIcon.performClick(); settle() }
        assertTrue(texts(main.window.decorView, com.sylabex.ofo.R.id.tv_name).containsAll(listOf("Morning tea", "Night talk")))

        main.findViewById<com.google.android.material.tabs.TabLayout>(com.sylabex.ofo.R.id.tabs).getTabAt(1)!!.view.performClick()
        settle()
        main.findViewById<View>(com.sylabex.ofo.R.id.clMineRoomNotOpen).performClick()
        settle()
        val create = Robolectric.buildActivity(CreatePartyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        val themes = create.findViewById<androidx.recyclerview.widget.RecyclerView>(2131365558)
        assertEquals(listOf("Chat", "Music", "Games", "Friends"), texts(themes, com.sylabex.ofo.R.id.audio_text_tv))
        themes.getChildAt(2).performClick()
        create.findViewById<View>(2131365099).performClick()
        settle()
        val dialog = create.supportFragmentManager.fragments.filterIsInstance<EditPartyNameDialog>().single()
        dialog.binding.editText.setText("  ")
        dialog.binding.saveButton.performClick()
        settle()
        assertEquals("party name is empty", (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertTrue(dialog.isAdded)
        dialog.binding.editText.setText("Moon room")
        dialog.binding.saveButton.performClick()
        settle()
        assertEquals("Moon room", create.findViewById<TextView>(2131365104).text.toString())
        create.findViewById<View>(2131362659).performClick()
        settle()

        val rooms = runBlocking { RequestHelper.api.create(PartyApi::class.java).getHotPartyList(1, 50, "all", null, null) }.data!!
        val room = rooms.parties_info.single { it.name == "Moon room" }
        assertEquals("Games", room.themeInfo!!.name)
        val entered = com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }
        assertEquals(PartyChatActivity::class.java.name, entered.component!!.className)
        // The room's screen builds from the intent the route started and stays open with the room the user made.
        val screen = Robolectric.buildActivity(PartyChatActivity::class.java, entered).setup().get()
        settle()
        assertTrue(!screen.isFinishing)
        assertEquals("Moon room", screen.binding.roomName.text.toString())
    }

    /**
     * The party tab's country page: its label opens the filter with the rooms' countries; a tap on the dimmed rest closes
     * it, and a country chosen from it closes it and lists only that country's rooms. Before that, the tab offers the
     * free AI avatar the operator made from her photo, and she takes it.
     */
    @Test
    fun theCountryFilterListsTheChosenCountrysRooms() {
        for ((phone, name, country) in listOf(Triple("5540150", "Ann", "Indonesia"), Triple("5540151", "Ben", "Vietnam"))) {
            signUp(phone, name)
            runBlocking { RequestHelper.api.create(PartyApi::class.java).updateVCountry(mapOf("v_country" to country)) }
            createRoom("$name's $country room", "1")
        }
        val cat = signUp("5540152", "Cat")
        BackendStandIn.get().freeAvatar(cat.user_id, "ai-cat")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        // The party tab offers Cat the free AI avatar made from her photo; she tries it, and it is her party avatar.
        val review = com.sylabex.ofo.host.await { main.supportFragmentManager.fragments.filterIsInstance<AvatarReviewFragment>().firstOrNull()?.takeIf { it.isResumed } }
        settle()
        shoot(review.dialog!!.window!!.decorView, "party-free-avatar")
        review.binding.badgeView.performClick()
        com.sylabex.ofo.host.await { review.isAdded.not().takeIf { it } }
        assertEquals("ai-cat", LoginModel.currentUser.virtual_user_info.avatar)
        val tab = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<PartyHomeListFragmentV2>().first()
        fun openFilter(): com.sylabex.party.view.RoomFilterPopupWindow {
            tab.binding.listView.performClick()
            settle()
            return com.sylabex.ofo.host.await { com.sylabex.party.view.RoomFilterPopupWindow.instance?.takeIf { it.isShowing } }
        }
        tab.binding.listView.performClick()
        settle()
        var filter = openFilter()
        settle()
        val countries = filter.binding.recyclerView
        shoot(filter.contentView, "party-country-filter")
        val names = (countries.adapter as com.sylabex.party.adapter.PartyFilterAdapter).data.map { it.filterItem.typeText }
        assertTrue(names.toString(), names.containsAll(listOf("Vietnam", "Indonesia")))
        assertEquals(names, (0 until countries.childCount).map { (countries.getChildAt(it) as TextView).text.toString() })
        filter.binding.tvClosed.performClick()
        settle()
        assertTrue(!filter.isShowing && com.sylabex.party.view.RoomFilterPopupWindow.instance == null)

        filter = openFilter()
        filter.binding.recyclerView.findViewHolderForAdapterPosition(names.indexOf("Indonesia"))!!.itemView.performClick()
        settle()
        assertTrue(!filter.isShowing)
        assertEquals("Indonesia", tab.countryText.text.toString())
        val page = tab.childFragmentManager.fragments.filterIsInstance<PartyHomeListSubFragment>().single { it.filterType == "country" }
        val shown = com.sylabex.ofo.host.await { page.adapter.data.map { (it as com.sylabex.party.entity.PartyRoom).name }.takeIf { "Ann's Indonesia room" in it } }
        assertTrue(shown.toString(), "Ben's Vietnam room" !in shown)
    }

    /**
     * A new user on the party tab, with the server's new-user invitation on (after 3 s on the tab, twice a day): after the
     * countdown she is invited into the fullest room of her country, closes the invitation, is invited again, accepts and
     * is in the room; back on the party tab no third invitation comes (the day's two are used).
     */
    @Test
    fun aNewUserIsInvitedIntoARoomTwiceADay() {
        val settings = BackendStandIn.get().settings()
        settings.add("party_new_user_invite_config", com.google.gson.Gson().toJsonTree(
            mapOf("enable" to true, "stay_duration_seconds" to 3, "min_interval_seconds" to 0, "max_times_per_day" to 2)))
        try {
            for ((phone, name) in listOf("5540170" to "Dan", "5540171" to "Eva")) {
                signUp(phone, name)
                runBlocking { RequestHelper.api.create(PartyApi::class.java).updateVCountry(mapOf("v_country" to "Thailand")) }
                if (name == "Dan") enterRoom(createRoom("Bangkok nights", "1").data!!.id)
            }
            // She opens the app: the launcher fetches the server's settings and goes on to the main screen.
            val app = org.robolectric.RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
            Robolectric.buildActivity(com.sylabex.ofo.business.SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
            com.sylabex.ofo.host.await { com.sylabex.config.AppConfigManager.getAppConfig().party_new_user_invite_config }
            // The party tab counts her as new once the app's clock (set by the backend's Date header, whole seconds) has
            // reached her sign-up second; a machine under load can open the tab before it has.
            com.sylabex.ofo.host.await { true.takeIf { (TimeUtils.offsetTask as? TimeOffsetTask)?.isFinished != false && TimeUtils.nowSeconds() >= LoginModel.userInfo.create_time } }
            val controller = Robolectric.buildActivity(MainActivity::class.java, com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }).setup()
            val main = controller.get()
            settle()
            main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
            com.sylabex.ofo.host.closeCheckIn(main)
            fun invitation(after: android.app.Dialog?) = com.sylabex.ofo.host.await {
                (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? com.sylabex.party.dialog.PartyRoomInfoDialog)?.takeIf { it !== after && it.isShowing }
            }
            val first = invitation(null)
            assertEquals(listOf("Bangkok nights", "Dan", "1"), with(first.binding) { listOf(roomNameTv, hostNameTv, memberCountTv).map { it.text.toString() } })
            shoot(first.window!!.decorView, "party-new-user-invitation")
            first.binding.closeIv.performClick()
            settle()
            val second = invitation(first)
            assertTrue(second.binding.acceptBtn.isShown && second.binding.acceptBtn.width > 0)
            second.binding.acceptBtn.performClick()
            val entered = com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }
            controller.pause()
            val screen = Robolectric.buildActivity(PartyChatActivity::class.java, entered).setup().get()
            settle()
            assertEquals("Bangkok nights", screen.binding.roomName.text.toString())
            val rooms = runBlocking { RequestHelper.api.create(PartyApi::class.java).getHotPartyList(1, 50, "all", null, null) }.data!!
            assertEquals(2, rooms.parties_info.single { it.name == "Bangkok nights" }.affiliations_count)

            screen.finish()
            controller.resume()
            repeat(4) { settle() }
            val invitations = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<com.sylabex.party.dialog.PartyRoomInfoDialog>()
            assertTrue(invitations == listOf(first, second) && !second.isShowing)
        } finally {
            settings.remove("party_new_user_invite_config")
            com.sylabex.config.AppConfigManager.fetchAppConfig()
        }
    }

    private fun enterRoom(id: String) = runBlocking {
        RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to id, "source" to "", "pwd" to "", "tab" to ""))
    }

    /** Another phone's client of this user in the room's channel: what it hears there and alone goes to [heard], unzipped (and as it came to [kept]). */
    private fun listen(roomId: String, uid: String, heard: MutableList<String>, kept: MutableList<io.agora.rtm.RtmMessage>? = null): Pair<io.agora.rtm.RtmClient, io.agora.rtm.RtmChannel> {
        // A member's message comes as gzip bytes; the server's (the party bot's) as that in base64 text.
        fun hear(message: io.agora.rtm.RtmMessage) {
            val raw = message.rawMessage?.takeIf { it.isNotEmpty() } ?: java.util.Base64.getUrlDecoder().decode(message.text)
            app.util.ToastAndJsonUtils.gunzip(raw)?.let { heard.add(it); kept?.add(message) }
        }
        val client = io.agora.rtm.RtmClient.createInstance(org.robolectric.RuntimeEnvironment.getApplication(), "app", object : io.agora.rtm.RtmClientListener {
            override fun onConnectionStateChanged(state: Int, reason: Int) {}
            override fun onMessageReceived(message: io.agora.rtm.RtmMessage, peerId: String) = hear(message)
            override fun onTokenExpired() {}
            override fun onPeersOnlineStatusChanged(status: MutableMap<String, Int>) {}
        })
        client.login("", uid, null)
        val channel = client.createChannel(roomId, object : io.agora.rtm.RtmChannelListener {
            override fun onMessageReceived(message: io.agora.rtm.RtmMessage, from: io.agora.rtm.RtmChannelMember) = hear(message)
            override fun onMemberCountUpdated(count: Int) {}
            override fun onAttributesUpdated(attributes: MutableList<io.agora.rtm.RtmChannelAttribute>) {}
            override fun onMemberJoined(member: io.agora.rtm.RtmChannelMember) {}
            override fun onMemberLeft(member: io.agora.rtm.RtmChannelMember) {}
            override fun onBannedByServer() {}
        })
        channel.join(io.agora.rtm.JoinChannelOptions(), null)
        return client to channel
    }

    /** A host sitting on the first seat of the room it made, its other phone hearing the room's channel, and a member entered from the party tab's card: the room's screen. */
    private fun hostSeatedThenMemberEnters(host: String, member: String, name: String, coins: Long, heard: MutableList<String>): Triple<io.agora.rtm.RtmClient, io.agora.rtm.RtmChannel, PartyChatActivity> {
        val hal = signUp(host, "Hal")
        val room = createRoom(name, "1").data!!
        runBlocking {
            val api = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
            api.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            api.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "0", "action_type" to "1", "is_force" to "0"))
        }
        val (client, channel) = listen(room.id, hal.virtual_uid, heard)
        BackendStandIn.get().credit(signUp(member, "Ida").user_id, coins)
        return Triple(client, channel, enterFromPartyTab(name))
    }

    /**
     * In the room, a member opens the gift panel from the room's gift button: the gifts come from the server and the host on
     * the first seat is the one they go to. She sends a Heart and a Rose (the coins shown drop, the host's channel hears
     * both, the room's chat shows them) and the colourful Balloon in the second of its colours, at that colour's price; a
     * Crown above what she has left is refused with the payment sheet. From the panel's Ring tab she sends the host a
     * ring: its confirmation asks first, and the confirmed ring reaches the room as a love letter.
     */
    @Test
    fun aMemberSendsGiftsToTheSeatedHost() {
        val heard = ArrayList<String>()
        val (hostClient, channel, screen) = hostSeatedThenMemberEnters("5540210", "5540211", "Hal stage", 450, heard)
        // The guide shows on the app's first gift panel (the flag an earlier test in this process left is dropped).
        com.facebook.appevents.cloudbridge.d_2.E("sp_key_party_show_send_gift_guide", false)
        screen.binding.giftView.performClick()
        settle()
        val panel = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.gift.PartyGiftDialog>().single()
        val window = panel.dialog!!.window!!.decorView
        // The panel's first-time guide: its masks, each gone at a tap; the first and the last say what they light.
        for (step in 0 until 3) {
            val mask = (window as ViewGroup).getChildAt(window.childCount - 1) as com.sylabex.ofo.business.chat.views.MaskView
            if (step != 1) {
                val line = mask.findViewById<TextView>(com.sylabex.ofo.R.id.id_0f83)
                assertTrue(line.isShown && line.width > 0 && line.text.isNotEmpty() && mask.findViewById<View>(com.sylabex.ofo.R.id.id_1057).isShown)
                shoot(window, "party-gift-guide-$step")
            }
            mask.performClick()
            settle()
        }
        assertTrue((window as ViewGroup).getChildAt(window.childCount - 1) !is com.sylabex.ofo.business.chat.views.MaskView)
        shoot(window, "party-gift-panel")
        val grid = (panel.getCurrentFragment() as com.sylabex.party.gift.fragments.BaseGiftListFragment).binding.footerView as androidx.recyclerview.widget.RecyclerView
        assertEquals(listOf("Rose", "Heart", "Crown", "Balloon", "Star Knight", "Moon Dancer"), com.sylabex.ofo.host.await { texts(grid, com.sylabex.ofo.R.id.tvTitleBottom).takeIf { it.isNotEmpty() } })
        assertEquals(listOf("Hal"), panel.giftSendTargetAdapter.getSelectedUsers().map { it.nickname })
        assertEquals("450", panel.binding.tvCoins.text.toString())
        assertTrue(!screen.binding.tvRankSum.isShown)
        for ((cell, left) in listOf(1 to "400", 0 to "390")) {
            grid.getChildAt(cell).performClick()
            panel.binding.btnSend.performClick()
            settle()
            assertEquals(left, panel.binding.tvCoins.text.toString())
            // The room's sum beside its id follows each gift.
            com.sylabex.ofo.host.await { screen.binding.tvRankSum.takeIf { it.isShown && it.text.toString() == (450 - left.toInt()).toString() } }
        }
        val gifts = com.sylabex.ofo.host.await { heard.filter { it.contains("\"party_gifts\"") }.takeIf { it.size == 2 } }
        assertTrue(gifts.toString(), gifts[0].contains("\"name\":\"Heart\"") && gifts[1].contains("\"name\":\"Rose\""))
        assertEquals(listOf("Heart", "Rose"), texts(screen.binding.recyclerView, com.sylabex.ofo.R.id.textTwo))
        shoot(screen.window.decorView, "party-room-gifts")
        fun coins() = runBlocking { RequestHelper.api.create(com.sylabex.bill.VirtualAccountApi::class.java).getAccountInfo() }.data!!.coins

        // The Balloon shows its colours under the gifts; the second is dearer, and goes at its own price.
        grid.getChildAt(3).performClick()
        settle()
        val colours = panel.binding.rvColorful
        assertTrue(colours.isShown && colours.adapter!!.itemCount == 2)
        colours.getChildAt(1).performClick()
        shoot(window, "party-gift-colourful")
        panel.binding.btnSend.performClick()
        settle()
        assertEquals("360", panel.binding.tvCoins.text.toString())
        assertTrue(com.sylabex.ofo.host.await { heard.filter { it.contains("\"party_gifts\"") }.takeIf { it.size == 3 } }[2].contains("gift-balloon_blue"))

        grid.getChildAt(2).performClick()
        panel.binding.btnSend.performClick()
        settle()
        assertEquals(screen.getString(com.sylabex.ofo.R.string.payment_not_enough), (ShadowToast.getLatestToast().view as TextView).text.toString())
        val payment = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.bill.PaymentDialog>().single()
        assertEquals(360L, coins())
        payment.dismiss()
        settle()

        // The Ring tab: the ring asks her to confirm before it goes; confirmed, the room hears its love letter.
        panel.binding.tabLayout.getTabAt(1)!!.view.performClick()
        settle()
        val rings = com.sylabex.ofo.host.await { ((panel.getCurrentFragment() as? com.sylabex.party.gift.fragments.BaseGiftListFragment)?.binding?.footerView as? androidx.recyclerview.widget.RecyclerView)?.takeIf { it.childCount > 0 } }
        assertEquals(listOf("Silver ring"), texts(rings, com.sylabex.ofo.R.id.tvTitleBottom))
        rings.getChildAt(0).performClick()
        panel.binding.btnSend.performClick()
        settle()
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.gift.GiftSendFragment>().single()
        shoot(confirm.requireDialog().window!!.decorView, "party-gift-ring-confirm")
        assertEquals(360L, coins())
        confirm.binding.tvConfirm.performClick()
        com.sylabex.ofo.host.await { heard.firstOrNull { it.contains("\"party_love_letter\"") } }
        com.sylabex.ofo.host.await { panel.isAdded.not().takeIf { it } }
        assertEquals(60L, coins())
        channel.leave(null); hostClient.logout(null)
    }

    /**
     * A gift with an animation (the Balloon's colours, each with its file) sent to the seated host plays over the whole
     * room: in the room's top container, alone, and gone at its end; two more sent in a row play one after the other.
     * One above her coins is refused with the payment sheet and plays nothing.
     */
    @Test
    fun aMembersBalloonsPlayFullScreenOneAfterTheOther() {
        val heard = ArrayList<String>()
        val (hostClient, channel, screen) = hostSeatedThenMemberEnters("5540290", "5540291", "Balloon stage", 60, heard)
        val container = screen.findViewById<ViewGroup>(com.sylabex.ofo.R.id.top_fragment_container)
        val room = screen.binding.root as ViewGroup
        assertTrue(room.getChildAt(room.childCount - 1) === container && container.width == room.width && container.height == room.height)
        // Each animation as it starts: its file, and whether it is in the container with no other still playing.
        val played = ArrayList<String>()
        val fragments = screen.supportFragmentManager
        fun animations() = fragments.fragments.filterIsInstance<com.sylabex.party.gift.GiftAnimationFragment>()
        fragments.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: View, state: android.os.Bundle?) {
                if (f !is com.sylabex.party.gift.GiftAnimationFragment) return
                played += "${f.gift?.fileid} ${v.parent === container && animations().none { it !== f && !it.isRemoving }}"
            }
        }, false)
        screen.binding.giftView.performClick()
        settle()
        val panel = fragments.fragments.filterIsInstance<com.sylabex.party.gift.PartyGiftDialog>().single()
        val grid = (panel.getCurrentFragment() as com.sylabex.party.gift.fragments.BaseGiftListFragment).binding.footerView as androidx.recyclerview.widget.RecyclerView
        com.sylabex.ofo.host.await { grid.getChildAt(3) }.performClick()
        settle()
        panel.binding.rvColorful.getChildAt(0).performClick()
        panel.binding.btnSend.performClick()
        assertEquals(listOf("gift-balloon_red true"), com.sylabex.ofo.host.await { played.takeIf { it.size == 1 && animations().isEmpty() } })
        assertEquals(0, container.childCount)
        repeat(2) { panel.binding.btnSend.performClick() }
        assertEquals(List(3) { "gift-balloon_red true" }, com.sylabex.ofo.host.await { played.takeIf { it.size == 3 && animations().isEmpty() } })
        assertEquals(0, container.childCount)
        com.sylabex.ofo.host.await { panel.binding.tvCoins.text.toString().takeIf { it == "0" } }
        panel.binding.btnSend.performClick()
        settle()
        assertEquals(screen.getString(com.sylabex.ofo.R.string.payment_not_enough), (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(3, played.size)
        fragments.fragments.filterIsInstance<com.sylabex.bill.PaymentDialog>().forEach { it.dismissAllowingStateLoss() }
        panel.dismissAllowingStateLoss()
        settle()
        shoot(screen.window.decorView, "party-room-balloons")
        channel.leave(null); hostClient.logout(null)
    }

    /**
     * In a room with its host seated, a member finds under the room's name its ranking entry, the online users with their
     * count and the members entry, and the emoji button in the bottom bar: the members entry lists the host and her, the
     * ranking entry opens the room board, and off the mic the emoji button opens the expressions shown under the mic: the
     * ends of the two she taps in a row, and the end of the dice the host rolled on his seat, leave their rows in her
     * room's chat.
     */
    @Test
    fun aMemberOpensTheMembersTheRankingAndTheOffMicEmojisFromTheRoom() {
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        val (hostClient, channel, screen) = hostSeatedThenMemberEnters("5540220", "5540221", "Bar hall", 0, heard)
        val b = screen.binding
        shoot(screen.window.decorView, "party-room-bars")
        assertTrue(listOf(b.leftLayout, b.listView, b.iconB, b.avatarImage).all { it.isShown && it.width > 0 })
        assertEquals("2", b.priceText.text.toString())
        fun words(v: View): List<String> = if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { words(v.getChildAt(it)) } else emptyList()
        b.iconB.performClick(); settle()
        val members = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.member.MemberTabsDialog>().single()
        shoot(members.dialog!!.window!!.decorView, "party-room-members")
        assertTrue(words(members.dialog!!.window!!.decorView).containsAll(listOf("Hal", "Ida")))
        members.dismiss(); settle()
        b.leftLayout.performClick()
        val board = Robolectric.buildActivity(com.sylabex.party.ranking.RankingActivity::class.java,
            com.sylabex.ofo.host.await { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity }).setup().get()
        settle()
        shoot(board.window.decorView, "party-room-ranking")
        board.finish(); settle()
        b.avatarImage.performClick(); settle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.animation.UnderAvatarAnimDialog>().single()
        val shown = com.sylabex.ofo.host.await { texts(sheet.dialog!!.window!!.decorView, com.sylabex.ofo.R.id.title).takeIf { it.isNotEmpty() } }
        shoot(sheet.dialog!!.window!!.decorView, "party-room-off-mic-emojis")
        assertEquals(listOf("Laugh", "Wave", "Cry", "Crown"), shown)
        // Two in a row without reopening the sheet: each end sets its rows back (none dimmed), so the next is taken.
        for (name in listOf("Laugh", "Wave")) {
            fun row(): View? {
                var v = findText(sheet.dialog!!.window!!.decorView, com.sylabex.ofo.R.id.title, name) ?: return null
                while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
                return v
            }
            com.sylabex.ofo.host.await { row()?.takeIf { r -> ((r.parent as ViewGroup).let { g -> (0 until g.childCount).all { g.getChildAt(it).alpha == 1f } }) } }.performClick(); settle()
            // Its picture plays in the sheet as the screen draws it.
            drawnUntil(sheet.dialog!!.window!!.decorView) { heard.firstOrNull { it.contains(name.lowercase()) && it.contains("\"index\":\"-1\"") } }
        }
        sheet.dismiss(); settle()
        // The host's phone tells the room his dice on the first seat ended on a three.
        val end = hostClient.createMessage("party_chat_party_avatar_anim_end")
        val hal = org.json.JSONObject(mapOf("virtual_uid" to screen.partyRoom.host!!.virtual_uid, "nickname" to "Hal")).toString()
        end.rawMessage = app.util.ToastAndJsonUtils.gzip(org.json.JSONObject(mapOf("anim" to """{"name":"Dice","expression_name":"dice","resultIndex":2}""",
            "index" to "0", "chatroom" to screen.partyRoom.id, "param_from_info" to hal)).toString())
        channel.sendMessage(end, null)
        val chat = b.recyclerView
        val rows = com.sylabex.ofo.host.await { (chat.adapter as com.sylabex.party.adapter.PartyChatAdapter).data.withIndex().filter { (it.value as com.sylabex.party.entity.ChatMessage).type == "party_chat_party_avatar_anim_end" }.takeIf { it.size == 3 } }
        settle()
        for ((row, name) in rows.map { it.index }.zip(listOf("Ida", "Ida", "Hal"))) {
            chat.scrollToPosition(row); settle()
            val v = chat.findViewHolderForAdapterPosition(row)!!.itemView
            val picture = v.findViewById<android.widget.ImageView>(com.sylabex.ofo.R.id.avatar)
            assertEquals(name, v.findViewById<TextView>(com.sylabex.ofo.R.id.txt_user_name_msg).text.toString())
            assertTrue(picture.isShown && picture.width > 0 && picture.drawable != null)
        }
        shoot(screen.window.decorView, "party-room-emoji-ends")
        channel.leave(null); hostClient.logout(null)
    }

    /**
     * A user opens the ranking from the party tab's board and goes through the couple board's periods: today's header is
     * its banner, yesterday's and this week's the board's tint, and today's the banner again.
     */
    @Test
    fun aUserSwitchesTheRankingsPeriodsAndItsHeaderFollows() {
        signUp("5540295", "Rae")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        val home = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<PartyHomeListFragmentV2>().first()
        shadowOf(app).clearNextStartedActivities()
        home.rankLayout.headerPanel.performClick()
        val board = Robolectric.buildActivity(com.sylabex.party.ranking.RankingActivity::class.java,
            com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }).setup().get()
        settle()
        board.binding.tabContainer.getChildAt(0).performClick()
        settle()
        // The tint is drawn at a fixed height; a banner follows its picture's bounds.
        fun tinted() = !board.binding.headerImage.adjustViewBounds
        for ((period, tint) in listOf(0 to false, 1 to true, 2 to true, 0 to false)) {
            board.binding.periodContainer.getChildAt(period).performClick()
            settle()
            assertEquals("period $period", tint, tinted())
        }
        shoot(board.window.decorView, "party-ranking-today")
        board.finish(); main.finish(); settle()
    }

    /** Whether the phone that heard this seat table shows the seat [index] muted, as the app reads the table. */
    private fun hostSees(table: String, index: Int): Boolean {
        val data = com.google.gson.JsonParser.parseString(table).asJsonObject.get("data")
        val seats = com.google.gson.Gson().fromJson<HashMap<Int, com.sylabex.party.entity.PartyMicInfo>>(data, com.sylabex.party.message.handler.MicInfoMapType().type)
        return com.sylabex.party.entity.PartyRoom.toMicStatusMap(seats)[index]!!.isMute
    }

    private fun seatName(screen: PartyChatActivity, index: Int) =
        (screen.binding.avatarLayout.getAvatarView(index) as com.sylabex.party.view.PartyAvatarView).binding.nameText.text.toString()

    /**
     * A member enters a room from the party tab, sees the host on the first seat and takes a seat of her own, mutes and
     * unmutes herself at her mic button (her seat and the host's phone follow); her two
     * messages reach the host's channel (an empty one is not sent) and show in the room's chat; she leaves by the room's menu.
     * On the host's phone in the room her two messages show her two worn medals beside her name.
     */
    @Test
    fun aMemberEntersSitsTalksAndLeaves() {
        val host = signUp("5540110", "Eve")
        val room = createRoom("Eve stage", "1").data!!
        runBlocking {
            val api = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
            api.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            api.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "0", "action_type" to "1", "is_force" to "0"))
        }
        // The host's own client in the room's channel.
        val heard = ArrayList<String>()
        val kept = ArrayList<io.agora.rtm.RtmMessage>()
        val (hostClient, channel) = listen(room.id, host.virtual_uid, heard, kept)

        val fay = signUp("5540111", "Fay")
        // She wears two medals she earned.
        for ((id, name) in listOf("m1" to "First party", "m2" to "Night owl")) {
            BackendStandIn.get().grantMedal(fay.user_id, id, name, true)
            runBlocking { RequestHelper.api.create(com.sylabex.party.medal.MedalApi::class.java).wearMedal(mapOf("r_id" to id, "is_wear" to true)) }
        }
        val screen = enterFromPartyTab("Eve stage")
        assertTrue(!screen.isFinishing)
        assertEquals("Eve stage", screen.binding.roomName.text.toString())
        assertEquals("Eve", seatName(screen, 0))

        // An empty seat: she sits on it, and the server's seat table shows her there.
        (screen.binding.avatarLayout.getAvatarView(2) as com.sylabex.party.view.PartyAvatarView).binding.seatIcon.performClick()
        com.sylabex.ofo.host.await { seatName(screen, 2).takeIf { it == "Fay" } }
        // She speaks: her seat's ripple starts (its animator set is built on the first start).
        val ripple = (screen.binding.avatarLayout.getAvatarView(2) as com.sylabex.party.view.PartyAvatarView).binding.rippleView
        assertEquals(null, ripple.animatorSet)
        io.agora.rtc.RtcEngine.speakOnThisPhone(80)
        com.sylabex.ofo.host.await { ripple.animatorSet }
        // She turns her mic off at its button, then on again: the phone stops and resumes recording her, her mic button
        // and her seat show it, and the host's phone hears her seat's mute in the room's seat table.
        val seat = (screen.binding.avatarLayout.getAvatarView(2) as com.sylabex.party.view.PartyAvatarView).binding.muteIcon
        for (muted in listOf(true, false)) {
            screen.binding.micButton.performClick()
            com.sylabex.ofo.host.await { heard.lastOrNull { it.contains("\"mic_info\"") }?.takeIf { hostSees(it, 2) == muted } }
            settle()
            assertEquals(if (muted) 0 else 100, screen.partySession.audioManager.rtcEngine!!.recordingSignalVolume)
            assertEquals(muted, screen.binding.microGroup.isSelected)
            assertEquals(muted, seat.drawable != null)
            if (muted) shoot(screen.window.decorView, "party-room-muted")
        }

        // The input opens the text sheet; an empty text is not sent and the sheet stays. A text the server's risk check
        // flags (its spam words) stays with her: shown in her chat, never in the room's channel.
        BackendStandIn.get().settings().add("spam_word", com.google.gson.JsonParser.parseString("[\"cheap coins\"]"))
        for (text in listOf("", "Hello Eve", "Buy cheap coins here", "Nice room")) {
            if (screen.supportFragmentManager.fragments.none { it is com.sylabex.party.input.TextInputDialog }) screen.binding.inputEdit.performClick()
            settle()
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.input.TextInputDialog>().single()
            sheet.binding.editText.setText(text)
            sheet.binding.image.performClick()
            settle()
            assertEquals(text.isEmpty(), sheet.isAdded)
        }
        val said = com.sylabex.ofo.host.await { heard.filter { it.contains("\"content\":\"") && !it.contains("Text ") }.takeIf { it.size >= 2 } }
        BackendStandIn.get().settings().remove("spam_word")
        assertEquals(2, said.size)
        assertTrue(said.toString(), said[0].contains("\"content\":\"Hello Eve\"") && said[1].contains("\"content\":\"Nice room\""))
        val rows = texts(screen.binding.recyclerView, com.sylabex.ofo.R.id.tv_content)
        shoot(screen.window.decorView, "party-room")
        assertTrue(rows.toString(), listOf("Hello Eve", "Buy cheap coins here", "Nice room").all { t -> rows.any { it.contains(t) } })
        // Each of her rows that went to the room is headed by her name (the one kept with her goes without).
        assertEquals(listOf("Fay", "Fay"), texts(screen.binding.recyclerView, com.sylabex.ofo.R.id.txt_user_name_msg).filter { it.isNotEmpty() })

        // From her own mini profile she leaves the mic: the sheet offers the host on the mic, whom she doesn't follow yet;
        // she follows from it, and the server no longer counts Eve among those she doesn't follow; Eve's mini profile shows her followed.
        (screen.binding.avatarLayout.getAvatarView(2) as com.sylabex.party.view.PartyAvatarView).binding.avatarView.performClick()
        miniProfile(screen).binding.leaveMic.performClick()
        val follow = com.sylabex.ofo.host.await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.PartyFollowUsersDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        shoot(follow.dialog!!.window!!.decorView, "party-follow-users")
        assertTrue(follow.binding!!.btn.isShown && follow.binding!!.btn.width > 0)
        val offered = ((follow.binding!!.iconView as androidx.recyclerview.widget.RecyclerView).adapter as com.sylabex.party.dialog.OfficialUserAdapter).data
        assertEquals(listOf(host.user_id), offered.map { (it as OnMicUnfollowedUser).userId })
        // Her tile's tick: tapped, it looks unticked; tapped again, ticked.
        fun tile() = (follow.binding!!.iconView as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        fun tick() = (tile().findViewById<android.widget.ImageView>(com.sylabex.ofo.R.id.img_hold_party_selected).drawable.current as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        val ticked = tick()
        tile().performClick(); settle()
        assertTrue(tick() != ticked)
        tile().performClick(); settle()
        assertEquals(ticked, tick())
        follow.binding!!.btn.performClick()
        com.sylabex.ofo.host.await { (!follow.isAdded).takeIf { it } }
        assertEquals(emptyList<OnMicUnfollowedUser>(), runBlocking { RequestHelper.api.create(PartyApi::class.java).getOnMicNonFollowingUsers(room.id) }.data!!.userList)
        // The host's mini profile shows her followed.
        (screen.binding.avatarLayout.getAvatarView(0) as com.sylabex.party.view.PartyAvatarView).binding.avatarView.performClick()
        val hostPanel = com.sylabex.ofo.host.await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.MemberProfileDialog>().lastOrNull()?.takeIf { it.isResumed && it.userInfo?.user_id == host.user_id } }
        com.sylabex.ofo.host.await { hostPanel.binding.badgeText.text.toString().takeIf { it == screen.getString(com.sylabex.ofo.R.string.you_are_following_short) } }
        shoot(hostPanel.requireDialog().window!!.decorView, "party-host-followed")
        hostPanel.dismiss(); settle()

        // The room's menu: leave. She is off her seat and out of the room, and the screen closes.
        screen.binding.avatarLayout.performClick()
        val menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow!!
        menu.contentView.findViewById<View>(com.sylabex.ofo.R.id.exit).performClick()
        com.sylabex.ofo.host.await { screen.isFinishing.takeIf { it } }
        assertEquals(null, PartyModel.getInstance().currentSession)
        val left = runBlocking { RequestHelper.api.create(PartyApi::class.java).getHotPartyList(1, 50, "all", null, null) }.data!!
        assertEquals(1, left.parties_info.single { it.id == room.id }.affiliations_count)
        channel.leave(null); hostClient.logout(null)

        // Eve's phone in the room gets her two messages as her phone sent them (one phone signs in here at a time, so
        // they go out again from her phone's client once Eve's phone is in): each row shows Fay's two worn medals.
        phoneSignIn("5540110")
        val hostScreen = enterFromPartyTab("Eve stage")
        val fayPhone = io.agora.rtm.RtmClient.createInstance(org.robolectric.RuntimeEnvironment.getApplication(), "app", null)
        fayPhone.login("", fay.virtual_uid, null)
        val fayChannel = fayPhone.createChannel(room.id, null)
        fayChannel.join(io.agora.rtm.JoinChannelOptions(), null)
        settle()
        kept.filter { m -> said.any { it == app.util.ToastAndJsonUtils.gunzip(m.rawMessage) } }.forEach { fayChannel.sendMessage(it, null) }
        for (text in listOf("Hello Eve", "Nice room")) {
            var row: View = com.sylabex.ofo.host.await { findText(hostScreen.binding.recyclerView, com.sylabex.ofo.R.id.tv_content, text) }
            while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
            assertEquals("Fay", row.findViewById<TextView>(com.sylabex.ofo.R.id.txt_user_name_msg).text.toString())
            val medals = row.findViewById<androidx.recyclerview.widget.RecyclerView>(2131366331)
            com.sylabex.ofo.host.await { medals.takeIf { m -> m.childCount == 2 && (0 until 2).all { m.getChildAt(it).findViewById<android.widget.ImageView>(com.sylabex.ofo.R.id.id_0999).drawable != null } } }
        }
        settle()
        shoot(hostScreen.window.decorView, "party-room-worn-medals")
        fayChannel.leave(null); fayPhone.logout(null)
    }

    /**
     * The host taps seated members' mini profiles: Ida is invited to be an admin from the panel's add-admin row (the
     * permission dialog's admin row, confirmed); the host's member sheet opens on both its tabs; Joy's mic is muted from
     * her panel (confirmed) and unmuted, and she is put out of the room from its manage button (the kick dialog,
     * confirmed), after which the banned tab lists her and the host unbans her from her row (confirmed), so she may
     * enter again. The host's own panel offers neither.
     */
    @Test
    fun theHostMakesAnAdminAndKicksAMember() {
        val hal = signUp("5540300", "Hal")
        val room = createRoom("Hal's hall", "1").data!!
        val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
        fun sit(pos: String) = runBlocking {
            seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to pos, "action_type" to "1", "is_force" to "0"))
        }
        sit("0")
        val ida = signUp("5540301", "Ida").also { sit("1") }
        val joy = signUp("5540302", "Joy").also { sit("2") }
        signUp("5540300", "Hal")
        val screen = enterFromPartyTab("Hal's hall")
        fun seat(i: Int) = screen.binding.avatarLayout.getAvatarView(i) as com.sylabex.party.view.PartyAvatarView
        fun panel() = miniProfile(screen)

        // The host's own panel has no add-admin or manage control.
        seat(0).binding.avatarView.performClick()
        val own = panel(); settle()
        assertTrue(!own.binding.addAdmin.isShown && !own.binding.flManage.isShown)
        own.dismiss(); settle()

        seat(1).binding.avatarView.performClick()
        val idaPanel = panel(); settle()
        idaPanel.binding.addAdmin.performClick(); settle()
        val permission = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.PartyPermissionAdminDialog>().single()
        shoot(permission.dialog!!.window!!.decorView, "party-admin")
        permission.binding.leftColumn.performClick(); settle()
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().single()
        confirm.binding.labelText.performClick(); settle()
        awaitCalls(); settle()
        assertTrue(!permission.isAdded)

        // The host's member sheet has two tabs: the second lists those put out of the room, no one yet.
        fun bannedTab(): Pair<com.sylabex.party.dialog.member.MemberTabsDialog, com.sylabex.party.dialog.member.PartyBannedMemberDialog> {
            screen.binding.iconB.performClick(); settle()
            val members = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.member.MemberTabsDialog>().single()
            (members.binding.footerView as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.view.performClick()
            return members to com.sylabex.ofo.host.await { members.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.member.PartyBannedMemberDialog>().singleOrNull()?.takeIf { it.isResumed } }.also { settle() }
        }
        val (members, banned) = bannedTab()
        assertEquals(1, (members.binding.bodyView as androidx.viewpager2.widget.ViewPager2).currentItem)
        assertTrue(banned.requireView().isShown)
        shoot(members.requireDialog().window!!.decorView, "party-room-banned")
        members.dismiss(); settle()

        // Joy's mic from her panel: muted (asked first), then unmuted at once; her seat shows it, and so does her phone.
        val joyHeard = java.util.concurrent.CopyOnWriteArrayList<String>()
        val (joyClient, joyChannel) = listen(room.id, joy.virtual_uid, joyHeard)
        for (muted in listOf(true, false)) {
            seat(2).binding.avatarView.performClick()
            val p = panel(); settle()
            assertTrue(p.binding.muteMic.isShown)
            p.binding.muteMic.performClick(); settle()
            if (muted) screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.PartyConfirmDialogFragment>().single().binding.footerView.performClick()
            com.sylabex.ofo.host.await { joyHeard.lastOrNull { it.contains("\"mic_info\"") }?.takeIf { it.contains("\"admin_mute\":${if (muted) 1 else 0}") } }
            com.sylabex.ofo.host.await { screen.partySession.findMicStatus(joy.virtual_uid)?.takeIf { it.isAdminMute() == muted } }
            settle()
            assertEquals(muted, seat(2).binding.muteIcon.drawable != null)
            if (muted) shoot(screen.window.decorView, "party-room-admin-muted")
        }
        joyChannel.leave(null); joyClient.logout(null)

        seat(2).binding.avatarView.performClick()
        val joyPanel = panel(); settle()
        assertTrue(joyPanel.binding.flManage.isShown)
        joyPanel.binding.flManage.performClick(); settle()
        val kick = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.actions.KickMemberDialog>().single()
        shoot(kick.dialog!!.window!!.decorView, "party-kick")
        (kick.binding.listView as View).performClick()
        awaitCalls(); settle()
        assertTrue(!kick.isAdded)
        com.sylabex.ofo.host.await { if (seat(2).binding.seatIcon.isShown) true else null }

        // The banned tab lists Joy now; her row's Unban (confirmed) takes her off it.
        val (sheet, list) = bannedTab()
        val rows = (list.binding.listView as com.sylabex.ofo.business.components.OfoListView).recyclerView
        val row = com.sylabex.ofo.host.await { rows.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals(listOf("Joy"), texts(row, com.sylabex.ofo.R.id.id_0ed6))
        shoot(sheet.requireDialog().window!!.decorView, "party-room-banned-row")
        row.findViewById<View>(com.sylabex.ofo.R.id.id_113e).performClick(); settle()
        screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().single().binding.labelText.performClick()
        awaitCalls(); settle()
        assertEquals(0, rows.adapter!!.itemCount)
        sheet.dismiss(); settle()
        screen.finish(); settle()

        // Ida accepts the invitation; Joy is no longer in the room.
        signUp("5540301", "Ida")
        val admins = runBlocking { RequestHelper.api.create(PartyApi::class.java).setAdmin(mapOf("party_id" to room.id, "admin_uid" to ida.virtual_uid)) }
        assertTrue(admins.data.toString().contains(ida.virtual_uid))
        signUp("5540302", "Joy")
        val out = runCatching { runBlocking { RequestHelper.api.create(PartyApi::class.java).quitParty(room.id, "") } }
        assertTrue(out.isFailure || out.getOrNull()!!.result != 0)
        // Off the banned list, she enters the room again.
        assertEquals(room.id, enterFromPartyTab("Hal's hall").partySession.room.id)
    }

    /** The host's kick sheet for a seated member: she picks the forever option, then the first one again, which stays picked. */
    @Test
    fun theHostPicksTheForeverKickThenTheFirstOptionAgain() {
        signUp("5540310", "Kay")
        val room = createRoom("Kay's corner", "1").data!!
        val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
        fun sit(pos: String) = runBlocking {
            seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to pos, "action_type" to "1", "is_force" to "0"))
        }
        sit("0")
        signUp("5540311", "Lea").also { sit("1") }
        signUp("5540310", "Kay")
        val screen = enterFromPartyTab("Kay's corner")
        (screen.binding.avatarLayout.getAvatarView(1) as com.sylabex.party.view.PartyAvatarView).binding.avatarView.performClick()
        val panel = miniProfile(screen); settle()
        panel.binding.flManage.performClick(); settle()
        val kick = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.actions.KickMemberDialog>().single()
        val first = kick.binding.rootView as View
        val forever = kick.binding.footerView as View
        assertTrue(first.isSelected && !forever.isSelected)
        forever.performClick(); settle()
        assertTrue(!first.isSelected && forever.isSelected)
        first.performClick(); settle()
        assertTrue(first.isSelected && !forever.isSelected)
        kick.dismiss(); settle()
        screen.finish(); settle()
    }

    /** A call of this user's other phone (by its session) to the room API: the answer, as text. */
    private fun fromPhone(user: com.sylabex.ofo.business.login.entity.UserInfo, call: String, roomId: String, uid: String): String {
        val c = java.net.URL(System.getProperty(BackendStandIn.SETTING) + "api/sns/v1/ofo/party/$call?sid=" + user.session).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(org.json.JSONObject(mapOf("party_id" to roomId, "admin_uid" to uid)).toString().toByteArray()) }
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    /** The room's info sheet opened from the room's name: its profile page, once its room info is in. */
    private fun roomProfile(screen: PartyChatActivity): com.sylabex.party.info.PartyProfileFragment2 {
        screen.binding.roomName.performClick()
        settle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyInfoBottomSheetDialog>().single()
        return com.sylabex.ofo.host.await { sheet.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyProfileFragment2>().singleOrNull()?.takeIf { it.view != null } }.also { awaitCalls(); settle() }
    }

    /**
     * A member on a seat is asked to be the room's admin by the host's invitation, sent from his phone: she refuses, and
     * his phone hears it with her name; asked again she accepts, the room hears it and its info sheet's admin row shows
     * her. From her own mini profile she gives the role up (confirmed): the room hears it, and the row counts no admin.
     */
    @Test
    fun anInvitedMemberRefusesThenBecomesAnAdminAndStepsDown() {
        val hal = signUp("5540330", "Hal")
        val room = createRoom("Admin hall", "1").data!!
        val api = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
        fun sit(pos: String) = runBlocking {
            api.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            api.chatMicAction(mapOf("party_id" to room.id, "target_pos" to pos, "action_type" to "1", "is_force" to "0"))
        }
        sit("0")
        val ida = signUp("5540331", "Ida").also { sit("1") }
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        val (client, channel) = listen(room.id, hal.virtual_uid, heard)
        val screen = enterFromPartyTab("Admin hall")
        fun asked(): com.sylabex.ofo.business.components.ConfirmDialog {
            fromPhone(hal, "invite_to_admin", room.id, ida.virtual_uid)
            return com.sylabex.ofo.host.await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().singleOrNull()?.takeIf { it.isResumed } }.also { settle() }
        }
        asked().binding.titleText.performClick()
        assertTrue(com.sylabex.ofo.host.await { heard.firstOrNull { it.contains("\"reject_to_be_admin\"") } }.contains("\"nickname\":\"Ida\""))
        assertTrue(!screen.partySession.isSelfAdmin())

        val again = asked()
        shoot(again.requireDialog().window!!.decorView, "party-admin-invitation")
        again.binding.labelText.performClick()
        com.sylabex.ofo.host.await { heard.firstOrNull { it.contains("\"set_admin\"") } }
        com.sylabex.ofo.host.await { screen.partySession.isSelfAdmin().takeIf { it } }
        var profile = roomProfile(screen)
        val admins = profile.binding.adminAvatars
        assertEquals(screen.getString(com.sylabex.ofo.R.string.share_n_share_party_admin, 1), admins.sectionTitle.text.toString())
        assertTrue(admins.member1.isShown && !admins.member2.isShown)
        shoot((profile.parentFragment as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView, "party-info-admins")
        (profile.parentFragment as androidx.fragment.app.DialogFragment).dismiss(); settle()

        // Her own mini profile: the admin control opens the permission sheet with the admin row chosen; a tap (confirmed) gives it up.
        (screen.binding.avatarLayout.getAvatarView(1) as com.sylabex.party.view.PartyAvatarView).binding.avatarView.performClick()
        val own = miniProfile(screen)
        settle()
        own.binding.addAdmin.performClick(); settle()
        val permission = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.PartyPermissionAdminDialog>().single()
        assertTrue(permission.binding.leftColumn.isSelected)
        permission.binding.leftColumn.performClick(); settle()
        screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().single().binding.labelText.performClick()
        com.sylabex.ofo.host.await { heard.firstOrNull { it.contains("\"unset_admin_by_self\"") } }
        com.sylabex.ofo.host.await { screen.partySession.isSelfAdmin().not().takeIf { it } }
        profile = roomProfile(screen)
        assertEquals(screen.getString(com.sylabex.ofo.R.string.share_n_share_party_admin, 0), profile.binding.adminAvatars.sectionTitle.text.toString())
        assertTrue(!profile.binding.adminAvatars.member1.isShown)
        channel.leave(null); client.logout(null)
    }

    /**
     * The host invites a seated member to be an admin from her mini profile (the permission sheet, confirmed): her phone
     * is asked, and she accepts there; the room hears it, and his room's admin row and its admin list show her. He takes
     * the role away from her mini profile (confirmed), which her phone hears. A second member, invited, refuses from her
     * phone, and his screen says so with her name. In the room's actions he lets admins lock the room, which the room
     * hears and his admins' permissions show when opened again.
     */
    @Test
    fun theHostMakesAnAdminSeesHerListedAndRemovesHer() {
        signUp("5540340", "Hal")
        val room = createRoom("Staff hall", "1").data!!
        val api = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
        fun sit(pos: String) = runBlocking {
            api.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            api.chatMicAction(mapOf("party_id" to room.id, "target_pos" to pos, "action_type" to "1", "is_force" to "0"))
        }
        sit("0")
        val ida = signUp("5540341", "Ida").also { sit("1") }
        val joy = signUp("5540342", "Joy").also { sit("2") }
        val idaHeard = java.util.concurrent.CopyOnWriteArrayList<String>()
        val joyHeard = java.util.concurrent.CopyOnWriteArrayList<String>()
        val phones = listOf(listen(room.id, ida.virtual_uid, idaHeard), listen(room.id, joy.virtual_uid, joyHeard))
        signUp("5540340", "Hal")
        val screen = enterFromPartyTab("Staff hall")
        fun permission(seat: Int): com.sylabex.party.dialog.PartyPermissionAdminDialog {
            (screen.binding.avatarLayout.getAvatarView(seat) as com.sylabex.party.view.PartyAvatarView).binding.avatarView.performClick()
            miniProfile(screen).binding.addAdmin.performClick()
            settle()
            return screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.PartyPermissionAdminDialog>().single()
        }
        fun confirm() {
            screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().single().binding.labelText.performClick()
            awaitCalls(); settle()
        }
        permission(1).binding.leftColumn.performClick(); settle()
        confirm()
        assertTrue(com.sylabex.ofo.host.await { idaHeard.firstOrNull { it.contains("\"invite_to_admin\"") } }.contains("\"nickname\":\"Hal\""))
        fromPhone(ida, "set_admin", room.id, ida.virtual_uid)
        com.sylabex.ofo.host.await { screen.partySession.isAdmin(ida.virtual_uid).takeIf { it } }

        val profile = roomProfile(screen)
        val title = profile.binding.adminAvatars.sectionTitle
        assertEquals(screen.getString(com.sylabex.ofo.R.string.share_n_share_party_admin, 1), title.text.toString())
        assertTrue(profile.binding.adminAvatars.member1.isShown)
        title.performClick()
        val list = com.sylabex.ofo.host.await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.member.PartyAdminMemberDialog>().singleOrNull()?.takeIf { it.isResumed } }
        fun words(v: View): List<String> = if (v is TextView && v.isShown) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { words(v.getChildAt(it)) } else emptyList()
        com.sylabex.ofo.host.await { words(list.requireView()).takeIf { it.containsAll(listOf("Hal", "Ida")) } }
        settle()
        shoot(list.requireDialog().window!!.decorView, "party-room-admins")
        list.dismiss(); (profile.parentFragment as androidx.fragment.app.DialogFragment).dismiss(); settle()

        // Her admin row chosen on the sheet, his tap (confirmed) takes the role away.
        val sheet = permission(1)
        assertTrue(sheet.binding.leftColumn.isSelected)
        sheet.binding.leftColumn.performClick(); settle()
        confirm()
        com.sylabex.ofo.host.await { idaHeard.firstOrNull { it.contains("\"unset_admin_by_host\"") } }
        com.sylabex.ofo.host.await { screen.partySession.isAdmin(ida.virtual_uid).not().takeIf { it } }

        permission(2).binding.leftColumn.performClick(); settle()
        confirm()
        com.sylabex.ofo.host.await { joyHeard.firstOrNull { it.contains("\"invite_to_admin\"") } }
        fromPhone(joy, "reject_to_be_admin", room.id, joy.virtual_uid)
        com.sylabex.ofo.host.await { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()?.takeIf { it == screen.getString(2131887616, "Joy") } }

        // The room's actions: admins' permissions; lock the room switched on.
        fun permissions(): com.sylabex.party.PartyAdminPermissionActivity {
            screen.binding.avatarLayout.performClick(); settle()
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(com.sylabex.ofo.R.id.adminPermission).performClick()
            return Robolectric.buildActivity(com.sylabex.party.PartyAdminPermissionActivity::class.java,
                com.sylabex.ofo.host.await { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity }).setup().get().also { settle() }
        }
        val page = permissions()
        assertTrue(!page.binding.lockTheRoomSwitch.isChecked)
        page.binding.lockTheRoomSwitch.performClick()
        com.sylabex.ofo.host.await { idaHeard.firstOrNull { it.contains("\"change_party_info\"") && it.contains("\"lock_the_room\":true") } }
        com.sylabex.ofo.host.await { screen.partySession.room.ext_info.admin_privileges.lock_the_room.takeIf { it } }
        shoot(page.window.decorView, "party-admin-permissions")
        page.finish(); settle()
        assertTrue(permissions().binding.lockTheRoomSwitch.isChecked)
        for ((client, channel) in phones) { channel.leave(null); client.logout(null) }
    }

    /** The host taps mute on a seat's sheet: the confirmation asks about the mute she tapped, with a don't-show-again check. */
    @Test
    fun theHostsMuteOfASeatAsksAboutThatMute() {
        signUp("5540910", "Uma")
        createRoom("Mute hall", "1")
        val host = enterFromPartyTab("Mute hall")
        (host.binding.avatarLayout.getAvatarView(3) as com.sylabex.party.view.PartyAvatarView).binding.seatIcon.performClick(); settle()
        val sheet = host.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.MicManageDialog>().single()
        val mute = (sheet.binding.muteView as TextView).text.toString()
        sheet.binding.muteView.performClick(); settle()
        val ask = host.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.PartyConfirmDialogFragment>().single()
        assertEquals(mute, (ask.binding.extraObject as TextView).text.toString())
        assertEquals(host.getString(com.sylabex.ofo.R.string.no_show_dialog_again), (ask.binding.thumbView as TextView).text.toString())
    }

    /**
     * The host locks two empty seats from their seat sheet and unlocks one. A member who enters is refused the locked seat
     * and sits on the other; from the room's emoji button she plays an expression on her seat, which the room hears (a
     * second one is not taken while it plays) and whose picture plays on her seat; played out, it is heard once, and the
     * sheet takes her next.
     */
    @Test
    fun aMemberIsRefusedALockedSeatAndSendsAnEmoji() {
        val hal = signUp("5540500", "Hal")
        val room = createRoom("Lock hall", "1").data!!
        val host = enterFromPartyTab("Lock hall")
        fun seat(screen: PartyChatActivity, i: Int) = screen.binding.avatarLayout.getAvatarView(i) as com.sylabex.party.view.PartyAvatarView
        for ((i, locked) in listOf(3 to true, 4 to true, 4 to false)) {
            seat(host, i).binding.seatIcon.performClick(); settle()
            val sheet = host.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.MicManageDialog>().last()
            if (i == 3) shoot(sheet.dialog!!.window!!.decorView, "party-seat-sheet")
            sheet.binding.lockView.performClick()
            com.sylabex.ofo.host.await { host.partySession.chatManager.micStatuses[i]?.takeIf { it.isEnable == !locked } }
        }
        host.finish(); settle(); PartyModel.getInstance().clearSession()
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        val (hostClient, channel) = listen(room.id, hal.virtual_uid, heard)

        signUp("5540501", "Ida")
        val screen = enterFromPartyTab("Lock hall")
        seat(screen, 3).binding.seatIcon.performClick(); settle()
        assertEquals(screen.getString(2131887532), (ShadowToast.getLatestToast().view as TextView).text.toString())
        seat(screen, 4).binding.seatIcon.performClick()
        com.sylabex.ofo.host.await { seatName(screen, 4).takeIf { it == "Ida" } }

        shoot(screen.window.decorView, "party-room-on-mic")
        screen.binding.avatarImage.performClick(); settle()
        val emojis = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.animation.EmojiAnimDialog>().single()
        val tab = com.sylabex.ofo.host.await { emojis.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.animation.EmojiAnimFragment>().firstOrNull()?.takeIf { it.adapter.data.isNotEmpty() } }
        settle()
        shoot(emojis.dialog!!.window!!.decorView, "party-emoji-panel")
        assertEquals(listOf("Laugh", "Wave", "Cry"), texts(tab.binding.recyclerView, com.sylabex.ofo.R.id.anim_name))
        for (i in 0..1) { tab.binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView.performClick(); settle() }
        val played = com.sylabex.ofo.host.await { heard.filter { it.contains("\"anim\":") }.takeIf { it.isNotEmpty() } }
        settle()
        assertTrue(played.toString(), played.all { it.contains("laugh") } && heard.none { it.contains("\"wave\"") })
        // The expression's picture, from the media host, plays on her seat.
        assertTrue(seat(screen, 4).binding.avatarAnimView.drawable is android.graphics.drawable.AnimatedImageDrawable)
        // Her screen drawn frame after frame for 15 s: the room has heard Laugh once, and the sheet takes her Cry, heard once too.
        val frame = android.graphics.Bitmap.createBitmap(screen.window.decorView.width, screen.window.decorView.height, android.graphics.Bitmap.Config.ARGB_8888)
        fun drawnFor15s() { repeat(300) { screen.window.decorView.draw(android.graphics.Canvas(frame)); shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(10) }; settle() }
        fun sent() = heard.filter { it.contains("\"anim\":") }.map { a -> listOf("laugh", "cry").single { a.contains(it) } }
        drawnFor15s()
        assertEquals(listOf("laugh"), sent())
        tab.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick(); settle()
        drawnFor15s()
        assertEquals(listOf("laugh", "cry"), sent())
        emojis.dismiss(); settle()

        channel.leave(null); hostClient.logout(null)
    }

    /** The host, in from her room's card, takes seat 1 from its seat sheet (the sheet closes), then moves to seat 2 the same way. */
    @Test
    fun theHostTakesSeatsFromTheSeatSheet() {
        signUp("5540700", "Hal")
        createRoom("Seat hall", "1")
        val host = enterFromPartyTab("Seat hall")
        for (i in 1..2) {
            (host.binding.avatarLayout.getAvatarView(i) as com.sylabex.party.view.PartyAvatarView).binding.seatIcon.performClick(); settle()
            host.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.MicManageDialog>().single().binding.takeMicView.performClick()
            com.sylabex.ofo.host.await { seatName(host, i).takeIf { it == "Hal" && host.supportFragmentManager.fragments.none { f -> f is com.sylabex.party.dialog.MicManageDialog } } }
        }
        settle(); shoot(host.window.decorView, "party-seat-taken")
        assertEquals(2, host.partySession.findMicIndex(LoginModel.currentUser.virtual_uid))
        assertTrue(!(host.binding.avatarLayout.getAvatarView(1) as com.sylabex.party.view.PartyAvatarView).binding.nameText.isShown)
    }

    /**
     * From the room screen the host blocks the room's sound effects (its actions list, confirmed): a member's phone hears it
     * and the tools menu no longer offers them; she unblocks them again (no question asked) and the member hears that too.
     */
    @Test
    fun theHostBlocksAndUnblocksTheRoomSoundEffects() {
        signUp("5540400", "Hal")
        val room = createRoom("Quiet hall", "1").data!!
        val ida = signUp("5540401", "Ida")
        runBlocking { RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to "")) }
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        listen(room.id, ida.virtual_uid, heard)
        signUp("5540400", "Hal")
        val screen = enterFromPartyTab("Quiet hall")
        fun soundRow(): TextView {
            screen.binding.avatarLayout.performClick()
            settle()
            val actions = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            shoot(actions, "party-room-actions")
            return actions.findViewById(com.sylabex.ofo.R.id.blockSoundEffect)
        }
        fun toolNames(): List<String?> {
            val menu = openTools(screen)
            val list = menu.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(2131365632)
            return (list.adapter as com.sylabex.party.dialog.MenuItemAdapter).data.map { it.name }.also { menu.dismiss(); settle() }
        }
        assertTrue(toolNames().contains("Sound Effects"))

        soundRow().performClick()
        settle()
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.PartyConfirmDialogFragment>().single()
        shoot(confirm.requireDialog().window!!.decorView, "party-block-sound-confirm")
        confirm.binding.footerView.performClick()
        com.sylabex.ofo.host.await { heard.firstOrNull { it.contains("\"block_sound_effects\"") } }
        com.sylabex.ofo.host.await { PartyModel.getInstance().currentSession!!.room.ext_info.block_sound_effects.takeIf { it } }
        assertTrue(heard.single { it.contains("\"block_sound_effects\"") }.contains("\"block_status\":true"))
        assertTrue(!toolNames().contains("Sound Effects"))

        // Unblocking asks nothing; the row says what it will do.
        val row = soundRow()
        assertEquals(screen.getString(com.sylabex.ofo.R.string.unblock_sound_effect_action), row.text.toString())
        row.performClick()
        com.sylabex.ofo.host.await { heard.filter { it.contains("\"block_sound_effects\"") }.takeIf { it.size == 2 } }
        com.sylabex.ofo.host.await { PartyModel.getInstance().currentSession!!.room.ext_info.block_sound_effects.not().takeIf { it } }
        assertTrue(heard.last { it.contains("\"block_sound_effects\"") }.contains("\"block_status\":false"))
        assertTrue(toolNames().contains("Sound Effects"))
    }

    /**
     * The host locks her room from its actions (Lock: Confirm is off until four digits) and a second open shows the password; a member
     * tapping the room's card on the party tab is asked for it, refused a wrong one and let in with the right one; the host
     * unlocks it (confirmed).
     */
    @Test
    fun theHostLocksTheRoomAndAMemberEntersWithItsPassword() {
        signUp("5540600", "Hal")
        createRoom("Key hall", "1")
        var host = enterFromPartyTab("Key hall")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        fun lockRow(): TextView {
            host.binding.avatarLayout.performClick(); settle()
            return shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(com.sylabex.ofo.R.id.lock).also { it.performClick(); settle() }
        }
        fun sheet(screen: androidx.fragment.app.FragmentActivity, not: Any? = null) = com.sylabex.ofo.host.await {
            screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.actions.PartyLockDialog>().lastOrNull()?.takeIf { it.isResumed && it !== not }
        }
        fun tap(v: View) {
            for (a in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, a, v.width / 2f, v.height / 2f, 0))
            settle()
        }
        fun enter(sheet: com.sylabex.party.actions.PartyLockDialog, digits: String) {
            digits.forEachIndexed { i, c -> sheet.editTexts[i].setText(c.toString()) }
            tap(sheet.binding.labelOne as View)
        }
        fun locked() = PartyModel.getInstance().currentSession!!.room.is_locked
        assertEquals(host.getString(com.sylabex.ofo.R.string.party_room_lock), lockRow().text.toString())
        val lock = sheet(host)
        shoot(lock.dialog!!.window!!.decorView, "party-lock-sheet")
        val confirm = lock.binding.labelOne as View
        tap(confirm); awaitCalls()
        assertTrue(confirm.isShown && !confirm.isEnabled && !locked() && lock.isResumed)
        enter(lock, "258"); awaitCalls()
        assertTrue(!confirm.isEnabled && !locked() && lock.isResumed)
        lock.editTexts[3].setText("0")
        assertTrue(confirm.isEnabled)
        tap(confirm)
        com.sylabex.ofo.host.await { locked().takeIf { it } }
        assertEquals(host.getString(com.sylabex.ofo.R.string.party_room_unlock), lockRow().text.toString())
        val shown = sheet(host, lock)
        assertEquals("2580", shown.editTexts.joinToString("") { it.text })
        shown.binding.avatarImage.performClick(); settle()
        host.finish(); settle(); PartyModel.getInstance().clearSession()

        signUp("5540601", "Ida")
        val main = tapCard("Key hall")
        val ask = sheet(main)
        shoot(ask.dialog!!.window!!.decorView, "party-lock-prompt")
        assertEquals(main.getString(com.sylabex.ofo.R.string.party_lock_room_text2), (ask.binding.nameView as TextView).text.toString())
        enter(ask, "1111")
        val wrong = sheet(main, ask)
        assertEquals(main.getString(com.sylabex.ofo.R.string.party_room_has_been_locked), (wrong.binding.nameView as TextView).text.toString())
        enter(wrong, "2580")
        val screen = Robolectric.buildActivity(PartyChatActivity::class.java, com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }).setup().get()
        settle()
        assertEquals("Key hall", screen.binding.roomName.text.toString())
        screen.finish(); settle(); PartyModel.getInstance().clearSession()

        signUp("5540600", "Hal")
        host = enterFromPartyTab("Key hall")
        lockRow()
        sheet(host).binding.labelSix.performClick(); settle()
        host.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().single().binding.labelText.performClick()
        com.sylabex.ofo.host.await { locked().not().takeIf { it } }
        val rooms = runBlocking { RequestHelper.api.create(PartyApi::class.java).getHotPartyList(1, 50, "all", null, null) }.data!!
        assertTrue(!rooms.parties_info.single { it.name == "Key hall" }.is_locked)
    }

    /** The signed-in user opens the main screen's party tab and enters the room from its card. */
    private fun enterFromPartyTab(roomName: String): PartyChatActivity {
        tapCard(roomName)
        return Robolectric.buildActivity(PartyChatActivity::class.java, com.sylabex.ofo.host.await { shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity }).setup().get()
            .also { settle() }
    }

    /** The signed-in user opens the main screen's party tab and taps the room's card. */
    private fun tapCard(roomName: String): MainActivity {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        var card: View = com.sylabex.ofo.host.await { findText(main.window.decorView, com.sylabex.ofo.R.id.tv_name, roomName) }
        while ((card.parent as View) !is androidx.recyclerview.widget.RecyclerView) card = card.parent as View
        card.performClick(); settle()
        return main
    }

    /** From the chat tab's search icon a user searches rooms and users by name; an empty word is refused, an unknown one finds nothing. */
    @Test
    fun searchFindsRoomsAndUsersByWhatWasTyped() {
        signUp("5540120", "Gus"); createRoom("Jazz corner", "2")
        signUp("5540121", "Jazzy Hal")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("im")!!.performClick()
        settle()
        main.findViewById<View>(com.sylabex.ofo.R.id.icon2).performClick()
        val search = Robolectric.buildActivity(com.sylabex.party.search.PartyHomeSearchActivity::class.java,
            com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }).setup().get()
        settle()
        search.binding.etSearch.setText("  ")
        search.binding.ivSearch.performClick()
        assertEquals(search.getString(com.sylabex.ofo.R.string.party_enter_keyword), (ShadowToast.getLatestToast().view as TextView).text.toString())

        search.binding.etSearch.setText("jazz")
        search.binding.ivSearch.performClick()
        settle()
        assertEquals(View.VISIBLE, search.binding.clSearchResult.visibility)
        shoot(search.window.decorView, "party-search")
        assertEquals(listOf("Jazz corner"), texts(search.binding.viewPager, com.sylabex.ofo.R.id.tv_name))
        assertTrue(search.binding.viewPager.findViewById<View>(com.sylabex.ofo.R.id.iv_cover).let { it.isShown && it.width > 0 })
        search.binding.tabLayout.getTabAt(1)!!.view.performClick()
        settle()
        assertEquals(listOf("Jazzy Hal"), texts(search.binding.viewPager, com.sylabex.ofo.R.id.id_0304))

        search.binding.etSearch.setText("nobody here")
        search.binding.ivSearch.performClick()
        settle()
        assertEquals(emptyList<String>(), texts(search.binding.viewPager, com.sylabex.ofo.R.id.id_0304))
    }

    /** A user clears the search history of two words; the search screen opened again shows none of them. */
    @Test
    fun clearedSearchHistoryStaysClearedWhenSearchIsOpenedAgain() {
        signUp("5540122", "Ida")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("im")!!.performClick()
        settle()
        fun open(): com.sylabex.party.search.PartyHomeSearchActivity {
            main.findViewById<View>(com.sylabex.ofo.R.id.icon2).performClick()
            return Robolectric.buildActivity(com.sylabex.party.search.PartyHomeSearchActivity::class.java,
                com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }).setup().get().also { settle() }
        }
        val search = open()
        for (word in listOf("jazz", "blues")) { search.binding.etSearch.setText(word); search.binding.ivSearch.performClick(); settle() }
        search.binding.ivClear.performClick()
        assertEquals(listOf("blues", "jazz"), texts(search.binding.flexBox, View.NO_ID).take(2))
        search.binding.ivHistoryDelete.performClick()
        assertEquals(emptyList<String>(), texts(search.binding.flexBox, View.NO_ID))
        search.binding.ivBack.performClick()
        assertEquals(emptyList<String>(), texts(open().binding.flexBox, View.NO_ID))
    }

    /** Partner requests to a user: she accepts two (a second answer to one refused) and declines one, through the calls her chat's request card makes; the ranking's partner tab ranks the two pairs by their gifts; each accepted requester's chat shows the accepted card, its two long names whole. */
    @Test
    fun partnerRequestsAcceptedStandOnThePartnerBoard() {
        val ann = signUp("5540150", "Thomas Reyes"); val room = createRoom("Pair hall", "1").data!!
        val bob = signUp("5540151", "Bob")
        val cal = signUp("5540152", "Cal")
        val dee = signUp("5540153", "Elena Vossen")
        val today = java.time.LocalDate.now().toString()
        BackendStandIn.get().roomGift(room.id, ann.user_id, dee.user_id, 500, today)
        BackendStandIn.get().roomGift(room.id, dee.user_id, bob.user_id, 1200, today)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val ids = listOf(ann, bob, cal).map { BackendStandIn.get().partnerRequest(it.user_id, dee.user_id, "bestie") }
        // Dee's chat tab holds a chat with each requester; in each, the card's Accept or Decline answers the request.
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("im")!!.performClick()
        settle()
        fun named(v: View, text: String): View? = if (v.isShown && v is TextView && v.text.toString() == text) v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { named(v.getChildAt(it), text) } else null
        fun open(screen: MainActivity, name: String): com.sylabex.ofo.business.chat.OfoConversationActivity {
            var row: View = com.sylabex.ofo.host.await { named(screen.window.decorView, name) }
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            val chat = Robolectric.buildActivity(com.sylabex.ofo.business.chat.OfoConversationActivity::class.java,
                com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }).setup().get()
            settle()
            return chat
        }
        fun answer(name: String, button: Int, told: String): com.sylabex.ofo.business.chat.OfoConversationActivity {
            val chat = open(main, name)
            assertTrue("${if (name.length > 8) name.take(8) + "..." else name}  invites you to be his Partner" in texts(chat.window.decorView, com.sylabex.ofo.R.id.id_0ed6))
            if (name == "Thomas Reyes") shoot(chat.window.decorView, "chat-partner-request")
            chat.findViewById<View>(button).performClick()
            awaitCalls(); settle()
            assertEquals(told, (ShadowToast.getLatestToast().view as TextView).text.toString())
            return chat
        }
        val accept = com.sylabex.ofo.R.id.id_00a0
        answer("Thomas Reyes", accept, "You have accepted the invitation.").finish(); settle()
        answer("Bob", accept, "You have accepted the invitation.").finish(); settle()
        answer("Cal", com.sylabex.ofo.R.id.id_0c79, "You have rejected the invitation.").finish(); settle()
        // A second answer to Thomas's request is refused with the server's word.
        assertEquals("This request has expired", runBlocking { com.sylabex.ofo.business.chat.message.PartnerRequestAcceptCall(mapOf("request_id" to ids[0]))() }.message)
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        val fragment = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<PartyHomeListFragmentV2>().first()
        fragment.rankLayout.headerPanel.performClick()
        val board = Robolectric.buildActivity(com.sylabex.party.ranking.RankingActivity::class.java,
            com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }).setup().get()
        settle()
        board.binding.tabContainer.getChildAt(4).performClick()
        settle()
        shoot(board.window.decorView, "party-ranking-partners")
        val top = listOf(com.sylabex.ofo.R.id.top_first_name, com.sylabex.ofo.R.id.top_second_name, com.sylabex.ofo.R.id.top_third_name)
        assertEquals(listOf("Bob & Elena Voss...", "Thomas Rey... & Elena Voss..."), top.flatMap { texts(board.window.decorView, it) }.filter { it.isNotEmpty() })
        // Each pair's label is laid out whole (each name on one line, within its lines and no more than the view shows) and lies within the screen.
        for (text in listOf("Bob & Elena Voss...", "Thomas Rey... & Elena Voss...")) {
            val label = named(board.window.decorView, text) as TextView; val l = label.layout
            val x = IntArray(2).also { label.getLocationInWindow(it) }[0]
            assertTrue(text, l.lineCount <= label.maxLines && l.getLineEnd(l.lineCount - 1) == text.length && text.split(" & ").all { l.getLineForOffset(text.indexOf(it)) == l.getLineForOffset(text.indexOf(it) + it.length - 1) })
            assertTrue(text, (0 until l.lineCount).all { l.getEllipsisCount(it) == 0 && l.getLineWidth(it) <= label.width - label.totalPaddingLeft - label.totalPaddingRight })
            assertTrue(text, x > 0 && x + label.width < board.window.decorView.width)
        }
        board.finish(); main.finish(); settle()
        // Each accepted requester, signed in on his phone, finds the accepted card in his chat with Elena.
        for (phone in listOf("5540150", "5540151")) {
            io.rong.imkit.RongIM.connect(phoneSignIn(phone).rongyun_token, null)
            val his = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settle()
            his.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("im")!!.performClick()
            settle()
            val chat = open(his, "Elena Vossen")
            assertEquals(listOf("Bestie relationship"), texts(chat.window.decorView, com.sylabex.ofo.R.id.lv_tv))
            if (phone == "5540150") shoot(chat.window.decorView, "chat-partner-accepted")
            // The request card's two names read whole: each drawn unshortened within its view, each view within the card.
            val card = (chat.findViewById<View>(com.sylabex.ofo.R.id.id_0a4a).parent as View).findViewById<View>(com.sylabex.ofo.R.id.bubble_background)
            val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[0] }
            for ((id, name) in listOf(com.sylabex.ofo.R.id.id_0a4a to (if (phone == "5540150") "Thomas Reyes" else "Bob"), com.sylabex.ofo.R.id.id_0a4b to "Elena Vossen")) {
                val label = (card.parent as View).findViewById<TextView>(id)
                assertEquals(name, label.text.toString())
                assertTrue(name, label.layout.getEllipsisCount(0) == 0 && label.layout.getLineWidth(0) <= label.width - label.totalPaddingLeft - label.totalPaddingRight)
                assertTrue(name, at(label) >= at(card) && at(label) + label.width <= at(card) + card.width)
            }
            chat.finish(); his.finish(); settle()
        }
    }

    /** Four pairs on the partner board: Weekly shows three on the podium and the fourth in a row below; Monthly ranks all four in rows; the pairs' avatars, without photos, show against the board. */
    @Test
    fun thePartnerBoardListsThePairsPastItsPodium() {
        val dee = signUp("5540164", "Dee"); val room = createRoom("Pair hall", "1").data!!
        val today = java.time.LocalDate.now()
        val users = listOf("Ada" to 20000L, "Gus" to 60000L, "Ivo" to 40000L, "Eve" to 10000L).mapIndexed { i, (name, value) ->
            signUp("554016$i", name).also { BackendStandIn.get().roomGift(room.id, it.user_id, dee.user_id, value, today.toString()) }
        }
        // Eve's gift of last week counts on Monthly alone. (The pairs of the test above rank below these.)
        BackendStandIn.get().roomGift(room.id, users[3].user_id, dee.user_id, 90000, today.with(java.time.DayOfWeek.MONDAY).minusDays(1).toString())
        signUp("5540164", "Dee")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // Dee accepts each request through the call her chat's request card makes.
        for (user in users) runBlocking { com.sylabex.ofo.business.chat.message.PartnerRequestAcceptCall(mapOf("request_id" to BackendStandIn.get().partnerRequest(user.user_id, dee.user_id, "bestie")))() }
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<PartyHomeListFragmentV2>().first().rankLayout.headerPanel.performClick()
        val board = Robolectric.buildActivity(com.sylabex.party.ranking.RankingActivity::class.java,
            com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }).setup().get()
        settle()
        val root = board.window.decorView
        fun views(v: View, id: Int): List<View> = if (!v.isShown) emptyList() else if (v.id == id) listOf(v)
            else if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it), id) } else emptyList()
        // Each avatar's middle differs from the board just above it.
        fun avatarsShow(ids: List<Int>) {
            val shot = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888).also { root.draw(android.graphics.Canvas(it)) }
            for (avatar in ids.flatMap { views(root, it) }) {
                val (x, y) = IntArray(2).also { avatar.getLocationInWindow(it) }
                assertTrue(avatar.toString(), shot.getPixel(x + avatar.width / 2, y + avatar.height / 2) != shot.getPixel(x + avatar.width / 2, y - 4))
            }
        }
        fun row(id: Int) = texts(root, id)
        board.binding.tabContainer.getChildAt(4).performClick()
        com.sylabex.ofo.host.await { row(com.sylabex.ofo.R.id.tv_rank).takeIf { it.isNotEmpty() } }
        shoot(root, "party-ranking-partners-weekly")
        assertEquals(listOf("Gus & Dee", "Ivo & Dee", "Ada & Dee"), listOf(com.sylabex.ofo.R.id.top_first_name, com.sylabex.ofo.R.id.top_second_name, com.sylabex.ofo.R.id.top_third_name).flatMap { row(it) })
        assertEquals(listOf("4", "Eve", "Dee", "10.00K"), listOf(com.sylabex.ofo.R.id.tv_rank, com.sylabex.ofo.R.id.tv_sender_name, com.sylabex.ofo.R.id.tv_receiver_name, com.sylabex.ofo.R.id.tv_score).map { row(it).first() })
        avatarsShow(listOf(com.sylabex.ofo.R.id.top_first_left_avatar, com.sylabex.ofo.R.id.top_first_right_avatar, com.sylabex.ofo.R.id.top_second_left_avatar,
            com.sylabex.ofo.R.id.top_second_right_avatar, com.sylabex.ofo.R.id.iv_sender_avatar, com.sylabex.ofo.R.id.iv_receiver_avatar))
        board.binding.periodContainer.getChildAt(1).performClick()
        com.sylabex.ofo.host.await { row(com.sylabex.ofo.R.id.tv_rank).takeIf { it.firstOrNull() == "1" } }
        shoot(root, "party-ranking-partners-monthly")
        assertEquals(listOf(listOf("1", "2", "3", "4"), listOf("Eve", "Gus", "Ivo", "Ada"), listOf("100.00K", "60.00K", "40.00K", "20.00K")),
            listOf(com.sylabex.ofo.R.id.tv_rank, com.sylabex.ofo.R.id.tv_sender_name, com.sylabex.ofo.R.id.tv_score).map { row(it).take(4) })
        avatarsShow(listOf(com.sylabex.ofo.R.id.iv_sender_avatar, com.sylabex.ofo.R.id.iv_receiver_avatar))
    }

    /** The party tab's wealth and charm cards open the boards, ranked by the gift value sent and received in rooms yesterday, or today; the room shows today's sum. */
    @Test
    fun rankingCardsOpenTheWealthAndCharmBoards() {
        val ivy = signUp("5540130", "Ivy"); val room = createRoom("Gift hall", "1").data!!
        val jon = signUp("5540131", "Jon"); val den = createRoom("Jon's den", "1").data!!
        val lee = signUp("5540133", "Lee"); val nook = createRoom("Lee's nook", "1").data!!
        val kim = signUp("5540132", "Kim"); val loft = createRoom("Kim's loft", "1").data!!
        // Kim, who opens the boards, has a photo: a tall one, uploaded as the profile editor does.
        runBlocking {
            val bytes = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF2040E0.toInt()) }.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            val part = okhttp3.MultipartBody.Part.createFormData("image", "kim.jpg", bytes.toRequestBody("image/jpeg".toMediaTypeOrNull()))
            val photo = RequestHelper.api.create(com.sylabex.ofo.util.FileUploadApi::class.java).uploadImage(part)!!.data!!.fileid!!
            RequestHelper.api.create(OfoApiService::class.java).updateUserInfo(mapOf("avatar" to photo), "edit")
        }
        val yesterday = java.time.LocalDate.now().minusDays(1).toString()
        BackendStandIn.get().roomGift(room.id, ivy.user_id, kim.user_id, 300, yesterday)
        BackendStandIn.get().roomGift(room.id, jon.user_id, kim.user_id, 100, yesterday)
        BackendStandIn.get().roomGift(room.id, kim.user_id, ivy.user_id, 50, yesterday)
        BackendStandIn.get().roomGift(room.id, lee.user_id, kim.user_id, 20, yesterday)
        // Today's boards are the whole backend's, where the other tests' rooms take gifts too: today's values stand above theirs.
        BackendStandIn.get().roomGift(room.id, jon.user_id, ivy.user_id, 90000, java.time.LocalDate.now().toString())
        BackendStandIn.get().roomGift(room.id, kim.user_id, jon.user_id, 20000, java.time.LocalDate.now().toString())
        for ((other, value) in listOf(den to 3000L, nook to 2000L, loft to 1000L)) BackendStandIn.get().roomGift(other.id, lee.user_id, ivy.user_id, value, java.time.LocalDate.now().toString())
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        val fragment = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<PartyHomeListFragmentV2>().first()
        val boards = listOf(fragment.rankLayout.headerPanel to listOf("Ivy", "Jon", "Kim"), fragment.rankLayout.badge to listOf("Kim", "Ivy"))
        for ((card, names) in boards) {
            card.performClick()
            val board = Robolectric.buildActivity(com.sylabex.party.ranking.RankingActivity::class.java,
                com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }).setup().get()
            settle()
            shoot(board.window.decorView, "party-ranking")
            // Yesterday's boards show no row of her own.
            assertTrue(!board.binding.floatingRow.ivAvatar.isShown)
            val top = listOf(com.sylabex.ofo.R.id.top_first_name, com.sylabex.ofo.R.id.top_second_name, com.sylabex.ofo.R.id.top_third_name)
            assertEquals(names.mapIndexed { i, n -> "${i + 1}  $n" }, top.flatMap { texts(board.window.decorView, it) }.filter { it.isNotEmpty() })
            if (card == fragment.rankLayout.headerPanel) {
                // The fourth sender stands in the grid below the top three, with his 20 coins.
                val cell = board.binding.rvRanking.getChildAt(1)
                assertEquals(listOf("Lee"), texts(cell, com.sylabex.ofo.R.id.tv_name))
                assertEquals(listOf("20"), texts(cell, com.sylabex.ofo.R.id.tv_score))
                shoot(board.window.decorView, "party-ranking-wealth")
                // Today's board: only today's gifts count.
                board.findViewById<ViewGroup>(com.sylabex.ofo.R.id.period_container).getChildAt(0).performClick()
                settle()
                val mine = board.binding.floatingRow
                com.sylabex.ofo.host.await { (mine.ivAvatar.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.takeIf { android.graphics.Color.blue(it.getPixel(it.width / 2, it.height / 2)) > 200 } }
                settle()
                shoot(board.window.decorView, "party-ranking-today")
                assertEquals(listOf("Jon", "Kim"), top.flatMap { texts(board.window.decorView, it) }.filter { it.isNotEmpty() }.take(2))
                // Her own row: one line at the board's bottom (rank, her small photo, name, value), the board's rows ending above it.
                fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
                val own = box(mine.rootLayout)
                val line = listOf(mine.subtitleText, mine.ivAvatar, mine.titleText, mine.ivTypeIcon, mine.countText).map(::box)
                assertEquals(listOf("Kim", box(board.binding.root).bottom), listOf(mine.titleText.text.toString(), own.bottom))
                assertTrue(own.height() <= kotlin.jvm.internal.s_2.h(64f) && line[1].height() <= kotlin.jvm.internal.s_2.h(48f))
                assertTrue(line.all { own.contains(it) } && line.zipWithNext().all { (a, b) -> a.right <= b.left })
                assertTrue(box(board.binding.rvRanking).bottom - board.binding.rvRanking.paddingBottom <= own.top)
                // The board's rules button opens the rules.
                board.binding.ruleButton.performClick()
                val rules = Robolectric.buildActivity(com.sylabex.party.ranking.RankingRulesActivity::class.java,
                    com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }).setup().get()
                settle()
                shoot(rules.window.decorView, "party-ranking-rules")
                rules.finish()
                // The hall of fame: yesterday's first sender, under yesterday's month.
                board.findViewById<ViewGroup>(com.sylabex.ofo.R.id.period_container).getChildAt(2).performClick()
                settle()
                shoot(board.window.decorView, "party-ranking-hall")
                assertTrue(!mine.ivAvatar.isShown)
                val month = java.time.LocalDate.now().minusDays(1).let { "${it.month.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH)} ${it.year}" }
                assertEquals(listOf(month, "Ivy"), listOf(com.sylabex.ofo.R.id.tv_history, com.sylabex.ofo.R.id.tv_name).map { texts(board.binding.rvRanking, it).first() })
                // The room tab: the room with today's gifts stands first on its podium.
                board.binding.tabContainer.getChildAt(3).performClick()
                settle()
                shoot(board.window.decorView, "party-ranking-rooms")
                assertEquals(listOf("Gift hall"), texts(board.window.decorView, com.sylabex.ofo.R.id.top_first_name))
                // The fourth room stands in the rows below the podium, with its 1000.
                val row = (1 until board.binding.rvRanking.childCount).map { board.binding.rvRanking.getChildAt(it) }.first { texts(it, com.sylabex.ofo.R.id.tv_name) == listOf("Kim's loft") }
                assertEquals(listOf("1.00K"), texts(row, com.sylabex.ofo.R.id.tv_score))
            }
            board.finish()
            settle()
        }

        // In the room, today's gifts (110000) sum up beside its id, under its name.
        val screen = enterFromPartyTab("Gift hall")
        val sum = com.sylabex.ofo.host.await { screen.binding.tvRankSum.takeIf { it.isShown } }
        shoot(screen.window.decorView, "party-room-gift-sum")
        assertEquals("110K", sum.text.toString())
        val id = screen.binding.root.findViewById<View>(com.sylabex.ofo.R.id.tvId)
        assertTrue(sum.left >= id.right && sum.top >= screen.binding.roomName.bottom)
    }


    /**
     * With the host and Joe on the seats, a member gives both three Roses at once: from the count list she picks her own
     * number (its Confirm refused while the field is empty, then 3), ticks Joe beside the host and sends. The gift's row in
     * the room's chat has its Detail, which lists the two receivers.
     */
    @Test
    fun aMemberGivesTwoSeatedUsersThreeRosesAndReadsTheGiftsDetail() {
        val heard = ArrayList<String>()
        val hal = signUp("5581021", "Hal")
        val room = createRoom("Duo stage", "1").data!!
        val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
        runBlocking {
            seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "0", "action_type" to "1", "is_force" to "0"))
        }
        listen(room.id, hal.virtual_uid, heard)
        signUp("5581022", "Joe")
        runBlocking {
            seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "1", "action_type" to "1", "is_force" to "0"))
        }
        BackendStandIn.get().credit(signUp("5581023", "Ida").user_id, 500)
        val screen = enterFromPartyTab("Duo stage")
        screen.binding.giftView.performClick()
        settle()
        val panel = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.gift.PartyGiftDialog>().single()
        val window = panel.dialog!!.window!!.decorView as ViewGroup
        repeat(3) { window.getChildAt(window.childCount - 1).takeIf { it is com.sylabex.ofo.business.chat.views.MaskView }?.performClick(); settle() }

        // The count list's first row: her own number.
        panel.binding.clSendNum.performClick()
        settle()
        panel.binding.rvSendNum.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val own = com.sylabex.ofo.host.await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.input.GiftSendNumInputDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        val confirm = own.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.id_0f80)
        val number = own.requireView().findViewById<android.widget.EditText>(com.sylabex.ofo.R.id.id_03fc)
        assertTrue(number.isShown && number.width > 0 && confirm.isShown && confirm.right <= own.requireView().width)
        // It offers the number shown (1); emptied, its Confirm is refused.
        assertEquals("1", number.text.toString())
        number.setText("")
        confirm.performClick()
        com.sylabex.ofo.host.await { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()?.takeIf { it == "please enter number" } }
        assertTrue(own.isAdded)
        number.setText("3")
        shoot(own.requireDialog().window!!.decorView, "party-gift-own-count")
        confirm.performClick()
        com.sylabex.ofo.host.await { own.isAdded.not().takeIf { it } }
        assertEquals("3", panel.binding.tvSendNum.text.toString())

        // Joe ticked beside the host; three Roses to each.
        com.sylabex.ofo.host.await { panel.binding.rvSendTarget.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        assertEquals(listOf("Hal", "Joe"), panel.giftSendTargetAdapter.getSelectedUsers().map { it.nickname })
        val grid = (panel.getCurrentFragment() as com.sylabex.party.gift.fragments.BaseGiftListFragment).binding.footerView as androidx.recyclerview.widget.RecyclerView
        com.sylabex.ofo.host.await { grid.getChildAt(0) }.performClick()
        panel.binding.btnSend.performClick()
        settle()
        assertEquals("440", panel.binding.tvCoins.text.toString())
        panel.dismiss()
        settle()
        val detail = com.sylabex.ofo.host.await { findText(screen.binding.recyclerView, com.sylabex.ofo.R.id.tvDetail, ">") }
        detail.performClick()
        val result = com.sylabex.ofo.host.await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.gift.GiftSendResultDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        assertEquals(2, result.resultAdapter!!.data.size)
        assertEquals(listOf("Hal", "Joe"), texts(result.requireView(), com.sylabex.ofo.R.id.id_0a23).sorted())
        shoot(result.requireDialog().window!!.decorView, "party-gift-detail")
    }

    /**
     * A member who likes the host of an open room goes to her Chats tab: the invitation into that room comes down from the
     * top with the room's cover, name, heading, close and Join; Join takes her into the room.
     */
    @Test
    fun aMemberOnHerChatsTabIsInvitedIntoARoomOfAHostSheLikes() {
        val hal = signUp("5581031", "Hal")
        createRoom("Invite stage", "1")
        signUp("5581032", "Ida")
        val users = RequestHelper.api.create(OfoApiService::class.java)
        runBlocking { users.getDiamonds(); users.follow(hal.user_id, "home", 0, 1, "home") }
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        com.sylabex.ofo.host.closeCheckIn(main)
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("im")!!.performClick()
        val invitation = com.sylabex.ofo.host.await { org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<com.sylabex.party.dialog.PartyInvitationDialog>().lastOrNull()?.takeIf { it.isShowing } }
        settle()
        assertTrue(invitation.binding.nameView.text.toString().endsWith("Invite stage"))
        val join = invitation.binding.titleView
        assertTrue(join.isShown && join.width > 0 && join.text.isNotBlank())
        shoot(invitation.window!!.decorView, "party-room-invitation")
        shadowOf(app).clearNextStartedActivities()
        join.performClick()
        val entered = com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }
        assertEquals(PartyChatActivity::class.java.name, entered.component!!.className)
        assertTrue(!invitation.isShowing)
    }
}
