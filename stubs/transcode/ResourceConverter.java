// Alias: Glide's ResourceTranscoder under the name the code implements; Glide's transcode call is
// handed on to transformResource.
package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public interface ResourceConverter<Z, R> extends ResourceTranscoder<Z, R> {
    Resource<R> transformResource(Resource<Z> resource, Options options);

    @Override
    default Resource<R> transcode(Resource<Z> resource, Options options) {
        return transformResource(resource, options);
    }
}
