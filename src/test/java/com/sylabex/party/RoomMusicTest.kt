package com.sylabex.party

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.host.MusicPlayerDialog
import app.host.MusicTabsDialog
import backend.BackendStandIn
import com.google.android.material.tabs.TabLayout
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.awaitCalls
import com.sylabex.ofo.host.closeCheckIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.RequestPermissionDialog
import com.sylabex.party.music.LocalMusicFragment
import com.sylabex.party.music.PartyPlayListFragment
import java.io.File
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
/** Music in a room: the host's songs from her phone into the room's play list, played, paused and skipped. */
class RoomMusicTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val application get() = RuntimeEnvironment.getApplication()

    @After fun signOut() {
        awaitCalls()
        PartyModel.getInstance().clearSession()
        endTest()
    }

    /** The phone's media store as the system's media provider answers it: audio files the run makes, with their tags. */
    class PhoneMedia(val songs: List<Array<Any?>>) : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val columns = projection ?: COLUMNS
            val rows = songs.filter { song ->
                (uri.lastPathSegment == "media" || uri.lastPathSegment == song[0].toString()) && when {
                    selection == null -> true
                    selection.startsWith(MediaStore.Audio.Media.DATA + "='") -> selection == MediaStore.Audio.Media.DATA + "='" + song[1] + "'"
                    selection.startsWith(MediaStore.Audio.Media.IS_MUSIC) -> song[6] != 0
                    else -> false
                }
            }
            return MatrixCursor(columns).apply { for (song in rows) addRow(columns.map { song[COLUMNS.indexOf(it)] }) }
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(songs.first { it[0].toString() == uri.lastPathSegment }[1] as String), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            val COLUMNS = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.IS_MUSIC, MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DISPLAY_NAME)
        }
    }

    /** An audio file of [size] bytes in the phone's music folder, and its media store row. */
    private fun song(id: Int, title: String, artist: String?, size: Int, isMusic: Int = 1, head: String = "RIFF"): Array<Any?> {
        val file = File(application.getExternalFilesDir(android.os.Environment.DIRECTORY_MUSIC), "$title.wav")
        file.parentFile!!.mkdirs()
        file.writeBytes(head.toByteArray() + ByteArray(size - head.length))
        return arrayOf<Any?>(id, file.path, title, artist, 1, 180000L, isMusic, size.toLong(), file.name)
    }

    private fun toast() = (ShadowToast.getLatestToast().view as TextView).text.toString()

    /** The tools menu's "Music": the music sheet, on the page given (0 cloud, 1 play list, 2 the phone's songs). */
    private fun openMusic(screen: PartyChatActivity, page: Int): MusicTabsDialog {
        tapTool(screen, "Music")
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<MusicTabsDialog>().single()
        (sheet.binding.countView as TabLayout).getTabAt(page)!!.view.performClick()
        settle()
        return sheet
    }

    private fun rows(list: OfoListView, count: Int) = await { list.recyclerView.takeIf { it.adapter!!.itemCount == count } }
        .let { rv -> settle(); (0 until count).map { rv.findViewHolderForAdapterPosition(it)!!.itemView } }

    private fun name(row: View) = row.findViewById<TextView>(com.sylabex.ofo.R.id.tv_name).text.toString()

    /**
     * The host opens Music from her room's tools menu. Refused the phone's music, its page stays empty; allowed, it lists her
     * three songs (a short ringtone and a voice memo left out). She adds them to the room's play list; one holds no audio:
     * played, it is refused ("file error") and leaves the list. She plays another: the room's music entry opens the player
     * with the song; she pauses and resumes it, skips to the next, whose title the player shows, taps her volume bar (the
     * song stays where it is) and goes back to the music sheet from the player.
     */
    @Test
    fun theHostPlaysHerPhonesSongsInHerRoom() {
        val rain = song(1, "Summer Rain", "Ava Lake", 1_200_000)
        val drive = song(2, "Night Drive", "The Vans", 900_000)
        val tape = song(5, "Old Tape", "Unknown", 1_000_000, head = "%PDF")
        val media = PhoneMedia(listOf(rain, drive, song(3, "Ring", "Phone", 300_000), song(4, "Memo", "Me", 1_000_000, isMusic = 0), tape))
        media.attachInfo(application, android.content.pm.ProviderInfo().apply { authority = MediaStore.AUTHORITY; exported = true })
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media)
        namedSignIn("5594001", "Nia")
        runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Music hall", "theme_id" to "1")) }
        val screen = enterFromPartyTab("Music hall")

        // Her room's play list is empty: its text leads to the song library, the sheet's first page.
        var sheet = openMusic(screen, 1)
        val empty = sheet.childFragmentManager.fragments.filterIsInstance<PartyPlayListFragment>().single()
        val library = (empty.binding.footerView as OfoListView).loadingEmpty!!.findViewById<TextView>(com.sylabex.ofo.R.id.descText)
        assertTrue(library.isShown)
        library.performClick()
        settle()
        assertEquals(0, (sheet.binding.labelView as androidx.viewpager2.widget.ViewPager2).currentItem)
        sheet.dismiss()
        settle()

        // Refused: the page of her songs stays empty.
        sheet = openMusic(screen, 2)
        shoot(sheet.requireDialog().window!!.decorView, "room-music-sheet")
        val ask = await { screen.supportFragmentManager.fragments.filterIsInstance<RequestPermissionDialog>().firstOrNull() }
        val asked = shadowOf(ask.requireActivity()).lastRequestedPermission.requestedPermissions
        ask.onRequestPermissionsResult(9009, asked, IntArray(asked.size) { PackageManager.PERMISSION_DENIED })
        settle()
        var local = sheet.childFragmentManager.fragments.filterIsInstance<LocalMusicFragment>().single()
        assertEquals(0, local.binding.listView.recyclerView.adapter!!.itemCount)
        sheet.dismiss()
        settle()

        // Allowed: her songs, each added to the room's play list.
        shadowOf(application).grantPermissions(*asked)
        sheet = openMusic(screen, 2)
        local = sheet.childFragmentManager.fragments.filterIsInstance<LocalMusicFragment>().single()
        val songs = rows(local.binding.listView, 3)
        assertEquals(listOf("Summer Rain", "Night Drive", "Old Tape"), songs.map(::name))
        shoot(sheet.requireDialog().window!!.decorView, "room-music-phone")
        for (row in songs) {
            row.findViewById<View>(2131361917).performClick()
            settle()
            assertEquals(application.getString(com.sylabex.ofo.R.string.party_add_success), toast())
        }

        // The play list, the newest first: the tape is refused and leaves it; she plays "Summer Rain".
        (sheet.binding.countView as TabLayout).getTabAt(1)!!.view.performClick()
        settle()
        val playList = sheet.childFragmentManager.fragments.filterIsInstance<PartyPlayListFragment>().single()
        var queued = rows(playList.binding.footerView as OfoListView, 3)
        assertEquals(listOf("Old Tape", "Night Drive", "Summer Rain"), queued.map(::name))
        queued[0].findViewById<View>(com.sylabex.ofo.R.id.iv_play_btn).performClick()
        settle()
        assertEquals("file error", toast())
        queued = rows(playList.binding.footerView as OfoListView, 2)
        assertEquals(listOf("Night Drive", "Summer Rain"), queued.map(::name))
        queued[1].findViewById<View>(com.sylabex.ofo.R.id.iv_play_btn).performClick()
        settle()
        val player = PartyModel.getInstance().currentSession!!.musicPlayer!!
        assertEquals("Summer Rain", player.currentMusic!!.title)
        shoot(sheet.requireDialog().window!!.decorView, "room-music-playing")
        sheet.dismiss()
        settle()

        // The room's music entry opens the player with the song.
        val funcs = screen.binding.funcContainer
        shoot(screen.window.decorView, "room-music-entry")
        funcs.playMusicView.performClick()
        settle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<MusicPlayerDialog>().single()
        shoot(dialog.requireDialog().window!!.decorView, "room-music-player")
        assertEquals("Summer Rain", (dialog.binding.labelThree as TextView).text.toString())
        assertEquals("Ava Lake", (dialog.binding.nameView as TextView).text.toString())
        dialog.binding.labelFour.performClick()
        settle()
        assertEquals(2, player.currentMusic!!.status)
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS)
        dialog.binding.labelFour.performClick()
        settle()
        assertEquals(1, player.currentMusic!!.status)
        dialog.binding.inputFieldOne.performClick()
        settle()
        assertEquals("Night Drive", player.currentMusic!!.title)
        assertEquals("Night Drive", (dialog.binding.labelThree as TextView).text.toString())
        // Her volume bar, tapped in its middle, leaves the song where it is.
        val at = player.rtcEngine.getAudioMixingCurrentPosition()
        val volume = dialog.binding.inputFieldThree as com.jaygoo.widget.RangeSeekBar
        assertTrue(volume.width > 0)
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            volume.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, volume.width / 2f, volume.height / 2f, 0))
        }
        settle()
        assertEquals(at, player.rtcEngine.getAudioMixingCurrentPosition())
        // Her play-mode button: from the list in order to one song repeated, which its toast and icon both name.
        val mode = dialog.binding.labelSix as android.widget.ImageView
        mode.performClick()
        settle()
        assertEquals(0, player.playMode)
        assertEquals(application.getString(com.sylabex.ofo.R.string.PlayMode_Single), toast())
        assertEquals(com.sylabex.ofo.R.drawable.party_music_player_single_loop_p, shadowOf(mode.drawable).createdFromResId)
        // Its list button leads back to the music sheet.
        dialog.binding.inputFieldFour.performClick()
        settle()
        screen.supportFragmentManager.fragments.filterIsInstance<MusicTabsDialog>().single()
    }

    /** A song without an artist tag, first in the phone's media store, is listed with the song after it. */
    @Test
    fun aSongWithoutAnArtistIsListedWithTheOthers() {
        val media = PhoneMedia(listOf(song(6, "Blue Hour", null, 1_100_000), song(7, "Low Tide", "Mara", 1_100_000)))
        media.attachInfo(application, android.content.pm.ProviderInfo().apply { authority = MediaStore.AUTHORITY; exported = true })
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media)
        namedSignIn("5594002", "Ode")
        runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Quiet hall", "theme_id" to "1")) }
        val screen = enterFromPartyTab("Quiet hall")
        shadowOf(application).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val sheet = openMusic(screen, 2)
        val local = sheet.childFragmentManager.fragments.filterIsInstance<LocalMusicFragment>().single()
        assertEquals(listOf("Blue Hour", "Low Tide"), rows(local.binding.listView, 2).map(::name))
    }
}
