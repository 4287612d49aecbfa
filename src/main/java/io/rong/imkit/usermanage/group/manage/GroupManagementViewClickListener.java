/*
 * Sends a click on a group operation item to one of the fragment's static handlers, chosen by an
 * integer action type fixed at construction. Each handler receives the fragment, the view model
 * and the clicked view.
 */
package io.rong.imkit.usermanage.group.manage;

import android.view.View;

/**
 * 群操作项点击监听
 */
public final class GroupManagementViewClickListener implements View.OnClickListener {

    public final int actionType;
    public final GroupManagementFragment fragment;
    public final GroupManagementViewModel viewModel;

    public GroupManagementViewClickListener(
            GroupManagementFragment fragment, GroupManagementViewModel viewModel, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        // The mapping is 0 mute, 1 remove, 2 transfer and 3 rename. Any other value, including
        // negative ones, falls through to the exit handler.
        switch (actionType) {
            case 0:
                GroupManagementFragment.onMuteClick(fragment, viewModel, v);
                break;
            case 1:
                GroupManagementFragment.onRemoveClick(fragment, viewModel, v);
                break;
            case 2:
                GroupManagementFragment.onTransferClick(fragment, viewModel, v);
                break;
            case 3:
                GroupManagementFragment.onRenameClick(fragment, viewModel, v);
                break;
            default:
                GroupManagementFragment.onExitClick(fragment, viewModel, v);
                break;
        }
    }
}
