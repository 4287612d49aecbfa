// Alias: okhttp's MultipartBody.Part under the name the upload APIs take.
package okhttp3

typealias L_2 = MultipartBody.Part
