/*
 * Binds a resource decoder to the data class it reads and the resource class it produces.
 */
package app.loader.registry;

import com.bumptech.glide.load.ResourceDecoder;

public final class ResourceEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final ResourceDecoder decoder;

    public ResourceEntry(final Class dataClass, final Class resourceClass, final ResourceDecoder decoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }
}
