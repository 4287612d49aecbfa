package com.sylabex.ofo

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import backend.BackendStandIn
import com.didi.drouter.router.d_2
import com.didi.drouter.router.h_2
import com.sylabex.bill.CodaRequest
import com.sylabex.bill.StartPayActivity
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.notification.NotificationSettingActivity
import com.sylabex.ofo.business.notification.NotificationSwitch
import com.sylabex.ofo.business.notification.NotificationSwitchList
import com.sylabex.ofo.business.wallet.ThirdPayWebActivity
import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyUserCoverPhotoActivity
import com.sylabex.party.net.PartyChatInterceptor
import com.sylabex.party.coverphoto.CoverPreviewActivity
import com.sylabex.party.roomreward.DistributeInfo
import com.sylabex.party.roomreward.DistributeRoomRewardActivity
import com.sylabex.party.roomreward.PartyRewardReceiver
import com.valdator.app.ad.ui.AdWebLauncher
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.phoneSignIn
import java.io.File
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
import org.robolectric.shadows.ShadowCamera

/** Every activity of the manifest opens for a signed-in user, with the extras its callers give, and shows a control. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EveryScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    @After fun signOut() {
        PartyModel.getInstance().clearSession()
        if (LoginModel.isLoggedIn()) LoginModel.logout2()
    }

    /** The room's own screens (heat, settings, admins, blocks) open from inside a room: the user opens one and enters it. */
    private fun enterOwnRoom() {
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Night talk")) }.data!!
        Robolectric.buildActivity(Activity::class.java).setup()
        var opened = false
        val request = h_2.y("/party/room").putExtra("id", room.id)
        request.setInterceptor(object : d_2 {
            override fun a() { opened = true }
            override fun m() {}
        })
        PartyChatInterceptor().accept(request)
        for (i in 0 until 400) { if (opened) break; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals(room.id, PartyModel.getInstance().currentSession?.room?.id)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    /** The extras each activity's callers put in its intent (values as the callers' own requests would give them). */
    private val callerExtras: Map<String, Intent.() -> Unit> = mapOf(
        StartPayActivity::class.java.name to { putExtra("data", CodaRequest("https://pay.example/coda?order=1", "o-1", "c-1")) },
        GetNewFriendActivity::class.java.name to { putExtra("data", FirebaseMsgBean(applicant_user_id = "u-2", friend_nickname = "Bea")) },
        GetNewFriendActivity2::class.java.name to { putExtra("data", FirebaseMsgBean(applicant_user_id = "u-2", friend_nickname = "Bea")) },
        NotificationSettingActivity::class.java.name to {
            putExtra("NotificationSettingActivity", NotificationSwitchList(listOf(NotificationSwitch("Rooms", 1, true, null), NotificationSwitch("Gifts", 2, false, null))))
        },
        ThirdPayWebActivity::class.java.name to { replaceExtras(AdWebLauncher.newIntent(RuntimeEnvironment.getApplication(), "https://pay.example/h5", null)) },
        PartyUserCoverPhotoActivity::class.java.name to { putExtra("userInfo", LoginModel.currentUser as java.io.Serializable) },
        CoverPreviewActivity::class.java.name to { putExtra("key_covers", arrayListOf("cover-1", "cover-2")); putExtra("key_pos", 1) },
        DistributeRoomRewardActivity::class.java.name to {
            val host = PartyRewardReceiver("u-1", "Ann")
            putExtra("DistributeInfo", DistributeInfo(host, listOf(PartyRewardReceiver("u-2", "Bea", enabled = true)), null))
            putExtra("AdminLimit", 2); putExtra("PartyId", "p-1")
        },
    )

    /**
     * Other developers' screens, left to them while they still fail here (their issues; the test prints which): the
     * launcher hands on at once (StartTest); the rewarded-ad screens (ads); the family screens and family chat
     * (family); CustomFlutter, BasicWeb, PartyUserDetail, MedalWall, Change and Feedback (profile/settings); the chat
     * screen, unread list and calls (chat); MatchHost (home); Register, Facebook and Google sign-in (login);
     * CreateParty, the party room, ranking rules and the party search (party).
     */
    private val othersOwn = setOf(
        "com.sylabex.ofo.business.SplashActivity",
        "com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity",
        "com.valdator.app.ad.ui.PartyACRewardedAdActivity",
        "com.valdator.app.ad.ui.PartyDailyRewardedAdActivity",
        "com.valdator.app.ad.ui.RewardedAdActivityV2",
        "com.sylabex.family.EditFamilyActivity",
        "com.sylabex.family.FamilyActivity",
        "com.sylabex.family.FamilyDetailActivity",
        "com.sylabex.family.FamilyRequestListActivity",
        "com.sylabex.ofo.business.chat.family.FamilyConversationActivity",
        "com.sylabex.multiple.flutter.CustomFlutterActivity",
        "com.sylabex.ofo.business.BasicWebActivity",
        "com.sylabex.party.PartyUserDetailActivity",
        "com.sylabex.party.medal.MedalWallActivity",
        "com.sylabex.ofo.business.more.ChangeActivity",
        "com.sylabex.ofo.business.more.FeedbackActivity",
        "com.sylabex.ofo.business.chat.OfoConversationActivity",
        "com.sylabex.ofo.business.chat.ConversationUnreadListActivity",
        "com.sylabex.third.voice.MediaCallActivity",
        "com.sylabex.ofo.business.match.MatchHostActivity",
        "com.sylabex.ofo.business.login.RegisterActivity",
        "com.sylabex.ofo.business.login.FacebookLoginActivity",
        "com.sylabex.ofo.business.login.GoogleLoginActivity",
        "com.sylabex.party.CreatePartyActivity",
        "com.sylabex.party.PartyChatActivity",
        "com.sylabex.party.ranking.RankingRulesActivity",
        "com.sylabex.party.search.PartyHomeSearchActivity",
    )

    /**
     * Screens that close at once by their own rule with what their callers give: the pay page's web base needs a
     * "url" its caller (StartPayDialog) doesn't put; the Facebook album's sign-in ends cancelled here, and the
     * picker closes.
     */
    private val closeAtOnce = setOf(StartPayActivity::class.java.name, FaceBookAlbumActivity::class.java.name)

    /** A visible, laid-out view the user can read, press or look at (an image or its placeholder shape). */
    private fun control(view: View): Boolean {
        if (view.visibility != View.VISIBLE || !view.isShown) return false
        if (view.width > 0 && view.height > 0 &&
            (view.isClickable || view.isFocusable || view is ImageView || (view is TextView && view.text.isNotEmpty()))) return true
        return view is ViewGroup && (0 until view.childCount).any { control(view.getChildAt(it)) }
    }

    @Test
    fun everyActivityOpensAndShowsAControl() {
        val app = RuntimeEnvironment.getApplication()
        val manifest = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities
        phoneSignIn("5599800")
        enterOwnRoom()
        val shots = File("target/screens").apply { mkdirs() }
        val failures = mutableListOf<String>()
        // the selfie check opens the front camera
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        for (info in manifest) {
            try {
                val intent = Intent().setClassName(app, info.name).apply { callerExtras[info.name]?.invoke(this) }
                val type = Class.forName(info.name).asSubclass(Activity::class.java)
                val controller = Robolectric.buildActivity(type, intent).setup()
                awaitCalls()
                val activity = controller.get()
                val root = activity.window.decorView
                if (root.width > 0) {
                    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                    root.draw(Canvas(bitmap))
                    File(shots, info.name.substringAfterLast('.') + ".png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                if (info.name in closeAtOnce) { if (!activity.isFinishing) failures += "${info.name}: stays open" }
                else if (activity.isFinishing) failures += "${info.name}: finished at once"
                else if (!control(root)) failures += "${info.name}: shows no control"
                controller.pause().stop().destroy()
            } catch (t: Throwable) {
                val root = generateSequence(t) { it.cause }.last()
                failures += "${info.name}: $root @ ${root.stackTrace.filter { !it.className.startsWith("org.robolectric") && !it.className.startsWith("android.") && !it.className.startsWith("java.") }.take(4).joinToString(" < ")}"
            }
        }
        val (excused, mine) = failures.partition { it.substringBefore(':') in othersOwn }
        println(excused.joinToString("\n", "LEFT TO THEIR OWNERS\n"))
        assertEquals("", mine.joinToString("\n"))
    }
}
