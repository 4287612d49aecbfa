/*
 * Implements the empty fragment component interface and holds the album fragment passed to its
 * constructor.
 */
package com.sylabex.ofo.photopicker.facebookalbum;

public final class FacebookAlbumFragmentInjector implements FacebookAlbumFragmentComponent {
    public final FacebookAlbumFragment fragment;

    public FacebookAlbumFragmentInjector(FacebookAlbumFragment fragment) {
        this.fragment = fragment;
    }
}
