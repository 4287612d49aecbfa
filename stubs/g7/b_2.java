// Alias: Hilt's GeneratedComponentManager under the name the code calls.
package g7;

import dagger.hilt.internal.GeneratedComponentManager;

public interface b_2 extends GeneratedComponentManager<Object> {
}
