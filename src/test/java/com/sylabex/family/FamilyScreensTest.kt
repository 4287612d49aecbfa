package com.sylabex.family

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.family.FamilyConversationActivity
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
import java.io.File
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.sylabex.ofo.business.components.OfoListView
import androidx.recyclerview.widget.RecyclerView
import io.rong.imkit.conversation.MessageListAdapter
import io.rong.message.TextMessage
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import android.view.ViewGroup
import com.sylabex.bill.PaymentDialog
import com.sylabex.bill.VirtualAccountApi
import com.sylabex.ofo.business.chat.family.FamilyGiftMessage
import com.sylabex.ofo.business.chat.family.FamilyMemberProfileDialog
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.components.ConfirmDialog
import com.sylabex.party.gift.PartyGiftDialog
import com.sylabex.party.gift.fragments.BaseGiftListFragment
import io.rong.imlib.InProcessIMStore
import io.rong.imlib.model.Message
import io.rong.imkit.userinfo.RongUserInfoManager
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.chat.util.ChatUserInfoLoader
import com.sylabex.party.FrameAvatarView

/** Families through their screens: the Mine tab's family entry, the list, create, apply, accept, members, edit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FamilyScreensTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After fun signOut() {
        awaitCalls()
        try { opened.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() } }
        finally {
            // A family voice room the chat entered ends with the chat screen; one it never opened on ends here.
            FamilyVoiceHelper.getInstance().let { helper -> helper.session?.let { helper.endSession(it) } }
            endTest()
        }
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    /** A phone signs in with a finished profile (named U and its number). */
    private fun profile(phone: String): com.sylabex.ofo.business.login.entity.UserInfo {
        phoneSignIn(phone)
        val user = runBlocking {
            RequestHelper.api.create(OfoApiService::class.java).updateUserInfo(
                mapOf("nickname" to "U$phone", "gender" to "female", "birthdate" to "2000-01-01", "avatar" to "pic-$phone",
                    "photos" to listOf("pic-$phone"), "prefer_age_range" to "18-30"), "register").data!!
        }
        LoginModel.updateUserInfo(user)
        return user
    }

    /** The family [chief] creates and [members] join (it takes them at once), as their own calls do. */
    private fun family(chief: String, name: String, vararg members: String): Family {
        profile(chief)
        val api = RequestHelper.api.create(FamilyApi::class.java)
        val family = runBlocking { api.createFamily(mapOf("name" to name, "intro" to "We meet")) }.data!!.family!!
        for (member in members) {
            profile(member)
            runBlocking { api.applyToJoinFamily(mapOf("family_id" to family.id)) }
        }
        return family
    }

    /** A phone signs in with a finished profile; the launcher then opens MainActivity, whose Mine tab is tapped. */
    private fun mineTab(phone: String): MainActivity {
        profile(phone)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start<FragmentActivity>(launch)
        val main = start<MainActivity>(await { shadowOf(app).nextStartedActivity })
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Builds the activity an intent names, as the system would start it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> start(intent: android.content.Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened += controller
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return activity
    }

    private fun <T : Activity> next(): T = start(await { shadowOf(app).nextStartedActivity })

    /** Back on [screen] from the one that covered it: it resumes, as the system resumes it. */
    private fun back(screen: Activity) {
        opened.single { it.get() === screen }.pause().resume()
        settle()
    }

    private fun tap(view: View) {
        if (!(view.isShown && view.width > 0 && view.height > 0)) throw AssertionError("$view is not shown")
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Looks once at a screen: its window drawn into target/<name>.png. */
    private fun screenshot(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun settle() {
        awaitCalls()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun toast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /** The family home the Mine tab's family entry opens. */
    private fun familyHome(phone: String): FamilyActivity {
        if (LoginModel.isLoggedIn()) LoginModel.logout2()
        newPhone()
        tap(mineTab(phone).findViewById(R.id.ll_family_entry))
        return next<FamilyActivity>().also { settle() }
    }

    /** Each phone is its own: it starts without the other users' info the IM kit and the app's chat cache keep. */
    private fun newPhone() {
        for (cache in listOf("users", "groupUsers")) {
            (RongUserInfoManager::class.java.getDeclaredField(cache).apply { isAccessible = true }.get(RongUserInfoManager.getInstance()) as MutableMap<*, *>).clear()
        }
        ChatInfoCache.userInfoCache.keys.forEach { ChatInfoCache.kvStore.removeValueForKey(it) }
        ChatInfoCache.userInfoCache.clear()
        ChatUserInfoLoader.privateChecked.clear()
    }

    private fun listRow(home: FamilyActivity, name: String): View {
        val list = home.findViewById<OfoListView>(R.id.id_0831).recyclerView
        // She scrolls down the list until the family's row shows (other families come first).
        return await {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_family_name)?.text == name }
                ?: null.also { list.scrollBy(0, list.height / 2) }
        }
    }

    @Test
    fun aFamilyIsCreatedAppliedToAcceptedAndEdited() {
        var home = familyHome("5514700")
        screenshot(home.window.decorView, "family-list")
        // The header's and the toolbar's create buttons both open a create screen, one over the other.
        tap(home.findViewById(R.id.id_0363))
        tap(home.findViewById(R.id.id_0efb))
        val first = next<CreateFamilyActivity>()
        val create = next<CreateFamilyActivity>()
        screenshot(create.window.decorView, "family-create")
        // Create stays off until a name and an intro are typed; a blank name is refused by the server.
        assertFalse(create.binding.createBtn.isEnabled)
        create.binding.introEt.setText("We walk")
        assertFalse(create.binding.createBtn.isEnabled)
        create.binding.nameEt.setText("  ")
        tap(create.binding.createBtn)
        settle()
        assertEquals("Please enter the family name", toast())
        // (The button takes one tap in 500 ms by the clock.)
        Thread.sleep(500)
        create.binding.nameEt.setText("Hikers")
        // Each field counts what is typed against its limit.
        assertEquals("6/20", create.binding.nameCount.text.toString())
        assertEquals("7/200", create.binding.introCount.text.toString())
        tap(create.binding.joinAfterApprovalCl)
        tap(create.binding.createBtn)
        val hikers = await { LoginModel.currentUser.family }
        assertEquals("Hikers", hikers.name)
        assertTrue(create.isFinishing)
        // The second screen's family is refused: the owner already has one.
        first.binding.nameEt.setText("Runners")
        first.binding.introEt.setText("We run")
        tap(first.binding.createBtn)
        settle()
        assertEquals("Already in a family", toast())
        assertEquals("Hikers", home.findViewById<TextView>(R.id.name_text).text)

        // Two users apply: one from the list, one from the family's page; each then sees the request as sent.
        home = familyHome("5514701")
        val row = listRow(home, "Hikers")
        tap(row.findViewById(R.id.tv_apply))
        settle()
        assertFalse(row.findViewById<View>(R.id.tv_apply).isEnabled)
        assertEquals(getString(R.string.has_applied), row.findViewById<TextView>(R.id.tv_apply).text)
        tap(row)
        var page = next<FamilyDetailActivity>().also { settle() }
        assertFalse(page.findViewById<View>(R.id.join_button).isEnabled)
        home = familyHome("5514702")
        tap(listRow(home, "Hikers"))
        page = next<FamilyDetailActivity>().also { settle() }
        screenshot(page.window.decorView, "family-detail")
        tap(page.findViewById(R.id.join_button))
        settle()
        assertEquals(getString(R.string.has_applied), page.findViewById<TextView>(R.id.join_button).text)
        assertFalse(page.findViewById<View>(R.id.join_button).isEnabled)
        // A third applies by her own call.
        profile("5514703")
        runBlocking { RequestHelper.api.create(FamilyApi::class.java).applyToJoinFamily(mapOf("family_id" to hikers.id)) }

        // The owner's requests screen shows the three as three rows: she rejects the third and accepts both others;
        // the members dialog lists the three.
        home = familyHome("5514700")
        tap(home.findViewById(R.id.request_button))
        val requests = next<FamilyRequestListActivity>()
        val rows = requests.binding.listView.recyclerView
        await { rows.takeIf { it.childCount == 3 } }
        screenshot(requests.window.decorView, "family-requests")
        assertEquals("U5514703", rows.getChildAt(2).findViewById<TextView>(R.id.tv_name).text.toString())
        tap(rows.getChildAt(2).findViewById(R.id.btn_reject))
        await { rows.takeIf { it.childCount == 2 } }
        tap(rows.getChildAt(0).findViewById(R.id.btn_accept))
        settle()
        tap(rows.getChildAt(0).findViewById(R.id.btn_accept))
        settle()
        requests.finish()
        // Back on the family page, its counts follow: three members, no request left.
        back(home)
        assertEquals(app.getString(R.string.family_members, 3, 100), await { home.findViewById<TextView>(R.id.member_text).text.toString().takeIf { it.contains("3/") } })
        assertEquals(app.getString(R.string.family_requests, 0), home.findViewById<TextView>(R.id.request_button).text.toString())
        tap(home.findViewById(R.id.member_text))
        settle()
        val dialog = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<FamilyMemberDialog>().single()
        val members = dialog.requireView().findViewById<OfoListView>(R.id.option_list_view).recyclerView
        await { members.takeIf { it.childCount == 3 } }
        screenshot(dialog.requireDialog().window!!.decorView, "family-members")
        assertEquals(listOf("U5514700", "U5514701", "U5514702"), (0 until 3).map { members.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
        // The founder is marked the chief; the two she accepted are plain members.
        assertEquals(listOf(true, false, false), (0 until 3).map { members.getChildAt(it).findViewById<View>(R.id.iv_identity).isShown })
        dialog.dismiss()

        // The owner renames the family on the edit screen.
        tap(home.findViewById(R.id.edit_button))
        val edit = next<EditFamilyActivity>()
        screenshot(edit.window.decorView, "family-edit")
        // The edit screen's menu is the chief's: it offers to dissolve the family (not chosen here).
        tap(edit.binding.menu)
        val action = await { edit.supportFragmentManager.fragments.filterIsInstance<FamilyActionDialog>().singleOrNull() }
        assertEquals(getString(R.string.string_01f8), action.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        screenshot(action.requireDialog().window!!.decorView, "family-action")
        action.dismiss()
        tap(edit.binding.editNameEt)
        val rename = edit.supportFragmentManager.fragments.filterIsInstance<EditFamilyNameDialog>().single()
        rename.binding!!.editText.setText("Trail hikers")
        tap(rename.binding!!.saveButton)
        settle()
        assertEquals("Trail hikers", edit.binding.editNameEt.text.toString())
        assertEquals("Trail hikers", LoginModel.currentUser.family!!.name)
        // The intro editor: she types the new intro and saves it with its Save; the edit screen and the family page show both.
        tap(edit.binding.editIntroEt)
        val intro = edit.supportFragmentManager.fragments.filterIsInstance<EditFamilyIntroDialog>().single()
        intro.binding.etIntro.setText("We walk the hills")
        assertEquals("17/200", intro.binding.tvCount.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(intro.requireDialog().window!!.decorView, "family-intro")
        tap(intro.binding.tvSubmit)
        settle()
        assertEquals("We walk the hills", edit.binding.editIntroEt.text.toString())
        assertEquals(listOf("Trail hikers", "We walk the hills"), listOf(R.id.name_text, R.id.intro_text).map { home.findViewById<TextView>(it).text.toString() })
        screenshot(home.window.decorView, "family-home-edited")

        // The cover: with no system photo picker the gallery opens, and the picture picked there becomes the cover.
        // The gallery lists the phone's media store, which the run has none of: its pick is handed back as its confirm does.
        val cover = LoginModel.currentUser.family!!.cover
        tap(edit.binding.cover)
        assertEquals(PictureSelectorSupporterActivity::class.java.name, await { shadowOf(app).nextStartedActivity }.component!!.className)
        val photo = File(app.cacheDir, "family-cover.jpg")
        photo.outputStream().use { Bitmap.createBitmap(330, 330, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3080C0.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = photo.path; cutPath = photo.path }))
        val uploaded = await { LoginModel.currentUser.family!!.cover.takeIf { it != cover } }
        settle()
        assertEquals(uploaded, runBlocking { RequestHelper.api.create(FamilyApi::class.java).getFamilyDetail(LoginModel.currentUser.family!!.id) }.data!!.family!!.cover)
    }

    @Test
    fun aFamilyWithoutAnIntroGetsOneFromTheIntroEditor() {
        profile("5514790")
        runBlocking { RequestHelper.api.create(FamilyApi::class.java).createFamily(mapOf("name" to "Quiet ones")) }
        val home = familyHome("5514790")
        tap(home.findViewById(R.id.edit_button))
        val edit = next<EditFamilyActivity>()
        // The editor opens on the empty intro, its Save off until she types one.
        tap(edit.binding.editIntroEt)
        val intro = edit.supportFragmentManager.fragments.filterIsInstance<EditFamilyIntroDialog>().single()
        assertTrue(intro.binding.etIntro.isShown)
        assertFalse(intro.binding.tvSubmit.isEnabled)
        intro.binding.etIntro.setText("We read")
        tap(intro.binding.tvSubmit)
        settle()
        assertEquals("We read", edit.binding.editIntroEt.text.toString())
        assertEquals("We read", home.findViewById<TextView>(R.id.intro_text).text.toString())
    }

    @Test
    fun theFamilyChatBarOpensTheGroupChat() {
        // Right after the start, no room entered: the party tab (the start page) logged in to messaging, which the family chat joins through.
        val main = mineTab("5514710")
        tap(main.findViewById(R.id.ll_family_entry))
        val home = next<FamilyActivity>().also { settle() }
        tap(home.findViewById(R.id.id_0363))
        val create = next<CreateFamilyActivity>()
        create.binding.nameEt.setText("Singers")
        create.binding.introEt.setText("We sing")
        tap(create.binding.createBtn)
        settle()
        // The chat bar enters the family's voice room, joins its channels, then opens the group chat.
        tap(await { home.findViewById<View>(R.id.bottom_bar)?.takeIf { it.isShown } })
        val chat = next<FamilyConversationActivity>().also { settle() }
        val root = chat.window.decorView
        assertEquals("Singers", await { chat.binding.footerText.text.toString().trim().takeIf { it.isNotEmpty() } })
        assertEquals("(1)", chat.binding.subtitleText.text.toString())
        val list = await { find<RecyclerView>(root) { it.adapter is MessageListAdapter } }.adapter as MessageListAdapter
        val input = root.findViewById<TextView>(R.id.conversation_input_edit_text)
        val send = root.findViewById<View>(R.id.conversation_image_action_input_text)
        fun sent() = list.data.mapNotNull { (it.content as? TextMessage)?.content }
        // Nothing typed: no send icon. Each typed text shows it, and a tap sends to the group.
        assertFalse(send.isShown)
        for (text in listOf("hello family", "who sings tonight?")) {
            input.text = text
            shadowOf(Looper.getMainLooper()).idle()
            tap(send)
            await { sent().takeIf { text in it } }
            assertEquals("", input.text.toString())
        }
        // Spaces only: the server's text check refuses them; nothing is sent and the input keeps them.
        input.text = "   "
        shadowOf(Looper.getMainLooper()).idle()
        tap(send)
        settle()
        assertEquals(listOf("hello family", "who sings tonight?"), sent())
        assertEquals("   ", input.text.toString())
        for (text in listOf("hello family", "who sings tonight?")) assertTrue(text, find<TextView>(root) { it.text.toString() == text } != null)
        screenshot(root, "family-chat")
        // The title bar's family icon opens the family's page.
        tap(chat.binding.ivFamily)
        assertEquals(FamilyDetailActivity::class.java.name, await { shadowOf(app).nextStartedActivity }.component!!.className)

        // The family takes members at once: another user applies from the list and is in it, on its page.
        val other = familyHome("5514711")
        tap(listRow(other, "Singers").findViewById(R.id.tv_apply))
        assertEquals("Singers", await { LoginModel.currentUser.family }.name)
        assertEquals("Singers", await { other.findViewById<TextView>(R.id.name_text)?.text?.toString()?.takeIf { it.isNotEmpty() } })
        // She signed in after another user: her chat bar opens the group chat too.
        shadowOf(app).clearNextStartedActivities()
        tap(await { other.findViewById<View>(R.id.bottom_bar)?.takeIf { it.isShown } })
        val hers = next<FamilyConversationActivity>().also { settle() }
        assertEquals("Singers", await { hers.binding.footerText.text.toString().trim().takeIf { it.isNotEmpty() } })
    }

    /** The family chat from the family page's chat bar. */
    private fun familyChat(home: Activity): FamilyConversationActivity {
        shadowOf(app).clearNextStartedActivities()
        // The chat opens before what the family page looked up of the others is back (as it can on a slow network).
        newPhone()
        tap(await { home.findViewById<View>(R.id.bottom_bar)?.takeIf { it.isShown } })
        return next<FamilyConversationActivity>().also { settle() }
    }

    /** The gift panel a screen opened, past its first-time guide (its masks, each gone at a tap). */
    private fun giftPanel(screen: FragmentActivity): PartyGiftDialog {
        val panel = await { screen.supportFragmentManager.fragments.filterIsInstance<PartyGiftDialog>().singleOrNull() }
        settle()
        val window = panel.dialog!!.window!!.decorView as ViewGroup
        repeat(3) { window.getChildAt(window.childCount - 1).takeIf { it is MaskView }?.performClick(); settle() }
        return panel
    }

    /** Sends the panel's gift in [cell] (Rose, Heart, Crown); her coins then read [left]. */
    private fun send(panel: PartyGiftDialog, cell: Int, left: String) {
        val grid = (panel.getCurrentFragment() as BaseGiftListFragment).binding.footerView as RecyclerView
        await { grid.takeIf { it.childCount >= 3 } }.getChildAt(cell).performClick()
        panel.binding.btnSend.performClick()
        await { panel.binding.tvCoins.text.toString().takeIf { it == left } }
    }

    private fun gifts(chat: FamilyConversationActivity): List<String> =
        (await { find<RecyclerView>(chat.window.decorView) { it.adapter is MessageListAdapter } }.adapter as MessageListAdapter).data
            .mapNotNull { (it.content as? FamilyGiftMessage)?.apiGiftMessage?.gift_info?.name }

    /** The confirm dialog a screen shows: its right button ([yes]) or its left one. */
    private fun confirm(screen: FragmentActivity, yes: Boolean) {
        val dialog = await { screen.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().lastOrNull { it.isAdded } }
        tap(if (yes) dialog.binding.labelText else dialog.binding.titleText)
        settle()
    }

    /** The family menu's one entry (quit or dissolve), from the page's or edit screen's menu button. */
    private fun familyMenu(screen: FragmentActivity, button: View) {
        // (Its button takes one tap in 500 ms.)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        tap(button)
        val menu = await { screen.supportFragmentManager.fragments.filterIsInstance<FamilyActionDialog>().singleOrNull() }
        tap(menu.requireView().findViewById(R.id.constraint_container))
    }

    /**
     * In the family chat the chief's gift button opens the gift panel for the family's other member: a Rose and a Heart
     * reach him (her coins drop, the chat shows both); from his profile (the chat's member list) a second Heart goes to
     * him, and a Crown above what she has left gets the app's word and the payment sheet. He earned all three.
     */
    @Test
    fun giftsFromTheFamilyChatReachItsMember() {
        family("5514720", "Bakers", "5514721")
        val bob = LoginModel.currentUser
        BackendStandIn.get().credit(profile("5514720").user_id, 200)
        val home = familyHome("5514720")
        val chat = familyChat(home)
        tap(chat.window.decorView.findViewById(R.id.conversation_gift_action))
        var panel = giftPanel(chat)
        screenshot(panel.dialog!!.window!!.decorView, "family-chat-gift-panel")
        assertEquals(listOf("U5514721"), panel.giftSendTargetAdapter.getSelectedUsers().map { it.nickname })
        send(panel, 0, "190")
        send(panel, 1, "140")
        assertEquals(listOf("Rose", "Heart"), await { gifts(chat).takeIf { it.size == 2 } })
        for (name in listOf("Rose", "Heart")) await { find<TextView>(chat.window.decorView) { it.text.toString() == name } }
        panel.dismiss()
        settle()
        screenshot(chat.window.decorView, "family-chat-gifts")

        // His profile from the chat's member list: its gift opens the panel for him.
        tap(chat.binding.tvMore)
        val members = await { chat.supportFragmentManager.fragments.filterIsInstance<FamilyMemberDialog>().singleOrNull() }
        val rows = members.requireView().findViewById<OfoListView>(R.id.option_list_view).recyclerView
        await { rows.takeIf { it.childCount == 2 } }
        val row = (0 until 2).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tv_name).text == "U5514721" }
        tap(row.findViewById(R.id.iv_avatar))
        val profile = await { chat.supportFragmentManager.fragments.filterIsInstance<FamilyMemberProfileDialog>().singleOrNull()?.takeIf { it.userInfo != null && it.binding.scoreText.text.isNotBlank() } }
        settle()
        tap(profile.binding.llGift)
        panel = giftPanel(chat)
        assertEquals(listOf("U5514721"), panel.giftSendTargetAdapter.getSelectedUsers().map { it.nickname })
        send(panel, 1, "90")
        assertEquals(listOf("Rose", "Heart", "Heart"), await { gifts(chat).takeIf { it.size == 3 } })
        val grid = (panel.getCurrentFragment() as BaseGiftListFragment).binding.footerView as RecyclerView
        grid.getChildAt(2).performClick()
        panel.binding.btnSend.performClick()
        settle()
        assertEquals(getString(R.string.payment_not_enough), toast())
        assertTrue(chat.supportFragmentManager.fragments.any { it is PaymentDialog })
        assertEquals(90L, runBlocking { RequestHelper.api.create(VirtualAccountApi::class.java).getAccountInfo() }.data!!.coins)
        phoneSignIn("5514721")
        assertEquals(bob.user_id, LoginModel.currentUser.user_id)
        assertEquals(110L, runBlocking { RequestHelper.api.create(VirtualAccountApi::class.java).getAccountInfo() }.data!!.diamonds)
    }

    /**
     * The chief shares his family from its page (its share button): from the share sheet's friends tab he invites his
     * two friends, a second tap on one only tells him so; each finds the invitation in her chats, and one opens it: its
     * card names the family.
     */
    @Test
    fun theChiefInvitesTwoFriendsToTheFamily() {
        val friends = listOf("5514741", "5514742").map { profile(it).user_id }
        family("5514740", "Climbers")
        val chief = LoginModel.currentUser.user_id
        val users = RequestHelper.api.create(OfoApiService::class.java)
        runBlocking { for (f in friends) users.follow(f, "card", 0, 1, "home") }
        for (phone in listOf("5514741", "5514742")) {
            profile(phone)
            runBlocking { users.follow(chief, "card", 0, 1, "home") }
        }
        val home = familyHome("5514740")
        val page = await { home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<MineFamilyFragment>().firstOrNull() }
        tap(page.binding.rankButton)
        settle()
        val tabs = await { home.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.share.ShareTabsFragment>().singleOrNull() }
        tabs.binding.partyFansDlgHotListTabLayout.performClick()
        settle()
        val list = await { tabs.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.share.PartyShareInAppTabSubFragment>().firstOrNull { it.isResumed && it.tabPosition == 1 } }
        val rows = await { list.binding.listView.recyclerView.takeIf { it.adapter!!.itemCount == 2 } }
        settle()
        screenshot(tabs.requireDialog().window!!.decorView, "family-share-friends")
        for (i in 0 until 2) {
            ShadowToast.reset()
            rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.item_iv_share).performClick()
            await { toast()?.takeIf { it == getString(R.string.live_invite_success) } }
        }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_iv_share).performClick()
        await { toast()?.takeIf { it == getString(R.string.invited_tips) } }

        for (phone in listOf("5514741", "5514742")) {
            io.rong.imkit.RongIM.connect(phoneSignIn(phone).rongyun_token, null)
            val main = mineTab(phone)
            main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("im")!!.performClick()
            var row: View = await { find<TextView>(main.window.decorView) { it.isShown && it.text.toString() == "Family Invitation" } }
            if (phone != "5514742") continue
            while (!row.hasOnClickListeners()) row = row.parent as View
            shadowOf(app).clearNextStartedActivities()
            tap(row)
            val chat = next<Activity>()
            val name = await { chat.window.decorView.findViewById<TextView>(R.id.item_tv_name)?.takeIf { it.isShown && it.text.isNotEmpty() } }
            settle()
            assertEquals("Climbers", name.text.toString())
            screenshot(chat.window.decorView, "family-invite-in-chat")
        }
    }

    /**
     * In the family chat the chief proposes to two members, each from her profile in its member list (her couple line):
     * each ring goes, its price off his coins, and the family's chat hears each love letter.
     */
    @Test
    fun theChiefProposesToTwoMembersFromTheFamilyChat() {
        family("5514750", "Weavers", "5514751", "5514752")
        val chief = profile("5514750")
        BackendStandIn.get().credit(chief.user_id, 600)
        val home = familyHome("5514750")
        val chat = familyChat(home)
        fun messages() = messages(chat)
        for ((i, name) in listOf("U5514751", "U5514752").withIndex()) {
            val profile = herProfile(chat, name, 3)
            tap(profile.binding.countText)
            val invite = await { chat.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.couple.CpInvitationDialog>().lastOrNull { it.isResumed } }
            settle()
            invite.binding.secondaryPanel.performClick()
            await { if (invite.isAdded) null else true }
            assertEquals(getString(R.string.ring_loving_success), toast())
            val letters = await { messages().filterIsInstance<com.sylabex.ofo.business.chat.message.family.FamilyCpInvitationMessage>().takeIf { it.size == i + 1 } }
            assertTrue(letters[i].receiverInfo!!.contains(name))
            settle()
            profile.dismissAllowingStateLoss()
            settle()
        }
        screenshot(chat.window.decorView, "family-chat-love-letter")
        assertEquals(0L, runBlocking { RequestHelper.api.create(VirtualAccountApi::class.java).getAccountInfo() }.data!!.coins)
    }

    private fun messages(chat: FamilyConversationActivity) =
        (await { find<RecyclerView>(chat.window.decorView) { it.adapter is MessageListAdapter } }.adapter as MessageListAdapter).data.map { it.content }

    /** The profile of the member [name] from the family chat's member list (of [count]). */
    private fun herProfile(chat: FamilyConversationActivity, name: String, count: Int): FamilyMemberProfileDialog {
        chat.supportFragmentManager.fragments.filterIsInstance<FamilyMemberDialog>().forEach { it.dismiss() }
        settle()
        tap(chat.binding.tvMore)
        val members = await { chat.supportFragmentManager.fragments.filterIsInstance<FamilyMemberDialog>().singleOrNull { it.isResumed } }
        val rows = members.requireView().findViewById<OfoListView>(R.id.option_list_view).recyclerView
        await { rows.takeIf { it.childCount == count } }
        tap((0 until count).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tv_name).text == name }.findViewById(R.id.iv_avatar))
        return await { chat.supportFragmentManager.fragments.filterIsInstance<FamilyMemberProfileDialog>().lastOrNull { it.isResumed && it.userInfo != null && it.binding.scoreText.text.isNotBlank() } }.also { settle() }
    }

    /** [phone] opens her chat with [from] from her chat tab and accepts his newest love letter there. */
    private fun acceptLetter(phone: String, from: String, letters: Int) {
        if (LoginModel.isLoggedIn()) LoginModel.logout2()
        io.rong.imkit.RongIM.connect(phoneSignIn(phone).rongyun_token, null)
        val main = mineTab(phone)
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("im")!!.performClick()
        var row: View = await { find<TextView>(main.window.decorView) { it.tag == "rc_conversation_title" && it.text.toString() == from } }
        while (!row.hasOnClickListeners()) row = row.parent as View
        shadowOf(app).clearNextStartedActivities()
        tap(row)
        val chat = next<Activity>()
        val accepts = ArrayList<View>()
        fun all(v: View) { if (v.isShown && v.id == R.id.tv_accept_btn) accepts.add(v); if (v is ViewGroup) for (i in 0 until v.childCount) all(v.getChildAt(i)) }
        await { accepts.clear(); all(chat.window.decorView); accepts.lastOrNull()?.takeIf { accepts.size == letters } }
        val list = await { find<RecyclerView>(chat.window.decorView) { it.adapter is MessageListAdapter } }.adapter as MessageListAdapter
        val before = list.data.size
        accepts.last().performClick()
        // The server took it: their chat hears the couple's news (the certificate, then the new level).
        await { list.data.size.takeIf { it > before } }
        settle()
    }

    /**
     * Lovers from the family chat: the chief's ring from the family chat, accepted in his chat with her, makes them a
     * couple; his next ring (the couple line on her profile there opens the upgrade sheet), accepted too, raises their
     * level, and his family chat shows the level-up card (both avatars, the new level's name); a message after it lands.
     */
    @Test
    fun aCouplesLevelUpFromTheFamilyChatShowsItsCard() {
        family("5514760", "Spinners", "5514761")
        BackendStandIn.get().credit(profile("5514760").user_id, 3000)
        var chat = familyChat(familyHome("5514760"))
        tap(herProfile(chat, "U5514761", 2).binding.countText)
        val invite = await { chat.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.couple.CpInvitationDialog>().lastOrNull { it.isResumed } }
        settle()
        invite.binding.secondaryPanel.performClick()
        await { if (invite.isAdded) null else true }
        acceptLetter("5514761", "U5514760", 1)
        // They are lovers: her couple line now opens the upgrade sheet, whose ring goes from the family.
        chat = familyChat(familyHome("5514760"))
        tap(herProfile(chat, "U5514761", 2).binding.countText)
        val upgrade = await { chat.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.couple.CpUpgradeDialog>().lastOrNull { it.isResumed } }
        settle()
        (upgrade.binding.streamRoot as RecyclerView).getChildAt(0).performClick()
        upgrade.binding.frameRoot.performClick()
        await { if (upgrade.isAdded) null else true }
        // The first letter, answered, shows its buttons no more.
        acceptLetter("5514761", "U5514760", 1)
        chat = familyChat(familyHome("5514760"))
        await { messages(chat).filterIsInstance<com.sylabex.ofo.business.chat.message.family.FamilyCpLevelUpgradeMessage>().singleOrNull() }
        val level = await { find<TextView>(chat.window.decorView) { it.id == R.id.cp_level_name } }
        settle()
        assertEquals("Love CP", level.text.toString())
        val card = level.parent as View
        for (avatar in listOf(R.id.riv_avatar_sender, R.id.riv_avatar_partner)) assertTrue(card.findViewById<View>(avatar).let { it.isShown && it.width > 0 })
        screenshot(chat.window.decorView, "family-chat-cp-level-up")
        // A message after the card still lands in the list.
        chat.window.decorView.findViewById<TextView>(R.id.conversation_input_edit_text).text = "congrats to us"
        shadowOf(Looper.getMainLooper()).idle()
        tap(chat.window.decorView.findViewById(R.id.conversation_image_action_input_text))
        settle()
        await { find<TextView>(chat.window.decorView) { it.text.toString() == "congrats to us" } }
    }

    /**
     * A member quits from the family's page (opened from the family chat), after cancelling once: her chat closes and
     * leaves her chat list, and her family tab shows the family list. The chief can't quit (the server's word); from the
     * chat's member list he opens a member's Manage menu and removes her: the list drops her and the chat reads it. He
     * then dissolves the family from its edit screen: his chat closes with the app's word, his family tab lists families.
     */
    @Test
    fun aMemberQuitsAndTheChiefRemovesOneThenDissolvesTheFamily() {
        val potters = family("5514730", "Potters", "5514731", "5514732")
        // She quits.
        var home = familyHome("5514731")
        var chat = familyChat(home)
        val input = chat.window.decorView.findViewById<TextView>(R.id.conversation_input_edit_text)
        input.text = "bye all"
        shadowOf(Looper.getMainLooper()).idle()
        tap(chat.window.decorView.findViewById(R.id.conversation_image_action_input_text))
        settle()
        val group = potters.rongGroupId
        fun listed() = InProcessIMStore.get().snapshotConversations().any { it.targetId == group }
        assertTrue(listed())
        tap(chat.binding.ivFamily)
        var page = next<FamilyDetailActivity>().also { settle() }
        familyMenu(page, page.findViewById(R.id.iv_menu))
        confirm(page, false)
        assertEquals("Potters", LoginModel.currentUser.family?.name)
        familyMenu(page, page.findViewById(R.id.iv_menu))
        confirm(page, true)
        await { chat.takeIf { it.isFinishing } }
        assertFalse(listed())
        assertEquals(null, LoginModel.currentUser.family)
        await { home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.singleOrNull { it is FamilyListFragment } }

        // The chief can't quit.
        home = familyHome("5514730")
        familyMenu(home, home.findViewById(R.id.iv_menu))
        confirm(home, true)
        assertEquals("The chief can't quit the family", toast())
        // From the chat's member list, a member's Manage menu removes her (once its confirm is answered).
        chat = familyChat(home)
        tap(chat.binding.tvMore)
        val members = await { chat.supportFragmentManager.fragments.filterIsInstance<FamilyMemberDialog>().singleOrNull() }
        val rows = members.requireView().findViewById<OfoListView>(R.id.option_list_view).recyclerView
        fun names() = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
        assertEquals(listOf("U5514730", "U5514732"), await { names().takeIf { it.size == 2 } })
        tap((0 until 2).map { rows.getChildAt(it) }[1].findViewById(R.id.iv_avatar))
        val profile = await { chat.supportFragmentManager.fragments.filterIsInstance<FamilyMemberProfileDialog>().singleOrNull()?.takeIf { it.userInfo != null && it.binding.scoreText.text.isNotBlank() } }
        settle()
        tap(profile.binding.flManage)
        val menu = shadowOf(app).latestPopupWindow as ProfileMenuWindow
        assertTrue(menu.isShowing)
        screenshot(menu.contentView.rootView, "family-member-manage")
        val remove = menu.binding.extra as TextView
        assertEquals("Remove", remove.text.toString())
        tap(remove)
        confirm(chat, true)
        assertEquals(listOf("U5514730"), await { names().takeIf { it.size == 1 } })
        await { find<TextView>(chat.window.decorView) { it.text.toString() == "U5514732 was removed from the family" } }
        assertEquals("(1)", await { chat.binding.subtitleText.text.toString().takeIf { it == "(1)" } })
        members.dismiss()
        profile.dismiss()
        settle()
        screenshot(chat.window.decorView, "family-chat-removed")

        // He dissolves it from its edit screen, after its confirm.
        tap(chat.binding.ivFamily)
        page = next<FamilyDetailActivity>().also { settle() }
        tap(page.findViewById(R.id.edit_button))
        val edit = next<EditFamilyActivity>()
        familyMenu(edit, edit.binding.menu)
        confirm(edit, true)
        await { chat.takeIf { it.isFinishing } }
        assertEquals("The family has been disbanded.", toast())
        assertTrue(edit.isFinishing)
        assertEquals(null, LoginModel.currentUser.family)
        await { home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.singleOrNull { it is FamilyListFragment } }
        assertEquals("No such family", runCatching { runBlocking { RequestHelper.api.create(FamilyApi::class.java).getFamilyDetail(potters.id) } }
            .let { r -> r.getOrNull()?.message ?: r.exceptionOrNull()?.message })
    }

    /**
     * The family chat reaches its other members' phones, each a phone that has not met the others: the chief's two
     * texts and a gift, and one member's reply (spaces alone are not sent); the other member opens the chat for the
     * first time and each received row, as first drawn, names its sender and shows her avatar; his reply reaches the
     * chief's phone named.
     */
    @Test
    fun familyChatMessagesReachTheOtherMembersPhone() {
        family("5514770", "Drummers", "5514771", "5514772")
        BackendStandIn.get().credit(profile("5514770").user_id, 200)
        fun say(chat: FamilyConversationActivity, text: String) {
            chat.window.decorView.findViewById<TextView>(R.id.conversation_input_edit_text).text = text
            shadowOf(Looper.getMainLooper()).idle()
            tap(chat.window.decorView.findViewById(R.id.conversation_image_action_input_text))
            settle()
        }
        fun texts(chat: FamilyConversationActivity) = messages(chat).mapNotNull { (it as? TextMessage)?.content }
        var chat = familyChat(familyHome("5514770"))
        for (text in listOf("drums at eight", "bring sticks")) say(chat, text)
        tap(chat.window.decorView.findViewById(R.id.conversation_gift_action))
        val panel = giftPanel(chat)
        send(panel, 0, "190")
        panel.dismiss()
        // Member 1's phone: her texts and gift show; he answers (spaces alone stay unsent).
        chat = familyChat(familyHome("5514771"))
        assertEquals(listOf("drums at eight", "bring sticks"), await { texts(chat).takeIf { it.size == 2 } })
        assertEquals(listOf("Rose"), gifts(chat))
        say(chat, "   ")
        say(chat, "on my way")
        // Member 2's phone, new to both: each received row shown names its sender, with her avatar, without his scrolling.
        chat = familyChat(familyHome("5514772"))
        val chief = "U5514770"
        assertEquals(4, await { namedRows(chat, mapOf("drums at eight" to chief, "bring sticks" to chief, "Rose" to chief, "on my way" to "U5514771")) })
        screenshot(chat.window.decorView, "family-chat-new-phone")
        say(chat, "count me in")
        // The chief's phone: both replies follow her texts, each named.
        chat = familyChat(familyHome("5514770"))
        assertEquals(listOf("drums at eight", "bring sticks", "on my way", "count me in"), await { texts(chat).takeIf { it.size == 4 } })
        assertEquals(2, await { namedRows(chat, mapOf("on my way" to "U5514771", "count me in" to "U5514772")) })
        screenshot(chat.window.decorView, "family-chat-chief-phone")
    }

    /** The received rows the chat shows, once each names its sender ([by]: her name for each text or gift) and shows her avatar; else null. */
    private fun namedRows(chat: FamilyConversationActivity, by: Map<String, String>): Int? {
        val list = find<RecyclerView>(chat.window.decorView) { it.adapter is MessageListAdapter } ?: return null
        val adapter = list.adapter as MessageListAdapter
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
            .associateWith { adapter.data.getOrNull(list.getChildAdapterPosition(it) - adapter.headersCount) }
            .filterValues { it?.messageDirection == Message.MessageDirection.RECEIVE }
        return rows.size.takeIf { rows.all { (row, message) ->
            val content = message!!.content
            val key = (content as? TextMessage)?.content ?: (content as? FamilyGiftMessage)?.apiGiftMessage?.gift_info?.name
            find<TextView>(row) { it.text.toString() == by[key] } != null &&
                find<FrameAvatarView>(row) { it.getAvatarView()?.drawable != null } != null
        } }
    }

    /** The first shown view under [view] of type T that [test] accepts. */
    private inline fun <reified T : View> find(view: View, noinline test: (T) -> Boolean): T? = find(T::class.java, view, test)

    private fun <T : View> find(type: Class<T>, view: View, test: (T) -> Boolean): T? {
        if (type.isInstance(view) && view.isShown && test(type.cast(view))) return type.cast(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(type, view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun getString(id: Int) = app.getString(id)
}
