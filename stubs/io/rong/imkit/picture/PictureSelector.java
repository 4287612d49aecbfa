// Replacement for RongCloud IM kit's PictureSelector: reads the media a picker returned in its result intent.
package io.rong.imkit.picture;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.picture.entity.LocalMedia;

public class PictureSelector {
    /** The extra under which a picker puts its ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data == null) return new ArrayList<>();
        ArrayList<LocalMedia> result = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<>() : result;
    }
}
