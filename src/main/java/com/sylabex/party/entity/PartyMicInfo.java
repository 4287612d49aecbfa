/*
 * Holds one mic seat's state; PartyRoom.toMicStatusMap copies these fields into a MicStatus,
 * treating a mute value of 1 as muted and turning locked into its opposite, enabled.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;
import com.sylabex.ofo.business.login.entity.UserInfo;

public class PartyMicInfo implements BaseBean {
    public int admin_mute;
    public long calculator_score;
    public boolean locked;
    public int mute;
    public boolean show_score;
    public TimeInfo time_info;
    public long up_time;
    public UserInfo user_info;

    public static class TimeInfo implements BaseBean {
        public int choice;
        public long now;
        public long start_ts;
    }
}
