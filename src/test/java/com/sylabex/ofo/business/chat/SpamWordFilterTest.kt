package com.sylabex.ofo.business.chat

import com.sylabex.ofo.business.chat.entity.SpamWordResult
import com.sylabex.ofo.network.IResult
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/**
 * Chat, family chat, party input and greetings check a text against the server's spam words before
 * it goes out: the word lists arrive through SpamWordCallback, and filterSpamWord flags the text.
 */
@RunWith(RobolectricTestRunner::class)
class SpamWordFilterTest {

    companion object {
        /** A whitelisted match is reported to the backend (fire and forget). */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend.BackendStandIn.start()
        }
    }

    private fun load(filter: SpamWordFilter, type: Int, vararg words: String) {
        SpamWordCallback(filter, type).onResponse(null, Response.success(IResult(0, "", SpamWordResult(words.toList()), true)))
    }

    @Test
    fun serverWordsFlagSpamEvenWhenDisguised() {
        val filter = SpamWordFilter.getInstance()
        load(filter, 0, "whatsapp", "ass")
        assertTrue(filter.filterSpamWord("add my whatsapp", HashMap()).second)
        // dots, asterisks and underscores are taken out on a second pass
        assertTrue(filter.filterSpamWord("what.s*app_ me", HashMap()).second)
        assertFalse(filter.filterSpamWord("hello there", HashMap()).second)
        // a failed reply keeps the words already loaded
        SpamWordCallback(filter, 0).onResponse(null, Response.success(IResult<SpamWordResult>(5, "no", null, false)))
        assertTrue(filter.filterSpamWord("whatsapp", HashMap()).second)
    }

    @Test
    fun fakeWordsWhitelistTheSpamInsideThem() {
        val filter = SpamWordFilter.getInstance()
        load(filter, 0, "ass")
        load(filter, 1, "class")
        assertFalse(filter.filterSpamWord("my class starts", HashMap()).second)
        assertTrue(filter.filterSpamWord("my class, you ass", HashMap()).second)
    }
}
