// Stand-in for the Facebook SDK's device login dialog (the login service is not rebuilt): its
// cancel button ends the login by closing the dialog. There is no Facebook server and no device
// login here: w() (the next poll for the login's confirmation) has nothing to ask, and o is the
// SDK's shared constant the code reads.
package com.facebook.login;

import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {
    public static final Object o = new Object();

    /** The user cancelled the device login. */
    public void onCancelPressed() {
        dismissAllowingStateLoss();
    }

    /** The cancel tap under its short name. */
    public void t() {
        onCancelPressed();
    }

    public void w() {
    }
}
