// Alias: Hilt's FragmentGetContextFix entry point (read by the Hilt fragments) under the name the code calls.
package d7;

import dagger.hilt.android.flags.FragmentGetContextFix;

public interface a extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {
}
