/*
 * Lists the teacher's recently sent reports as sections of students, loaded once from the web
 * service with the current user's id and type id 1. A list restored from saved state is shown
 * without a new request, and the request is cancelled when the view is destroyed. Tapping a
 * student opens ReportActivity with that student's id, name, image and session date. The options
 * menu adds an info item that shows an OK dialog.
 */
package com.dormetro.notebook.ui.staff;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.staff.RecentReportsAdapter;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.callbacks.DialogCallback;
import com.dormetro.notebook.ui.BaseFragment;
import com.dormetro.notebook.ui.parents.ReportActivity;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.Connector;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.RecentlySentReportRequest;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;
import com.dormetro.notebook.web.response.ApplyStudentResponce;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class RecentReportFragment extends BaseFragment implements RecentReportsAdapter.Callback, DialogCallback {

    public static final String LIST_DATA = "list_data";
    public static final String TAG = "RecentReportActivity";
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private RecentReportsAdapter mRecentReportsAdapter;
    /**
     * Each entry is a section; getStudents holds that section's rows, which onClickItem casts to
     * ApplyStudent.
     */
    private ArrayList<ApplyStudentData> mList = new ArrayList<>();
    private Call<ApplyStudentResponce> reportCenterResponceCall;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelableArrayList(LIST_DATA, mList);
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent_report_fragment, container, false);
        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState stored, so setUp can skip the fetch.
            mList = savedInstanceState.getParcelableArrayList(LIST_DATA);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // The callbacks touch views, so the call is cancelled here; a cancelled call's failure
        // path shows no error.
        if (reportCenterResponceCall != null) {
            reportCenterResponceCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called and the info item does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_report, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every item selection is reported as handled by returning true, including items this
        // method does not check.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_info) {
            // 101 is the dialog id that a DialogCallback receives back.
            CommonUtils.showOkDialog(getActivity(), 101,
                    getString(R.string.recent_report_info), getString(R.string.ok));
        }
        return true;
    }

    @Override
    protected void setUp(View view) {
        // Views must be bound before setUpList uses rv_list.
        ButterKnife.bind(this, view);
        setUpList();
        // A restored non-empty list is shown as it is; only an empty or null one triggers the
        // request.
        if (mList == null || mList.size() == 0) {
            getStudents();
        }
    }

    private void setUpList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(manager);
        // Tells RecyclerView that changes to the adapter's items do not change its own size.
        rv_list.setHasFixedSize(true);
        mRecentReportsAdapter = new RecentReportsAdapter(getActivity(), mList);
        mRecentReportsAdapter.setCallback(this);
        rv_list.setAdapter(mRecentReportsAdapter);
    }

    private void getStudents() {
        if (!isNetworkConnected()) {
            onError(R.string.connection_error);
            return;
        }

        showLoading();
        RecentlySentReportRequest recentlySentReportRequest = new RecentlySentReportRequest();
        recentlySentReportRequest.setTeacher_id(AppState.getInstance().getmUserId());
        // The same type value 1 is passed as the "type" extra when a report is opened.
        recentlySentReportRequest.setType_id(1);
        reportCenterResponceCall = new WebServiceManager().getRecentlySentReport(recentlySentReportRequest);
        reportCenterResponceCall.enqueue(new retrofit2.Callback<ApplyStudentResponce>() {
            @Override
            public void onResponse(@NonNull Call<ApplyStudentResponce> call, @NonNull Response<ApplyStudentResponce> response) {
                // The loading view is hidden first, so it goes away even for a cancelled call.
                hideLoading();
                try {
                    if (!call.isCanceled()) {
                        if (response.isSuccessful()) {
                            ApplyStudentResponce responce = response.body();
                            if (responce != null) {
                                if (responce.getStatus()) {
                                    Connector.getInstance().clearConnection();
                                    // A true status hides the empty message; null data then leaves
                                    // the current list as it is.
                                    tv_no_data.setVisibility(View.GONE);
                                    if (responce.getData() != null) {
                                        // Each response replaces the whole list instead of
                                        // appending to it.
                                        mList.clear();
                                        mList.addAll(responce.getData());
                                        mRecentReportsAdapter.notifyDataSetChanged();
                                    }
                                } else if (!responce.getStatus()) {
                                    // A false status shows the server's message in the empty view
                                    // and leaves the list unchanged.
                                    tv_no_data.setVisibility(View.VISIBLE);
                                    tv_no_data.setText(responce.getMessage());
                                }
                            } else {
                                onError(getString(R.string.some_error));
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
            public void onFailure(@NonNull Call<ApplyStudentResponce> call, @NonNull Throwable t) {
                hideLoading();
                // Stops after hiding the loader when the fragment is detached, so no dialog is
                // shown on a missing activity.
                if (getActivity() == null || !isAdded())
                    return;
                AppLog.showErrorLog(t.toString());
                if (!call.isCanceled()) {
                    // Network failures show a retry message, unlike the generic error used for bad
                    // responses.
                    onError(getString(R.string.api_retry_error));
                }
            }
        });

    }

    @Override
    public void onClickItem(int section, int relativePosition) {
        Intent intent = new Intent(getActivity(), ReportActivity.class);
        // section picks the group and relativePosition picks the student inside it.
        ApplyStudent mApplyStudent = (ApplyStudent) mList.get(section).getStudents().get(relativePosition);
        intent.putExtra("flag", mApplyStudent.getStudentId());
        intent.putExtra("type", 1);
        intent.putExtra("title", mApplyStudent.getStudentName());
        intent.putExtra("image", mApplyStudent.getStudentImagePath());
        intent.putExtra("date", mApplyStudent.getSessionDate());
        startActivity(intent);
        // The slide animation is applied right after startActivity so that it replaces the default
        // transition.
        getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onPositiveResponse(int dialogID) {

    }

    @Override
    public void onNegativeResponse(int dialogID) {

    }
}
