package com.sylabex.party

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import backend.BackendStandIn
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.host.await
import com.sylabex.ofo.host.closeCheckIn
import com.sylabex.ofo.host.endTest
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.navigtion.tab.NaviTabView
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.template.board.BombNumberBoard2
import java.util.concurrent.CopyOnWriteArrayList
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
/** The room's number-bomb game, from the room's tools menu: its board on each player's screen. */
class BombGameTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { BackendStandIn.start() }
    }

    private val application get() = RuntimeEnvironment.getApplication()

    @After fun signOut() {
        BackendStandIn.get().settings().remove("show_bomb_number")
        PartyModel.getInstance().clearSession()
        endTest()
    }

    private fun toast() = (ShadowToast.getLatestToast().view as TextView).text.toString()

    /** The signed-in user enters the room on her seat (target_pos) and is heard on her other phone. */
    private fun takeSeat(roomId: String, pos: Int, heard: MutableList<String>) = runBlocking {
        val seats = RequestHelper.api.create(com.sylabex.party.net.PartyApi::class.java)
        seats.enterRoom(mapOf("party_id" to roomId, "source" to "", "pwd" to "", "tab" to ""))
        seats.chatMicAction(mapOf("party_id" to roomId, "target_pos" to "$pos", "action_type" to "1", "is_force" to "0"))
        listen(roomId, com.sylabex.ofo.business.login.LoginModel.currentUser.virtual_uid, heard)
    }

    /** The signed-in user opens the main screen's party tab and enters the room from its card: the room's screen. */
    /** The room's bomb board on this screen. */
    private fun board(screen: PartyChatActivity) =
        PartyModel.getInstance().eventCallback!!.items.filterIsInstance<BombNumberBoard2>().single().binding

    /** Taps "Bomb Number" in the room's tools menu: the board asks the starter for the range. */
    private fun openBoard(screen: PartyChatActivity): app.ui.binding.BombBoardBinding {
        tapTool(screen, "Bomb Number")
        return await { board(screen).takeIf { it.clStart.isShown } }
    }

    /** Types a guess into the board's number field and sends it, as the keyboard's Done does. */
    private fun guess(field: android.widget.EditText, number: Int) {
        field.setText("$number")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
    }

    /**
     * The host starts the number bomb from the room's tools menu: her board asks for the range (a range of two numbers is
     * refused), she sets 1 to 100 and it's her turn; a guess out of the range is refused, her guess inside narrows it and
     * the turn goes to the member on the second seat, whose phone heard each step. The member enters the room: the board
     * shows her turn with the narrowed range; she hits the bomb and the game is over, which the host's phone hears.
     */
    @Test
    fun theHostStartsANumberBombAndTheSecondPlayerHitsIt() {
        BackendStandIn.get().settings().addProperty("show_bomb_number", true)
        namedSignIn("5587101", "Hal")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Bomb hall", "theme_id" to "1")) }.data!!
        val halHeard = CopyOnWriteArrayList<String>()
        takeSeat(room.id, 0, halHeard)
        namedSignIn("5587102", "Ida")
        val idaHeard = CopyOnWriteArrayList<String>()
        takeSeat(room.id, 1, idaHeard)

        phoneSignIn("5587101")
        var screen = enterFromPartyTab("Bomb hall")
        var board = openBoard(screen)
        settle()
        shoot(screen.window.decorView, "party-bomb-range")
        assertTrue(idaHeard.any { it.contains("\"bomb_number_try_start\"") })

        // A range of two numbers leaves nothing to guess: the app refuses it.
        board.etGuessNumber.setText("1")
        board.etDrawlotsNumber.setText("2")
        board.startButton.performClick()
        settle()
        assertEquals(application.getString(com.sylabex.ofo.R.string.act_bells_ok), toast())
        assertTrue(board.clStart.isShown)
        board.etDrawlotsNumber.setText("100")
        board.startButton.performClick()
        await { board.etPlayNumber.takeIf { it.isShown && it.isEnabled } }
        assertEquals("Hal", board.tvPlayerName.text.toString())
        assertEquals("1" to "100", board.tvLeftNumber.text.toString() to board.tvRightNumber.text.toString())
        settle()
        shoot(screen.window.decorView, "party-bomb-play")

        // Out of the range: refused by the app, no guess sent.
        guess(board.etPlayNumber, 100)
        assertEquals(application.getString(2131887413), toast())
        assertTrue(idaHeard.none { it.contains("\"bomb_number_continue\"") })
        val bomb = BackendStandIn.get().bombNumber(room.id)
        val first = if (bomb > 2) bomb - 1 else bomb + 1
        guess(board.etPlayNumber, first)
        // Her miss narrows the range; the member's turn: the host waits.
        await { board.clPlayLoading.takeIf { it.isShown && board.tvPlayerName.text.toString() == "Ida" } }
        assertEquals(View.GONE, board.etPlayNumber.visibility)
        val range = if (first < bomb) "$first" to "100" else "1" to "$first"
        assertEquals(range, board.tvLeftNumber.text.toString() to board.tvRightNumber.text.toString())
        assertTrue(idaHeard.any { it.contains("\"bomb_number_start\"") })
        assertTrue(idaHeard.any { it.contains("\"bomb_number_continue\"") && it.contains("\"guess_number\":$first") })
        screen.finish()
        settle()
        PartyModel.getInstance().clearSession()

        // The member enters: the board shows her turn in the narrowed range; she hits the bomb.
        phoneSignIn("5587102")
        screen = enterFromPartyTab("Bomb hall")
        board = await { board(screen).takeIf { it.etPlayNumber.isShown && it.etPlayNumber.isEnabled } }
        assertEquals(range, board.tvLeftNumber.text.toString() to board.tvRightNumber.text.toString())
        settle()
        shoot(screen.window.decorView, "party-bomb-turn")
        guess(board.etPlayNumber, bomb)
        assertEquals("$bomb", board.hitNumberText.text.toString())
        await { board.clOver.takeIf { it.isShown } }
        settle()
        shoot(screen.window.decorView, "party-bomb-over")
        // The game-over panel shows the number that hit the bomb.
        assertTrue(board.hitNumberText.isShown && board.hitNumberText.width > 0)
        assertTrue(halHeard.any { it.contains("\"bomb_number_continue\"") && it.contains("\"hit_target\":true") && it.contains("\"guess_number\":$bomb") })
        assertEquals(-1, BackendStandIn.get().bombNumber(room.id))
    }

    /**
     * The host starts the number bomb, folds its board to the room's function bar and unfolds it, then quits the game:
     * the board closes, her room's chat says the game was stopped, and the member's phone hears the game over; opened again, the board asks for a new range.
     */
    @Test
    fun theHostStopsTheNumberBombSheOpened() {
        BackendStandIn.get().settings().addProperty("show_bomb_number", true)
        namedSignIn("5587111", "Ada")
        val room = runBlocking { RequestHelper.api.create(PartyApi::class.java).createParty(mapOf("name" to "Quiet hall", "theme_id" to "1")) }.data!!
        takeSeat(room.id, 0, CopyOnWriteArrayList())
        namedSignIn("5587112", "Bo")
        val boHeard = CopyOnWriteArrayList<String>()
        takeSeat(room.id, 1, boHeard)
        phoneSignIn("5587111")
        val screen = enterFromPartyTab("Quiet hall")

        var board = openBoard(screen)
        board.startButton.performClick()
        await { board.etPlayNumber.takeIf { it.isShown && it.isEnabled } }
        // Folded from its menu, the board leaves its entry on the room's function bar; the entry unfolds it.
        board.ivMenu.performClick()
        settle()
        assertEquals(View.GONE, board.root.visibility)
        val entry = screen.binding.funcContainer.partyBombNumberEntryView
        assertTrue(entry.isShown)
        shoot(screen.window.decorView, "party-bomb-folded")
        entry.performClick()
        settle()
        assertTrue(board.clPlay.isShown)
        board.playQuit.performClick()
        await { board.root.takeIf { it.visibility == View.GONE } }
        assertTrue(await { boHeard.firstOrNull { it.contains("\"bomb_number_over\"") } }.contains("\"force\":true"))
        val said = (screen.binding.recyclerView.adapter as com.sylabex.party.adapter.PartyChatAdapter).data.map { (it as com.sylabex.party.entity.ChatMessage).textContent }
        assertTrue(said.contains(application.getString(com.sylabex.ofo.R.string.bomb_stopped)))
        assertEquals(-1, BackendStandIn.get().bombNumber(room.id))
        board = openBoard(screen)
        assertEquals("1" to "1000", board.etGuessNumber.text.toString() to board.etDrawlotsNumber.text.toString())
    }
}
