package com.sylabex.ofo.business.home.util;

/**
 * What a home guide sheet (tags, looking for, bio, photos) reports back: showDialog after the
 * user filled in that step, showFallbackDialog when the sheet closes without it. The key names
 * the step ("0" to "3").
 */
public interface HomeUtilCallback {
    void showDialog(String dialogKey);

    void showFallbackDialog(String dialogKey);
}
