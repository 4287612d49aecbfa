// Stand-in for Facebook SDK's CallbackManager: routes activity results back to login callbacks (no Facebook app answers here).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** A Facebook screen's result: the result code and data it returned (no Facebook login runs here). */
    final class ActivityResultParameters {
        public final int resultCode;
        public final Intent data;

        public ActivityResultParameters(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
