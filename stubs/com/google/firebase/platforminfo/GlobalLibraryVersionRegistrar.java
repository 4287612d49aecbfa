// Stand-in for Firebase's process-wide registry of library versions (made once, on first use).
package com.google.firebase.platforminfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * One shared registry, built once under a class lock; adds and reads lock the set, and reads
 * return an unmodifiable copy.
 */
public final class GlobalLibraryVersionRegistrar {
    private static volatile GlobalLibraryVersionRegistrar instance;

    private final Set<LibraryVersion> versions = new HashSet<>();

    GlobalLibraryVersionRegistrar() {
    }

    public static GlobalLibraryVersionRegistrar getInstance() {
        GlobalLibraryVersionRegistrar result = instance;
        if (result == null) {
            synchronized (GlobalLibraryVersionRegistrar.class) {
                result = instance;
                if (result == null) {
                    result = new GlobalLibraryVersionRegistrar();
                    instance = result;
                }
            }
        }
        return result;
    }

    public void registerVersion(String libraryName, String version) {
        synchronized (versions) {
            versions.add(LibraryVersion.create(libraryName, version));
        }
    }

    public Set<LibraryVersion> getRegisteredVersions() {
        synchronized (versions) {
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }
}
