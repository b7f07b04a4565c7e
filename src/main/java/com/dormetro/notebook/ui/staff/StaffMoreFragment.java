package com.dormetro.notebook.ui.staff;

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

/**
 * The staff "more" tab: privacy policy, change password, about, saved drafts, recently sent
 * reports and logout. Recently sent reports replace this tab's fragment as tab 5, so back returns
 * here. Logout needs confirmation in dialog 101.
 */
public class StaffMoreFragment extends BaseFragment implements LogoutCallback, DialogCallback {
    private LogoutTask mLogoutTask;

    public static StaffMoreFragment newInstance() {
        Bundle args = new Bundle();
        StaffMoreFragment fragment = new StaffMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_staff_more, container, false);
    }

    @Override
    protected void setUp(View view) {
        ((StaffHomeActivity) getActivity()).expendToolbar();
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.tv_privacy_policy)
    void onClickPolicy(View view) {
        startActivity(new Intent(getActivity(), PolicyActivity.class));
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

    @OnClick(R.id.tv_saved_reports)
    void onClickSavedReports(View view) {
        Intent intent = DailyDiariesActivity.getStartIntent(getContext());
        intent.putExtra("flag", "draft");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @OnClick(R.id.tv_recent_reports)
    void onClickRecentReports(View view) {
        StaffHomeActivity activity = (StaffHomeActivity) getActivity();
        activity.selectedTab = 5;
        activity.setScreenTitle(getString(R.string.recent_reports));
        activity.openNewFragment(new RecentReportFragment(), RecentReportFragment.TAG);
    }

    @OnClick(R.id.tv_logout)
    void onClickLogout(View view) {
        CommonUtils.showConfirmationDialog(getActivity(), this, 101, getString(R.string.logout_message),
                getString(R.string.yes), getString(R.string.cancel));
    }

    @Override
    public void onSuccessResponse(String message) {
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
        mLogoutTask = new LogoutTask(this, this);
        String fcmToken = getActivity().getSharedPreferences("user",
                Context.MODE_PRIVATE).getString("fcm_token", "");
        mLogoutTask.logout(AppState.getInstance().getmUserId(), "1", fcmToken);
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }
}
