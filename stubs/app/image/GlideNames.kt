// Glide's request calls under the short names the app's image helpers (package app.image) call:
// j(model) loads a model, t(key) sets the cache signature, A(...) applies bitmap transformations,
// R(options) sets the transition, h(resId) loads a resource, n/g set the placeholder / error
// resource. Each hands on to Glide's own call.
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation

fun RequestManager.j(model: Any?): RequestBuilder<Drawable> = load(model)

fun <T> RequestBuilder<T>.t(key: Key): RequestBuilder<T> = signature(key)

fun <T> RequestBuilder<T>.A(vararg transformations: Transformation<Bitmap>): RequestBuilder<T> =
    transform(*transformations)

fun <T> RequestBuilder<T>.R(options: TransitionOptions<*, in T>): RequestBuilder<T> = transition(options)

/** Loads a drawable resource (load(Integer)). */
fun RequestManager.h(resId: Int?): RequestBuilder<Drawable> = load(resId)

/** The placeholder resource shown while loading (placeholder(int)). */
fun <T> RequestBuilder<T>.n(resId: Int): RequestBuilder<T> = this.placeholder(resId)

/** The resource shown when loading fails (error(int)). */
fun <T> RequestBuilder<T>.g(resId: Int): RequestBuilder<T> = this.error(resId)
