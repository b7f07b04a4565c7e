/*
 * Collects a four-digit staff PIN from an on-screen keypad, checks it with the server and then
 * opens either the mark-absentee screen or the bulk sign-in/out screen, depending on the mode read
 * from the launching Intent. Keypad taps go through onViewClicked into fillPin, which edits the
 * shared pin string and redraws four dots to match its length. OK with exactly four digits starts
 * checkPin, whose callback turns the reply into a CheckPinData carrying the entered pin and passes
 * it on. The pin is cleared after a successful check and on each error path, and a pending call is
 * cancelled when the activity is destroyed.
 */
package com.dormetro.notebook.ui.staff.password;

import static com.dormetro.notebook.utils.AppConstants.API_SUCCESS_RESPONSE;
import static com.dormetro.notebook.utils.AppConstants.DATA;
import static com.dormetro.notebook.utils.AppConstants.from_bulk_sign_in_out;
import static com.dormetro.notebook.utils.AppConstants.from_mark_absentee;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.databinding.ActivityPinBinding;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.staff.bulksigninout.ui.BulkSignInOutActivity;
import com.dormetro.notebook.ui.staff.markabsentee.ui.MarkAbsenteeActivity;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.CheckPinRequest;
import com.dormetro.notebook.web.response.CheckPinData;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinActivity extends BaseActivity {

    private ActivityPinBinding binding;

    /**
     * Digits typed so far, kept between 0 and 4 characters by fillPin.
     */
    private String pin = "";
    /**
     * Kept so onDestroy can cancel a check that is still in flight.
     */
    private Call<JsonObject> responseCall;
    /**
     * Any value other than from_mark_absentee is treated as bulk sign-in/out; the mode picks the
     * title, how the reply is parsed and which screen opens next.
     */
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin);
        binding.setActivity(this);
        binding.setLifecycleOwner(this);

        // The mode must be read before setUp, which chooses the header title from it.
        getDataFromIntent();
        setUp();
    }

    private void getDataFromIntent() {
        // A missing extra falls back to bulk sign-in/out mode.
        from = getIntent().getIntExtra("from", from_bulk_sign_in_out);
    }

    @Override
    protected void setUp() {
        if (from == from_mark_absentee) {
            binding.header.tvTitle.setText(getResources().getString(R.string.mark_absentee));
        } else {
            binding.header.tvTitle.setText(getResources().getString(R.string.bulk_sign_in_out));
        }
        ScreenUtils.darkenStatusBar(this, R.color.colorDarkStatusBar);
    }

    /**
     * Bound from the layout through the activity variable set in onCreate; the tapped view is
     * matched by identity against the binding's fields.
     */
    public void onViewClicked(@NonNull View view) {
        if (view == binding.tv1) {
            fillPin(1);
        } else if (view == binding.tv2) {
            fillPin(2);
        } else if (view == binding.tv3) {
            fillPin(3);
        } else if (view == binding.tv4) {
            fillPin(4);
        } else if (view == binding.tv5) {
            fillPin(5);
        } else if (view == binding.tv6) {
            fillPin(6);
        } else if (view == binding.tv7) {
            fillPin(7);
        } else if (view == binding.tv8) {
            fillPin(8);
        } else if (view == binding.tv9) {
            fillPin(9);
        } else if (view == binding.tv0) {
            fillPin(0);
        } else if (view == binding.tvOk) {
            // Shorter pins are refused here with a warning, so checkPin only ever sends exactly
            // four digits.
            if (pin.length() != 4) {
                showWarningPopup(getResources().getString(R.string.digit_invalid));
            } else {
                checkPin();
            }
        } else if (view == binding.ivDelete) {
            // Guarded because fillPin(-1) on an empty pin would call substring(0, -1) and throw.
            if (pin.length() > 0) {
                fillPin(-1);
            }
        }
    }

    /*Fill pin on the fields; -1 removes the last digit, -2 clears the pin*/
    private void fillPin(int digit) {
        if (digit == -2) {
            pin = "";
        } else if (digit == -1) {
            pin = pin.substring(0, pin.length() - 1);
        } else {
            // Digits past the fourth are ignored, which keeps the pin at most four characters
            // long.
            if (pin.length() == 4) {
                return;
            }
            pin += digit;
        }

        Log.e("TAG", "fillPin: " + pin.length());

        // Dots fill from ivDot1 upward to match the length: "12" plus 3 gives "123", filling dots
        // 1 to 3 and leaving dot 4 empty. Length 0, after a clear or the last delete, falls to
        // default and empties all four.
        switch (pin.length()) {
            case 1:
                binding.ivDot4.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_un_fill));
                binding.ivDot3.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_un_fill));
                binding.ivDot2.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_un_fill));
                binding.ivDot1.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_fill));
                break;
            case 2:
                binding.ivDot4.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_un_fill));
                binding.ivDot3.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_un_fill));
                binding.ivDot2.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_fill));
                binding.ivDot1.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_fill));
                break;

            case 3:
                binding.ivDot4.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_un_fill));
                binding.ivDot3.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_fill));
                binding.ivDot2.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_fill));
                binding.ivDot1.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_fill));
                break;

            case 4:
                binding.ivDot4.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_fill));
                binding.ivDot3.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_fill));
                binding.ivDot2.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_fill));
                binding.ivDot1.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_fill));
                break;

            default:
                binding.ivDot4.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_un_fill));
                binding.ivDot3.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_un_fill));
                binding.ivDot2.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_un_fill));
                binding.ivDot1.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_pin_un_fill));
        }
    }

    private void checkPin() {
        // Offline, no request is made and the entered pin is kept, so the user can press OK again.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        showLoading();
        WebServiceManager webServiceManager = new WebServiceManager();
        // The mode is sent along with the nursery id of the signed-in staff member, read from the
        // shared AppState.
        responseCall = webServiceManager.checkPinCode(
                from,
                new CheckPinRequest(
                        AppState.getInstance().getmStaffData().getNurseryId(),
                        pin));
        responseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                hideLoading();

                try {
                    // A cancelled call returns here before the pin is cleared or any screen is
                    // opened.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        JSONObject jsonResponse = new JSONObject(response.body().toString());

                        String status = jsonResponse.getString("status");

                        if (status.equalsIgnoreCase(API_SUCCESS_RESPONSE)) {
                            CheckPinData data;
                            try {
                                // In mark-absentee mode the reply's text field is taken as the
                                // teacher id itself; in the other mode it holds JSON that Gson
                                // maps onto CheckPinData.
                                if (from == from_mark_absentee) {
                                    data = new CheckPinData();
                                    data.setTeacherId(jsonResponse.getString("text"));
                                } else {
                                    data = new GsonBuilder().create()
                                            .fromJson(jsonResponse.getString("text"),
                                                    CheckPinData.class);
                                }
                            } catch (Exception e) {
                                // If Gson cannot parse the text, the mark-absentee handling is
                                // tried as a fallback; only when even reading text fails is the
                                // pin cleared and the check dropped without a popup.
                                try {
                                    data = new CheckPinData();
                                    data.setTeacherId(jsonResponse.getString("text"));

                                    e.printStackTrace();
                                } catch (Exception e1) {
                                    fillPin(-2);
                                    AppLog.showErrorLog(e1.toString());
                                    return;
                                }
                            }

                            // Must come before the clear below, because fillPin(-2) resets the pin
                            // field to empty.
                            data.setPin(pin);

                            //clear pin
                            fillPin(-2);

                            navigateUserToBulkSignInOutScreen(data);
                        } else {
                            fillPin(-2);

                            // Any status other than success shows the server's own text to the
                            // user.
                            showErrorPopup(jsonResponse.getString("text"));
                        }
                    } else {
                        fillPin(-2);

                        // An HTTP error status gets a generic message and its body is not read.
                        onError(getString(R.string.some_error));
                    }
                } catch (Exception e) {
                    // JSON errors, such as a missing status key, end up here: the pin is cleared
                    // and the problem is only logged.
                    fillPin(-2);

                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                //clear pin
                fillPin(-2);
                AppLog.showErrorLog(t.toString());
                // Cancelling from onDestroy also lands in onFailure, so cancelled calls are logged
                // but not reported to the user.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    private void navigateUserToBulkSignInOutScreen(CheckPinData data) {
        Intent intent;
        // The same mode test as in setUp; the chosen screen receives the CheckPinData under the
        // DATA key, so that type must stay Parcelable or Serializable for putExtra.
        if (from == from_mark_absentee) {
            intent = new Intent(PinActivity.this, MarkAbsenteeActivity.class);
        } else {
            intent = new Intent(PinActivity.this, BulkSignInOutActivity.class);
        }
        intent.putExtra(DATA, data);
        startActivity(intent);
        // This slide pairs with the reverse slide in onBackPressed.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending check so its callback does not update a screen that is gone.
        if (responseCall != null) {
            responseCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after super.onBackPressed has begun finishing the activity, so that this
        // transition replaces the default one.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
