/*
 * Carries the fragment, an isFirst flag and the view model from construction into the group-info
 * result callback. A Boolean result is forwarded with these values to the fragment's static
 * onDataChanged. Both error forms go to EnhancedDataErrorDispatcher, which receives this listener.
 */
package io.rong.imkit.usermanage.group.manage;

import io.rong.imkit.usermanage.interfaces.OnDataChangeEnhancedListener;
import io.rong.imlib.IRongCoreEnum;

import listenerdefaults.EnhancedDataErrorDispatcher;

import java.util.List;

/**
 * 群信息数据变更监听器
 */
public final class GroupManagementDataChangeListener implements OnDataChangeEnhancedListener<Boolean> {

    public final GroupManagementFragment fragment;
    public final boolean isFirst;
    public final GroupManagementViewModel viewModel;

    public GroupManagementDataChangeListener(
            GroupManagementFragment fragment, boolean isFirst, GroupManagementViewModel viewModel) {
        this.fragment = fragment;
        this.isFirst = isFirst;
        this.viewModel = viewModel;
    }

    @Override
    public void onDataChange(Boolean hasChanged) {
        // The isFirst flag and view model captured at construction are passed through unchanged,
        // together with the reported result.
        GroupManagementFragment.onDataChanged(fragment, isFirst, viewModel, hasChanged);
    }

    @Override
    public void onDataError(IRongCoreEnum.CoreErrorCode code, String errorMsg) {
        EnhancedDataErrorDispatcher.onDataErrorMessage(this, code, errorMsg);
    }

    /**
     * Errors carrying a list of failures take this overload and go to the dispatcher's list
     * handler instead of the message handler.
     */
    @Override
    public void onDataError(IRongCoreEnum.CoreErrorCode code, List errorList) {
        EnhancedDataErrorDispatcher.onDataErrorList(this, code, errorList);
    }
}
