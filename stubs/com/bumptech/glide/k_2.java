// Alias: Glide's RequestBuilder under the short name the code holds; every call hands on to the real
// builder: l override, O load, z transform (required) or optionalTransform, A transform(several),
// R transition, f diskCacheStrategy, J into(view), L into(target, listener, executor).
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import java.util.concurrent.Executor;

public class k_2<T> {
    public final RequestBuilder<T> builder;

    public k_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public k_2<T> l(int width, int height) {
        return new k_2<>(builder.override(width, height));
    }

    public k_2<T> O(Object model) {
        return new k_2<>(builder.load(model));
    }

    public k_2<T> z(Transformation<Bitmap> transformation, boolean required) {
        return new k_2<>(required ? builder.transform(transformation) : builder.optionalTransform(transformation));
    }

    @SafeVarargs
    public final k_2<T> A(Transformation<Bitmap>... transformations) {
        return new k_2<>(builder.transform(transformations));
    }

    public k_2<T> R(TransitionOptions<?, ? super T> transition) {
        return new k_2<>(builder.transition(transition));
    }

    public k_2<T> f(DiskCacheStrategy strategy) {
        return new k_2<>(builder.diskCacheStrategy(strategy));
    }

    public ViewTarget<ImageView, T> J(ImageView view) {
        return builder.into(view);
    }

    /** into(target) with a listener and the executor the target's callbacks run on; options is the
     * builder the request was made from (this one). */
    public <Y extends Target<T>> Y L(Y target, RequestListener<T> listener, Object options, Executor executor) {
        return builder.into(target, listener, executor);
    }
}
