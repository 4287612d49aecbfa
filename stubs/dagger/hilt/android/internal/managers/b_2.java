// Alias: Hilt's ActivityComponentManager under the name the code calls.
package dagger.hilt.android.internal.managers;

import android.app.Activity;

public class b_2 extends ActivityComponentManager {
    public b_2(Activity activity) {
        super(activity);
    }
}
