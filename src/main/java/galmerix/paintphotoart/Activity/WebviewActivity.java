package galmerix.paintphotoart.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import galmerix.paintphotoart.R;

import unnamed.AppConfig;
import unnamed.BaseActivity;

/**
 * Shows the privacy policy page from AppConfig inside a WebView.
 */
public class WebviewActivity extends BaseActivity
{
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = (WebView)findViewById(R.id.wvPrivacyPolicy);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Only http and https URLs stay inside the WebView. Any other scheme is handed to
                // an outside app; with no app that can handle it, the tap is dropped.
                if (!url.startsWith("http:") && !url.startsWith("https:"))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
                // Returning false lets the WebView load the page itself.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older callback reports main-page load failures by showing the error
                // description as a toast.
                Toast.makeText(WebviewActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        webView.loadUrl(AppConfig.privacyLink);
    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
