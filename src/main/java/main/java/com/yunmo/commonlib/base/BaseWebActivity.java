/*
 * Opens a page in a WebView with JavaScript and DOM storage on, under a bar with a back arrow and
 * the title extra. Back steps through the page history before it closes the screen.
 */
package main.java.com.yunmo.commonlib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.config.NetApiConfig;

/**
 * A web page in the app: extras "title" for the bar and "url" for the page (moved to the set server
 * as NetApiConfig.onServer does); links open in place.
 */
public class BaseWebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_base_web);
        // Stops the refresh layout bouncing, so drags go to the page.
        setTabMode(true);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps clicked links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(NetApiConfig.onServer(url));
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        // setContentView runs this before onCreate reaches the WebView, so it must not touch
        // webView.
        baseToolbar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
