/*
 * Loads the students of a session for bulk sign-in or sign-out, lets staff search them, tick
 * single or all eligible students, draw a signature and submit. setUp reads the CheckPinData
 * extra, wires the header buttons and the search box, builds the adapter over mList and starts
 * getStudentFromSession, which fills the lists. mListAll holds every loaded student, mList the
 * search-filtered subset the adapter shows, and mSelectedList the ticked ones; item taps and
 * select-all keep these and each item's checked flag in step. Submitting sends ids, id/session
 * pairs and the Base64 signature, and a filter-screen result clears everything and reloads.
 */
package com.dormetro.notebook.ui.staff.bulksigninout.checkin.details;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.developer.kalert.KAlertDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.databinding.ActivityCheckInDetailsBinding;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.details.adapter.CheckInDetailsAdapter;
import com.dormetro.notebook.ui.staff.markabsentee.filter.tags.FilterTagActivity;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.utils.Util;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.BulkSignInOutRequest;
import com.dormetro.notebook.web.request.MarkAbsent;
import com.dormetro.notebook.web.request.StaffStudentFromSessionsRequest;
import com.dormetro.notebook.web.response.CheckInOutData;
import com.dormetro.notebook.web.response.CheckPinData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckInDetailsActivity extends BaseActivity implements CheckInDetailsAdapter.Callback {
    private ActivityCheckInDetailsBinding binding;
    private CheckInDetailsAdapter adapter;
    /**
     * Every student from the last successful load; the search never changes it, and the counts in
     * the title and in checkAllItemsAreSelected come from it.
     */
    private final List<CheckInOutData> mListAll = new ArrayList<>();
    /**
     * The list the adapter displays; it holds the same objects as mListAll, so toggling checked on
     * an item here is seen in both lists.
     */
    private final List<CheckInOutData> mList = new ArrayList<>();
    /**
     * Ticked students in tick order; this is what gets submitted and counted in the title.
     */
    private final List<CheckInOutData> mSelectedList = new ArrayList<>();
    /**
     * Select-all toggle state; flipped on each tap of tvSelectAll and recomputed after item taps
     * and loads, so the next tap does the opposite of the current state.
     */
    private boolean isChecked = false;
    /**
     * Session parameters from the intent; its tag ids are replaced by the filter screen's result
     * and it is passed back to that screen.
     */
    private CheckPinData data;
    /**
     * Kept as fields so onDestroy can cancel requests still in flight.
     */
    private Call<JsonObject> studentListResponseCall, bulkSignInOutResponseCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_in_details);
        // Lets the layout's click bindings reach onViewClicked.
        binding.setActivity(this);
        binding.setLifecycleOwner(this);

        // Runs after the binding exists, since setUp uses it throughout.
        setUp();
    }

    @Override
    protected void setUp() {

        // Must be present: getStudentFromSession reads its fields without a null check.
        data = getIntent().getParcelableExtra("data");
        binding.header.tvTitle.setText(getResources().getString(R.string.children_selected));
        ScreenUtils.darkenStatusBar(this, R.color.colorDarkStatusBar);
        binding.header.ivEnd.setImageResource(R.drawable.ic_filter);
        binding.header.ivEnd.setVisibility(View.VISIBLE);
        binding.header.ivEnd.setOnClickListener(v -> {
            Intent intent = new Intent(this, FilterTagActivity.class);
            intent.putExtra("data", data);
            // Request code 1 is the one onActivityResult matches.
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        binding.header.ivEndFirst.setVisibility(View.VISIBLE);
        binding.header.ivEndFirst.setOnClickListener(v -> {
            startActivity(StaffHomeActivity.getStartIntent(this));
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Rebuilds the visible list on each change using a case-insensitive substring
                // match on first or last name; for example "an" keeps both "Ana" and "Brian".
                // Empty text restores the full list.
                mList.clear();
                if (s.length() > 0) {

                    for (int i = 0; i < mListAll.size(); i++) {
                        if (mListAll.get(i).getFname().toLowerCase().contains(s.toString().toLowerCase()) || mListAll.get(i).getLname().toLowerCase().contains(s.toString().toLowerCase())) {
                            mList.add(mListAll.get(i));
                        }
                    }
                } else {
                    mList.addAll(mListAll);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The adapter keeps the mList reference, so every clear or addAll on mList is followed by
        // a notify call.
        adapter = new CheckInDetailsAdapter(mList);
        binding.recyclerview.setAdapter(adapter);
        binding.recyclerview.setNestedScrollingEnabled(false);

        adapter.setCallback(this);

        getStudentFromSession();
    }

    public void onViewClicked(View v) {
        if (v == binding.tvSelectAll) {
            // Flips and applies select-all. When search text is present, setting the text again
            // fires the watcher, which re-filters mList (reset to the full list by onCheckedAll)
            // and notifies the adapter.
            onCheckedAll(isChecked = !isChecked);
            if (binding.etSearch.getText().toString().trim().isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                binding.etSearch.setText(binding.etSearch.getText().toString().trim());
            }
        } else if (v == binding.tvSubmit) {
            // Submission checks in order: at least one student, a non-empty signature, then a
            // yes/no confirmation before anything is sent.
            if (mSelectedList.size() == 0) {
                showWarningPopup(getResources().getString(R.string.student_empty));
            } else if (binding.viewDigitalSignature.isEmpty()) {
                showWarningPopup(getResources().getString(R.string.signature_empty));
            } else {
                new KAlertDialog(this, KAlertDialog.WARNING_TYPE)
                        .setContentText(getResources().getString(R.string.sign_in_out_confirmation))
                        .setCancelText(getResources().getString(R.string.no))
                        .setConfirmText(getResources().getString(R.string.yes))
                        .confirmButtonColor(R.color.colorPrimary, CheckInDetailsActivity.this)
                        .cancelButtonColor(R.color.colorCheckOut, CheckInDetailsActivity.this)
                        .showCancelButton(true)
                        .showConfirmButton(true)
                        .setConfirmClickListener(kAlertDialog -> {
                            kAlertDialog.dismissWithAnimation();
                            submitBulkSignInOut();
                        }).show();
            }
        }
    }

    public void onCheckedAll(boolean isChecked) {
        // With nothing loaded there is nothing to toggle; only the title and button are refreshed.
        if (mListAll.size() == 0) {
            updateSelectAllView();
            return;
        }

        // Rebuilds the selection from scratch: only available students get their flag set and,
        // when checking, get added. Unavailable ones keep their flag and are never selected; with
        // 5 students of which 2 are unavailable, select-all gives 3 selected.
        mSelectedList.clear();
        for (int i = 0; i < mListAll.size(); i++) {
            if (isStudentAvailable(i)) {
                mListAll.get(i).setChecked(isChecked);  //set true/false to All Item
                if (isChecked) {
                    mSelectedList.add(mListAll.get(i));
                }
            }
        }
        // Resets mList to the full list, dropping any search filter; onViewClicked re-applies the
        // filter afterwards.
        mList.clear();
        mList.addAll(mListAll);
        updateSelectAllView();
    }

    private void updateSelectAllView() {
        boolean isAllItemSelected = checkAllItemsAreSelected();
        // Title reads selected/total, e.g. "... 3/5"; the total includes unavailable students.
        binding.header.tvTitle.setText(getResources().getString(R.string.children_selected) + " " + mSelectedList.size() + "" + "/" + mListAll.size());
        // The button is highlighted only when every available student is selected.
        binding.tvSelectAll.setBackground(ContextCompat.getDrawable(this, isAllItemSelected ? R.drawable.bg_pink_selected : R.drawable.bg_pink));
        binding.tvSelectAll.setTextColor(ContextCompat.getColor(this, isAllItemSelected ? R.color.black : R.color.white));
    }

    @Override
    public void onClickItem(int position) {
        // Taps on unavailable students are ignored; the position indexes the visible, possibly
        // filtered, list.
        if (!isSearchStudentAvailable(position)) {
            return;
        }

        mList.get(position).setChecked(!mList.get(position).isChecked());
        // Writes the toggled item back at its position in mListAll.
        mListAll.set(mListAll.indexOf(mList.get(position)), mList.get(position));//update the item in the main list
        adapter.notifyItemChanged(position);

        // Selection follows membership in mSelectedList rather than reading the new checked flag.
        if (mSelectedList.contains(mList.get(position))) {
            mSelectedList.remove(mList.get(position));
        } else {  //It's checked now
            mSelectedList.add(mList.get(position));
        }
        // Keeps the toggle in step so the next select-all tap does the opposite of what is now
        // shown.
        isChecked = checkAllItemsAreSelected();
        updateSelectAllView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse slide, matching the forward animation used when opening screens from here.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        // Both calls are cancelled; their callbacks check isCanceled and then skip any UI changes
        // or error messages.
        if (studentListResponseCall != null) {
            studentListResponseCall.cancel();
        }
        if (bulkSignInOutResponseCall != null) {
            bulkSignInOutResponseCall.cancel();
        }
        super.onDestroy();
    }

    private void getStudentFromSession() {

        // Without a network only an error is shown and no request is made.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        showLoading();
        // Request combines the staff member's nursery id with the session fields from data,
        // including the current tag filter.
        studentListResponseCall = new WebServiceManager().getStudentsFromSessions(new StaffStudentFromSessionsRequest(AppState.getInstance().getmStaffData().getNurseryId(), data.getTeacherId(), data.getType(), data.getRoom_id(), data.getSession_id(), data.getTag_id(), "0"));
        studentListResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                try {
                    // hideLoading runs even for cancelled calls, but nothing else is touched.
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                Connector.getInstance().clearConnection();
                                binding.tvNoData.setVisibility(View.GONE);
                                // The lists are replaced only when "text" is present; otherwise
                                // the no-data view is hidden and the old lists stay.
                                if (jsonObject.has("text")) {
                                    Type type = new TypeToken<List<CheckInOutData>>() {
                                    }.getType();
                                    // The "text" value is read back as a string and parsed by Gson
                                    // as a JSON array of CheckInOutData.
                                    List<CheckInOutData> data = new Gson().fromJson(jsonObject.getString("text"), type);
                                    mListAll.clear();
                                    mListAll.addAll(data);
                                    mList.clear();
                                    mList.addAll(data);
                                    // Re-marks in mList any students still held in mSelectedList
                                    // before the adapter refreshes.
                                    setSelectedData();
                                    adapter.notifyDataSetChanged();
                                    isChecked = checkAllItemsAreSelected();
                                    // Title starts at zero selected, e.g. "... 0/12".
                                    binding.header.tvTitle.setText(getResources().getString(R.string.children_selected) + " " + 0 + "" + "/" + mList.size());
                                    binding.groupSignature.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-success status shows the server's message and hides the
                                // signature area.
                                binding.tvNoData.setVisibility(View.VISIBLE);
                                binding.tvNoData.setText(jsonObject.getString("text"));
                                binding.groupSignature.setVisibility(View.GONE);
                            }
                        } else {
                            onError(getString(R.string.some_error));
                            binding.groupSignature.setVisibility(View.GONE);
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
                    // The retry message is shown only for real failures, not for cancellations
                    // from onDestroy.
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    private void submitBulkSignInOut() {

        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        // Builds the id list and the matching (id, session) pairs in selection order; the first id
        // seen twice stops the loop and the submission is refused before any request.
        boolean isDuplicate = false;
        List<String> id = new ArrayList<>();
        List<MarkAbsent> markAbsentList = new ArrayList<>();
        for (int i = 0; i < mSelectedList.size(); i++) {
            if (id.contains(mSelectedList.get(i).getId())) {
                isDuplicate = true;
                break;
            } else {
                id.add(mSelectedList.get(i).getId());
                MarkAbsent absent = new MarkAbsent(mSelectedList.get(i).getId(), mSelectedList.get(i).getSessionId());
                markAbsentList.add(absent);
            }
        }

        if (isDuplicate) {
            showWarningPopup(getResources().getString(R.string.same_student_err));
            return;
        }

        // ids and markAbsentList have the same length and order.
        String[] ids = id.toArray(new String[0]);
        showLoading();
        // Same session fields as the load, plus the drawn signature encoded as Base64 and the
        // selected students.
        bulkSignInOutResponseCall = new WebServiceManager().addBulkSignInOut(new BulkSignInOutRequest(AppState.getInstance().getmStaffData().getNurseryId(), data.getTeacherId(), data.getType(), data.getRoom_id(), data.getSession_id(), data.getTag_id(), "0", Util.getBase64FromBitmap(binding.viewDigitalSignature.getSignatureBitmap()), ids, markAbsentList));
        bulkSignInOutResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            String jsonData = response.body().toString();

                            JSONObject jsonObject = new JSONObject(jsonData);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                Connector.getInstance().clearConnection();
                                new KAlertDialog(CheckInDetailsActivity.this, KAlertDialog.SUCCESS_TYPE)
                                        .setContentText(jsonObject.getString("text"))
                                        .setConfirmText(getResources().getString(R.string.ok))
                                        .confirmButtonColor(R.color.colorPrimary, CheckInDetailsActivity.this)
                                        .setConfirmClickListener(kAlertDialog -> {
                                            kAlertDialog.dismiss();
                                            // After OK the staff home screen is opened.
                                            startActivity(StaffHomeActivity.getStartIntent(CheckInDetailsActivity.this));
                                        }).show();
                            } else {
                                // The server's own failure text is shown.
                                showErrorPopup(jsonObject.getString("text"));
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

    private boolean checkAllItemsAreSelected() {
        // True only when the selection is non-empty and its size equals the number of available
        // students; e.g. 4 available and 4 selected gives true, 0 available always gives false.
        // This holds because onClickItem and onCheckedAll only ever add available students.
        boolean isIsChecked = false;
        int count = 0;
        for (int i = 0; i < mListAll.size(); i++) {
            if (isStudentAvailable(i)) {
                count++;
            }
        }

        if (mSelectedList.size() != 0 && count == mSelectedList.size()) {
            isIsChecked = true;
        }
        return isIsChecked;
    }

    private boolean isSearchStudentAvailable(int position) {
        // Same rule as isStudentAvailable, but indexed into the visible list, since adapter
        // positions refer to mList.
        return mList.get(position).getOnLeave().equals("0") && mList.get(position).getCheckedInIntoCurrentSession() == 0 && mList.get(position).getCheckedInIntoOtherSession() == 0;
    }

    private boolean isStudentAvailable(int position) {
        // Available means not on leave ("0") and checked in neither to this session nor to
        // another.
        return mListAll.get(position).getOnLeave().equals("0") && mListAll.get(position).getCheckedInIntoCurrentSession() == 0 && mListAll.get(position).getCheckedInIntoOtherSession() == 0;
    }

    public void setSelectedData() {
        for (int i = 0; i < mSelectedList.size(); i++) {
            // Each selected item is looked up in the visible list by indexOf and flagged checked.
            int index = mList.indexOf(mSelectedList.get(i));
            mList.get(index).setChecked(true);
        }
    }

    private void setUpFilterSelection() {
        // The filter icon is tinted when any tag is chosen; colour 0 is fully transparent, so no
        // tint shows.
        if (data.getTag_id() == null || data.getTag_id().length == 0) {
            binding.header.ivEnd.setColorFilter(0);
        } else {
            binding.header.ivEnd.setColorFilter(ContextCompat.getColor(this, R.color.colorSwitchSession), PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the filter screen counts; a missing intent is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String[] tagId = data.getStringArrayExtra("data");
            // The parameter data shadows the field, so this.data is the session object.
            this.data.setTag_id(tagId);
            // Clears all lists before the search reset, so the watcher rebuilds mList from an
            // empty mListAll; onCheckedAll(false) then only sets the title to 0/0 before the
            // reload.
            mListAll.clear();
            mSelectedList.clear();
            mList.clear();
            binding.etSearch.setText("");
            adapter.notifyDataSetChanged();
            isChecked = false;
            setUpFilterSelection();
            onCheckedAll(isChecked);
            getStudentFromSession();
        }
    }
}
