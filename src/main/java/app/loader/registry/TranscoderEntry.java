/*
 * Pairs a resource class with the encoder that writes resources of that type.
 */
package app.loader.registry;

import com.bumptech.glide.load.ResourceEncoder;

public final class TranscoderEntry {
    public final Class resourceType;
    public final ResourceEncoder encoder;

    public TranscoderEntry(final Class resourceType, final ResourceEncoder encoder) {
        this.resourceType = resourceType;
        this.encoder = encoder;
    }
}
