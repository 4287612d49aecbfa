/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.sylabex.ofo.photopicker.facebookalbum;

public interface FaceBookAlbumActivityComponent {}
