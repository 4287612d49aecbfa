/*
 * Drives photo verification end to end under Robolectric against a local backend: a test user
 * signs up, the server's settings are set to demand verification, and the main screen is started
 * until its certification prompt shows. SelfieCamera replaces the camera's takePicture so the
 * verification page receives a real JPEG built by the test, which must fill the shared picture
 * field before the shutter is pressed. mainWithPrompt turns the setting on, and end removes it
 * from both the backend and the config cache, then tears down every main screen still held in
 * mains.
 */
package com.sylabex.ofo.business.home.authentication

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Camera
import android.view.View
import backend.BackendStandIn
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import java.io.ByteArrayOutputStream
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamera

/** Host: a front camera whose shutter hands the JPEG the run made (Robolectric's camera hands an empty picture). */
@Implements(Camera::class)
class SelfieCamera : ShadowCamera() {
    /**
     * Robolectric binds the Camera this shadow belongs to, so the JPEG callback receives the same
     * instance the app opened.
     */
    @RealObject private lateinit var camera: Camera

    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        // Ignores the shutter and raw callbacks and hands only the JPEG callback the bytes in
        // picture, synchronously on the caller's thread; a null jpeg callback gets nothing.
        jpeg?.onPictureTaken(picture, camera)
    }

    companion object {
        /**
         * Shared by every SelfieCamera and the test, and never reset between tests; it stays empty
         * until the test fills it, so an earlier shot delivers zero bytes.
         */
        var picture = ByteArray(0)
    }
}

