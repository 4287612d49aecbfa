package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

/**
 * The countdown notice of a diamond rain in a room; total_count above zero means one is coming.
 */
public class DiamondRainNoticeRzt implements BaseBean {
    public int total_count;
}
