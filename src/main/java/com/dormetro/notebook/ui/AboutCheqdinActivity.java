/*
 * Shows a static about screen. setUp runs from onCreate once the layout is set: it installs the
 * toolbar with an up arrow and fills in the app name and the version name from the build
 * configuration. Up and back leave the same way, with a slide-out-to-the-right transition.
 */
package com.dormetro.notebook.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dormetro.notebook.BuildConfig;
import com.dormetro.notebook.R;

/**
 * About screen: the app name and its version.
 */
public class AboutCheqdinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setUp();
    }

    @Override
    protected void setUp() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // These calls use the toolbar as the action bar, so they must stay after
        // setSupportActionBar.
        getSupportActionBar().setTitle(getString(R.string.ui_about));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((TextView) findViewById(R.id.tv_app_name)).setText(getString(R.string.app_name));
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.ui_version_format, BuildConfig.VERSION_NAME));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Up goes through onBackPressed so that it plays the same exit animation; every item is
        // reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the slide animation replaces the default one.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
