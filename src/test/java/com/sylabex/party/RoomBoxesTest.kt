package com.sylabex.party

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.closeCheckIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.dialog.PartyMenuDialog
import com.sylabex.party.likebox.LikeBoxDialog
import com.sylabex.party.likebox.LikeBoxPurchaseDialog
import com.sylabex.party.likebox.LikeBoxPurchaseSuccessDialog
import java.util.concurrent.CopyOnWriteArrayList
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
/** The room's boxes and the host's room extras, each from the room's screen: the like box, heating cards, coins and box rains. */
class RoomBoxesTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val application get() = RuntimeEnvironment.getApplication()

    @After fun signOut() {
        awaitCalls()
        BackendStandIn.get().settings().remove("enable_room_like_box")
        BackendStandIn.get().settings().remove("enable_room_like")
        BackendStandIn.get().settings().remove("show_party_treasure_box")
        BackendStandIn.get().settings().remove("party_box_level_scores")
        PartyModel.getInstance().clearSession()
        endTest()
    }

    /** The room's host (the last one enterRoomOf signed in). */
    private lateinit var host: com.sylabex.ofo.business.login.entity.UserInfo

    /** A host opens her room and listens to its channel; the member given enters it from the party tab. */
    private fun enterRoomOf(hostPhone: String, hostName: String, roomName: String, heard: MutableList<String>, phone: String, name: String): PartyChatActivity {
        host = namedSignIn(hostPhone, hostName)
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to roomName, "theme_id" to "1")) }.data!!
        runBlocking { RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to "")) }
        listen(room.id, host.virtual_uid, heard)

        namedSignIn(phone, name)
        return enterFromPartyTab(roomName)
    }

    /** Taps the room's tools menu entry of this name. */
    private fun coins() = runBlocking { RequestHelper.api.create(com.sylabex.bill.VirtualAccountApi::class.java).getAccountInfo() }.data!!.coins

    /**
     * From the room's tools menu a member opens the like treasure box and buys boxes for the room: refused for too few
     * coins (the server's word shown, no box, the sheet stays), then a small box and two big ones; the room hears of each. Opened again, the box
     * lists this room's two boxes; she claims a reward from one, and the room hears who got it.
     */
    @Test
    fun aMemberBuysLikeBoxesForTheRoomAndClaimsAReward() {
        BackendStandIn.get().settings().addProperty("enable_room_like_box", true)
        val heard = CopyOnWriteArrayList<String>()
        val screen = enterRoomOf("5592001", "Ada", "Like hall", heard, "5592002", "Ben")
        val ben = LoginModel.currentUser

        fun openLikeBox(): LikeBoxDialog {
            tapTool(screen, "Like Treasure Box")
            return await { screen.supportFragmentManager.fragments.filterIsInstance<LikeBoxDialog>().singleOrNull()?.takeIf { it.isResumed } }
        }
        fun openPurchase(): LikeBoxPurchaseDialog {
            val box = openLikeBox()
            box.binding!!.subtitleView.performClick()
            return await { screen.supportFragmentManager.fragments.filterIsInstance<LikeBoxPurchaseDialog>().singleOrNull()?.takeIf { it.isResumed } }
        }
        fun buy(sheet: LikeBoxPurchaseDialog) {
            sheet.binding.buyBtn.performClick()
            awaitCalls()
            settle()
        }

        // Too few coins: the server's word, no box is bought, the sheet stays.
        var sheet = openPurchase()
        assertTrue(screen.supportFragmentManager.fragments.none { it is LikeBoxDialog })
        shoot(sheet.requireDialog().window!!.decorView, "room-like-box-buy")
        assertEquals("100", sheet.binding.coin.text.toString())
        buy(sheet)
        assertEquals("Not enough coins", (org.robolectric.shadows.ShadowToast.getLatestToast().view as TextView).text.toString())
        assertTrue(sheet.isAdded)
        assertTrue(screen.supportFragmentManager.fragments.none { it is LikeBoxPurchaseSuccessDialog })
        // Its ? mark: the like box's rules, closed with OK.
        sheet.binding.qa.performClick()
        val rules = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.likebox.LikeBoxConfirmDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        shoot(rules.requireDialog().window!!.decorView, "room-like-box-rules")
        val ok = rules.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.confirm)
        assertTrue(ok.isShown && ok.width > 0 && rules.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.description).text.isNotBlank())
        ok.performClick()
        await { rules.isAdded.not().takeIf { it } }
        sheet.dismiss()
        settle()

        BackendStandIn.get().credit(ben.user_id, 1000)
        // The small box, one of it; then the big box, two of it.
        for ((option, amount, price) in listOf(Triple(0, 0, "100"), Triple(1, 1, "600"))) {
            sheet = openPurchase()
            val options = sheet.binding.optionRv
            options.findViewHolderForAdapterPosition(option)!!.itemView.findViewById<View>(com.sylabex.ofo.R.id.ll_currency).performClick()
            settle()
            listOf(sheet.binding.amountOp1Ll, sheet.binding.amountOp2Ll)[amount].performClick()
            settle()
            assertEquals(price, sheet.binding.coin.text.toString())
            buy(sheet)
            val done = await { screen.supportFragmentManager.fragments.filterIsInstance<LikeBoxPurchaseSuccessDialog>().singleOrNull()?.takeIf { it.isResumed } }
            shoot(done.requireDialog().window!!.decorView, "room-like-box-bought")
            // Its button closes it.
            val ok = done.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.id_02f9)
            assertTrue(ok.isShown && ok.width > 0 && ok.text.isNotEmpty())
            ok.performClick()
            settle()
            assertTrue(!done.isAdded)
            sheet.dismiss()
            settle()
        }
        assertEquals(300L, coins())
        assertEquals(2, await { heard.filter { it.contains("\"party_like_box_buy\"") }.takeIf { it.size == 2 } }.size)
        val rows = (screen.binding.recyclerView.adapter as com.sylabex.party.adapter.PartyChatAdapter).data.map { (it as com.sylabex.party.entity.ChatMessage).type }
        assertEquals(2, rows.count { it == "party_like_box_buy" })

        // Opened again: this room's two boxes, newest first; she claims a reward from the big one.
        val box = openLikeBox()
        settle()
        shoot(box.requireDialog().window!!.decorView, "room-like-box")
        val page = box.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.likebox.LikeBoxCurRoomFragment>().single()
        assertEquals(listOf(40, 5), page.adapter.data.map { it.rewardCount })
        val list = page.binding.listView.recyclerView
        val claim = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(com.sylabex.ofo.R.id.tv_claim)
        claim.performClick()
        awaitCalls()
        assertTrue(!claim.isEnabled)
        assertEquals(1, await { heard.filter { it.contains("\"party_like_box_click\"") }.takeIf { it.size == 1 } }.size)
    }

    /**
     * With the room's like button on, a member in a room taps its floating heart: while its wait runs she is told the
     * time left and nothing is sent; after each wait her tap likes the room (party_like_box/like), the room hears each
     * like and her heart counts two.
     */
    @Test
    fun aMemberLikesTheRoomTwiceFromItsFloatingHeart() {
        BackendStandIn.get().settings().addProperty("enable_room_like", true)
        val heard = CopyOnWriteArrayList<String>()
        val screen = enterRoomOf("5581051", "Ona", "Heart hall", heard, "5581052", "Pia")
        val heart = await { (com.sylabex.third.floatingview.FloatingView.getInstance().mEnFloatingView as? com.sylabex.third.floatingview.PartyUpvoteFloatingView)?.takeIf { it.isShown && it.width > 0 } }
        settle()
        fun tap() {
            val ring = heart.findViewById<View>(com.sylabex.ofo.R.id.upvote_progress)
            val at = IntArray(2).also { ring.getLocationOnScreen(it) }
            val x = at[0] + 2f
            val y = at[1] + 2f
            val time = android.os.SystemClock.uptimeMillis()
            heart.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            heart.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
            awaitCalls(); settle()
        }
        tap()
        assertTrue((org.robolectric.shadows.ShadowToast.getLatestToast().view as TextView).text.isNotBlank())
        assertEquals(0, heard.count { it.contains("\"party_like_box_click\"") })
        for (likes in 1..2) {
            shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
            tap()
            assertEquals(likes, await { heard.filter { it.contains("\"party_like_box_click\"") }.takeIf { it.size == likes } }.size)
            await { heart.findViewById<TextView>(com.sylabex.ofo.R.id.upvote_count).takeIf { it.text.toString() == "$likes" } }
        }
        shoot(screen.window.decorView, "room-like-heart")
    }

    /** Once the floating heart's wait is over, a member taps it twice in quick succession: the room is liked once. */
    @Test
    fun twoQuickTapsOnTheRoomsFloatingHeartLikeItOnce() {
        BackendStandIn.get().settings().addProperty("enable_room_like", true)
        val heard = CopyOnWriteArrayList<String>()
        enterRoomOf("5581061", "Ona", "Quick heart hall", heard, "5581062", "Pia")
        val heart = await { (com.sylabex.third.floatingview.FloatingView.getInstance().mEnFloatingView as? com.sylabex.third.floatingview.PartyUpvoteFloatingView)?.takeIf { it.isShown && it.width > 0 } }
        settle()
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        val ring = heart.findViewById<View>(com.sylabex.ofo.R.id.upvote_progress)
        val at = IntArray(2).also { ring.getLocationOnScreen(it) }
        repeat(2) {
            val time = android.os.SystemClock.uptimeMillis()
            heart.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, at[0] + 2f, at[1] + 2f, 0))
            heart.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, at[0] + 2f, at[1] + 2f, 0))
        }
        awaitCalls(); settle()
        await { heart.findViewById<TextView>(com.sylabex.ofo.R.id.upvote_count).takeIf { it.text.toString() == "1" } }
        awaitCalls(); settle()
        assertEquals(1, heard.count { it.contains("\"party_like_box_click\"") })
    }

    /**
     * Gifts raise the room's treasure box: a crown from the host takes it through three levels, and the member's screen
     * offers each level's box in turn. She taps the first: a gift; the second: an experience card. The third she opened
     * already on her other phone: the server refuses, and the box closes with nothing won. The room shows the box on
     * its way to the fourth level, and the crown's row in her chat its return gift's Send. The boxes' Rose and Heart are
     * in her gift panel's Bag: she sends the seated host the Heart from it, at no coins, and the Bag keeps the Rose; three
     * Roses are more than she holds, and the server refuses them. From the Bag the Ring and Gift tabs show their gifts again.
     */
    @Test
    fun giftsRaiseTheRoomsTreasureBoxAndAMemberOpensEachLevelOnce() {
        BackendStandIn.get().settings().addProperty("show_party_treasure_box", true)
        val heard = CopyOnWriteArrayList<String>()
        val screen = enterRoomOf("5592031", "Ada", "Treasure hall", heard, "5592032", "Ben")
        val room = screen.partySession.room.id
        await { screen.binding.flTreasureBox.takeIf { it.isShown } }
        asHost("api/sns/v1/ofo/party/chat_mic_action", """{"party_id":"$room","target_pos":"0","action_type":"1","is_force":"0"}""")
        await { screen.partySession.findMicStatus(host.virtual_uid) }
        BackendStandIn.get().credit(host.user_id, 500)
        asHost("api/sns/v1/ofo/party/send_party_gifts", """{"party_id":"$room","gift_id":"crown","receivers":["${LoginModel.currentUser.user_id}"],"gift_num":1}""")
        fun box(level: Int) = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.PartyTreasureBoxOpenDialog>().singleOrNull()?.takeIf { it.isResumed && it.level == level } }
        fun View.find(id: Int) = findViewById<TextView>(id)

        val first = box(1).requireView()
        settle()
        assertEquals("Treasure box level 1 reached!", first.find(com.sylabex.ofo.R.id.tv_title).text.toString())
        shoot(first.rootView, "room-treasure-box")
        first.findViewById<View>(com.sylabex.ofo.R.id.iv_level).performClick()
        await { first.find(com.sylabex.ofo.R.id.tv_res_name).takeIf { it.isShown } }
        assertEquals(listOf("Rose", "10"), listOf(com.sylabex.ofo.R.id.tv_res_name, com.sylabex.ofo.R.id.tv_res_price).map { first.find(it).text.toString() })
        shoot(first.rootView, "room-treasure-box-gift")
        first.findViewById<View>(com.sylabex.ofo.R.id.btn_res_confirm).performClick()

        val second = box(2).requireView()
        second.findViewById<View>(com.sylabex.ofo.R.id.iv_level).performClick()
        val card = await { second.find(com.sylabex.ofo.R.id.tv_card_desc).takeIf { it.isShown } }
        assertTrue(card.text.contains("30"))
        shoot(second.rootView, "room-treasure-box-card")
        second.findViewById<View>(com.sylabex.ofo.R.id.btn_card_confirm).performClick()

        val third = box(3)
        runBlocking { RequestHelper.api.create(PartyApi::class.java).settlePartyBox(mapOf("party_id" to room, "level" to 3, "cycle" to 1)) }
        val won = third.requireView().find(com.sylabex.ofo.R.id.tv_res_name)
        third.requireView().findViewById<View>(com.sylabex.ofo.R.id.iv_level).performClick()
        await { third.isAdded.not().takeIf { it } }
        assertTrue(won.text.isEmpty())
        assertEquals(listOf(50, 400), listOf(screen.binding.treasureProgressBar.progress, screen.binding.treasureProgressBar.max))
        val send = views.Router2.allViews(screen.binding.recyclerView).single { it.id == com.sylabex.ofo.R.id.ivReturn && it.isShown }
        val at = IntArray(2).also { send.getLocationInWindow(it) }
        assertTrue(at[0] >= 0 && at[0] + send.width <= screen.window.decorView.width)
        shoot(screen.window.decorView, "room-treasure-box-room")

        screen.binding.giftView.performClick()
        val panel = shown<com.sylabex.party.gift.PartyGiftDialog>(screen)
        val window = panel.requireDialog().window!!.decorView as ViewGroup
        settle()
        // The panel's first-time guide: its masks, each gone at a tap.
        repeat(3) { window.getChildAt(window.childCount - 1).takeIf { it is com.sylabex.ofo.business.chat.views.MaskView }?.performClick(); settle() }
        panel.binding.bagTab.performClick()
        val bag = await { panel.bagFragment?.takeIf { it.isResumed } }
        val held = bag.binding.footerView as androidx.recyclerview.widget.RecyclerView
        fun names() = (held.adapter as app.gift.adapter.GiftAdapter).data.map { "${it.name} ×${it.num}" }
        assertEquals(listOf("Rose ×1", "Heart ×1"), await { held.adapter?.let { names() } })
        settle()
        shoot(window, "room-gift-bag")
        held.getChildAt(1).performClick()
        panel.binding.btnSend.performClick()
        assertEquals(listOf("Rose ×1"), await { names().takeIf { it.size == 1 } })
        assertEquals(0L, coins())
        assertTrue(heard.any { it.contains("\"party_gifts\"") && it.contains("\"name\":\"Heart\"") })
        panel.binding.clSendNum.performClick()
        settle()
        panel.binding.rvSendNum.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        panel.binding.btnSend.performClick()
        settle()
        assertEquals("Not enough of this gift in your bag", (org.robolectric.shadows.ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(listOf("Rose ×1"), names())
        // From the Bag, the Ring tab (tapped beside its name) and, from the Bag again, the Gift tab (on its name) show their gifts.
        for ((tab, gift) in listOf(1 to "Silver ring", 0 to "Rose")) {
            val shown = await { panel.bagFragment?.takeIf { it.isResumed } ?: null.also { panel.binding.bagTab.performClick() } }
            panel.binding.tabLayout.getTabAt(tab)!!.let { if (tab == 1) it.view.performClick() else it.customView!!.performClick() }
            settle()
            val page = (panel.getCurrentFragment() as com.sylabex.party.gift.fragments.BaseGiftListFragment).binding.footerView
            assertTrue(panel.binding.viewPager.isShown && page.isShown && !shown.isAdded)
            assertEquals(gift, await { (page as androidx.recyclerview.widget.RecyclerView).getChildAt(0)?.findViewById<TextView>(com.sylabex.ofo.R.id.tvTitleBottom)?.text?.toString() })
            shoot(window, "room-gift-bag-then-tab-$tab")
        }
    }

    /**
     * A room's treasure box reaching its fifth level is announced in every room: a member in another room sees the
     * banner naming that room and the level, and its tap takes her there.
     */
    @Test
    fun aTreasureBoxsFifthLevelIsAnnouncedInOtherRooms() {
        BackendStandIn.get().settings().addProperty("show_party_treasure_box", true)
        val scores = com.google.gson.JsonArray()
        repeat(7) { scores.add(100) }
        BackendStandIn.get().settings().add("party_box_level_scores", scores)
        fun open(phone: String, name: String, roomName: String): String {
            host = namedSignIn(phone, name)
            val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to roomName, "theme_id" to "1")) }.data!!
            runBlocking { RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to "")) }
            return room.id
        }
        open("5592043", "Cid", "Plain hall")
        val gold = open("5592041", "Ada", "Gold hall")
        val ben = namedSignIn("5592042", "Ben")
        val screen = enterFromPartyTab("Plain hall")
        // Ada's crown in her room takes its box through five levels.
        BackendStandIn.get().credit(host.user_id, 500)
        asHost("api/sns/v1/ofo/party/send_party_gifts", """{"party_id":"$gold","gift_id":"crown","receivers":["${ben.user_id}"],"gift_num":1}""")
        // (The room's tasks run one at a time, as its frames come: an idle of the looper runs the banner past its end.)
        val banner = screen.binding.flowView.broadcastView as com.sylabex.party.gift.PartyBroadcastView
        val looper = shadowOf(android.os.Looper.getMainLooper())
        for (i in 0 until 4000) if (banner.binding.clBroadcast1.isShown) break else if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        // It slides in over 300 ms and stays six seconds.
        repeat(40) { if (!looper.isIdle) looper.runOneTask() }
        assertTrue(banner.binding.clBroadcast1.isShown)
        shoot(screen.window.decorView, "room-treasure-box-broadcast")
        assertTrue(banner.binding.tvContent.text.toString().startsWith("Gold hall "))
        assertTrue(banner.binding.tvGo.isShown)
        shadowOf(application).clearNextStartedActivities()
        val at = android.graphics.Rect().also { banner.binding.ivBroadcastBg.getGlobalVisibleRect(it) }
        for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            banner.binding.clBroadcast1.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        }
        val next = await { shadowOf(application).nextStartedActivity }
        assertEquals(PartyChatActivity::class.java.name, next.component!!.className)
        assertEquals(gold, next.getStringExtra("id"))
    }

    /**
     * A host with a heating card enters her room: the chat offers to heat it, and the tip opens the heat room (one card
     * left). From its help she buys more: ten cards above her coins are refused with the payment sheet, one card is
     * bought. She heats her room twice: two cards in use, none left.
     */
    @Test
    fun aHostBuysHeatingCardsAndHeatsHerRoomFromTheChatTip() {
        val ada = namedSignIn("5592011", "Ada")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Warm hall", "theme_id" to "1")) }.data!!
        BackendStandIn.get().grantHeatingCards(ada.user_id, 1)
        BackendStandIn.get().credit(ada.user_id, 100)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        closeCheckIn(main)
        var card: View = findText(main.window.decorView, com.sylabex.ofo.R.id.tv_name, "Warm hall")!!
        while ((card.parent as View) !is androidx.recyclerview.widget.RecyclerView) card = card.parent as View
        card.performClick()
        val screen = Robolectric.buildActivity(PartyChatActivity::class.java, await { shadowOf(application).nextStartedActivity }).setup().get()
        settle()
        assertEquals(room.id, PartyModel.getInstance().currentSession!!.room.id)

        // The chat's heat tip opens the heat room.
        val rows = (screen.binding.recyclerView.adapter as com.sylabex.party.adapter.PartyChatAdapter).data.map { (it as com.sylabex.party.entity.ChatMessage).type }
        val tip = rows.indexOf("party_heat_room_tip")
        assertTrue(rows.toString(), tip >= 0)
        screen.binding.recyclerView.scrollToPosition(tip)
        settle()
        shoot(screen.window.decorView, "room-heat-tip")
        // A row that showed the end tip and is bound to the start tip again reads the start tip's words.
        val adapter = screen.binding.recyclerView.adapter as com.sylabex.party.adapter.PartyChatAdapter
        val holder = screen.binding.recyclerView.findViewHolderForAdapterPosition(tip) as com.chad.library.adapter.base.viewholder.BaseViewHolder
        val words = holder.itemView.findViewById<TextView>(com.sylabex.ofo.R.id.id_0f83)
        val startWords = words.text.toString()
        screen.partySession.addChatMessage(com.sylabex.party.entity.ChatMessage("party_heat_room_end_tip"))
        settle()
        adapter.onBindViewHolder(holder, adapter.data.indexOfFirst { it.type == "party_heat_room_end_tip" })
        assertTrue(words.text.toString() != startWords)
        adapter.onBindViewHolder(holder, tip)
        assertEquals(startWords, words.text.toString())
        screen.binding.recyclerView.findViewHolderForAdapterPosition(tip)!!.itemView.performClick()
        val heat = Robolectric.buildActivity(com.sylabex.party.heat.PartyHeatRoomActivity::class.java, await { shadowOf(application).nextStartedActivity }).setup().get()
        settle()
        assertEquals("×1", heat.binding.tvLeftCards.text.toString())
        shoot(heat.window.decorView, "room-heat-room")

        // Her cards, then the packages: ten cards (380) are above her 100 coins; one card (50) is bought.
        heat.binding.ivHelp.performClick()
        val mine = await { heat.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.heat.PartyMyHeatingCardBottomDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        shoot(mine.requireDialog().window!!.decorView, "room-heat-my-cards")
        mine.requireView().findViewById<View>(com.sylabex.ofo.R.id.heating_card_second_view).performClick()
        val packages = await { heat.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.heat.PartyHeatingCardPackageBottomDialog>().singleOrNull()?.takeIf { it.isResumed && it.adapter?.data?.size == 3 } }
        settle()
        shoot(packages.requireDialog().window!!.decorView, "room-heat-packages")
        val grid = packages.binding.packageList
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        packages.binding.purchaseButton.performClick()
        settle()
        assertTrue(heat.supportFragmentManager.fragments.any { it is com.sylabex.bill.PaymentDialog })
        heat.supportFragmentManager.fragments.filterIsInstance<com.sylabex.bill.PaymentDialog>().forEach { it.dismiss() }
        settle()
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        packages.binding.purchaseButton.performClick()
        await { packages.isAdded.not().takeIf { it } }
        assertEquals(50L, coins())

        // She heats her room with each card.
        for ((using, left) in listOf(1 to "×1", 2 to "×0")) {
            heat.binding.tvHeatMyRoom.performClick()
            await { heat.heatingRoomDetail?.using_cards?.num?.takeIf { it == using } }
            assertEquals(left, heat.binding.tvLeftCards.text.toString())
        }
        assertEquals("×2", heat.binding.tvUseCards.text.toString())
        assertTrue(!heat.binding.tvHeatMyRoom.isShown)
        shoot(heat.window.decorView, "room-heat-heated")
    }

    /** The host's own phone (or the mystery box web page she buys on) asks the stand-in: its answer. */
    private fun asHost(path: String, body: String? = null, query: String = ""): com.google.gson.JsonObject {
        val call = java.net.URL(System.getProperty(BackendStandIn.SETTING) + path + "?sid=" + host.session + query).openConnection() as java.net.HttpURLConnection
        if (body != null) {
            call.requestMethod = "POST"
            call.doOutput = true
            call.outputStream.use { it.write(body.toByteArray()) }
        }
        return com.google.gson.JsonParser.parseString(call.inputStream.reader().readText()).asJsonObject
    }

    private inline fun <reified T : androidx.fragment.app.Fragment> shown(screen: PartyChatActivity): T =
        await { screen.supportFragmentManager.fragments.filterIsInstance<T>().singleOrNull()?.takeIf { it.isResumed } }

    /**
     * The host sends two coins rains into her room (one above her coins refused): a member sees the red packet entry
     * count down two, and its list. When the first rain falls she opens a packet, as does the host (a second one
     * refused), and the result shows her share; the second rain's only packet goes to the host first, so the member's
     * result shows none. The host hears the results.
     */
    @Test
    fun redPacketsRainOnTheRoomAndTwoMembersOpenThem() {
        val heard = CopyOnWriteArrayList<String>()
        val screen = enterRoomOf("5597001", "Ada", "Rain hall", heard, "5597002", "Ben")
        BackendStandIn.get().credit(host.user_id, 400)
        fun send(diamonds: String, countdown: String, blessing: String) = asHost("api/sns/v1/ofo/coins_rain/create_coins_rain",
            """{"party_id":"${screen.partySession.room.id}","diamonds":"$diamonds","blessing":"$blessing","target":"0","countdown":"$countdown","source":"room_tool"}""")
        assertEquals(-156, send("1000", "120", "").get("result").asInt)
        send("300", "120", "Good luck")
        send("100", "300", "")

        val entry = await { runCatching { screen.binding.funcContainer.redPacketEntryView }.getOrNull()?.takeIf { it.data?.size == 2 && it.isShown } }
        assertEquals("2", (entry.binding.rippleView as TextView).text.toString())
        shoot(screen.window.decorView, "room-red-packet-entry")
        entry.performClick()
        val list = shown<com.sylabex.party.redpacket.RedPacketListDialog>(screen)
        settle()
        assertEquals(2, list.binding.recyclerView.adapter!!.itemCount)
        shoot(list.requireDialog().window!!.decorView, "room-red-packets")
        list.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(2131363456).performClick()
        settle()
        assertTrue(!list.isAdded)

        fun rain(seconds: Long, opensFirst: Boolean): com.sylabex.party.redpacket.PartyCoinsRainDialog {
            BackendStandIn.get().passSeconds(seconds)
            val falling = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.redpacket.PartyCoinsRainDialog>().singleOrNull()?.view?.findViewById<com.sylabex.party.redpacket.CoinsRainView>(com.sylabex.ofo.R.id.extra_view) }
            val rain = shown<com.sylabex.party.redpacket.PartyCoinsRainDialog>(screen)
            val id = rain.rtmModel!!.coins_rain_id
            val hostOpens = { asHost("api/sns/v1/ofo/coins_rain/click_red_packet", query = "&party_id=${screen.partySession.room.id}&coins_rain_id=$id").get("result").asInt }
            if (opensFirst) assertEquals(0, hostOpens())
            tapFirst(falling.container) { (it as? com.sylabex.party.redpacket.CoinsRainView.RainDrop)?.clickTarget }
            await { falling.openCount.takeIf { it > 0 } }
            awaitCalls()
            if (!opensFirst) assertEquals(0, hostOpens())
            assertEquals(4404, hostOpens())
            BackendStandIn.get().passSeconds(RainAreaSeconds)
            await { rain.status.takeIf { it == 3 } }
            return rain
        }
        val first = rain(120, false)
        assertEquals(1, entry.data!!.size)
        assertEquals("100", first.binding.labelView.let { (it as TextView).text.toString() })
        shoot(first.requireDialog().window!!.decorView, "room-red-packet-result")
        first.binding.countText.performClick()
        settle()
        assertEquals(1, await { heard.filter { it.contains("\"coins_rain_result\"") }.takeIf { it.isNotEmpty() } }.size)

        val second = rain(165, true)
        assertEquals("0", (second.binding.labelView as TextView).text.toString())
        assertTrue(!entry.isShown)
        second.binding.countText.performClick()
        settle()
        val rows = (screen.binding.recyclerView.adapter as com.sylabex.party.adapter.PartyChatAdapter).data.map { (it as com.sylabex.party.entity.ChatMessage).type }
        assertEquals(2, rows.count { it == "coins_rain_result" })
    }

    /**
     * A coins rain falls on a member, who opens a packet; the rain ends before the room's result comes, so her screen
     * tells her it waits for the result and its close button takes the rain away.
     */
    @Test
    fun aRainThatEndsBeforeItsResultWaitsAndCloses() {
        val heard = CopyOnWriteArrayList<String>()
        val screen = enterRoomOf("5597031", "Ada", "Drizzle hall", heard, "5597032", "Ben")
        BackendStandIn.get().credit(host.user_id, 400)
        asHost("api/sns/v1/ofo/coins_rain/create_coins_rain",
            """{"party_id":"${screen.partySession.room.id}","diamonds":"300","blessing":"","target":"0","countdown":"120","source":"room_tool"}""")
        BackendStandIn.get().passSeconds(120)
        val falling = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.redpacket.PartyCoinsRainDialog>().singleOrNull()?.view?.findViewById<com.sylabex.party.redpacket.CoinsRainView>(com.sylabex.ofo.R.id.extra_view) }
        val rain = shown<com.sylabex.party.redpacket.PartyCoinsRainDialog>(screen)
        tapFirst(falling.container) { (it as? com.sylabex.party.redpacket.CoinsRainView.RainDrop)?.clickTarget }
        await { falling.openCount.takeIf { it > 0 } }
        awaitCalls()
        shadowOf(Looper.getMainLooper()).idleFor(13, TimeUnit.SECONDS)
        assertEquals(2, rain.status)
        assertEquals(rain.getString(com.sylabex.ofo.R.string.rain_result_waiting), rain.binding.countText.text.toString())
        assertTrue(rain.binding.iconView.isShown)
        rain.binding.iconView.performClick()
        settle()
        assertTrue(!rain.isAdded)
    }

    /**
     * The coins rain's send sheet, opened as the room's code would open it (no control of the room leads to it): tapped,
     * it puts the blessing in focus; a rain sent with a blessing keeps it for the next sheet, whose clear icon empties it
     * for good; its coins row opens the top-up sheet.
     */
    @Test
    fun theCoinsRainSheetKeepsClearsItsBlessingAndTopsUp() {
        host = namedSignIn("5597021", "Ada")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Wish hall", "theme_id" to "1")) }.data!!
        runBlocking { RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java).enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to "")) }
        BackendStandIn.get().credit(namedSignIn("5597022", "Ben").user_id, 300)
        val screen = enterFromPartyTab("Wish hall")
        fun sheet(): com.sylabex.party.redpacket.PartySendRedPacketDialog {
            util.AppRouter.showDialog(screen, com.sylabex.party.redpacket.PartySendRedPacketDialog())
            return shown<com.sylabex.party.redpacket.PartySendRedPacketDialog>(screen).also { settle() }
        }
        var sheet = sheet()
        assertEquals("300", sheet.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.tv_coins).text.toString())
        val blessing = sheet.requireView().findViewById<android.widget.EditText>(com.sylabex.ofo.R.id.et_coins_rain_message)
        sheet.requireView().findViewById<View>(com.sylabex.ofo.R.id.main_layout).performClick()
        assertTrue(blessing.hasFocus())
        blessing.setText("Good luck")
        sheet.requireView().findViewById<View>(com.sylabex.ofo.R.id.tv_send).performClick()
        await { sheet.takeIf { !it.isAdded } }
        assertEquals(200L, coins())

        sheet = sheet()
        val kept = sheet.requireView().findViewById<android.widget.EditText>(com.sylabex.ofo.R.id.et_coins_rain_message)
        assertEquals("Good luck", kept.text.toString())
        assertEquals("200", sheet.requireView().findViewById<TextView>(com.sylabex.ofo.R.id.tv_coins).text.toString())
        shoot(sheet.requireDialog().window!!.decorView, "room-coins-rain-sheet")
        sheet.requireView().findViewById<View>(com.sylabex.ofo.R.id.iv_close).performClick()
        assertEquals("", kept.text.toString())
        sheet.dismiss()
        settle()
        sheet = sheet()
        assertEquals("", sheet.requireView().findViewById<android.widget.EditText>(com.sylabex.ofo.R.id.et_coins_rain_message).text.toString())

        sheet.requireView().findViewById<View>(com.sylabex.ofo.R.id.ll_coins).performClick()
        assertEquals("send_coins_rain", shown<com.sylabex.bill.PaymentDialog>(screen).source)
    }

    /**
     * On the mystery box web page the host buys two boxes for her room (one above her coins refused): a member sees the
     * box entry count down two, and its list. The first box rains: she opens a box, the host another, and the result
     * puts her prize in her bag; the second box's only prize goes to the host first, so the member's opening comes back empty and her result is sorry.
     * The chat and the host hear both results.
     */
    @Test
    fun mysteryBoxesRainOnTheRoomAndTwoMembersOpenThem() {
        val heard = CopyOnWriteArrayList<String>()
        val screen = enterRoomOf("5597011", "Ada", "Box hall", heard, "5597012", "Ben")
        BackendStandIn.get().credit(host.user_id, 1500)
        fun buy(price: Int, countdown: Int) = asHost("api/sns/v1/ofo/mystery_box/buy_box",
            """{"party_id":"${screen.partySession.room.id}","box_price":$price,"target":0,"countdown":$countdown}""")
        assertEquals(-156, buy(2000, 60).get("result").asInt)
        buy(1000, 60)
        buy(500, 120)

        val entry = await { runCatching { screen.binding.funcContainer.partyBoxEntryView }.getOrNull()?.takeIf { it.boxList?.size == 2 && it.isShown } }
        assertEquals("2", entry.binding.countView.text.toString())
        entry.performClick()
        val list = shown<com.sylabex.party.mysterybox.MysteryBoxRewardDialog>(screen)
        settle()
        assertEquals(2, list.binding.recyclerView.adapter!!.itemCount)
        shoot(list.requireDialog().window!!.decorView, "room-mystery-boxes")
        list.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(2131363456).performClick()
        settle()
        assertTrue(!list.isAdded)

        fun rain(seconds: Long, opensFirst: Boolean): com.sylabex.party.mysterybox.PartyBoxRainDialog {
            BackendStandIn.get().passSeconds(seconds)
            val falling = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.mysterybox.PartyBoxRainDialog>().singleOrNull()?.view?.findViewById<com.sylabex.party.mysterybox.BoxRainView>(2131364748) }
            val rain = shown<com.sylabex.party.mysterybox.PartyBoxRainDialog>(screen)
            val hostOpens = { asHost("api/sns/v1/ofo/mystery_box/click_box", query = "&party_id=${screen.partySession.room.id}&box_id=${rain.boxRainModel!!.box_id}").get("result").asInt }
            if (opensFirst) assertEquals(0, hostOpens())
            tapFirst(falling.container) { (it as? com.sylabex.party.mysterybox.BoxRainView.RainDrop)?.body }
            await { falling.clickCount.takeIf { it > 0 } }
            awaitCalls()
            if (!opensFirst) assertEquals(0, hostOpens())
            assertEquals(4404, hostOpens())
            BackendStandIn.get().passSeconds(RainAreaSeconds)
            await { rain.viewStatus.takeIf { it == 3 } }
            return rain
        }
        val first = rain(60, false)
        assertEquals("Put in your Bag", (first.binding.detailView as TextView).text.toString())
        assertEquals("500", (first.binding.actionView as TextView).text.toString())
        shoot(first.requireDialog().window!!.decorView, "room-mystery-box-result")
        first.binding.subtitleView.performClick()
        settle()
        assertTrue(!first.isAdded)

        val second = rain(45, true)
        assertEquals("Sorry", (second.binding.detailView as TextView).text.toString())
        assertTrue((second.binding.subtitleView as TextView).isShown)
        shoot(second.requireDialog().window!!.decorView, "room-mystery-box-sorry")
        second.binding.subtitleView.performClick()
        settle()
        assertTrue(!entry.isShown)

        val rows = (screen.binding.recyclerView.adapter as com.sylabex.party.adapter.PartyChatAdapter).data.map { (it as com.sylabex.party.entity.ChatMessage).type }
        assertEquals(2, rows.count { it == "box_rain_result" })
        assertEquals(2, heard.count { it.contains("\"box_rain_result\"") })

        // The first rain's chat line opens its record: who got what, in the order they opened.
        val at = rows.indexOf("box_rain_result")
        screen.binding.recyclerView.scrollToPosition(at)
        settle()
        screen.binding.recyclerView.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(com.sylabex.ofo.R.id.layVote).performClick()
        val record = shown<com.sylabex.party.mysterybox.BoxRainResultDialog>(screen)
        settle()
        val claimed = record.requireView().findViewById<ViewGroup>(2131365141)
        assertEquals(listOf("1 Ben", "2 Ada"), (0 until claimed.childCount).map { row ->
            listOf(2131365878, 2131365952).joinToString(" ") { claimed.getChildAt(row).findViewById<TextView>(it).text.toString() } })
        shoot(record.requireDialog().window!!.decorView, "room-mystery-box-record")
        record.requireView().findViewById<View>(2131363456).performClick()
        settle()
        assertTrue(!record.isAdded)
    }

    /** She taps the first packet or box that falls into the rain (once its tap is wired, after it is added). */
    private fun tapFirst(rain: ViewGroup, target: (View) -> View?) {
        rain.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            var tapped = false
            override fun onChildViewAdded(parent: View, child: View) {
                val tap = target(child) ?: return
                if (!tapped) rain.post { tap.performClick() }
                tapped = true
            }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
    }

    /** How long a rain falls on the stand-in. */
    private val RainAreaSeconds = 15L

    /**
     * In her room, the host follows a link to the app's room background shop (the main screen routes its path): the
     * backgrounds by grade, each term priced. A grade above the room's points is locked; one above her coins is refused
     * by the server; she buys one for 7 days and pays for it.
     */
    @Test
    fun aHostBuysARoomBackgroundInTheShopFromALink() {
        val ada = namedSignIn("5592021", "Ada", "photos" to listOf("photo-5592021"), "prefer_age_range" to "18-30")
        runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Theme hall", "theme_id" to "1")) }
        BackendStandIn.get().credit(ada.user_id, 400)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        closeCheckIn(main)
        var card: View = await { findText(main.window.decorView, com.sylabex.ofo.R.id.tv_name, "Theme hall") }
        while ((card.parent as View) !is androidx.recyclerview.widget.RecyclerView) card = card.parent as View
        card.performClick()
        Robolectric.buildActivity(PartyChatActivity::class.java, await { shadowOf(application).nextStartedActivity }).setup()
        settle()

        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("ofo://ofoproject/party/bgShop"))
        val launcher = application.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(androidx.fragment.app.FragmentActivity::class.java), link.setClassName(application, launcher)).setup()
        val toMain = await { shadowOf(application).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        val started = await { shadowOf(application).nextStartedActivity?.takeIf { it.component?.className == com.sylabex.party.bgshop.PartyBgShopActivity::class.java.name } }
        val shop = Robolectric.buildActivity(com.sylabex.party.bgshop.PartyBgShopActivity::class.java, started).setup().get()
        settle()
        fun pane(p: app.ui.binding.PartyViewBinding) = p.root.findViewById<androidx.recyclerview.widget.RecyclerView>(com.sylabex.ofo.R.id.id_0d13)
        fun names(list: androidx.recyclerview.widget.RecyclerView) = (list.adapter as com.sylabex.party.bgshop.PartyBgShopAdapter).data.map { "${it.name} ${it.valid_days}d ${it.price}" }
        val basic = await { pane(shop.binding.nPane).takeIf { it.adapter?.itemCount == 3 } }
        assertEquals(listOf("Starry night 7d 210", "Starry night 30d 720", "Sunset beach 7d 350"), names(basic))
        assertEquals(listOf("Rose garden 7d 560", "Rose garden 30d 1920"), names(pane(shop.binding.rPane)))
        assertEquals("400", shop.binding.coinsText.text.toString())
        shoot(shop.window.decorView, "room-bg-shop")
        // A background's preview: its picture filling the dialog, closed from its mark.
        basic.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.sylabex.ofo.R.id.ivPreview).performClick()
        val preview = await { shop.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.bgshop.BackgroundPreviewDialog>().singleOrNull()?.takeIf { it.isResumed } }
        settle()
        shoot(preview.requireDialog().window!!.decorView, "room-bg-preview")
        val close = preview.requireView().findViewById<View>(com.sylabex.ofo.R.id.id_0680)
        assertTrue(close.isShown && close.width > 0)
        close.performClick()
        await { preview.isAdded.not().takeIf { it } }
        fun buy(list: androidx.recyclerview.widget.RecyclerView, index: Int) {
            list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            shop.binding.selectGiftButton.performClick()
            settle()
            shop.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.PartyConfirmDialogFragment>().singleOrNull()?.let {
                (it.binding.footerView as TextView).performClick()
                settle()
            }
        }
        // Locked: the room has too few points for a grade R background.
        buy(pane(shop.binding.rPane), 0)
        assertEquals(shop.getString(com.sylabex.ofo.R.string.party_bg_locked), (org.robolectric.shadows.ShadowToast.getLatestToast().view as TextView).text.toString())
        // 30 days of Starry night (720) are above her 400 coins.
        buy(basic, 1)
        assertEquals("Not enough coins", (org.robolectric.shadows.ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(400L, coins())
        buy(basic, 0)
        assertEquals(shop.getString(com.sylabex.ofo.R.string.party_bg_shop_success), (org.robolectric.shadows.ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(190L, coins())
    }
}
