/*
 * Tests how RequestHelper turns a call's outcome into callbacks and error pairs. request runs a
 * suspending call in the scope it is given and, by the envelope it gets back, calls either the
 * success or the error callback. toErrorPair maps a thrown failure to a code and a text, and
 * isDestroyedOrFinished answers for a screen that may be null.
 */
package com.sylabex.ofo.network

import java.io.IOException
import java.net.ConnectException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** Every request of the app goes through RequestHelper: the envelope decides between success and error. */
class RequestHelperTest {

    @Test
    fun envelopeDecidesBetweenSuccessAndError() = runBlocking {
        var got: String? = null
        var error: LitNetError? = null
        // coroutineScope returns only after every coroutine started in it has ended, so both
        // callbacks have run before the asserts read got and error.
        coroutineScope {
            RequestHelper.request(this, { IResult(0, "", "data", true) }, { got = it }, { error = it })
            // This envelope carries code 7, no data and a false flag; had its success callback
            // run, got would read "wrong" and the first assert would fail.
            RequestHelper.request(this, { IResult<String>(7, "banned", null, false) }, { got = "wrong" }, { error = it })
        }
        assertEquals("data", got)
        assertEquals(7, error!!.code)
        assertEquals("banned", error!!.message)
        assertTrue(error!!.throwable is ApiException)
    }

    @Test
    fun failuresMapToTheirCodes() {
        assertEquals(Pair(3, "m"), RequestHelper.toErrorPair(ApiException(3, "m")))
        val http = HttpException(Response.error<Any>(503, "".toResponseBody(null)))
        // An HTTP failure gets the general code with its status in brackets, so 503 gives "Network
        // Error[503]".
        assertEquals(Pair(-9999, "Network Error[503]"), RequestHelper.toErrorPair(http))
        // ConnectException is an IOException: it keeps its own text.
        assertEquals(Pair(-9999, "Connect Failed"), RequestHelper.toErrorPair(ConnectException()))
        assertEquals(Pair(-9999, "Connect Error"), RequestHelper.toErrorPair(IOException()))
        // A null screen does not count as destroyed or finished.
        assertFalse(RequestHelper.isDestroyedOrFinished(null))
    }
}
