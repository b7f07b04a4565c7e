/*
 * Displays the privacy policy page in a WebView under a titled toolbar, and both the Up arrow and
 * the Back key close the screen with a slide-out animation.
 */
package com.dormetro.notebook.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.dormetro.notebook.R;
import com.dormetro.notebook.utils.AppConstants;

/**
 * Shows the privacy policy page (AppConstants.POLICY_URL) in a WebView.
 */
public class PolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        setUp();
    }

    @Override
    protected void setUp() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.ui_privacy_policy));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView webView = findViewById(R.id.web_view);
        // Links inside the policy stay in this view instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        // The page loads asynchronously, so setUp returns at once.
        webView.loadUrl(AppConstants.POLICY_URL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass sees the item first; Up then goes through onBackPressed so it gets the
        // same exit animation as the Back key.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, which starts the finish, so the left-to-right
        // transition applies to that exit.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
