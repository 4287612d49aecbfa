/*
 * Tests chat behaviour end to end against BackendStandIn, which is started once per class, with
 * endTest run after each test. Sign-ins go through namedSignIn, and their order matters: the users
 * signed in first serve as targets and the last one acts. Model calls finish asynchronously, so
 * each test waits with await until a LiveData value appears before asserting. The last two tests
 * use no sign-in: one seeds the in-process IM store directly, and the other inflates a header view
 * and feeds it conversations.
 */
package com.sylabex.ofo.business.chat

import android.os.Looper
import com.sylabex.ofo.host.phoneSignIn
import com.sylabex.ofo.host.namedSignIn
import com.sylabex.ofo.host.endTest
import backend.BackendStandIn
import com.sylabex.ofo.business.chat.viewmodels.NewestFirstConversationListViewModel
import com.sylabex.ofo.business.chat.viewmodels.ConversationModel
import com.sylabex.ofo.business.home.AccostInfoHandler
import com.sylabex.ofo.business.home.HomeApi
import com.sylabex.ofo.business.home.HomeFragment
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import events.AccostLimitReachedEvent
import io.rong.imkit.RongIM
import io.rong.imlib.InProcessIMStore
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Chat: an accost opens the conversation and counts down the free accosts; the chat list puts the newest conversation first. */
@RunWith(RobolectricTestRunner::class)
class AccostAndChatListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * A getter, so each access creates a fresh service from RequestHelper.api.
     */
    private val users get() = RequestHelper.api.create(OfoApiService::class.java)

    /** Signs a phone in through the app's own calls with a finished profile; the user is the current one. */
    private fun login(phone: String, name: String): UserInfo = namedSignIn(phone, name)

    @After fun end() = endTest()

    /**
     * Runs up to 200 rounds of idling the main looper and then sleeping 25 ms, about five seconds
     * of real time. On timeout it returns silently, so a miss surfaces as the next assertion or a
     * null dereference.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /**
     * Counts AccostLimitReachedEvent posts while registered with the default EventBus.
     */
    class LimitListener {
        var reached = 0

        @Subscribe
        fun onLimit(event: AccostLimitReachedEvent) {
            reached++
        }
    }

    @Test
    fun anAccostFromTheCardOpensTheChatWithTheQuotaStored() {
        val other = login("5515300", "Fay")
        login("5515301", "Gus")
        val model = OfoHomeModel(RequestHelper.api.create(HomeApi::class.java), users)
        model.getAccostInfo(other.user_id)
        await { model.accostInfoLiveData.value != null }
        val info = model.accostInfoLiveData.value!!
        // Merely fetching the accost info leaves the acting user's three free accosts untouched.
        assertEquals(3, LoginModel.currentUser.remaining_accost_times)
        AccostInfoHandler(HomeFragment()).invoke(info)
        // The handler starts the chat through the Application, whose shadow records the intent so
        // it can be read here.
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OfoConversationActivity::class.java.name, chat.component!!.className)
        assertEquals(other.gened_id, chat.getStringExtra("targetId"))
        assertEquals("private", chat.getStringExtra("ConversationType"))
        // The chat screen opens on that conversation.
        val screen = Robolectric.buildActivity(OfoConversationActivity::class.java, chat).setup().get()
        await { screen.supportFragmentManager.fragments.any { it is OfoConversationFragment } }
        assertEquals(other.gened_id, screen.supportFragmentManager.fragments.filterIsInstance<OfoConversationFragment>().single().targetId)
    }

    @Test
    fun onlyTheAccostThatUsesUpTheFreeOnesPostsTheLimit() {
        // Three targets match the three free accosts, so the third accost uses them up.
        val targets = (0 until 3).map { login("551531$it", "T$it") }
        login("5515320", "Hal")
        val model = ConversationModel(users, RequestHelper.api.create(PartyApi::class.java))
        val listener = LimitListener()
        EventBus.getDefault().register(listener)
        try {
            for (target in targets) {
                // Clearing the result first makes the await wait for this accost's result rather
                // than see the previous one.
                model.accostResult.value = null
                model.accost(target.user_id, "hi")
                await { model.accostResult.value != null }
            }
            assertEquals(0, LoginModel.currentUser.remaining_accost_times)
            // Only the accost that used up the free ones posts the limit.
            assertEquals(1, listener.reached)
        } finally {
            // Unregistering in finally keeps this listener from counting posts in later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(listener)
        }
    }

    @Test
    fun theChatListPutsTheNewestConversationFirstEvenAbovePinned() {
        RongIM.connect("5515330", null)
        val store = InProcessIMStore.get()
        store.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, "old", null, TextMessage.obtain("a"), 1000L, null)
        store.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, "new", null, TextMessage.obtain("b"), 2000L, null)
        // Pinning the older conversation is what makes newest-first and pinned-first orderings
        // disagree.
        store.setConversationToTop(Conversation.ConversationType.PRIVATE, "old", true, false, null)
        val model = NewestFirstConversationListViewModel(RuntimeEnvironment.getApplication())
        model.getConversationList(false, false, 0)
        await { model.conversationListLiveData.value != null }
        // A time of 2000 against 1000 puts new first even though old is pinned; the next check
        // shows the pin itself was kept.
        assertEquals(listOf("new", "old"), model.conversationListLiveData.value!!.map { it.mCore.targetId })
        assertTrue(model.conversationListLiveData.value!![1].mCore.isTop)
    }

    @Test
    fun morePinnedChatsThanARowFoldIntoATileCountingTheirUnread() {
        val header = android.view.LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(com.sylabex.ofo.R.layout.view_party_rec_header, null, false) as com.sylabex.party.view.PartyRecHeaderView
        val pinned = header.binding.header.root as com.sylabex.ofo.business.chat.views.ConversationTopRegionView
        // Seven pinned chats, with unread counts 1 to 7 following their position.
        pinned.setConversations((1..7).map { n -> Conversation().apply { targetId = "p$n"; unreadMessageCount = n } })
        val tiles = pinned.mAdapter.data
        // Seven chats yield eight adapter entries.
        assertEquals(8, tiles.size)
        // The fifth slot is the tile; it counts the unread of the fifth to seventh chats.
        assertTrue(tiles[4].isMore)
        // 5 + 6 + 7 is 18: the tile's count is the sum of the folded chats' unread counts, not the
        // number of chats it folds.
        assertEquals(5 + 6 + 7, tiles[4].count)
    }
}
