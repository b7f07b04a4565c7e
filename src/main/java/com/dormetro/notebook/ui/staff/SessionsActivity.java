/*
 * Lets the user pick sessions from a checkable list and returns the choice to the caller. The
 * earlier choice comes from the "flag" intent extra on first creation, or from the saved bundle
 * after recreation. Sessions are fetched for the current user id whenever the list is empty, and
 * each loaded session equal to a chosen one is checked. Row taps arrive through the adapter
 * callback, the header checkbox selects or clears everything, and Apply sends the selection back
 * under "flag" with RESULT_OK. The screen shares the rooms layout and menu, so their view and menu
 * ids serve both screens.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.SessionSelectionAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.ui.BaseActivity;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.response.SessionData;
import com.dormetro.notebook.web.response.SessionResponce;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionsActivity extends BaseActivity implements SessionSelectionAdapter.Callback{
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.check_select_all)
    CheckBox check_select_all;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private Call<SessionResponce> sessionResponseCall;

    /**
     * Sessions shown by the adapter, which is built on this same list; fetched data is copied into
     * it in place, so the adapter keeps seeing it.
     */
    List<SessionData> mList = new ArrayList<>();

    /**
     * Chosen sessions; contains, remove and indexOf find entries by equals, and after select-all
     * it holds the very objects in mList.
     */
    List<SessionData> mSelectedList = new ArrayList<>();

    private static final String LIST_DATA = "list_data";

    private static final String SESSION_LIST_DATA = "session_list_data";

    private SessionSelectionAdapter adapter;

    /**
     * True only when onCreate read the lists from a saved bundle; setUp then keeps that selection
     * rather than the intent's.
     */
    private boolean mRestored;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, SessionsActivity.class);
        return intent;
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Both casts hold because the lists are only ever assigned ArrayLists, either created here
        // or read from a bundle or intent.
        savedInstanceState.putParcelableArrayList(LIST_DATA, (ArrayList<? extends Parcelable>) mList);
        savedInstanceState.putParcelableArrayList(SESSION_LIST_DATA, (ArrayList<? extends Parcelable>) mSelectedList);
        super.onSaveInstanceState(savedInstanceState);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the rooms layout, so main_parent, toolbar and the three bound ids must all exist
        // there.
        setContentView(R.layout.activity_rooms);

        if (savedInstanceState != null) {
            mList = savedInstanceState.getParcelableArrayList(LIST_DATA);
            mSelectedList = savedInstanceState.getParcelableArrayList(SESSION_LIST_DATA);
            mRestored = true;
            // Only row data is touched here, so this can run before the views are bound.
            setSelectedData();
        }
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    protected void setUp() {
        setUpToolbar();
        // The selection comes from the launching intent on first creation; after a restore the
        // one read from the bundle is kept.
        if (!mRestored) {
            mSelectedList = getIntent().getParcelableArrayListExtra("flag");
        }
        adapter = new SessionSelectionAdapter(this,mList);
        adapter.setCallback(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // A restored list that is not empty is shown without a new request; an empty one, whether
        // new or restored, starts the fetch.
        if (mList == null || mList.size() == 0) {
            getSession();
        }
    }

    private void setUpToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.session));
        }
    }

    @OnClick(R.id.check_select_all)
    public void onClickAll(){
        onCheckedAll(check_select_all.isChecked());
        adapter.notifyDataSetChanged();
    }


    /**
     * Sets every row's flag and makes the selection all rows or none, so with 5 sessions, true
     * gives 5 selected; onClickAll refreshes the adapter afterwards.
     */
    public void onCheckedAll(boolean isSelectAll) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setChecked(isSelectAll);
        }
        if (isSelectAll) {
            mSelectedList.clear();
            mSelectedList.addAll(mList);
        } else {
            mSelectedList.clear();
        }
    }


    @Override
    public void onClickItem(int position) {
        if (mSelectedList.contains(mList.get(position))) {
            mSelectedList.remove(mList.get(position));
        } else {
            mSelectedList.add(mList.get(position));
        }
        check_select_all.setChecked(mSelectedList.size() == mList.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_rooms, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.apply:
                // The launching intent is reused, so the caller receives the selection under the
                // same "flag" key it supplied.
                Intent rooms = getIntent();
                rooms.putParcelableArrayListExtra("flag", (ArrayList<? extends Parcelable>) mSelectedList);
                setResult(RESULT_OK, rooms);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes the callbacks skip both the list update and the error message.
        if (sessionResponseCall != null) {
            sessionResponseCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    private void getSession() {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        showLoading();
        sessionResponseCall = new WebServiceManager().getSessionList(AppState.getInstance().getmUserId());
        sessionResponseCall.enqueue(new Callback<SessionResponce>() {
            @Override
            public void onResponse(Call<SessionResponce> call, Response<SessionResponce> response) {
                // The loader is hidden even for a cancelled call, because onDestroy here does not
                // hide it.
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            SessionResponce loginResponse = response.body();
                            if (loginResponse != null) {
                                if (loginResponse.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    tv_no_data.setVisibility(View.GONE);
                                    // A successful status with null data hides the no-data text
                                    // and leaves the list unchanged.
                                    if (loginResponse.getData() != null) {
                                        mList.clear();
                                        mList.addAll(loginResponse.getData());
                                        // Matching sessions are checked before the redraw, then
                                        // the header box follows the count: 2 of 2 selected ticks
                                        // it, and 1 of 2 clears it.
                                        setSelectedData();
                                        adapter.notifyDataSetChanged();
                                        if (mSelectedList.size() == mList.size()) {
                                            check_select_all.setChecked(true);
                                        } else {
                                            check_select_all.setChecked(false);
                                        }
                                    }
                                } else if (!loginResponse.getStatus()) {
                                    // A false status shows the server's message instead of rows.
                                    tv_no_data.setVisibility(View.VISIBLE);
                                    tv_no_data.setText(loginResponse.getMessage());
                                }
                            } else {
                                onError(getString(R.string.some_error));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while the response is applied is only logged.
                    AppLog.showErrorLog(e.toString());
                }
            }

            @Override
            public void onFailure(Call<SessionResponce> call, Throwable t) {
                hideLoading();
                AppLog.showErrorLog(t.toString());
                // A call cancelled by onDestroy is logged but shows no error.
                if (!call.isCanceled())
                    onError(getString(R.string.api_retry_error));
            }
        });
    }

    /**
     * Marks each session equal to a selected one as checked and never clears a flag, so unselected
     * sessions keep the checked state they already had.
     */
    public void setSelectedData() {
        for (int i = 0; i < mSelectedList.size(); i++) {
            int index = mList.indexOf(mSelectedList.get(i));
            // Selected entries that are no longer in the list are skipped
            if (index >= 0) {
                mList.get(index).setChecked(true);
            }
        }
    }
}
