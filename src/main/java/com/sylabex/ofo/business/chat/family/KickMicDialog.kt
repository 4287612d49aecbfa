/*
 * Shows a fragment with four tappable text views and sends a request to kick a user off the mic in
 * the current family voice room. The layout is bound in onCreateView, which must run before
 * onViewCreated because the lateinit binding is only set there. Each text view forwards taps to
 * its own FamilyDialogClickListener, told apart only by an index. kickMic reads the target from
 * the "userId" argument, fires the request through RequestHelper, and closes the fragment without
 * waiting for the result, which goes to a ForwardingCallback.
 */
package com.sylabex.ofo.business.chat.family

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.StatsBinding
import com.sylabex.ofo.R
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.GlobalScope
import views.ViewFinder

class KickMicDialog : InjectableBaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: StatsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against any container; the root must be a LinearLayout because of the cast when the
        // binding is built.
        val view = inflater.inflate(R.layout.party_dialog_kick_mic, null, false)
        // Binds the required views, failing on the first one that is missing
        var missingId = R.id.title_text
        // missingId always holds the ID being looked up, so when a lookup returns null it names
        // the missing view; for example, if value_text is absent the exception reports the
        // resource name of R.id.value_text.
        val titleText = ViewFinder.findChildViewById(R.id.title_text, view) as TextView?
        if (titleText != null) {
            missingId = R.id.value_text
            val valueText = ViewFinder.findChildViewById(R.id.value_text, view) as TextView?
            if (valueText != null) {
                missingId = R.id.label_text
                val labelText = ViewFinder.findChildViewById(R.id.label_text, view) as TextView?
                if (labelText != null) {
                    missingId = R.id.hint_text
                    val hintText = ViewFinder.findChildViewById(R.id.hint_text, view) as TextView?
                    if (hintText != null) {
                        // The cast throws ClassCastException if the layout root is any other view
                        // type.
                        binding = StatsBinding(view as LinearLayout, titleText, valueText, labelText, hintText, 0)
                        return binding.rootLayout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The four listeners differ only in the index passed (0 to 3), and each view gets its own
        // instance.
        binding.valueText.setOnClickListener(FamilyDialogClickListener(this, 0))

        binding.labelText.setOnClickListener(FamilyDialogClickListener(this, 1))

        binding.hintText.setOnClickListener(FamilyDialogClickListener(this, 2))

        binding.titleText.setOnClickListener(FamilyDialogClickListener(this, 3))
    }

    /**
     * kickDuration goes into the request unchanged as "kick_duration". With an empty user ID or no
     * active session it returns before the request, and the fragment stays open because dismissal
     * is only reached afterwards.
     */
    fun kickMic(kickDuration: String) {
        // A missing arguments bundle and a missing key both become "", which the isEmpty check
        // rejects.
        val targetUserId = arguments?.getString("userId") ?: ""
        if (TextUtils.isEmpty(targetUserId)) {
            return
        }
        val session = FamilyVoiceHelper.getInstance().session ?: return
        val callback = ForwardingCallback()

        val familyId = session.room.familyId
        val params = mapOf(
            "family_id" to familyId,
            "target_user_id" to targetUserId,
            "kick_duration" to kickDuration
        )
        // The success and error wrappers both report to the same ForwardingCallback.
        RequestHelper.request(
            GlobalScope,
            { kickMicRequest(params) },
            KickMicOnSuccess(KickMicSuccess(callback)),
            KickMicOnError(KickMicError(callback))
        )

        // This runs right after the request is launched, not in a result handler, so the fragment
        // closes whether or not the kick succeeds.
        dismissAllowingStateLoss()
    }
}
