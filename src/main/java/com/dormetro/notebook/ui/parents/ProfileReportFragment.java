/*
 * Lists the children linked to the parent and opens a child's report or profile screen when the
 * adapter reports a tap. getChilds sends the user id and nursery id from AppState, parses the
 * reply's "text" array with Gson, and refills mList in place. The adapter holds that same list
 * instance, so a refill followed by notifyDataSetChanged redraws it. mList is saved in the
 * instance state, and setUp fetches only when no non-empty list was restored. A successful fetch
 * also resets the stored view-report count to zero and posts a "report_received" EventBus event;
 * onDestroyView cancels a pending request.
 */
package com.dormetro.notebook.ui.parents;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.parents.ProfileReportAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.ui.BaseFragment;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.response.ParentChildData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileReportFragment extends BaseFragment implements ProfileReportAdapter
        .Callback {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private ProfileReportAdapter adapter;
    /**
     * Shared by reference with the adapter created in setUp, so it is cleared and refilled rather
     * than replaced once setUp has run.
     */
    List<ParentChildData> mList = new ArrayList<>();
    private final String LIST = "list";

    public ProfileReportFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        // The cast needs mList to be an ArrayList of Parcelable items; it starts as one here and
        // getChilds only adds to it.
        saveState.putParcelableArrayList(LIST, (ArrayList<? extends Parcelable>) mList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's info menu is never created or inflated.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_report, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_info) {
            CommonUtils.showOkDialog(getActivity(), 101, getString(R.string
                    .report_ten_days), getString(R.string.ok));
        }
        // Returns true for every item, including items this fragment does not handle.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_profile_report, container,
                false);
        if (savedInstanceState != null)
            mList = savedInstanceState.getParcelableArrayList(LIST);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    protected void setUp(View view) {
        if (getActivity() instanceof ParentsHomeActivity)
            ((ParentsHomeActivity) getActivity()).expendToolbar();
        adapter = new ProfileReportAdapter(getActivity(), mList);
        adapter.setCallback(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The null check covers a saved state that lacks the list; an empty list also triggers a
        // fetch.
        if (mList == null || mList.size() == 0)
            getChilds();
    }

    @Override
    public void onClickReport(int position) {
        Intent intent = new Intent(getActivity(), ReportActivity.class);
        // The child id goes under "flag", the same key ProfileActivity.setUp reads for its child
        // id.
        intent.putExtra("flag", mList.get(position).getId());
        intent.putExtra("type", 1);
        intent.putExtra("title", mList.get(position).getFname());
        intent.putExtra("image", mList.get(position).getImageName());
        intent.putExtra("is_from_report", true);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onClickProfile(int position) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("flag", mList.get(position).getId());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onDestroyView() {
        // Cancelling makes the callbacks see isCanceled and skip parsing and error messages once
        // the views are torn down.
        if (childResponceCall != null)
            childResponceCall.cancel();
        super.onDestroyView();
    }

    private Call<JsonObject> childResponceCall;

    /**
     * Get linked childs to parents
     */
    private void getChilds() {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }
        showLoading();
        // Both ids come from AppState, so its user id and parent data must be set before this
        // fragment fetches.
        childResponceCall = new WebServiceManager().getChildList(AppState.getInstance().getmUserId(),
                AppState.getInstance().getmParentData().getNurseryId());
        childResponceCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getString("status").equals("success")) {
                                Connector.getInstance().clearConnection();
                                // A success reply hides any empty-state message left from an
                                // earlier failed load.
                                tv_no_data.setVisibility(View.GONE);
                                if (jsonObject.getJSONArray("text") != null) {
                                    JSONArray array = jsonObject.getJSONArray("text");
                                    Gson mGson = new GsonBuilder().create();
                                    Type type = new TypeToken<ArrayList<ParentChildData>>() {
                                    }.getType();
                                    // Cleared and refilled in place because the adapter holds this
                                    // same list; assigning a new list would leave the adapter
                                    // showing the old one.
                                    mList.clear();
                                    mList.addAll(mGson.fromJson(array.toString(), type));
                                    adapter.notifyDataSetChanged();
                                    // Each successful load resets the stored view-report count to
                                    // zero and posts "report_received", so EventBus subscribers
                                    // learn of the refresh.
                                    NotebookApp.getInstance().preferenceData.setmViewReportCount(0);
                                    EventBus.getDefault().post(new EventModel("report_received"));
                                }
                            } else {
                                // On a non-success status the reply's "text" is shown in the
                                // empty-state view, while the list keeps its earlier contents.
                                tv_no_data.setVisibility(View.VISIBLE);
                                tv_no_data.setText(jsonObject.getString("text"));
                            }
                        } else if (!response.isSuccessful()) {
                            onError(getString(R.string.some_error));
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are always logged, but they are shown to the user only while
                    // the fragment is attached and the call is still live, since getString needs
                    // an attached fragment.
                    AppLog.showErrorLog(e.toString());
                    if (getActivity() != null && isAdded() && !call.isCanceled()) {
                        onError(getString(R.string.some_error));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideLoading();
                // A detached fragment cannot resolve strings or show errors, so the callback stops
                // after hiding the loader.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    onError(getString(R.string.api_retry_error));
                }
            }
        });
    }
}
