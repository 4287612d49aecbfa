// Alias: Hilt's GeneratedComponentManager under the name the code calls.
package components;

import dagger.hilt.internal.GeneratedComponentManager;

public interface ComponentProvider<T> extends GeneratedComponentManager<T> {
}
