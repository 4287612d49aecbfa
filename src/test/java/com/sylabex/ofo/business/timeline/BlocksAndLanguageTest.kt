package com.sylabex.ofo.business.timeline

import android.os.Looper
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.host.endTest
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.sylabex.ofo.business.home.report.BlockReportBottomSheetDialog
import com.sylabex.ofo.business.home.report.ConfirmDialogCallback
import com.sylabex.ofo.business.components.ConfirmDialog
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.business.more.SettingActivity
import com.sylabex.ofo.business.more.SettingsFragment
import com.sylabex.party.dialog.EditLanguageDialog
import com.sylabex.party.entity.LanguageListItem
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import androidx.core.view.children
import app.language.SupportedLocales
import com.blankj.utilcode.util.LanguageUtils
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings: a block from a profile's sheet reaches the block list the settings open, and an unblock takes it off; the chosen language becomes the app's locale. */
@RunWith(RobolectricTestRunner::class)
class BlocksAndLanguageTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The backend starts once per class, so accounts persist across tests; each test signs
            // in with its own phone numbers.
            BackendStandIn.start()
        }
    }

    private val users get() = RequestHelper.api.create(OfoApiService::class.java)

    /** Signs a phone in through the app's own calls with a finished profile; the user is the current one. */
    private fun login(phone: String, name: String): UserInfo = namedSignIn(phone, name)

    /**
     * Runs after every test, including failed ones.
     */
    @After fun end() = endTest()

    /**
     * Polls at most 200 times, sleeping 25 ms between polls, which gives replies about 5 s to
     * land. On a timeout it returns silently, and the assertion that follows reports the failure.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 200) {
            // Work posted to the paused main looper, such as network callbacks delivered to the
            // UI, runs only here.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aBlockFromTheProfileSheetReachesTheBlockListAndUnblockTakesItOff() {
        // Order matters: Ivy signs in first and Jon last, so Jon is the current user who blocks
        // Ivy.
        val other = login("5521400", "Ivy")
        login("5521401", "Jon")
        val profile = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The sheet reads the user to block from its `userInfo` argument.
        val sheet = BlockReportBottomSheetDialog().apply { arguments = bundleOf("userInfo" to other) }
        sheet.show(profile.supportFragmentManager, "block")
        // Its binding can only be used once the sheet has resumed.
        await { sheet.isResumed }
        // The sheet's block row asks to confirm; the confirm (the right button, "Ok") sends the block and closes the profile.
        sheet.binding.labelOne.performClick()
        // The confirm dialog is added to the profile activity's fragment manager, not to the
        // sheet's child manager.
        await { profile.supportFragmentManager.fragments.any { it is ConfirmDialog } }
        val ask = profile.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        assertEquals(profile.getString(R.string.ok), ask.binding.labelText.text.toString())
        ask.binding.labelText.performClick()
        // The profile finishing shows that the block request came back.
        await { profile.isFinishing }
        assertTrue(profile.isFinishing)

        // The settings' block list row opens the block list.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        await { settings.supportFragmentManager.fragments.any { it is SettingsFragment } }
        settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single().binding.settingItem2.performClick()
        // `nextStartedActivity` takes the intent the settings row started, so the block list is
        // built exactly as the app opened it.
        val list = Robolectric.buildActivity(BlockListActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        await { list.viewModel.blockList.value != null }
        // The list holds exactly one entry, Ivy's user id.
        assertEquals(listOf(other.user_id), list.viewModel.blockList.value!!.map { it.user_id })
        // The row shows the name and its unblock button within the screen; the button asks first, confirmed.
        val rows = list.binding.listView.recyclerView
        await { rows.childCount > 0 }
        val unblock = rows.getChildAt(0).findViewById<android.view.View>(com.sylabex.ofo.R.id.iv_remarks)
        // Under the 360dp-wide qualifier, the name gets a width and the unblock button ends inside
        // the list's right edge.
        assertTrue(rows.getChildAt(0).findViewById<android.view.View>(com.sylabex.ofo.R.id.tv_name).width > 0 && unblock.right <= rows.width)
        // `NATIVE` graphics mode makes this drawing produce real pixels for the screenshot.
        val bitmap = android.graphics.Bitmap.createBitmap(rows.rootView.width, rows.rootView.height, android.graphics.Bitmap.Config.ARGB_8888)
        rows.rootView.draw(android.graphics.Canvas(bitmap))
        java.io.File("target/block-list.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        unblock.performClick()
        await { list.supportFragmentManager.fragments.any { it is com.sylabex.ofo.business.components.ConfirmDialog && it.isResumed } }
        val confirm = list.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.ConfirmDialog>().single()
        // Walks the dialog's views breadth-first: each step replaces one level with its children,
        // and `ifEmpty { null }` ends the sequence at the first empty level. It then clicks the
        // first `TextView` whose text equals the string with that resource id.
        generateSequence(listOf(confirm.requireView())) { vs -> vs.flatMap { (it as? ViewGroup)?.children?.toList() ?: emptyList() }.ifEmpty { null } }
            .flatten().first { it is android.widget.TextView && it.text.toString() == list.getString(2131886351) }.performClick()
        // Both values must change: the unblocked id is set, and the list has been reloaded empty.
        await { list.viewModel.unblockedUserId.value != null && list.viewModel.blockList.value!!.isEmpty() }
        assertEquals(other.user_id, list.viewModel.unblockedUserId.value)
        assertEquals(emptyList<UserInfo>(), list.viewModel.blockList.value)
    }

    @Test
    fun theChosenLanguageBecomesTheAppLocaleAndTheProfileLanguage() {
        login("5521402", "Kim")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = EditLanguageDialog().apply {
            // Passes one language the app lacks (French) and one it supports (Hindi).
            arguments = bundleOf("data" to arrayListOf(LanguageListItem("fr", "Français"), LanguageListItem("hi", "हिन्दी")))
        }
        dialog.show(host.supportFragmentManager, "language")
        await { dialog.isResumed }
        // French is not among the app's languages, so Hindi is the only row.
        val list = generateSequence(listOf(dialog.requireView())) { views -> views.flatMap { v -> (v as? ViewGroup)?.children?.toList() ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().first()
        assertEquals(1, list.adapter!!.itemCount)
        // `measure(0, 0)` is unspecified; the 1000×1000 layout makes the `RecyclerView` bind its
        // rows so that position 0 has a view holder.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The locale changes only after the reply comes back, so the test polls for it.
        await { SupportedLocales.getCurrentLocale().language == "hi" }
        assertEquals("hi", SupportedLocales.getCurrentLocale().language)
        // The signed-in user's profile languages are replaced by the pick, leaving only Hindi.
        assertEquals(listOf("hi"), LoginModel.currentUser.languages!!.map { it.code })
    }

    /** A language picked just before the app is left: its reply, come while the app is away, still closes the sheet. */
    @Test
    fun aLanguagePickedAsTheAppIsLeftClosesItsSheetOnTheLaterReply() {
        login("5521405", "Noa")
        // The controller is kept, not just the activity, so the test can drive the lifecycle
        // later.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val dialog = EditLanguageDialog().apply { arguments = bundleOf("data" to arrayListOf(LanguageListItem("ur", "اردو"))) }
        dialog.show(host.get().supportFragmentManager, "language")
        await { dialog.isResumed }
        val list = generateSequence(listOf(dialog.requireView())) { views -> views.flatMap { v -> (v as? ViewGroup)?.children?.toList() ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().first()
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The app goes to the background before the reply is processed; `await` then lets the
        // reply land while the app is stopped.
        host.pause().stop()
        await { SupportedLocales.getCurrentLocale().language == "ur" }
        assertEquals("ur", SupportedLocales.getCurrentLocale().language)
        // Back in the foreground, the sheet must already have been dismissed by that reply.
        host.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(host.get().supportFragmentManager.fragments.any { it is EditLanguageDialog })
    }

    @Test
    fun aStoredLanguageTheAppLacksReadsAsEnglishAndTagalogAsFilipino() {
        // The stored language alone drives this case; no sign-in or screen is needed.
        LanguageUtils.applyLanguage(Locale("fr"))
        assertEquals(Locale.ENGLISH, SupportedLocales.getCurrentLocale())
        LanguageUtils.applyLanguage(Locale("tl", "PH"))
        assertEquals("fil", SupportedLocales.getCurrentLocale().language)
    }

    /** The language page marks the current language's row; a tap marks another, which becomes the app's locale on Done. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theLanguagePagesPickBecomesTheAppLocaleOnDone() {
        // Starting from English makes the first row the marked one.
        LanguageUtils.applyLanguage(Locale.ENGLISH)
        val page = Robolectric.buildActivity(com.sylabex.ofo.business.change.ChangeLanguageActivity::class.java).setup().get()
        val rows = page.binding.recyclerView
        shadowOf(Looper.getMainLooper()).idle()
        // Lists the positions whose row view is selected; the `!!` requires every row to be bound.
        fun marked() = (0 until rows.adapter!!.itemCount).filter { rows.findViewHolderForAdapterPosition(it)!!.itemView.isSelected }
        assertEquals(listOf(0), marked())
        // The second row is Hindi.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1), marked())
        val bitmap = android.graphics.Bitmap.createBitmap(rows.rootView.width, rows.rootView.height, android.graphics.Bitmap.Config.ARGB_8888)
        rows.rootView.draw(android.graphics.Canvas(bitmap))
        java.io.File("target/language-rows.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // This view acts as the page's Done button.
        page.binding.frameLayout.performClick()
        assertEquals("hi", SupportedLocales.getCurrentLocale().language)
        assertTrue(page.isFinishing)
    }

    /**
     * From the party tab's mine page a user creates a room: its language row opens the server's room languages with her
     * current one marked; she picks Filipino, opens them again (Filipino now marked) and picks Thai, and the room is
     * made in Thai.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aNewRoomsLanguageIsPickedTwiceFromTheServersLanguages() {
        login("5521403", "Lia")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Grants the microphone permission up front in the shadow application.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val main = Robolectric.buildActivity(com.sylabex.ofo.business.MainActivity::class.java).setup().get()
        com.sylabex.ofo.host.closeCheckIn(main)
        main.findViewById<com.sylabex.ofo.navigtion.tab.NaviTabView>(R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        com.sylabex.ofo.host.awaitCalls()
        // Tab 1 is the mine page of the party tab.
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.view.performClick()
        com.sylabex.ofo.host.awaitCalls()
        // Drops earlier queued activity starts, so the next one read is the create screen.
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<android.view.View>(R.id.clMineRoomNotOpen).performClick()
        val create = Robolectric.buildActivity(com.sylabex.party.CreatePartyActivity::class.java, com.sylabex.ofo.host.await { shadowOf(app).nextStartedActivity }).setup().get()
        com.sylabex.ofo.host.awaitCalls()
        assertEquals("English", create.binding.languageText.text.toString())
        // Runs two rounds. In the second round, the first round's pick (Filipino) must be the
        // marked row.
        for ((code, name) in listOf("tl" to "Filipino", "th" to "Thai")) {
            // (The row takes one tap in 500 ms.)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            create.binding.languageCl.performClick()
            val sheet = com.sylabex.ofo.host.await { create.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.login.dialog.SelectLanguageDialog>().lastOrNull { it.isResumed } }
            val rows = generateSequence(listOf(sheet.requireView())) { views -> views.flatMap { v -> (v as? ViewGroup)?.children?.toList() ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<RecyclerView>().first()
            // `return@await null` makes `await` retry until every row has a bound view, and only
            // then yields the full list.
            val shown = com.sylabex.ofo.host.await { (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)?.itemView ?: return@await null } }
            fun label(row: android.view.View) = row.findViewById<android.widget.TextView>(R.id.name_text)
            assertEquals(listOf("English", "Bahasa Indonesia", "Bahasa Melayu", "Filipino", "Thai", "Tiếng Việt"), shown.map { label(it).text.toString() })
            // Exactly one row is selected, and it is the language the create screen shows: English
            // in round one, Filipino in round two.
            assertEquals(listOf(create.binding.languageText.text.toString()), shown.filter { it.isSelected }.map { label(it).text.toString() })
            val bitmap = android.graphics.Bitmap.createBitmap(rows.rootView.width, rows.rootView.height, android.graphics.Bitmap.Config.ARGB_8888)
            rows.rootView.draw(android.graphics.Canvas(bitmap))
            java.io.File("target/room-languages-$code.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            shown.single { label(it).text.toString() == name }.performClick()
            // Waits until the sheet is no longer added, meaning the pick has been applied.
            com.sylabex.ofo.host.await { sheet.takeIf { !it.isAdded } }
            assertEquals(name, create.binding.languageText.text.toString())
            assertEquals(code, create.languageCode)
        }
        // The create button gets the same 600 ms clock advance before its tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        create.binding.createBtn.performClick()
        com.sylabex.ofo.host.awaitCalls()
        // Reads page 1 of the hot list with up to 50 rooms. `single` fails unless exactly one room
        // is hosted by the current user.
        val rooms = runBlocking { RequestHelper.api.create(com.sylabex.party.PartyApi::class.java).getHotPartyList(1, 50, "all", null, null) }.data!!
        val room = rooms.parties_info.single { it.host?.user_id == LoginModel.currentUser.user_id }
        // The room's language is carried on its host's languages, and it is only Thai.
        assertEquals(listOf("th"), room.host!!.languages!!.map { it.code })
    }
}
