// Alias: androidx.activity's ActivityResultCallback under the short name the code implements.
package androidx.activity.result

typealias a<O> = ActivityResultCallback<O>
