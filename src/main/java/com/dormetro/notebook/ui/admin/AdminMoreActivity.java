/*
 * Settings screen for admin staff. Three rows open the policy, change-password and about screens
 * with a slide-in animation. The logout row shows a confirmation dialog, and a positive answer
 * sends a logout request through `LogoutTask`. The task reports back through `LogoutCallback`. On
 * success the saved notifications, preferences and app state are cleared, and the user is sent to
 * `WelcomeActivity`. On error the message is shown and the screen stays open. Back and the toolbar
 * up arrow both close the screen with the reverse animation.
 */
package com.dormetro.notebook.ui.admin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.callbacks.LogoutCallback;
import com.dormetro.notebook.preferences.PreferenceData;
import com.dormetro.notebook.task.LogoutTask;
import com.dormetro.notebook.ui.AboutCheqdinActivity;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.ChangePasswordActivity;
import com.dormetro.notebook.ui.PolicyActivity;
import com.dormetro.notebook.ui.WelcomeActivity;
import com.dormetro.notebook.utils.CommonUtils;

public class AdminMoreActivity extends BaseActivity implements LogoutCallback, DialogCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * A new task is created on each confirmed logout; this activity is passed as its callback.
     */
    private LogoutTask mLogoutTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_more);
        ButterKnife.bind(this);
        setUp();
    }

    @Override
    protected void setUp() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.tv_privacy_policy)
    void onClickPolicy(View view) {
        Intent intent = new Intent(this, PolicyActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.tv_change_password)
    void onClickChangePassword(View view) {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.tv_about_cheqdin)
    void onClickAboutCheqdin(View view) {
        Intent intent = new Intent(this, AboutCheqdinActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.tv_logout)
    void onClickLogout(View view) {
        showLogoutDialog();
    }

    /**
     * Local data is cleared before `WelcomeActivity` starts, so the next screen sees no logged-in
     * state. `finish` keeps this screen from being reachable with Back afterwards.
     */
    @Override
    public void onSuccessResponse(String message) {
        PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;
        preferenceData.clearNotifications(this);
        preferenceData.clearPreferenceAndAppStateData();
        startActivity(WelcomeActivity.getStartIntent(this));
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * The screen stays open, so the user can tap logout again to retry.
     */
    @Override
    public void onErrorResponse(String message) {
        showMessage(message);
    }

    /**
     * `dialogID` is not checked because `showLogoutDialog` is the only dialog here, opened with id
     * 101. If no `fcm_token` is saved in the "user" preferences, an empty string is sent instead.
     */
    @Override
    public void onPositiveResponse(int dialogID) {
        mLogoutTask = new LogoutTask(this, this);
        SharedPreferences mPreferences = getSharedPreferences("user", MODE_PRIVATE);
        String fcmToken = mPreferences.getString("fcm_token", "");

        // "1" identifies the device type sent with the logout request
        mLogoutTask.logout(AppState.getInstance().getmUserId(),
                "1", fcmToken);
    }

    /**
     * Cancelling only dismisses the dialog; the user stays logged in on this screen.
     */
    @Override
    public void onNegativeResponse(int dialogID) {

    }

    /**
     * Passes this activity as the `DialogCallback`, so the yes and cancel buttons come back
     * through `onPositiveResponse` and `onNegativeResponse` with id 101.
     */
    public void showLogoutDialog() {
        CommonUtils.showConfirmationDialog(this, this, 101,
                getString(R.string.logout_message),
                getString(R.string.yes), getString(R.string.cancel));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            // The up arrow goes through `onBackPressed` so it gets the same closing animation as
            // the Back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The transition is overridden after `super.onBackPressed`, so the closing uses the
        // left-to-right animation, the mirror of the one used to open these screens.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
