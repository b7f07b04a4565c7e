/*
 * Lets a signed-in user change their password and then forces a fresh login. submit trims and
 * checks the three fields, cancels any earlier request, and picks one of three web calls by the
 * user type in AppState: admin, staff, or anything else as a parent. Each callback hides the
 * loader and, for a non-cancelled successful response, shows the server's text in an OK dialog on
 * success or as a plain message otherwise. Confirming that dialog reaches onPositiveResponse,
 * which clears stored notifications, preferences and app state and restarts at WelcomeActivity.
 */
package com.dormetro.notebook.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.gson.JsonObject;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.preferences.PreferenceData;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.AdminChangePasswordRequest;
import com.dormetro.notebook.web.request.ChangePasswordParentRequest;
import com.dormetro.notebook.web.request.ChangePasswordRequest;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity implements DialogCallback {

    @BindView(R.id.et_current_password)
    EditText et_current_password;

    @BindView(R.id.et_new_password)
    EditText et_new_password;

    @BindView(R.id.et_confirm_new_password)
    EditText et_confirm_new_password;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Latest change-password request; it is replaced on each send and cancelled by the next submit
     * if it was already executed.
     */
    private Call<JsonObject> changeResponseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        setUp();
    }

    @Override
    protected void setUp() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupUI(findViewById(R.id.main_parent));
    }

    @OnClick(R.id.btn_submit)
    public void onClickSubmit() {
        submit();
    }

    @OnEditorAction(R.id.et_new_password)
    boolean onTappingNext(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClickSubmit();
            return true;
        }
        return false;
    }

    private void submit() {
        hideKeyboard();
        // When offline, no field is read and no request is built; only the connection error is
        // shown.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        // Values are trimmed, so a field of only spaces counts as empty, and " abc " equals "abc"
        // in the checks below.
        String currentPassword = et_current_password.getText().toString().trim();
        String newPassword = et_new_password.getText().toString().trim();
        String confirmPassword = et_confirm_new_password.getText().toString().trim();

        if (currentPassword.isEmpty()) {
            onError(R.string.login_password_error);
            return;
        }

        // A new password equal to the current one is rejected with the same message as an empty
        // one; for example, current "abc" and new "abc" stop here.
        if (newPassword.isEmpty() || currentPassword.equals(newPassword)) {
            onError(R.string.login_password_error);
            return;
        }

        // The confirmation must be present and must match the new password exactly after trimming.
        if (confirmPassword.isEmpty() || !(newPassword.equals(confirmPassword))) {
            onError(R.string.change_password_error);
            return;
        }

        // Once the earlier call is cancelled, its callbacks skip their handling, because each one
        // checks isCanceled.
        if (changeResponseCall != null && changeResponseCall.isExecuted()) {
            changeResponseCall.cancel();
        }

        // User type is compared case-insensitively; any value other than admin or staff takes the
        // parent path.
        if(AppState.getInstance().getmUserType().equalsIgnoreCase("admin")) {
            //change password for admin
            requestForAdminChangePassword(new AdminChangePasswordRequest(AppState.getInstance().getmStaffData()
                    .getNurseryId(), currentPassword, newPassword, confirmPassword));
        } else if(AppState.getInstance().getmUserType().equalsIgnoreCase("staff")){
            //change password for staff
            requestForChangePassword(new ChangePasswordRequest(AppState.getInstance().getmUserId(),
                    currentPassword, newPassword, confirmPassword));
        } else {
            // Parent requests carry the user id, plus the nursery id and login type taken from the
            // parent data in AppState.
            requestForChangePasswordParent(new ChangePasswordParentRequest(
                    AppState.getInstance().getmUserId(),AppState.getInstance().getmParentData().getNurseryId(),
                    newPassword,currentPassword,AppState.getInstance().getmParentData().getLogin_type()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Always reports the item as handled, whether or not it was the up arrow.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    private void requestForAdminChangePassword(AdminChangePasswordRequest adminChangePasswordRequest) {
        showLoading();
        changeResponseCall = new WebServiceManager().adminChangePassword(adminChangePasswordRequest);
        changeResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> jsonObjectResponse) {
                hideLoading();
                try {
                    // For a cancelled call, the only effect is that the loader is hidden.
                    if (!call.isCanceled()) {
                        if (jsonObjectResponse.isSuccessful()) {
                            // The Gson body is parsed again with org.json; a null body or a
                            // missing key throws and ends in the catch below, which only logs.
                            JSONObject jsonObject = new JSONObject(jsonObjectResponse.body().toString());
                            // Admin and staff responses use a boolean "status" with a "message"
                            // text; true opens the dialog that leads to sign-out.
                            if (jsonObject.getBoolean("status")) {
                                ChangePasswordActivity.this.alertDialog(jsonObject.getString("message"));
                            } else if (!jsonObject.getBoolean("status")) {
                                showMessage(jsonObject.getString("message"));
                            }
                        } else if (!jsonObjectResponse.isSuccessful()) {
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
                // Failures of a cancelled call stay silent; any other failure shows a retry
                // message.
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });
    }

    /**
     * Same flow as the admin request but through the staff endpoint, with the same "status" and
     * "message" response shape.
     */
    private void requestForChangePassword(ChangePasswordRequest changePasswordRequest) {
        showLoading();
        changeResponseCall = new WebServiceManager().changePassword(changePasswordRequest);
        changeResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> jsonObjectResponse) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (jsonObjectResponse.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(jsonObjectResponse.body().toString());
                            if (jsonObject.getBoolean("status")) {
                                alertDialog(jsonObject.getString("message"));
                            } else if (!jsonObject.getBoolean("status")) {
                                showMessage(jsonObject.getString("message"));
                            }
                        } else if (!jsonObjectResponse.isSuccessful()) {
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
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });
    }

    /**
     * Parent responses differ: "status" is a string that must equal "success", and the text sits
     * under "text".
     */
    private void requestForChangePasswordParent(ChangePasswordParentRequest changePasswordParentRequest) {
        showLoading();
        changeResponseCall = new WebServiceManager().changePasswordParent(changePasswordParentRequest);
        changeResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> jsonObjectResponse) {
                hideLoading();
                try{
                    if (!call.isCanceled()) {
                        if (jsonObjectResponse.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(jsonObjectResponse.body().toString());
                            if(jsonObject.getString("status").equals("success")){
                                ChangePasswordActivity.this.alertDialog(jsonObject.getString("text"));
                            }else {
                                // Any other status, including "success" in a different case, shows
                                // the text as a plain message and keeps the user here.
                                showMessage(jsonObject.getString("text"));
                            }
                        } else if (!jsonObjectResponse.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                    }catch (Exception e) {
                        AppLog.showErrorLog(e.toString());
                    }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });
    }

    public void alertDialog(String message) {
        // Dialog id 101 is passed back to onPositiveResponse, which does not check it.
        CommonUtils.showOkDialog(this, 101, message, getString(R.string.ok));
    }

    @Override
    public void onPositiveResponse(int dialogID) {
        // Clears notifications before the preferences and app state, then starts WelcomeActivity
        // and finishes this screen, so the user has to sign in again.
        PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;
        preferenceData.clearNotifications(ChangePasswordActivity.this);
        preferenceData.clearPreferenceAndAppStateData();
        startActivity(WelcomeActivity.getStartIntent(ChangePasswordActivity.this));
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * A negative answer leaves the user signed in on this screen.
     */
    @Override
    public void onNegativeResponse(int dialogID) {

    }
}
