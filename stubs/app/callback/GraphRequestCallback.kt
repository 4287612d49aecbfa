// Stand-in for the Facebook SDK's GraphRequest.Callback under the name the code implements. Its
// implementors name the one method onResponse or onPhotoStaged; each falls back on the other.
package app.callback

interface GraphRequestCallback {
    fun onResponse(response: GraphResponse) {
        onPhotoStaged(response)
    }

    fun onPhotoStaged(response: GraphResponse) {
        onResponse(response)
    }
}
