/*
 * Serializable gift-animation record with two forms: a normal gift with sender and receiver, where
 * isLucky is false, or a lucky result that wraps a SendGiftResult, where isLucky is true.
 */
package com.sylabex.party.gift;

import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.party.entity.Gift;
import com.sylabex.party.entity.SendGiftResult;

import java.io.Serializable;

public class GiftAnimBean implements Serializable {
    public Gift gift;
    public UserInfo from;
    public boolean isLucky;
    public SendGiftResult lucky;
    public UserInfo to;

    public GiftAnimBean(Gift gift, UserInfo userInfo, UserInfo userInfo2) {
        this.isLucky = false;
        this.gift = gift;
        this.from = userInfo;
        this.to = userInfo2;
    }

    /**
     * In this form gift, from and to stay null.
     */
    public GiftAnimBean(SendGiftResult sendGiftResult) {
        this.isLucky = true;
        this.lucky = sendGiftResult;
    }
}
