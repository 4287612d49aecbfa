/*
 * Runs the profile-related flows under Robolectric against one backend shared by the class. From
 * the mine tab it covers the rows and the profile editor: name, bio, country and titles. It also
 * covers the medal wall, and other users' profile pages opened through a route intent: worn medal,
 * top contributors, cp gift wall, report and block, and the block list. A request card's profile
 * and mini profiles inside a party room are tested too: leaving a seat, likes and follows. Most
 * tests sign up several users in turn. The current user is whoever signed up last, so ids are read
 * right after each signUp. State is seeded through the app's API services or BackendStandIn before
 * the screen under test opens. The file's own await steps the looper and polls. Views are found by
 * id, by binding, or by their shown text with find and findEnding.
 */
package com.sylabex.party.profile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import backend.BackendStandIn
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.business.components.ConfirmDialog
import com.sylabex.party.EditBioDialogV2
import com.sylabex.party.EditNameDialogV2
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyProfileEditActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.party.medal.MedalWallActivity
import com.sylabex.ofo.business.components.OfoListView
import java.io.File
import java.io.FileOutputStream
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The own profile from the mine tab (its rows, the name editor, the medal wall), another user's profile page, and a member's mini profile in a room. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    /**
     * Lets outstanding calls finish, then drops any party session a room test left, then ends the
     * test session, in that order.
     */
    @After fun end() { awaitCalls(); PartyModel.getInstance().clearSession(); endTest() }

    /**
     * A getter, so every use fetches the current application from RuntimeEnvironment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One step advances the main looper by 300 ms of its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Tries up to 200 times. Each try advances the looper 300 ms before calling get, then sleeps
     * 25 ms of real time. That is 60 s of looper time and about 5 s of sleep before it throws
     * AssertionError("no answer"). The first non-null value is returned, so callers use null to
     * mean "not yet".
     */
    private fun <T> await(get: () -> T?): T {
        for (i in 0 until 200) {
            idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    /** A new user who finished sign-up. */
    private fun signUp(phone: String, name: String) {
        // Signs in and completes the profile with the "register" source, so the account behaves as
        // a finished sign-up. The result is stored in LoginModel.
        phoneSignIn(phone)
        val users = RequestHelper.api.create(OfoApiService::class.java)
        runBlocking {
            LoginModel.updateUserInfo(users.updateUserInfo(mapOf("nickname" to name, "gender" to "female", "birthdate" to "2000-01-01",
                "photos" to listOf("photo-1"), "prefer_age_range" to "18-30"), "register").data!!)
        }
    }

    /**
     * The size is not clamped, so a view with zero width or height makes createBitmap throw. It is
     * called only on laid-out windows and dialogs.
     */
    private fun screenshot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(File("target/$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Clearing the queue first makes nextStartedActivity the editor's intent. The nickname on the
     * mine tab opens the editor, so the mine tab must already be showing.
     */
    private fun openEditor(main: MainActivity): PartyProfileEditActivity {
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<View>(R.id.tv_nickname).performClick()
        val editor = Robolectric.buildActivity(PartyProfileEditActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        return editor
    }

    /**
     * Takes the newest fragment of type D, and only once its dialog is showing. The reified type
     * lets filterIsInstance pick it out without a class argument.
     */
    private inline fun <reified D : DialogFragment> dialogOf(editor: PartyProfileEditActivity): D =
        await { editor.supportFragmentManager.fragments.filterIsInstance<D>().lastOrNull()?.takeIf { it.dialog?.isShowing == true } }

    @Test
    fun aUserRenamesThemselfAndWritesABioFromTheMineTab() {
        signUp("5545100", "Ann")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The mine tab has to be selected for tv_nickname and the rows below to be on screen.
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        idle()
        val nickname = main.findViewById<TextView>(R.id.tv_nickname)
        assertEquals("Ann", nickname.text.toString())
        // The id line reads "ID:" followed by the user's init_num.
        assertEquals("ID:" + LoginModel.currentUser.init_num!!, main.findViewById<TextView>(R.id.tv_user_id).text.toString())
        for (row in listOf(R.id.cl_profile, R.id.ll_friends, R.id.mine_wallet_cl, R.id.medal_cl, R.id.ll_family_entry, R.id.cl_settings)) {
            // Each row must be visible and laid out with a non-zero size, not merely present in
            // the layout.
            assertTrue(main.findViewById<View>(row).let { it.isShown && it.width > 0 && it.height > 0 })
        }
        screenshot(main.window.decorView, "mine-tab")

        val editor = openEditor(main)
        assertEquals("Ann", editor.findViewById<TextView>(R.id.profileEditName).text.toString())
        // An empty name can't be saved; a new one is.
        editor.findViewById<View>(R.id.profileEditName).performClick()
        // The newest showing name dialog; its field and confirm button are taken from its dialog
        // view.
        val names = dialogOf<EditNameDialogV2>(editor)
        val field = names.dialog!!.findViewById<EditText>(R.id.edit_name)
        val save = names.dialog!!.findViewById<View>(R.id.confirm)
        field.setText("")
        // An empty name leaves the confirm button disabled; any text enables it.
        assertFalse(save.isEnabled)
        field.setText("Bella")
        assertTrue(save.isEnabled)
        save.performClick()
        // The editor answers and closes; the server keeps the name, and the reopened editor shows it.
        await { names.takeIf { it.dialog?.isShowing != true } }
        // The toast's view is a TextView here, and its text is the save confirmation.
        assertEquals("save success", (ShadowToast.getLatestToast().view as TextView).text.toString())
        val users = RequestHelper.api.create(PartyApi::class.java)
        // The name is read back from the server through PartyApi, not from the screen.
        assertEquals("Bella", runBlocking { users.getUserInfo(LoginModel.currentUser.user_id, null, "test").data!! }.nickname)
        // Finishing and reopening the editor shows the name the editor loads, not one left in the
        // old view.
        editor.finish()
        val reopened = openEditor(main)
        assertEquals("Bella", reopened.findViewById<TextView>(R.id.profileEditName).text.toString())

        // The bio: a blank one can't be saved; a written one is kept and shown when the editor opens again.
        reopened.findViewById<View>(R.id.profileEditBio).performClick()
        // The bio dialog is opened from the reopened editor, which has been checked to show the
        // new name.
        val bio = dialogOf<EditBioDialogV2>(reopened)
        screenshot(bio.dialog!!.window!!.decorView, "bio-dialog")
        // In this binding, chartView is the bio field and titleView the save button, as the casts
        // and the "Save" text check show.
        val text = bio.binding!!.chartView as EditText
        val saveBio = bio.binding!!.titleView as TextView
        assertTrue(saveBio.isShown && saveBio.width > 0 && saveBio.text.toString() == "Save" && text.isShown)
        // Text of spaces only is not saved: after the click and an idle, the dialog is still
        // showing.
        text.setText("   ")
        saveBio.performClick()
        idle()
        assertTrue(bio.dialog!!.isShowing)
        text.setText("Sings in the rain")
        saveBio.performClick()
        await { bio.takeIf { it.dialog?.isShowing != true } }
        // The saved bio has to be on the server before the editor is opened again.
        assertEquals("Sings in the rain", runBlocking { users.getUserInfo(LoginModel.currentUser.user_id, null, "test").data!! }.bio)
        reopened.finish()
        assertEquals("Sings in the rain", openEditor(main).findViewById<TextView>(R.id.profileEditBio).text.toString())
    }

    @Test
    fun aNameOfOnlySpacesCannotBeSavedFromTheNameSheet() {
        // Sets up the same way as the rename test, through the mine tab and the editor, to reach
        // the name sheet.
        signUp("5545190", "Lea")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        idle()
        val editor = openEditor(main)
        editor.findViewById<View>(R.id.profileEditName).performClick()
        val names = dialogOf<EditNameDialogV2>(editor)
        val field = names.dialog!!.findViewById<EditText>(R.id.edit_name)
        val save = names.dialog!!.findViewById<View>(R.id.confirm)
        // The test expects the button state to follow the trimmed text. "   " trims to empty and
        // stays disabled; " Mia " trims to "Mia" and is enabled.
        field.setText("   ")
        assertFalse(save.isEnabled)
        field.setText(" Mia ")
        assertTrue(save.isEnabled)
    }

    /** The mention picker: its info line turns multi-select on (confirm shown), its title turns it off again. */
    @Test
    fun theMentionPickerSwitchesBetweenPlainAndMultiSelect() {
        signUp("5545191", "Noa")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The picker is shown straight on MainActivity through DialogUtils.showDialog rather than
        // from a bio flow.
        val picker = com.sylabex.party.dialog.mine.BioMentionDialog()
        dialogs.DialogUtils.showDialog(main, picker)
        idle()
        picker.binding.infoView.performClick()
        // Clicking infoView turns multi-select on: subtitleView appears and infoView hides.
        assertTrue(picker.binding.subtitleView.visibility == View.VISIBLE && picker.binding.infoView.visibility == View.GONE)
        picker.binding.titleView.performClick()
        // Clicking titleView turns it back off: the two views swap visibility again.
        assertTrue(picker.binding.infoView.visibility == View.VISIBLE && picker.binding.subtitleView.visibility == View.GONE)
    }

    @Test
    fun theMedalWallListsTheUsersMedals() {
        signUp("5545101", "Cleo")
        // Sets an avatar so the wall's header photo has a picture to load, which is checked
        // further down.
        runBlocking { LoginModel.updateUserInfo(RequestHelper.api.create(OfoApiService::class.java).updateUserInfo(mapOf("avatar" to "photo-1"), "edit").data!!) }
        val me = LoginModel.currentUser
        // The last argument is true for the two medals that count as earned and false for the one
        // still in progress.
        BackendStandIn.get().grantMedal(me.user_id, "m1", "First party", true)
        BackendStandIn.get().grantMedal(me.user_id, "m2", "Night owl", true)
        BackendStandIn.get().grantMedal(me.user_id, "m3", "Star", false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        idle()
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<View>(R.id.medal_cl).performClick()
        // The wall is built from the intent that the medal row started.
        val wall = Robolectric.buildActivity(MedalWallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = wall.findViewById<OfoListView>(2131364255).recyclerView
        // Waits on the adapter's data, not its children, so all three medals are known to be
        // loaded before the rows are read.
        await { (list.adapter as BaseQuickAdapter<*, *>).data.size.takeIf { it == 3 } }
        idle()
        // Keeps only children that have a medal name, so list children without one are left out.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.tv_medal_name) != null }
        fun row(name: String) = rows.single { it.findViewById<TextView>(R.id.tv_medal_name).text.toString() == name }
        // The wall lists the medals in the reverse of the order they were granted.
        assertEquals(listOf("Star", "Night owl", "First party"), rows.map { it.findViewById<TextView>(R.id.tv_medal_name).text.toString() })
        // A medal still in progress can't be worn; an earned one can.
        assertFalse(row("Star").findViewById<View>(R.id.tv_wear).isShown)
        assertTrue(row("Night owl").findViewById<View>(R.id.tv_wear).isShown)
        // Two earned medals worn in turn: each then reads as worn and joins the worn row on top.
        val worn = wall.findViewById<RecyclerView>(2131366331)
        // Wears Night owl, then First party. After each, the worn row on top grows to 1, then 2,
        // and the medal's wear button turns into its un-wear button.
        for ((name, count) in listOf("Night owl" to 1, "First party" to 2)) {
            row(name).findViewById<View>(R.id.tv_wear).performClick()
            await { worn.adapter!!.itemCount.takeIf { it == count } }
            assertTrue(row(name).findViewById<View>(R.id.tv_un_wear).isShown)
        }
        screenshot(wall.window.decorView, "medal-wall")
        // Her photo heads the wall at its own size.
        val photo = wall.findViewById<android.widget.ImageView>(2131362082)
        // Waits for the header photo to load before measuring it.
        await { photo.drawable }
        // The photo has to be at least 1 px tall and under a quarter of the window. With @Config's
        // 640dp xhdpi screen that is under roughly 320 px.
        assertTrue(photo.height in 1 until wall.window.decorView.height / 4)
        // A medal's picture opens its detail.
        row("Night owl").findViewById<View>(R.id.img_medal_icon).performClick()
        // The newest resumed MedalDetailDialog; its name view has to read the medal that was
        // tapped.
        val detail = await { wall.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.medal.MedalDetailDialog>().lastOrNull()?.takeIf { it.isResumed } }
        screenshot(detail.requireDialog().window!!.decorView, "medal-detail")
        assertEquals("Night owl", detail.requireView().findViewById<TextView>(2131364250).text.toString())
    }

    @Test
    fun anotherUsersProfilePageOpensFromItsLink() {
        signUp("5545103", "Eli")
        // The profile owner; her id is kept for the route and for seeding gifts.
        val other = LoginModel.currentUser.user_id
        BackendStandIn.get().grantMedal(other, "m9", "Sun", true)
        // Called while she is still signed in, so the medal worn is her own.
        runBlocking { RequestHelper.api.create(com.sylabex.party.medal.MedalApi::class.java).wearMedal(mapOf("r_id" to "m9", "is_wear" to true)) }
        LoginModel.logout2()
        // Fay and then Dora sign up. Dora is the viewer who opens the page.
        signUp("5545104", "Fay")
        val fay = LoginModel.currentUser.user_id
        signUp("5545102", "Dora")
        // Gifts she had in rooms: Dora's 50, Fay's 10.
        for ((from, value) in listOf(LoginModel.currentUser.user_id to 50L, fay to 10L)) BackendStandIn.get().roomGift("", from, other, value, java.time.LocalDate.now().toString())
        // MainActivity is kept as a controller so it can take newIntent, as when a link is
        // delivered to a running app.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        shadowOf(app).clearNextStartedActivities()
        // A route extra to the user profile makes MainActivity start the profile page.
        main.newIntent(android.content.Intent(app, MainActivity::class.java).putExtra("route", "ofo://ofoproject/user/profile?user_id=$other"))
        idle()
        val opened = shadowOf(app).nextStartedActivity
        // The started intent carries the owner's id under "id".
        assertEquals(other, opened.getStringExtra("id"))
        val page = Robolectric.buildActivity(com.sylabex.party.PartyUserDetailActivity::class.java, opened).setup().get()
        awaitCalls(); idle()
        screenshot(page.window.decorView, "profile-page")
        assertTrue(page.detailFragment!!.isResumed)
        // Her worn medal stands under her name.
        await { page.detailFragment!!.binding.medalList.childCount.takeIf { it == 1 } }
        // Her contributors' row opens her top contributors: Dora, then Fay.
        val relation = page.detailFragment!!.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.PartyUserDetailRelationshipFragment>().single()
        // The contributors row is clicked only once it is shown, since it appears after her data
        // loads.
        await { relation.binding.levelLayout.takeIf { it.isShown } }.performClick()
        val top = await { page.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.TopContributorsDialog>().singleOrNull()?.takeIf { it.isResumed } }
        // The list lives in a child fragment of the dialog, so it is taken from the dialog's own
        // fragment manager.
        val list = await { top.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.mine.PartyMyGiftDetailFragment>().singleOrNull() }
        val rows = (list.binding.innerConstraintLayout as OfoListView).recyclerView
        // Three children: index 0 is not a contributor row, and indexes 1 and 2 hold the two
        // givers.
        await { rows.takeIf { it.childCount == 3 } }
        awaitCalls(); idle()
        screenshot(top.requireDialog().window!!.decorView, "top-contributors")
        // The larger giver comes first: Dora with 50, then Fay with 10.
        assertEquals(listOf("Dora", "Fay"), (1..2).map { rows.getChildAt(it).findViewById<TextView>(2131364387).text.toString() })
    }

    /** Another user's top contributors, opened from her profile page's contributors row, show their list once after the phone is turned. */
    @Test
    fun topContributorsShowTheirListOnceAfterThePhoneIsTurned() {
        signUp("5545130", "Ivy")
        val other = LoginModel.currentUser.user_id
        signUp("5545131", "Jon")
        // The gift is given by Jon, who is signed in, to Ivy; Jon then opens her page.
        BackendStandIn.get().roomGift("", LoginModel.currentUser.user_id, other, 30L, java.time.LocalDate.now().toString())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        shadowOf(app).clearNextStartedActivities()
        main.newIntent(android.content.Intent(app, MainActivity::class.java).putExtra("route", "ofo://ofoproject/user/profile?user_id=$other"))
        idle()
        val controller = Robolectric.buildActivity(com.sylabex.party.PartyUserDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        awaitCalls(); idle()
        val relation = controller.get().detailFragment!!.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.PartyUserDetailRelationshipFragment>().single()
        await { relation.binding.levelLayout.takeIf { it.isShown } }.performClick()
        // The dialog has to be resumed before the activity is recreated, so the recreation
        // restores an open dialog.
        await { controller.get().supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.TopContributorsDialog>().singleOrNull()?.takeIf { it.isResumed } }
        // Recreates the activity, as a rotation does; the dialog and its child fragment are
        // rebuilt from saved state.
        controller.recreate()
        awaitCalls(); idle()
        val top = await { controller.get().supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.TopContributorsDialog>().singleOrNull()?.takeIf { it.isResumed } }
        awaitCalls(); idle()
        // After the restore the dialog holds exactly one gift list fragment, not a second one
        // added on top of the restored one.
        assertEquals(1, top.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.mine.PartyMyGiftDetailFragment>().size)
        val list = top.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.mine.PartyMyGiftDetailFragment>().single()
        val rows = (list.binding.innerConstraintLayout as OfoListView).recyclerView
        // Two children: a first row plus Jon's row at index 1.
        await { rows.takeIf { it.childCount == 2 } }
        assertEquals("Jon", rows.getChildAt(1).findViewById<TextView>(2131364387).text.toString())
    }

    /** Another user's profile page, opened from its link, leaves her own bio hers. */
    @Test
    fun anotherUsersProfilePageLeavesHerOwnBio() {
        val users = RequestHelper.api.create(OfoApiService::class.java)
        signUp("5545150", "Eli")
        // Eli's bio is set only on the server; LoginModel is not updated, since she signs out
        // next.
        runBlocking { users.updateUserInfo(mapOf("bio" to "Plays the drums"), "edit_profile") }
        val other = LoginModel.currentUser.user_id
        LoginModel.logout2()
        signUp("5545151", "Dora")
        // Dora's own bio is stored in LoginModel.currentUser; the last assert checks it there.
        runBlocking { LoginModel.updateUserInfo(users.updateUserInfo(mapOf("bio" to "Loves jazz"), "edit_profile").data!!) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        shadowOf(app).clearNextStartedActivities()
        main.newIntent(android.content.Intent(app, MainActivity::class.java).putExtra("route", "ofo://ofoproject/user/profile?user_id=$other"))
        idle()
        val page = Robolectric.buildActivity(com.sylabex.party.PartyUserDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Waits until the page shows Eli's name, so her data has loaded before the bio is read.
        await { page.detailFragment!!.binding.nameText.text.toString().takeIf { it == "Eli" } }
        awaitCalls(); idle()
        assertEquals("Plays the drums", page.detailFragment!!.binding.bioText.text.toString())
        // Showing another user's page must not write her bio into the signed-in user's cached
        // profile.
        assertEquals("Loves jazz", LoginModel.currentUser.bio)
    }

    /** The gifts row of another user's profile page opens her cp gift wall: the two couples' gifts she received, with their counts. */
    @Test
    fun theGiftsRowOfAProfileOpensHerCpGiftWall() {
        signUp("5545120", "Gia")
        val other = LoginModel.currentUser.user_id
        signUp("5545121", "Hal")
        // Hal gave her three teddy bears and a love lock in rooms.
        for ((gift, value) in listOf("cp_bear" to 297L, "cp_lock" to 199L)) BackendStandIn.get().roomGift("", LoginModel.currentUser.user_id, other, value, java.time.LocalDate.now().toString(), gift)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        shadowOf(app).clearNextStartedActivities()
        main.newIntent(android.content.Intent(app, MainActivity::class.java).putExtra("route", "ofo://ofoproject/user/profile?user_id=$other"))
        idle()
        val page = Robolectric.buildActivity(com.sylabex.party.PartyUserDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitCalls(); idle()
        val relation = page.detailFragment!!.childFragmentManager.fragments.filterIsInstance<com.sylabex.party.PartyUserDetailRelationshipFragment>().single()
        // The received-gifts row opens the cp gift wall dialog.
        relation.binding.giftReceivedCl.performClick()
        val wall = await { page.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.AllCpGiftsDialog>().singleOrNull()?.takeIf { it.isResumed } }
        // Two tiles, one for each gift id given.
        val tiles = await { wall.binding.ofoList.recyclerView.takeIf { it.childCount == 2 } }
        awaitCalls(); idle()
        screenshot(wall.requireDialog().window!!.decorView, "cp-gift-wall")
        // The list spans the full width of the dialog's view.
        assertEquals(wall.requireView().width, wall.binding.ofoList.width)
        // Each tile's name and count are joined as "name xN". The values given per gift id are
        // expected to show as three bears and one lock, in that order.
        assertEquals(listOf("Teddy bear x3", "Love lock x1"), (0 until 2).map { i ->
            tiles.getChildAt(i).let { it.findViewById<TextView>(R.id.name_text).text.toString() + " " + it.findViewById<TextView>(R.id.count).text }
        })
    }

    /** From two users' party profile pages she reports one and blocks each through the more menu (Cancel blocks no one); the block list holds both, and she unblocks one. */
    @Test
    fun twoUsersBlockedFromTheirProfilePagesStandInTheBlockList() {
        // Signs up the two users to be blocked and collects their ids in order; Ola, who signs up
        // next, does the blocking.
        val others = listOf("5545110" to "Max", "5545111" to "Nia").map { (phone, name) -> signUp(phone, name); LoginModel.currentUser.user_id }
        signUp("5545112", "Ola")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val party = RequestHelper.api.create(PartyApi::class.java)
        for ((i, other) in others.withIndex()) {
            shadowOf(app).clearNextStartedActivities()
            main.newIntent(android.content.Intent(app, MainActivity::class.java).putExtra("route", "ofo://ofoproject/user/profile?user_id=$other"))
            idle()
            // The profile page is built from the intent that the route started.
            val page = Robolectric.buildActivity(com.sylabex.party.PartyUserDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val detail = page.detailFragment!!
            // Waits for the page's user info, so the menu acts on a loaded user.
            await { detail.userInfo }
            // closeButton on the detail fragment opens the more-actions menu.
            detail.binding.closeButton.performClick()
            val menu = await { page.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.actions.PartyUserMoreActionDialog>().singleOrNull()?.takeIf { it.isResumed } }
            // Only on the first user is the report flow gone through; both users are blocked.
            if (i == 0) {
                screenshot(menu.requireDialog().window!!.decorView, "profile-more-menu")
                // Report: the report screen names the user, and the server takes her report.
                menu.binding.labelThree.performClick()
                // labelThree starts the report screen, which carries the reported user's id under
                // "userId".
                val opened = shadowOf(app).nextStartedActivity
                assertEquals(other, opened.getStringExtra("userId"))
                val report = Robolectric.buildActivity(com.sylabex.ofo.business.home.report.ReportActivity::class.java, opened).setup().get()
                idle()
                val form = report.binding as app.ui.binding.ReportActivityBinding
                form.reportTypeGroup.getChildAt(0).performClick()
                form.submitButton.performClick()
                // Picks the first report type and submits; the screen finishing shows the report
                // was taken.
                await { report.takeIf { it.isFinishing } }
            }
            // labelTwo asks for confirmation to block; the resumed ConfirmDialog is returned.
            fun ask(): ConfirmDialog {
                menu.binding.labelTwo.performClick()
                return await { page.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().singleOrNull()?.takeIf { it.isResumed } }
            }
            val cancel = ask()
            assertEquals(app.getString(R.string.cancel), cancel.binding.titleText.text.toString())
            // titleText is the Cancel button, as its text check shows.
            cancel.binding.titleText.performClick()
            awaitCalls(); idle()
            // After Cancel, the server still lists only the users blocked in earlier passes: 0 on
            // the first pass, 1 on the second.
            assertEquals(i, runBlocking { party.getBlockedUsers() }.data!!.size)
            val confirm = ask()
            screenshot(confirm.requireDialog().window!!.decorView, "profile-block-confirm")
            assertEquals(app.getString(R.string.others_block_sure), confirm.binding.labelText.text.toString())
            // labelText is the confirm, reading others_block_sure. The pass ends once the menu has
            // been removed.
            confirm.binding.labelText.performClick()
            await { menu.takeIf { !it.isAdded } }
            page.finish()
        }
        // The mine tab's settings open the block list: both stand in it; unblocking one leaves the other.
        main.get().findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        // From the mine tab, settings and then viewSecond lead to PartyBlockListActivity.
        idle()
        shadowOf(app).clearNextStartedActivities()
        main.get().findViewById<View>(R.id.cl_settings).performClick()
        val settings = Robolectric.buildActivity(com.sylabex.party.PartySettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settings.binding.viewSecond.performClick()
        val list = Robolectric.buildActivity(com.sylabex.party.PartyBlockListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        await { list.adapter.data.takeIf { it.size == 2 } }
        // The block list holds both users in the order they were blocked.
        assertEquals(others, list.adapter.data.map { it.user_id })
        val rows = list.binding.listView.recyclerView
        val first = await { rows.getChildAt(0) }
        screenshot(list.window.decorView, "party-block-list")
        val unblock = first.findViewById<View>(R.id.iv_remarks)
        // The unblock button sits fully inside its row, with its right edge not past the row's
        // width.
        assertTrue(unblock.isShown && unblock.width > 0 && unblock.right <= first.width)
        unblock.performClick()
        // Confirming the unblock removes the first user; only the second remains.
        await { list.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().singleOrNull()?.takeIf { it.isResumed } }.binding.labelText.performClick()
        await { list.adapter.data.takeIf { it.size == 1 } }
        assertEquals(others.drop(1), list.adapter.data.map { it.user_id })
    }

    /**
     * Two users asked to be her friends: from the request screen she opens the first one's profile from the card. She
     * likes her back there: the new-friend card shows (its close shuts it), the request list drops her and the page goes
     * on to the other requester. That one she declined meanwhile from another phone, so her like back is refused with
     * the server's word.
     */
    @Test
    fun anotherUsersProfileOpensFromTheirRequestCard() {
        signUp("5545106", "Jo")
        // Jo is the user whom both fans ask to be friends with.
        val me = LoginModel.currentUser.user_id
        // Each fan signs up and follows Jo from the home source. The block returns each fan's id
        // in signing order.
        val fans = listOf("5545107" to "Kim", "5545108" to "Lou").map { (phone, name) ->
            signUp(phone, name)
            runBlocking {
                val users = RequestHelper.api.create(OfoApiService::class.java)
                users.getDiamonds()
                users.follow(me, "home", 0, 1, "home")
            }
            LoginModel.currentUser.user_id
        }
        // Switches back to Jo's existing account; no profile update is needed.
        phoneSignIn("5545106")
        // Sets the config flag before any screen opens. The finally removes it, so tests run later
        // in the same process do not see it.
        com.sylabex.config.ConfigValues.cache["request_pass_friend_card"] = 1
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
            awaitCalls(); idle()
            shadowOf(app).clearNextStartedActivities()
            (main.supportFragmentManager.findFragmentByTag("home") as com.sylabex.ofo.business.home.MainHomeFragment).binding.coverView.performClick()
            // The home tab's cover view opens the request screen.
            val requests = Robolectric.buildActivity(com.sylabex.ofo.business.home.request.RequestActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            awaitCalls(); idle()
            val list = requests.window.decorView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
            // Keeps only the list children that contain a request card.
            fun cards() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.requestCardView) }
            // Opens a card's profile from the started intent and waits until its user info is
            // loaded and its calls are done. It fails if the page finishes at once.
            fun profile(card: View): com.sylabex.ofo.business.user.UserInformationActivity {
                card.performClick()
                val page = Robolectric.buildActivity(com.sylabex.ofo.business.user.UserInformationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
                await { page.userInfo }
                awaitCalls(); idle()
                assertFalse(page.isFinishing)
                return page
            }
            assertEquals(2, cards().size)
            val first = profile(cards()[0])
            // Her photo's page spans the page's pager.
            val photoPage = first.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.user.UserPhotoFragment>().first { it.isResumed }
            // The photo view on the resumed photo page has to match the pager's width and height,
            // and be non-empty.
            val photo = photoPage.requireView().findViewById<View>(R.id.imgProfile)
            assertTrue(photo.isShown && photo.width == first.binding.viewPager.width && photo.height == first.binding.viewPager.height && photo.height > 0)
            screenshot(first.window.decorView, "profile-from-request")
            // Records who is liked back first; the check further down compares both ids with the
            // fans.
            val friend = first.userInfo!!.user_id
            // ivGift is the like-back action on this page.
            first.binding.ivGift.performClick()
            awaitCalls(); idle()
            val card = first.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.tipsdialog.FriendTipsDialog>().single()
            screenshot(card.requireDialog().window!!.decorView, "new-friend-card")
            // avatarView on the new-friend card serves as its close, which must also be visible
            // and laid out.
            val close = card.binding.avatarView
            assertTrue(close.isShown && close.width > 0 && (card.binding.nameView as View).width > 0)
            close.performClick()
            await { card.takeIf { !it.isAdded } }
            // The liked-back requester is gone from the request list; one card remains.
            assertEquals(1, cards().size)
            // The page has moved on to the other requester.
            assertTrue(first.isNext)

            val declined = first.userInfo!!.user_id
            // The two user ids seen on the page are exactly the two fans.
            assertEquals(fans.toSet(), setOf(friend, declined))
            // Jo removes the remaining follower through the API, outside the page, so the page
            // still shows her request.
            runBlocking { RequestHelper.api.create(OfoApiService::class.java).removeFollowers(mapOf("follower_user_ids" to listOf(declined), "tab" to "new")) }
            first.binding.ivGift.performClick()
            awaitCalls(); idle()
            // The refusal's toast text is gathered from every TextView in the toast's view, since
            // its layout is not fixed here. With one text, joinToString returns it unchanged.
            assertEquals("No such request", texts(ShadowToast.getLatestToast().view!!).joinToString())
        } finally {
            com.sylabex.config.ConfigValues.cache.remove("request_pass_friend_card")
        }
    }

    /**
     * Walks the tree depth first in child order. It returns the text of each TextView with
     * non-empty text, while empty TextViews and other leaf views add nothing.
     */
    private fun texts(view: View): List<CharSequence> = when {
        view is TextView && view.text.isNotEmpty() -> listOf(view.text)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * In a room a seated member opens her own mini profile from her seat: her own panel has no follow, chat or gift,
     * and its mic button takes her off the seat. The host's panel, seen by her, has no admin row; its id row copies the
     * host's id.
     */
    @Test
    fun aMemberLeavesHerSeatFromHerMiniProfile() {
        signUp("5545104", "Gia")
        // Gia creates the room, enters it, and takes seat 0 ("target_pos" "0"), where the test
        // later finds her as host.
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Gia's room")) }.data!!
        runBlocking {
            val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
            seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "0", "action_type" to "1", "is_force" to "0"))
        }
        signUp("5545105", "Hal")
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        // Finds the room's name on the party tab and climbs to the view that is a direct child of
        // the RecyclerView, which is its card.
        var card: View = await { find(main.window.decorView, "Gia's room") }
        while ((card.parent as View) !is androidx.recyclerview.widget.RecyclerView) card = card.parent as View
        card.performClick()
        val screen = Robolectric.buildActivity(com.sylabex.party.PartyChatActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        idle()
        // The avatar layout's seat i, cast to PartyAvatarView to reach its binding.
        fun seat(i: Int) = screen.binding.avatarLayout.getAvatarView(i) as com.sylabex.party.view.PartyAvatarView
        // A panel counts only once it is resumed, has its user info, and shows a name in
        // scoreText.
        fun panel() = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.MemberProfileDialog>().lastOrNull()?.takeIf { it.isResumed && it.userInfo != null && it.binding.scoreText.text.isNotBlank() } }

        seat(0).binding.avatarView.performClick()
        val host = panel()
        awaitCalls(); idle()
        // scoreText holds the member's name on this panel, hence the trim.
        assertEquals("Gia", host.binding.scoreText.text.toString().trim())
        assertTrue(host.binding.llFollow.isShown)
        assertFalse(host.binding.adminAction.isShown)
        host.binding.llUserId.performClick()
        // The id row copies rateText without its "ID:" prefix to the clipboard.
        assertEquals(host.binding.rateText.text.toString().removePrefix("ID:"), app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        host.dismiss()

        // Tapping the empty seat 2's icon seats Hal there; the await waits for his name on it.
        seat(2).binding.seatIcon.performClick()
        await { seat(2).binding.nameText.text.toString().takeIf { it == "Hal" } }
        seat(2).binding.avatarView.performClick()
        val own = panel()
        awaitCalls(); idle()
        screenshot(own.dialog!!.window!!.decorView, "member-panel")
        // On her own panel, follow, chat and gift are all hidden.
        assertFalse(own.binding.llFollow.isShown || own.binding.llChat.isShown || own.binding.llGift.isShown)
        assertTrue(own.binding.leaveMic.isShown)
        own.binding.leaveMic.performClick()
        // Leaving the mic frees the seat: its empty-seat icon shows again, and the panel is no
        // longer added.
        await { if (seat(2).binding.seatIcon.isShown) true else null }
        assertFalse(own.isAdded)
    }

    /**
     * Two members in turn, each in the room, like the seated host from her mini profile's heart: its count goes up by one
     * for each, and a second tap on a heart already given adds nothing; the host's profile counts the two likes, and each
     * like is on its way to her from the official account.
     */
    @Test
    fun twoMembersLikeTheHostFromHerMiniProfile() {
        signUp("5582911", "Ivy")
        // The host's user object is kept for the later user-info lookup and the message check.
        val host = LoginModel.currentUser
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Ivy's room")) }.data!!
        runBlocking {
            val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
            seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
            seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to "0", "action_type" to "1", "is_force" to "0"))
        }
        // Each fan joins and likes in turn. i is the number of likes given before this fan, so the
        // count reads i before and i + 1 after.
        for ((i, phone) in listOf("5582912", "5582913").withIndex()) {
            signUp(phone, "Fan$phone")
            shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            shadowOf(app).clearNextStartedActivities()
            main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("party")!!.performClick()
            var card: View = await { find(main.window.decorView, "Ivy's room") }
            while ((card.parent as View) !is androidx.recyclerview.widget.RecyclerView) card = card.parent as View
            card.performClick()
            val screen = Robolectric.buildActivity(com.sylabex.party.PartyChatActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
            idle()
            (screen.binding.avatarLayout.getAvatarView(0) as com.sylabex.party.view.PartyAvatarView).binding.avatarView.performClick()
            val panel = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.MemberProfileDialog>().lastOrNull()?.takeIf { it.isResumed && it.userInfo?.user_id == host.user_id } }
            awaitCalls(); idle()
            assertTrue(panel.binding.clLike.isShown)
            assertEquals("$i", panel.binding.coinText.text.toString())
            // Two taps, but the count stays at i + 1: the second tap on an already given heart
            // adds nothing.
            repeat(2) {
                panel.binding.clLike.performClick()
                awaitCalls(); idle()
                assertEquals("${i + 1}", panel.binding.coinText.text.toString())
            }
            if (i == 1) screenshot(panel.dialog!!.window!!.decorView, "member-panel-liked")
            panel.dismiss()
            // Closes this fan's screens and party session before the next fan signs up.
            screen.finish(); main.finish(); idle()
            PartyModel.getInstance().clearSession()
        }
        // The host's party profile is looked up by her virtual_uid; its total_like_num counts both
        // likes.
        val page = runBlocking { RequestHelper.api.create(PartyApi::class.java).getUserInfo(host.virtual_uid, null, "") }.data!!
        assertEquals(2, page.total_like_num)
        // Each like is on its way to her phone from the official account (LikeAvatar), naming its liker.
        val told = io.rong.imlib.InProcessIMStore.get().pendingFor(host.user_id).filter { it.senderUserId == "100001" }
            .mapNotNull { it.content as? com.sylabex.ofo.business.chat.message.LikeAvatarMessage }
        // The like messages, in sending order, name the two fans.
        assertEquals(listOf("Fan5582912", "Fan5582913"), told.map { it.nickname })
        // On her chat tab the official account's row reads the newest like, and its chat has a line for each.
        endTest()
        phoneSignIn("5582911")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("im")!!.performClick()
        // Her chat list row reads the newest like, from Fan5582913.
        var row: View = await { find(main.window.decorView, "Fan5582913 liked your profile") }
        // Climbs from the text to the nearest ancestor with a click listener, which is the row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val chat = Robolectric.buildActivity(com.sylabex.ofo.business.chat.OfoConversationActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        // The conversation shows one line for each liker.
        for (liker in listOf("Fan5582912", "Fan5582913")) await { find(chat.window.decorView, "$liker liked your profile") }
        screenshot(chat.window.decorView, "chat-profile-likes")
    }

    /**
     * In a room a member follows the host and a seated member from their mini profiles, then unfollows the host: each
     * panel, opened again, reads as the server keeps the follow (virtual_user_relations/follow and unfollow).
     */
    @Test
    fun aMemberFollowsTwoSeatedMembersAndUnfollowsOneFromTheirMiniProfiles() {
        val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
        signUp("5545121", "Ida")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Ida's room")) }.data!!
        // An empty phone means the current user, Ida, takes seat 0 without a new sign-up; Jo signs
        // up and takes seat 1.
        for ((phone, name, pos) in listOf(Triple("", "", "0"), Triple("5545122", "Jo", "1"))) {
            if (phone.isNotEmpty()) signUp(phone, name)
            runBlocking {
                seats.enterRoom(mapOf("party_id" to room.id, "source" to "", "pwd" to "", "tab" to ""))
                seats.chatMicAction(mapOf("party_id" to room.id, "target_pos" to pos, "action_type" to "1", "is_force" to "0"))
            }
        }
        signUp("5545123", "Kit")
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("party")!!.performClick()
        var card: View = await { find(main.window.decorView, "Ida's room") }
        while ((card.parent as View) !is androidx.recyclerview.widget.RecyclerView) card = card.parent as View
        card.performClick()
        val screen = Robolectric.buildActivity(com.sylabex.party.PartyChatActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        idle()
        val follow = app.getString(R.string.pc_settings_tools_follow)
        val following = app.getString(R.string.you_are_following_short)
        // Taps the seat's avatar and waits for a panel that has loaded its user and name.
        fun panel(seat: Int): com.sylabex.party.dialog.MemberProfileDialog {
            (screen.binding.avatarLayout.getAvatarView(seat) as com.sylabex.party.view.PartyAvatarView).binding.avatarView.performClick()
            val shown = await { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.party.dialog.MemberProfileDialog>().lastOrNull()?.takeIf { it.isResumed && it.userInfo != null && it.binding.scoreText.text.isNotBlank() } }
            awaitCalls(); idle()
            return shown
        }
        // Clicks follow and waits until badgeText reads the expected state.
        fun tapFollow(panel: com.sylabex.party.dialog.MemberProfileDialog, now: String) {
            assertTrue(panel.binding.llFollow.isShown)
            panel.binding.llFollow.performClick()
            await { panel.binding.badgeText.text.toString().takeIf { it == now } }
        }
        // Follows Ida, then Jo; each panel starts out reading follow.
        for ((seat, name) in listOf(0 to "Ida", 1 to "Jo")) {
            val shown = panel(seat)
            assertEquals(name, shown.binding.scoreText.text.toString().trim())
            assertEquals(follow, shown.binding.badgeText.text.toString())
            tapFollow(shown, following)
            if (seat == 1) screenshot(shown.dialog!!.window!!.decorView, "member-panel-following")
            shown.dismiss(); idle()
        }
        // A fresh panel for the host reads following, so the state comes from the server and not
        // from the old panel.
        val host = panel(0)
        assertEquals(following, host.binding.badgeText.text.toString())
        tapFollow(host, follow)
        host.dismiss(); idle()
        // After the unfollow, the host reads follow again while Jo still reads following.
        assertEquals(follow, panel(0).binding.badgeText.text.toString())
        assertEquals(following, panel(1).binding.badgeText.text.toString())
    }

    /**
     * From the party profile editor: Country opens the countries' sheet (virtual_user/v_countries), where she picks one
     * country, then another, taps the checked one (Confirm waits again) and confirms the second: the editor shows it.
     * Titles opens her two titles (virtual_user/get_title_list); she picks the second, then the first, and saves
     * (virtual_user/set_title_order): her party profile wears them in her order.
     */
    @Test
    fun aUserPicksHerCountryAndOrdersHerTitlesInTheProfileEditor() {
        signUp("5581041", "Dora")
        // Two titles, granted in this order, for the titles sheet later.
        BackendStandIn.get().grantTitle(LoginModel.currentUser.user_id, "t-5581041-1", "Star singer")
        BackendStandIn.get().grantTitle(LoginModel.currentUser.user_id, "t-5581041-2", "Night owl")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        idle()
        val editor = openEditor(main)
        editor.findViewById<View>(R.id.profileEditCountry).performClick()
        val countries = dialogOf<com.sylabex.party.dialog.EditCountryDialog>(editor)
        awaitCalls(); idle()
        // binding.title is the sheet's confirm. It starts disabled because nothing is chosen yet.
        val confirm = countries.binding.title
        assertTrue(confirm.isShown && confirm.width > 0 && !confirm.isEnabled)
        // The close text sits to the left of confirm, and the list lies below it.
        assertTrue(countries.dialog!!.findViewById<TextView>(R.id.close).let { it.isShown && it.text.isNotBlank() && it.right <= confirm.left })
        assertTrue(countries.binding.list.let { it.isShown && it.top >= confirm.bottom && it.height > 0 })
        // Finds the country's text with findEnding, then climbs to its list row.
        fun row(name: String): View {
            val list = countries.binding.list.recyclerView
            return rowOf(await { findEnding(list, name) })
        }
        // Tapping a country enables confirm.
        row("Malaysia").performClick(); idle()
        assertTrue(confirm.isEnabled)
        row("Vietnam").performClick(); idle()
        // Vietnam is picked once; the second tap on the now checked row unchecks it, which
        // disables confirm again.
        row("Vietnam").performClick(); idle()
        assertFalse(confirm.isEnabled)
        // A third tap checks Vietnam again and re-enables confirm.
        row("Vietnam").performClick(); idle()
        assertTrue(confirm.isEnabled)
        screenshot(countries.dialog!!.window!!.decorView, "party-country-sheet")
        confirm.performClick()
        awaitCalls(); idle()
        await { countries.takeIf { it.dialog?.isShowing != true } }
        // The editor shows the country as text ending in " Vietnam", and LoginModel's v_country is
        // updated.
        assertTrue(editor.findViewById<TextView>(R.id.profileEditCountry).text.endsWith(" Vietnam"))
        assertEquals("Vietnam", LoginModel.currentUser.v_country)

        editor.findViewById<View>(R.id.profileEditTitles).performClick()
        val titles = dialogOf<com.sylabex.party.dialog.mine.PartyEditTitleDialog>(editor)
        awaitCalls(); idle()
        assertTrue(titles.dialog!!.findViewById<View>(R.id.recycler_view).let { it.isShown && it.height > 0 })
        assertTrue(titles.dialog!!.findViewById<TextView>(R.id.line).let { it.isShown && it.text.isNotBlank() })
        // Climbs from the title's text to its title_select_container row, which takes the click.
        fun title(name: String): View {
            var row: View = await { find(titles.dialog!!.window!!.decorView, name) }
            while (row.id != R.id.title_select_container) row = row.parent as View
            return row
        }
        title("Night owl").performClick(); idle()
        title("Star singer").performClick(); idle()
        // The sheet records titles in tap order: Night owl's id first, then Star singer's. The
        // index labels read 1 and 2 to match.
        assertEquals(listOf("t-5581041-2", "t-5581041-1"), titles.titles)
        assertEquals("1", title("Night owl").findViewById<TextView>(R.id.title_select_index).text.toString())
        assertEquals("2", title("Star singer").findViewById<TextView>(R.id.title_select_index).text.toString())
        // despR_view is the sheet's save button.
        val save = titles.dialog!!.findViewById<TextView>(R.id.despR_view)
        assertTrue(save.isShown && save.text.isNotBlank())
        screenshot(titles.dialog!!.window!!.decorView, "party-titles-sheet")
        save.performClick()
        awaitCalls(); idle()
        await { titles.takeIf { it.dialog?.isShowing != true } }
        // Her party profile, as the app reads it, wears the titles in her order.
        val page = runBlocking { RequestHelper.api.create(PartyApi::class.java).getUserInfo(LoginModel.currentUser.virtual_uid, null, "") }.data!!
        // The server keeps the tapped order: Night owl, then Star singer.
        assertEquals(listOf("Night owl", "Star singer"), page.title_info_list.map { it.name })
    }

    /**
     * Climbs until the parent is a RecyclerView. If the view has no RecyclerView above it, the
     * climb reaches the decor view, whose parent is not a View, and the cast throws.
     */
    private fun rowOf(view: View): View {
        var row = view
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        return row
    }

    /**
     * Depth first in child order, returns the first shown TextView whose text ends with a space
     * followed by the text. "Malaysia" thus matches a row reading "… Malaysia", but not a bare
     * "Malaysia" with nothing in front.
     */
    private fun findEnding(root: View, text: String): View? {
        if (root.isShown && root is TextView && root.text.toString().endsWith(" $text")) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) findEnding(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * The same walk as findEnding, but for an exact text match. Hidden views are skipped through
     * isShown; null means nothing matched.
     */
    private fun find(root: View, text: String): View? {
        if (root.isShown && root is TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
