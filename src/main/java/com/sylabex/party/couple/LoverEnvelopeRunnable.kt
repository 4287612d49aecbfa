/*
 * When run, it shows the envelope for its dialog. Both branches call showEnvelope, so type changes
 * nothing.
 */
package com.sylabex.party.couple

class LoverEnvelopeRunnable(val dialog: LoverEnvelopeUnfoldDialog, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                LoverEnvelopeUnfoldDialog.showEnvelope(dialog)
            }
            else -> {
                LoverEnvelopeUnfoldDialog.showEnvelope(dialog)
            }
        }
    }
}
