package com.sylabex.ofo

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.sylabex.OfoApp
import com.sylabex.StartupDelayedTasks
import com.google.firebase.messaging.FirebaseMessaging
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.tipsdialog.DailyRecommendDialog
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.login.LoginFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.phone.VerifyCodeActivity
import com.sylabex.ofo.business.login.steps.bottomBar
import com.sylabex.ofo.business.login.steps.secondaryView
import com.sylabex.ofo.business.login.steps.titleText
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.host.endTest
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.widget.TextView
import com.sylabex.config.SecondaryNameCache
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.network.RequestHelper
import io.rong.imlib.InProcessIMStore
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The signed-in path: phone sign-in, the profile finished, and the next start opens MainActivity's tabs. */
@RunWith(RobolectricTestRunner::class)
class MainStartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
        /** Each test signs up a new phone number: the backend keeps its users for the whole run. */
        private var phones = 5550100
    }

    private fun <T> await(get: () -> T?): T {
        repeat(200) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); get()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("no answer")
    }

    /**
     * Signs in on the phone code screen (a new phone goes to registration) and sends the sign-up steps' answers to
     * user/info: name, birthday and gender, then, when [finish], the photo and the preferred age range.
     */
    private fun signIn(finish: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        val model = Robolectric.buildActivity(VerifyCodeActivity::class.java).setup().get().viewModel
        val phone = (phones++).toString()
        model.getSmsCode("1", phone)
        val code = await { BackendStandIn.get().smsCode("1", phone) }
        model.login(code)
        val register = await { shadowOf(app).nextStartedActivity }
        assertEquals(RegisterActivity::class.java.name, register.component!!.className)
        model.updateUserInfo(mapOf("nickname" to "Ann"))
        model.updateUserInfo(mapOf("birthdate" to "2000-01-01"))
        model.updateUserInfo(mapOf("gender" to "female"))
        await { if (LoginModel.currentUser.gender == "female") true else null }
        if (!finish) return
        model.updateUserInfo(mapOf("photos" to listOf("photo-1")), true, "register")
        model.updateUserInfo(mapOf("prefer_meet" to "0", "prefer_age_range" to "18-30"))
        await { if (LoginModel.currentUser.finishInfo) true else null }
    }

    /** Starts the launcher, as the app starts again with the stored user; returns the activity it goes on to. */
    private fun launch(): android.content.Intent {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        Robolectric.buildActivity(type, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        return shadowOf(app).nextStartedActivity
    }

    /** The launcher with a stored, finished user goes straight to MainActivity, which it then builds. */
    private fun startMain(): MainActivity {
        val next = launch()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        main = Robolectric.buildActivity(MainActivity::class.java, next)
        main!!.setup()
        shadowOf(Looper.getMainLooper()).idle()
        return main!!.get()
    }

    private var main: ActivityController<MainActivity>? = null

    /** MainActivity goes (leaving the app config's listeners) and the user signs out, so the next test starts afresh. */
    @After fun closeMain() {
        for (key in promptless.keys) { BackendStandIn.get().settings().getAsJsonObject("asr").remove(key); com.sylabex.config.ConfigValues.cache.remove(key) }
        try { main?.pause()?.stop()?.destroy() } finally { endTest() }
    }

    /** The operator's thresholds under which no sign-up counts as hasty (seconds, date changes) or bare (items left empty). */
    private val promptless = mapOf("too_quick_birthday_time" to 0, "too_quick_birthday_action" to 0, "too_quick_tags_time" to 0, "skip_too_much" to 5)

    /** Another user, signed up on another phone; her user id (also her IM id). */
    private fun otherUser(name: String): String {
        val id = namedSignIn((phones++).toString(), name).user_id
        LoginModel.logout2()
        return id
    }

    @Test
    fun signedInUserReachesMainTabs() {
        val bob = otherUser("Bob")
        signIn()
        // She named Bob on another phone; the main screen's start fetches the names she gave others.
        runBlocking { RequestHelper.api.create(OfoApiService::class.java).updateSecondaryName(bob, "Bestie", "0", "") }
        val tabs = startMain().findViewById<NaviTabView>(R.id.navi_tab_view)
        assertEquals("Bestie", await { SecondaryNameCache.secondaryNames[bob] }.to_user_name)
        assertEquals(listOf("home", "party", "im", "mine"), (0 until tabs.childCount).map { tabs.getChildAt(it).tag })
        // The main screen's start reports the install's push token.
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals(token, await { BackendStandIn.get().pushToken(LoginModel.currentUser.user_id) })
        // The party build's start page: MainActivity maps "home" to "party" (AppHelper.mapSource).
        assertEquals("party", tabs.selectedTab!!.pageName)
    }

    /**
     * The main screen, coming to the front with her signed in after the start's deferred steps (her app's last check over
     * half an hour ago), asks for her A/B test groups: the server's two are kept, and stored for the next start.
     */
    @Test
    fun theMainScreenKeepsHerTwoTestGroups() {
        BackendStandIn.get().settings().add("ab_test_vids", com.google.gson.JsonArray().apply { add(3); add(7) })
        try {
            com.sylabex.abtest.AbTestState.vids = emptyList()
            com.sylabex.abtest.AbTestState.lastCheckTime = 0L
            com.sylabex.abtest.AbTestState.pollingScheduled = false
            signIn()
            // The start's deferred steps follow the ads SDK's start, which needs Play services (absent on this phone):
            // the run calls what the SDK's completion calls; its last step watches for the app coming to the front.
            StartupDelayedTasks(RuntimeEnvironment.getApplication() as OfoApp).onInitFinished()
            startMain()
            assertEquals(listOf(3, 7), await { com.sylabex.abtest.AbTestState.vids.takeIf { it.isNotEmpty() } })
            assertTrue(com.sylabex.abtest.AbTestState.sp.getString("vids", "")!!.contains("[3,7]"))
        } finally {
            BackendStandIn.get().settings().remove("ab_test_vids")
        }
    }

    @Test
    fun twoMessagesFromAUserCountOnTheChatTab() {
        val bob = otherUser("Bob")
        signIn()
        val tabs = startMain().findViewById<NaviTabView>(R.id.navi_tab_view)
        val badge = tabs.findTabByTag("im")!!.findViewById<TextView>(R.id.layout_message_container)
        assertFalse(badge.isShown)
        // Two messages from Bob reach her phone while the main screen is up.
        for (text in listOf("Hi", "Are you there?")) {
            InProcessIMStore.get().deliverIncoming(Message.obtain(bob, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)).apply { senderUserId = bob })
        }
        await { badge.takeIf { it.isShown && it.text == "2" } }
    }

    @Test
    fun tappingATabShowsItsPage() {
        signIn()
        val activity = startMain()
        val tabs = activity.findViewById<NaviTabView>(R.id.navi_tab_view)
        for (page in listOf("party", "im", "mine", "home")) {
            tabs.findTabByTag(page)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val shown = activity.supportFragmentManager.fragments.filter { it.isAdded && !it.isHidden }.map { it.tag }
            assertEquals(page, tabs.selectedTab!!.pageName)
            assertEquals(listOf(page), shown.filter { it in listOf("home", "party", "im", "mine") })
        }
    }

    /**
     * A new user signs up through the screens (the login screen's phone sign-in, its code, and the registration steps:
     * name, gender, country, birthday, a default avatar, the recommended users as they stand ticked); returns the main
     * screen the sign-up opens.
     */
    private fun signUp(name: String): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        fun <A : android.app.Activity> next(type: Class<A>): A {
            val intent = await { shadowOf(app).nextStartedActivity }
            assertEquals(type.name, intent.component!!.className)
            return Robolectric.buildActivity(type, intent).setup().get()
        }
        fun list(view: android.view.View) = view.apply {
            measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 4000)
        } as android.view.ViewGroup
        // Her phone's SIM is American: the phone screen starts at +1.
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setSimCountryIso("us")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java), intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        splash.findViewById<android.view.View>(R.id.phone_login).performClick()
        val phone = next(com.sylabex.ofo.business.login.phone.PhoneLoginActivity::class.java)
        val number = (phones++).toString()
        (phone.binding.thumbView as android.widget.EditText).setText(number)
        phone.binding.secondaryView.performClick()
        val verify = next(VerifyCodeActivity::class.java)
        (verify.binding.thumbView as android.widget.EditText).setText(await { BackendStandIn.get().smsCode("1", number) })
        verify.binding.secondaryView.performClick()
        val register = next(RegisterActivity::class.java)
        val info = await { register.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.login.steps.StepInOneFragment>().singleOrNull()?.takeIf { it.isResumed } }
        (info.binding!!.statusPanel as android.widget.EditText).setText(name)
        info.binding!!.secondaryPanel.performClick()
        info.binding!!.primaryPanel.performClick()
        val country = await { register.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.login.steps.CountryListFragment>().singleOrNull()?.takeIf { it.isResumed } }
        list(country.binding!!.listView).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        info.binding!!.hostView.performClick()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val year = generateSequence(listOf(picker.window!!.decorView)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<android.widget.NumberPicker>().first()
        shadowOf(year).onValueChangeListener.onValueChange(year, year.value, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 22)
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        info.binding!!.listView.performClick()
        val avatar = await { register.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.login.steps.StepAvatarFragment>().singleOrNull()?.takeIf { it.isResumed } }
        list(avatar.binding.bottomBar as android.view.View).getChildAt(1).performClick()
        avatar.binding.titleText.performClick()
        val recommend = await { register.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.login.steps.StepRecommendUsersFragment>().singleOrNull()?.takeIf { it.isResumed } }
        await { if (recommend.binding!!.recyclerView.adapter!!.itemCount == 9) true else null }
        recommend.binding!!.next.performClick()
        val main = await { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, main).setup()
    }

    /**
     * A new user meets the home tab's guide over her first card once; a tap removes it and she likes that card. At her
     * next start the day's recommendations, asked for at the main screen's start, show when she opens the home tab: six
     * users, each selected. With all six
     * unselected by her taps the like is refused; the like then goes to the five she selects again, and the sixth is
     * passed. The stack's cards are other users, none of the six among them.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theDailyRecommendationsShowWhenSheOpensTheHomeTab() {
        // The operator flags no sign-up as hasty or bare, so no certification prompt pops up at her starts (a popup in the
        // activity holds the day's recommendations back, and the prompt comes whenever the settings are fetched again).
        for ((key, value) in promptless) BackendStandIn.get().settings().getAsJsonObject("asr").addProperty(key, value)
        for (i in 1..15) otherUser("Card$i")
        val others = (1..6).map { otherUser("Rec$it") }
        val pick = otherUser("Pick")
        // The nine newest, whom the sign-up recommends; she follows them as they stand ticked.
        for (i in 1..9) otherUser("Fan$i")
        val first = signUp("Ann")
        main = first
        var activity = first.get()
        // The day's check-in pops up first; she closes it and opens the home tab.
        var guides = openHome(activity)
        // The home guide over her first card: its explanations over the card's picture, dimmed but for the card.
        val guide = await { guides().singleOrNull() }
        await { guide.findViewById<android.widget.ImageView>(R.id.coachmark_background).drawable }
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        val card = (all(activity.supportFragmentManager).filterIsInstance<com.sylabex.ofo.business.home.HomeFragment>().single().binding.cardStackView).findViewHolderForAdapterPosition(0)!!.itemView
        val at = IntArray(2).also { guide.getLocationInWindow(it) }
        val cardAt = IntArray(2).also { card.getLocationInWindow(it) }
        assertTrue(guide.isShown && guide.width in 1 until card.width && at[1] > cardAt[1] && at[1] + guide.height < cardAt[1] + card.height + 100)
        for (id in listOf(R.id.title_explain, R.id.gender_explain, R.id.age_explain)) assertTrue(guide.findViewById<TextView>(id).let { it.isShown && it.text.isNotEmpty() })
        // The picture is her card, bright up to its top and left edges: there it shows the card as the card draws itself.
        val picture = (guide.findViewById<android.widget.ImageView>(R.id.coachmark_background).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        val drawn = android.graphics.Bitmap.createBitmap(card.width, card.height, android.graphics.Bitmap.Config.ARGB_8888).also { card.draw(android.graphics.Canvas(it)) }
        for ((x, y) in listOf(card.width / 2 to 40, 12 to card.height / 2)) assertEquals(drawn.getPixel(x, y), picture.getPixel(x, y))
        com.sylabex.party.shoot(activity.window.decorView, "home-guide")
        // A tap on the guide removes it; her next tap on the like button likes her first card, Pick.
        guide.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, guides().size)
        all(activity.supportFragmentManager).filterIsInstance<com.sylabex.ofo.business.home.HomeFragment>().single().binding.checkLayout.performClick()
        await { runBlocking { RequestHelper.api.create(OfoApiService::class.java).getUserInfosByGenedIds(mapOf("gened_ids" to listOf(pick))) }.data!!.getValue(pick).followed.takeIf { it } }
        awaitCalls()
        // She leaves the app; her next start from the launcher.
        first.pause().stop().destroy()
        activity = startMain()
        // The day's recommendations come in before she opens the home tab (whose cards leave them out).
        await { activity.ofoHomeVM.rewindResult.value }
        awaitCalls()
        guides = openHome(activity)
        val dialog = await { all(activity.supportFragmentManager).filterIsInstance<DailyRecommendDialog>().firstOrNull()?.takeIf { it.isResumed } }
        val cells = dialog.binding.iconView as androidx.recyclerview.widget.RecyclerView
        fun cell(i: Int) = cells.findViewHolderForAdapterPosition(i)!!.itemView
        fun ticked() = (0 until 6).filter { cell(it).findViewById<android.view.View>(R.id.id_04b7).isShown }
        await { if (cells.childCount == 6) true else null }
        val names = (0 until 6).map { cell(it).findViewById<TextView>(R.id.name_text).text.toString() }
        assertEquals(others.indices.map { "Rec${it + 1}" }.toSet(), names.toSet())
        assertEquals((0 until 6).toList(), ticked())
        // A tap unselects a user: with all six unselected the like is refused with the app's word.
        for (i in 0 until 6) { cell(i).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(emptyList<Int>(), ticked())
        (dialog.binding.badgeView as android.view.View).performClick()
        assertEquals(activity.getString(R.string.noSelectedUser), (org.robolectric.shadows.ShadowToast.getLatestToast().view as TextView).text.toString())
        assertTrue(dialog.isResumed)
        // She selects the first five again; the like goes to them and the sixth is passed.
        for (i in 0 until 5) { cell(i).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals((0 until 5).toList(), ticked())
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        val window = dialog.requireDialog().window!!.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(window.width, window.height, android.graphics.Bitmap.Config.ARGB_8888)
        window.draw(android.graphics.Canvas(bitmap))
        java.io.File("target/daily-recommendations.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        (dialog.binding.badgeView as android.view.View).performClick()
        await { if (dialog.isAdded) null else true }
        val seen = runBlocking { RequestHelper.api.create(OfoApiService::class.java).getUserInfosByGenedIds(mapOf("gened_ids" to others)) }.data!!
        assertEquals(names.take(5).toSet(), seen.values.filter { it.followed }.map { it.nickname }.toSet())
        // The stack's first page, dealt as the home tab opened, holds users outside the day's twenty recommendations
        // (Rec6 to Rec1, Card15 to Card2): its first card is the newest of them, Card1.
        val home = all(activity.supportFragmentManager).filterIsInstance<com.sylabex.ofo.business.home.HomeFragment>().single()
        val cards = await { home.adapter.data.filterIsInstance<com.sylabex.ofo.business.login.entity.UserInfo>().map { it.nickname }.takeIf { it.isNotEmpty() } }
        assertEquals("Card1", cards.first())
        // Nor does the stack's next page, asked at once after the short first, deal any of the day's six as her cards.
        awaitCalls()
        val dealt = home.adapter.data.filterIsInstance<com.sylabex.ofo.business.login.entity.UserInfo>().map { it.nickname }
        assertTrue(dealt.toString(), dealt.none { it in names })
        com.sylabex.party.shoot(activity.window.decorView, "home-after-daily")
        // The guide is not shown again.
        assertEquals(0, guides().size)
    }

    /** A new user who switches to the party tab while the home guide shows finds the party tab clear, and home without it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aTabSwitchRemovesTheHomeGuide() {
        for (i in 1..10) otherUser("Deck$i")
        main = signUp("Bree")
        val activity = main!!.get()
        val tabs = activity.findViewById<NaviTabView>(R.id.navi_tab_view)
        val guides = openHome(activity)
        await { guides().singleOrNull() }
        tabs.findTabByTag("party")!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(0, guides().size)
        com.sylabex.party.shoot(activity.window.decorView, "party-after-guide")
        tabs.findTabByTag("home")!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertEquals(0, guides().size)
    }

    /** A new user who likes her first card while the home guide shows (the like button, not the guide) sees the guide go with the card, her next card whole. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aLikeRemovesTheHomeGuide() {
        for (i in 1..2) otherUser("Next$i")
        for (i in 1..9) otherUser("Fan$i")
        main = signUp("Cleo")
        val activity = main!!.get()
        val guides = openHome(activity)
        await { guides().singleOrNull() }
        val home = all(activity.supportFragmentManager).filterIsInstance<com.sylabex.ofo.business.home.HomeFragment>().single()
        home.binding.checkLayout.performClick()
        val next = await { home.binding.cardStackView.takeIf { it.topPosition == 1 }?.findViewHolderForAdapterPosition(1)?.itemView }
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        assertEquals(0, guides().size)
        assertTrue(next.findViewById<TextView>(R.id.name).let { it.isShown && it.text.endsWith("Next1") })
        com.sylabex.party.shoot(activity.window.decorView, "home-after-like")
    }

    /** Closes the day's check-in and the certification prompt and opens the home tab; gives the home guides over the window's content. */
    private fun openHome(activity: MainActivity): () -> List<android.view.View> {
        com.sylabex.ofo.host.closeCheckIn(activity)
        activity.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.authentication.AuthConstants>().singleOrNull()?.binding?.avatarImage?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
        return { (0 until content.childCount).map { content.getChildAt(it) }.filter { it.findViewById<android.view.View>(R.id.title_explain) != null } }
    }

    private fun all(f: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = f.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun aProfileWithoutPhotoAndAgeRangeStartsAtRegistrationAgain() {
        signIn(finish = false)
        assertEquals(RegisterActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun loggingOutLeavesMainForTheLoginScreen() {
        signIn()
        startMain()
        LoginModel.logout2()
        val app = RuntimeEnvironment.getApplication()
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        val login = Robolectric.buildActivity(SplashActivity::class.java, splash).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        assertTrue(login.supportFragmentManager.fragments.any { it is LoginFragment })
    }
}
