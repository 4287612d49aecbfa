package com.sylabex.ofo.business.home.superlike;

/**
 * Marker type that the dialog's component is cast to during injection.
 */
public interface SuperLikeNewGuiderEntryPoint {
}