/** Photo verification from the main screen's certification prompt: the camera page, a retake, the confirmed selfie. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [SelfieCamera::class])
class PhotoVerificationTest {
    companion object {
        /**
         * Starts the backend once for the class, before any sign-up or activity reaches it.
         */
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = BackendStandIn.get()
    /**
     * Every main screen built here is kept so end can destroy those still alive; the test removes
     * and destroys the first one itself.
     */
    private val mains = ArrayList<ActivityController<MainActivity>>()

    /**
     * Signs in by phone, posts the profile with the given photo list and stores the returned user
     * in LoginModel; data!! fails the test if the server returns no user.
     */
    private fun signUp(phone: String, photo: String) = runBlocking {
        phoneSignIn(phone)
        val users = RequestHelper.api.create(OfoApiService::class.java)
        LoginModel.updateUserInfo(users.updateUserInfo(mapOf("nickname" to "Ann", "gender" to "female", "birthdate" to "2000-01-01",
            "photos" to listOf(photo), "prefer_age_range" to "18-30"), "").data!!)
    }

    /** The main screen, which fetches the server's settings at its start: they ask every uncertified user to verify first (its prompt). */
    private fun mainWithPrompt(): Pair<MainActivity, AuthConstants> {
        // register_authentication set to 1 in the asr block makes the settings fetched at start
        // demand verification, so it must be set before the activity is built.
        backend.settings().getAsJsonObject("asr").addProperty("register_authentication", 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).also { mains.add(it) }.setup().get()
        // Waits until the prompt is both attached and resumed, not merely added.
        val prompt = await { main.supportFragmentManager.fragments.filterIsInstance<AuthConstants>().firstOrNull()?.takeIf { it.isResumed } }
        // Each fetch of the settings that follows the start asks again: still one prompt.
        awaitCalls()
        // Advances the main looper three seconds so delayed settings fetches and their callbacks
        // run before the count below.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(3, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(1, main.supportFragmentManager.fragments.count { it is AuthConstants })
        return main to prompt
    }

    private fun shot(root: View, name: String) {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw; the PNG goes to target/verify-<name>.png.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/verify-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @After fun end() {
        awaitCalls()
        // The setting is cleared from both the backend and the cached config so the next test
        // starts without it.
        backend.settings().getAsJsonObject("asr").remove("register_authentication")
        ConfigValues.cache.remove("register_authentication")
        // Destroys only the main screens still in the list; the first test's first screen was
        // already removed.
        mains.forEach { it.pause().stop().destroy() }
        endTest()
    }

    @Test
    fun aUserWithoutAPhotoIsAskedForOneAndAUserWithOneVerifiesWithASelfie() {
        // No photo of one's own yet: the prompt's button asks for one first.
        signUp("5560100", "real_default_avatar.png")
        val (first, noPhoto) = mainWithPrompt()
        noPhoto.binding.nameView.performClick()
        // The lack-photo dialog must be resumed, not just added, before its views are measured.
        val lack = await { first.supportFragmentManager.fragments.filterIsInstance<LackPhotoDialogFragment>().firstOrNull()?.takeIf { it.isResumed } }
        shot(lack.dialog!!.window!!.decorView, "lack-photo")
        // It reads why, and its button opens her profile to add a photo.
        val text = lack.requireView().findViewById<android.widget.TextView>(R.id.id_0ed6)
        val add = lack.requireView().findViewById<android.widget.TextView>(R.id.id_019f)
        for (view in listOf(text, add)) assertTrue(view.isShown && view.width > 0 && view.height > 0 && view.text.isNotEmpty())
        // Clears earlier started intents so nextStartedActivity below is the one the add button
        // launched.
        shadowOf(app).clearNextStartedActivities()
        add.performClick()
        assertEquals(com.sylabex.ofo.business.profile.ProfileActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        await { first.supportFragmentManager.fragments.none { it is LackPhotoDialogFragment }.takeIf { it } }
        // The first user's screen is destroyed and she is logged out before the second sign-up, so
        // the next main screen starts for the new user.
        mains.removeAt(0).pause().stop().destroy()
        LoginModel.logout2()

        signUp("5560101", "photo-5560101")
        // The phone's back camera and its front one.
        for (side in listOf(Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT)) {
            // Registers both facings, each info's facing matching its id, so the page can find a
            // front camera.
            ShadowCamera.addCameraInfo(side, Camera.CameraInfo().apply { facing = side })
        }
        // CAMERA is granted up front so the page does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A 64 by 48 solid-colour bitmap compressed as JPEG at quality 90 gives the shutter real
        // bytes to deliver.
        SelfieCamera.picture = ByteArrayOutputStream().also { out ->
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 160, 140)) }.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }.toByteArray()
        val (main, prompt) = mainWithPrompt()
        shot(prompt.dialog!!.window!!.decorView, "prompt")
        // Its title, text, three steps and button each show their words.
        for (id in listOf(R.id.id_0ed6, R.id.id_0304, R.id.id_1000, R.id.id_1001, R.id.id_1002, R.id.id_019f)) {
            val text = prompt.requireView().findViewById<android.widget.TextView>(id)
            assertTrue(text.isShown && text.width > 0 && text.text.isNotEmpty())
        }
        shadowOf(app).clearNextStartedActivities()
        prompt.binding.nameView.performClick()
        // The page is built from the intent the prompt's button started, because Robolectric
        // records that intent without launching the activity.
        val page = Robolectric.buildActivity(AuthenticationActivityActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val take = page.binding.takePicture
        assertTrue(take.isShown && take.width > 0 && take.text.isNotEmpty())
        // A selfie, a retake, a second selfie, confirmed.
        take.performClick()
        // picturePath stays null until the taken picture is handled, so the await blocks until
        // then.
        await { page.picturePath }
        assertTrue(page.binding.comfirmLl.isShown)
        shot(page.window.decorView, "taken")
        // Clicking the title here acts as the retake: the take button shows again.
        page.binding.title.performClick()
        assertTrue(take.isShown)
        // Cleared so the next await waits for the second picture instead of returning the first
        // path at once.
        page.picturePath = null
        take.performClick()
        await { page.picturePath }
        page.binding.tvA.performClick()
        // tvA confirms the selfie; the page finishing shows it has handed back its result.
        await { page.takeIf { it.isFinishing } }
        // The main screen takes the result: its popup says she is verified, no prompt is left and she reads certified.
        val result = await { main.supportFragmentManager.fragments.filterIsInstance<DialogComponentHost>().firstOrNull()?.takeIf { it.isResumed } }
        // The popup's arguments must carry success as true, and its title must show words.
        assertTrue(result.requireArguments().getBoolean("success") && result.binding.titleText.isShown && result.binding.titleText.text.isNotEmpty())
        shot(result.dialog!!.window!!.decorView, "certified")
        assertTrue(main.supportFragmentManager.fragments.none { it is AuthConstants })
        assertEquals(true, LoginModel.currentUser.certified)
        val users = RequestHelper.api.create(PartyApi::class.java)
        // Checks the server's record as well as the local user by fetching the user info again.
        assertEquals(true, runBlocking { users.getUserInfo(LoginModel.currentUser.user_id, null, "test").data!! }.certified)
    }
}
