package com.sylabex.party

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.closeCheckIn
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.party.dialog.MemberProfileDialog
import com.sylabex.party.dialog.PartyMenuDialog
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The steps the room test classes share: settling the main looper, finding a shown text, a screenshot, the room's
// tools menu, a seat's mini profile, entering a room from its card on the party tab and another phone listening to a
// room's channel.

internal fun settle() { repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }

internal fun findText(v: View, id: Int, text: String): View? = when {
    v.visibility != View.VISIBLE -> null
    v.id == id && v is TextView && v.text.toString() == text -> v
    v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), id, text) }
    else -> null
}

internal fun shoot(root: View, name: String) {
    val bitmap = android.graphics.Bitmap.createBitmap(Math.max(root.width, 1), Math.max(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)
    root.draw(android.graphics.Canvas(bitmap))
    java.io.File("target/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
}

/**
 * The display drawing [root] frame after frame, as a phone's screen does while a picture on it animates (an animated
 * picture moves on only as it is drawn), until [done] answers.
 */
internal fun <T> drawnUntil(root: View, done: () -> T?): T {
    val bitmap = android.graphics.Bitmap.createBitmap(Math.max(root.width, 1), Math.max(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)
    repeat(200) {
        root.draw(android.graphics.Canvas(bitmap))
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        done()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("not done while drawn")
}

/** The room's tools button, shown in the room's bottom bar, tapped: the tools menu. */
internal fun openTools(screen: PartyChatActivity): PartyMenuDialog {
    val tools = screen.binding.iconC
    assertTrue(tools.isShown && tools.width > 0 && (tools.parent as View).parent === screen.findViewById(com.sylabex.ofo.R.id.menuLayout))
    tools.performClick()
    settle()
    return screen.supportFragmentManager.fragments.filterIsInstance<PartyMenuDialog>().single()
}

internal fun tapTool(screen: PartyChatActivity, name: String) {
    val menu = openTools(screen)
    val list = menu.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(2131365632)
    val index = (list.adapter as com.sylabex.party.dialog.MenuItemAdapter).data.indexOfFirst { it.name == name }
    list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    settle()
}

internal fun enterFromPartyTab(roomName: String): PartyChatActivity {
    val application = RuntimeEnvironment.getApplication()
    shadowOf(application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    settle()
    main.findViewById<NaviTabView>(com.sylabex.ofo.R.id.navi_tab_view).findTabByTag("party")!!.performClick()
    settle()
    closeCheckIn(main)
    return enterFromCard(main.window.decorView, roomName)
}

/** The controller of the room screen enterFromCard last opened, to close it as its host does. */
internal var roomController: org.robolectric.android.controller.ActivityController<PartyChatActivity>? = null

/** The room's card in a room list under [root] tapped: the room's screen. */
internal fun enterFromCard(root: View, roomName: String): PartyChatActivity {
    var card: View = await { findText(root, com.sylabex.ofo.R.id.tv_name, roomName) }
    while ((card.parent as View) !is androidx.recyclerview.widget.RecyclerView) card = card.parent as View
    card.performClick()
    roomController = Robolectric.buildActivity(PartyChatActivity::class.java, await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }).setup()
    val screen = roomController!!.get()
    settle()
    assertEquals(roomName, screen.binding.roomName.text.toString())
    return screen
}

/** The mini profile a tap on a seat opened on [screen], once it shows its member (her info in, her name shown), as a user taps its controls. */
internal fun miniProfile(screen: PartyChatActivity): MemberProfileDialog = await {
    screen.supportFragmentManager.fragments.filterIsInstance<MemberProfileDialog>().lastOrNull()?.takeIf { it.isResumed && it.userInfo != null && it.binding.scoreText.text.isNotBlank() }
}

/** Another phone of this user in the room's channel: what the server tells the room goes to [heard], unzipped. */
internal fun listen(roomId: String, uid: String, heard: MutableList<String>) {
    val client = io.agora.rtm.RtmClient.createInstance(RuntimeEnvironment.getApplication(), "app", null)
    client.login("", uid, null)
    client.createChannel(roomId, object : io.agora.rtm.RtmChannelListener {
        override fun onMessageReceived(message: io.agora.rtm.RtmMessage, from: io.agora.rtm.RtmChannelMember) {
            runCatching { app.util.ToastAndJsonUtils.gunzip(android.util.Base64.decode(message.text, android.util.Base64.URL_SAFE)) }.getOrNull()?.let { heard.add(it) }
        }
        override fun onMemberCountUpdated(count: Int) {}
        override fun onAttributesUpdated(attributes: MutableList<io.agora.rtm.RtmChannelAttribute>) {}
        override fun onMemberJoined(member: io.agora.rtm.RtmChannelMember) {}
        override fun onMemberLeft(member: io.agora.rtm.RtmChannelMember) {}
        override fun onBannedByServer() {}
    }).join(io.agora.rtm.JoinChannelOptions(), null)
}
