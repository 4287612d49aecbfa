/*
 * Runs Google sign-in through the Credential Manager API and sends the returned ID token to the
 * backend login request. signIn and signInCoroutine go through startSignIn, which creates the
 * shared CredentialManager and a cached request. They then call requestSignIn, which fetches a
 * credential, pulls the id and token out with extractIdAndToken and calls loginWithGoogleToken on
 * success. A NoCredentialException on a filtered request retries once without the filter, and an
 * error whose message contains a set phrase falls back to signInButtonFlow, which keeps its own
 * cached request. The object holds the manager and both requests as mutable state shared across
 * calls.
 */
package com.sylabex.ofo.business.login

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException
import androidx.work.n_2
import credentials.googleid.GoogleIdOption
import credentials.googleid.GoogleIdOptionSimple
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.thread.SchedulerHolder

object GoogleSignInManager {
    /**
     * Created from the application context by whichever of startSignIn or signInButtonFlow runs
     * first, so the Context passed in is not kept here.
     */
    lateinit var mCredentialManager: CredentialManager
    lateinit var mGetCredentialRequest: GetCredentialRequest
    /**
     * Built on the first signInButtonFlow call and reused for the object's lifetime; unlike
     * mGetCredentialRequest it depends on no flag.
     */
    lateinit var mGetCredentialRequestButtonFlow : GetCredentialRequest
    /**
     * Flag that the cached mGetCredentialRequest was built with; null means nothing is built yet,
     * so the first comparison in getCredentialRequest always differs.
     */
    private var mCachedFilterByAuthorizedAccounts: Boolean? = null
    fun signIn(context: Context){
        // The coroutine is launched in GlobalScope and tied to no lifecycle, and the caller gets
        // no result back.
        GlobalScope.launch { signInCoroutine(context) }
    }
    suspend fun signInCoroutine(context: Context) {
        // Starts with filterByAuthorizedAccounts true, and requestSignIn widens to false on
        // NoCredentialException. The lambda swaps argument order because loginWithGoogleToken
        // takes the token before the name, and onError does nothing.
        startSignIn(context,  context.getString(R.string.server_client_id), true, { id, idToken ->
            loginWithGoogleToken(context, idToken, id)
        }, {
        })
    }
    suspend fun signInButtonFlowCoroutine(context: Context){
        // Uses the same callbacks as signInCoroutine; errors passed to onError are dropped.
        signInButtonFlow(context,  { id, idToken ->
            loginWithGoogleToken(context, idToken, id)
        }, {
        })
    }

    suspend fun signInButtonFlow(
        context: Context,
        onSuccess: (id: String, idToken: String) -> Unit,
        onError: (exception: Exception) -> Unit
    ){
        if (!this::mCredentialManager.isInitialized) {
            mCredentialManager = CredentialManager.create(context.applicationContext)
        }

        // Built with GoogleIdOptionSimple and the literal client id below rather than a filtered
        // GoogleIdOption, and cached afterwards, so every later call reuses it.
        if (!this::mGetCredentialRequestButtonFlow.isInitialized) {
            val signInWithGoogleOption = GoogleIdOptionSimple(
                "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", null, null
            )
            mGetCredentialRequestButtonFlow = GetCredentialRequest.Builder()
                .addCredentialOption(signInWithGoogleOption)
                .build()
        }
        try {
            // Suspends until the user picks an account or dismisses the sheet; a dismissal throws
            // GetCredentialCancellationException, which the catch below only logs.
            val result = mCredentialManager.getCredential(context, mGetCredentialRequestButtonFlow)
            val clickEvent = n_2.f()
            clickEvent.setPageName("login")
            clickEvent.setPageElement("googleaccount")
            clickEvent.setCampaign("register")
            clickEvent.putString("type", "login")
            clickEvent.send()

            val credential = result.credential
            val (id, idToken) = extractIdAndToken(credential)
            // Both parts must be present, because extractIdAndToken returns a pair of nulls for
            // non-Google or unparsable credentials.
            if (id != null && idToken != null) {
                val loginEvent = GAEvent("login")
                loginEvent.setAction("third_party_success")
                loginEvent.putString("login_type", "GG")
                loginEvent.send()
                onSuccess(id, idToken)
                LogUtils.log(3, 2, "GoogleSignInManager", "requestSignIn succ, $id")
            } else {
                val failEvent = GAEvent("login")
                failEvent.setAction("login_fail")
                failEvent.putInt(-333, "code")
                failEvent.putString("login_type", "GG")
                failEvent.putString("error_msg", "invalid user")
                failEvent.send()
                onError(Exception("Invalid user"))
                LogUtils.log(3, 2, "GoogleSignInManager", "requestSignIn fail, $credential")
            }
        } catch (e: Exception) {
            LogUtils.log(3, 2, "GoogleSignInManager", "signInButtonFlow exception: ${e.message}")
            // Any exception other than a cancel shows a toast posted to the UI thread, since this
            // suspend function can run on a background dispatcher when started from a GlobalScope
            // launch.
            if (e !is GetCredentialCancellationException) {
                SchedulerHolder.runOnUiThread {
                    Toast.makeText(context, R.string.toast_account_sign_in_fail, Toast.LENGTH_SHORT).show()
                }
                val clickEvent = n_2.f()
                clickEvent.setPageName("login")
                clickEvent.setPageElement("googleaccount")
                clickEvent.setCampaign("register")
                clickEvent.putString("type", "login")
                clickEvent.send()
            }
        }
    }

