/*
 * Pairs a model class with the model loader factory that handles it.
 */
package app.loader.registry;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class LoaderEntry {
    public final Class type;
    public final ModelLoaderFactory factory;

    public LoaderEntry(final Class type, final ModelLoaderFactory factory) {
        this.type = type;
        this.factory = factory;
    }
}
