/*
 * Runs one of four deferred chat actions chosen by caseId, and casts task to the type that case
 * needs: it focuses a name field and shows the keyboard, posts a user info update, reconnects with
 * a token, or wraps a web view's client. If task is the wrong type for its caseId, the cast throws
 * ClassCastException.
 */
package com.sylabex.ofo.business.chat

import android.os.Build
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import events.UserInfoUpdateEvent
import org.greenrobot.eventbus.EventBus
import app.web.WebViewDelegate

class ChatTaskRunnable(private val task: Any,private val caseId: Int) : Runnable {
    override fun run() {
            when (caseId) {
                0 -> {
                    val fragment = task as EditSecondaryNameBottomSheetDialogFragment

                    fragment.binding.secondView.requestFocus()
                    KeyboardUtils.showSoftInput(fragment.binding.secondView)
                }
                1 -> {
                    val userInfo=task as UserInfo
                    EventBus.getDefault().post(UserInfoUpdateEvent(userInfo))
                }
                2 -> {
                    val token = task as String
                    // The reconnect counter goes up before connect is called, so it counts each
                    // attempt even if connect then fails.
                    RongCloudManager.reconnectAttempts++
                    RongCloudManager.connect(token)
                }
                else -> {
                    val activity =task as OfoRongWebviewActivity
                    var webView = OfoRongWebviewActivity.findWebView(activity.window.decorView)
                    if (webView != null) {
                        // WebView.getWebViewClient only exists from API 26, so on older devices
                        // the delegate wraps a null client.
                        webView.webViewClient =
                            WebViewDelegate(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) webView.webViewClient else null,
                                3
                            )
                    }
                }

            }
        }
    }
