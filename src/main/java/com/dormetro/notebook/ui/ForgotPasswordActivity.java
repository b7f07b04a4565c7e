/*
 * Sends a password reset request for the typed e-mail address and reports the server's reply.
 * setUp reads the role flag and wires both the submit button and the keyboard Done action to
 * submit. submit checks the network and the address, cancels any earlier request, and enqueues the
 * parent or staff call. In the callback, a successful reply opens an OK dialog whose confirmation
 * leaves the screen, and a failed one shows its message inline.
 */
package com.dormetro.notebook.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.WebServiceManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Password reset request for parents and staff, chosen by the "flag" extra ("parents" or
 * "staff"). Parents get an S-style reply (status "success", text), staff a T-style one (status
 * boolean, message).
 */
public class ForgotPasswordActivity extends BaseActivity implements DialogCallback {

    EditText et_email;
    Toolbar toolbar;

    /**
     * Empty unless the launching intent supplies a flag; any value other than "parents", including
     * this empty default, selects the staff endpoint.
     */
    private String flag = "";
    private Call<JsonObject> forgotResponseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        et_email = findViewById(R.id.et_email);
        toolbar = findViewById(R.id.toolbar);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent() != null && getIntent().getStringExtra("flag") != null) {
            flag = getIntent().getStringExtra("flag");
        }
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        // Returning true for Done consumes the action so the keyboard does not also handle it;
        // every other action falls through.
        et_email.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });
    }

    private void submit() {
        hideKeyboard();
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        String email_id = et_email.getText().toString().trim();
        // Blank input is rejected before the format check, and the trimmed value is what gets
        // sent.
        if (email_id.isEmpty() || !CommonUtils.isEmailValid(email_id)) {
            onError(R.string.login_email_error);
            return;
        }

        // A request already enqueued is cancelled, and its callback then sees isCanceled and stays
        // silent, so only the newest reply reaches the screen.
        if (forgotResponseCall != null && forgotResponseCall.isExecuted()) {
            forgotResponseCall.cancel();
        }

        // Decided once and captured by the callback, so the reply is read with the same branch
        // that chose the endpoint.
        final boolean parents = flag.equals("parents");
        showLoading();
        if (parents)
            forgotResponseCall = new WebServiceManager().forgotPasswordParent(email_id);
        else
            forgotResponseCall = new WebServiceManager().forgotPassword(email_id);
        forgotResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> jsonObjectResponse) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (jsonObjectResponse.isSuccessful() && jsonObjectResponse.body() != null) {
                            // The Gson tree is turned back into text and reparsed with org.json; a
                            // missing key or wrong type throws JSONException, which the catch
                            // below only logs, leaving no message on screen.
                            JSONObject jsonObject = new JSONObject(jsonObjectResponse.body().toString());
                            if (parents) {
                                if (jsonObject.getString("status").equals("success")) {
                                    alertDialog(jsonObject.getString("text"));
                                } else {
                                    showMessage(jsonObject.getString("text"));
                                }
                            } else {
                                if (jsonObject.getBoolean("status")) {
                                    alertDialog(jsonObject.getString("message"));
                                } else {
                                    showMessage(jsonObject.getString("message"));
                                }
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
                // Loading is hidden before the cancel check so a cancelled call does not leave the
                // spinner up; only a live failure shows the retry error.
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });
    }

    /**
     * Dialog id 101 is not checked in onPositiveResponse, so any OK from this screen's dialog goes
     * back.
     */
    public void alertDialog(String message) {
        CommonUtils.showOkDialog(this, 101, message, getString(R.string.ok));
    }

    /**
     * The reset was sent: back to the login screen.
     */
    @Override
    public void onPositiveResponse(int dialogID) {
        onBackPressed();
    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item once the superclass has seen it, so no item is passed on
        // further.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super keeps a late reply from raising dialogs or errors on a closing
        // activity.
        if (forgotResponseCall != null)
            forgotResponseCall.cancel();
        super.onDestroy();
    }
}
