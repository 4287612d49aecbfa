// Alias: kotlinx-coroutines-android's AndroidDispatcherFactory (Main dispatcher factory) under the name the code calls.
package kotlinx.coroutines.android;

import java.util.List;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class a implements MainDispatcherFactory {
    private final AndroidDispatcherFactory delegate = new AndroidDispatcherFactory();

    @Override
    public MainCoroutineDispatcher createDispatcher(List<? extends MainDispatcherFactory> allFactories) {
        return delegate.createDispatcher(allFactories);
    }

    @Override
    public String hintOnError() {
        return delegate.hintOnError();
    }

    @Override
    public int getLoadPriority() {
        return delegate.getLoadPriority();
    }
}
