/*
 * Walks the sign-up flow from the launcher. Google and Facebook sign-in end in the app's failure
 * handling, a new phone number goes through every registration step to MainActivity, and a photo
 * read as the other gender opens the gender sheet. Screens follow each other through next, which
 * asserts the started activity's class and builds it from the started intent. views searches a
 * view tree level by level, and toast reads the latest toast's text. Lists are measured and laid
 * out at fixed sizes before their rows are clicked. signOut clears the certification setting and
 * ends the test's calls after every test.
 */
package com.sylabex.ofo.business.login

import com.sylabex.ofo.host.await
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.country.CountrySelectActivity
import com.sylabex.ofo.business.login.dialog.BirthdayConfirmDialog
import com.sylabex.ofo.business.login.phone.PhoneLoginActivity
import com.sylabex.ofo.business.login.phone.VerifyCodeActivity
import com.sylabex.ofo.business.login.steps.AvatarAdapter
import com.sylabex.ofo.business.login.steps.CountryListFragment
import com.sylabex.ofo.business.login.steps.StepAvatarFragment
import com.sylabex.ofo.business.login.steps.StepInOneFragment
import com.sylabex.ofo.business.login.steps.StepRecommendUsersFragment
import com.sylabex.ofo.business.login.steps.secondaryView
import com.sylabex.ofo.business.login.steps.titleText
import com.sylabex.ofo.business.login.steps.bottomBar
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.network.RequestHelper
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sign up from the login screen: Google and Facebook end in the app's failure answer; the phone path, from the number to the registration steps, reaches MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {
    companion object {
        /**
         * Started once for the class. The settings and users that one test adds stay for the
         * others.
         */
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()


    /**
     * Idles the looper so a posted toast is shown, then joins the text of every TextView in its
     * view with ", ". The toast must have a view, or the !! throws.
     */
    private fun toast(): String {
        shadowOf(Looper.getMainLooper()).idle()
        return views(ShadowToast.getLatestToast().view!!, TextView::class.java).joinToString { it.text }
    }

    /** The launcher for a signed-out user: the splash shows the login choices. */
    private fun loginScreen(): FragmentActivity {
        // The launch intent must name a FragmentActivity, or asSubclass throws.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        val splash = Robolectric.buildActivity(type, intent).setup().get()
        // Ten seconds of looper time let the splash finish its delayed work and show the login
        // choices.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        return splash
    }

    /**
     * Waits for the next started intent, checks that it is for A, and builds A with that intent so
     * its extras arrive.
     */
    private inline fun <reified A : Activity> next(): A {
        val intent = await { shadowOf(app).nextStartedActivity }
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /**
     * Visits the tree one level at a time. A level's children form the next level, and the
     * sequence stops at a level with no children. For a root with children a and b, the order is
     * root, a, b, then their children. filterIsInstance also keeps subclasses of type.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> =
        generateSequence(listOf(root)) { level -> level.flatMap { (it as? ViewGroup)?.children?.toList() ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance(type).toList()

    @After fun signOut() {
        // Removed after every test, since only one test sets it and the backend's settings outlive
        // the test.
        BackendStandIn.get().settings().getAsJsonObject("asr").remove("register_authentication")
        com.sylabex.config.ConfigValues.cache.remove("register_authentication")
        endTest()
    }

    @Test
    fun googleAndFacebookSignInEndCancelledWithTheAppsAnswer() {
        val login = loginScreen()
        login.findViewById<View>(R.id.google_login).performClick()
        val google = next<GoogleLoginActivity>()
        // The Google sign-in request that GoogleLoginActivity started for a result. It is answered
        // as cancelled below.
        val signIn = shadowOf(google).nextStartedActivityForResult
        shadowOf(google).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        assertTrue(toast().startsWith("Login Error!"))
        assertTrue(google.isFinishing)

        login.findViewById<View>(R.id.facebook_login).performClick()
        val facebook = next<FacebookLoginActivity>()
        // Facebook sign-in finishes right away in this run, leaving the login screen with its
        // phone option.
        assertTrue(facebook.isFinishing)
        assertTrue(login.findViewById<View>(R.id.phone_login).isShown)
    }

    @Test
    fun aNewPhoneSignsUpThroughTheStepsToMain() {
        // Two finished profiles the sign-up recommends.
        val others = listOf("2025529001", "2025529002").map { phone ->
            runBlocking {
                phoneSignIn(phone)
                RequestHelper.api.create(OfoApiService::class.java).updateUserInfo(
                    mapOf("nickname" to "Rec$phone", "gender" to "boy", "birthdate" to "1999-02-02", "photos" to listOf("p-$phone")), "")
                // The id is read before logout2, so each element is that profile's user id.
                LoginModel.currentUser.user_id.also { LoginModel.logout2() }
            }
        }
        // Lets the profile updates finish, and clears their launches so next() sees only this
        // flow's activities.
        awaitCalls()
        shadowOf(app).clearNextStartedActivities()
        // The server asks every uncertified user to verify her photo.
        BackendStandIn.get().settings().getAsJsonObject("asr").addProperty("register_authentication", 1)

        val login = loginScreen()
        login.findViewById<View>(R.id.phone_login).performClick()
        val phone = next<PhoneLoginActivity>()
        // The country label opens the country list; a picked row comes back as the dial code.
        phone.binding.titleView.performClick()
        // Kept so the country result can be handed back to the same request below.
        val forResult = shadowOf(phone).nextStartedActivityForResult
        val countries = next<CountrySelectActivity>()
        val list = views(countries.window.decorView, RecyclerView::class.java).single()
        // A fixed exact size makes the RecyclerView lay out rows that can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        // The row that shows "+1" among its texts.
        val us = (0 until list.childCount).map { list.getChildAt(it) }.first { views(it, TextView::class.java).any { t -> t.text == "+1" } }
        us.performClick()
        assertTrue(countries.isFinishing)
        // Robolectric doesn't route results between activities, so the country screen's result is
        // delivered by hand.
        shadowOf(phone).receiveResult(forResult.intent, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        assertEquals("+1", (phone.binding.titleView as TextView).text.toString())

        // Next with no number: the app's own answer; then the number.
        phone.binding.secondaryView.performClick()
        assertEquals(app.getString(R.string.msg_param_error), toast())
        (phone.binding.thumbView as EditText).setText("2025529000")
        phone.binding.secondaryView.performClick()
        val verify = next<VerifyCodeActivity>()
        val code = BackendStandIn.get().smsCode("1", "2025529000")
        (verify.binding.thumbView as EditText).setText(if (code == "000000") "111111" else "000000")
        verify.binding.secondaryView.performClick()
        // Polls until the app's wrong-code toast is shown.
        await { if (ShadowToast.getLatestToast() != null && toast() == "Wrong verification code") true else null }
        (verify.binding.thumbView as EditText).setText(code)
        verify.binding.secondaryView.performClick()

        // Registration: name, gender, country and birthday; then a default avatar; then the recommended users.
        val register = next<RegisterActivity>()
        // Waits for the first registration step to be attached and resumed before its binding is
        // used.
        val info = await { register.supportFragmentManager.fragments.filterIsInstance<StepInOneFragment>().singleOrNull()?.takeIf { it.isResumed } }
        (info.binding!!.statusPanel as EditText).setText("Ann")
        info.binding!!.secondaryPanel.performClick()
        info.binding!!.primaryPanel.performClick()
        // The country list opens as its own fragment. Its second row is picked below.
        val dialog = await { register.supportFragmentManager.fragments.filterIsInstance<CountryListFragment>().singleOrNull()?.takeIf { it.isResumed } }
        val rows = dialog.binding!!.listView
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 4000)
        rows.getChildAt(1).performClick()
        // listView, which is clicked later to move on, is enabled once the fields are filled.
        assertTrue(info.binding!!.listView.isEnabled)
        // A birthdate 15 years ago: the app's under-age answer, closed with its button; then one 20 years ago.
        fun pickBirthYear(yearsAgo: Int) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            info.binding!!.hostView.performClick()
            val picker = ShadowDialog.getLatestDialog() as android.app.AlertDialog
            val year = views(picker.window!!.decorView, NumberPicker::class.java).first()
            // The year wheel turned (Robolectric can't drag a wheel), then the picker's confirm.
            shadowOf(year).onValueChangeListener.onValueChange(year, year.value, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - yearsAgo)
            picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        pickBirthYear(15)
        info.binding!!.listView.performClick()
        // With a birthdate 15 years back, the step shows BirthdayConfirmDialog instead of moving
        // on.
        val underAge = await { register.supportFragmentManager.fragments.filterIsInstance<BirthdayConfirmDialog>().singleOrNull()?.takeIf { it.isResumed } }
        val window = underAge.requireDialog().window!!.decorView
        // No lower bound here: the dialog's window must already have a size, since createBitmap
        // rejects zero.
        val shot = android.graphics.Bitmap.createBitmap(window.width, window.height, android.graphics.Bitmap.Config.ARGB_8888)
        window.draw(android.graphics.Canvas(shot))
        java.io.File("target/signup-under-age.png").outputStream().use { shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val ok = underAge.requireView().findViewById<TextView>(R.id.id_0a48)
        // Its button must be visible, have a width and carry text, so it can be tapped as shown.
        assertTrue(ok.isShown && ok.width > 0 && ok.text.isNotEmpty())
        ok.performClick()
        // Waits until no BirthdayConfirmDialog is left among the fragments.
        await { register.supportFragmentManager.fragments.none { it is BirthdayConfirmDialog }.takeIf { it } }
        pickBirthYear(20)
        info.binding!!.listView.performClick()

        val avatar = await { register.supportFragmentManager.fragments.filterIsInstance<StepAvatarFragment>().singleOrNull()?.takeIf { it.isResumed } }
        // The avatar step's button for going on starts disabled until an avatar is picked.
        assertTrue(!avatar.binding.titleText.isEnabled)
        val grid = avatar.binding.bottomBar as RecyclerView
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1000, 2000)
        // At least two default avatars, since the second is picked.
        assertTrue(grid.childCount >= 2)
        grid.getChildAt(1).performClick()
        avatar.binding.titleText.performClick()

        val recommend = await { register.supportFragmentManager.fragments.filterIsInstance<StepRecommendUsersFragment>().singleOrNull()?.takeIf { it.isResumed } }
        // The newest finished profiles come first: the two signed up last.
        await { if (recommend.binding!!.recyclerView.adapter!!.itemCount >= 2) true else null }
        // The two profiles made at the start lead the list, newest first.
        assertEquals(others.reversed(), (recommend.binding!!.recyclerView.adapter as AvatarAdapter).items.take(2).map { it.userId })
        // All start ticked; each untick lowers the count on Next.
        val users = recommend.binding!!.recyclerView
        val count = users.adapter!!.itemCount
        // Every recommended user starts selected, so the count equals the item count.
        assertEquals("Next (Selected $count)", recommend.binding!!.next.text.toString())
        for (i in 0..1) {
            // Measured again on each pass, since a click can rebind the rows. With 5 items, the
            // first untick shows "Selected 4" and the second "Selected 3".
            users.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            users.layout(0, 0, 1000, 4000)
            users.getChildAt(i).performClick()
            assertEquals("Next (Selected ${count - 1 - i})", recommend.binding!!.next.text.toString())
        }
        recommend.binding!!.next.performClick()
        val main = next<MainActivity>()
        awaitCalls()
        // Finishing the steps marks the profile as complete.
        assertTrue(LoginModel.currentUser.finishInfo)
        // The main screen's start fetches the server's settings: the new user is asked to verify at once.
        await { main.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.home.authentication.AuthConstants>().firstOrNull()?.takeIf { it.isResumed } }
        // The main screen's calls all answer: no "Connect Error" toast.
        val toasts = shadowOf(app).shownToasts.mapNotNull { it.view }.flatMap { views(it, TextView::class.java) }.map { it.text.toString() }
        assertTrue(toasts.toString(), "Connect Error" !in toasts)
    }

    /**
     * At the avatar step she uploads a photo from the gallery whose face the server's check reads as the other gender:
     * the app's gender sheet opens under the server's words with her own gender ticked; she ticks the other and confirms,
     * and her profile takes it.
     */
    @Test
    fun aPhotoReadAsTheOtherGenderAsksHerToConfirmHerGender() {
        // Same phone path as the test above, without the error checks.
        val login = loginScreen()
        login.findViewById<View>(R.id.phone_login).performClick()
        val phone = next<PhoneLoginActivity>()
        phone.binding.titleView.performClick()
        val forResult = shadowOf(phone).nextStartedActivityForResult
        val countries = next<CountrySelectActivity>()
        val list = views(countries.window.decorView, RecyclerView::class.java).single()
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { views(it, TextView::class.java).any { t -> t.text == "+1" } }.performClick()
        shadowOf(phone).receiveResult(forResult.intent, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        (phone.binding.thumbView as EditText).setText("2025529010")
        phone.binding.secondaryView.performClick()
        val verify = next<VerifyCodeActivity>()
        (verify.binding.thumbView as EditText).setText(BackendStandIn.get().smsCode("1", "2025529010"))
        verify.binding.secondaryView.performClick()

        val register = next<RegisterActivity>()
        val info = await { register.supportFragmentManager.fragments.filterIsInstance<StepInOneFragment>().singleOrNull()?.takeIf { it.isResumed } }
        (info.binding!!.statusPanel as EditText).setText("Eve")
        info.binding!!.secondaryPanel.performClick()
        info.binding!!.primaryPanel.performClick()
        val country = await { register.supportFragmentManager.fragments.filterIsInstance<CountryListFragment>().singleOrNull()?.takeIf { it.isResumed } }
        val rows = country.binding!!.listView
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 4000)
        rows.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        info.binding!!.hostView.performClick()
        val picker = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val year = views(picker.window!!.decorView, NumberPicker::class.java).first()
        // A birthdate 22 years back, old enough to pass the age check.
        shadowOf(year).onValueChangeListener.onValueChange(year, year.value, java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 22)
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        info.binding!!.listView.performClick()
        val avatar = await { register.supportFragmentManager.fragments.filterIsInstance<StepAvatarFragment>().singleOrNull()?.takeIf { it.isResumed } }
        val hers = LoginModel.currentUser.gender
        // The gender she doesn't have, which the face check will report.
        val other = if (hers == "boy") "girl" else "boy"
        // The backend will read this user's next face as the other gender.
        BackendStandIn.get().readFace(LoginModel.currentUser.user_id, other)

        // The gallery lists the phone's media store, which the run has none of: its pick is handed back as its confirm does.
        val photo = java.io.File(app.cacheDir, "face.jpg")
        // A fixed seed gives the same noise image on each run. OR-ing 0xFF000000 makes every pixel
        // opaque.
        val random = java.util.Random(7)
        val pixels = IntArray(400 * 400) { random.nextInt() or 0xFF000000.toInt() }
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(pixels, 400, 400, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        // Sets the library's static lastClickTime to 0 through reflection (setLong(null, …) writes
        // a static field) before the click that opens the gallery.
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        avatar.binding.secondaryView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click only starts the gallery activity, which is why its result is passed back
        // directly below.
        assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // path and cutPath both point at the same file, so the app uploads it whichever path it
        // reads.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = photo.path; cutPath = photo.path }))

        val sheet = await { register.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.profile.GenderSelectFragment>().singleOrNull()?.takeIf { it.isResumed } }
        val root = sheet.requireDialog().window!!.decorView
        val shot = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(shot))
        // Kept next to the other screenshots under target.
        java.io.File("target/signup-gender-check.png").outputStream().use { shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val view = sheet.requireView()
        val title = view.findViewById<TextView>(R.id.desc_text)
        val boy = view.findViewById<View>(R.id.fl_boy)
        val girl = view.findViewById<View>(R.id.fl_gril)
        val confirm = view.findViewById<TextView>(R.id.tv_complete)
        assertEquals("Please confirm your gender", title.text.toString())
        // Each control must be shown and have a size, so it can really be tapped.
        for (control in listOf(boy, girl, confirm)) assertTrue(control.isShown && control.width > 0 && control.height > 0)
        // Side by side above the confirm button, none under another.
        assertTrue(boy.right <= girl.left && confirm.top >= boy.bottom)
        // The sheet opens with her current gender ticked.
        assertEquals(hers == "boy", boy.isSelected)
        assertEquals(hers != "boy", girl.isSelected)
        (if (other == "boy") boy else girl).performClick()
        assertEquals(other == "boy", boy.isSelected)
        assertEquals(other != "boy", girl.isSelected)
        confirm.performClick()
        // Polls until the confirmed gender reaches the signed-in user's profile.
        await { if (LoginModel.currentUser.gender == other) true else null }
        awaitCalls()
        // Confirming closes the sheet.
        assertTrue(register.supportFragmentManager.fragments.none { it is com.sylabex.ofo.business.profile.GenderSelectFragment })
    }
}
