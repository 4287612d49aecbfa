// Replacement for RongCloud IM kit's OnDataChangeEnhancedListener: a change result that may also name the items that failed.
package io.rong.imkit.usermanage.interfaces;

import java.util.List;

import io.rong.imlib.IRongCoreEnum;

public interface OnDataChangeEnhancedListener<T> extends OnDataChangeListener<T> {
    void onDataError(IRongCoreEnum.CoreErrorCode code, List errorList);
}
