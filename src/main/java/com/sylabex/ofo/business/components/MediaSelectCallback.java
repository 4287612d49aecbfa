package com.sylabex.ofo.business.components;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Callbacks for a media pick: start, a single selection, and a list result.
 */
public interface MediaSelectCallback {
    void onSelected(LocalMedia localMedia, String str);

    void onResult3(List<LocalMedia> list);

    void onStart();
}
