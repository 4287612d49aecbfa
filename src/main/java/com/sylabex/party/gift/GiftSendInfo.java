/*
 * Mutable holder that pairs a gift and a file id with the sending and receiving users; it has no
 * behavior.
 */
package com.sylabex.party.gift;

import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.party.entity.Gift;

public final class GiftSendInfo {
    public Gift gift;
    public UserInfo from;
    public String fileId;
    public UserInfo to;
}
