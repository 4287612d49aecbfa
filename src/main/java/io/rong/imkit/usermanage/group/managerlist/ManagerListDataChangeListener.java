/*
 * Turns a Boolean success callback into a call on one of three fragments' static result handlers.
 * The fragment and two untyped values are captured at construction, and actionType selects the
 * handler and how those values are cast. Errors go to DataErrorDispatcher.
 */
package io.rong.imkit.usermanage.group.managerlist;

import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imkit.usermanage.group.memberselect.impl.GroupAddManagerFragment;
import io.rong.imkit.usermanage.group.remark.GroupRemarkFragment;
import io.rong.imkit.usermanage.group.remark.GroupRemarkViewModel;
import io.rong.imkit.usermanage.interfaces.OnDataChangeListener;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.GroupMemberInfo;

import listenerdefaults.DataErrorDispatcher;

import java.util.List;

/**
 * 群数据变更监听器（设为/取消管理员、设置备注通用）
 */
public final class ManagerListDataChangeListener implements OnDataChangeListener<Boolean> {

    /**
     * This selects the target handler and also fixes the runtime types that fragment, keyValue and
     * dataValue must have, because each branch casts them.
     */
    public final int actionType; // 0=manager, 1=addManager, 2=remark
    public final BaseViewModelFragment fragment;
    /**
     * The contents depend on the type. It holds a String for 0, a ConversationIdentifier for 1 and
     * the remark String for 2.
     */
    public final Object keyValue;
    /**
     * It holds a GroupMemberInfo for 0, a List of String for 1 and a GroupRemarkViewModel for 2.
     */
    public final Object dataValue;

    public ManagerListDataChangeListener(
            BaseViewModelFragment fragment, Object keyValue, Object dataValue, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.keyValue = keyValue;
        this.dataValue = dataValue;
    }

    @Override
    public void onDataChange(Boolean success) {
        switch (actionType) {
            case 0:
                GroupManagerListFragment.onManagerListChanged((GroupManagerListFragment) fragment, (String) keyValue, (GroupMemberInfo) dataValue, success);
                break;
            case 1:
                // The cast to List<String> is unchecked, so a list with other element types only
                // fails later, when the handler reads an element.
                GroupAddManagerFragment.onAddManagersResult((GroupAddManagerFragment) fragment, (ConversationIdentifier) keyValue, (List<String>) dataValue, success);
                break;
            // Type 2 and any other value land here and need a GroupRemarkFragment with a
            // GroupRemarkViewModel.
            default:
                GroupRemarkFragment.onRemarkResult((GroupRemarkFragment) fragment, (GroupRemarkViewModel) dataValue, (String) keyValue, success);
                break;
        }
    }

    @Override
    public void onDataError(IRongCoreEnum.CoreErrorCode code, String errorMsg) {
        DataErrorDispatcher.onDataErrorMessage(this, code, errorMsg);
    }

    /** 设置群备注 */
    public ManagerListDataChangeListener(
            GroupRemarkFragment fragment, GroupRemarkViewModel viewModel, String remark) {
        this.actionType = 2;
        this.fragment = fragment;
        this.dataValue = viewModel;
        this.keyValue = remark;
    }
}
