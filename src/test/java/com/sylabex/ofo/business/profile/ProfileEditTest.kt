package com.sylabex.ofo.business.profile

import android.os.Looper
import com.sylabex.ofo.R
import java.time.Duration
import backend.BackendStandIn
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.viewmodels.LoginViewModel
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import app.thread.TimeUtils
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.host.endTest
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.MainHomeFragment
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.await as awaitApp
import com.sylabex.ofo.host.namedSignIn
import com.yalantis.ucrop.UCropActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.junit.Assert.assertNotEquals
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Profile editing: what the edit screen's model sends is kept by the server and read back into the user; the front photo
 * changed through the photo picker; the unlimited-likes pass counts down.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileEditTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @After
    fun signOut() {
        endTest()
        ConfigValues.cache.remove("consume_diamonds")
        ConfigValues.cache.remove("infinity_follow")
    }

    private val users get() = RequestHelper.api.create(OfoApiService::class.java)

    private fun <T> await(get: () -> T?): T {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun anEditedProfileIsKeptByTheServerAndReadBack() {
        val me = runBlocking {
            users.getSmsCode(mapOf("zone" to "1", "phone" to "5519400"))
            val code = BackendStandIn.get().smsCode("1", "5519400")
            LoginModel.updateUserInfo(users.phoneLogin(mapOf("zone" to "1", "phone" to "5519400", "code" to code)).data!!)
            LoginModel.currentUser
        }
        val model = LoginViewModel(users)
        model.updateUserInfo(mapOf("bio" to "Hikes on Sundays", "instagram_account" to "ann.hikes"), pageName = "personal")
        await { LoginModel.currentUser.bio.takeIf { it == "Hikes on Sundays" } }

        // What the app holds is dropped; the profile screen's refresh reads it back from the server.
        LoginModel.currentUser.bio = ""
        LoginModel.currentUser.instagram_account = ""
        val edited = model.userInfoResult.value
        model.refreshUserInfo(me.user_id)
        val read = await { model.userInfoResult.value?.takeIf { it !== edited } }
        assertEquals("Hikes on Sundays", read.bio)
        assertEquals("ann.hikes", LoginModel.currentUser.instagram_account)
    }

    /** A picture of [width]×[height] made by the test: plain (in [color]), or grainy (which keeps it large as a JPEG). */
    private fun picture(name: String, width: Int, height: Int, grainy: Boolean, color: Int = 0xFF80A0C0.toInt()): Uri {
        val random = java.util.Random(7)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        if (grainy) bitmap.setPixels(IntArray(width * height) { random.nextInt() or (0xFF shl 24) }, 0, width, 0, 0, width, height)
        else bitmap.eraseColor(color)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return Uri.fromFile(file)
    }

    /** From the profile's front photo, "change photo", then the system picker hands [photo] back and the crop screen runs. */
    /** The home tab's own avatar opens her profile editor. */
    private fun openProfile(main: MainActivity): Pair<ProfileActivity, ProfileEditFragment> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        (main.supportFragmentManager.findFragmentByTag("home") as MainHomeFragment).binding.rootLayout.performClick()
        val screen = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = await { screen.supportFragmentManager.fragments.filterIsInstance<ProfileEditFragment>().firstOrNull()?.takeIf { it.isResumed } }
        awaitCalls()
        return screen to page
    }

    private fun changeFrontPhoto(screen: ProfileActivity, page: ProfileEditFragment, photo: Uri) {
        page.binding.photoRv.getChildAt(0).performClick()
        val sheet = await { screen.supportFragmentManager.fragments.filterIsInstance<ModifyPhotoBottomSheetDialog>().lastOrNull()?.takeIf { it.isResumed } }
        sheet.binding.titleView.performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_PICK_IMAGES, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        val crop = shadowOf(screen).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        awaitApp { cropper.takeIf { it.isFinishing } }
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }

    @Test
    fun theFrontPhotoChangesThroughThePhotoPicker() {
        // The server offers the system photo picker.
        BackendStandIn.get().settings().addProperty("enable_google_photo_picker", true)
        try {
            namedSignIn("5519401", "Ivy", "photos" to listOf("photo-5519401"))
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.findViewById<com.sylabex.ofo.navigtion.tab.NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
            awaitCalls()
            val (screen, page) = openProfile(main)
            fun front() = (page.photoAdapter.data[0] as UploadPictureBean).filedId

            // A picture too small for the profile is refused, and the front photo stays.
            changeFrontPhoto(screen, page, picture("small.jpg", 60, 80, false))
            val refused = awaitApp { screen.supportFragmentManager.fragments.filterIsInstance<EditNameFragment2>().lastOrNull()?.takeIf { it.isResumed } }
            assertEquals(RuntimeEnvironment.getApplication().getString(2131888878), refused.requireView().findViewById<TextView>(R.id.desc_text).text.toString())
            screenshot(refused.dialog!!.window!!.decorView, "profile-photo-refused")
            refused.requireView().findViewById<View>(R.id.tv_complete).performClick()
            awaitCalls()
            assertEquals("photo-5519401", front())

            // A large one becomes the front photo; the server keeps it and the reopened profile shows it.
            changeFrontPhoto(screen, page, picture("large.jpg", 600, 800, true))
            awaitApp { front().takeIf { it != "photo-5519401" } }
            awaitCalls()
            val uploaded = front()!!
            assertEquals(uploaded, runBlocking { users.getUserInfo(LoginModel.currentUser.user_id).data!! }.photos[0])
            screenshot(screen.window.decorView, "profile-front-photo")
            screen.finish()
            val (_, again) = openProfile(main)
            assertEquals(uploaded, (again.photoAdapter.data[0] as UploadPictureBean).filedId)
            assertNotEquals("photo-5519401", uploaded)
        } finally {
            BackendStandIn.get().settings().remove("enable_google_photo_picker")
            AppConfigManager.fetchAppConfig()
            awaitCalls()
        }
    }

    /**
     * The editor opens under its drag guide, once, which its confirm closes. With no system photo picker an empty photo slot
     * opens the gallery; the picture picked there fills the slot, beside her first, and a tap on it deletes it once confirmed.
     */
    @Test
    fun anEmptyPhotoSlotTakesAPictureFromTheGallery() {
        namedSignIn("5519405", "Ida", "photos" to listOf("photo-5519405"))
        // The guide shows on the app's first editor (the flag an earlier test in this process left is dropped).
        com.facebook.appevents.cloudbridge.d_2.E("show_drag_pic_guider", false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<com.sylabex.ofo.navigtion.tab.NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
        awaitCalls()
        val (screen, page) = openProfile(main)
        val guide = screen.supportFragmentManager.fragments.filterIsInstance<DragGuideFragment>().single()
        screenshot(guide.dialog!!.window!!.decorView, "profile-drag-guide")
        val gotIt = guide.requireView().findViewById<TextView>(R.id.id_0a48)
        assertEquals(listOf("Drag to reorder", "Got it"), listOf(R.id.id_03fc, R.id.id_0a48).map { guide.requireView().findViewById<TextView>(it).text.toString() })
        assertTrue(gotIt.isShown && gotIt.width > 0)
        gotIt.performClick()
        awaitApp { guide.takeIf { !it.isAdded } }
        val rv = page.binding.photoRv
        /** Her second slot, empty, opens the gallery; [photo] is picked there. */
        fun pick(photo: String): View {
            val slot = rv.findViewHolderForAdapterPosition(1)!!.itemView
            slot.performClick()
            // The gallery lists the phone's media store, which the run has none of: its pick is handed back as its confirm does.
            assertEquals(PictureSelectorSupporterActivity::class.java.name, awaitApp { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.component!!.className)
            SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = photo; cutPath = photo }))
            return slot
        }
        // A picture the phone no longer has fails to upload: the app says so, the slot is empty again and no slot spins.
        pick(File(RuntimeEnvironment.getApplication().cacheDir, "gone.jpg").path)
        awaitApp { (org.robolectric.shadows.ShadowToast.getLatestToast()?.view as? TextView)?.text?.takeIf { it == "upload failed" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.add_icon).isShown)
        assertEquals(listOf(false), (0 until rv.childCount).map { rv.getChildAt(it).findViewById<View>(R.id.pag_image).isShown }.distinct())
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        val slot = pick(picture("gallery.jpg", 600, 800, true).path!!)
        val photos = awaitApp { runBlocking { users.getUserInfo(LoginModel.currentUser.user_id).data!! }.photos.takeIf { it.size == 2 } }
        assertEquals("photo-5519405", photos[0])
        assertEquals(View.GONE, slot.findViewById<View>(R.id.add_icon).visibility)
        // The filled slot shows its delete mark.
        val filled = awaitApp { rv.findViewHolderForAdapterPosition(1)?.itemView?.takeIf { it.findViewById<View>(R.id.dele_button).let { mark -> mark.isShown && mark.width > 0 } } }
        screenshot(screen.window.decorView, "profile-gallery-photo")

        // A tap on the photo's delete mark asks Delete or Cancel; Delete takes it off her profile.
        val mark = filled.findViewById<View>(R.id.dele_button)
        val x = mark.left + mark.width / 2f
        val y = mark.top + mark.height / 2f
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            filled.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        val ask = awaitApp { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.login.steps.ConfirmDialogFragment>().lastOrNull()?.takeIf { it.isResumed } }
        screenshot(ask.dialog!!.window!!.decorView, "profile-photo-delete")
        assertEquals(listOf("Cancel", "Delete"), listOf(ask.binding.labelOne, ask.binding.labelTwo).map { it.text.toString() })
        ask.binding.labelTwo.performClick()
        assertEquals(listOf("photo-5519405"), awaitApp { runBlocking { users.getUserInfo(LoginModel.currentUser.user_id).data!! }.photos.takeIf { it.size == 1 } })
    }

    /**
     * Two photos picked from the gallery into her empty slots upload, and each slot shows its photo, loaded from the media
     * host by the file id the upload gave: a picture of the slot's size in the photo's colour. The reopened editor shows them
     * again.
     */
    @Test
    fun twoPhotosFromTheGalleryShowInTheirSlotsAndAgainInTheReopenedEditor() {
        namedSignIn("5519407", "Ada", "photos" to listOf("photo-5519407"))
        com.facebook.appevents.cloudbridge.d_2.E("show_drag_pic_guider", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<com.sylabex.ofo.navigtion.tab.NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
        awaitCalls()
        var (screen, page) = openProfile(main)
        val colors = listOf(0xFFC06040.toInt(), 0xFF40A060.toInt())
        for ((i, color) in colors.withIndex()) {
            com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
            page.binding.photoRv.findViewHolderForAdapterPosition(i + 1)!!.itemView.performClick()
            assertEquals(PictureSelectorSupporterActivity::class.java.name, awaitApp { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.component!!.className)
            val photo = picture("slot-$i.jpg", 600, 800, false, color).path!!
            SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = photo; cutPath = photo }))
            // The app has the server's answer (her photos with the new one) before she picks the next.
            awaitApp { LoginModel.currentUser.photos.takeIf { it.size == i + 2 } }
            awaitCalls()
        }
        assertEquals(3, runBlocking { users.getUserInfo(LoginModel.currentUser.user_id).data!! }.photos.size)
        /** Each of her two photos' slots shows a picture of its size in the photo's colour (within the decoder's rounding). */
        fun slotsShowThePhotos(page: ProfileEditFragment) {
            for ((i, color) in colors.withIndex()) {
                val image = awaitApp {
                    page.binding.photoRv.findViewHolderForAdapterPosition(i + 1)?.itemView?.findViewById<android.widget.ImageView>(R.id.image)
                        ?.takeIf { it.drawable is android.graphics.drawable.BitmapDrawable }
                }
                val picture = (image.drawable as android.graphics.drawable.BitmapDrawable).bitmap
                assertEquals(listOf(image.width, image.height), listOf(picture.width, picture.height))
                val shown = picture.getPixel(picture.width / 2, picture.height / 2)
                assertTrue(Integer.toHexString(shown), listOf(16, 8, 0).all { Math.abs((shown shr it and 0xFF) - (color shr it and 0xFF)) <= 12 })
            }
        }
        awaitCalls()
        slotsShowThePhotos(page)
        screenshot(screen.window.decorView, "profile-two-photos")
        screen.finish()
        shadowOf(Looper.getMainLooper()).idle()
        page = openProfile(main).second
        slotsShowThePhotos(page)
    }

    /** The editor's orientation row opens the choices the server offers a girl, hers ticked, and whether she shows it. */
    @Test
    fun theProfileEditorsOrientationRowOpensTheServersChoices() {
        namedSignIn("5519403", "Una", "gender" to "girl", "prefer_meet" to "girl", "show_aptitude" to true,
            "aptitudes" to listOf(mapOf("tag" to "straight_girl", "translation" to "Straight", "for_gender" to "girl")))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<com.sylabex.ofo.navigtion.tab.NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
        awaitCalls()
        val (screen, page) = openProfile(main)
        screenshot(screen.window.decorView, "profile-about-rows")
        page.binding.aboutContent.getChildAt(5).performClick()
        val choices = awaitApp { page.childFragmentManager.fragments.filterIsInstance<SexualOrientationDialogFragment2>().lastOrNull()?.takeIf { it.isResumed } }
        awaitCalls()
        screenshot(choices.dialog!!.window!!.decorView, "profile-orientation")
        val offered = choices.adapter.data.map { it as com.sylabex.ofo.business.login.entity.RelationshipGoal }
        assertEquals(listOf("Straight", "Lesbian", "Asexual"), offered.take(3).map { it.translation })
        assertTrue(offered[0].selected)
        assertTrue((choices.binding.chartView as io.rong.imkit.widget.switchbutton.SwitchButton).isChecked)

        // She picks Lesbian: confirm turns on; back on Straight it is off again; Lesbian, her switch off, and confirm.
        val rows = choices.binding.iconView as RecyclerView
        fun tap(position: Int) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.item_relationship_goal).performClick()
        }
        val confirm = choices.binding.titleView
        // The sheet is titled as the editor's row; its confirm is a button of a size that says so.
        val app = RuntimeEnvironment.getApplication()
        assertEquals(listOf(app.getString(2131888753), app.getString(R.string.confirm)), listOf(choices.binding.countView, confirm).map { (it as TextView).text.toString() })
        assertTrue(confirm.isShown && confirm.width > 0 && confirm.height > 0)
        assertTrue(!confirm.isEnabled)
        tap(1)
        assertTrue(confirm.isEnabled && offered[1].selected && !offered[0].selected)
        tap(0)
        assertTrue(!confirm.isEnabled)
        tap(1)
        (choices.binding.chartView as io.rong.imkit.widget.switchbutton.SwitchButton).performClick()
        confirm.performClick()
        awaitApp { choices.takeIf { !it.isAdded } }
        assertEquals(listOf("lesbian"), LoginModel.currentUser.aptitudes!!.map { it.tag })
        // Reopened, the server's choices show Lesbian ticked and her orientation hidden.
        page.binding.aboutContent.getChildAt(5).performClick()
        val again = awaitApp { page.childFragmentManager.fragments.filterIsInstance<SexualOrientationDialogFragment2>().lastOrNull()?.takeIf { it !== choices && it.isResumed } }
        awaitCalls()
        assertEquals(listOf(false, true), again.adapter.data.take(2).map { (it as com.sylabex.ofo.business.login.entity.RelationshipGoal).selected })
        assertTrue(!(again.binding.chartView as io.rong.imkit.widget.switchbutton.SwitchButton).isChecked)
        // The editor's Instagram row opens the sheet that edits that account.
        page.binding.socialContent.getChildAt(3).performClick()
        assertEquals("instagram_account", awaitApp { page.childFragmentManager.fragments.filterIsInstance<EditSocialFragment>().lastOrNull()?.takeIf { it.isResumed } }.requireArguments().getString("type"))
    }

    /** A user with no orientation yet saves from the editor's sheet her switch alone, then her first orientation. */
    @Test
    fun aFirstOrientationIsSavedFromTheEditorsSheet() {
        val (_, page) = openEditor("5519431", "Ola", "gender" to "girl", "prefer_meet" to "girl")
        fun open(before: SexualOrientationDialogFragment2?): SexualOrientationDialogFragment2 {
            page.binding.aboutContent.getChildAt(5).performClick()
            val sheet = awaitApp { page.childFragmentManager.fragments.filterIsInstance<SexualOrientationDialogFragment2>().lastOrNull()?.takeIf { it !== before && it.isResumed } }
            awaitCalls()
            return sheet
        }
        fun saved() = runBlocking { users.getUserInfo(LoginModel.currentUser.user_id).data!! }
        val first = open(null)
        val shown = first.binding.chartView as io.rong.imkit.widget.switchbutton.SwitchButton
        assertTrue(!first.binding.titleView.isEnabled && !shown.isChecked)
        shown.performClick()
        assertTrue(first.binding.titleView.isEnabled)
        first.binding.titleView.performClick()
        awaitApp { first.takeIf { !it.isAdded } }
        assertTrue(saved().show_aptitude)

        val second = open(first)
        assertTrue(!second.binding.titleView.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        (second.binding.iconView as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_relationship_goal).performClick()
        assertTrue(second.binding.titleView.isEnabled)
        second.binding.titleView.performClick()
        awaitApp { second.takeIf { !it.isAdded } }
        assertEquals(listOf("lesbian"), saved().aptitudes!!.map { it.tag })
    }

    /**
     * The editor's sheets as the server sets them. Her name row opens the name sheet: one letter leaves Save off, a new
     * name is kept by the server and shown in the row. With the photo choice on (upload_pic_type 2) a photo's change
     * offers the camera, the gallery and Facebook, and the gallery's row opens the gallery. With the older orientation
     * sheet (sexual_orientation_v2 off) she picks two orientations, a third is refused at the server's limit, and Save
     * keeps the two.
     */
    @Test
    fun theEditorsNamePhotoSourceAndOrientationSheets() {
        val settings = BackendStandIn.get().settings()
        val asr = settings.let { if (!it.has("asr")) it.add("asr", com.google.gson.JsonObject()); it.getAsJsonObject("asr") }
        asr.addProperty("upload_pic_type", 2)
        asr.addProperty("sexual_orientation_v2", false)
        settings.addProperty("max_aptitude", 2)
        try {
            val (screen, page) = openEditor("5519410", "Ria", "gender" to "girl", "photos" to listOf("photo-5519410"))
            val app = RuntimeEnvironment.getApplication()

            page.binding.aboutContent.getChildAt(0).performClick()
            val names = awaitApp { page.childFragmentManager.fragments.filterIsInstance<EditNameFragment>().lastOrNull()?.takeIf { it.isResumed } }
            val field = names.binding.listView as android.widget.EditText
            val saveName = names.binding.labelView as TextView
            screenshot(names.dialog!!.window!!.decorView, "profile-name-sheet")
            assertEquals("Ria", field.text.toString())
            assertTrue(field.isShown && saveName.isShown && saveName.width > 0 && saveName.text.isNotEmpty())
            field.setText("R")
            assertTrue(!saveName.isEnabled)
            field.setText("Ria Lee")
            assertTrue(saveName.isEnabled)
            saveName.performClick()
            awaitApp { names.takeIf { !it.isAdded } }
            awaitCalls()
            assertEquals("Ria Lee", runBlocking { users.getUserInfo(LoginModel.currentUser.user_id).data!! }.nickname)
            assertEquals("Ria Lee", page.binding.aboutContent.getChildAt(0).findViewById<TextView>(R.id.content).text.toString())

            page.binding.photoRv.getChildAt(0).performClick()
            val photo = awaitApp { screen.supportFragmentManager.fragments.filterIsInstance<ModifyPhotoBottomSheetDialog>().lastOrNull()?.takeIf { it.isResumed } }
            photo.binding.titleView.performClick()
            val sources = awaitApp { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.components.PicturePickerDialogFragment>().lastOrNull()?.takeIf { it.isResumed } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            screenshot(sources.dialog!!.window!!.decorView, "profile-photo-sources")
            val rows = listOf(R.id.list_view, R.id.count_view, R.id.label_view).map { sources.requireView().findViewById<TextView>(it) }
            assertTrue(rows.all { it.isShown && it.width > 0 && it.height > 0 && it.text.isNotEmpty() })
            com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
            shadowOf(app).clearNextStartedActivities()
            rows[1].performClick()
            assertEquals(PictureSelectorSupporterActivity::class.java.name, awaitApp { shadowOf(app).nextStartedActivity }.component!!.className)
            awaitApp { sources.takeIf { !it.isAdded } }

            page.binding.aboutContent.getChildAt(5).performClick()
            val choices = awaitApp { page.childFragmentManager.fragments.filterIsInstance<SexualOrientationDialogFragment>().lastOrNull()?.takeIf { it.isResumed } }
            awaitCalls()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            screenshot(choices.dialog!!.window!!.decorView, "profile-orientation-older")
            val list = choices.binding.avatarView as RecyclerView
            val save = choices.binding.titleView as TextView
            assertTrue(list.childCount >= 3 && save.isShown && save.width > 0 && save.text.isNotEmpty() && !save.isEnabled)
            fun tap(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.goal_root).performClick()
            tap(0)
            tap(1)
            assertTrue(save.isEnabled)
            tap(2)
            assertEquals(app.getString(R.string.wth_max_limit_info), (org.robolectric.shadows.ShadowToast.getLatestToast().view as TextView).text.toString())
            assertEquals(2, choices.selectedGoals.size)
            val picked = choices.selectedGoals.map { it.tag }
            save.performClick()
            awaitApp { choices.takeIf { !it.isAdded } }
            assertEquals(picked, LoginModel.currentUser.aptitudes!!.map { it.tag })
        } finally {
            asr.remove("upload_pic_type")
            asr.remove("sexual_orientation_v2")
            settings.remove("max_aptitude")
            ConfigValues.cache.remove("upload_pic_type")
            ConfigValues.cache.remove("sexual_orientation_v2")
            AppConfigManager.fetchAppConfig()
            awaitCalls()
        }
    }

    /** Signs [phone] in as [name] with [more], then her home tab's avatar opens the profile editor. */
    private fun openEditor(phone: String, name: String, vararg more: Pair<String, Any>): Pair<ProfileActivity, ProfileEditFragment> {
        namedSignIn(phone, name, *more)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<com.sylabex.ofo.navigtion.tab.NaviTabView>(R.id.navi_tab_view).findTabByTag("home")!!.performClick()
        awaitCalls()
        return openProfile(main)
    }

    /**
     * With the server's zodiac and location editing on, the editor's zodiac row opens the twelve signs, her pick is kept
     * by the server and ticked on reopening; the location row's switch (show the city) is kept off and shows off again.
     */
    @Test
    fun theZodiacAndLocationSheetsKeepHerChoice() {
        val settings = BackendStandIn.get().settings()
        settings.addProperty("enable_zodiac_edit", true)
        settings.addProperty("enable_location_edit", true)
        AppConfigManager.fetchAppConfig()
        awaitCalls()
        try {
            val (_, page) = openEditor("5519406", "Zoe", "zodiac_index" to 3, "ip_country" to "Philippines", "ip_city" to "Cebu")
            fun zodiacSheet(): EditZodiacFragment {
                page.binding.aboutContent.getChildAt(2).performClick()
                return awaitApp { page.childFragmentManager.fragments.filterIsInstance<EditZodiacFragment>().lastOrNull()?.takeIf { it.isResumed } }
            }
            fun cells(sheet: EditZodiacFragment) = sheet.requireView().findViewById<android.widget.GridLayout>(R.id.grid_attributes)
            val zodiac = zodiacSheet()
            screenshot(zodiac.dialog!!.window!!.decorView, "profile-zodiac")
            assertEquals(12, cells(zodiac).childCount)
            assertTrue(cells(zodiac).getChildAt(3).findViewById<View>(R.id.civ_avatar).isSelected)
            cells(zodiac).getChildAt(7).findViewById<View>(R.id.civ_avatar).performClick()
            awaitApp { zodiac.takeIf { !it.isAdded } }
            assertEquals(7, runBlocking { users.getUserInfo(LoginModel.currentUser.user_id).data!! }.zodiac_index)
            val reopened = zodiacSheet()
            assertEquals(listOf(7), (0 until 12).filter { cells(reopened).getChildAt(it).findViewById<View>(R.id.civ_avatar).isSelected })
            reopened.dismiss()

            fun locationSheet(): LocationConfigBottomSheetDialog {
                page.binding.aboutContent.getChildAt(3).performClick()
                return awaitApp { page.childFragmentManager.fragments.filterIsInstance<LocationConfigBottomSheetDialog>().lastOrNull()?.takeIf { it.isResumed } }
            }
            val location = locationSheet()
            screenshot(location.dialog!!.window!!.decorView, "profile-location")
            assertTrue(location.binding.trumpetView.isChecked)
            location.binding.trumpetView.performClick()
            awaitCalls()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(!location.binding.trumpetView.isChecked && location.binding.trumpetView.isEnabled)
            assertEquals(true, runBlocking { users.getUserInfo(LoginModel.currentUser.user_id).data!! }.only_country)
            location.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(!locationSheet().binding.trumpetView.isChecked)
        } finally {
            settings.remove("enable_zodiac_edit")
            settings.remove("enable_location_edit")
            AppConfigManager.fetchAppConfig()
            awaitCalls()
        }
    }

    /** The editor's look-for row opens its sheet under its heading; the goal she picks is kept and shown on the row. */
    @Test
    fun theLookForSheetKeepsTheGoalSheTaps() {
        val (_, page) = openEditor("5519407", "Liv")
        page.binding.relationshipGoalContent.getChildAt(0).performClick()
        val sheet = awaitApp { page.childFragmentManager.fragments.filterIsInstance<EditLookForBottomSheetDialogFragment>().lastOrNull()?.takeIf { it.isResumed } }
        awaitCalls()
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(sheet.dialog!!.window!!.decorView, "profile-look-for")
        val root = sheet.requireView()
        assertTrue(listOf(R.id.id_0e1a, R.id.id_0ed6).all { root.findViewById<TextView>(it).let { line -> line.isShown && line.text.isNotEmpty() } })
        val goals = root.findViewById<RecyclerView>(R.id.id_0d13)
        assertEquals(2, goals.adapter!!.itemCount)
        goals.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitApp { sheet.takeIf { !it.isAdded } }
        awaitCalls()
        assertEquals("friends", runBlocking { users.getUserInfo(LoginModel.currentUser.user_id).data!! }.relationship_goal?.tag)
    }

    /** The editor's preview tab: "View profile" opens her profile as others see it, on her photo. */
    @Test
    fun viewProfileOnThePreviewTabOpensHerProfile() {
        val (screen, _) = openEditor("5519408", "Mae", "photos" to listOf("photo-5519408a", "photo-5519408b"))
        screen.binding.frameView.getTabAt(1)!!.view.performClick()
        // The tab slides the pager over frames whose times Robolectric moves on unevenly, so the slide may stop short of
        // the page: the pager is put on the page the tab asked for.
        screen.binding.badgeView.setCurrentItem(screen.binding.frameView.selectedTabPosition, false)
        val preview = awaitApp { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.profile.fragment.ProfilePreviewFragment>().firstOrNull()?.takeIf { it.isResumed } }
        awaitCalls()
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(screen.window.decorView, "profile-preview")
        preview.binding.actionView.performClick()
        val profile = awaitApp { screen.supportFragmentManager.fragments.filterIsInstance<com.sylabex.ofo.business.user.UserInformationDialogFragment>().firstOrNull()?.takeIf { it.isResumed } }
        awaitCalls()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screenshot(profile.dialog!!.window!!.decorView, "profile-viewed")
        assertEquals("Mae, ${LoginModel.currentUser.age}", profile.binding.nameText.text.toString())
    }

    private fun screenshot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun theUnlimitedLikesPassCountsDownToItsDeadlineThenShowsItHasEnded() {
        // The server's config: likes cost no diamonds, and a pass gives unlimited likes until its deadline.
        ConfigValues.cache["consume_diamonds"] = false
        ConfigValues.cache["infinity_follow"] = true
        LoginModel.currentUser.deadline = TimeUtils.currentSeconds() + 90
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val page = await { screen.supportFragmentManager.fragments.filterIsInstance<ProfileEditFragment>().firstOrNull()?.takeIf { it.isResumed } }
        page.refreshUnlimitRightSwipe()
        val left = page.binding.unlimitRightSwipeLeftTime
        val app = RuntimeEnvironment.getApplication()
        assertTrue(left.isShown)
        assertEquals(app.getString(2131888898, DateUtils.formatDuration(app, 90)), left.text.toString())
        // Then it ticks down, a second a tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue((80L..89L).any { left.text.toString() == app.getString(R.string.mine_rename_tips, DateUtils.formatClock(it)) })

        LoginModel.currentUser.deadline = TimeUtils.currentSeconds() - 1
        page.refreshUnlimitRightSwipe()
        assertEquals(app.getString(2131888967), left.text.toString())
    }
}
