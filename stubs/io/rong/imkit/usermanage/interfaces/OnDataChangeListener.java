// Replacement for RongCloud IM kit's OnDataChangeListener: the result of a change a kit screen asked for.
package io.rong.imkit.usermanage.interfaces;

import io.rong.imlib.IRongCoreEnum;

public interface OnDataChangeListener<T> {
    void onDataChange(T t);

    void onDataError(IRongCoreEnum.CoreErrorCode code, String errorMsg);
}
