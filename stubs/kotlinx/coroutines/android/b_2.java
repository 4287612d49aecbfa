// Alias: kotlinx-coroutines-android's AndroidExceptionPreHandler under the name the code calls.
package kotlinx.coroutines.android;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class b_2 extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private final AndroidExceptionPreHandler delegate = new AndroidExceptionPreHandler();

    public b_2() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        delegate.handleException(context, exception);
    }
}
