package com.sylabex.party;

/** The user chose or followed an activity notice; lists showing it refresh. */
public final class ChooseOrFollowStateChanged {
}
