/*
 * Adapts a data-change callback to a LiveData, pushing each successful value into the target and
 * sending errors, with this listener, to DataErrorDispatcher.
 */
package io.rong.imkit.usermanage.group.manage;

import androidx.lifecycle.MutableLiveData;

import io.rong.imkit.usermanage.interfaces.OnDataChangeListener;
import io.rong.imlib.IRongCoreEnum;

import listenerdefaults.DataErrorDispatcher;

/**
 * 数据变更监听器，将新值直接赋给目标数据
 */
public final class GroupInfoChangeListener<T> implements OnDataChangeListener<T> {

    public final int actionType;
    public final MutableLiveData<T> target;

    public GroupInfoChangeListener(MutableLiveData<T> target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onDataChange(T newValue) {
        // LiveData.setValue must run on the main thread, so onDataChange has to be delivered
        // there.
        target.setValue(newValue);
    }

    @Override
    public void onDataError(IRongCoreEnum.CoreErrorCode code, String errorMsg) {
        DataErrorDispatcher.onDataErrorMessage(this, code, errorMsg);
    }
}
