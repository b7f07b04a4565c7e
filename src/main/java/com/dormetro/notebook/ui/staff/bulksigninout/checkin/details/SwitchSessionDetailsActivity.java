/*
 * Shows the children returned for a teacher so staff can search, tag-filter, select them and
 * submit the selection with a drawn signature. Three lists share the same row objects: mListAll
 * holds every fetched row, mList holds the rows the adapter shows (all rows or the search
 * matches), and mSelectedList holds the rows the user checked, so a setChecked on one row is seen
 * through every list. setUp wires the header, search and adapter, then starts the fetch. Returning
 * from the filter screen clears all lists and fetches again. Submit checks the selection and
 * signature, asks for confirmation, then posts the students with the signature as base64.
 */
package com.dormetro.notebook.ui.staff.bulksigninout.checkin.details;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.developer.kalert.KAlertDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.databinding.ActivitySwitchSessionDetailsBinding;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.details.adapter.SwitchSessionAdapter;
import com.dormetro.notebook.ui.staff.markabsentee.filter.tags.FilterTagActivity;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.utils.Util;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.SubmitSwitchSessionRequest;
import com.dormetro.notebook.web.request.SwitchSession;
import com.dormetro.notebook.web.request.SwitchSessionRequest;
import com.dormetro.notebook.web.response.CheckPinData;
import com.dormetro.notebook.web.response.SwitchSessionData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/* >SwitchSessionDetailsActivity contains all details related to bulk switchSession
 * includes search and filter, API for switch session Child Details.
 * */
