package com.sylabex.ofo.business.components;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Callbacks for a media pick: start, a single selection, and a multiple selection delivered as the
 * picked files' paths (callers that only take single picks keep the default, which ignores it).
 */
public interface MediaSelectCallback {
    void onSelected(LocalMedia localMedia, String str);

    default void onPathsSelected(List<String> paths) {
    }

    void onStart();
}
