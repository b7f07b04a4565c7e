/*
 * Lets staff pick sessions for a bulk check-in: it fetches the sessions for the nursery, teacher
 * and rooms in the "data" extra, shows them in a searchable list, and passes the chosen session
 * ids on to CheckInDetailsActivity. Three lists share the same SessionData objects: mListAll holds
 * every fetched session, mList is the filtered view the adapter renders, and mSelectedList holds
 * ticked sessions. Checked flags live on the objects themselves, so filtering can rebuild mList
 * without losing selections, and the select-all button is restyled after each selection change.
 */
package com.dormetro.notebook.ui.staff.bulksigninout.checkin.session;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.databinding.ActivitySessionListBinding;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.details.CheckInDetailsActivity;
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.room.adapter.RoomListAdapter;
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.session.adapter.SessionListAdapter;
import com.dormetro.notebook.utils.AppUtils;
import com.dormetro.notebook.utils.ScreenUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.StaffSessionsFromRoomsRequest;
import com.dormetro.notebook.web.response.CheckPinData;
import com.dormetro.notebook.web.response.SessionData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionListActivity extends BaseActivity implements SessionListAdapter.Callback, RoomListAdapter.Callback {

    private final List<SessionData> mListAll = new ArrayList<>();
    private final List<SessionData> mList = new ArrayList<>();
    private final List<SessionData> mSelectedList = new ArrayList<>();
    private ActivitySessionListBinding binding;
    private Call<JsonObject> sessionsResponseCall;
    private CheckPinData data;
    private SessionListAdapter adapter;
    /**
     * True while select-all is on; onClickItem recomputes it, so once every session is ticked by
     * hand the next select-all tap clears them all.
     */
    private boolean isChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_session_list);
        binding.setActivity(this);
        binding.setLifecycleOwner(this);
        setUp();
    }

    @Override
    protected void setUp() {

        // Carries the teacher and room ids used by the request, and is later filled with the
        // chosen session ids and forwarded, so it must be present in the intent.
        data = getIntent().getParcelableExtra("data");
        binding.header.tvTitle.setText(getResources().getString(R.string.select_sessions));
        ScreenUtils.darkenStatusBar(this, R.color.colorDarkStatusBar);

        binding.header.ivEnd.setImageResource(R.drawable.ic_info);
        binding.header.ivEnd.setVisibility(View.VISIBLE);
        binding.header.ivEnd.setOnClickListener(v -> {
            AppUtils.showInfoDialog(this, getResources().getString(R.string.sessions_info));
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
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                // Rebuilds the visible list from the full list on each keystroke with a
                // case-insensitive substring match on the session name; e.g. typing "art" keeps
                // "Art Club" and "Smart Play", and clearing the text restores every session.
                mList.clear();
                if (s.length() > 0) {
                    for (int i = 0; i < mListAll.size(); i++) {
                        if (mListAll.get(i).getSessionName().toLowerCase().contains(s.toString().toLowerCase())) {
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

        // The adapter gets mList itself, so clearing or filling mList and then calling a notify
        // method is what refreshes the screen.
        adapter = new SessionListAdapter(mList);
        binding.recyclerview.setAdapter(adapter);
        adapter.setCallback(this);
        getSession();
    }

    public void onViewClicked(View view) {
        if (view == binding.tvSelectAll) {
            // The toggle is flipped before being passed on, so consecutive taps alternate between
            // selecting and clearing every session.
            onCheckedAll(isChecked = !isChecked);
            // onCheckedAll has put every session back into mList; with no search text that is what
            // should show, otherwise rewriting the trimmed text fires the watcher, which
            // re-filters mList and notifies the adapter.
            if (binding.etSearch.getText().toString().trim().isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                binding.etSearch.setText(binding.etSearch.getText().toString().trim());
            }

        }
        if (view == binding.tvNext) {
            if (mSelectedList.size() == 0) {
                showWarningPopup(getResources().getString(R.string.sessions_empty));
            } else {

                // Ids are copied in mSelectedList order and stored on the incoming data object,
                // which then travels to the details screen.
                String session_ids[] = new String[mSelectedList.size()];
                for (int i = 0; i < mSelectedList.size(); i++) {
                    session_ids[i] = mSelectedList.get(i).getId();
                }
                data.setSession_id(session_ids);
                Intent intent = new Intent(this, CheckInDetailsActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        }
    }

    /**
     * Sets the flag on every session, not just the visible ones, and makes the selection all
     * sessions or none; it does nothing before any sessions load and leaves mList holding the full
     * list, so the caller must re-filter or notify.
     */
    public void onCheckedAll(boolean isChecked) {
        if (mListAll.size() == 0) {
            return;
        }
        for (int i = 0; i < mListAll.size(); i++) {
            mListAll.get(i).setChecked(isChecked);
        }
        mList.clear();
        mList.addAll(mListAll);
        if (isChecked) {
            mSelectedList.clear();
            mSelectedList.addAll(mListAll);
        } else {
            mSelectedList.clear();
        }
        updateSelectAllView();
    }

    private void updateSelectAllView() {
        // The button looks selected only when at least one session exists and each one is
        // selected; e.g. 3 of 3 gives the selected background and black text, while 2 of 3 or 0 of
        // 0 gives the plain one.
        binding.tvSelectAll.setBackground(ContextCompat.getDrawable(this, mListAll.size() != 0 && mListAll.size() == mSelectedList.size() ? R.drawable.bg_pink_selected : R.drawable.bg_pink));
        binding.tvSelectAll.setTextColor(ContextCompat.getColor(this, mListAll.size() != 0 && mListAll.size() == mSelectedList.size() ? R.color.black : R.color.white));
    }

    @Override
    public void onClickItem(int position) {

        // position indexes the filtered list; since both lists hold the same objects, the
        // write-back into mListAll keeps that item in its slot in the full list.
        mList.get(position).setChecked(!mList.get(position).isChecked());
        mListAll.set(mListAll.indexOf(mList.get(position)), mList.get(position));
        adapter.notifyItemChanged(position);
        // Membership is toggled through contains and remove, which follow SessionData's equals,
        // keeping mSelectedList in step with the flag just flipped.
        if (mSelectedList.contains(mList.get(position))) {
            mSelectedList.remove(mList.get(position));
        } else {
            mSelectedList.add(mList.get(position));
        }

        // e.g. 4 loaded and 4 selected gives true, 4 loaded and 3 selected gives false.
        isChecked =
                mListAll.size() == 0 || (mSelectedList.size() != mListAll.size()) ? false : true;

        updateSelectAllView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide used when moving forward to the details screen.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    private void getSession() {
        // With no connection an error is shown and no request is made, so the list stays empty.
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        showLoading();
        // The nursery id comes from the staff data held in AppState, which must be set before this
        // screen opens.
        sessionsResponseCall = new WebServiceManager().getSessionsFromRooms(new StaffSessionsFromRoomsRequest(AppState.getInstance().getmStaffData().getNurseryId(), data.getTeacherId(), data.getRoom_id()));

        sessionsResponseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();

                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // Success is signalled by the body's status field, not the HTTP code;
                            // any other status shows the server's text field as the empty-state
                            // message.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                Connector.getInstance().clearConnection();
                                binding.tvNoData.setVisibility(View.GONE);
                                if (jsonObject.has("text")) {
                                    // The sessions arrive as a JSON string in the text field; the
                                    // TypeToken keeps the List<SessionData> element type that
                                    // erasure would lose, so Gson builds SessionData objects.
                                    Type type = new TypeToken<List<SessionData>>() {
                                    }.getType();
                                    List<SessionData> responses = new Gson().fromJson(jsonObject.getString("text"), type);
                                    mList.clear();
                                    mListAll.clear();
                                    mList.addAll(responses);
                                    mListAll.addAll(responses);
                                    // Selected sessions are re-ticked on the new objects before
                                    // the adapter redraws.
                                    setSelectedData();
                                    adapter.notifyDataSetChanged();
                                    isChecked = mSelectedList.size() == mList.size() ? true : false;

                                }
                            } else {
                                binding.tvNoData.setVisibility(View.VISIBLE);
                                binding.tvNoData.setText(jsonObject.getString("text"));
                            }

                        } else {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // JSON errors, a missing status field or a null body end here and are only
                    // logged, leaving the screen as it was.
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                // Failures of a cancelled call are logged but raise no message.
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }

    /**
     * Finds each selected session in mList by equals and sets its flag, so every selected session
     * must be present in mList for the lookup to succeed.
     */
    public void setSelectedData() {
        for (int i = 0; i < mSelectedList.size(); i++) {
            int index = mList.indexOf(mSelectedList.get(i));
            mList.get(index).setChecked(true);
        }
    }
}
