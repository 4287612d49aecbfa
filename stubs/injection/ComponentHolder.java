// Alias: Hilt's GeneratedComponentManager under the name the code calls.
package injection;

import dagger.hilt.internal.GeneratedComponentManager;

public interface ComponentHolder<T> extends GeneratedComponentManager<T> {
}
