/*
 * Links the application component to per-activity components. It keeps the AppComponent and
 * SavedStateHandleHolder it was built with and owns one RetainedLifecycleImpl. It also hands out
 * builders whose ActivityComponentImpl gets this object as its parent. Construction must go
 * through the nested Builder, where savedStateHandleHolder() has to come before build(). The
 * activity builder likewise needs activity() before build().
 */
package com.sylabex;

import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import java.util.Objects;

/**
 * The activity-retained component: Hilt keeps one per activity across configuration changes, and
 * it builds the activity's component (ActivityComponentImpl, whose parent it is).
 */
public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public final AppComponent appComponent;
    public final SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Created once with the component, and every getActivityRetainedLifecycle() call returns this
     * same instance.
     */
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    ActivityRetainedComponentImpl(AppComponent appComponent, SavedStateHandleHolder savedStateHandleHolder) {
        this.appComponent = appComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call returns a new builder. The activity it stores is only checked for null and is
        // never passed to ActivityComponentImpl, which gets only this retained component.
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // A null activity is rejected as soon as it is set, with a NullPointerException
                // that has no message.
                this.activity = Objects.requireNonNull(activity);
                return this;
            }

            @Override
            public ActivityComponent build() {
                // build() throws NullPointerException("activity") if activity() was never called.
                Objects.requireNonNull(activity, "activity");
                return new ActivityComponentImpl(ActivityRetainedComponentImpl.this);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }

    /** What AppComponent.retainedComponentBuilder() hands to Hilt. */
    static final class Builder implements ActivityRetainedComponentBuilder {
        private final AppComponent appComponent;
        /**
         * Stays null until savedStateHandleHolder() is called; unlike appComponent, it is not
         * required by the constructor.
         */
        private SavedStateHandleHolder savedStateHandleHolder;

        Builder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = Objects.requireNonNull(holder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // build() without a holder throws NullPointerException("savedStateHandleHolder") and
            // creates no component.
            Objects.requireNonNull(savedStateHandleHolder, "savedStateHandleHolder");
            return new ActivityRetainedComponentImpl(appComponent, savedStateHandleHolder);
        }
    }
}
