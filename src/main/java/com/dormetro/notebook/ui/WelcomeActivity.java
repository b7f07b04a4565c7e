package com.dormetro.notebook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormetro.notebook.R;

/**
 * Logged-out entry: parents go straight to login, nursery staff and admins pick their role on
 * CenterWelcomeActivity. Every logout returns here.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * NEW_TASK with CLEAR_TASK drops every screen of the old session.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        findViewById(R.id.tv_parents_login).setOnClickListener(v -> {
            Intent intent = LoginActivity.getStartIntent(this);
            intent.putExtra("flag", "parents");
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
        findViewById(R.id.tv_centre_login).setOnClickListener(v -> {
            startActivity(CenterWelcomeActivity.getStartIntent(this));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });
    }
}
