package com.sylabex.party.couple

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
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
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.dialog.MemberProfileDialog
import com.sylabex.party.view.PartyAvatarView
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

/** Couples: in a room a member proposes to the host from her mini profile (a ring with its love letter, refused for too few coins); her chats show the letters, she accepts one and declines another, and the two show as a couple. */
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

    /** The screens this test opened, ended after it. */
    private val started = ArrayList<org.robolectric.android.controller.ActivityController<out android.app.Activity>>()

    private fun <A : android.app.Activity> open(type: Class<A>, intent: android.content.Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { started.add(it) }.setup().get()

    @After
    fun leave() {
        awaitCalls()
        started.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        PartyModel.getInstance().clearSession()
        endTest()
    }

    private fun signIn(phone: String, name: String): UserInfo = namedSignIn(phone, name, "avatar" to "avatar-$name")

    private fun shot(view: View, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))

    /** [host]'s room, with her on its first seat (her own phone's calls). */
    private fun hostRoom(name: String): String = runBlocking {
        val rooms = RequestHelper.api.create(PartyApi::class.java)
        val room = rooms.createParty(mapOf("name" to name)).data!!
        val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
        seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
        seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "0", "action_type" to "1", "is_force" to "0"))
        room.id
    }

    /** The signed-in user enters the room [name] from the party tab and taps its host on the first seat: the host's mini profile. */
    private fun hostsPanel(name: String): Pair<PartyChatActivity, MemberProfileDialog> {
        val screen = enter(name)
        (screen.binding.avatarLayout.getAvatarView(0) as PartyAvatarView).binding.avatarView.performClick()
        val panel = await { screen.supportFragmentManager.fragments.filterIsInstance<MemberProfileDialog>().firstOrNull()?.takeIf { it.isResumed && it.userInfo != null && it.binding.scoreText.text.isNotBlank() } }
        awaitCalls(); settle()
        return screen to panel
    }

    /** The signed-in user enters the room [name] from the party tab. */
    private fun enter(name: String): PartyChatActivity {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val main = open(MainActivity::class.java)
        settle()
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        var card = await { text(main.window.decorView, name) }
        while ((card.parent as View) !is RecyclerView) card = card.parent as View
        card.performClick()
        // (The room's screen is left as the room tests leave it: its pause needs views the room test's area lays out.)
        val screen = Robolectric.buildActivity(PartyChatActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        settle()
        return screen
    }

    /** The panel's couple line ("Single") asks for the pair's info and shows the CP invitation. */
    private fun invitation(screen: PartyChatActivity, panel: MemberProfileDialog): CpInvitationDialog {
        assertEquals(app.getString(com.sylabex.ofo.R.string.party_single), panel.binding.countText.text.toString())
        panel.binding.countText.performClick()
        return await { screen.supportFragmentManager.fragments.filterIsInstance<CpInvitationDialog>().firstOrNull()?.takeIf { it.isResumed } }
    }

    /** The main screen of [phone] on the tab [tag]. */
    private fun tab(phone: String, tag: String): MainActivity {
        // This phone's IM mailbox (one process stands for every phone).
        io.rong.imkit.RongIM.connect(phoneSignIn(phone).rongyun_token, null)
        val main = open(MainActivity::class.java)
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
    fun aMemberProposesFromTheHostsMiniProfileAndSheAcceptsOneLetterAndDeclinesAnother() {
        val amy = signIn("5571000", "Amy")
        val room = hostRoom("Amy's room")
        val cal = signIn("5571002", "Cal")
        val ben = signIn("5571001", "Ben")
        val (screen, panel) = hostsPanel("Amy's room")
        shot(panel.dialog!!.window!!.decorView, "couple-member-panel")
        assertEquals("Amy", panel.binding.scoreText.text.toString().trim())
        val invite = invitation(screen, panel)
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
        settle()
        invite.binding.secondaryPanel.performClick()
        await { if (invite.isAdded) null else true }
        assertEquals(app.getString(com.sylabex.ofo.R.string.ring_loving_success), (ShadowToast.getLatestToast().view as TextView).text.toString())
        // The gold ring's 1,000 coins are off Ben's account.
        assertEquals(500L, runBlocking { RequestHelper.api.create(com.sylabex.bill.VirtualAccountApi::class.java).getAccountInfo() }.data!!.coins)
        PartyModel.getInstance().clearSession()

        // Cal proposes to Amy too, with the first ring.
        signIn("5571002", "Cal")
        BackendStandIn.get().credit(LoginModel.currentUser.user_id, 300)
        val (room2, panel2) = hostsPanel("Amy's room")
        val second = invitation(room2, panel2)
        second.binding.secondaryPanel.performClick()
        await { if (second.isAdded) null else true }
        PartyModel.getInstance().clearSession()

        // Amy's chat tab lists a letter from each; in Ben's she accepts, in Cal's she declines.
        val chats = tab("5571000", "im")
        val home = started.last().let { @Suppress("UNCHECKED_CAST") (it as org.robolectric.android.controller.ActivityController<MainActivity>) }
        await { if (letters(chats).size == 2) true else null }
        // Each row is named by its sender (Cal, her run's second user if the class runs alone, is not the official account).
        val titles = { val out = ArrayList<String>(); fun c(v: View) { if (v is TextView && v.tag == "rc_conversation_title") out.add(v.text.toString()); if (v is ViewGroup) for (i in 0 until v.childCount) c(v.getChildAt(i)) }; c(chats.window.decorView); out }
        await { titles().takeIf { it.containsAll(listOf("Cal", "Ben")) } }
        shot(chats.window.decorView, "couple-chats")
        // The newest first: Cal's letter, then Ben's.
        for ((index, from) in listOf(0 to "Cal", 1 to "Ben")) {
            var row: View = letters(chats)[index]
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            val chat = open(OfoConversationActivity::class.java, await { shadowOf(app).nextStartedActivity })
            await { if (chat.binding.titleText.text.toString() == from) true else null }
            val button = if (from == "Ben") com.sylabex.ofo.R.id.tv_accept_btn else com.sylabex.ofo.R.id.tv_reject_btn
            val answer = await { find(chat.window.decorView) { it.id == button } }
            if (from == "Ben") shot(chat.window.decorView, "couple-letter")
            ShadowToast.reset()
            answer.performClick()
            awaitCalls()
            // The server took the answer: no error shown.
            assertEquals(null, ShadowToast.getLatestToast())
            // The answered letter shows its buttons no more.
            await { if (answer.isShown) null else true }
            if (from == "Ben") {
                // A second answer is refused, with the server's word.
                answer.performClick()
                await { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()?.takeIf { it == "This proposal was answered" } }
            }
        }
        // Ben's is taken, Cal's declined: Cal stays single; Amy and Ben are a couple, on her mine tab and on his page.
        assertEquals(null, runBlocking { RequestHelper.api.create(PartyApi::class.java).getUserInfo(cal.user_id, null, "test") }.data!!.lover_info)
        chats.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        awaitCalls(); settle()
        val cp = chats.findViewById<View>(com.sylabex.ofo.R.id.ll_cp_entry)
        assertTrue(cp.isShown)
        assertEquals("LV.1", chats.findViewById<TextView>(com.sylabex.ofo.R.id.tv_cp_level).text.toString())
        shot(chats.window.decorView, "couple-mine")
        // Her CP entry opens the couple's home, named for the two, with its levels.
        shadowOf(app).clearNextStartedActivities()
        cp.performClick()
        val cpHome = open(CpHomeActivity::class.java, await { shadowOf(app).nextStartedActivity })
        assertEquals("Amy & Ben", cpHome.binding.genderY.text.toString())
        await { find(cpHome.window.decorView) { it is RecyclerView && it.childCount > 0 } }
        shot(cpHome.window.decorView, "couple-home")
        // Ben's page (its link, as a chat's profile opens it) shows Amy as his partner.
        shadowOf(app).clearNextStartedActivities()
        home.newIntent(android.content.Intent(app, MainActivity::class.java).putExtra("route", "ofo://ofoproject/user/profile?user_id=${ben.user_id}"))
        val page = open(com.sylabex.party.PartyUserDetailActivity::class.java, await { shadowOf(app).nextStartedActivity })
        val partner = await { page.findViewById<TextView>(2131362653)?.takeIf { it.isShown && it.text.toString() == "Amy" } }
        awaitCalls(); settle()
        shot(page.window.decorView, "couple-page")
        assertTrue(partner.isShown)

        // Ben's gift to Amy in her room ranks them on the couple board (the party tab's wealth card, then its CP tab):
        // today on its podium, this week in its rows; a tap on the row's first avatar opens their couple home.
        BackendStandIn.get().roomGift(room, ben.user_id, amy.user_id, 520, java.time.LocalDate.now().toString())
        val monthAgo = java.time.LocalDate.now().minusMonths(1)
        BackendStandIn.get().roomGift(room, ben.user_id, amy.user_id, 99, monthAgo.toString())
        chats.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        val partyTab = chats.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<com.sylabex.party.PartyHomeListFragmentV2>().first()
        shadowOf(app).clearNextStartedActivities()
        partyTab.rankLayout.headerPanel.performClick()
        val board = open(com.sylabex.party.ranking.RankingActivity::class.java, await { shadowOf(app).nextStartedActivity })
        board.binding.tabContainer.getChildAt(0).performClick()
        board.binding.periodContainer.getChildAt(0).performClick()
        val (left, right) = listOf(amy, ben).sortedBy { it.user_id }.map { if (it === amy) "Amy" else "Ben" }
        await { board.findViewById<TextView>(com.sylabex.ofo.R.id.top_first_name)?.takeIf { it.text.toString() == "$left & $right" } }
        settle()
        assertEquals("520", board.findViewById<TextView>(com.sylabex.ofo.R.id.top_first_score).text.toString())
        shot(board.window.decorView, "couple-ranking")
        board.binding.periodContainer.getChildAt(2).performClick()
        val row = await { board.findViewById<TextView>(com.sylabex.ofo.R.id.tv_sender_name)?.takeIf { it.isShown } }
        assertEquals(listOf(left, right, "1", "520"), listOf(row, board.findViewById<TextView>(com.sylabex.ofo.R.id.tv_receiver_name), board.findViewById<TextView>(com.sylabex.ofo.R.id.tv_rank), board.findViewById<TextView>(com.sylabex.ofo.R.id.tv_score)).map { it.text.toString() })
        settle()
        shot(board.window.decorView, "couple-ranking-week")
        board.findViewById<View>(com.sylabex.ofo.R.id.iv_sender_avatar).performClick()
        val theirs = open(CpHomeActivity::class.java, await { shadowOf(app).nextStartedActivity })
        assertEquals("$left & $right", theirs.binding.genderY.text.toString())
        // A month ago they were that day's first couple: the hall of fame keeps them under that month.
        board.binding.periodContainer.getChildAt(3).performClick()
        val month = await { board.findViewById<TextView>(com.sylabex.ofo.R.id.tv_history)?.takeIf { it.isShown } }
        settle()
        shot(board.window.decorView, "couple-ranking-hall")
        assertEquals("${monthAgo.month.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH)} ${monthAgo.year}", month.text.toString())
        assertEquals(listOf(left, right), listOf(com.sylabex.ofo.R.id.tv_sender_name, com.sylabex.ofo.R.id.tv_receiver_name).map { board.findViewById<TextView>(it).text.toString() })
        // In Amy's room Ben taps their couple line on her mini profile: the next level's rings. The gold one is above
        // his 500 coins: the recharge is offered and the sheet stays; with coins it goes and the sheet closes.
        PartyModel.getInstance().clearSession()
        signIn("5571001", "Ben")
        val (room3, panel3) = hostsPanel("Amy's room")
        panel3.binding.countText.performClick()
        val upgrade = await { room3.supportFragmentManager.fragments.filterIsInstance<CpUpgradeDialog>().firstOrNull()?.takeIf { it.isResumed } }
        settle()
        shot(upgrade.dialog!!.window!!.decorView, "couple-upgrade")
        // (The sheet's ring list and send button: its binding's streamRoot and frameRoot.)
        (upgrade.binding.streamRoot as RecyclerView).getChildAt(1).performClick()
        upgrade.binding.frameRoot.performClick()
        await { room3.supportFragmentManager.fragments.filterIsInstance<PaymentDialog>().firstOrNull() }
        assertTrue(upgrade.isAdded)
        BackendStandIn.get().credit(ben.user_id, 500)
        settle()
        upgrade.binding.frameRoot.performClick()
        await { if (upgrade.isAdded) null else true }
        assertEquals(0L, runBlocking { RequestHelper.api.create(com.sylabex.bill.VirtualAccountApi::class.java).getAccountInfo() }.data!!.coins)
        // The ring reaches Amy with its letter, Ben's newest chat; she accepts it and their couple is at the next level.
        PartyModel.getInstance().clearSession()
        val mine = tab("5571000", "im")
        var newest: View = await { letters(mine).firstOrNull() }
        while (!newest.hasOnClickListeners()) newest = newest.parent as View
        newest.performClick()
        val chat = open(OfoConversationActivity::class.java, await { shadowOf(app).nextStartedActivity })
        await { if (chat.binding.titleText.text.toString() == "Ben") true else null }
        val accepts = ArrayList<View>()
        await { accepts.clear(); fun all(v: View) { if (v.isShown && v.id == com.sylabex.ofo.R.id.tv_accept_btn) accepts.add(v); if (v is ViewGroup) for (i in 0 until v.childCount) all(v.getChildAt(i)) }; all(chat.window.decorView); if (accepts.size == 1) true else null }
        ShadowToast.reset()
        accepts.last().performClick()
        awaitCalls()
        assertEquals(null, ShadowToast.getLatestToast())
        // Their chat hears the new level: a card of the two at level 2.
        await { text(chat.window.decorView, "Ben and Amy are now Love CP") }
        shot(chat.window.decorView, "couple-level-up")
        mine.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        awaitCalls(); settle()
        assertEquals("LV.2", mine.findViewById<TextView>(com.sylabex.ofo.R.id.tv_cp_level).text.toString())
        // In her room Amy hears Cal's ring sent there from his phone: its love letter opens on her screen, and she declines it.
        BackendStandIn.get().credit(cal.user_id, 300)
        val hers = enter("Amy's room")
        val ring = java.net.URL(System.getProperty(BackendStandIn.SETTING) + "api/sns/v1/ofo/virtual_account/send_ring?sid=" + cal.session).openConnection() as java.net.HttpURLConnection
        ring.requestMethod = "POST"
        ring.doOutput = true
        ring.outputStream.use { it.write("""{"receivers":"${amy.user_id}","gift_id":"ring_silver","party_id":"$room"}""".toByteArray()) }
        ring.inputStream.close()
        val confessed = await { hers.supportFragmentManager.fragments.filterIsInstance<ConfessedDialog>().firstOrNull()?.takeIf { it.isResumed } }
        settle()
        shot(confessed.dialog!!.window!!.decorView, "couple-love-letter")
        assertEquals("Cal & Amy", confessed.binding.footerView.text.toString())
        confessed.binding.rejectBtn.performClick()
        await { if (confessed.isAdded) null else true }
    }

    /** A letter accepted in its chat makes a couple: the certificate card comes to their chat, and its tap opens the certificate. */
    @Test
    fun anAcceptedLetterBringsTheCouplesCertificateToTheirChat() {
        val amy = signIn("5571010", "Amy")
        val ben = signIn("5571011", "Ben")
        BackendStandIn.get().credit(ben.user_id, 300)
        runBlocking { RequestHelper.api.create(CpApi::class.java).sendRing(mutableMapOf("receivers" to amy.user_id, "gift_id" to "ring_silver")) }
        val chats = tab("5571010", "im")
        var row: View = await { letters(chats).firstOrNull() }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val chat = open(OfoConversationActivity::class.java, await { shadowOf(app).nextStartedActivity })
        await { find(chat.window.decorView) { it.id == com.sylabex.ofo.R.id.tv_accept_btn } }.performClick()
        awaitCalls()
        // The certificate: the two names, and the day they became a couple.
        val names = await { find(chat.window.decorView) { it.id == com.sylabex.ofo.R.id.id_0220 } }
        settle()
        assertEquals(listOf("Ben", "Amy"), listOf(com.sylabex.ofo.R.id.id_10a0, com.sylabex.ofo.R.id.id_1009).map { names.findViewById<TextView>(it).text.toString() })
        val since = java.text.SimpleDateFormat("dd/MM/yyyy").format(java.util.Date())
        assertEquals(app.getString(com.sylabex.ofo.R.string.lover_status, since), (names.parent as View).findViewById<TextView>(com.sylabex.ofo.R.id.id_0f9b).text.toString())
        shot(chat.window.decorView, "couple-certificate-card")
        var card: View = names
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        val certificate = await { chat.supportFragmentManager.fragments.filterIsInstance<LoverCertificateDialog>().firstOrNull()?.takeIf { it.isResumed } }
        settle()
        assertEquals("Amy", certificate.binding.headerView.text.toString())
        shot(certificate.dialog!!.window!!.decorView, "couple-certificate")
    }

    /** [user]'s own call to the stand-in (as her phone makes it): [path] under the API with a JSON body; its data. */
    private fun call(user: UserInfo, path: String, body: String): com.google.gson.JsonObject {
        val c = java.net.URL(System.getProperty(BackendStandIn.SETTING) + "api/sns/v1/ofo/$path?sid=" + user.session).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        return com.google.gson.JsonParser.parseString(c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }).asJsonObject
    }

    /** Two upgrade rings between lovers sent in their room and accepted: Cal, in the room, sees each congratulation and sends it (the server's wishes in turn, to the room's chat). */
    @Test
    fun aMemberInTheRoomCongratulatesALoversNewLevel() {
        val amy = signIn("5571020", "Amy")
        val ben = signIn("5571021", "Ben")
        val cal = signIn("5571022", "Cal")
        BackendStandIn.get().credit(ben.user_id, 2000)
        val first = call(ben, "virtual_account/send_ring", """{"receivers":"${amy.user_id}","gift_id":"ring_silver","party_id":""}""")
        call(amy, "propose/set_propose_status", """{"record_id":"${first.getAsJsonObject("data").get("record_id").asString}","is_reject":"0"}""")
        phoneSignIn("5571020")
        val room = hostRoom("Amy and Ben's room")
        PartyModel.getInstance().clearSession()
        phoneSignIn("5571022")
        val screen = enter("Amy and Ben's room")
        for ((level, name, wish) in listOf(Triple(2, "Love CP", "may your love grow sweeter"), Triple(3, "Sweet CP", "a long and happy journey"))) {
            val ring = call(ben, "virtual_account/send_ring", """{"receivers":"${amy.user_id}","gift_id":"ring_silver","party_id":"$room"}""")
            // (The letter's own sheet shows only to its receiver.)
            call(amy, "propose/set_propose_status", """{"record_id":"${ring.getAsJsonObject("data").get("record_id").asString}","is_reject":"0"}""")
            val congrats = await { screen.supportFragmentManager.fragments.filterIsInstance<CpUpgradeCongratsDialog>().firstOrNull()?.takeIf { it.isResumed } }
            settle()
            assertEquals(app.getString(com.sylabex.ofo.R.string.cp_upgrade_congrats_txt, "Ben", "Amy", name), congrats.binding.llContent.let { it as TextView }.text.toString())
            if (level == 2) shot(congrats.dialog!!.window!!.decorView, "couple-congrats")
            assertTrue(congrats.binding.tvNickName.isShown)
            congrats.binding.tvNickName.performClick()
            await { if (congrats.isAdded) null else true }
            awaitCalls(); settle()
            // Her wish reaches the room's chat, naming the two.
            await { find(screen.window.decorView) { it is TextView && it.text.contains(wish) } }
        }
        shot(screen.window.decorView, "couple-congrats-sent")
    }

    /** Ben, one of a couple, breaks it up from their couple home (its menu's Break up, then the confirmation): neither
     * then has a partner, his mine tab drops the CP entry; a second break from the home still open is refused. */
    @Test
    fun aLoverBreaksUpTheCoupleFromTheirHome() {
        val amy = signIn("5571030", "Amy")
        val ben = signIn("5571031", "Ben")
        // (His app up first: its IM client knows the couple's message types the server sends.)
        tab("5571031", "im")
        BackendStandIn.get().credit(ben.user_id, 300)
        val ring = call(ben, "virtual_account/send_ring", """{"receivers":"${amy.user_id}","gift_id":"ring_silver","party_id":""}""")
        call(amy, "propose/set_propose_status", """{"record_id":"${ring.getAsJsonObject("data").get("record_id").asString}","is_reject":"0"}""")
        val mine = tab("5571031", "mine")
        awaitCalls(); settle()
        val entry = mine.findViewById<View>(com.sylabex.ofo.R.id.ll_cp_entry)
        assertTrue(entry.isShown)
        shadowOf(app).clearNextStartedActivities()
        entry.performClick()
        val home = open(CpHomeActivity::class.java, await { shadowOf(app).nextStartedActivity })
        assertEquals("Ben & Amy", home.binding.genderY.text.toString())
        fun confirm(): com.sylabex.party.DialogPartyBreakUpConfirmDialog {
            home.binding.ivMenu.performClick()
            val popup = await { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } }
            popup.contentView.findViewById<View>(com.sylabex.ofo.R.id.tv_break_up).performClick()
            assertTrue(!popup.isShowing)
            return await { home.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.DialogPartyBreakUpConfirmDialog>().firstOrNull()?.takeIf { it.isResumed } }
        }
        // Cancel keeps the couple.
        val first = confirm()
        settle()
        shot(first.dialog!!.window!!.decorView, "couple-break-up")
        (first.binding.subtitleView as TextView).performClick()
        await { if (first.isAdded) null else true }
        settle()
        val sheet = confirm()
        (sheet.binding.detailView as TextView).performClick()
        await { if (sheet.isAdded) null else true }
        awaitCalls(); settle()
        // Neither has a partner now: his mine tab drops the CP entry, and her profile lists none.
        await { if (entry.isShown) null else true }
        for (user in listOf(amy, ben)) {
            assertEquals(null, runBlocking { RequestHelper.api.create(PartyApi::class.java).getUserInfo(user.user_id, null, "test") }.data!!.lover_info)
        }
        // A second break from the home still open is refused with the server's word.
        settle()
        ShadowToast.reset()
        val again = confirm()
        (again.binding.detailView as TextView).performClick()
        await { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()?.takeIf { it == "You are not a couple" } }
    }
}

