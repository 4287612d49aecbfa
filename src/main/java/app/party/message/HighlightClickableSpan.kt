/*
 * Styles a keyword inside a system message and handles taps on it. The span paints the keyword in
 * the given color, or a fixed default when color is null, with no underline. A click opens a
 * member profile, but only when the highlight's action link is user_info and a top activity
 * exists.
 */
package app.party.message

import android.graphics.Color
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import tracker.ActivityTracker
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.entity.SystemMessage

class HighlightClickableSpan(val highlight: SystemMessage.HighlightBean, val color: String?) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (highlight.action == null) {
            return
        }
        if (TextUtils.equals(highlight.action!!.link, "user_info")) {
            val ctx = ActivityTracker.getTopActivity()
            ctx ?: return
            // The action data is serialized to JSON and read back with Gson, so whatever object it
            // holds becomes a UserInfo that supplies virtual_uid.
            val userInfo = JsonUtils.gson.fromJson<UserInfo>(JsonUtils.toJson(highlight.action!!.data), UserInfo::class.java)
            PartyDialogHelper.showMemberProfileDefaultSource(ctx, userInfo.virtual_uid, true)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor(color ?: "#FFF09BFF")
        ds.isUnderlineText = false
    }
}
