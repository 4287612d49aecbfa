/*
 * WebView client that works in one of two modes fixed at construction: around an owning LitWebView
 * (mode 0) or as a forwarding wrapper around another WebViewClient (mode 1). In mode 0, page
 * start, page finish and URL-override callbacks keep the base behaviour and call getStatusListener
 * on the view, and resource requests go to OfflinePackageHelper first. In mode 1, most navigation
 * and request callbacks are passed to the wrapped client. Load, HTTP and SSL errors are instead
 * turned into reportError calls on reporter lists and never reach a client. Each switch names one
 * mode explicitly and lets default cover the other, so any other mode value takes the default
 * branch.
 */
package app.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import offline.OfflinePackageHelper;
import app.webview.WebViewErrorReporter;

import com.valdator.app.browser.LitWebView;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BrowserWebViewClient extends WebViewClient {
   // 0: target is the owning LitWebView; 1: target is a wrapped WebViewClient and errors are reported
   public final int mode;
   /**
    * Cast in each branch according to mode; it is never reassigned after construction.
    */
   public final Object target;

   /**
    * Mode 0: callbacks that need the view cast target to LitWebView.
    */
   public BrowserWebViewClient(LitWebView webView) {
      this.mode = 0;
      this.target = webView;
   }

   /**
    * Mode 1: the client may be null, in which case forwarded calls do nothing and return null or
    * false.
    */
   public BrowserWebViewClient(WebViewClient client) {
      this.mode = 1;
      this.target = client;
   }

   @Override
   public final void onLoadResource(WebView view, String url) {
      // Both branches call the base class, so the wrapped client never sees resource loads.
      switch(this.mode) {
      default:
         super.onLoadResource(view, url);
         break;
      case 1:
         super.onLoadResource(view, url);
      }

   }

   @Override
   public final void onPageCommitVisible(WebView view, String url) {
      switch(this.mode) {
      default:
         super.onPageCommitVisible(view, url);
         break;
      case 1:
         // In mode 1 only the wrapped client runs; the base class is not called.
         WebViewClient client = (WebViewClient)this.target;
         if(client != null) {
            client.onPageCommitVisible(view, url);
         }
      }

   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      Object target = this.target;
      // Here default is mode 1 and forwards to the wrapped client, while case 0 runs the base
      // behaviour and then calls getStatusListener on the owning view.
      switch(this.mode) {
      default:
         WebViewClient client = (WebViewClient)target;
         if(client != null) {
            client.onPageFinished(view, url);
         }
         break;
      case 0:
         LitWebView webView = (LitWebView)target;
         super.onPageFinished(view, url);
         webView.getStatusListener();
      }

   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      Object target = this.target;
      // Same split as onPageFinished: mode 1 forwards, and mode 0 runs super before
      // getStatusListener.
      switch(this.mode) {
      default:
         WebViewClient client = (WebViewClient)target;
         if(client != null) {
            client.onPageStarted(view, url, favicon);
         }
         break;
      case 0:
         LitWebView webView = (LitWebView)target;
         super.onPageStarted(view, url, favicon);
         webView.getStatusListener();
      }

   }

   @Override
   public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
      // Client certificate requests go to the base class in both modes and are not forwarded.
      switch(this.mode) {
      default:
         super.onReceivedClientCertRequest(view, request);
         break;
      case 1:
         super.onReceivedClientCertRequest(view, request);
      }

   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      switch(this.mode) {
      default:
         super.onReceivedError(view, errorCode, description, failingUrl);
         break;
      // The reporter list is read from the view passed in, not from target, so nothing is reported
      // when that view is not a LitWebView or its list is null.
      case 1: {
         LitWebView litWebView;
         if(view instanceof LitWebView) {
            litWebView = (LitWebView)view;
         } else {
            litWebView = null;
         }

         if(litWebView != null) {
            List<WebViewErrorReporter> errors = litWebView.getWebViewErrors();
            if(errors != null) {
               int index = 0;
               for(WebViewErrorReporter reporter : errors) {
                  int next = index + 1;
                  if(index < 0) {
                     CollectionsKt.throwIndexOverflow();
                     throw null;
                  }

                  // Every reporter gets the same tag and detail: errorCode -8 with description
                  // "timeout" gives detail "-8_timeout". A null failingUrl is sent as an empty
                  // string.
                  reporter.reportError("received_error_http", errorCode + "_" + description, failingUrl == null ? "" : failingUrl);
                  index = next;
               }
            }
         }
      }
      }

   }

   @Override
   public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
      // HTTP authentication is left to the base class in both modes.
      switch(this.mode) {
      default:
         super.onReceivedHttpAuthRequest(view, handler, host, realm);
         break;
      case 1:
         super.onReceivedHttpAuthRequest(view, handler, host, realm);
      }

   }

   @Override
   public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
      switch(this.mode) {
      default:
         super.onReceivedHttpError(view, request, response);
         break;
      case 1: {
         LitWebView litWebView;
         if(view instanceof LitWebView) {
            litWebView = (LitWebView)view;
         } else {
            litWebView = null;
         }

         if(litWebView != null) {
            List<WebViewErrorReporter> errors = litWebView.getWebViewErrors();
            if(errors != null) {
               int index = 0;
               for(WebViewErrorReporter reporter : errors) {
                  int next = index + 1;
                  if(index < 0) {
                     CollectionsKt.throwIndexOverflow();
                     throw null;
                  }

                  // StringBuilder appends null as the text "null", so a missing response gives
                  // "null_null". A 404 with reason "Not Found" gives "404_Not Found".
                  String status = new StringBuilder()
                        .append(response != null ? Integer.valueOf(response.getStatusCode()) : null)
                        .append('_').append(response != null ? response.getReasonPhrase() : null)
                        .toString();
                  Uri uri;
                  String url;
                  // The url falls back to "unknown url" when the request, its Uri or the Uri's
                  // string form is null.
                  if(request == null || (uri = request.getUrl()) == null || (url = uri.toString()) == null) {
                     url = "unknown url";
                  }

                  // This shares the tag "received_error" with the WebResourceError overload, so
                  // only the detail tells HTTP statuses apart from load errors.
                  reporter.reportError("received_error", status, url);
                  index = next;
               }
            }
         }
      }
      }

   }

   @Override
   public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      switch(this.mode) {
      default:
         super.onReceivedSslError(view, handler, error);
         break;
      case 1: {
         // Cancelling the handler stops the load instead of proceeding past the certificate
         // problem, and it happens before any report is sent.
         if(handler != null) {
            handler.cancel();
         }

         int index = 0;
         // Unlike the other error callbacks, the reporters come from
         // WebHostFilter.INSTANCE.getBridgeClasses() rather than from the view. Each item is cast
         // to WebViewErrorReporter, so an item of another type throws ClassCastException.
         for(Object item : WebHostFilter.INSTANCE.getBridgeClasses()) {
            int next = index + 1;
            String url = null;
            if(index < 0) {
               CollectionsKt.throwIndexOverflow();
               throw null;
            }

            WebViewErrorReporter reporter = (WebViewErrorReporter)item;
            // The detail joins the primary error code and the certificate's string form, so
            // primary error 3 gives "3_" followed by the certificate text. A null error yields
            // "null_null" and an empty url.
            String detail = new StringBuilder().append(error != null ? Integer.valueOf(error.getPrimaryError()) : null)
                  .append('_').append(error != null ? error.getCertificate() : null).toString();
            if(error != null) {
               url = error.getUrl();
            }

            if(url == null) {
               url = "";
            }

            reporter.reportError("received_error_ssl", detail, url);
            index = next;
         }
      }
      }

   }

   @Override
   public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      Object target = this.target;
      WebResourceResponse response;
      // Mode 1 passes the request to the wrapped client, or returns null so the WebView loads the
      // resource itself.
      switch(this.mode) {
      default:
         WebViewClient client = (WebViewClient)target;
         response = null;
         if(client != null) {
            response = client.shouldInterceptRequest(view, request);
         }
         break;
      case 0:
         LitWebView webView = (LitWebView)target;
         webView.getInterceptRequestListener();
         // The offline package is queried with the owning LitWebView rather than the view
         // argument. A null result means there is no local response, and the base class decides
         // instead.
         WebResourceResponse offlineResponse = OfflinePackageHelper.interceptRequest(webView, request);
         response = offlineResponse;
         if(offlineResponse == null) {
            response = super.shouldInterceptRequest(view, request);
         }
      }

      return response;
   }

   @Override
   public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      WebResourceResponse response;
      // In this String overload the roles flip: default is mode 0 and uses the base class, while
      // case 1 forwards.
      switch(this.mode) {
      default:
         response = super.shouldInterceptRequest(view, url);
         break;
      case 1:
         WebViewClient client = (WebViewClient)this.target;
         response = null;
         if(client != null) {
            response = client.shouldInterceptRequest(view, url);
         }
      }

      return response;
   }

   @Override
   public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
      boolean handled;
      switch(this.mode) {
      default:
         handled = super.shouldOverrideKeyEvent(view, event);
         break;
      // When no wrapped client is set, the key is reported as not handled.
      case 1:
         WebViewClient client = (WebViewClient)this.target;
         if(client != null) {
            handled = client.shouldOverrideKeyEvent(view, event);
         } else {
            handled = false;
         }
      }

      return handled;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Object target = this.target;
      boolean handled;
      switch(this.mode) {
      default:
         // In mode 1 on API 24 and up the request is forwarded, with false when no client is set.
         // On older APIs this overload goes to the base class.
         if(Build.VERSION.SDK_INT >= 24) {
            WebViewClient client = (WebViewClient)target;
            handled = false;
            if(client != null) {
               handled = client.shouldOverrideUrlLoading(view, request);
            }
         } else {
            handled = super.shouldOverrideUrlLoading(view, request);
         }
         break;
      case 0:
         // Mode 0 calls getStatusListener first and then defers to the base class, whose false
         // result lets the WebView load the URL itself.
         LitWebView webView = (LitWebView)target;
         webView.getStatusListener();
         handled = super.shouldOverrideUrlLoading(view, request);
      }

      return handled;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      boolean handled;
      // Default here is mode 1, which goes straight to the base class and never reaches the
      // wrapped client.
      switch(this.mode) {
      default:
         handled = super.shouldOverrideUrlLoading(view, url);
         break;
      case 0:
         LitWebView webView = (LitWebView)this.target;
         webView.getStatusListener();
         handled = super.shouldOverrideUrlLoading(view, url);
      }

      return handled;
   }

   @Override
   public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      switch(this.mode) {
      default:
         super.onReceivedError(view, request, error);
         break;
      // Same reporting path as the HTTP error overload, using the reporter list of the view passed
      // in.
      case 1: {
         LitWebView litWebView;
         if(view instanceof LitWebView) {
            litWebView = (LitWebView)view;
         } else {
            litWebView = null;
         }

         if(litWebView != null) {
            List<WebViewErrorReporter> errors = litWebView.getWebViewErrors();
            if(errors != null) {
               int index = 0;
               for(WebViewErrorReporter reporter : errors) {
                  int next = index + 1;
                  if(index < 0) {
                     CollectionsKt.throwIndexOverflow();
                     throw null;
                  }

                  // The detail is the error code and description joined by an underscore, so code
                  // -6 with "connect failed" gives "-6_connect failed".
                  String detail = new StringBuilder()
                        .append(error != null ? Integer.valueOf(error.getErrorCode()) : null).append('_')
                        .append(error != null ? (Object)error.getDescription() : (Object)null).toString();
                  Uri uri;
                  String url;
                  if(request == null || (uri = request.getUrl()) == null || (url = uri.toString()) == null) {
                     url = "unknown url";
                  }

                  reporter.reportError("received_error", detail, url);
                  index = next;
               }
            }
         }
      }
      }

   }
}
