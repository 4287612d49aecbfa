package com.sylabex.ofo.business.home.tipsdialog;

/**
 * Marker type. The generated component of GetNewFriendActivity2 is cast to it when the activity is injected.
 */
public interface GetNewFriend2Component {
}
