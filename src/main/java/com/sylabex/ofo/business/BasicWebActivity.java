/*
 * Activity that shows one web page, reached through the /browser route or through start(). It
 * reads a url extra, adds locale and theme query parameters when they are missing, styles itself
 * from the query string, and loads the page by GET or POST. A WebViewDelegate and the WebPage
 * interface link the view back to this activity. EventBus subscriptions push reward and payment
 * results into the page as JSON through ScriptPusher. The WebView follows the activity's resume,
 * pause and destroy, and the back key walks page history first.
 */
package com.sylabex.ofo.business;

import app.browser.WebPage;
import app.callback.ClickDispatcher;
import events.PayFailEvent;
import events.PaySuccessEvent;
import event.RewardEvent;
import app.ui.binding.WebViewSource;
import app.web.bridge.ScriptPusher;
import app.web.WebViewDelegate;

import com.didi.drouter.annotation.Router;
import com.valdator.app.browser.LitWebView;
import com.sylabex.DeviceInfo;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.util.LiveDataUtils;
import com.sylabex.ofo.util.LogUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.LinkedHashSet;
import java.util.Locale;

import kotlinx.coroutines.D_2;

import org.json.JSONObject;
import androidx.viewbinding.ViewBindings;
import org.greenrobot.eventbus.EventBus;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Both the scheme and host patterns are .*, so any link whose path is /browser routes here.
 */
@Router(path = "/browser", host = ".*", scheme = ".*")
public class BasicWebActivity extends Hilt_BasicWebActivity<WebViewSource> implements WebPage {
    public static final int DEFAULT_FLAG = 0;

    public static void trackH5Event(String event, String url) {
        Uri uri = Uri.parse(url);
        GAEvent gaEvent = new GAEvent("H5");
        gaEvent.setAction(event);
        gaEvent.setCampaign(uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "");
        gaEvent.track();
    }

