/*
 * Dialog click listener whose action depends on type: 0 calls d() on the l member of a
 * ConfigurationItemDetailActivity host, and any other value finishes a HomeActivity host. The
 * dialog and the button clicked are ignored.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.activities.HomeActivity;

public final class ClickHandler implements DialogInterface.OnClickListener {
    public final int type;
    public final AppCompatActivity host;

    public ClickHandler(AppCompatActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.type;
        AppCompatActivity appCompatActivity = this.host;
        switch (i) {
            case 0: {
                // The host must be the activity class its type expects, or the cast throws
                // ClassCastException.
                ConfigurationItemDetailActivity host = (ConfigurationItemDetailActivity) appCompatActivity;
                host.l.d();
                break;
            }
            default: {
                ((HomeActivity) appCompatActivity).finish();
                break;
            }
        }
    }
}
