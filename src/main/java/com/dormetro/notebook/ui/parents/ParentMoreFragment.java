/*
 * Shows the parent's "more" menu: three rows open other screens with a right-to-left slide, and
 * the logout row runs a confirm-then-logout flow. The fragment is both the dialog callback and the
 * logout callback, so control goes from showLogoutDialog to onPositiveResponse, which starts a
 * LogoutTask, and then to onSuccessResponse or onErrorResponse. On success the stored
 * notifications, preferences and app state are cleared and the user lands on the welcome screen.
 */
package com.dormetro.notebook.ui.parents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.dormetro.notebook.ui.BaseFragment;
import com.dormetro.notebook.ui.ChangePasswordActivity;
import com.dormetro.notebook.ui.PolicyActivity;
import com.dormetro.notebook.ui.WelcomeActivity;
import com.dormetro.notebook.utils.CommonUtils;

public class ParentMoreFragment extends BaseFragment implements LogoutCallback, DialogCallback {
    private LogoutTask mLogoutTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_more, container, false);
        ButterKnife.bind(this, view);
        // setUp casts the host activity to ParentsHomeActivity, so this fragment works only inside
        // that activity.
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        ((ParentsHomeActivity) getActivity()).expendToolbar();
    }

    @OnClick(R.id.tv_privacy_policy)
    void onClickPolicy(View view) {
        startActivity(new Intent(getActivity(), PolicyActivity.class));
        // Called right after startActivity so the new screen slides in from the right.
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.tv_change_password)
    void onClickChangePassword(View view) {
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.tv_about_cheqdin)
    void onClickAboutCheqdin(View view) {
        startActivity(new Intent(getActivity(), AboutCheqdinActivity.class));
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.tv_logout)
    void onClickLogout(View view) {
        showLogoutDialog();
    }

    @Override
    public void onSuccessResponse(String message) {
        // Notifications are cleared with the activity context before the stored data is wiped;
        // then the welcome screen starts and this activity finishes with the reverse slide.
        PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;
        preferenceData.clearNotifications(getActivity());
        preferenceData.clearPreferenceAndAppStateData();
        startActivity(WelcomeActivity.getStartIntent(getActivity()));
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onErrorResponse(String message) {
        showMessage(message);
    }

    @Override
    public void onPositiveResponse(int dialogID) {
        // The dialog id is not checked, since the only dialog this fragment opens is the logout
        // one, id 101.
        mLogoutTask = new LogoutTask(this, this);
        String fcmToken = getActivity().getSharedPreferences("user",
                Context.MODE_PRIVATE).getString("fcm_token", "");
        // The login type is compared ignoring case, so "f" and "F" both send "2" and any other
        // value sends "3". The token comes from the "user" preferences file, falling back to the
        // default given when unset.
        if (AppState.getInstance().getmParentData().getLogin_type().equalsIgnoreCase("F")) {
            mLogoutTask.logout(AppState.getInstance().getmUserId(), "2",
                    fcmToken);
        } else {
            mLogoutTask.logout(AppState.getInstance().getmUserId(), "3",
                    fcmToken);
        }
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }

    /**
     * Yes leads to onPositiveResponse and cancel to onNegativeResponse, which does nothing.
     */
    public void showLogoutDialog() {
        CommonUtils.showConfirmationDialog(getActivity(), this, 101, getString(R.string.logout_message),
                getString(R.string.yes), getString(R.string.cancel));
    }
}
