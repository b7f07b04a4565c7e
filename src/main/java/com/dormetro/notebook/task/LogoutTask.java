/*
 * Logs the user out on the server for a device and reports the result through a LogoutCallback,
 * showing loading and errors on whichever host the task was built with. Each constructor sets one
 * host, and every UI step checks mBaseActivity for null to pick the fragment otherwise. logout
 * enqueues the request, and the Retrofit callbacks hide the loading indicator before routing
 * success, server refusal, empty bodies, HTTP errors and network failures. cancelRequest aborts
 * the last enqueued call so that neither handler shows an error.
 */
package com.dormetro.notebook.task;

import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.callbacks.LogoutCallback;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.BaseFragment;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.LogoutRequest;
import com.dormetro.notebook.web.response.LogoutResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutTask {

    private Call<LogoutResponse> logoutResponseCall;
    /**
     * Final and set by both constructors, so the callback cannot be replaced after construction.
     */
    private final LogoutCallback mLogoutCallback;
    /**
     * Only one of this and mBaseFragment is set, depending on the constructor used; every branch
     * tries the activity first.
     */
    private BaseActivity mBaseActivity;
    private BaseFragment mBaseFragment;

    public LogoutTask(BaseFragment baseFragment, LogoutCallback callback) {
        mBaseFragment = baseFragment;
        mLogoutCallback = callback;
    }

    public LogoutTask(BaseActivity baseActivity, LogoutCallback callback) {
        mBaseActivity = baseActivity;
        mLogoutCallback = callback;
    }

    /**
     * Needs the host passed to the constructor, since the fragment is dereferenced without a null
     * check when no activity was given.
     */
    public void logout(String userId, String userType, String deviceId) {
        if (mBaseActivity == null) {
            mBaseFragment.showLoading();
        } else {
            mBaseActivity.showLoading();
        }
        WebServiceManager manager = new WebServiceManager();
        LogoutRequest logoutRequest = new LogoutRequest(userId, userType, deviceId);
        logoutResponseCall = manager.logout(logoutRequest);
        logoutResponseCall.enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> draftDeleteResponseResponse) {
                if (mBaseActivity == null) {
                    mBaseFragment.hideLoading();
                } else {
                    mBaseActivity.hideLoading();
                }
                try {
                    if (!call.isCanceled()) {
                        if (draftDeleteResponseResponse.isSuccessful()) {
                            LogoutResponse logoutResponse = draftDeleteResponseResponse.body();
                            if (logoutResponse != null) {
                                if (logoutResponse.getStatus()) {
                                    // On a true status the Connector's clearConnection runs before
                                    // the callback, so the callback sees the state after that
                                    // call.
                                    Connector.getInstance().clearConnection();
                                    mLogoutCallback.onSuccessResponse(logoutResponse.getMessage());
                                } else if (!logoutResponse.getStatus()) {
                                    mLogoutCallback.onErrorResponse(logoutResponse.getMessage());
                                }
                            } else {
                                if (mBaseActivity == null) {
                                    // The fragment must still be attached because getString needs
                                    // its context; a detached fragment drops the error without
                                    // showing it.
                                    if (mBaseFragment != null && mBaseFragment.isAdded()) {
                                        mBaseFragment.onError(mBaseFragment.getString(R.string.some_error));
                                    }
                                } else {
                                    mBaseActivity.onError(mBaseActivity.getString(R.string.some_error));
                                }
                            }
                        } else if (!draftDeleteResponseResponse.isSuccessful()) {
                            // Non-2xx replies get the same generic message as an empty body.
                            if (mBaseActivity == null) {
                                if (mBaseFragment != null && mBaseFragment.isAdded()) {
                                    mBaseFragment.onError(mBaseFragment.getString(R.string.some_error));
                                }
                            } else {
                                mBaseActivity.onError(mBaseActivity.getString(R.string.some_error));
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions from the handling above are logged and swallowed, leaving the
                    // callback uncalled.
                    AppLog.showErrorLog(ex.toString());
                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                if (mBaseActivity == null) {
                    mBaseFragment.hideLoading();
                } else {
                    mBaseActivity.hideLoading();
                }
                AppLog.showErrorLog(t.toString());
                // Cancelling through cancelRequest also arrives here; this check keeps it from
                // showing the retry message.
                if (!call.isCanceled()) {
                    if (mBaseActivity == null) {
                        if (mBaseFragment != null && mBaseFragment.isAdded()) {
                            mBaseFragment.onError(mBaseFragment.getString(R.string.api_retry_error));
                        }
                    } else {
                        mBaseActivity.onError(mBaseActivity.getString(R.string.api_retry_error));
                    }
                }
            }
        });
    }


    public void cancelRequest() {
        // Only calls that were already enqueued are cancelled; before logout first runs the field
        // is null.
        if (logoutResponseCall != null && logoutResponseCall.isExecuted())
            logoutResponseCall.cancel();
    }

}
