/*
 * Signs a user in as a parent, staff member or admin, chosen by the "flag" extra the activity was
 * started with, after collecting an email or username and a password. A login tap or the keyboard
 * Done action first checks for a stored device token; if there is none, it asks the server for
 * one, saves it, and then calls login(). login() validates the input and sends one of three
 * Retrofit requests. A successful reply clears the Connector, writes the user into both AppState
 * and PreferenceData, and opens the matching home screen or the terms screen. The flag field is
 * read by validation, request choice, the saved user type and navigation, so setUp must assign it
 * before any click is handled.
 */
package com.dormetro.notebook.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.model.ParentData;
import com.dormetro.notebook.model.StaffData;
import com.dormetro.notebook.preferences.PreferenceData;
import com.dormetro.notebook.ui.admin.AdminHomeActivity;
import com.dormetro.notebook.ui.parents.ParentsHomeActivity;
import com.dormetro.notebook.ui.parents.TermsActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.CenterLoginRequest;
import com.dormetro.notebook.web.request.GenerateTokenRequest;
import com.dormetro.notebook.web.request.LoginRequest;
import com.dormetro.notebook.web.request.ParentLoginRequest;
import com.dormetro.notebook.web.response.LoginResponse;
import com.dormetro.notebook.web.response.ParentLoginResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DialogCallback for the OK dialogs it shows with ids 101 (info) and 102 (messages);
 * both callbacks are empty, so closing either dialog triggers nothing further.
 */
public class LoginActivity extends BaseActivity implements DialogCallback {

