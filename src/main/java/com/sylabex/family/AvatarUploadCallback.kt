/*
 * Adapts EditFamilyActivity.uploadImage into a callback that takes the picked file path.
 */
package com.sylabex.family

fun uploadAvatarCallback(
    activity: EditFamilyActivity
): (String) -> Unit {
    return { path ->
        activity
            .uploadImage(path)
    }
}