    /**
     * Sets type 1, which onCreate loads with GET; only type 2 posts.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BasicWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    @Override
    public final androidx.viewbinding.ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = getLayoutInflater().inflate(2131558497, null, false);
        // id always holds the view currently being looked up, so a missing child throws a
        // NullPointerException that names that exact resource.
        int id = 2131362108;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, 2131362108);
        if (closeButton != null) {
            // The root view is the LinearLayout itself and is passed twice to the binding.
            LinearLayout rootLayout = (LinearLayout) view;
            id = 2131365622;
            BaseToolbar toolbar = (BaseToolbar) ViewBindings.findChildViewById(view, 2131365622);
            if (toolbar != null) {
                id = 2131366333;
                LitWebView webView = (LitWebView) ViewBindings.findChildViewById(view, 2131366333);
                if (webView != null) {
                    return new WebViewSource(rootLayout, closeButton, rootLayout, toolbar, webView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @org.greenrobot.eventbus.Subscribe
    public void onACRewardedEvent(RewardEvent event) {
        try {
            // Sends the page a JSON object {acRewardedRes, _id} on the nativePushToWeb channel.
            // Any exception, a JSON error included, is dropped silently.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("acRewardedRes", event.rewardedResult);
            jsonObject.put("_id", event.id);
            java.util.Set registry = ScriptPusher.INSTANCE.getPendingCallbacks();
            ScriptPusher.pushToWeb(((WebViewSource) binding).webView, "nativePushToWeb", jsonObject.toString());
        } catch (Exception e) {
        }
    }

    @Override
    public final void onBackPressed() {
        // Steps back through the page's own history before the activity is allowed to close.
        if (((WebViewSource) binding).webView.canGoBack()) {
            ((WebViewSource) binding).webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // From Android 9, processes may not share one WebView data directory, so a secondary
        // process gives its own name as a suffix. The call throws IllegalStateException if WebView
        // is already in use in this process, and that is ignored.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = LiveDataUtils.getProcessName(this);
            if (!TextUtils.equals(getPackageName(), processName) && processName != null) {
                try {
                    WebView.setDataDirectorySuffix(processName);
                } catch (IllegalStateException e) {
                }
            }
        }
        super.onCreate(bundle);
        // Registered after super.onCreate. onDestroy unregisters before the view is torn down, so
        // events arrive only while the page exists.
        EventBus.getDefault().register(this);
        ((WebViewSource) binding).toolbar.setupWithActivity(this, true);
        ((WebViewSource) binding).webView.getSettings().setJavaScriptEnabled(true);
        ((WebViewSource) binding).webView.setWebViewClient(new WebViewDelegate(this));
        ((WebViewSource) binding).webView.setWebPage(this);
        // A static setting: it turns off remote debugging for every WebView in the process, not
        // only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        String str = "url";
        String stringExtra = getIntent().getStringExtra(str);
        LogUtils.logObject("onCreate, url: " + stringExtra, "BasicWebActivity");
        // A null or empty url skips all setup below and finishes the activity.
        if (!TextUtils.isEmpty(stringExtra)) {
            String str2 = "wbg_color";
            String str3 = "immersion";
            String str4 = "1";
            Uri parse = Uri.parse(stringExtra);
            // Opaque URIs such as mailto:a@b have no query to read or extend, so they are loaded
            // unchanged.
            if (!parse.isOpaque()) {
                String queryParameter = parse.getQueryParameter(str3);
                try {
                    // wbg_color sets the background. When it is absent, #F8F9FA is used; an
                    // unparsable value such as blue2 makes parseColor throw, and the catch falls
                    // back to the same colour.
                    String queryParameter2 = parse.getQueryParameter(str2);
                    if (queryParameter2 == null) {
                        queryParameter2 = "#F8F9FA";
                    }
                    ((WebViewSource) binding).webView.setBackgroundColor(Color.parseColor(queryParameter2));
                } catch (Exception e) {
                    ((WebViewSource) binding).webView.setBackgroundColor(Color.parseColor("#F8F9FA"));
                    e.printStackTrace();
                }

                // immersion=1 hides the toolbar and uses ImmersionBar to turn the status bar icons
                // light.
                if (!TextUtils.isEmpty(queryParameter) && TextUtils.equals(str4, queryParameter)) {
                    ((WebViewSource) binding).toolbar.setVisibility(View.GONE);
                    ImmersionBar immersionBar = ImmersionBar.with(this);
                    immersionBar.statusBarDarkFont(false);
                    immersionBar.init();
                }
                Uri.Builder buildUpon = parse.buildUpon();
                if (TextUtils.isEmpty(parse.getQueryParameter("locale"))) {
                    buildUpon.appendQueryParameter("locale", DeviceInfo.INSTANCE.getLocale());
                }
                if (TextUtils.isEmpty(parse.getQueryParameter("theme"))) {
                    buildUpon.appendQueryParameter("theme", "0");
                }
                // is_party_qa=1 swaps the toolbar for a visible close button and pads the root at
                // the top by D_2.C().
                if (TextUtils.equals(str4, parse.getQueryParameter("is_party_qa"))) {
                    ((WebViewSource) binding).getRoot().setPadding(0, D_2.C(), 0, 0);
                    ((WebViewSource) binding).toolbar.setVisibility(View.GONE);
                    ((WebViewSource) binding).closeButton.setVisibility(View.VISIBLE);
                    ((WebViewSource) binding).closeButton.setOnClickListener(new ClickDispatcher(this, 23));
                }
                // The rebuilt URL replaces the extra, so tracking and loading below both use the
                // address with its added parameters.
                stringExtra = buildUpon.build().toString();
            }
            // Runs for every non-empty url, opaque or not.
            showLoading();
            trackH5Event("start_loading", stringExtra);
            String stringExtra2 = "type";
            // type defaults to 1. Only 2 posts, and the body is the bytes of a new, empty okio
            // Buffer.
            if (getIntent().getIntExtra(stringExtra2, 1) == 2) {
                okio.Buffer postBody = new okio.Buffer();
                ((WebViewSource) binding).webView.postUrl(stringExtra, postBody.readByteArray());
                LogUtils.logObject("postUrl, url: " + stringExtra, "BasicWebActivity");
            } else {
                ((WebViewSource) binding).webView.loadUrl(stringExtra);
                LogUtils.logObject("loadUrl, url: " + stringExtra, "BasicWebActivity");
            }
            return;
        }
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Unregisters first, so no reward or payment event is pushed into a WebView that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        ((WebViewSource) binding).webView.onPause();
        // The WebView is taken out of its parent before destroy is called on it.
        if (((WebViewSource) binding).webView.getParent() != null) {
            ((ViewGroup) ((WebViewSource) binding).webView.getParent()).removeView(((WebViewSource) binding).webView);
        }
        ((WebViewSource) binding).webView.destroy();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((WebViewSource) binding).webView.onPause();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onPayFailedEvent(PayFailEvent payFailEvent) {
        // A failed payment reaches the page as {"payRes":false}.
        sendPayResult(Boolean.FALSE);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onPaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        // A successful payment reaches the page as {"payRes":true}.
        sendPayResult(Boolean.TRUE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((WebViewSource) binding).webView.onResume();
    }

    /**
     * Builds {payRes: bool} and pushes it on the same nativePushToWeb channel as reward events.
     * Any exception is swallowed, so callers never see a failed push.
     */
    public final void sendPayResult(Boolean bool) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("payRes", bool);
            java.util.Set registry = ScriptPusher.INSTANCE.getPendingCallbacks();
            ScriptPusher.pushToWeb(((WebViewSource) binding).webView, "nativePushToWeb", jSONObject.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Returns false for every URL; a subclass can override it.
     */
    public boolean shouldInterceptUrl(String str) {
        return false;
    }

    public final void showSchemeNotSupported(Uri uri) {
        String obj;
        // A null URI or an empty scheme uses a fixed string resource in place of an app name.
        if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
            obj = getString(2131886240);
        } else {
            // Lowercased with Locale.US, so the matching does not depend on the device language;
            // TG matches the tg case.
            String lowerCase = uri.getScheme().toLowerCase(Locale.US);
            if (TextUtils.equals("gcash", lowerCase)) {
                obj = "GCash";
            } else if (TextUtils.equals("whatsapp", lowerCase)) {
                obj = "WhatsApp";
            } else if (TextUtils.equals("tg", lowerCase)) {
                obj = "Telegram";
            } else {
                // capitalize the scheme for display
                String upperCase = lowerCase.substring(0, 1).toUpperCase(Locale.US);
                // A one-letter scheme has no tail, so x becomes X, while foo becomes Foo.
                obj = upperCase + (lowerCase.length() > 1 ? lowerCase.substring(1) : "");
            }
        }
        // The third argument, 0, is Toast.LENGTH_SHORT.
        Toast.makeText(this, getString(2131887795, obj), 0).show();
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        ((WebViewSource) binding).toolbar.setTitle(charSequence);
    }
}
