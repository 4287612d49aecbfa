/*
 * Callback that receives a preloaded file together with the URL it came from.
 */
package com.sylabex.party.util;

import java.io.File;

public interface PreloadCallback {
    void onPreloadFinished(File file, String url);
}
