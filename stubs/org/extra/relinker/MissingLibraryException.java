// Stand-in for the native-library loader's (ReLinker's) error for a library that can't be found.
package org.extra.relinker;

public class MissingLibraryException extends RuntimeException {
    public MissingLibraryException(String library) {
        super("Could not find '" + library + "'");
    }
}
