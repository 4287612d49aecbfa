package com.sylabex.ofo.business.chat

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.components.ConfirmDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.timeline.FriendListActivity
import com.sylabex.family.Family
import com.sylabex.family.FamilyApi
import com.sylabex.family.FamilyDetailActivity
import com.sylabex.ofo.util.JsonUtils
import org.json.JSONObject
import org.robolectric.shadows.ShadowToast
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imlib.IRongCallback
import io.rong.imlib.InProcessIMStore
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Chat from the chat tab: a conversation with typed messages, the more menu's block, and the friend list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChatConversationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val users get() = RequestHelper.api.create(OfoApiService::class.java)

    @After
    fun signOut() {
        endTest()
    }

    private fun login(phone: String, name: String): UserInfo = namedSignIn(phone, name)

    private fun <T> await(get: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    private inline fun <reified T : View> find(view: View, noinline test: (T) -> Boolean = { true }): T? = find(T::class.java, view, test)

    private fun <T : View> find(type: Class<T>, view: View, test: (T) -> Boolean): T? {
        if (type.isInstance(view) && view.isShown && test(type.cast(view))) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(type, view.getChildAt(i), test)?.let { return it }
        return null
    }

    fun shot(view: View, name: String) {
        // The next frames lay the screen out again with what it now holds.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The other user's phone: [from] sends [text] to [to] through IM; the callback's error, if any. */
    private fun sendAs(from: UserInfo, to: UserInfo, text: String): RongIMClient.ErrorCode? {
        RongIM.connect(from.rongyun_token, null)
        var error: RongIMClient.ErrorCode? = null
        var done = false
        IMCenter.getInstance().sendMessage(Message.obtain(to.gened_id, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), text, text,
            object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message?) {}
                override fun onSuccess(message: Message?) { done = true }
                override fun onError(message: Message?, code: RongIMClient.ErrorCode?) { error = code; done = true }
            })
        await { if (done) true else null }
        return error
    }

    /** Signs [me] in again and opens the main screen on the chat tab. */
    private fun chatTab(phone: String): MainActivity {
        phoneSignIn(phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("im")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun typedMessagesReachTheOtherSideAndBlockingFromTheMenuStopsTheirs() {
        val ben = login("5536001", "Ben")
        val cyd = login("5536002", "Cyd")
        val amy = login("5536000", "Amy")
        assertEquals(null, sendAs(ben, amy, "hi Amy"))
        assertEquals(null, sendAs(cyd, amy, "hey"))

        // Amy's chat tab names Ben, Cyd and the official account, who writes to her, before any chat opens; tapping Ben's opens the chat.
        val main = chatTab("5536000")
        InProcessIMStore.get().sendFromServer("100001", amy.gened_id, "ofo_official_msg", JSONObject().put("msg_type", "pure_text").put("msg", "Welcome").toString().toByteArray())
        for (name in listOf("Ben", "Cyd", app.getString(R.string.app_uid100001_name))) await { find<TextView>(main.window.decorView) { it.text.toString() == name } }
        shot(main.window.decorView, "chat-list-names")
        val row = await { find<TextView>(main.window.decorView) { it.text.toString() == "hi Amy" } }
        var clicked: View = row
        while (!clicked.hasOnClickListeners()) clicked = clicked.parent as View
        clicked.performClick()
        val opened = await { shadowOf(app).nextStartedActivity }
        assertEquals(OfoConversationActivity::class.java.name, opened.component!!.className)
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java, opened).setup().get()
        val root = chat.window.decorView
        // The title shows Ben, whom the server names.
        await { if (chat.binding.titleText.text.toString() == "Ben") true else null }
        val list = await { find<RecyclerView>(root) { it.adapter is MessageListAdapter } }.adapter as MessageListAdapter
        assertEquals(listOf("hi Amy"), list.data.mapNotNull { (it.content as? TextMessage)?.content })

        // With nothing typed there is no send icon; typed text shows it, and each tap sends.
        val input = root.findViewById<TextView>(R.id.conversation_input_edit_text)
        val send = root.findViewById<View>(R.id.conversation_image_action_input_text)
        assertFalse(send.isShown)
        for (text in listOf("hello Ben", "how are you?")) {
            input.text = text
            assertTrue(send.isShown)
            send.performClick()
            await { if (list.data.mapNotNull { (it.content as? TextMessage)?.content }.contains(text)) true else null }
            assertEquals("", input.text.toString())
        }
        shot(root, "chat-conversation")
        // The list shows the message received and the two sent.
        for (text in listOf("hi Amy", "hello Ben", "how are you?")) await { find<TextView>(root) { it.text.toString() == text } }

        // The more menu's block row, confirmed, blocks Ben and closes the chat.
        chat.binding.more.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = chat.supportFragmentManager.fragments.filterIsInstance<UserProfileDialogFragment>().single()
        shot(menu.dialog!!.window!!.decorView, "chat-menu")
        // Its last row, Cancel, lies whole on the screen.
        val cancelAt = IntArray(2).also { menu.binding.blockView.getLocationOnScreen(it) }
        assertTrue(cancelAt[1] + menu.binding.blockView.height <= app.resources.displayMetrics.heightPixels)
        menu.binding.titleView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation's confirm button (its labelText calls onConfirm) says so.
        val confirm = chat.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        assertEquals(app.getString(R.string.confirm), confirm.binding.labelText.text.toString())
        confirm.binding.labelText.performClick()
        await { if (chat.isFinishing) true else null }
        val seen = runBlocking { users.getUserInfosByGenedIds(mapOf("gened_ids" to listOf(ben.gened_id))) }.data!![ben.gened_id]!!
        assertTrue(seen.blocked)
        // Amy's chat list no longer holds the conversation with Ben.
        val chats = await { find<RecyclerView>(main.window.decorView) { it.adapter is ConversationListAdapter } }.adapter as ConversationListAdapter
        await { if (chats.data.none { it.mCore.targetId == ben.gened_id }) true else null }

        // Ben got both messages; what he sends now is refused.
        RongIM.connect(ben.rongyun_token, null)
        assertEquals(2, InProcessIMStore.get().peekConversation(Conversation.ConversationType.PRIVATE, amy.gened_id).unreadMessageCount)
        assertEquals(RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST, sendAs(ben, amy, "still there?"))
    }

    /**
     * From each chat's more menu she gives a friend an alias: Save with the name unchanged sends nothing and the sheet
     * stays; a new name is kept by the server, the sheet closes and the open chat's title reads it; her chat list shows
     * each chat under its alias, and each chat reopened from it is titled so.
     */
    @Test
    fun aliasesGivenFromTwoChatsMoreMenusNameTheirChats() {
        val ben = login("5536071", "Ben")
        val cal = login("5536072", "Cal")
        val amy = login("5536070", "Amy")
        runBlocking { for (other in listOf(ben, cal)) users.follow(other.user_id, "card", 0, 1, "home") }
        for ((phone, other) in listOf("5536071" to ben, "5536072" to cal)) {
            phoneSignIn(phone)
            runBlocking { users.follow(amy.user_id, "card", 0, 1, "home") }
            assertEquals(null, sendAs(other, amy, "hi from ${other.nickname}"))
        }
        val main = chatTab("5536070")
        fun open(other: UserInfo): OfoConversationActivity {
            var row: View = await { find<TextView>(main.window.decorView) { it.text.toString() == "hi from ${other.nickname}" } }
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            return Robolectric.buildActivity(OfoConversationActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        }
        for ((other, alias) in listOf(ben to "Benny", cal to "Cal C.")) {
            val chat = open(other)
            await { if (chat.binding.titleText.text.toString() == other.nickname) true else null }
            chat.binding.more.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val menu = chat.supportFragmentManager.fragments.filterIsInstance<UserProfileDialogFragment>().single()
            assertTrue(menu.binding.setAlias.isShown)
            menu.binding.setAlias.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = chat.supportFragmentManager.fragments.filterIsInstance<EditSecondaryNameBottomSheetDialogFragment>().single()
            val field = sheet.binding.secondView as android.widget.EditText
            val save = sheet.binding.firstView as TextView
            assertTrue(field.isShown && save.isShown && save.width > 0 && save.text.isNotEmpty() && !save.isEnabled)
            assertEquals(other.nickname, field.hint.toString())
            if (other === ben) {
                shot(sheet.requireDialog().window!!.decorView, "chat-alias")
                // The name she keeps (none yet): Save stays off, and a tap sends nothing.
                field.setText(alias)
                assertTrue(save.isEnabled)
                field.setText("")
                assertFalse(save.isEnabled)
                save.performClick()
                awaitCalls()
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue(sheet.isAdded)
                assertTrue(users.getSecondaryNames("0", "0").execute().body()!!.data!!.names.isEmpty())
            }
            field.setText(alias)
            save.performClick()
            await { if (!sheet.isAdded) true else null }
            assertEquals(alias, users.getSecondaryNames("0", "0").execute().body()!!.data!!.names.single { it.to_user_id == other.user_id }.to_user_name)
            assertEquals(alias, chat.binding.titleText.text.toString())
            chat.finish()
        }
        // Her chat list names each chat by its alias, and each chat reopened from it is titled so.
        for (alias in listOf("Benny", "Cal C.")) await { find<TextView>(main.window.decorView) { it.text.toString() == alias } }
        shot(main.window.decorView, "chat-aliases")
        for ((other, alias) in listOf(ben to "Benny", cal to "Cal C.")) {
            val chat = open(other)
            await { if (chat.binding.titleText.text.toString() == alias) true else null }
            if (other === cal) shot(chat.window.decorView, "chat-alias-title")
            chat.finish()
        }
    }

    /** The friend list holds those who like each other; unfriending one from her chat's more sheet closes and drops the chat. */
    @Test
    fun theChatTabOpensTheFriendList() {
        val cal = login("5536011", "Cal")
        val dan = login("5536012", "Dan")
        val eve = login("5536013", "Eve")
        val amy = login("5536010", "Amy")
        runBlocking {
            for (other in listOf(cal, dan, eve)) users.follow(other.user_id, "card", 0, 1, "home")
        }
        for ((phone, other) in listOf("5536011" to cal, "5536012" to dan)) {
            phoneSignIn(phone)
            runBlocking { users.follow(amy.user_id, "card", 0, 1, "home") }
        }
        assertEquals(null, sendAs(cal, amy, "hi from Cal"))
        val main = chatTab("5536010")
        main.findViewById<View>(R.id.leftButton).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(FriendListActivity::class.java.name, opened.component!!.className)
        val friends = Robolectric.buildActivity(FriendListActivity::class.java, opened).setup().get()
        // Friends like each other: Cal and Dan, not Eve, whom Amy only likes.
        val names = await {
            find<TextView>(friends.window.decorView) { it.text.toString() == "Dan" }?.let { v ->
                listOf("Cal", "Dan", "Eve").filter { n -> find<TextView>(friends.window.decorView) { it.text.toString() == n } != null }
            }
        }
        shot(friends.window.decorView, "chat-friends")
        assertEquals(listOf("Cal", "Dan"), names)

        // From Cal's chat, the more sheet's unfriend, confirmed: the chat closes, leaves her list, and only Dan is her friend.
        friends.finish()
        var row: View = await { find<TextView>(main.window.decorView) { it.text.toString() == "hi from Cal" } }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        await { if (chat.binding.titleText.text.toString() == "Cal") true else null }
        chat.binding.more.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = chat.supportFragmentManager.fragments.filterIsInstance<UserProfileDialogFragment>().single()
        assertTrue(menu.binding.unfriend.isShown)
        menu.binding.unfriend.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        chat.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().binding.labelText.performClick()
        await { if (chat.isFinishing) true else null }
        val chats = await { find<RecyclerView>(main.window.decorView) { it.adapter is ConversationListAdapter } }.adapter as ConversationListAdapter
        await { if (chats.data.none { it.mCore.targetId == cal.gened_id }) true else null }
        assertEquals(listOf("Dan"), runBlocking { users.getContactFriends("50", null, 0) }.data!!.users!!.map { it.nickname })
    }

    /** Two users super-like Amy with a message: the chat tab's Requests page lists both; a reply in one's chat accepts it. */
    @Test
    fun chatRequestsShowOnTheRequestsPageAndAReplyAcceptsOne() {
        val amy = login("5536030", "Amy")
        val senders = listOf("5536031" to "Ben", "5536032" to "Cal").map { (phone, name) ->
            login(phone, name).also { runBlocking { users.getDiamonds(); users.superLike(mapOf("other_user_id" to amy.user_id, "leave_message" to "Coffee, $name here")) } }
        }
        val main = chatTab("5536030")
        // The home tab fetches her requests; the chat list's right button opens the messages page, its second tab the requests.
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
        awaitCalls()
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("im")!!.performClick()
        main.findViewById<View>(R.id.rightButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // She swipes to the second page (a tab tap slides it over frames, whose times Robolectric moves on unevenly).
        main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).run { beginFakeDrag(); fakeDragBy(-width.toFloat()); endFakeDrag() }
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS)
        for (text in listOf("Ben", "Coffee, Ben here", "Cal", "Coffee, Cal here")) await { find<TextView>(main.window.decorView) { it.text.toString() == text } }
        shot(main.window.decorView, "chat-requests")
        var row: View = find<TextView>(main.window.decorView) { it.text.toString() == "Ben" }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        // The chat opens on Ben's message and the line that waits for her reply.
        await { find<TextView>(chat.window.decorView) { it.text.toString() == "Coffee, Ben here" } }
        await { find<TextView>(chat.window.decorView) { it.id == R.id.tv_date } }
        shot(chat.window.decorView, "chat-request-open")
        chat.window.decorView.findViewById<TextView>(R.id.conversation_input_edit_text).text = "Sure"
        chat.window.decorView.findViewById<View>(R.id.conversation_image_action_input_text).performClick()
        // Her reply accepts Ben's request: they are friends and the waiting line is gone; Cal's request stays.
        await { if (runBlocking { users.getContactFriends("50", null, 0) }.data!!.users!!.map { it.user_id } == listOf(senders[0].user_id)) true else null }
        await { if (find<TextView>(chat.window.decorView) { it.id == R.id.tv_date } == null) true else null }
        assertEquals(listOf("Cal"), runBlocking { users.getContactFollowers("50", "", 0, false, "") }.data!!.users!!.map { it.nickname })
    }

    /** Two chats pinned from their long-press menus show at once as two tiles in the pinned header above the list; each tile's tap opens its chat; both unpinned from their menus leave no tile. */
    @Test
    fun twoChatsPinnedFromTheirMenusShowAsTwoTilesInThePinnedHeader() {
        val ben = login("5536141", "Ben")
        val cyd = login("5536142", "Cyd")
        val amy = login("5536140", "Amy")
        assertEquals(null, sendAs(ben, amy, "pin me"))
        assertEquals(null, sendAs(cyd, amy, "me too"))
        val main = chatTab("5536140")
        // The pinned header stays hidden until a chat is pinned.
        val header = find<com.sylabex.party.view.PartyRecHeaderView>(main.window.decorView)!!.binding.header.root as com.sylabex.ofo.business.chat.views.ConversationTopRegionView
        // She pins or unpins a row from its long-press menu; the header then holds the chats left pinned.
        fun toggleFromMenu(text: String, pinned: List<UserInfo>) {
            var row: View = await { find<TextView>(main.window.decorView) { it.text.toString() == text } }
            // She pins a row once it shows who wrote it (the tile takes the name the list has loaded).
            for (user in pinned.take(1)) await { find<TextView>(main.window.decorView) { it.text.toString() == user.nickname } }
            while (!row.isLongClickable) row = row.parent as View
            row.performLongClick()
            shadowOf(Looper.getMainLooper()).idle()
            main.window.decorView.findViewById<View>(R.id.tv_pin_top).performClick()
            await { if (header.mAdapter.data.map { it.conversation.targetId }.toSet() == pinned.map { it.gened_id }.toSet()) true else null }
        }
        for ((text, pinned) in listOf("pin me" to listOf(ben), "me too" to listOf(cyd, ben))) toggleFromMenu(text, pinned)
        // Each pinned chat is a tile with its name.
        val tiles = await {
            val names = ArrayList<String>()
            fun collect(v: View) { if (v.isShown && v.id == R.id.text_view_name) names.add((v as TextView).text.toString()); if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
            collect(header)
            names.takeIf { it.toSet() == setOf("Ben", "Cyd") }
        }
        assertEquals(2, tiles.size)
        shot(main.window.decorView, "chat-pinned")
        // A tile's tap opens its own chat, as its row does.
        for (user in listOf(ben, cyd)) {
            val tile = find<TextView>(header) { it.id == R.id.text_view_name && it.text.toString() == user.nickname }!!.parent as View
            tile.findViewById<View>(R.id.image_view_avatar).performClick()
            val chat = Robolectric.buildActivity(OfoConversationActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
            await { if (chat.binding.titleText.text.toString() == user.nickname) true else null }
            assertEquals(listOf(if (user == ben) "pin me" else "me too"), await { find<RecyclerView>(chat.window.decorView) { it.adapter is MessageListAdapter } }
                .let { (it.adapter as MessageListAdapter).data.mapNotNull { m -> (m.content as? TextMessage)?.content } })
            chat.finish()
        }
        // She unpins both from their menus: the header holds no tile and takes no room, as before any pin.
        for ((text, pinned) in listOf("pin me" to listOf(cyd), "me too" to listOf<UserInfo>())) toggleFromMenu(text, pinned)
        assertTrue(!header.isShown || header.height == 0)
        shot(main.window.decorView, "chat-unpinned")
    }

    /** The official account's two messages, a text and a card with its button, read in its chat from the chat tab; the button goes where it says. */
    @Test
    fun theOfficialAccountsMessagesReadInItsChat() {
        val amy = login("5536150", "Amy")
        val main = chatTab("5536150")
        val card = JSONObject().put("msg_type", "text_card").put("msg", "Add a few words about you")
            .put("button", JSONObject().put("btn_text", "Edit my profile").put("jump_url", "ofo://ofoproject/user/personal").toString())
        for (message in listOf(JSONObject().put("msg_type", "pure_text").put("msg", "Welcome, Amy!"), card)) {
            InProcessIMStore.get().sendFromServer("100001", amy.gened_id, "ofo_official_msg", message.toString().toByteArray())
        }
        // Its row on the chat tab shows the newest message.
        var row: View = await { find<TextView>(main.window.decorView) { it.text.toString() == "Add a few words about you" } }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        for (text in listOf("Welcome, Amy!", "Add a few words about you")) await { find<TextView>(chat.window.decorView) { it.text.toString() == text && it.width > 0 } }
        val button = await { find<TextView>(chat.window.decorView) { it.id == R.id.item_btn && it.text.toString() == "Edit my profile" } }
        shot(chat.window.decorView, "chat-official")
        button.performClick()
        assertEquals(com.sylabex.ofo.business.profile.ProfileActivity::class.java.name, await { shadowOf(app).nextStartedActivity }.component!!.className)
    }

    @Test
    fun aFamilyInvitationInTheChatOpensTheFamily() {
        val ben = login("5536021", "Ben")
        val family = runBlocking { RequestHelper.api.create(FamilyApi::class.java).createFamily(mapOf("name" to "Trail friends", "intro" to "We walk")) }.data!!.family!!
        val amy = login("5536020", "Amy")
        val main = chatTab("5536020")
        // The server hands Amy two invitations in Ben's name: to his family, and to one that is gone.
        val trail = JsonUtils.toJson2(family)
        for (info in listOf(trail, trail.replace("\"family_id\":\"${family.id}\"", "\"family_id\":\"9999\"").replace("Trail friends", "Gone"))) {
            InProcessIMStore.get().sendFromServer(ben.gened_id, amy.gened_id, "FamilyInviteMessage", JSONObject().put("family_info", info).toString().toByteArray())
        }
        var row: View = await { find<TextView>(main.window.decorView) { it.text.toString() == "Family Invitation" } }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        fun tap(name: String) {
            var card: View = await { find<TextView>(chat.window.decorView) { it.text.toString() == name } }
            while (!card.hasOnClickListeners()) card = card.parent as View
            card.performClick()
        }
        await { find<TextView>(chat.window.decorView) { it.text.toString() == "Gone" } }
        shot(chat.window.decorView, "chat-family-invites")
        // Her family's invitation opens its page.
        tap("Trail friends")
        val page = await { shadowOf(app).nextStartedActivity }
        assertEquals(FamilyDetailActivity::class.java.name, page.component!!.className)
        assertEquals(family.id, (page.getSerializableExtra("key") as Family).id)
        // The other family is gone: the app shows the server's word.
        tap("Gone")
        await { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()?.takeIf { it == "No such family" } }
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /**
     * In Ben's chat Amy's gift button opens the gift panel for Ben: a Rose and a Heart reach him (her coins drop, his
     * phone gets both gifts in their chat and his diamonds grow); a Crown above her coins leaves the app's word and the
     * payment sheet.
     */
    @Test
    fun giftsFromTheChatReachItsPartner() {
        val ben = login("5536051", "Ben")
        val amy = login("5536050", "Amy")
        BackendStandIn.get().credit(amy.user_id, 100)
        assertEquals(null, sendAs(ben, amy, "gift me"))
        val main = chatTab("5536050")
        var row: View = await { find<TextView>(main.window.decorView) { it.text.toString() == "gift me" } }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val chat = Robolectric.buildActivity(OfoConversationActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        await { if (chat.binding.titleText.text.toString() == "Ben") true else null }
        chat.window.decorView.findViewById<View>(R.id.conversation_gift_action).performClick()
        val panel = await { chat.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.gift.PartyGiftDialog>().singleOrNull() }
        awaitCalls()
        val window = panel.dialog!!.window!!.decorView as ViewGroup
        // The panel's first-time guide: its masks, each gone at a tap.
        repeat(3) { window.getChildAt(window.childCount - 1).takeIf { it is com.sylabex.ofo.business.chat.views.MaskView }?.performClick(); awaitCalls() }
        shot(window, "chat-gift-panel")
        assertEquals(listOf("Ben"), panel.giftSendTargetAdapter.getSelectedUsers().map { it.nickname })
        val grid = (panel.getCurrentFragment() as com.sylabex.party.gift.fragments.BaseGiftListFragment).binding.footerView as RecyclerView
        await { grid.takeIf { it.childCount >= 3 } }
        for ((cell, left) in listOf(1 to "50", 0 to "40")) {
            grid.getChildAt(cell).performClick()
            panel.binding.btnSend.performClick()
            await { panel.binding.tvCoins.text.toString().takeIf { it == left } }
        }
        // Both gifts stand in her chat with Ben.
        await { (find<RecyclerView>(chat.window.decorView) { it.adapter is MessageListAdapter }!!.adapter as MessageListAdapter).data
            .filter { it.content is com.sylabex.ofo.business.chat.family.FamilyGiftMessage }.takeIf { it.size == 2 } }
        panel.dismiss()
        for (text in listOf("gift me", "Heart", "Rose")) await { find<TextView>(chat.window.decorView) { it.text.toString() == text } }
        shot(chat.window.decorView, "chat-gifts")
        chat.window.decorView.findViewById<View>(R.id.conversation_gift_action).performClick()
        val again = await { chat.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.gift.PartyGiftDialog>().singleOrNull() }
        awaitCalls()
        val crown = (again.getCurrentFragment() as com.sylabex.party.gift.fragments.BaseGiftListFragment).binding.footerView as RecyclerView
        await { crown.takeIf { it.childCount >= 3 } }.getChildAt(2).performClick()
        again.binding.btnSend.performClick()
        awaitCalls()
        assertEquals(app.getString(R.string.payment_not_enough), (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertTrue(chat.supportFragmentManager.fragments.any { it is com.sylabex.bill.PaymentDialog })
        // Ben's phone gets both gifts in their chat; he earned their value.
        val gifts = InProcessIMStore.get().pendingFor(ben.gened_id).mapNotNull { (it.content as? com.sylabex.ofo.business.chat.family.FamilyGiftMessage)?.apiGiftMessage }
        assertEquals(listOf("Heart", "Rose"), gifts.map { it.gift_info.name })
        assertEquals(listOf(amy.user_id, amy.user_id), gifts.map { it.sender_info.user_id })
        phoneSignIn("5536051")
        assertEquals(60L, runBlocking { RequestHelper.api.create(com.sylabex.bill.VirtualAccountApi::class.java).getAccountInfo() }.data!!.diamonds)
    }
}
