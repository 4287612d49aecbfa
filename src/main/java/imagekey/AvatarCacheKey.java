package imagekey;

/** app.cachekey.AvatarCacheKey (Glide's cache signature of an avatar) under the name these callers import. */
public class AvatarCacheKey extends app.cachekey.AvatarCacheKey {
    public AvatarCacheKey(String path) {
        super(path);
    }
}
