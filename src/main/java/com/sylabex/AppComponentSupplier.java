package com.sylabex;

import android.content.Context;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * The app's merged supplier lambda, chosen by id. Id 5 is the one HiltBaseApplication hands to its
 * component manager: it builds the application's Dagger component for the given application.
 */
public final class AppComponentSupplier implements ComponentSupplier {
    public final Object owner;
    public final int id;

    public AppComponentSupplier(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 5:
                return new AppComponent(new dagger.hilt.android.internal.modules.ApplicationContextModule((Context) owner), new ApplicationModule());
            default:
                throw new AssertionError(id);
        }
    }
}
