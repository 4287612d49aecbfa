// Alias: ViewModelProvider.Factory under the name the code calls; hands each create() on to the factory it wraps.
package androidx.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

public class o0 implements ViewModelProvider.Factory {
    private final ViewModelProvider.Factory delegate;

    public o0(@NonNull ViewModelProvider.Factory delegate) {
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return delegate.create(modelClass);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        return delegate.create(modelClass, extras);
    }
}
