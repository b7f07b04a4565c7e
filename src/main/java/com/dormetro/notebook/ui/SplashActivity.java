/*
 * Shows the splash layout, starts the Melsavel SDK and, after 2000 ms, routes by AppState.
 * Logged-in parents or staff who have not accepted the terms go to TermsActivity, and otherwise to
 * their home screen. Admins go to the admin home, and everyone else to WelcomeActivity.
 */
package com.dormetro.notebook.ui;

import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.model.ParentData;
import com.dormetro.notebook.ui.admin.AdminHomeActivity;
import com.dormetro.notebook.ui.parents.ParentsHomeActivity;
import com.dormetro.notebook.ui.parents.TermsActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;

import io.melsavel.sdk.Melsavel;

public class SplashActivity extends BaseActivity {
    private FirebaseCrashlytics mCrashlytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        mCrashlytics = FirebaseCrashlytics.getInstance();
        setUp();
    }

    @Override
    protected void setUp() {
        Melsavel.run("YOUR_MELSAVEL_APP_ID", getApplicationContext());
        // The delayed task runs on the main thread; a new screen is started each time it fires.
        new Handler().postDelayed(() -> {
            if (AppState.getInstance().ismLoggedInStatus()) {
                //User has already logged in
                //check for user login status of parents and staff

                if (AppState.getInstance().getmUserType().equals("parents") &&
                        AppState.getInstance().getmParentData() != null) {
                    ParentData parentData = AppState.getInstance().getmParentData();
                    // Parent acceptance depends on login type: "F" checks getFaccept and "M"
                    // checks getMaccept, where "0" sends the user to the terms screen. Any other
                    // login type goes straight to the parent home.
                    if (parentData.getLogin_type().equals("F") && parentData.getFaccept().equals("0")) {
                        moveToTermsScreen();
                    } else if (parentData.getLogin_type().equals("M") && parentData.getMaccept().equals("0")) {
                        moveToTermsScreen();
                    } else {
                        startActivity(ParentsHomeActivity.getStartIntent(SplashActivity.this));
                    }
                    // The transition is applied after whichever of the three parent branches ran.
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else if (AppState.getInstance().getmUserType().equals("staff") && AppState.getInstance().getmStaffData() != null) {
                    // Staff whose terms flag is "0" go to the terms screen, which applies its own
                    // transition.
                    if (AppState.getInstance().getmStaffData().getTerms_accept().equals("0")) {
                        moveToTermsScreen();
                    } else {
                        startActivity(StaffHomeActivity.getStartIntent(SplashActivity.this));
                        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    }

                } else if (AppState.getInstance().getmUserType().equals("admin") && AppState.getInstance().getmStaffData() != null) {
                    startActivity(AdminHomeActivity.getStartIntent(SplashActivity.this));
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    startActivity(WelcomeActivity.getStartIntent(SplashActivity.this));
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                }
            } else {
                //user is not logged in
                startActivity(WelcomeActivity.getStartIntent(SplashActivity.this));
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        }, 2000);
    }

    private void moveToTermsScreen() {
        startActivity(TermsActivity.getStartIntent(SplashActivity.this));
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
}
