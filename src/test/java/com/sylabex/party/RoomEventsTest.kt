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
import com.sylabex.party.activity.CreateActivityActivity
import com.sylabex.party.activity.CreateQuickPostActivity
import com.sylabex.party.dialog.PartyMenuDialog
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
/** A room's events, its voice service and the message list, each from the room's screen. */
class RoomEventsTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val application get() = RuntimeEnvironment.getApplication()

    @After fun signOut() {
        awaitCalls()
        BackendStandIn.get().settings().remove("show_create_activity_entry")
        BackendStandIn.get().settings().remove("custom_activity_coins_cost")
        PartyModel.getInstance().clearSession()
        endTest()
    }

    private fun texts(v: View, id: Int): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v.id == id && v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), id) }
        else -> emptyList()
    }

    /** The start-date sheet's picker: its earliest time picked, then the sheet's OK, which checks it and hands it on. */
    private fun pickStartTime(host: androidx.fragment.app.FragmentActivity) {
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        val sheet = host.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.activitynotice.ActivityNoticeTabFragment>().single()
        assertTrue(sheet.isAdded)
        shoot(sheet.requireDialog().window!!.decorView, "room-start-date-sheet")
        sheet.requireView().findViewById<View>(com.sylabex.ofo.R.id.tv_month).performClick()
        settle()
        assertTrue(!sheet.isAdded)
    }

    private fun createRoom(name: String) = runBlocking {
        RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to name, "theme_id" to "1"))
    }.data!!

    /** Her room, with two activities coming in two hours (two templates' posts). */
    private fun roomWithTwoActivities(name: String) {
        val room = createRoom(name)
        val custom = RequestHelper.api.create(com.sylabex.party.activity.CustomActivityApi::class.java)
        val start = System.currentTimeMillis() / 1000 + 7200
        for (template in listOf("tpl1", "tpl2")) runBlocking {
            custom.createActivity(mapOf("party_id" to room.id, "template_id" to template, "start_ts" to start, "duration" to 0))
        }
    }

    /**
     * The host creates two activities for her room from the tools menu's "Create Activity": a template, its start time and
     * duration; the second is refused for too few coins (the payment sheet) until she has more. A member who enters the
     * room sees both on the room's activity page.
     */
    @Test
    fun theHostCreatesActivitiesFromTheToolsMenuAndAMemberSeesThem() {
        BackendStandIn.get().settings().addProperty("show_create_activity_entry", true)
        BackendStandIn.get().settings().addProperty("custom_activity_coins_cost", 100)
        val lia = namedSignIn("5583001", "Lia")
        val room = createRoom("Event hall")
        BackendStandIn.get().credit(lia.user_id, 150)
        val screen = enterFromPartyTab("Event hall")

        fun quickPost(template: Int): CreateQuickPostActivity {
            tapTool(screen, "Create Activity")
            val create = Robolectric.buildActivity(CreateActivityActivity::class.java, await { shadowOf(application).nextStartedActivity }).setup().get()
            settle()
            val list = await { create.window.decorView.findViewById<androidx.recyclerview.widget.RecyclerView>(2131366199)?.takeIf { it.adapter?.itemCount == 2 } }
            shoot(create.window.decorView, "room-event-templates")
            list.findViewHolderForAdapterPosition(template)!!.itemView.findViewById<View>(2131362659).performClick()
            val post = Robolectric.buildActivity(CreateQuickPostActivity::class.java, await { shadowOf(application).nextStartedActivity }).setup().get()
            settle()
            // The start time from the picker (the earliest it offers), then the duration.
            post.binding.clTime.performClick()
            settle()
            pickStartTime(post)
            post.binding.clPost.performClick()
            settle()
            val duration = post.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.activitynotice.DurationPickerDialog>().single()
            duration.requireView().findViewById<View>(com.sylabex.ofo.R.id.duration_confirm).performClick()
            settle()
            assertEquals("1h", post.binding.typeText.text.toString())
            shoot(post.window.decorView, "room-event-quick-post")
            post.binding.clSubmit.performClick()
            settle()
            return post
        }

        quickPost(0)
        // Created: the app says so and goes back to the room.
        assertEquals(application.getString(2131886549), (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(PartyChatActivity::class.java.name, await { shadowOf(application).nextStartedActivity }.component!!.className)
        assertEquals(1, runBlocking { RequestHelper.api.create(com.sylabex.party.activity.CustomActivityApi::class.java).getActivityList(room.id, 1, 6) }.data!!.size)
        // Too few coins for the second: the server refuses and the payment sheet opens over the post.
        val refused = quickPost(1)
        assertEquals("Not enough coins", (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertTrue(refused.supportFragmentManager.fragments.any { it is com.sylabex.bill.PaymentDialog })
        BackendStandIn.get().credit(lia.user_id, 100)
        quickPost(1)
        assertEquals(PartyChatActivity::class.java.name, await { shadowOf(application).nextStartedActivity }.component!!.className)
        assertEquals(50L, runBlocking { RequestHelper.api.create(com.sylabex.bill.VirtualAccountApi::class.java).getAccountInfo() }.data!!.coins)
        endTest()

        // A member finds both on the party tab's Activity page, then enters the room and opens its page from the room's
        // name: the activity tab lists both.
        namedSignIn("5583002", "Max")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        settle()
        closeCheckIn(main)
        val homeTabs = main.findViewById<com.google.android.material.tabs.TabLayout>(com.sylabex.ofo.R.id.tabs)
        homeTabs.getTabAt(2)!!.view.performClick()
        assertEquals(setOf("Singing night", "Game hour"), await { texts(main.window.decorView, com.sylabex.ofo.R.id.text_title).toSet().takeIf { it.size == 2 } })
        homeTabs.getTabAt(0)!!.view.performClick()
        settle()
        val member = enterFromCard(main.window.decorView, "Event hall")
        member.binding.roomName.performClick()
        settle()
        val sheet = member.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyInfoBottomSheetDialog>().single()
        sheet.binding.bannerView.getTabAt(1)!!.view.performClick()
        settle()
        val page = await { sheet.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.activity.PartyActivityFragment>().singleOrNull() }
        val names = await { texts(page.requireView(), com.sylabex.ofo.R.id.text_name).takeIf { it.size == 2 } }
        assertEquals(listOf("Singing night", "Game hour"), names)
        shoot(sheet.requireDialog().window!!.decorView, "room-event-list")

        // She taps the first: its detail shows its description and start time; she subscribes and then unsubscribes.
        page.binding.activityList.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = await { member.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.activitynotice.PartyActivityNoticeDetailDialog>().singleOrNull()?.view?.takeIf { (it.findViewById<TextView>(2131365777).text.isNotEmpty()) } }
        assertEquals("Take the mic and sing", detail.findViewById<TextView>(2131365777).text.toString())
        val start = page.viewModel.activityListLiveData.value!!.first!![0].startTime * 1000
        assertEquals(java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.US).format(java.util.Date(start)), detail.findViewById<TextView>(2131366106).text.toString())
        assertTrue(!detail.findViewById<View>(2131363606).isShown)
        val follow = detail.findViewById<TextView>(2131365841)
        for ((count, label) in listOf("1" to 2131886707, "0" to 2131886701)) {
            follow.performClick()
            await { detail.findViewById<TextView>(2131365842).text.toString().takeIf { it == count } }
            assertEquals(application.getString(label), follow.text.toString())
            if (count == "1") shoot(member.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.activitynotice.PartyActivityNoticeDetailDialog>().single().requireDialog().window!!.decorView, "room-event-detail")
        }
        // An activity that is gone is refused, and the app says so.
        com.google.gson.internal.b_2.e(member, "act999")
        await { ShadowToast.getLatestToast()?.let { (it.view as TextView).text.toString() }?.takeIf { it == "No such activity" } }
    }

    /**
     * A room with two activities coming shows its notice entry with their count. The host opens it: both notices,
     * and her Create, which starts a new notice (its submit off while nothing is filled in) whose poster page lists the
     * room's two posters; she picks one, the start time and a duration, and sends it with a blank description (refused,
     * the sheet stays), then described. A member opening the entry sees the three notices and no Create.
     */
    @Test
    fun theRoomsActivityNoticesOpenFromItsEntry() {
        namedSignIn("5583041", "Lia")
        roomWithTwoActivities("Notice hall")

        fun openNotices(screen: PartyChatActivity, shown: List<String>): com.sylabex.party.activitynotice.PartyActivityNoticeDialog {
            val entry = screen.binding.funcContainer.partyActivityNoticeView
            assertTrue(entry.isShown)
            assertEquals("${shown.size}", entry.binding.labelView.text.toString())
            entry.performClick()
            settle()
            val notices = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.activitynotice.PartyActivityNoticeDialog>().single()
            assertEquals(shown, await { texts(notices.requireView(), 2131365791).takeIf { it.size == shown.size } })
            return notices
        }
        val two = listOf("Take the mic and sing", "Play the room's games together")
        val screen = enterFromPartyTab("Notice hall")
        val notices = openNotices(screen, two)
        shoot(notices.requireDialog().window!!.decorView, "room-notices")
        val create = notices.requireView().findViewById<TextView>(2131365862)
        assertTrue(create.isShown)
        create.performClick()
        settle()
        val start2 = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.activitynotice.PartyActivityStartNoticeDialog>().single()
        assertTrue(!start2.binding.tvSubmit.isEnabled)
        shoot(start2.requireDialog().window!!.decorView, "room-notice-start")
        // Her own picture: with no system photo picker the app's gallery opens; the picture it crops is uploaded as the poster.
        shadowOf(application).clearNextStartedActivities()
        start2.binding.vgTimePicker.performClick()
        assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity::class.java.name, await { shadowOf(application).nextStartedActivity }.component!!.className)
        val own = java.io.File(application.cacheDir, "own-poster.jpg")
        own.outputStream().use { android.graphics.Bitmap.createBitmap(690, 240, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(com.luck.picture.lib.entity.LocalMedia().apply { cutPath = own.path }))
        await { start2.poster.takeIf { it.startsWith("img-") } }
        start2.binding.vgType.performClick()
        val posters = Robolectric.buildActivity(com.sylabex.party.activitynotice.PartyActivityNoticePosterActivity::class.java, await { shadowOf(application).nextStartedActivity }).setup().get()
        settle()
        val list = posters.binding.recyclerView
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        assertEquals(1, posters.posterAdapter.selectedPosition)
        shoot(posters.window.decorView, "room-notice-posters")
        posters.binding.confirmView.performClick()
        assertTrue(posters.isFinishing)
        settle()
        assertEquals("notice_poster_2", start2.poster)

        // She picks the start time (the sheet's earliest) and a duration, and describes it: submit turns on.
        start2.binding.viewGroup.performClick()
        settle()
        pickStartTime(screen)
        assertTrue(start2.binding.tvSubmit.isEnabled.not())
        assertTrue(start2.binding.viewGroup.findViewById<TextView>(com.sylabex.ofo.R.id.tv_notice_start_time).text.isNotEmpty())
        start2.binding.ivDelete.performClick()
        settle()
        val durations = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.activitynotice.DurationPickerDialog>().single()
        durations.requireView().findViewById<View>(com.sylabex.ofo.R.id.duration_confirm).performClick()
        settle()
        // A description of spaces alone turns submit on, but the server refuses it; the sheet stays for her to mend.
        start2.binding.vgNotice.setText("   ")
        assertTrue(start2.binding.tvSubmit.isEnabled)
        start2.binding.tvSubmit.performClick()
        await { ShadowToast.getLatestToast()?.let { (it.view as TextView).text.toString() }?.takeIf { it == "The notice needs a poster and a description" } }
        assertTrue(start2.isAdded)
        start2.binding.vgNotice.setText("Karaoke night")
        assertTrue(start2.binding.tvSubmit.isEnabled)
        shoot(start2.requireDialog().window!!.decorView, "room-notice-filled")
        start2.binding.tvSubmit.performClick()
        await { start2.isAdded.not().takeIf { it } }
        endTest()

        namedSignIn("5583042", "Max")
        val room = enterFromPartyTab("Notice hall")
        val member = openNotices(room, two + "Karaoke night")
        assertTrue(!member.requireView().findViewById<View>(2131365862).isShown)

        // The room's sound button beside the notices: off, it shows off and the room's voices are muted; on again.
        val sound = room.binding.statusIcon
        assertTrue(sound.isShown)
        for (off in listOf(true, false)) {
            sound.performClick()
            settle()
            assertEquals(off, room.partySession.audioManager.rtcEngine!!.isAllRemoteAudioMuted)
            val shown = application.getDrawable(if (off) com.sylabex.ofo.R.drawable.rs_party_mic_off else com.sylabex.ofo.R.drawable.rs_party_mic_on)
            assertEquals((shown as android.graphics.drawable.GradientDrawable).color!!.defaultColor, (sound.drawable as android.graphics.drawable.GradientDrawable).color!!.defaultColor)
        }
    }

    /**
     * The server recalls a room's two coming activities in its chat: a member subscribes to each from its card (a quick
     * second tap goes unheard) and then unsubscribes from the first.
     */
    @Test
    fun aMemberSubscribesToRecalledActivitiesFromTheChat() {
        namedSignIn("5583061", "Lia")
        roomWithTwoActivities("Recall hall")
        namedSignIn("5583062", "Max")
        val screen = enterFromPartyTab("Recall hall")
        BackendStandIn.get().remindActivities(screen.partyRoom.id)
        val list = screen.binding.recyclerView
        val rows = await { (list.adapter as com.sylabex.party.adapter.PartyChatAdapter).data.indices.filter { ((list.adapter as com.sylabex.party.adapter.PartyChatAdapter).data[it] as com.sylabex.party.entity.ChatMessage).type == "reminder_custom_activity" }.takeIf { it.size == 2 } }
        fun subscribe(row: Int): TextView {
            list.scrollToPosition(row)
            settle()
            val card = list.findViewHolderForAdapterPosition(row)!!.itemView
            card.findViewById<View>(com.sylabex.ofo.R.id.clSubscribe).run { performClick(); performClick() }
            settle()
            return card.findViewById(com.sylabex.ofo.R.id.tvActionOperation)
        }
        val custom = RequestHelper.api.create(com.sylabex.party.activity.CustomActivityApi::class.java)
        fun subscribed() = runBlocking { custom.getActivityList(screen.partyRoom.id, 1, 6) }.data!!.map { it.subscribed }
        // Each card shows its poster, its date and its text in light letters on the card's background.
        list.scrollToPosition(rows[0]); settle()
        val card = list.findViewHolderForAdapterPosition(rows[0])!!.itemView
        val poster = card.findViewById<View>(com.sylabex.ofo.R.id.ivPoster)
        assertTrue(card.background != null && poster.isShown && poster.width > 0 && poster.height > 0)
        for (id in listOf(com.sylabex.ofo.R.id.tvActivityDate, com.sylabex.ofo.R.id.tvTitle)) {
            val t = card.findViewById<TextView>(id)
            assertTrue(t.isShown && t.text.isNotEmpty() && android.graphics.Color.luminance(t.currentTextColor) > 0.5f)
        }
        shoot(card, "room-activity-card")
        val first = subscribe(rows[0])
        await { subscribed().takeIf { it == listOf(true, false) } }
        assertEquals(application.getString(com.sylabex.ofo.R.string.email_notify_toast), (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(application.getString(com.sylabex.ofo.R.string.party_home_post_content_activity_state_name_unsubscribe), first.text.toString())
        shoot(screen.window.decorView, "room-activity-recalled")
        subscribe(rows[1])
        await { subscribed().takeIf { it == listOf(true, true) } }
        val again = subscribe(rows[0])
        await { subscribed().takeIf { it == listOf(false, true) } }
        assertEquals(application.getString(com.sylabex.ofo.R.string.party_home_post_content_activity_state_name), again.text.toString())
    }

    /**
     * The host opens the first of her room's two activities from the room info sheet's activity tab and deletes it from
     * the detail's more menu: asked to confirm, she cancels once and it stays; confirmed, the detail closes and the tab,
     * opened again, lists only the other.
     */
    @Test
    fun theHostDeletesAnActivityFromItsDetail() {
        namedSignIn("5583051", "Lia")
        roomWithTwoActivities("Delete hall")
        val screen = enterFromPartyTab("Delete hall")
        fun activityTab(shown: List<String>): Pair<com.sylabex.party.info.PartyInfoBottomSheetDialog, com.sylabex.party.activity.PartyActivityFragment> {
            screen.binding.roomName.performClick()
            settle()
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.info.PartyInfoBottomSheetDialog>().single()
            sheet.binding.bannerView.getTabAt(1)!!.view.performClick()
            settle()
            val page = await { sheet.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.activity.PartyActivityFragment>().singleOrNull() }
            assertEquals(shown, await { texts(page.requireView(), com.sylabex.ofo.R.id.text_name).takeIf { it.size == shown.size } })
            return sheet to page
        }
        val (sheet, page) = activityTab(listOf("Singing night", "Game hour"))
        page.binding.activityList.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.activitynotice.PartyActivityNoticeDetailDialog>().singleOrNull()?.takeIf { it.view?.findViewById<TextView>(2131365777)?.text?.isNotEmpty() == true } }
        val more = detail.requireView().findViewById<View>(2131363606)
        assertTrue(more.isShown)
        for (confirm in listOf(false, true)) {
            more.performClick()
            settle()
            val menu = shadowOf(application).latestPopupWindow!!
            assertTrue(menu.isShowing)
            if (confirm) shoot(menu.contentView.rootView, "room-event-detail-more")
            menu.contentView.findViewById<TextView>(2131365790).performClick()
            settle()
            val ask = screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().single()
            assertEquals(application.getString(com.sylabex.ofo.R.string.party_sure), ask.binding.labelText.text.toString())
            (if (confirm) ask.binding.labelText else ask.binding.titleText).performClick()
            settle()
            assertTrue(!menu.isShowing && (confirm || detail.isAdded))
        }
        await { detail.isAdded.not().takeIf { it } }
        sheet.requireDialog().findViewById<View>(com.google.android.material.R.id.touch_outside).performClick()
        settle()
        activityTab(listOf("Game hour"))
    }

    /**
     * Entering a room starts the voice service that keeps its audio (with its notification); leaving the room tells it to
     * stop, and it ends.
     */
    @Test
    fun theVoiceServiceRunsWhileTheUserIsInTheRoom() {
        namedSignIn("5583011", "Ria")
        createRoom("Voice hall")
        val screen = enterFromPartyTab("Voice hall")
        val started = generateSequence { shadowOf(application).nextStartedService }.toList()
        val start = started.single { it.component?.className == PartyVoiceService::class.java.name }
        val service = Robolectric.buildService(PartyVoiceService::class.java, start).create().startCommand(0, 1).get()
        assertEquals(10001, shadowOf(service).lastForegroundNotificationId)
        assertTrue(!shadowOf(service).isStoppedBySelf)

        // She leaves from the room's menu: the service is told to stop, and does.
        screen.binding.avatarLayout.performClick()
        shadowOf(application).latestPopupWindow!!.contentView.findViewById<View>(com.sylabex.ofo.R.id.exit).performClick()
        await { screen.isFinishing.takeIf { it } }
        val stop = generateSequence { shadowOf(application).nextStartedService }.toList().single { it.component?.className == PartyVoiceService::class.java.name }
        assertEquals("com.sylabex.party.ACTION_STOP_VOICE_SERVICE", stop.action)
        service.onStartCommand(stop, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /** Once she has left her room and its screen is closed, the room's layouts no longer take the room's events. */
    @Test
    fun aClosedRoomsLayoutsLeaveTheEventBus() {
        namedSignIn("5583017", "Ria")
        createRoom("Short hall")
        val screen = enterFromPartyTab("Short hall")
        screen.binding.avatarLayout.performClick()
        shadowOf(application).latestPopupWindow!!.contentView.findViewById<View>(com.sylabex.ofo.R.id.exit).performClick()
        await { screen.isFinishing.takeIf { it } }
        roomController!!.pause().stop().destroy()
        assertEquals(listOf(false, false), listOf(screen.binding.chatLayout, screen.binding.chatLayout2).map { org.greenrobot.eventbus.EventBus.getDefault().isRegistered(it) })
    }

    /** The other user's phone: [from] sends [text] to [to] through IM. */
    private fun sendAs(from: com.sylabex.ofo.business.login.entity.UserInfo, to: com.sylabex.ofo.business.login.entity.UserInfo, text: String) {
        io.rong.imkit.RongIM.connect(from.rongyun_token, null)
        var done = false
        io.rong.imkit.IMCenter.getInstance().sendMessage(
            io.rong.imlib.model.Message.obtain(to.gened_id, io.rong.imlib.model.Conversation.ConversationType.PRIVATE, io.rong.message.TextMessage.obtain(text)), text, text,
            object : io.rong.imlib.IRongCallback.ISendMessageCallback {
                override fun onAttached(message: io.rong.imlib.model.Message?) {}
                override fun onSuccess(message: io.rong.imlib.model.Message?) { done = true }
                override fun onError(message: io.rong.imlib.model.Message?, code: io.rong.imlib.RongIMClient.ErrorCode?) { done = true }
            })
        await { done.takeIf { it } }
    }

    private fun findTextView(v: View, text: String): TextView? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findTextView(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * In a room, a member opens the message list from the room's IM icon: both chats sent to her are listed, under the
     * users on the seats (Ann, on the second). Half-screen,
     * a tap on the dimmed room behind closes it; made full-screen, the same tap does not. She opens one chat from the list
     * and answers; the sender has her answer.
     */
    @Test
    fun aMemberReadsAndAnswersHerMessagesFromTheRoom() {
        val ann = namedSignIn("5583021", "Ann")
        val bob = namedSignIn("5583022", "Bob")
        val max = namedSignIn("5583023", "Max")
        sendAs(ann, max, "hi from Ann")
        sendAs(bob, max, "hi from Bob")
        val hall = createRoom("Chat hall")
        // Ann sits on the room's second seat.
        com.sylabex.ofo.host.phoneSignIn("5583021")
        runBlocking {
            val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
            seats.enterRoom(mapOf("party_id" to hall.id, "source" to "", "pwd" to "", "tab" to ""))
            seats.chatMicAction(mapOf("party_id" to hall.id, "target_pos" to "1", "action_type" to "1", "is_force" to "0"))
        }
        com.sylabex.ofo.host.phoneSignIn("5583023")
        io.rong.imkit.RongIM.connect(max.rongyun_token, null)
        val screen = enterFromPartyTab("Chat hall")
        // The IM icon counts her two unread chats.
        assertEquals("2", await { screen.binding.msgRedCount.takeIf { it.isShown } }.text.toString())
        shoot(screen.window.decorView, "room-im-count")

        fun openList(): com.sylabex.party.im.VoiceRoomMessageListActivity {
            screen.binding.menuIcon.performClick()
            val list = Robolectric.buildActivity(com.sylabex.party.im.VoiceRoomMessageListActivity::class.java, await { shadowOf(application).nextStartedActivity }).setup().get()
            settle()
            return list
        }
        val half = openList()
        await { findTextView(half.window.decorView, "hi from Bob") }
        assertTrue(findTextView(half.window.decorView, "hi from Ann") != null)
        // Its header: the users on the seats, Ann on the second.
        val header = half.window.decorView.findViewById<androidx.recyclerview.widget.RecyclerView>(com.sylabex.ofo.R.id.rv_party_header)
        val seat = await { header.findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("1", seat.findViewById<TextView>(com.sylabex.ofo.R.id.tv_mic_index).text.toString())
        assertTrue(seat.findViewById<View>(com.sylabex.ofo.R.id.avatar).let { it.isShown && it.width > 0 })
        shoot(half.window.decorView, "room-message-list")
        half.binding.llRoot.performClick()
        assertTrue(half.isFinishing)

        val full = openList()
        full.binding.ivFullScreen.performClick()
        full.binding.llRoot.performClick()
        assertTrue(!full.isFinishing)
        var row: View = await { findTextView(full.window.decorView, "hi from Ann") }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val opened = await { shadowOf(application).nextStartedActivity }
        assertEquals(com.sylabex.ofo.business.chat.OfoConversationActivity::class.java.name, opened.component!!.className)
        val chat = Robolectric.buildActivity(com.sylabex.ofo.business.chat.OfoConversationActivity::class.java, opened).setup().get()
        settle()
        val input = chat.window.decorView.findViewById<TextView>(com.sylabex.ofo.R.id.conversation_input_edit_text)
        input.text = "hello Ann"
        chat.window.decorView.findViewById<View>(com.sylabex.ofo.R.id.conversation_image_action_input_text).performClick()
        settle()
        io.rong.imkit.RongIM.connect(ann.rongyun_token, null)
        assertEquals(1, io.rong.imlib.InProcessIMStore.get().peekConversation(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, max.gened_id).unreadMessageCount)
    }
    /** A member with no chats opens the room's message list: under the seated users, a picture and its line say it is empty. */
    @Test
    fun aMemberWithNoChatsSeesTheRoomsMessageListEmpty() {
        namedSignIn("5583071", "Ivy")
        createRoom("Quiet hall")
        val joe = namedSignIn("5583072", "Joe")
        io.rong.imkit.RongIM.connect(joe.rongyun_token, null)
        val screen = enterFromPartyTab("Quiet hall")
        screen.binding.menuIcon.performClick()
        val list = Robolectric.buildActivity(com.sylabex.party.im.VoiceRoomMessageListActivity::class.java, await { shadowOf(application).nextStartedActivity }).setup().get()
        settle()
        val line = await { list.window.decorView.findViewById<TextView>(com.sylabex.ofo.R.id.id_0be7)?.takeIf { it.isShown && it.width > 0 } }
        assertTrue(line.text.isNotEmpty())
        assertTrue(list.window.decorView.findViewById<View>(com.sylabex.ofo.R.id.id_0632).let { it.isShown && it.width > 0 && it.bottom <= line.top })
        assertTrue(!list.window.decorView.findViewById<View>(com.sylabex.ofo.R.id.id_0462).isShown)
        shoot(list.window.decorView, "room-message-list-empty")
    }

    /**
     * The host splits last week's room reward: her room's reward entry shows the level its gifts reached; she applies and
     * picks two admins (a third is refused: the level pays two), and the reward is handed out. An admin opening the
     * entry then sees who received it.
     */
    @Test
    fun theHostSplitsLastWeeksRoomRewardWithTwoAdmins() {
        val admins = listOf("5583032" to "Ann", "5583033" to "Bob", "5583034" to "Cid").map { (phone, name) -> namedSignIn(phone, name) }
        val lia = namedSignIn("5583031", "Lia")
        val room = createRoom("Reward hall")
        val party = RequestHelper.api.create(PartyApi::class.java)
        for (admin in admins) runBlocking { party.setAdmin(mapOf("party_id" to room.id, "admin_uid" to admin.virtual_uid)) }
        // Last week the room took 1,200 in gifts from two senders: the first level (500 for the host, 100 for each of two admins).
        val lastWeek = java.time.LocalDate.now().let { it.minusDays(it.dayOfWeek.value - 1L).minusWeeks(1) }.toString()
        BackendStandIn.get().roomGift(room.id, admins[0].user_id, lia.user_id, 600, lastWeek)
        BackendStandIn.get().roomGift(room.id, admins[1].user_id, lia.user_id, 600, lastWeek)

        // The guide shows once a phone; the other tests' hosts may have seen it on this one.
        com.facebook.appevents.cloudbridge.d_2.E("room_reward_dialog_shown", false)
        val screen = enterFromPartyTab("Reward hall")
        // The first time, the guide points at the entry; a tap closes it.
        await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.roomreward.RoomRewardGuideDialog>().singleOrNull() }.binding.getRoot().performClick()
        settle()
        assertEquals(View.VISIBLE, screen.binding.roomRewardEntry.visibility)
        screen.binding.roomRewardEntry.performClick()
        val sheet = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.roomreward.RoomRewardDialog>().singleOrNull()?.takeIf { it.isResumed } }
        assertEquals(View.VISIBLE, sheet.binding.roomRewardUnapplyCl.visibility)
        assertEquals("500", sheet.binding.ownerCoinTv.text.toString())
        shoot(sheet.requireDialog().window!!.decorView, "room-reward")
        sheet.binding.rewardApplyBtn.performClick()
        val split = Robolectric.buildActivity(com.sylabex.party.roomreward.DistributeRoomRewardActivity::class.java, await { shadowOf(application).nextStartedActivity }).setup().get()
        settle()
        val list = split.binding.adminList
        assertEquals(listOf("Ann", "Bob", "Cid"), texts(list, com.sylabex.ofo.R.id.nickname_text))
        for (row in 0 until 3) {
            list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(com.sylabex.ofo.R.id.select_iv).performClick()
            settle()
        }
        assertEquals(split.getString(com.sylabex.ofo.R.string.maxSelectTips, 2), (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(listOf("Ann", "Bob"), texts(split.binding.selectedAdminList, com.sylabex.ofo.R.id.nickname_text))
        shoot(split.window.decorView, "room-reward-split")
        split.binding.tvSubmit.performClick()
        await { split.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.roomreward.RewardTipDialog>().singleOrNull() }
        endTest()
        val coins = { phone: String -> com.sylabex.ofo.host.phoneSignIn(phone); runBlocking { RequestHelper.api.create(com.sylabex.bill.VirtualAccountApi::class.java).getAccountInfo() }.data!!.coins }
        assertEquals(listOf(500L, 100L, 100L, 0L), listOf("5583031", "5583032", "5583033", "5583034").map(coins))

        // Ann, an admin, opens the room's reward entry: last week's reward went to the host, herself and Bob.
        com.sylabex.ofo.host.phoneSignIn("5583032")
        val annScreen = enterFromPartyTab("Reward hall")
        annScreen.binding.roomRewardEntry.performClick()
        val shown = await { annScreen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.roomreward.RoomRewardDialog>().singleOrNull()?.takeIf { it.isResumed } }
        assertEquals(View.VISIBLE, shown.binding.roomRewardListCl.visibility)
        val pages = (shown.binding.bannerView.adapter as com.sylabex.party.roomreward.LastWeekTopBannerAdapter)
        shoot(shown.requireDialog().window!!.decorView, "room-reward-received")
        assertEquals(1, pages.realCount)
    }
}
