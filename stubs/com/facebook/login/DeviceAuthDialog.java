// Stand-in for the Facebook SDK's device login dialog (the login service is not rebuilt): its
// cancel button ends the login by closing the dialog.
package com.facebook.login;

import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {
    /** The user cancelled the device login. */
    public void onCancelPressed() {
        dismissAllowingStateLoss();
    }
}
