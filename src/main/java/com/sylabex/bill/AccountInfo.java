/*
 * Plain data bean for an account's balances: coins, diamonds, video member time, a
 * first-diamond-charge flag and the last deposit time, with getters and setters for the first
 * three fields.
 */
package com.sylabex.bill;

import com.sylabex.core.platform.BaseBean;

public class AccountInfo implements BaseBean {

    private long coins;

    private long diamonds;
    private int video_member_time;
    /**
     * Starts true and stays true until other code changes it, since no method in this class writes
     * it.
     */
    public boolean is_first_charge_diamonds = true;
    /**
     * Zero until something assigns a deposit time.
     */
    public long last_deposit_time = 0;

    public long getCoins() {
        return coins;
    }

    public long getDiamonds() {
        return diamonds;
    }

    public int getVideo_member_time() {
        return video_member_time;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setDiamonds(long diamonds) {
        this.diamonds = diamonds;
    }

    public void setVideo_member_time(int video_member_time) {
        this.video_member_time = video_member_time;
    }
}
