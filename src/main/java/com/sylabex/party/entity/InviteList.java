/*
 * Holds invite data parsed from JSON: member lists grouped by relation, two invite counters and
 * flags. Only real_friends starts as a non-null list.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class InviteList implements BaseBean {
    public boolean is_show;

    public List<PartyMember> follower;
    public List<PartyMember> following;
    @Deprecated
    public List<PartyMember> real_friends = new ArrayList<>();
    public List<PartyMember> friends;

    public int invite_all_time;
    public int invite_follower_time;

    public boolean able_invite_all;

}
