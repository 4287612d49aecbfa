/*
 * Chrome client for a LitWebView that keeps the base WebChromeClient behaviour for video posters,
 * page progress and titles, and calls getStatusListener on the owning view after each of them. For
 * the poster it makes that call only when the base class returns no bitmap.
 */
package app.browser;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valdator.app.browser.LitWebView;

public final class BrowserChromeClient extends WebChromeClient {
   public final LitWebView webView;

   public BrowserChromeClient(LitWebView webView) {
      this.webView = webView;
   }

   @Override
   public final Bitmap getDefaultVideoPoster() {
      // The base poster is returned unchanged, null included.
      Bitmap poster = super.getDefaultVideoPoster();
      if(poster == null) {
         this.webView.getStatusListener();
      }

      return poster;
   }

   @Override
   public final void onProgressChanged(WebView view, int progress) {
      super.onProgressChanged(view, progress);
      this.webView.getStatusListener();
   }

   @Override
   public final void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      this.webView.getStatusListener();
   }
}
