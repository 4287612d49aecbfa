// Stand-in for the native-library loader (ReLinker) under the package the code names: it loads
// the library through the platform loader; extracting a missing library from the APK is not rebuilt.
package org.extra.relinker;

import android.content.Context;

public class ReLinkerInstance {
    /** Loads library (its version is not checked); a library the platform can't find throws MissingLibraryException. */
    public void loadLibrary(Context context, String library, String version) {
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        }
        if (library == null || library.isEmpty()) {
            throw new IllegalArgumentException("Given library is either null or empty");
        }
        try {
            System.loadLibrary(library);
        } catch (UnsatisfiedLinkError e) {
            throw new MissingLibraryException(library);
        }
    }
}