public class SwitchSessionDetailsActivity extends BaseActivity implements SwitchSessionAdapter.Callback {
    private ActivitySwitchSessionDetailsBinding binding;
    private SwitchSessionAdapter adapter;
    /**
     * Every row from the last successful fetch. Search and select-all always start again from this
     * list.
     */
    private final List<SwitchSessionData> mListAll = new ArrayList<>();
    /**
     * The list instance handed to the adapter. It is only cleared and refilled in place, each time
     * followed by a notify call.
     */
    private final List<SwitchSessionData> mList = new ArrayList<>();
    /**
     * Checked rows in the order they were checked. Submission sends exactly these rows.
     */
    private final List<SwitchSessionData> mSelectedList = new ArrayList<>();
    /**
     * Read from the launching intent. It supplies the teacher id for both requests and holds the
     * tag ids that come back from the filter screen.
     */
    private CheckPinData data;
    private Call<JsonObject> switchSessionResponseCall;
    private Call<JsonObject> studentListResponseCall;
    /**
     * Select-all toggle state. It is flipped by the select-all button and recomputed after every
     * single-row click.
     */
    private boolean isChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_switch_session_details);
        // Passes this activity to the layout's binding variable, then setUp builds the rest of the
        // screen.
        binding.setActivity(this);
        binding.setLifecycleOwner(this);
        setUp();
    }

    @Override
    protected void setUp() {
        data = getIntent().getParcelableExtra("data");

        //*>Set title
        binding.header.tvTitle.setText(getResources().getString(R.string.children_selected));
        ScreenUtils.darkenStatusBar(this, R.color.colorDarkStatusBar);
        //*>Set first end icon Filter
        binding.header.ivEnd.setImageResource(R.drawable.ic_filter);
        binding.header.ivEnd.setVisibility(View.VISIBLE);
        // Opens the filter with the current data so it can show the tags already chosen. Request
        // code 1 is the one onActivityResult checks.
        binding.header.ivEnd.setOnClickListener(v -> {
            //*>Navigate to Filter Tag
            Intent intent = new Intent(this, FilterTagActivity.class);
            intent.putExtra("data", data);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        });

        //*>Set second end icon Home
        binding.header.ivEndFirst.setVisibility(View.VISIBLE);
        binding.header.ivEndFirst.setOnClickListener(v -> startActivity(StaffHomeActivity.getStartIntent(this)));

        //*>Text Change Listener for search
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the visible list from mListAll on every keystroke with a
                // case-insensitive substring match. For example "an" keeps "Ann" and "Dylan".
                // Checked flags survive because the rows are the same objects.
                mList.clear();
                if (s.length() > 0) {
                    //**>Loop all data and filter out studentName which include text
                    for (int i = 0; i < mListAll.size(); i++) {
                        if (mListAll.get(i).getStudentName().toLowerCase().contains(s.toString().toLowerCase()))
                            mList.add(mListAll.get(i));
                    }
                } else {
                    // Empty search text restores every fetched row.
                    mList.addAll(mListAll);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //*>Recyclerview SwitchChild List
        adapter = new SwitchSessionAdapter(mList);
        // The adapter is created before the fetch starts, so the response callback always has an
        // adapter to notify.
        binding.recyclerview.setAdapter(adapter);
        adapter.setCallback(this);

        //*>Get SwitchChildData List from API
        getSwitchSessionStudentList();
    }

    //*>Button Click Event
    public void onViewClicked(View view) {
        // onCheckedAll refills mList with all rows. So while a search is active, the trimmed text
        // is set again, which runs onTextChanged and re-applies the filter over the newly checked
        // rows.
        if (view == binding.tvSelectAll) {
            isChecked = !isChecked;
            onCheckedAll(isChecked);
            if (binding.etSearch.getText().toString().trim().isEmpty())
                adapter.notifyDataSetChanged();
            else binding.etSearch.setText(binding.etSearch.getText().toString().trim());
        } else if (view == binding.tvSubmit) {
            //*>Validate and call Submit Dialog
            if (mSelectedList.size() == 0) {
                // Submission needs at least one checked child and a non-empty signature. Only then
                // does the confirmation dialog appear, and the request is sent only on "yes".
                showWarningPopup(getResources().getString(R.string.student_empty));
            } else if (binding.viewDigitalSignature.isEmpty()) {
                showWarningPopup(getResources().getString(R.string.signature_empty));
            } else {
                //*KAlertDialog
                new KAlertDialog(this, KAlertDialog.WARNING_TYPE)
                        .setContentText(getResources().getString(R.string.sign_in_out_confirmation))
                        .setCancelText(getResources().getString(R.string.no))
                        .setConfirmText(getResources().getString(R.string.yes))
                        .confirmButtonColor(R.color.colorPrimary, this)
                        .cancelButtonColor(R.color.colorCheckOut, this)
                        .showCancelButton(true)
                        .showConfirmButton(true)
                        .setConfirmClickListener(sDialog -> {
                            // The dialog is dismissed before the request starts, so the loading
                            // indicator is not hidden behind it.
                            sDialog.dismissWithAnimation();
                            //*>API Call for Submit SwitchChild DetailsData
                            submitBulkSignInOut();
                        })
                        .show();
            }
        }
    }

    /**
     * >onCheckedAll to check all the localList SwitchChildData
     * #isCheckAll to toggle the checked and isChecked.
     **/
    public void onCheckedAll(boolean isCheckAll) {

        //*>If mListAll size is 0 then return
        if (mListAll.size() == 0) {
            // With no rows there is nothing to toggle. Only the header and button are refreshed,
            // which shows 0/0 and the unselected style.
            updateSelectAllView();
            return;
        }

        // Sets the same flag on every row, then shows all rows and makes the selection either
        // every row or none. Any search filter is dropped here, and onViewClicked re-applies it.
        for (int i = 0; i < mListAll.size(); i++)
            mListAll.get(i).setChecked(isCheckAll);

        //*>Set local list which is changed from updated mListAll
        mList.clear();
        mList.addAll(mListAll);

        if (isCheckAll) {
            mSelectedList.clear();
            mSelectedList.addAll(mListAll);
        } else {
            mSelectedList.clear();
        }

        updateSelectAllView();
    }

    /**
     * The title reads "selected/total", so 3 of 10 checked gives "… 3/10". The select-all button
     * takes the selected style and black text only when the list is non-empty and every row is
     * selected.
     */
    private void updateSelectAllView() {
        //*>Update title
        binding.header.tvTitle.setText(getResources().getString(R.string.children_selected) + " " + mSelectedList.size() + "/" + mListAll.size());
        //*>Change resource of select_all icon
        binding.tvSelectAll.setBackground(ContextCompat.getDrawable(this, mListAll.size() != 0 && mListAll.size() == mSelectedList.size() ? R.drawable.bg_pink_selected : R.drawable.bg_pink));
        binding.tvSelectAll.setTextColor(ContextCompat.getColor(this, mListAll.size() != 0 && mListAll.size() == mSelectedList.size() ? R.color.black : R.color.white));
    }

    /**
     * >Check item / uncheck item
     * #when one item will check or uncheck that time isChecked list will update
     * #List name mListAll is the main list
     * #On clicking the item, that data get updated in  mListAll
     * #mList get updated with mListAll, which bind in recycler-view
     **/
    @Override
    public void onClickItem(int position) {
        // The position indexes mList, the visible and possibly filtered rows, not mListAll. The
        // toggled flag is on a shared row object, so mListAll and mSelectedList see it too.
        mList.get(position).setChecked(!mList.get(position).isChecked());
        //*>Set mListAll from mList
        mListAll.set(mListAll.indexOf(mList.get(position)), mList.get(position));
        //*>notify that item changed
        adapter.notifyItemChanged(position);

        //*>If SelectedList contains item then remove that otherwise add that
        if (mSelectedList.contains(mList.get(position)))
            mSelectedList.remove(mList.get(position));
        else
            mSelectedList.add(mList.get(position));

        //*>isChecked if SelectedList.size == mListAll.size
        this.isChecked = mListAll.size() != 0 && mSelectedList.size() == mListAll.size();
        // Keeping isChecked in step means the next select-all tap clears everything once all rows
        // are checked one by one, and checks everything otherwise.
        updateSelectAllView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //*slide to right
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * >API to Get Switch child List
     **/
    private void getSwitchSessionStudentList() {
        // Without a network the error is shown and the lists keep their contents.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        showLoading();
        //*Create Api object
        studentListResponseCall = new WebServiceManager().getSwitchStudentList(new SwitchSessionRequest(AppState.getInstance().getmStaffData().getNurseryId(), data.getTeacherId()));
        studentListResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Loading is hidden on both response and failure paths before anything else.
                hideLoading();
                try {

                    // Responses of cancelled calls are ignored.
                    if (!call.isCanceled()) {

                        if (response.isSuccessful()) {
                            // The body is re-parsed as a JSONObject with "status" and "text". On
                            // success "text" holds a JSON array of rows; otherwise it holds a
                            // message. Missing keys or bad JSON throw and are only logged.
                            JSONObject jsonObject = new JSONObject(response.body().toString());

                            //*>Status Success
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                Connector.getInstance().clearConnection();
                                binding.tvNoData.setVisibility(View.GONE);

                                //*>Parse array
                                if (jsonObject.has("text")) {
                                    Type dataList = new TypeToken<List<SwitchSessionData>>() {
                                    }.getType();
                                    // The TypeToken carries the generic List<SwitchSessionData>
                                    // type, so Gson can build typed rows from the "text" array
                                    // string.
                                    List<SwitchSessionData> staffList = new Gson().fromJson(jsonObject.getString("text"), dataList);

                                    //*>Bind Data to List
                                    mListAll.clear();
                                    // Both lists get the same parsed row objects. Adding them
                                    // separately keeps mList a distinct list for search filtering.
                                    mListAll.addAll(staffList);
                                    mList.clear();
                                    mList.addAll(staffList);

                                    // Re-marks any rows still held in mSelectedList as checked
                                    // before the adapter redraws.
                                    setSelectedData();

                                    adapter.notifyDataSetChanged();

                                    // True only when a non-empty selection covers every row.
                                    isChecked = mSelectedList.size() != 0 && mSelectedList.size() == mList.size();
                                    // The title is set directly to zero selected. With 12 rows it
                                    // reads "… 0/12".
                                    binding.header.tvTitle.setText(getResources().getString(R.string.children_selected) + " 0/" + mList.size());
                                    // The signature area appears only after rows are parsed. It is
                                    // hidden again on a failure status or an unsuccessful HTTP
                                    // response.
                                    binding.groupSignature.setVisibility(View.VISIBLE);
                                }

                            } else {
                                //*>Status Failure
                                binding.tvNoData.setVisibility(View.VISIBLE);
                                // The server's failure message replaces the list with the no-data
                                // text.
                                binding.tvNoData.setText(jsonObject.getString("text"));
                                binding.groupSignature.setVisibility(View.GONE);
                            }
                        } else {
                            //*>Response is not Successful
                            onError(getString(R.string.some_error));
                            binding.groupSignature.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Parsing or key errors end here: only logged, with no message to the user.
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                // Cancelled calls log the failure but show no error.
                if (!call.isCanceled()) {
                    //*Api failure
                    onError(getString(R.string.api_retry_error));

                }
            }
        });
    }

    /**
     * >Submit Bulk API
     **/
    private void submitBulkSignInOut() {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        List<SwitchSession> switchSessionArray = new ArrayList<>();
        // One entry per checked child, carrying its student id, session id and consecutive session
        // id, in selection order.
        for (int j = 0; j < mSelectedList.size(); j++)
            switchSessionArray.add(new SwitchSession(mSelectedList.get(j).getStudentId(), mSelectedList.get(j).getSessionId(),mSelectedList.get(j).getConsecutiveSessionId()));

        showLoading();
        // The signature view's bitmap is converted to a base64 string. It is sent with the nursery
        // id from the shared app state and the teacher id from data.
        switchSessionResponseCall = new WebServiceManager().addSwitchSession(new SubmitSwitchSessionRequest(AppState.getInstance().getmStaffData().getNurseryId(), data.getTeacherId(), Util.getBase64FromBitmap(binding.viewDigitalSignature.getSignatureBitmap()), switchSessionArray));
        switchSessionResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                hideLoading();

                try {

                    if (!call.isCanceled()) {

                        if (response.isSuccessful()) {
                            // Parsed the same way as the list response: "status" decides, and
                            // "text" is the message shown in either dialog.
                            String responseData = response.body().toString();

                            JSONObject jsonObject = new JSONObject(responseData);

                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                //*>Here the success response will be shown in dialogue
                                Connector.getInstance().clearConnection();

                                // The success dialog shows the server text. OK dismisses it and
                                // opens the staff home screen.
                                new KAlertDialog(SwitchSessionDetailsActivity.this, KAlertDialog.SUCCESS_TYPE)
                                        .setContentText(jsonObject.getString("text"))
                                        .setConfirmText(getResources().getString(R.string.ok))
                                        .confirmButtonColor(R.color.colorPrimary, SwitchSessionDetailsActivity.this)
                                        .setConfirmClickListener(sDialog -> {
                                            sDialog.dismiss();
                                            startActivity(StaffHomeActivity.getStartIntent(SwitchSessionDetailsActivity.this));
                                        }).show();

                            } else {
                                //*>Here show the failure response
                                //*>Show Dialog Box
                                showErrorPopup(jsonObject.getString("text"));
                            }
                        } else {
                            //*>Response is not Successful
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
                // As in the list call, cancelled calls only log and skip the error message.
                if (!call.isCanceled()) {
                    //*>Api Failure
                    onError(getString(R.string.api_retry_error));
                }
            }
        });

    }

    //*>Set selectedData
    public void setSelectedData() {
        // Marks each selected row's match in mList as checked. indexOf relies on SwitchSessionData
        // equality to find the match.
        for (int i = 0; i < mSelectedList.size(); i++) {
            //*>Get index position from mList for the mSelectedList data
            int index = mList.indexOf(mSelectedList.get(i));
            //*>Update isChecked to true in mList data
            mList.get(index).setChecked(true);
        }
    }

    /*
     ** If any Tag filter selection is there
     * Add Filter tint color apply
     * else the filter tint color will be reset
     */
    private void setUpFilterSelection() {
        //*>Filter selected
        if (data.getTag_id() != null && data.getTag_id().length != 0) {
            // MULTIPLY tints the filter icon while at least one tag id is set. A null or empty
            // array takes the other branch.
            binding.header.ivEnd.setColorFilter(ContextCompat.getColor(this, R.color.colorSwitchSession), PorterDuff.Mode.MULTIPLY);
        } else {
            // Color 0 is fully transparent, so the icon shows untinted.
            binding.header.ivEnd.setColorFilter(0);
        }
    }

    /**
     * >On activity result for filter
     * #It will receive the Filter Tag Ids
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data1) {
        // Handles only request code 1 with RESULT_OK. A null result intent leaves everything
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data1);
        //*>Call when returning from Filter
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data1 == null) return;
            //*>Get result
            String[] tagId = data1.getStringArrayExtra("data");
            //*>Set the data
            data.setTag_id(tagId);
            //*>clear the list data and notify adapter changes
            mListAll.clear();
            // The old selection is dropped, so the refetched rows all start unchecked.
            mSelectedList.clear();
            mList.clear();
            // Clearing the search text runs onTextChanged, which refills mList from the now-empty
            // mListAll before the adapter is notified.
            binding.etSearch.setText("");
            adapter.notifyDataSetChanged();
            //*>Set icon tint
            setUpFilterSelection();
            isChecked = false;
            // With mListAll empty this only resets the header to 0/0 and unhighlights select-all
            // until the new rows arrive.
            onCheckedAll(false);
            //*>Get List again from filter
            getSwitchSessionStudentList();
        }
    }
}
