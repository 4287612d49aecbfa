/*
 * Turns a Graph API photo-page response into a ListResult for PhotoListViewModel.photos, parsing
 * the JSON with Gson into GraphPhotoList. It first records the cursor for the next page. It then
 * hands photos.k a result with the caller's refresh flag, whether a cursor remains, and the
 * photos; an empty page carries false and an empty list.
 */
package com.sylabex.ofo.photopicker.facebookalbum

import androidx.lifecycle.k
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.photopicker.model.GraphPhoto
import com.sylabex.ofo.photopicker.model.GraphPhotoList
import com.sylabex.ofo.util.JsonUtils

class PhotosResponseCallback(private val viewModel: PhotoListViewModel, private val refresh: Boolean):
    GraphRequest.Callback {
    override fun onCompleted(graphResponse: GraphResponse) {
        try {
            val json = graphResponse.jsonObject.toString()
            val result = JsonUtils.gson.fromJson(json, GraphPhotoList::class.java)
            // A cursor is kept only when paging has a non-empty next link and an after value. For
            // example, after "c2" with next set gives "c2", while a last page with no next gives
            // "" and stops paging.
            viewModel.nextCursor = result.paging.let {
                if (it?.next?.isNotEmpty() == true && it.cursors?.after != null) {
                    it.cursors!!.after ?: ""
                } else {
                    ""
                }
            }


            if (result.data.isNotEmpty()) {
                viewModel.photos.k(
                    ListResult(
                        refresh,
                        viewModel.nextCursor.isNotEmpty(),
                        result.data,
                        null
                    )
                )
            } else {
                viewModel.photos.k(
                    ListResult(
                        refresh,
                        false,
                        mutableListOf<GraphPhoto>()
                    )
                )
            }
        } catch (e: Exception) {
            // On a parse failure an empty page with no more data is posted for this
            // request.
            e.printStackTrace()
            viewModel.photos.k(
                ListResult(
                    refresh,
                    false,
                    mutableListOf<GraphPhoto>()
                )
            )
        }
    }
}
