/*
 * Shows one child's profile and lets the user phone either of the child's two contacts. setUp
 * reads the child id from the launching intent's "flag" extra, and getProfileDetails fetches the
 * profile and parses the reply's "text" object with Gson into ChildProfileData. setData then fills
 * the bound text views and a circular photo. The parsed object is kept in the data field and saved
 * in the instance state, so a recreated activity redraws from it instead of fetching again. A
 * call-icon click copies a contact number into selectedContactNo, which is dialled at once or
 * after the CALL_PHONE permission answer arrives.
 */
package com.dormetro.notebook.ui.parents;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.response.ChildProfileContact;
import com.dormetro.notebook.web.response.ChildProfileData;

import java.lang.reflect.Type;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_profile)
    ImageView img_profile;
    @BindView(R.id.tv_profile_name)
    TextView tv_profile_name;
    @BindView(R.id.tv_child_care_name)
    TextView tv_child_care_name;
    @BindView(R.id.tv_room)
    TextView tv_room;
    @BindView(R.id.tv_session)
    TextView tv_session;
    @BindView(R.id.tv_date_of_birth)
    TextView tv_date_of_birth;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_known_allergens)
    TextView tv_known_allergens;
    @BindView(R.id.tv_medical)
    TextView tv_medical;
    @BindView(R.id.tv_special)
    TextView tv_special;
    @BindView(R.id.tv_name_1)
    TextView tv_name_1;
    @BindView(R.id.tv_contact_number_1)
    TextView tv_contact_number_1;
    @BindView(R.id.tv_email_1)
    TextView tv_email_1;
    @BindView(R.id.tv_address_1)
    TextView tv_address_1;
    @BindView(R.id.tv_name_2)
    TextView tv_name_2;
    @BindView(R.id.tv_contact_number_2)
    TextView tv_contact_number_2;
    @BindView(R.id.tv_email_2)
    TextView tv_email_2;
    @BindView(R.id.tv_address_2)
    TextView tv_address_2;
    /**
     * Child id taken from the "flag" extra in setUp and passed to the profile request; it stays
     * null if the extra is absent.
     */
    private String childId;
    /**
     * Request code that ties the CALL_PHONE request in getCallPermission to its answer in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_CALL = 102;
    /**
     * Last profile loaded or restored from saved state; it is null until a fetch succeeds, and
     * while it is null both call icons do nothing.
     */
    ChildProfileData data;
    private static final String PROFILE_DATA = "profile_data";
    /**
     * Number picked by the last call-icon click, kept in a field because the permission dialog
     * answers later and the dialling then happens in onRequestPermissionsResult.
     */
    String selectedContactNo;

    @Override
    protected void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        // Saves the loaded profile so a recreated activity can skip the network call; if data is
        // still null, null is stored and the next setUp fetches again.
        saveState.putParcelable(PROFILE_DATA, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        if (savedInstanceState != null) {
            // Restored before setUp runs, so setUp finds the cached profile and calls setData
            // instead of getProfileDetails.
            data = savedInstanceState.getParcelable(PROFILE_DATA);
        }
        // Binding must follow setContentView, since views are looked up in the inflated layout,
        // and precede setUp, whose setData writes to those views.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    /**
     * Method will be called to setup UI
     */
    @Override
    protected void setUp() {
        // The child id arrives under "flag", the key ProfileReportFragment.onClickProfile uses
        // when it starts this screen.
        if (getIntent().hasExtra("flag"))
            childId = getIntent().getStringExtra("flag");
        if (data == null) {
            getProfileDetails();
        } else {
            setData(data);
        }
    }

    /**
     * This is needed by android-butterknife to inject call button click event
     */
    @OnClick(R.id.img_emergency_contact_1)
    void onClickCall_1() {
        // The support check comes first, so a device without telephony gets an error message
        // rather than a permission prompt.
        if (isCallingFeature()) {
            if (data != null) {
                selectedContactNo = data.getContact1().getContactNumber();
                getCallPermission();
            }
        } else {
            onError("Device does not support calling.");
        }
    }

    /**
     * This is needed by android-butterknife to inject call button click event
     */
    @OnClick(R.id.img_emergency_contact_2)
    void onClickCall_2() {
        if (isCallingFeature()) {
            if (data != null) {
                selectedContactNo = data.getContact2().getContactNumber();
                getCallPermission();
            }
        } else {
            onError("Device does not support calling.");
        }
    }

    /**
     * Used to get call permission
     */
    private void getCallPermission() {
        // With permission already granted the number is dialled immediately; otherwise the system
        // dialog is shown and dialling continues in onRequestPermissionsResult with the saved
        // selectedContactNo.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CALL_PHONE) ==
                PackageManager.PERMISSION_GRANTED) {
            CommonUtils.call(this, selectedContactNo);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE}, PERMISSIONS_CALL);
        }
    }

    /**
     * Method to used to check mobile have calling feature or not
     *
     * @return will return true if device have call feature other wise will return false
     */
    public boolean isCallingFeature() {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Either a missing telephony service or a phone type of PHONE_TYPE_NONE counts as no
        // calling feature.
        return manager != null && manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        // Only the call request is handled here; a denial or an empty result array leaves the call
        // undone without a message.
        if (requestCode == PERMISSIONS_CALL) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CommonUtils.call(this, selectedContactNo);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, whatever super returned, so the event is treated as
        // consumed here.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the right-to-left slide used when ProfileReportFragment opens this
        // screen.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Holds the in-flight profile request; the callbacks check isCanceled on it before handling a
     * reply.
     */
    private Call<JsonObject> profileResponseCall;

    /**
     * Get details of child
     */
    private void getProfileDetails() {
        hideKeyboard();
        // Without a network the request is not sent, so the screen stays empty apart from the
        // error.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        showLoading();
        profileResponseCall = new WebServiceManager().childProfile(childId);
        profileResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject>
                    response) {
                hideLoading();
                try {
                    // A cancelled call's reply is dropped, though the loader has already been
                    // hidden above.
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            // The Gson body is re-parsed through its text form as an org.json
                            // object; a null body or a missing "status" or "text" key throws and
                            // ends in the catch block, which only logs.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getString("status").equals("success")) {
                                Connector.getInstance().clearConnection();
                                if (jsonObject.getJSONObject("text") != null) {
                                    JSONObject object = jsonObject.getJSONObject("text");
                                    Gson mGson = new GsonBuilder().create();
                                    // TypeToken gives Gson the target type; for this non-generic
                                    // class it equals ChildProfileData.class.
                                    Type type = new TypeToken<ChildProfileData>() {
                                    }.getType();
                                    // Stored in the field before display so onSaveInstanceState
                                    // and the call icons use the same object that is shown.
                                    data = mGson.fromJson(object.toString(), type);
                                    setData(data);
                                }
                            } else if (!jsonObject.getString("status").equals("success")) {
                                // For any status other than "success", the "text" value is shown
                                // as a message instead of being parsed as a profile.
                                showMessage(jsonObject.getString("text"));
                            }
                        } else if (!response.isSuccessful()) {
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
                // Cancelled calls also arrive here and are only logged, not reported to the user.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * Set data
     *
     * @param data - Object of ChildProfileData
     */
    private void setData(ChildProfileData data) {
        // Fills every view in one pass; the two contact blocks mirror each other, taking contact1
        // and contact2 in the same order as the two call icons.
        tv_profile_name.setText(data.getChildName());
        tv_child_care_name.setText(data.getChildcareName());
        tv_room.setText(data.getRoomName());
        tv_date_of_birth.setText(data.getDob());
        tv_sex.setText(data.getGender());
        tv_known_allergens.setText(data.getAllergy());
        tv_medical.setText(data.getMedical());
        tv_special.setText(data.getNeeds());
        tv_session.setText(data.getSessionName());

        ChildProfileContact contact1 = data.getContact1();
        tv_name_1.setText(contact1.getName());
        tv_contact_number_1.setText(contact1.getContactNumber());
        tv_email_1.setText(contact1.getEmail());
        tv_address_1.setText(contact1.getAddress());
        ChildProfileContact contact2 = data.getContact2();
        tv_name_2.setText(contact2.getName());
        tv_contact_number_2.setText(contact2.getContactNumber());
        tv_email_2.setText(contact2.getEmail());
        tv_address_2.setText(contact2.getAddress());

        // Glide loads the image path asynchronously, crops it round with CircleTransform, and
        // shows the placeholder while loading and again if loading fails.
        Glide.with(this)
                .load(data.getChildImagePath())
                .apply(new RequestOptions()
                        .transform(new CircleTransform(this))
                        .placeholder(R.drawable.profile_placeholder_image)
                        .error(R.drawable.profile_placeholder_image))
                .into(img_profile);
    }
}
