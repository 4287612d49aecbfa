// Alias: Hilt's GeneratedComponent marker under the name the code calls.
package g7;

import dagger.hilt.internal.GeneratedComponent;

public interface a extends GeneratedComponent {
}
