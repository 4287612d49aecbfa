/*
 * Debug tooling built around one routed activity. The activity closes as soon as it is created.
 * Its companion kills the app's processes. It nests the Retrofit interface that the top-level call
 * functions build from RequestHelper.api. The RestartAfter callbacks reach restartApp two seconds
 * after being invoked. createBinding checks the inflated layout before wrapping it, so a layout
 * that lacks a listed view fails at once rather than later.
 */
package com.sylabex.ofo.business.more

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.LinearLayoutBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.sylabex.OfoApp
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.util.LiveDataUtils
import app.context.AppHelper
import androidx.activity.result.contract.ActivityResultContracts
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The route /change/env has scheme and host patterns that match any value.
 */
@Router(path = "/change/env", scheme = ".*", host = ".*")
class ChangeActivity : Hilt_ChangeActivity<LinearLayoutBinding>() {

    companion object {
        const val REQUEST_CODE_NONE = 0
        /**
         * Hides the soft keyboard first. It then kills each process in runningAppProcesses except
         * its own, and its own last, so the loop finishes before the calling process ends. A null
         * or empty list kills nothing.
         */
        fun restartApp(context: ChangeActivity) {
            try {
                KeyboardUtils.hideSoftInput(LiveDataUtils.get())

                val app: Application = OfoApp.instance
                // "activity" is the value of Context.ACTIVITY_SERVICE, which is why the cast to
                // ActivityManager holds.
                val systemService = AppHelper.getContext().getSystemService("activity")
                // kill every other process of this app, then this one
                val runningAppProcessInfo = (systemService as ActivityManager).runningAppProcesses
                if (runningAppProcessInfo != null && !runningAppProcessInfo.isEmpty()) {
                    val myPid = Process.myPid()
                    for (appProcessInfo in runningAppProcessInfo) {
                        val pid = appProcessInfo.pid
                        if (myPid != pid) {
                            Process.killProcess(pid)
                        }
                    }
                    // Nothing after this call runs, because it ends the current process.
                    Process.killProcess(myPid)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater): LinearLayoutBinding {
        // Inflates with no parent and without attaching, so the returned view is the layout's own
        // root; the final cast needs that root to be a LinearLayout.
        val view = layoutInflater.inflate(2131558442, null, false)
        // every listed view has to be present in the inflated layout with the given type
        val requiredViews: List<Pair<Int, Class<out View>>> = listOf(
            2131361911 to TextView::class.java,
            2131361915 to TextView::class.java,
            2131362108 to ImageView::class.java,
            2131362228 to TextView::class.java,
            2131362229 to TextView::class.java,
            2131362232 to TextView::class.java,
            2131362233 to TextView::class.java,
            2131362234 to TextView::class.java,
            2131362235 to TextView::class.java,
            2131362238 to TextView::class.java,
            2131362242 to TextView::class.java,
            2131362588 to TextView::class.java,
            2131362589 to TextView::class.java,
            2131362664 to TextView::class.java,
            2131362692 to LinearLayout::class.java,
            2131362837 to EditText::class.java,
            2131362842 to EditText::class.java,
            2131362844 to EditText::class.java,
            2131363027 to RadioButton::class.java,
            2131363028 to RadioButton::class.java,
            2131363035 to TextView::class.java,
            2131363063 to RadioButton::class.java,
            2131363205 to RadioButton::class.java,
            2131363206 to RadioButton::class.java,
            2131363921 to LinearLayout::class.java,
            2131363922 to LinearLayout::class.java,
            2131363944 to LinearLayoutCompat::class.java,
            2131363945 to LinearLayout::class.java,
            2131364268 to TextView::class.java,
            2131364497 to RadioButton::class.java,
            2131364617 to TextView::class.java,
            2131364747 to RadioGroup::class.java,
            2131365221 to TextView::class.java,
            2131365222 to TextView::class.java,
            2131365225 to TextView::class.java,
            2131365226 to TextView::class.java,
            2131365239 to TextView::class.java,
            2131365330 to Spinner::class.java,
            2131365331 to Spinner::class.java,
            2131365429 to SwitchCompat::class.java,
            2131365519 to RadioButton::class.java,
            2131365524 to TextView::class.java,
            2131365726 to TextView::class.java,
            2131365780 to TextView::class.java,
            2131365904 to TextView::class.java,
            2131365938 to TextView::class.java,
            2131365939 to TextView::class.java,
            2131366074 to TextView::class.java,
            2131366103 to TextView::class.java,
            2131366205 to TextView::class.java,
            2131366225 to TextView::class.java,
            2131366244 to TextView::class.java
        )
        // A missing view gives null and fails the check. A view of the wrong class makes type.cast
        // throw ClassCastException, so both cases stop the binding.
        for ((id, type) in requiredViews) {
            if (type.cast(ViewBindings.findChildViewById<View>(view, id)) == null) {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Only the root is kept by the binding; the checked children are not stored.
        return LinearLayoutBinding(view as LinearLayout)
    }

    private val pickMedia = registerForActivityResult(ActivityResultContracts.GetContent()) { }

    /**
     * Only request code 49374 is handled here; any other code goes to the superclass. The scan
     * classes are loaded by reflection, so if they are absent, Class.forName throws out of this
     * method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 49374) {
            // 反射加载 IntentIntegrator
            val integratorClass = Class.forName("com.google.zxing.integration.android.IntentIntegrator")
            val parseMethod = integratorClass.getMethod("parseActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            // The receiver is null because parseActivityResult is static; a null result ends
            // handling with no feedback.
            val result = parseMethod.invoke(null, requestCode, resultCode, data)

            // 反射加载 IntentResult
            if (result != null) {
                val resultClass = Class.forName("com.google.zxing.integration.android.IntentResult")
                val getContents = resultClass.getMethod("getContents")
                // Null contents shows the cancel toast. Any other text, URL or not, is routed to
                // /browser as the url extra.
                val contents = getContents.invoke(result) as String?

                if (contents == null) {
                    Toast.makeText(this, "取消扫描", Toast.LENGTH_LONG).show()
                } else {
                    DRouter.build("/browser").putExtra("url", contents).start(null as Context?)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Every method is suspend and returns IResult<Any>. The GET methods send user_id and the value
     * as query parameters, and sendCommonBroadcast posts its map as the request body.
     */
    interface ChangeApi {

        @GET("api/sns/v1/ofo/debug/change_loc")
        suspend fun changeLocation(@Query("user_id") user_id : String, @Query("loc") loc : String): IResult<Any>

        @GET("api/sns/v1/ofo/debug/change_gender")
        suspend fun changeGender(@Query("user_id") user_id : String, @Query("gender") gender : String): IResult<Any>

        /**
         * JvmSuppressWildcards keeps Any? out of a wildcard in the Java signature, which Retrofit
         * rejects in parameter types.
         */
        @POST("api/sns/v1/inp/debug/send_common_broadcast")
        suspend fun sendCommonBroadcast(@Body params: Map<String, @JvmSuppressWildcards Any?>): IResult<Any>
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing right after super.onCreate keeps no screen open.
        finish()
    }
}
