// Stand-in for the Facebook SDK's device-login dialog under the name the code calls. There is no
// Facebook server and no device login here: w() (the next poll for the login's confirmation) has
// nothing to ask, t() (cancel) nothing to call off, and o is the SDK's shared constant the code reads.
package com.facebook.login;

public class DeviceAuthDialog {
    public static final Object o = new Object();

    public void w() {
    }

    /** The dialog's cancel tap: with no login under way there is nothing to call off. */
    public void t() {
    }
}
