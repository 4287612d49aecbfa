package com.sylabex.ofo.host

import android.os.Looper
import backend.BackendStandIn
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf

/** Signs a phone in through the app's own calls against the backend stand-in; the user is the current one. */
fun phoneSignIn(phone: String): UserInfo = runBlocking {
    val users = RequestHelper.api.create(OfoApiService::class.java)
    users.getSmsCode(mapOf("zone" to "1", "phone" to phone))
    val code = BackendStandIn.get().smsCode("1", phone)
    LoginModel.updateUserInfo(users.phoneLogin(mapOf("zone" to "1", "phone" to phone, "code" to code)).data!!)
    LoginModel.currentUser
}

/** Lets the requests a test started end (with their callbacks, which run on the main looper), not in the next test. */
fun awaitCalls() {
    for (i in 0 until 200) {
        shadowOf(Looper.getMainLooper()).idle()
        if ((RequestHelper.api.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 &&
            shadowOf(Looper.getMainLooper()).isIdle) return
        Thread.sleep(25)
    }
}

/** Idles the main looper until [get] answers (up to 10 s of the app's time); fails naming the app's last toast. */
fun <T> await(get: () -> T?): T {
    repeat(400) { shadowOf(Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS); get()?.let { return it }; Thread.sleep(25) }
    throw AssertionError("no answer; last toast: " + (org.robolectric.shadows.ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text)
}
