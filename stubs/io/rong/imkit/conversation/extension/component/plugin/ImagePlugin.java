// Replacement for RongCloud IM kit's ImagePlugin: the plugin that picks pictures to send.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public class ImagePlugin implements IPluginModule {
    public static final int REQUEST_CODE = 101;

    @Override
    public String obtainTitle(Context context) {
        return "Album";
    }

    /** Opens the system picker for pictures; the fragment gets the result. */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        currentFragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment reads the result itself.
    }
}
