// Alias: Glide's pool factory (FactoryPools.Factory) under the name the code implements; a pool
// that runs empty gets its new object from createDigest.
package pool;

import com.bumptech.glide.util.pool.FactoryPools;

public interface ObjectFactory<T> extends FactoryPools.Factory<T> {
    T createDigest();

    @Override
    default T create() {
        return createDigest();
    }
}
