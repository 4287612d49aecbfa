// Replacement for RongCloud IM kit's IPluginModule: one entry of the input bar's plugin board.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

public interface IPluginModule {
    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension, int index);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
