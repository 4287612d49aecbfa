// Replacement for RongCloud IM kit's ProviderManager: the ordered row providers of a list; the first that claims an item draws it.
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager<T> {
    private final List<IViewProvider<T>> providers = new ArrayList<>();
    private IViewProvider<T> defaultProvider;

    public ProviderManager() {
    }

    public ProviderManager(List<? extends IViewProvider<T>> providers) {
        this.providers.addAll(providers);
    }

    public synchronized void addProvider(IViewProvider<T> provider) {
        providers.add(provider);
    }

    /** Puts provider where the first provider of oldClass stood, or adds it when there is none. */
    public synchronized void replaceProvider(Class<?> oldClass, IViewProvider<T> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (oldClass.isInstance(providers.get(i))) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public synchronized void setDefaultProvider(IViewProvider<T> provider) {
        defaultProvider = provider;
    }

    public synchronized int getProviderCount() {
        return providers.size();
    }

    public synchronized IViewProvider<T> getProvider(int viewType) {
        if (viewType >= 0 && viewType < providers.size()) return providers.get(viewType);
        return defaultProvider;
    }

    /** The view type of item: the index of the first provider claiming it, or -1 for the default. */
    public synchronized int getItemViewType(T item) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(item)) return i;
        }
        return -1;
    }

    public synchronized List<IViewProvider<T>> getProviders() {
        return new ArrayList<>(providers);
    }
}
