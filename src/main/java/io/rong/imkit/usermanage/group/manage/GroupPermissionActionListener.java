/*
 * Receives a clicked permission option and routes it by action type to one of the fragment's four
 * static permission handlers. The untyped data is cast to the type that handler expects. Clicks
 * that need confirmation are passed, with this listener, to ActionClickConfirmDispatcher.
 */
package io.rong.imkit.usermanage.group.manage;

import io.rong.imkit.usermanage.interfaces.OnActionClickListener;
import io.rong.imlib.model.GroupMemberInfoEditPermission;
import io.rong.imlib.model.GroupOperationPermission;

import listenerdefaults.ActionClickConfirmDispatcher;

/**
 * 权限类配置项点击监听（邀请设置、添加设置、权限设置、编辑群资料权限设置通用）
 */
public final class GroupPermissionActionListener implements OnActionClickListener {

    public final int actionType; // 0=inviteSettings, 1=addSettings, 2=permissionSettings, 3=editInfoPermission
    public final GroupManagementFragment fragment;
    public final GroupManagementViewModel viewModel;

    public GroupPermissionActionListener(
            GroupManagementFragment fragment, GroupManagementViewModel viewModel, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    /**
     * The data object must match the type that the action type implies. Cases 0 to 2 expect a
     * GroupOperationPermission, and a mismatch throws ClassCastException here.
     */
    @Override
    public void onActionClick(Object data) {
        switch (actionType) {
            case 0:
                GroupManagementFragment.onInviteSetting(
                        fragment, viewModel, (GroupOperationPermission) data);
                break;
            case 1:
                GroupManagementFragment.onAddSetting(
                        fragment, viewModel, (GroupOperationPermission) data);
                break;
            case 2:
                GroupManagementFragment.onPermissionSetting(
                        fragment, viewModel, (GroupOperationPermission) data);
                break;
            // Type 3 and every unlisted value arrive here, so data must then be a
            // GroupMemberInfoEditPermission.
            default:
                GroupManagementFragment.onEditInfoPermission(
                        fragment, viewModel, (GroupMemberInfoEditPermission) data);
                break;
        }
    }

    /**
     * The confirmation flow does not use actionType directly. The dispatcher gets this listener,
     * the data and the confirm callback.
     */
    @Override
    public void onActionClickWithConfirm(
            Object data, OnActionClickListener.OnConfirmClickListener listener) {
        ActionClickConfirmDispatcher.onActionClickWithConfirm(this, data, listener);
    }
}
