/*
 * Makes one clickable span for the login agreement text. Tapping it opens a web page whose address
 * is read from the app config at click time, and drawing it applies the default link style before
 * overriding only the colour. Type 0 means the user terms link, and every other type value is
 * treated as the privacy policy link.
 */
package com.sylabex.ofo.business.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.context.AppHelper
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.BasicWebActivity

class AgreementSpan(private val type : Int) : ClickableSpan() {
    override fun onClick(v: View) {
        // The URL is fetched on each click, so a config change made after the span was created
        // still takes effect.
        when(type) {
            0-> {
                val terms_user_url = AppConfigManager.getAppConfig().terms_user_url
                BasicWebActivity.start(v.context, terms_user_url)
            }
            else -> {
                val privacy_policy_url = AppConfigManager.getAppConfig().privacy_policy_url
                BasicWebActivity.start(v.context, privacy_policy_url)
            }
        }

    }

    override fun updateDrawState(ds: TextPaint) {
        when(type) {
            0-> {
                super.updateDrawState(ds)
                ds.color =
                    android.graphics.Color.parseColor(
                        if (AppHelper.isIn()) "#FFDD59F5" else if (AppHelper.isInpartyx()) "#DD59F5" else "#DD59F5",
                    )
            }
            else -> {
                super.updateDrawState(ds)
                ds.color =
                    android.graphics.Color.parseColor(
                        if (AppHelper.isIn()) "#FF13BC8A" else if (AppHelper.isInpartyx()) "#DD59F5" else "#DD59F5",
                    )
            }
        }
    }
}
