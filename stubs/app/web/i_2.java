// Stand-in: the Facebook SDK's callback manager under the name the album screen holds; a(...) is its
// onActivityResult. As with CallbackManager.Factory's stand-in, no Facebook app answers here, so no
// result is handled.
package app.web;

import android.content.Intent;
import com.facebook.CallbackManager;

public class i_2 implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }
}
