/*
 * Welcome screen with two login choices. Each tap opens LoginActivity with a "flag" extra of
 * "admin" or "staff" and slides it in from the right; going back slides the other way.
 */
package com.dormetro.notebook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.notebook.R;

public class CenterWelcomeActivity extends BaseActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CenterWelcomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_center);
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    /**
     * Nothing to prepare here; the screen only has the two click handlers bound in onCreate.
     */
    @Override
    protected void setUp() {

    }

    @OnClick(R.id.tv_admin_login)
    void onClickParents() {
        openLoginActivity("admin");
    }

    @OnClick(R.id.tv_staff_login)
    void onClickStaff() {
        openLoginActivity("staff");
    }

    /**
     * This Method is used for open Login Screen
     */
    private void openLoginActivity(String s) {
        Intent intent = LoginActivity.getStartIntent(this);
        // The role string travels as the "flag" extra: onClickParents sends "admin" and
        // onClickStaff sends "staff".
        intent.putExtra("flag", s);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the animation used when opening the login screen.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
