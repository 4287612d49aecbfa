/*
 * Fetches one page of an album's photos from the Graph API path for albumId, 20 at a time and with
 * only the images field, resuming after nextCursor when it is set. PhotosResponseCallback then
 * stores the next cursor and the page into photos.
 */
package com.sylabex.ofo.photopicker.facebookalbum

import com.facebook.GraphRequest
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.facebook.AccessToken
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.ofo.photopicker.model.GraphPhoto

class PhotoListViewModel : LitViewModel() {

    val tag = PhotoListViewModel::class.java.simpleName

    var albumId = ""

    var nextCursor = ""

    val photos = MutableLiveData<ListResult<GraphPhoto>>()

    /**
     * refresh is only passed on, and nextCursor is not cleared here.
     */
    fun loadPhotos(refresh: Boolean) {
        GraphRequest.newGraphPathRequest(
            AccessToken.getCurrentAccessToken(),
            "/$albumId/photos",
            PhotosResponseCallback(this, refresh)
        ).apply {
            Bundle().let {
                it.putString("fields", "images")
                it.putString("limit", "20")
                if (nextCursor.isNotEmpty()) {
                    it.putString("after", nextCursor)
                }
                this.parameters = it
            }

            executeAsync()
        }
    }

}
