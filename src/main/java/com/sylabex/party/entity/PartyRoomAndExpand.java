/*
 * Wraps one page of PartyRoom results together with a has-next flag and an expand flag; getRes
 * never returns null.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class PartyRoomAndExpand implements BaseBean {
    @com.google.gson.annotations.SerializedName("has_next")
    public boolean hasNext;
    @com.google.gson.annotations.SerializedName("is_show_expand")
    public boolean isShowExpand;
    private List<PartyRoom> res;

    public List<PartyRoom> getRes() {
        // Creates and stores an empty list on first access, so later calls return that same list
        // and see any entries added to it; after setRes(null), the next call creates a fresh list.
        if (this.res == null) {
            this.res = new ArrayList();
        }
        return this.res;
    }

    public void setRes(List<PartyRoom> list) {
        this.res = list;
    }
}
