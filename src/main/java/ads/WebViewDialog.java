/*
 * Dialog that fills its window with a JavaScript-enabled WebView for one URL and shows a centered
 * spinner over it until the first page finishes or fails. The layout is built in onCreate, so
 * loading starts when the dialog is first shown. A WebViewClient keeps followed links inside the
 * same view.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class WebViewDialog extends Dialog {
    private static final String TAG = WebViewDialog.class.getSimpleName();
    /**
     * Reset by onPageStarted and set by onPageFinished, so the finish handling runs once per load.
     */
    private boolean pageLoaded;
    private String url;
    private Context context;
    private ProgressBar progressBar;

    public WebViewDialog(Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, because window features cannot be added once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        // Hides the navigation bar while the dialog is shown; the system brings it back on the
        // next user touch.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        setContentView(createLayout(url), params);
    }

    private FrameLayout createLayout(String url) {
        FrameLayout frame = new FrameLayout(context);
        WebView webView = new WebView(context);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Nothing makes the spinner visible again after it is hidden, so it covers only the first
        // load.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        progressBar.setVisibility(View.VISIBLE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                AdLog.i(TAG, "setWebViewClient onPageFinished: " + url);
                // Hides the spinner only on the first finish after a start, even if the callback
                // fires again.
                if (!pageLoaded && progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    pageLoaded = true;
                    AdLog.i(TAG, "setWebViewClient onPageFinished inside");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageLoaded = false;
                AdLog.d(TAG, "setWebViewClient onPageStarted ");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AdLog.e(TAG, "setWebViewClient onReceivedError: " + description);
                // Also hides the spinner on error, so a failed load does not leave it spinning
                // over the page.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AdLog.d(TAG, "setWebViewClient shouldOverrideUrlLoading");
                // Loads every followed link in this same WebView and returns true so no other
                // handler opens it. The next onPageStarted resets pageLoaded anyway.
                view.loadUrl(url);
                pageLoaded = true;
                return true;
            }
        });

        webView.loadUrl(url);
        frame.addView(webView);
        // Added after the WebView so it is drawn on top of it, centered by the gravity set above.
        frame.addView(progressBar, params);
        return frame;
    }
}
