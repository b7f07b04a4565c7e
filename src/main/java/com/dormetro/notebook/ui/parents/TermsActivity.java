package com.dormetro.notebook.ui.parents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.model.ParentData;
import com.dormetro.notebook.model.StaffData;
import com.dormetro.notebook.preferences.PreferenceData;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.PolicyActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.DashboardRequest;
import com.dormetro.notebook.web.request.TermsAggrimentRequest;
import com.dormetro.notebook.web.response.ParentLoginResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Terms screen shown to a parent or staff member who has not accepted the terms yet. "I agree"
 * works only once every box is ticked; the acceptance is sent for the logged-in user type and the
 * user then goes on to the home screen.
 */
public class TermsActivity extends BaseActivity {
    /**
     * These fields are set by ButterKnife.bind in onCreate, so they can't be used before
     * setContentView and bind have run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.cb_cookies)
    CheckBox cb_cookies;
    @BindView(R.id.cb_terms)
    CheckBox cb_terms;
    @BindView(R.id.cb_privacy)
    CheckBox cb_privacy;
    @BindView(R.id.cb_eula)
    CheckBox cb_eula;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, TermsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        // bind must follow setContentView because it looks views up in the layout just set; the
        // returned Unbinder is handed to BaseActivity.
        setUnBinder(ButterKnife.bind(this));
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because setSupportActionBar ran on the line before.
        getSupportActionBar().setTitle(R.string.parents_terms_title);
    }

    @OnClick({R.id.cb_agree, R.id.cb_cookies, R.id.cb_terms, R.id.cb_privacy, R.id.cb_eula})
    void onCheckedAll(CheckBox checkBox) {
        findViewById(R.id.tv_i_agree).setEnabled(isAllChecked());
    }

    private boolean isAllChecked() {
        return cb_agree.isChecked() && cb_cookies.isChecked() && cb_terms.isChecked()
                && cb_privacy.isChecked() && cb_eula.isChecked();
    }

    @OnClick(R.id.tv_decline)
    void onClickDecline() {
        // Declining only closes this screen; nothing is sent and nothing is stored.
        finish();
    }

    @OnClick(R.id.tv_i_agree)
    void onClickIAgree() {
        if (!isAllChecked())
            return;
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        // Only the exact string "parents" takes the parent call; every other user type, admin
        // included, is sent as staff.
        if (AppState.getInstance().getmUserType().equals("parents"))
            acceptParentAgreement();
        else
            acceptStaffAgreement();
    }

    @OnClick(R.id.tv_cookies)
    void onClickCookies() {
        openPolicy();
    }

    @OnClick(R.id.tv_terms)
    void onClickTerms() {
        openPolicy();
    }

    @OnClick(R.id.tv_privacy)
    void onClickPrivacy() {
        openPolicy();
    }

    @OnClick(R.id.tv_eula)
    void onClickEULA() {
        openPolicy();
    }

    /**
     * The documents are published together on the policy page.
     */
    private void openPolicy() {
        startActivity(new Intent(this, PolicyActivity.class));
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * The parent request carries the user id from AppState with the email and login type of the
     * cached ParentData; the server answers with a full parent login response.
     */
    private void acceptParentAgreement() {
        ParentData parentData = AppState.getInstance().getmParentData();
        showLoading();
        Call<ParentLoginResponse> parentAgreementCall = new WebServiceManager().acceptParentAgreement(new TermsAggrimentRequest(
                AppState.getInstance().getmUserId(), parentData.getEmail(), parentData.getLogin_type()));
        parentAgreementCall.enqueue(new Callback<ParentLoginResponse>() {
            @Override
            public void onResponse(Call<ParentLoginResponse> call, Response<ParentLoginResponse> response) {
                // Loading is hidden first so it goes away on every branch below, including a
                // cancelled call and a caught exception.
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            ParentLoginResponse data = response.body();
                            if (data != null) {
                                // Parent responses report success as the string "success" in
                                // status, while the staff call below reads a boolean "status".
                                if (data.getStatus().equals("success")) {
                                    Connector.getInstance().clearConnection();
                                    // If the response has no data, the cached parent is left as it
                                    // was but the home screen still opens.
                                    if (data.getData() != null) {
                                        // Saved as LoginActivity saves a parent login.
                                        data.getData().setLogin_type(data.getLoginType());
                                        PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;
                                        preferenceData.saveParentData(data.getData());
                                        AppState.getInstance().setmParentData(data.getData());
                                    }
                                    startActivity(ParentsHomeActivity.getStartIntent(TermsActivity.this));
                                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                } else {
                                    // A non-success status shows the server's text and keeps the
                                    // user on this screen.
                                    showMessage(data.getText());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null status, is only
                    // logged; the user sees no message.
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ParentLoginResponse> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                // A cancelled call fails silently; other failures show the retry message.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    private void acceptStaffAgreement() {
        showLoading();
        // Staff acceptance sends only the user id, wrapped in DashboardRequest.
        Call<JsonObject> staffAgreementCall = new WebServiceManager().acceptStaffAgreement(
                new DashboardRequest(AppState.getInstance().getmUserId()));
        staffAgreementCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            // The raw body is re-parsed with org.json; a null body throws here and
                            // falls to the catch.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getBoolean("status")) {
                                Connector.getInstance().clearConnection();
                                // The cached StaffData is marked with "1" and saved, so the stored
                                // staff record shows the terms as accepted.
                                StaffData staffData = AppState.getInstance().getmStaffData();
                                staffData.setTerms_accept("1");
                                NotebookApp.getInstance().preferenceData.saveStaffData(staffData);
                                AppState.getInstance().setmStaffData(staffData);
                                startActivity(StaffHomeActivity.getStartIntent(TermsActivity.this));
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            } else {
                                showMessage(jsonObject.getString("message"));
                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }
}
