// Replacement for RongCloud IM's IOperationCallbackEx: result of a native group operation with the ids it failed for.
package io.rong.imlib;

import java.util.List;

public interface IOperationCallbackEx {
    void onSuccess();

    void onError(int code, List<String> failedIds);
}