    fun getCredentialRequest(serverClientId: String, filterByAuthorizedAccounts: Boolean): GetCredentialRequest {
        // The request is built and cached on the first call, and rebuilt when
        // filterByAuthorizedAccounts changes. Otherwise later calls return it as it is, and only
        // the serverClientId of a build is checked by require.
        if (!this::mGetCredentialRequest.isInitialized || mCachedFilterByAuthorizedAccounts != filterByAuthorizedAccounts) {
            require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }

            val getGoogleIdOption: GoogleIdOption =
                GoogleIdOption(filterByAuthorizedAccounts, serverClientId, false)
            mGetCredentialRequest = GetCredentialRequest.Builder()
                .addCredentialOption(getGoogleIdOption)
                .build()
            // Stored only after a successful build, so a failing require leaves both the old
            // request and the old flag in place.
            mCachedFilterByAuthorizedAccounts = filterByAuthorizedAccounts
        }
        return mGetCredentialRequest
    }

    /**
     * Returns (id, idToken) only for a CustomCredential of the Google ID token type whose data
     * parses; every other case logs and returns (null, null), which callers treat as an invalid
     * user.
     */
    fun extractIdAndToken(credential: Credential): Pair<String?, String?> {
        if (credential !is CustomCredential) {
            LogUtils.log(3, 2, "GoogleSignInManager", "Unexpected type of credential")
            return Pair(null, null)
        }

        if (credential.type ==
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            try {
                val googleIdTokenCredential =
                    GoogleIdTokenCredential.createFrom(credential.data)
                return Pair(googleIdTokenCredential.id, googleIdTokenCredential.idToken)
            } catch (e: GoogleIdTokenParsingException) {
                LogUtils.log(3, 2, "GoogleSignInManager", "Received an invalid google id token response $e")
            }
        } else {
            LogUtils.log(3, 2, "GoogleSignInManager", "Unexpected type of credential")
        }
        return Pair(null, null)
    }

    suspend fun startSignIn(
        context: Context,
        serverClientId: String,
        filterByAuthorizedAccounts: Boolean,
        onSuccess: (id: String, idToken: String) -> Unit,
        onError: (exception: Exception) -> Unit
    ) {
        if (!this::mCredentialManager.isInitialized) {
            mCredentialManager = CredentialManager.create(context.applicationContext)
        }
        // getCredentialRequest runs before requestSignIn, so a changed flag rebuilds the cached
        // request first; serverClientId and the flag are passed on so that a retry can rebuild it
        // again.
        requestSignIn(
            context,
            getCredentialRequest(serverClientId, filterByAuthorizedAccounts),
            serverClientId,
            filterByAuthorizedAccounts,
            onSuccess,
            onError
        )
    }



    suspend fun requestSignIn(
        context: Context,
        credentialRequest: GetCredentialRequest,
        serverClientId: String,
        filterByAuthorizedAccounts: Boolean,
        onSuccess: (id: String, idToken: String) -> Unit,
        onError: (exception: Exception) -> Unit
    ) {
        // Sent before getCredential, so it is recorded even when that call throws.
        val imprEvent = n_2.m()
        imprEvent.setPageName("login")
        imprEvent.setPageElement("googleaccount")
        imprEvent.setCampaign("register")
        imprEvent.send()
        try {
            val result = mCredentialManager.getCredential(context, credentialRequest)
            val clickEvent = n_2.f()
            clickEvent.setPageName("login")
            clickEvent.setPageElement("googleaccount")
            clickEvent.setCampaign("register")
            clickEvent.putString("type", "login")
            clickEvent.send()

            val credential = result.credential
            val (id, idToken) = extractIdAndToken(credential)
            if (id != null && idToken != null) {
                val loginEvent = GAEvent("login")
                loginEvent.setAction("third_party_success")
                loginEvent.putString("login_type", "GG")
                loginEvent.send()
                // onSuccess runs inside the try, so an exception from loginWithGoogleToken skips
                // the log line and is handled by the catch below as if sign-in had failed.
                onSuccess(id, idToken)
                LogUtils.log(3, 2, "GoogleSignInManager", "requestSignIn succ, $id")
            } else {
                onError(Exception("Invalid user"))
                LogUtils.log(3, 2, "GoogleSignInManager", "requestSignIn fail, $credential")
            }
        } catch (e: Exception) {
            when {
                e is GetCredentialCancellationException -> {
                    val cancelEvent = n_2.f()
                    cancelEvent.setPageName("login")
                    cancelEvent.setPageElement("googleaccount")
                    cancelEvent.setCampaign("register")
                    cancelEvent.putString("type", "cancel")
                    cancelEvent.send()
                }
                // The retry passes false, so a second NoCredentialException cannot match this
                // branch and goes to else instead. Example: true, with no authorized account,
                // throws NoCredentialException, then startSignIn(false) rebuilds the cached
                // request and tries again, giving at most one retry.
                e is NoCredentialException && filterByAuthorizedAccounts -> {
                    // 重试
                    LogUtils.log(3, 2, "GoogleSignInManager", "retry googleSignIn, filterByAuthorizedAccounts: false ")
                    startSignIn(context, serverClientId, false, onSuccess, onError)
                }
                else -> {
                    LogUtils.logError(
                        "GoogleSignInManager",
                        "google login exception: ${e.message}"
                    )
                    val exceptionMessage = e.message
                    // signInButtonFlow is launched in a new coroutine only when the message
                    // contains this phrase, and this call returns without waiting for it.
                    if (exceptionMessage != null && exceptionMessage.contains("Cannot find a matching credential")) {
                        GlobalScope.launch {
                            signInButtonFlowCoroutine(context)
                        }
                    }
                }
            }
        }
    }

    fun loginWithGoogleToken(context: Context, idToken: String, userName: String) {
        // The non-cancelable loading dialog is shown only for a BaseActivity; any other context
        // goes straight to the request.
        if (context is BaseActivity) {
            context.showLoading()?.setCancelable(false)
        }
        LiveDataUtils.setNickName(userName)
        LiveDataUtils.setLoginType("GG")
        if (!TextUtils.isEmpty(userName)) {
            LogUtils.log(3, 2, "GoogleSignInManager", userName)
        }
        // The body carries only the token; enqueue returns at once, so this method returns before
        // the backend answers.
        val map: MutableMap<String, Any> = HashMap()
        map["token"] = idToken
        RequestHelper.api
            .create(OfoApiService::class.java)
            .googleLogin(map)
            .enqueue(LoginCallback(context, 0))
    }
}
