package com.sylabex.party.avatar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.firebase.messaging.RemoteMessage
import com.sylabex.bill.PaymentDialog
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.components.TakePicDialog
import com.sylabex.ofo.business.push.OfoFirebaseService
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.closeCheckIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.dialog.home.ChangeAvatarDialog
import com.yalantis.ucrop.UCropActivity
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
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

/** AI avatars made from the user's own photos, with their history; cover photos; the Facebook album. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AvatarAndCoverTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /** What the server asks for one AI avatar. */
    private val AvatarPrice = 50
    private val backend get() = BackendStandIn.get()

    @After fun end() {
        awaitCalls()
        backend.settings().remove("enable_google_photo_picker")
        AppConfigManager.fetchAppConfig()
        awaitCalls()
        endTest()
    }

    private fun shot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/avatar-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A photo the run makes, as the phone's gallery holds it. */
    private fun photo(name: String, color: Int): Uri {
        val file = File(app.cacheDir, "$name.jpg")
        file.outputStream().use { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** The system photo picker the screen asked for hands [picture] back, then its crop screen returns the cropped copy. */
    private fun pick(screen: Activity, picture: Uri) {
        val asked = await { shadowOf(screen).nextStartedActivityForResult }
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(picture))
        val cropAsked = await { shadowOf(screen).nextStartedActivityForResult }
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropAsked.intent).setup().get()
        await { crop.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(screen).receiveResult(cropAsked.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }

    private inline fun <reified D : androidx.fragment.app.DialogFragment> shown(host: FragmentActivity): D =
        await { host.supportFragmentManager.fragments.filterIsInstance<D>().lastOrNull()?.takeIf { it.isResumed } }

    /** The upload page (opened at [intent]) takes a photo from the gallery and starts an avatar; the factory it opens. */
    private fun generate(upload: AvatarUploadPhotoActivity, picture: Uri): AvatarFactoryActivity {
        shadowOf(app).clearNextStartedActivities()
        shown<TakePicDialog>(upload).view!!.findViewById<View>(R.id.id_0b0c).performClick()
        pick(upload, picture)
        val factory = Robolectric.buildActivity(AvatarFactoryActivity::class.java,
            await { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AvatarFactoryActivity::class.java.name } }).setup().get()
        awaitCalls()
        assertTrue(factory.binding.rcrpProgress.isShown)
        return factory
    }

    /** The server finishes the avatar being made and its push reaches the phone. */
    private fun finished(userId: String) {
        Robolectric.buildService(OfoFirebaseService::class.java).create().get().onMessageReceived(RemoteMessage(backend.finishAvatar(userId), null))
        awaitCalls()
    }

    /** A signed-in user (with [coins]) on the main screen's mine tab opens her profile editor. */
    private fun editor(phone: String, name: String, coins: Long = 0): PartyProfileEditActivity {
        val me = namedSignIn(phone, name)
        if (coins > 0) backend.credit(me.user_id, coins)
        backend.settings().addProperty("enable_google_photo_picker", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        closeCheckIn(main)
        AppConfigManager.fetchAppConfig()
        await { AppConfigManager.getAppConfig().enable_google_photo_picker.takeIf { it } }
        main.findViewById<NaviTabView>(R.id.navi_tab_view).findTabByTag("mine")!!.performClick()
        awaitCalls()
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<View>(R.id.tv_nickname).performClick()
        val editor = Robolectric.buildActivity(PartyProfileEditActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitCalls()
        return editor
    }

    /** The editor's avatar, its AI row: the AI avatar's upload page. */
    private fun uploadPage(editor: PartyProfileEditActivity): AvatarUploadPhotoActivity {
        editor.binding.avatar.performClick()
        shadowOf(app).clearNextStartedActivities()
        val sheet = shown<ChangeAvatarDialog>(editor)
        val ai = sheet.view!!.findViewById<View>(R.id.clAi)
        shot(sheet.requireDialog().window!!.decorView, "change-avatar")
        fun at(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        assertTrue(ai.isShown && ai.height > 0 && !android.graphics.Rect.intersects(at(ai), at(sheet.view!!.findViewById(R.id.frame))))
        ai.performClick()
        val upload = Robolectric.buildActivity(AvatarUploadPhotoActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        awaitCalls()
        return upload
    }

    /**
     * From the mine tab: the profile editor's avatar, its AI row, the upload page; two photos made into two avatars (the
     * second from the first one's "try again"), the first seen full size; a third refused for too few coins with the
     * app's recharge offer; the history lists the two.
     */
    @Test
    fun aUserMakesTwoAiAvatarsFromHerPhotosAndSeesThemInHerHistory() {
        val editor = editor("5587100", "Ann", coins = 2L * AvatarPrice)
        val me = com.sylabex.ofo.business.login.LoginModel.currentUser
        val upload = uploadPage(editor)
        assertTrue(upload.binding.flUpload.isShown)
        shot(upload.window.decorView, "upload")

        upload.binding.flUpload.performClick()
        val first = generate(upload, photo("me1", Color.rgb(200, 160, 140)))
        shot(first.window.decorView, "making")
        finished(me.user_id)
        assertTrue(first.binding.tvBigAvatarHintAction.isShown)
        shot(first.window.decorView, "made")
        // The made avatar, full size.
        shadowOf(app).clearNextStartedActivities()
        first.binding.ivBigAvatar.performClick()
        val preview = Robolectric.buildActivity(PreviewImageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(preview.binding.photoView.isShown)
        shot(preview.window.decorView, "preview")
        preview.finish()

        // Try again: the upload page opens with the picture sources at once.
        shadowOf(app).clearNextStartedActivities()
        first.binding.tvBigAvatarHintAction.performClick()
        val again = Robolectric.buildActivity(AvatarUploadPhotoActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        awaitCalls()
        val second = generate(again, photo("me2", Color.rgb(120, 90, 80)))
        finished(me.user_id)

        // The coins are spent: a third try is refused with the app's recharge offer.
        shadowOf(app).clearNextStartedActivities()
        second.binding.tvBigAvatarHintAction.performClick()
        val third = Robolectric.buildActivity(AvatarUploadPhotoActivity::class.java, await { shadowOf(app).nextStartedActivity }).setup().get()
        awaitCalls()
        assertEquals(third.getString(R.string.recharge_not_enough_tip), (ShadowToast.getLatestToast().view as TextView).text.toString())
        shown<PaymentDialog>(third).dismiss()

        // The history lists both avatars, the newest first.
        shadowOf(app).clearNextStartedActivities()
        third.binding.flHistory.performClick()
        val history = Robolectric.buildActivity(AvatarHistoryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = history.binding.listView.recyclerView
        await { (list.adapter as BaseQuickAdapter<*, *>).data.size.takeIf { it == 2 } }
        await { list.childCount.takeIf { it == 2 } }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        shot(history.window.decorView, "history")
    }

    /**
     * The picture sources' Facebook photos, where the server offers them: with no Facebook sign-in on the phone the
     * album asks Facebook to sign in, which fails, and the album closes back to the sources.
     */
    @Test
    fun theFacebookAlbumWithNoFacebookSignInClosesBackToThePictureSources() {
        backend.settings().getAsJsonObject("asr").addProperty("upload_pic_type", 2)
        try {
            val upload = uploadPage(editor("5587120", "Cora", coins = AvatarPrice.toLong()))
            upload.binding.flUpload.performClick()
            val sources = shown<TakePicDialog>(upload)
            val facebook = sources.view!!.findViewById<View>(R.id.id_0435)
            assertTrue(facebook.isShown)
            shot(sources.dialog!!.window!!.decorView, "sources")
            shadowOf(app).clearNextStartedActivities()
            facebook.performClick()
            val album = Robolectric.buildActivity(com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity::class.java,
                shadowOf(app).nextStartedActivity).setup().get()
            assertTrue(album.isFinishing)
            assertTrue(sources.isResumed)
        } finally {
            backend.settings().getAsJsonObject("asr").remove("upload_pic_type")
            com.sylabex.config.ConfigValues.cache.remove("upload_pic_type")
        }
    }

    /**
     * The profile editor's cover photos: two added from the gallery, one of them deleted; the last one left can't be.
     */
    @Test
    fun aUserAddsTwoCoverPhotosAndDeletesOne() {
        val editor = editor("5587130", "Dee")
        val covers = editor.binding.covers
        fun tiles() = (0 until covers.childCount).map { covers.getChildAt(it) }
        fun coverTiles() = tiles().filter { it.findViewById<View>(R.id.cover).isShown }
        for ((i, color) in listOf(Color.rgb(90, 140, 200), Color.rgb(200, 200, 90)).withIndex()) {
            tiles().single { it.findViewById<View>(R.id.addCoverView).isShown }.performClick()
            pick(editor, photo("cover$i", color))
            await { coverTiles().size.takeIf { it == i + 1 } }
        }
        shot(editor.window.decorView, "covers")
        val kept = com.sylabex.ofo.business.login.LoginModel.currentUser.coverPhotoList!![1]
        coverTiles()[0].findViewById<View>(R.id.deleteCoverView).performClick()
        await { coverTiles().size.takeIf { it == 1 } }
        assertEquals(listOf(kept), com.sylabex.ofo.business.login.LoginModel.currentUser.coverPhotoList)
        // The last cover has no delete.
        assertTrue(!coverTiles()[0].findViewById<View>(R.id.deleteCoverView).isShown)
    }

    /** Two AI avatars she made (through the server's calls, each finished by the operator), each bought for a week. */
    private fun boughtAvatars(userId: String): List<String> = kotlinx.coroutines.runBlocking {
        val avatars = com.sylabex.ofo.network.RequestHelper.api.create(AvatarApiService::class.java)
        val files = com.sylabex.ofo.network.RequestHelper.api.create(com.sylabex.ofo.util.FileUploadApi::class.java)
        for (i in 0 until 2) {
            val bytes = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            val part = okhttp3.MultipartBody.Part.createFormData("image", "me$i.jpg", bytes.toRequestBody("image/jpeg".toMediaTypeOrNull()))
            avatars.uploadPhotoById(files.uploadImage(part)!!.data!!.fileid!!, 1)
            backend.finishAvatar(userId)
        }
        avatars.getMangaAvatarHistory(1, 20).data!!.reversed().map {
            assertTrue(avatars.buyMangaAvatar(mapOf("product_id" to it.product_id, "days" to 7)).data!!)
            it.fileid!!
        }
    }

    /**
     * The profile editor's avatar sheet lists the two AI avatars she bought, the first marked: she marks the second and
     * confirms, and wears it (the editor shows it); the sheet then marks the one she wears, whose confirm only closes
     * it; last she marks the first and wears that.
     */
    @Test
    fun aUserWearsOneThenTheOtherOfHerTwoAiAvatars() {
        val editor = editor("5587140", "Eve", coins = 2L * AvatarPrice + 2 * 100)
        val me = com.sylabex.ofo.business.login.LoginModel.currentUser
        val (first, second) = boughtAvatars(me.user_id)
        fun sheet(): ChangeAvatarDialog {
            // (The avatar takes one tap in 500 ms.)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            editor.binding.avatar.performClick()
            return shown<ChangeAvatarDialog>(editor)
        }
        fun tiles(sheet: ChangeAvatarDialog): List<View> {
            val grid = sheet.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.badge)
            awaitCalls()
            await { grid.takeIf { it.childCount == 2 } }
            return (0 until 2).map { grid.getChildAt(it) }
        }
        fun marked(sheet: ChangeAvatarDialog) = tiles(sheet).map { it.findViewById<View>(R.id.avatar_selected_status_view).isSelected }
        fun wearing() = kotlinx.coroutines.runBlocking {
            com.sylabex.ofo.network.RequestHelper.api.create(com.sylabex.ofo.business.login.OfoApiService::class.java).getUserInfo(me.user_id)
        }.data!!.virtual_user_info.avatar
        fun confirm(sheet: ChangeAvatarDialog) = sheet.view!!.findViewById<View>(R.id.tv_confirm)

        var sheet = sheet()
        assertEquals(listOf(true, false), marked(sheet))
        tiles(sheet)[1].performClick()
        assertEquals(listOf(false, true), marked(sheet))
        assertTrue(confirm(sheet).isShown)
        shot(sheet.requireDialog().window!!.decorView, "wear-sheet")
        confirm(sheet).performClick()
        await { sheet.takeIf { !it.isAdded } }
        assertEquals(second, wearing())
        assertEquals(second, editor.userInfo!!.avatar)
        shot(editor.window.decorView, "worn")

        // The one she wears is marked; its confirm only closes the sheet.
        sheet = sheet()
        assertEquals(listOf(false, true), marked(sheet))
        confirm(sheet).performClick()
        await { sheet.takeIf { !it.isAdded } }
        assertEquals(second, wearing())

        sheet = sheet()
        tiles(sheet)[0].performClick()
        assertEquals(listOf(true, false), marked(sheet))
        confirm(sheet).performClick()
        await { sheet.takeIf { !it.isAdded } }
        assertEquals(first, wearing())
        assertEquals(first, com.sylabex.ofo.business.login.LoginModel.currentUser.virtual_user_info.avatar)
    }
}
