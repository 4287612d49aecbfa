// The activity recreator's lifecycle watch under the short name the code uses: c holds the token
// of the activity being recreated while the watch is registered.
package androidx.core.app;

import android.app.Application;

public abstract class l_2 implements Application.ActivityLifecycleCallbacks {
    public Object c;
}
