/*
 * Holds the web page screen's LinearLayout root and four child views as public final fields. It
 * has no inflate or bind, so the caller looks each view up and passes them in, and getRoot returns
 * rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.sylabex.compat.BaseToolbar;
import com.valdator.app.browser.LitWebView;

/**
 * The web page screen: close button, toolbar and the web view; the root layout is also kept as llRoot.
 */
public final class WebViewSource implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final LitWebView webView;

    /**
     * llRoot and rootView are stored separately, each exactly as passed; nothing here checks how
     * they relate.
     */
    public WebViewSource(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull LinearLayout llRoot, @NonNull BaseToolbar toolbar, @NonNull LitWebView webView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.llRoot = llRoot;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
