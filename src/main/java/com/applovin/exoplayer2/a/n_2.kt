/*
 * Packs one index and two untyped references into a single object that serves three callback
 * interfaces. Each callback casts first and second to the types its own path needs, so an instance
 * only works for the path it was built for.
 */
package com.applovin.exoplayer2.a

import popup.AvatarPopupHelper
import guide.CertifyGuideDialog
import guide.CosCredentialProvider
import resolver.ActivityResolver
import com.applovin.exoplayer2.ab
import com.applovin.exoplayer2.l.p_2
import com.sylabex.ofo.util.PermissionCancelListener
import com.sylabex.party.PartySession
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.view.PartyMiniAvatarView

class n_2(
    val index: Int,
    val first: Any,
    val second: Any
) : p_2.a<b_2>,
    ActivityResolver, PermissionCancelListener {

    override fun onResult(i: Int) {
        // A cast throws ClassCastException if first or second hold other types.
        val session = first as PartySession
        val view = second as PartyMiniAvatarView
        // Only a result of 0 takes the mic and posts the tip message; any other value does
        // nothing.
        if (i == 0) {
            session.takeMicAt(view.context, index)
            session.addChatMessage(ChatMessage("party_take_mic_tip"))
        }
    }

    override fun invoke(value: b_2) {
        // Passes both references, the index and the callback value on to a.n.
        a.n(first as b_2.a, second as ab, index, value)
    }

    override fun execute(): Any? {
        val provider = first as CosCredentialProvider
        val helper = second as AvatarPopupHelper
        // The index is shifted by one before showing, so index 0 is shown as 1.
        val i = index + 1
        val castCertifyToCPU = provider.guideDialog as CertifyGuideDialog
        castCertifyToCPU.show(helper, i, false)
        return null
    }
}
