package com.sylabex.ofo.business.home.superlike;

/**
 * Marker type that the fragment's component is cast to during injection.
 */
public interface SuperLikeBottomSheetEntryPoint {
}
