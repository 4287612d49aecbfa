// Alias: Hilt's GeneratedComponentManager under the name the code calls.
package inject;

import dagger.hilt.internal.GeneratedComponentManager;

public interface ComponentOwner<T> extends GeneratedComponentManager<T> {
}
