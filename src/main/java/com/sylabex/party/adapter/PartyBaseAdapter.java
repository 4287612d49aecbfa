/*
 * Abstract adapter base extending a, with one view-type constant.
 */
package com.sylabex.party.adapter;

import com.chad.library.adapter.base.a;

public abstract class PartyBaseAdapter extends a {
    public static final int VIEW_TYPE_NORMAL = 0;
}
