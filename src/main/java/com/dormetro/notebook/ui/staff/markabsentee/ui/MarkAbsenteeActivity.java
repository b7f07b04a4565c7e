/*
 * Lets a staff member pick students from a server-loaded list and submit them as absent with one
 * chosen leave cause. On start it loads the leave causes and the student list together; the
 * student list is filtered by the teacher, room, tag and session ids carried in the CheckPinData
 * extra. The filter screens return new id arrays through onActivityResult, which resets the
 * selection and reloads. Three lists share state: the full list, the search-filtered list the
 * adapter shows, and the ticked students, kept in step by search, row taps and Select All.
 */
package com.dormetro.notebook.ui.staff.markabsentee.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.developer.kalert.KAlertDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.databinding.ActivityMarkAbsenteeBinding;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.room.adapter.RoomListAdapter;
import com.dormetro.notebook.ui.staff.markabsentee.filter.rooms.FilterRoomActivity;
import com.dormetro.notebook.ui.staff.markabsentee.filter.sessions.FilterSessionActivity;
import com.dormetro.notebook.ui.staff.markabsentee.filter.tags.FilterTagActivity;
import com.dormetro.notebook.ui.staff.markabsentee.ui.adapter.MarkAbsenteeAdapter;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.AbsenteeStudentListRequest;
import com.dormetro.notebook.web.request.MarkAbsent;
import com.dormetro.notebook.web.request.MarkAbsenteeRequest;
import com.dormetro.notebook.web.request.TagRequest;
import com.dormetro.notebook.web.response.AbsenteeStudentData;
import com.dormetro.notebook.web.response.CheckPinData;
import com.dormetro.notebook.web.response.LeaveCauseData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarkAbsenteeActivity extends BaseActivity implements MarkAbsenteeAdapter.Callback, RoomListAdapter.Callback {
    /**
     * Every student from the last successful load; search results, Select All and the availability
     * count are all computed from it.
     */
    private final List<AbsenteeStudentData> mListAll = new ArrayList<>();
    /**
     * Rows the adapter shows: either every entry of mListAll or the ones whose names match the
     * search text, holding the same objects.
     */
    private final List<AbsenteeStudentData> mList = new ArrayList<>();
    /**
     * Students currently ticked; submitAbsentee builds its request from these entries.
     */
    private final List<AbsenteeStudentData> mSelectedList = new ArrayList<>();
    private final List<LeaveCauseData> listLeaveCause = new ArrayList<>();
    private ActivityMarkAbsenteeBinding binding;
    private MarkAbsenteeAdapter adapter;
    /**
     * State of the Select All toggle, recomputed after loads and row taps so the next Select All
     * tap flips from the real state; e.g. ticking all three available students by hand sets it
     * true, so Select All then clears them.
     */
    private boolean isChecked = false;
    private CheckPinData data;
    private Call<JsonObject> submitResponseCall;
    private Call<JsonObject> leaveCauseResponseCall;
    private Call<JsonObject> absenteeListResponseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mark_absentee);
        binding.setActivity(this);
        binding.setLifecycleOwner(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // Holds the teacher id and filter ids for the requests; filter results overwrite fields on
        // this same object, and it is passed on to each filter screen.
        data = getIntent().getParcelableExtra("data");
        binding.header.tvTitle.setText(getResources().getString(R.string.mark_absentee));
        ScreenUtils.darkenStatusBar(this, R.color.colorDarkStatusBar);
        binding.header.ivEndFirst.setVisibility(View.VISIBLE);
        binding.header.ivEndFirst.setOnClickListener(v ->
                startActivity(StaffHomeActivity.getStartIntent(this)));
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Rebuilds the shown list from mListAll on every edit, matching case-insensitively
                // anywhere in the name; e.g. "an" keeps both Anna and Dan, and empty text restores
                // every student.
                mList.clear();
                if (charSequence.length() > 0) {
                    for (int i = 0; i < mListAll.size(); i++) {
                        if (mListAll.get(i).getStudentName().toLowerCase().contains(
                                charSequence.toString().toLowerCase())) {
                            mList.add(mListAll.get(i));
                        }
                    }
                } else {
                    mList.addAll(mListAll);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //set adapter
        adapter = new MarkAbsenteeAdapter(mList);
        binding.recyclerview.setAdapter(adapter);
        adapter.setCallback(this);
        // Both requests start together without waiting on each other; each shows the loading view
        // and hides it when its own response or failure arrives.
        getLeaveCause();
        getAbsenteeStudentList();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void onViewClicked(View view) {
        if (view == binding.tvSelectAll) {
            // onCheckedAll refills mList with all students, so when search text is present the
            // text is set again to make the watcher re-filter and notify; otherwise a plain full
            // refresh is enough.
            isChecked = !isChecked;
            onCheckedAll(isChecked);
            if (binding.etSearch.getText().toString().trim().isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                binding.etSearch.setText(binding.etSearch.getText().toString().trim());
            }
        } else if (view == binding.tvSelectReason) {
            // A reason can be picked only once at least one student is ticked and the cause list
            // holds entries; otherwise a warning dialog appears instead of the picker.
            if (mSelectedList.size() == 0) {
                showWarningPopup(getResources().getString(R.string.student_empty));
            } else {
                if (listLeaveCause.size() == 0) {
                    new KAlertDialog(this, 4)
                            .setContentText(getResources().getString(R.string.no_cat_defined))
                            .setConfirmText(getResources().getString(R.string.ok))
                            .setCustomImage(R.drawable.ic_warning, MarkAbsenteeActivity.this)
                            .confirmButtonColor(R.color.colorPrimary, MarkAbsenteeActivity.this)
                            .show();
                } else {
                    showReasonDialog();
                }
            }
        } else if (view == binding.viewAreaTags) {
            Intent intent = new Intent(this, FilterTagActivity.class);
            intent.putExtra("data", data);
            // Request codes 1, 2 and 3 tell onActivityResult whether the returned ids replace the
            // tag, room or session filter.
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (view == binding.viewAreaRooms) {
            Intent intent = new Intent(this, FilterRoomActivity.class);
            intent.putExtra("data", data);
            startActivityForResult(intent, 2);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (view == binding.viewAreaSessions) {
            Intent intent = new Intent(this, FilterSessionActivity.class);
            intent.putExtra("data", data);
            startActivityForResult(intent, 3);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }

    public void onCheckedAll(boolean selection) {
        // With nothing loaded only the button look is refreshed, and the lists stay as they are.
        if (mListAll.size() == 0) {
            updateSelectAllView();
            return;
        }
        // Selection is rebuilt from scratch: each available student gets the new checked state and
        // joins mSelectedList only when selecting, while unavailable students keep their flag and
        // are never added.
        mSelectedList.clear();
        for (int i = 0; i < mListAll.size(); i++) {
            if (isStudentAvailable(i)) {
                mListAll.get(i).setChecked(selection);
                if (selection) {
                    mSelectedList.add(mListAll.get(i));
                }
            }
        }
        // The shown list is reset to all students, which drops any search filter; onViewClicked
        // re-applies it.
        mList.clear();
        mList.addAll(mListAll);
        updateSelectAllView();
    }

    /**
     * Uses the selected pink background with black text when every available student is ticked,
     * otherwise the plain one with white text.
     */
    private void updateSelectAllView() {
        boolean checked = checkAllItemsAreSelected();
        binding.tvSelectAll.setBackground(ContextCompat.getDrawable(this
                , checked ? R.drawable.bg_pink_selected : R.drawable.bg_pink));
        binding.tvSelectAll.setTextColor(ContextCompat.getColor(this
                , checked ? R.color.black : R.color.white));
    }

    /**
     * Here position indexes the shown, possibly filtered list, and taps on students already marked
     * absent or in a joined session are ignored. A tap toggles the row's flag and adds the student
     * to mSelectedList or removes them to match. It then recomputes the Select All state.
     */
    @Override
    public void onClickItem(int position) {
        if (!isSearchStudentAvailable(position)) {
            return;
        }
        mList.get(position).setChecked(!mList.get(position).isChecked());
        mListAll.set(mListAll.indexOf(mList.get(position)), mList.get(position));
        adapter.notifyItemChanged(position);
        if (mSelectedList.contains(mList.get(position))) {
            mSelectedList.remove(mList.get(position));
        } else {
            mSelectedList.add(mList.get(position));
        }
        isChecked = checkAllItemsAreSelected();
        updateSelectAllView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are canceled here; each callback checks isCanceled, so a late reply
        // only hides the loading view and logs, without touching the lists or showing errors.
        cancelCall(submitResponseCall);
        cancelCall(leaveCauseResponseCall);
        cancelCall(absenteeListResponseCall);
        super.onDestroy();
    }

    private void cancelCall(Call<JsonObject> call) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    private void getLeaveCause() {
        // Without a network the request is skipped and listLeaveCause stays empty, so the reason
        // button later shows the no-categories warning.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        showLoading();
        WebServiceManager manager = new WebServiceManager();
        leaveCauseResponseCall = manager.getLeaveCauseList(new TagRequest(AppState.getInstance().getmStaffData().getNurseryId()));
        leaveCauseResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            JSONObject object = new JSONObject(response.body().toString());
                            // A non-success status is ignored here and leaves the previous causes
                            // in place, which on the first load means an empty list.
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                Connector.getInstance().clearConnection();
                                if (object.has("text")) {
                                    Type listType = new TypeToken<List<LeaveCauseData>>() {
                                    }.getType();
                                    List<LeaveCauseData> list = new Gson().fromJson(object.getString("text"), listType);
                                    listLeaveCause.clear();
                                    listLeaveCause.addAll(list);
                                }
                            }
                        } else {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing status key lands here and is only logged, with
                    // no message shown to the user.
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    private void getAbsenteeStudentList() {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        showLoading();
        WebServiceManager manager = new WebServiceManager();
        // The request combines the nursery id from AppState with the teacher id and the current
        // room, tag and session id arrays held in data.
        absenteeListResponseCall = manager.getAbsenteeStudentsList(new AbsenteeStudentListRequest(AppState.getInstance().getmStaffData().getNurseryId(),
                data.getTeacherId(), data.getRoom_id(), data.getTag_id(), data.getSession_id()));
        absenteeListResponseCall.enqueue(new Callback<JsonObject>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            JSONObject object = new JSONObject(response.body().toString());
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                Connector.getInstance().clearConnection();
                                binding.tvNoData.setVisibility(View.GONE);
                                if (object.has("text")) {
                                    Type listType = new TypeToken<List<AbsenteeStudentData>>() {
                                    }.getType();
                                    List<AbsenteeStudentData> list = new Gson().fromJson(object.getString("text"), listType);
                                    // A successful load replaces all three lists with the server's
                                    // students, so earlier ticks are dropped and Select All is
                                    // recomputed against the new list.
                                    mSelectedList.clear();
                                    mListAll.clear();
                                    mListAll.addAll(list);
                                    mList.clear();
                                    mList.addAll(list);
                                    setSelectedData();
                                    adapter.notifyDataSetChanged();
                                    isChecked = checkAllItemsAreSelected();
                                }
                            } else {
                                mSelectedList.clear();
                                mListAll.clear();
                                mList.clear();
                                adapter.notifyDataSetChanged();
                                binding.tvNoData.setVisibility(View.VISIBLE);
                                // A failed status carries its message in text; a literal "[]"
                                // means no students, so the default empty message is shown
                                // instead.
                                if (!object.getString("text").equals("[]")) {
                                    binding.tvNoData.setText(object.getString("text"));
                                } else {
                                    binding.tvNoData.setText(getResources().getString(R.string.absentee_student_empty));
                                }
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
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    private void submitAbsentee(LeaveCauseData leaveCauseData) {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        showLoading();
        List<MarkAbsent> list = new ArrayList<>();
        // Only entries still flagged checked are sent, each pairing the student id with that
        // student's own session id.
        for (int i = 0; i < mSelectedList.size(); i++) {
            if (mSelectedList.get(i).isChecked()) {
                list.add(new MarkAbsent(mSelectedList.get(i).getStudentId(), mSelectedList.get(i).getSessionId()));
            }
        }
        WebServiceManager manager = new WebServiceManager();
        submitResponseCall = manager.submitMarkAbsentee(new MarkAbsenteeRequest(AppState.getInstance().getmStaffData().getNurseryId(),
                data.getTeacherId(), leaveCauseData.getId(), list));
        submitResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            String body = response.body().toString();
                            JSONObject object = new JSONObject(body);
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                Connector.getInstance().clearConnection();
                                // On success the server's text is shown, and confirming it opens
                                // the staff home screen.
                                new KAlertDialog(MarkAbsenteeActivity.this, 2)
                                        .setContentText(object.getString("text"))
                                        .setConfirmText(getResources().getString(R.string.ok))
                                        .confirmButtonColor(R.color.colorPrimary, MarkAbsenteeActivity.this)
                                        .setConfirmClickListener(kAlertDialog -> {
                                            kAlertDialog.dismiss();
                                            startActivity(StaffHomeActivity.getStartIntent(MarkAbsenteeActivity.this));
                                        })
                                        .show();
                            } else {
                                showErrorPopup(object.getString("text"));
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
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * True only when at least one student is ticked and the tick count equals the number of
     * available students; e.g. 5 loaded with 2 already absent gives 3 available, so 3 ticks return
     * true, while 0 available and 0 ticks return false.
     */
    private boolean checkAllItemsAreSelected() {
        int count = 0;
        for (int i = 0; i < mListAll.size(); i++) {
            if (isStudentAvailable(i)) {
                count++;
            }
        }
        return mSelectedList.size() != 0 && count == mSelectedList.size();
    }

    /**
     * Same availability rule as isStudentAvailable, but position indexes the shown list rather
     * than the full list: alreadyMarkAbsent must equal "0" and joinSession must be false.
     */
    private boolean isSearchStudentAvailable(int position) {
        return mList.get(position).getAlreadyMarkAbsent().equals("0")
                && !mList.get(position).getJoinSession();
    }

    private boolean isStudentAvailable(int position) {
        return mListAll.get(position).getAlreadyMarkAbsent().equals("0")
                && !mListAll.get(position).getJoinSession();
    }

    /**
     * Ticks the row of the shown list that indexOf finds for each entry of mSelectedList.
     */
    public void setSelectedData() {
        for (int i = 0; i < mSelectedList.size(); i++) {
            int index = mList.indexOf(mSelectedList.get(i));
            mList.get(index).setChecked(true);
        }
    }

    private void showReasonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle1);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_reason, null);
        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();
        Spinner spinner = dialogView.findViewById(R.id.spReason);
        Button btnCancel = dialogView.findViewById(R.id.tvCancel);
        Button btnOk = dialogView.findViewById(R.id.tvOk);

        btnCancel.setOnClickListener(v -> alertDialog.cancel());
        // Back presses and outside taps cannot close the dialog, so it closes only through Cancel
        // or through OK with a real cause chosen.
        btnOk.setOnClickListener(v -> {
            if (spinner.getSelectedItemPosition() == 0) {
                showWarningPopup(getResources().getString(R.string.select_reason_invalid));
            } else {
                alertDialog.cancel();
                // the first spinner entry is the prompt, so causes start at position 1
                submitAbsentee(listLeaveCause.get(spinner.getSelectedItemPosition() - 1));
            }
        });
        // Spinner entries are the prompt followed by each cause; e.g. the causes Sick and Holiday
        // give prompt, Sick, Holiday, and choosing position 2 submits listLeaveCause.get(1),
        // Holiday.
        List<String> listReason = new ArrayList<>();
        listReason.add(getResources().getString(R.string.select_absentee_reason));
        for (int i = 0; i < listLeaveCause.size(); i++) {
            listReason.add(listLeaveCause.get(i).getCause());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_main, listReason);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Tints the tag, room and session icons and labels in the highlight color when that filter
     * holds at least one id; a null or empty array resets them to a zero color filter and white
     * text.
     */
    private void setUpBottomBarSelection() {
        if (data.getTag_id() != null && data.getTag_id().length != 0) {
            binding.ivTags.setColorFilter(ContextCompat.getColor(this, R.color.colorSwitchSession), PorterDuff.Mode.MULTIPLY);
            binding.tvTags.setTextColor(ContextCompat.getColor(this, R.color.colorSwitchSession));
        } else {
            binding.ivTags.setColorFilter(0);
            binding.tvTags.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

        if (data.getRoom_id() != null && data.getRoom_id().length != 0) {
            binding.ivRooms.setColorFilter(ContextCompat.getColor(this, R.color.colorSwitchSession), PorterDuff.Mode.MULTIPLY);
            binding.tvRooms.setTextColor(ContextCompat.getColor(this, R.color.colorSwitchSession));
        } else {
            binding.ivRooms.setColorFilter(0);
            binding.tvRooms.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

        if (data.getSession_id() != null && data.getSession_id().length != 0) {
            binding.ivSessions.setColorFilter(ContextCompat.getColor(this, R.color.colorSwitchSession), PorterDuff.Mode.MULTIPLY);
            binding.tvSessions.setTextColor(ContextCompat.getColor(this, R.color.colorSwitchSession));
        } else {
            binding.ivSessions.setColorFilter(0);
            binding.tvSessions.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A canceled result, or one without an intent, leaves the current filters and list
        // untouched.
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                return;
            }
            // The returned "data" array replaces the filter chosen by the request code; any other
            // code changes no filter but still reloads.
            String[] selectedIds = intent.getStringArrayExtra("data");
            if (requestCode == 1) {
                data.setTag_id(selectedIds);
            } else if (requestCode == 2) {
                data.setRoom_id(selectedIds);
            } else if (requestCode == 3) {
                data.setSession_id(selectedIds);
            }
            setUpBottomBarSelection();
            // The lists are cleared before the search text is emptied, so the watcher's refill
            // copies nothing. Select All is then forced off before the list is fetched again with
            // the updated filters.
            mSelectedList.clear();
            mListAll.clear();
            mList.clear();
            binding.etSearch.setText("");
            isChecked = false;
            onCheckedAll(false);
            getAbsenteeStudentList();
        }
    }
}
