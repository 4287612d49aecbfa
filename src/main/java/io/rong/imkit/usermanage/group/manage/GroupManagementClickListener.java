/*
 * Routes a button click to the fragment's static primary or secondary handler, chosen by the
 * action type fixed at construction.
 */
package io.rong.imkit.usermanage.group.manage;

import android.view.View;

/**
 * 主/次按钮点击监听器
 */
public final class GroupManagementClickListener implements View.OnClickListener {

    public final int actionType; // 0=primary, 1=secondary
    public final GroupManagementFragment fragment;

    public GroupManagementClickListener(GroupManagementFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only 0 selects the primary handler; every other value, not just 1, goes to the secondary
        // one.
        if (actionType == 0) {
            GroupManagementFragment.onPrimaryClick(fragment, v);
        } else {
            GroupManagementFragment.onSecondaryClick(fragment, v);
        }
    }
}
