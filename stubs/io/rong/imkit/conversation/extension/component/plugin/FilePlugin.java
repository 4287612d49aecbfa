// Replacement for RongCloud IM kit's FilePlugin: the plugin that picks a file to send.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public class FilePlugin implements IPluginModule {
    public static final int REQUEST_CODE = 102;

    @Override
    public String obtainTitle(Context context) {
        return "File";
    }

    /** Opens the system picker for any file; the fragment gets the result. */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        currentFragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment reads the result itself.
    }
}
