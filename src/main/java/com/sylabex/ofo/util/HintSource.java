/*
 * Marker interface with no members; LocalMusicAuthorityCheck stores its hint as this type.
 */
package com.sylabex.ofo.util;

public interface HintSource {
}
