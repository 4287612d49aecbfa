/*
 * Holds a gift-receive response: the received gifts, read from the JSON key received_gifts, and
 * the contributors, read under the field's own name.
 */
package com.sylabex.party.dialog.mine;

import com.sylabex.core.platform.BaseBean;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PartyGiftReceiveContributor implements BaseBean {

    @SerializedName("received_gifts")
    private List<GiftReceivedInfo> receivedGifts;

    private List<GiftContributor> contributor;

    public List<GiftContributor> getContributor() {
        // Both getters swap a missing list for an empty one stored in the field, so callers never
        // get null and items they add to it are kept.
        if (contributor == null) {
            contributor = new ArrayList<>();
        }
        return contributor;
    }

    public List<GiftReceivedInfo> getReceivedGifts() {
        if (receivedGifts == null) {
            receivedGifts = new ArrayList<>();
        }
        return receivedGifts;
    }

    public void setContributor(List<GiftContributor> contributor) {
        this.contributor = contributor;
    }

    public void setReceivedGifts(List<GiftReceivedInfo> receivedGifts) {
        this.receivedGifts = receivedGifts;
    }
}
