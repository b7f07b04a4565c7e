/*
 * Lets staff choose bulk check-in, check-out or session switch, asks the server whether that
 * action is allowed, and on success opens the matching next screen. setUp reads a CheckPinData
 * from the "data" extra. Each button maps to a type code of 0, 1 or 2, which getCheckInOutStatus
 * sends along with the nursery id, pin and teacher id. A "success" status passes the same type to
 * navigateUserToCheckInOutScreen, which writes it into the shared data object and forwards that
 * object in the next intent. Any other status shows the server's "text" message in a popup.
 */
package com.dormetro.notebook.ui.staff.bulksigninout.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.databinding.ActivityBulkSignInOutBinding;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.details.CheckInDetailsActivity;
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.details.SwitchSessionDetailsActivity;
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.room.RoomListActivity;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.utils.Util;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.CheckInOutStatusRequest;
import com.dormetro.notebook.web.response.CheckPinData;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BulkSignInOutActivity extends BaseActivity {
    private ActivityBulkSignInOutBinding binding;
    /**
     * Pin-check data from the caller. setUp must fill it before any click, because each request
     * reads the pin and teacher id from it and navigation writes the chosen type into it.
     */
    private CheckPinData data;
    /**
     * Holds the most recent status request; each click replaces it with a new call.
     */
    private Call<JsonObject> responseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bulk_sign_in_out);
        binding.setActivity(this);
        binding.setLifecycleOwner(this);
        // Runs after the binding is set, because setUp writes into the bound header and date
        // views.
        setUp();
    }

    @Override
    protected void setUp() {
        data = getIntent().getParcelableExtra("data");
        binding.header.tvTitle.setText(getResources().getString(R.string.bulk_sign_in_out));
        // The pattern puts the weekday on the first line and the day, month, year and 12-hour time
        // with AM/PM on the second.
        binding.tvDate.setText(Util.getStringDate("EEEE\ndd MMM yyyy, h:mma"));
        binding.header.ivEndFirst.setVisibility(View.VISIBLE);
        // The header's end icon jumps straight to the staff home screen.
        binding.header.ivEndFirst.setOnClickListener(view -> startActivity(StaffHomeActivity.getStartIntent(this)));
        ScreenUtils.darkenStatusBar(this, R.color.colorDarkStatusBar);
    }

    /**
     * Check-in sends type 0, check-out 1 and switch session 2; clicks on any other view are
     * ignored.
     */
    public void onViewClicked(View view) {
        if (view == binding.bgCheckIn) {
            getCheckInOutStatus(0);
        } else if (view == binding.bgCheckOut) {
            getCheckInOutStatus(1);
        } else if (view == binding.bgSwitchSession) {
            getCheckInOutStatus(2);
        }
    }

    /**
     * When offline, an error is shown and no request is made, so the loader never appears.
     */
    private void getCheckInOutStatus(int type) {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        showLoading();
        responseCall = new WebServiceManager().checkInOutStatus(new CheckInOutStatusRequest(
                AppState.getInstance().getmStaffData().getNurseryId(),
                data.getPin(), type, data.getTeacherId()));
        responseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                try {
                    // A cancelled call makes no UI changes, although the loader has already been
                    // hidden above.
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            // The Gson body is re-parsed with org.json. A missing "status" or
                            // "text" key throws, and the catch below handles it.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                navigateUserToCheckInOutScreen(type);
                            } else {
                                showErrorPopup(jsonObject.getString("text"));
                            }
                        } else {
                            // A non-2xx HTTP response gets a generic error instead of the server's
                            // message.
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // Parsing errors are only logged, so the user sees the loader disappear with
                    // no message.
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                // A cancelled call's failure is logged but shown to no one.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * Any type other than 0 or 1 goes to the session-switch screen, not only 2.
     */
    private void navigateUserToCheckInOutScreen(int type) {
        Intent intent;
        if (type == 0) {
            intent = new Intent(this, RoomListActivity.class);
        } else if (type == 1) {
            intent = new Intent(this, CheckInDetailsActivity.class);
        } else {
            intent = new Intent(this, SwitchSessionDetailsActivity.class);
        }
        // The type is stored as text, so 1 becomes "1", on the same object that the next screen
        // receives.
        data.setType(String.valueOf(type));
        intent.putExtra("data", data);
        startActivity(intent);
        // Forward slide; onBackPressed plays the mirrored animation.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
