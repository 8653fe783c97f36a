/*
 * Shows either a web page or a piece of HTML text in a WebView, with titles taken from the
 * launching intent's extras. onCreate reads the titles, the URL and the plain-text flag, sets the
 * titles and loads the content. onStart calls initWebView again when a network connection exists,
 * so at launch the content is loaded by both. When there is no connection, onStart instead shows
 * an accept-only dialog that closes the screen. Without extras the URL stays empty and the flag
 * false, so nothing is loaded.
 */
package es.pelvovio.msspa.appvacunas.android.scenes.msspascences;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import es.pelvovio.msspa.appvacunas.android.R;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Constants;
import es.pelvovio.msspa.appvacunas.android.app.msspa.Utils;
import es.pelvovio.msspa.appvacunas.android.scenes.BaseActivity;
import es.pelvovio.sas_msspa_library_android.MSSPAUtils;

public class WebActivity extends BaseActivity {
    Toolbar toolbar;
    TextView tvHeaderTitle;
    WebView webView;
    String titleCard = "";
    String titleNav = "";
    String url = "";
    /**
     * Reset to false in onCreate and set to true by onPageFinished.
     */
    boolean pageLoaded = false;
    private boolean urlPlainText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.titleCard = bundle.getString(Constants.TITLE_HEADER_KEY);
            this.titleNav = bundle.getString(Constants.TITLE_NAV_KEY);
            this.url = bundle.getString(Constants.URL_NAV_KEY);
            // Defaults to false when the extra is absent, so an invalid URL is then not shown at
            // all.
            this.urlPlainText = bundle.getBoolean(Constants.URL_IS_PLAIN_TEXT, false);
            this.pageLoaded = false;
            // If TITLE_NAV_KEY is missing, getString returns null and isEmpty throws.
            setTitle(this.titleNav.isEmpty() ? getString(R.string.login_web_title) : this.titleNav);
            setTitleCard();
            initWebView();
        }
    }

    /**
     * Shows titleCard in the card header, or hides the header when titleCard is empty.
     */
    private void setTitleCard() {
        this.tvHeaderTitle = findViewById(R.id.tvCardHeader);
        if (this.tvHeaderTitle != null && !this.titleCard.isEmpty()) {
            this.tvHeaderTitle.setText(this.titleCard);
        }
        if (this.titleCard.isEmpty()) {
            this.tvHeaderTitle.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        this.webView = findViewById(R.id.mainWebView);
        // A valid URL is loaded. Otherwise, with URL_IS_PLAIN_TEXT set, the URL_NAV_KEY extra is
        // shown as HTML.
        if (this.url != null && !this.url.isEmpty() && this.webView != null && URLUtil.isValidUrl(this.url)) {
            // Zoom works by gesture without on-screen buttons, and overview mode with a wide
            // viewport fits the page to the screen width.
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setDisplayZoomControls(false);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setUseWideViewPort(true);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.setWebChromeClient(new WebChromeClient());
            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The URL is loaded here, so the WebView's own navigation is cancelled.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Set on the main thread whenever any page, including a followed link,
                    // finishes loading.
                    WebActivity.this.pageLoaded = true;
                }
            });
            this.webView.loadUrl(this.url);
        } else if (this.urlPlainText) {
            // Wraps the text in a document that declares UTF-8. For example, "<p>Hola</p>" goes
            // after the meta tag and before the closing tags.
            String unencodedHtml = "<!DOCTYPE html><head> <meta http-equiv=\"Content-Type\" " +
                    "content=\"text/html; charset=utf-8\">" + this.url + "</body></html>";
            this.webView.loadData(unencodedHtml, "text/html", Xml.Encoding.UTF_8.toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so a lost connection brings up the dialog even when returning to
        // a page already loaded.
        if (!MSSPAUtils.hasNetworkConnection(this)) {
            configureAcceptOnlyDialog(getString(R.string.error_connectivity)).show();
        } else {
            initWebView();
        }
    }

    /**
     * Builds the app's shared dialog with the given text. Accepting dismisses it and closes the
     * screen.
     */
    private Dialog configureAcceptOnlyDialog(String text) {
        final Dialog alert = Utils.configureDialog(text, this);
        final Button btnAccept = alert.findViewById(R.id.btnDialogAccept);
        Button btnCancel = alert.findViewById(R.id.btnDialogCancel);
        TextView tvText = alert.findViewById(R.id.tvDialogText);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                WebActivity.this.finishActivity();
            }
        });
        // The dialog offers only an accept button.
        btnCancel.setVisibility(View.GONE);
        tvText.setText(text);
        return alert;
    }

    /**
     * Called from the dialog's accept listener to end the screen.
     */
    private void finishActivity() {
        finish();
    }
}
