/*
 * Two-argument Kotlin function that dismisses the MicManageDialog owned by its
 * MicSeatClickListener when invoked, then returns null.
 */
package com.sylabex.party.dialog;

import kotlin.jvm.functions.Function2;

public final class MicDismissCallback implements Function2 {
    public final MicSeatClickListener clickListener;

    public MicDismissCallback(MicSeatClickListener micSeatClickListener) {
        this.clickListener = micSeatClickListener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments are cast to Integer, so a non-Integer argument throws ClassCastException.
        Integer num = (Integer) obj;
        Integer num2 = (Integer) obj2;
        MicSeatClickListener micSeatClickListener = this.clickListener;
        micSeatClickListener.dialog.dismiss();
        return null;
    }
}
