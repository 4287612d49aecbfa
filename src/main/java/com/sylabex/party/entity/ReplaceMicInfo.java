package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

/**
 * A mic invitation that replaces a seat: the seat index and the user the invitation is about.
 * Sent to the invited peer as JSON and handed to the invite dialog as a Serializable.
 */
public class ReplaceMicInfo implements BaseBean {
    public UserInfo userInfo;
    public int index;
}