    public static final String TAG = "LoginActivity";
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_forgot_password)
    TextView tv_forgot_password;
    @BindView(R.id.img_info)
    ImageView img_info;

    /**
     * Shared by the staff and admin paths; login() cancels an already executed call before
     * starting a new one, and the callbacks check call.isCanceled() so a cancelled call shows no
     * result.
     */
    private Call<LoginResponse> loginResponseCall;
    /**
     * Holds the device-token request started by requestForGenerateToken.
     */
    private Call<JsonObject> tokenResponseCall;
    /**
     * Cancelled by login() when a parent login is repeated while an earlier call exists.
     */
    private Call<ParentLoginResponse> parentLoginResponseCall;


    /**
     * Starts empty, and stays empty when the intent has no "flag" extra.
     */
    private String flag = "";


    /**
     * Adds no "flag" extra, so callers that need a role-specific screen must put "flag"
     * ("parents", "staff" or "admin") on the intent themselves.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.cheqdin);
        setContentView(R.layout.activity_login);
        setupUI(findViewById(R.id.main_parent));
        // Binding has to follow setContentView because the bindings look views up by id in the
        // inflated layout, and setUp runs afterwards because it touches img_info and et_email.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        if (getIntent() != null) {
            // A missing or empty extra becomes "", so flag is never null afterwards and the later
            // flag.equals calls never see null.
            flag = TextUtils.isEmpty(getIntent().getStringExtra("flag")) ? "" : getIntent().getStringExtra("flag");
            // Admin mode shows the info icon and asks for a username instead of an email.
            if (flag != null && flag.equals("admin")) {
                img_info.setVisibility(View.VISIBLE);
                et_email.setHint(getString(R.string.hint_username));
            }
        }
    }

    /**
     * Only IME_ACTION_DONE is handled as a login tap and consumed by returning true; any other
     * action returns false so the default editor handling runs.
     */
    @OnEditorAction(R.id.et_password)
    boolean onTappingNext(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClickLogin();
            handled = true;
        }
        return handled;
    }

    @OnClick(R.id.tv_login)
    void onClickLogin() {

        // A missing key yields "", which sends the user to token generation; that request calls
        // login() itself on success, so the user does not need to tap again.
        String token=getSharedPreferences("user",MODE_PRIVATE).getString("device_token","");

        // a device token is needed before logging in
        if (TextUtils.isEmpty(token)) {
            requestForGenerateToken();
        } else {
            login();
        }
    }

    @OnClick(R.id.tv_forgot_password)
    void onClickForgotPassword() {
        // In admin mode the link does nothing; other modes forward flag to the reset screen as the
        // same "flag" extra.
        if (flag.equals("admin")) {
            //do nothing
        } else {
            Intent intent = new Intent(this, ForgotPasswordActivity.class);
            intent.putExtra("flag", flag);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    @OnClick(R.id.img_info)
    void onClickInfo() {
        // Uses dialog id 101; onPositiveResponse ignores it, so closing the dialog just dismisses
        // it.
        CommonUtils.showOkDialog(this, 101, getString(R.string.forgot_password_info), getString(R.string.ok));
    }

    private void login() {
        hideKeyboard();
        // The network check comes before validation, so an offline user sees the connection error
        // even when the fields are empty.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }


        /**
         * validating email id and password
         */


        String email_id = et_email.getText().toString().trim();
        // Both inputs are trimmed, so a whitespace-only value counts as empty and any surrounding
        // spaces are not sent.
        String password = et_password.getText().toString().trim();

        // Non-admin modes need a non-empty value that passes CommonUtils.isEmailValid; admin mode
        // accepts any non-empty username.
        if (!flag.equals("admin")) {
            if (email_id.isEmpty() || !CommonUtils.isEmailValid(email_id)) {
                onError(R.string.login_email_error);
                return;
            }
        } else if (email_id.isEmpty()) {
            onError(getString(R.string.login_username_error));
            return;
        }

        if (password.isEmpty()) {
            onError(R.string.login_password_error);
            return;
        }


        // "parents" goes to the parent request and "staff" to the staff request; any other flag,
        // including "", uses the center (admin) request. A previously executed call of the same
        // kind is cancelled first.
        if (flag.equals("parents")) {
            if (parentLoginResponseCall != null && parentLoginResponseCall.isExecuted()) {
                parentLoginResponseCall.cancel();
            }
            requestForParentLogin(email_id, password);
        } else {
            if (flag.equals("staff")) {
                if (loginResponseCall != null && loginResponseCall.isExecuted()) {
                    loginResponseCall.cancel();
                }
                requestForStaffLogin(email_id, password);
            } else if (loginResponseCall != null && loginResponseCall.isExecuted()) {
                loginResponseCall.cancel();
                requestForAdminLogin(email_id, password);
            } else
                requestForAdminLogin(email_id, password);
        }

    }

    private void requestForGenerateToken() {
        showLoading();
        // Sends the platform, device id, device codename, device name and app version name, plus
        // two fixed strings.
        tokenResponseCall = new WebServiceManager().generateDeviceToken(new GenerateTokenRequest("android", CommonUtils.getDeviceId(this),
                Build.DEVICE, CommonUtils.getDeviceName(), CommonUtils.getVersionName(), "2.1.3", "notebook"));
        tokenResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                try {
                    // A cancelled call shows nothing; the loading indicator has already been
                    // hidden above.
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            // The Gson body is re-parsed through its toString into an org.json
                            // object. A null body or a missing "status", "text" or "message" key
                            // throws, and the catch below only logs it, so the user sees no
                            // message.
                            JSONObject main = new JSONObject(response.body().toString());
                            if (main.getString("status").equalsIgnoreCase(
                                    "success")) {
                                // The token is stored in both PreferenceData and AppState before
                                // login() runs, and login() still validates the fields first.
                                NotebookApp.getInstance().preferenceData.setmDeviceToken(main.getString(
                                        "text"));

                                AppState.getInstance().setDeviceToken(main.getString(
                                        "text"));
                                login();
                            } else {
                                showMessage(main.getString("message"));
                            }
                        } else {
                            // A non-2xx HTTP status lands here.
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
                // The loading indicator is hidden even for a cancelled call, but the retry error
                // is shown only when the call was not cancelled.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    private void requestForAdminLogin(String email_id, String password) {

        // Admin login sends the stored "fcm_token" as is, or "" if there is none; it has no
        // Firebase fallback, unlike the staff and parent paths.
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        showLoading();
        loginResponseCall = new WebServiceManager().centerLogin(new CenterLoginRequest(
                email_id, password, preferences.getString("fcm_token", "")
                , "android"));
        loginResponseCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            LoginResponse data = response.body();
                            if (data != null) {
                                // The subscription check comes before the status check, so an
                                // invalid subscription shows dialog 102 whatever the status is.
                                // With a true status but null data, the connection is cleared and
                                // nothing else happens.
                                if (!data.isValidSubscription())
                                    showDialog(getString(R.string.admin_subscription_message));
                                else if (data.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    if (data.getData() != null) {
                                        loadStaffDataToPreference(data.getData());

                                        moveToNextScreen();
                                    }
                                } else if (!data.getStatus()) {
                                    showMessage(data.getMessage());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (
                        Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }


    private void requestForStaffLogin(String email_id, String password) {

        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);

        String fcm = sharedPreferences.getString("fcm_token", "");

        // If no FCM token is stored, the staff path falls back to the current Firebase instance
        // token.
        if (TextUtils.isEmpty(fcm)) {
            fcm = FirebaseInstanceId.getInstance().getToken();
        }


        showLoading();
        loginResponseCall = new WebServiceManager().login(new LoginRequest(
                email_id, password, fcm
                , "android"));
        loginResponseCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            LoginResponse data = response.body();
                            if (data != null) {
                                if (!data.isValidSubscription())
                                    showDialog(getString(R.string.staff_subscription_message));
                                else if (data.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    if (data.getData() != null) {
                                        // A staff account status of "0" shows the subscription
                                        // message and saves nothing. Otherwise the data is saved,
                                        // and terms_accept "0" routes to the terms screen before
                                        // the home screen.
                                        if (data.getData().getStatus().equals("0")) {
                                            showDialog(getString(R.string.staff_subscription_message));
                                        } else {
                                            loadStaffDataToPreference(data.getData());
                                            if (data.getData().getTerms_accept().equals("0"))
                                                moveToTermsScreen();
                                            else
                                                moveToNextScreen();
                                        }
                                    }
                                } else if (!data.getStatus()) {
                                    showMessage(data.getMessage());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (
                        Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }


    private void requestForParentLogin(String email_id, String password) {

        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);

        String fcm = sharedPreferences.getString("fcm_token", "");

        if (TextUtils.isEmpty(fcm)) {
            fcm = FirebaseInstanceId.getInstance().getToken();
        }


        showLoading();
        // Parent login sends the extra "notebook" field. Its reply status is a string: "success"
        // proceeds, "error" shows the text, and any other value shows nothing.
        parentLoginResponseCall = new WebServiceManager().parentLogin(new ParentLoginRequest(
                email_id, password, fcm
                , "android", "notebook"));
        parentLoginResponseCall.enqueue(new Callback<ParentLoginResponse>() {
            @Override
            public void onResponse(Call<ParentLoginResponse> call, Response<ParentLoginResponse> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            ParentLoginResponse data = response.body();
                            if (data != null) {
                                if (data.getStatus().equals("success")) {
                                    Connector.getInstance().clearConnection();
                                    if (data.getData() != null) {
                                        // The login type is copied from the response wrapper into
                                        // ParentData before saving, so the stored data carries it
                                        // too.
                                        data.getData().setLogin_type(data.getLoginType());
                                        loadParentDataToPreference(data.getData());

                                        ParentData parentData = data.getData();

                                        // The acceptance flag that is checked depends on the login
                                        // type. For example, type "M" with Maccept "0" and Faccept
                                        // "1" goes to the terms screen. Any login type other than
                                        // "F" or "M" goes straight to the home screen.
                                        if (parentData.getLogin_type().equals("F")&&parentData.getFaccept().equals("0"))
                                            moveToTermsScreen();
                                        else if(parentData.getLogin_type().equals("M")&&parentData.getMaccept().equals("0"))
                                            moveToTermsScreen();
                                        else
                                            moveToNextScreen();
                                    }
                                } else if (data.getStatus().equals("error")) {
                                    showMessage(data.getText());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (
                        Exception e) {
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<ParentLoginResponse> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * Writes the user to the in-memory AppState and to the persisted PreferenceData, with flag as
     * the user type. Any exception is only logged, and the caller still navigates afterwards.
     */
    private void loadStaffDataToPreference(StaffData data) {
        try {

            AppState.getInstance().setmStaffData(data);
            AppState.getInstance().setmUserId(data.getId());
            AppState.getInstance().setmUserType(flag);
            AppState.getInstance().setmLoggedInStatus(true);


            PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;

            preferenceData.saveStaffData(data);
            preferenceData.setmPrefUserId(data.getId());
            preferenceData.setmPrefUserType(flag);
            preferenceData.setmPrefLoggedInStatus(true);

            // Only staff data carries a notification count into preferences; the parent path saves
            // none.
            preferenceData.setmNotificationsCount(data.getNotifications());

        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    /**
     * The same pattern as the staff path but in reverse order: preferences first, then AppState.
     * An exception partway through leaves AppState unset.
     */
    private void loadParentDataToPreference(ParentData data) {
        try {
            PreferenceData preferenceData = NotebookApp.getInstance().preferenceData;
            preferenceData.saveParentData(data);
            preferenceData.setmPrefUserId(data.getId());
            preferenceData.setmPrefUserType(flag);
            preferenceData.setmPrefLoggedInStatus(true);

            AppState.getInstance().setmParentData(data);
            AppState.getInstance().setmUserId(data.getId());
            AppState.getInstance().setmUserType(flag);
            AppState.getInstance().setmLoggedInStatus(true);


        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }


    /**
     * Any other flag value, including "", starts no activity and leaves the login screen showing.
     * finish() is never called, so this activity stays on the back stack.
     */
    private void moveToNextScreen() {
        if (flag.equals("parents")) {
            startActivity(ParentsHomeActivity.getStartIntent(this));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (flag.equals("staff")) {
            startActivity(StaffHomeActivity.getStartIntent(this));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (flag.equals("admin")) {
            startActivity(AdminHomeActivity.getStartIntent(this));
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    /**
     * Parents and staff share this terms screen; the caller decides when it is needed.
     */
    private void moveToTermsScreen() {
        startActivity(TermsActivity.getStartIntent(this));
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the forward slide used when leaving this screen.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }

    @Override
    public void onPositiveResponse(int dialogID) {

    }


    /**
     * Uses dialog id 102, which keeps message dialogs apart from the info dialog (101).
     */
    public void showDialog(String message) {
        CommonUtils.showOkDialog(this, 102, message, getString(R.string.ok));
    }

}
