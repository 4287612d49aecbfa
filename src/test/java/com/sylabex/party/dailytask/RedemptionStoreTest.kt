/*
 * Drives the daily-task screens and the redemption store end to end under Robolectric, against a
 * backend started once for the class. The test signs in and fills in a profile. It puts a
 * three-item store into the backend's settings, then launches the app from its launcher intent.
 * Next it claims the day's sign-in and the sign-in task, and spends the green diamonds in the
 * store. The balance is read from the task screen's diamond counter after each step. Each check
 * uses await with a block that yields null until the expected text or dialog appears. The
 * after-hook removes the store setting, so later tests see no store. Screens are drawn to PNG
 * files under target/.
 */
package com.sylabex.party.dailytask

import com.sylabex.ofo.host.await
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.google.gson.JsonParser
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.network.RequestHelper
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The redemption store: green diamonds earned by the day's sign-in and task buy what the store offers, until too few are left. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RedemptionStoreTest {
    companion object {
        /**
         * Runs once before any test in the class, so every test talks to the same backend
         * instance.
         */
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    /**
     * This is a getter, so it asks RuntimeEnvironment for the current application at each use
     * rather than keeping one from construction time.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The text of the app's last toast (its own view, a TextView). */
    private fun latestToast(): String? = (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text?.toString()


    /**
     * Runs pending main-looper work first, so layout and posted updates land before drawing. Width
     * and height are raised to at least 1 because Bitmap.createBitmap rejects a zero size; an
     * unlaid view then gives a 1×1 image instead of an exception.
     */
    private fun shoot(root: View, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(Math.max(root.width, 1), Math.max(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @After fun signOut() {
        // Undoes the settings().add made in the test body, so the shared backend holds no store
        // for the next test.
        BackendStandIn.get().settings().remove("redemption_store")
        // Outstanding network calls are let finish before endTest, so no reply arrives after the
        // session is ended.
        awaitCalls()
        endTest()
    }

    @Test
    fun greenDiamondsRedeemTwoRosesThenAFrameIsRefused() {
        // Signs in first; the profile update that follows is stored in LoginModel, so the app
        // opens on a finished profile. The `!!` makes the test fail at once if the server returns
        // no data.
        phoneSignIn("5535500")
        val users = RequestHelper.api.create(OfoApiService::class.java)
        LoginModel.updateUserInfo(runBlocking {
            users.updateUserInfo(mapOf("nickname" to "R", "gender" to "female", "birthdate" to "2000-01-01",
                "photos" to listOf("photo-1"), "prefer_age_range" to "18-30", "prefer_meet" to "0"), "")
        }.data!!)
        // The store as the operator sets it: a rose for 5 green diamonds, a frame for 50.
        BackendStandIn.get().settings().add("redemption_store", JsonParser.parseString("""[
            {"resource_id":"rose","name":"Rose","resource_type":"gift","green_diamond_price":5,"price":10,"valid_day":0,"num":1,"thumbnail":"","fileid":""},
            {"resource_id":"f1","name":"Star frame","resource_type":"frame","green_diamond_price":50,"price":70,"valid_day":7,"num":1,"thumbnail":"","fileid":""},
            {"resource_id":"bg1","name":"Night sky","resource_type":"background","green_diamond_price":5,"price":70,"valid_day":7,"num":1,"thumbnail":"","fileid":""}]"""))
        // The launcher activity's class is read from the launch intent rather than named, and is
        // then built as a FragmentActivity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(FragmentActivity::class.java), launch).setup()
        // Advances the main looper ten seconds so delayed work in the launcher activity runs; that
        // work is what starts MainActivity, which the next line takes from nextStartedActivity.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // Today's sign-in from the week's dialog (nothing in the app opens it: it stands here on the main screen): 5 green
        // diamonds; the result's "task list" button opens the tasks and the store.
        val week = PartyDailyTaskSignInDialog()
        week.show(main.supportFragmentManager, "sign_in")
        // The claim button is pressed only after the week's reward info has loaded, so the click
        // acts on real data and the screenshot shows it.
        await { week.viewModel.signInRewardInfo.value }
        shoot(week.requireDialog().window!!.decorView, "sign-in-week")
        week.binding.claimView.performClick()
        // Of the fragments in the manager, the first resumed sign-in result dialog is taken; await
        // keeps polling while there is none.
        val result = await { main.supportFragmentManager.fragments.filterIsInstance<PartyDailyTaskSignInResultDialog>().firstOrNull { it.isResumed } }
        shoot(result.requireDialog().window!!.decorView, "sign-in-result")
        result.requireView().findViewById<View>(R.id.layout_navigation).performClick()
        val screen = Robolectric.buildActivity(PartyDailyTaskListActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        val amount = screen.binding.tvDiamondAmount
        // After the sign-in reward, the balance is 5 green diamonds.
        await { amount.text.toString().takeIf { it == "5" } }
        // The done sign-in task's row claims its 10.
        await { screen.binding.rvTaskList.getChildAt(0) }.performClick()
        // 5 from the sign-in plus the task's 10 gives 15.
        await { amount.text.toString().takeIf { it == "15" } }

        screen.binding.vTabStore.performClick()
        val store = screen.binding.rvStoreList as RecyclerView
        // The store is switched to; waiting until child index 1 exists means at least two store
        // rows are laid out before the screenshot and the row clicks.
        await { store.getChildAt(1) }
        shoot(screen.window.decorView, "redemption-store")
        // A card's picture opens the item's detail.
        store.getChildAt(0).findViewById<View>(R.id.ivProduct).performClick()
        val detail = await { screen.supportFragmentManager.fragments.filterIsInstance<RedemptionItemDetailDialog>().firstOrNull { it.isResumed } }
        shoot(detail.requireDialog().window!!.decorView, "redemption-item-detail")
        assertEquals("Rose", detail.requireView().findViewById<TextView>(R.id.single_view).text.toString())
        detail.requireView().findViewById<View>(R.id.streams_container).performClick()

        // Taps the row's action, waits for the resumed redeem sheet, and confirms with text2. It
        // then waits for the network call and runs the looper so the screen can apply the result.
        // text1 is clicked only while the sheet is still added, because the screen may already
        // have removed it.
        fun redeem(row: Int) {
            store.getChildAt(row).findViewById<TextView>(R.id.actionText).performClick()
            val dialog = await { screen.supportFragmentManager.fragments.filterIsInstance<PartyDailyTaskRedeemDialog>().firstOrNull { it.isResumed } }
            dialog.binding.text2.performClick()
            awaitCalls()
            shadowOf(Looper.getMainLooper()).idle()
            // The screen takes the redeem event (its toast and the new balance); the sheet is closed by hand.
            if (dialog.isAdded) dialog.binding.text1.performClick()
        }
        // Each rose costs 5 green diamonds: 15 → 10 after the first.
        redeem(0)
        await { amount.text.toString().takeIf { it == "10" } }
        redeem(0)
        // 10 → 5 after the second rose.
        await { amount.text.toString().takeIf { it == "5" } }
        // Row 1 is the frame at 50. With only 5 left, the redeem is refused with a toast.
        redeem(1)
        await { latestToast()?.takeIf { it == "Not enough green diamonds" } }
        // The refused redeem leaves the balance unchanged at 5.
        assertEquals("5", amount.text.toString())

        // A background is for her own room: without one she is told so; once she has one, its redeem sheet opens.
        store.getChildAt(2).findViewById<TextView>(R.id.actionText).performClick()
        // Row 2 is the background. Before the user has a party, its action only shows the
        // party_ta_has_no_party toast.
        await { latestToast()?.takeIf { it == screen.getString(R.string.party_ta_has_no_party) } }
        // The party is created directly through PartyApi, not through the UI. The same row's
        // action then has to open the redeem sheet, which the next await checks.
        runBlocking { RequestHelper.api.create(com.sylabex.party.PartyApi::class.java).createParty(mapOf("name" to "Rae room", "theme_id" to "1")) }
        store.getChildAt(2).findViewById<TextView>(R.id.actionText).performClick()
        await { screen.supportFragmentManager.fragments.filterIsInstance<PartyDailyTaskRedeemDialog>().firstOrNull { it.isResumed } }
    }
}
