/*
 * A full-screen dialog that cannot be cancelled, inflates a loading layout and, 1.5 seconds after
 * its view is created, posts a ScreenTask through its own Handler. Destroying the view removes
 * every pending callback and message from that Handler, so the task does not run once the view is
 * gone.
 */
package app.ad;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ScreenTask;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylabex.R;
import com.sylabex.compat.BaseDialogFragment;
import com.sylabex.ofo.util.LogUtils;

public class FullScreenLoadingDialog extends BaseDialogFragment {

    /**
     * Created with no looper argument, so it uses the looper of the thread that constructs the
     * dialog.
     */
    public final Handler handler;

    public FullScreenLoadingDialog() {
        this.handler = new Handler();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setStyle(0, R.style.NoBackground_Dialog);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.full_screen_loading, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        LogUtils.logObject("on dialog show", "fullscreen");

        setCancelable(false);

        handler.postDelayed(new ScreenTask(this, 22), 1500);
    }
}
