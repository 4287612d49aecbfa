// Stand-in for Firebase's user-agent publisher: "name/version" of every library the container
// provides and of every globally registered one, separated by spaces.
package com.google.firebase.platforminfo;

import java.util.Iterator;
import java.util.Set;

/**
 * Formats the constructor's libraries once, then on each getUserAgent call appends the registrar's
 * entries read at that moment, if there are any.
 */
public class DefaultUserAgentPublisher {
    private final String javaSdkVersionUserAgent;
    private final GlobalLibraryVersionRegistrar registrar;

    public DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
        this.javaSdkVersionUserAgent = toUserAgent(libraryVersions);
        this.registrar = registrar;
    }

    public String getUserAgent() {
        Set<LibraryVersion> registered = registrar.getRegisteredVersions();
        if (registered.isEmpty()) {
            return javaSdkVersionUserAgent;
        }
        return javaSdkVersionUserAgent + ' ' + toUserAgent(registered);
    }

    private static String toUserAgent(Set<LibraryVersion> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion version = iterator.next();
            sb.append(version.getLibraryName()).append('/').append(version.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
