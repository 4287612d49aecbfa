/*
 * Holds one party member's flags, ids and user info; invite_time starts at 0 and isPlayMusic at
 * false, and the other fields take Java defaults.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

public class PartyMember implements BaseBean {
    public int invite_time = 0;
    public boolean isPlayMusic = false;
    public boolean is_mic;
    public boolean online;
    public boolean status;
    public String user_id;
    public UserInfo user_info;
    public String group_id;
    public String identity;
}
