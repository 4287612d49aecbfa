package app.web

import com.facebook.FacebookException
import org.json.JSONObject

/** What the Facebook "me" request answers: the user's JSON on success, else the error. */
interface ViewClickListener {
    fun onSuccess(userInfo: JSONObject?)

    fun onFailure(error: FacebookException?)
}
