/*
 * Parses a string path into a Uri and passes it to the fragment's poster upload.
 */
package com.sylabex.party.activity

import android.net.Uri

internal class PosterUriCallback(
    private val fragment: CustomCreateActivityFragment
) : (String) -> Unit {
    override fun invoke(path: String) {
        val uri = Uri.parse(path)
        fragment.uploadPosterUri(uri)
    }
}
