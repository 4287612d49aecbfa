// Stand-in name for lifecycle's ReportFragment.LifecycleCallbacks (from API 29 it dispatches an
// activity's lifecycle events to its LifecycleRegistry): every callback hands on to the library's own.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class a0_2 implements Application.ActivityLifecycleCallbacks {
    private final ReportFragment.LifecycleCallbacks delegate = new ReportFragment.LifecycleCallbacks();

    @Override public void onActivityCreated(Activity activity, Bundle bundle) { delegate.onActivityCreated(activity, bundle); }
    @Override public void onActivityPostCreated(Activity activity, Bundle bundle) { delegate.onActivityPostCreated(activity, bundle); }
    @Override public void onActivityStarted(Activity activity) { delegate.onActivityStarted(activity); }
    @Override public void onActivityPostStarted(Activity activity) { delegate.onActivityPostStarted(activity); }
    @Override public void onActivityResumed(Activity activity) { delegate.onActivityResumed(activity); }
    @Override public void onActivityPostResumed(Activity activity) { delegate.onActivityPostResumed(activity); }
    @Override public void onActivityPrePaused(Activity activity) { delegate.onActivityPrePaused(activity); }
    @Override public void onActivityPaused(Activity activity) { delegate.onActivityPaused(activity); }
    @Override public void onActivityPreStopped(Activity activity) { delegate.onActivityPreStopped(activity); }
    @Override public void onActivityStopped(Activity activity) { delegate.onActivityStopped(activity); }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { delegate.onActivitySaveInstanceState(activity, bundle); }
    @Override public void onActivityPreDestroyed(Activity activity) { delegate.onActivityPreDestroyed(activity); }
    @Override public void onActivityDestroyed(Activity activity) { delegate.onActivityDestroyed(activity); }
}
