package guide

import popup.AvatarPopupHelper

/** A guide shown over [host] at a one-based step; com.applovin.exoplayer2.a.n_2 shows it. */
interface CertifyGuideDialog {
    fun show(host: AvatarPopupHelper, step: Int, animate: Boolean)
}
