/*
 * Deletes a draft on the server asynchronously and reports the outcome to a caller-supplied
 * callback or to the hosting activity. deleteDraft shows the activity's loading indicator and
 * enqueues the request through a new WebServiceManager. The Retrofit callback then hides the
 * indicator and routes the result. cancelRequest can abort the last enqueued call, and both
 * handlers check isCanceled so a cancelled call shows no error.
 */
package com.dormetro.notebook.task;

import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.callbacks.DraftDeleteCallback;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.DraftDeleteRequest;
import com.dormetro.notebook.web.response.DraftDeleteResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteDraftTask {
    /**
     * Holds only the most recent call; each deleteDraft overwrites it, so cancelRequest reaches
     * just the last request.
     */
    private Call<DraftDeleteResponse> deleteDraftResponseCall;
    private BaseActivity mActivity;
    private DraftDeleteCallback mDraftDeleteCallback;

    public DeleteDraftTask(BaseActivity activity, DraftDeleteCallback callback) {
        mActivity = activity;
        mDraftDeleteCallback = callback;
    }

    /**
     * Enqueues rather than executes, so it returns at once and the result arrives later in
     * onResponse or onFailure.
     */
    public void deleteDraft(String type, String id) {
        mActivity.showLoading();
        WebServiceManager manager = new WebServiceManager();
        DraftDeleteRequest deleteRequest = new DraftDeleteRequest(type, id);
        deleteDraftResponseCall = manager.draftDelete(deleteRequest);
        deleteDraftResponseCall.enqueue(new Callback<DraftDeleteResponse>() {
            @Override
            public void onResponse(Call<DraftDeleteResponse> call, Response<DraftDeleteResponse> draftDeleteResponseResponse) {
                mActivity.hideLoading();
                try {
                    // A cancelled call produces no callback or error message, although the loading
                    // indicator has already been hidden above.
                    if (!call.isCanceled()) {
                        if (draftDeleteResponseResponse.isSuccessful()) {
                            DraftDeleteResponse deleteResponse = draftDeleteResponseResponse.body();
                            if (deleteResponse != null) {
                                // A true status calls clearConnection on the Connector before
                                // notifying success; a false status passes the server's message to
                                // onErrorResponse rather than to the activity.
                                if (deleteResponse.getStatus()) {
                                    Connector.getInstance().clearConnection();

                                    mDraftDeleteCallback.onSuccessResponse(deleteResponse.getMessage());
                                } else if (!deleteResponse.getStatus()) {
                                    mDraftDeleteCallback.onErrorResponse(deleteResponse.getMessage());
                                }
                            } else {
                                // A 2xx reply with no body is treated like an HTTP error and shown
                                // as the generic message.
                                mActivity.onError(mActivity.getString(R.string.some_error));
                            }
                        } else if (!draftDeleteResponseResponse.isSuccessful()) {
                            mActivity.onError(mActivity.getString(R.string.some_error));
                        }
                    }
                } catch (Exception ex) {
                    // Any exception thrown while handling the response is only logged, so in that
                    // case neither the callback nor the activity hears about it.
                    AppLog.showErrorLog(ex.toString());
                }
            }

            @Override
            public void onFailure(Call<DraftDeleteResponse> call, Throwable t) {
                mActivity.hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    // Network and conversion failures show the retry message; a cancellation also
                    // arrives in onFailure, hence the isCanceled check.
                    mActivity.onError(mActivity.getString(R.string.api_retry_error));
                }
            }
        });
    }


    public void cancelRequest() {
        // isExecuted is true once enqueue has run, so a call that was never started is left alone.
        if (deleteDraftResponseCall != null && deleteDraftResponseCall.isExecuted()) {
            deleteDraftResponseCall.cancel();
        }
    }


}
