/*
 * Dialog click listener that, for any button, sets the static flag i_2.g to Boolean.TRUE.
 */
package app.ui;

import android.content.DialogInterface;

import com.google.android.ads.mediationtestsuite.utils.i_2;

public final class AcknowledgeListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        i_2.g = Boolean.TRUE;
    }
}
