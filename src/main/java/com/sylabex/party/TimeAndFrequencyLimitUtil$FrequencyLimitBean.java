/*
 * Mutable BaseBean for limiting clicks by time and count. It holds the last click time, an
 * operation count and a list of timestamps, with defaults timeLimit 5 and frequencyLimit 3.
 */
package com.sylabex.party;

import com.sylabex.core.platform.BaseBean;

import java.util.ArrayList;

public class TimeAndFrequencyLimitUtil$FrequencyLimitBean implements BaseBean {

    public long lastOnclickTime = 0L;
    public int operationNum = 0;
    public ArrayList<Long> operationList = new ArrayList<>();
    public int timeLimit = 5;
    public int frequencyLimit = 3;
}
