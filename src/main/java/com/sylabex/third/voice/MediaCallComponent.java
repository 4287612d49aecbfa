/*
 * Empty interface; the media call activity's generated component is cast to it during injection.
 */
package com.sylabex.third.voice;

public interface MediaCallComponent {
}
