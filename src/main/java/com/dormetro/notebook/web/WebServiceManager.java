package com.dormetro.notebook.web;

import com.google.gson.JsonObject;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.web.request.AbsenteeStudentListRequest;
import com.dormetro.notebook.web.request.AddCommentsRequest;
import com.dormetro.notebook.web.request.AddTimeLineRequest;
import com.dormetro.notebook.web.request.AdminChangePasswordRequest;
import com.dormetro.notebook.web.request.ApplyStudentRequest;
import com.dormetro.notebook.web.request.BulkSignInOutRequest;
import com.dormetro.notebook.web.request.CenterLoginRequest;
import com.dormetro.notebook.web.request.ChangePasswordParentRequest;
import com.dormetro.notebook.web.request.ChangePasswordRequest;
import com.dormetro.notebook.web.request.CheckInOutRequest;
import com.dormetro.notebook.web.request.CheckInOutStatusRequest;
import com.dormetro.notebook.web.request.CheckPinRequest;
import com.dormetro.notebook.web.request.DashboardRequest;
import com.dormetro.notebook.web.request.DeleteTimelineRequest;
import com.dormetro.notebook.web.request.DraftDeleteRequest;
import com.dormetro.notebook.web.request.DraftRequest;
import com.dormetro.notebook.web.request.FilterSessionsRequest;
import com.dormetro.notebook.web.request.ForgotPasswordRequest;
import com.dormetro.notebook.web.request.GenerateTokenRequest;
import com.dormetro.notebook.web.request.LoginRequest;
import com.dormetro.notebook.web.request.LogoutRequest;
import com.dormetro.notebook.web.request.MarkAbsenteeRequest;
import com.dormetro.notebook.web.request.MealDataRequest;
import com.dormetro.notebook.web.request.NotificationsRequest;
import com.dormetro.notebook.web.request.ParentChildListRequest;
import com.dormetro.notebook.web.request.ParentLoginRequest;
import com.dormetro.notebook.web.request.ParentReportRequest;
import com.dormetro.notebook.web.request.ProfileRequest;
import com.dormetro.notebook.web.request.PublishReportRequest;
import com.dormetro.notebook.web.request.ReadNotificationRequest;
import com.dormetro.notebook.web.request.RecentlySentReportRequest;
import com.dormetro.notebook.web.request.RefreshChatRequest;
import com.dormetro.notebook.web.request.ReportCenterRequest;
import com.dormetro.notebook.web.request.SaveParentsTokenRequest;
import com.dormetro.notebook.web.request.SaveTokenRequest;
import com.dormetro.notebook.web.request.SendMessageRequest;
import com.dormetro.notebook.web.request.StaffAssignedRoomsRequest;
import com.dormetro.notebook.web.request.StaffSessionsFromRoomsRequest;
import com.dormetro.notebook.web.request.StaffStudentFromSessionsRequest;
import com.dormetro.notebook.web.request.StudentListRequest;
import com.dormetro.notebook.web.request.SubmitActivityRequest;
import com.dormetro.notebook.web.request.SubmitBathroomRequest;
import com.dormetro.notebook.web.request.SubmitMealRequest;
import com.dormetro.notebook.web.request.SubmitMoodRequest;
import com.dormetro.notebook.web.request.SubmitNapRequest;
import com.dormetro.notebook.web.request.SubmitReminderRequest;
import com.dormetro.notebook.web.request.SubmitSwitchSessionRequest;
import com.dormetro.notebook.web.request.SwitchSessionRequest;
import com.dormetro.notebook.web.request.TagRequest;
import com.dormetro.notebook.web.request.TeacherChatRequest;
import com.dormetro.notebook.web.request.TeacherConversationsRequest;
import com.dormetro.notebook.web.request.TermsAggrimentRequest;
import com.dormetro.notebook.web.request.TimeLineCommentsRequest;
import com.dormetro.notebook.web.request.TimeLineLikeRequest;
import com.dormetro.notebook.web.request.TimeLineRequest;
import com.dormetro.notebook.web.request.TimelineDetailRequest;
import com.dormetro.notebook.web.response.ApplyStudentResponce;
import com.dormetro.notebook.web.response.AssignRoomResponse;
import com.dormetro.notebook.web.response.BathroomDataResponse;
import com.dormetro.notebook.web.response.CommentResponce;
import com.dormetro.notebook.web.response.DraftDeleteResponse;
import com.dormetro.notebook.web.response.DraftResponse;
import com.dormetro.notebook.web.response.LoginResponse;
import com.dormetro.notebook.web.response.LogoutResponse;
import com.dormetro.notebook.web.response.MealDataResponse;
import com.dormetro.notebook.web.response.MoodTypeResponse;
import com.dormetro.notebook.web.response.NotificationsResponse;
import com.dormetro.notebook.web.response.ParentLoginResponse;
import com.dormetro.notebook.web.response.ReadNotificationResponse;
import com.dormetro.notebook.web.response.RefreshChatResponse;
import com.dormetro.notebook.web.response.ReportCenterResponce;
import com.dormetro.notebook.web.response.RoomResponce;
import com.dormetro.notebook.web.response.SendMessageResponse;
import com.dormetro.notebook.web.response.SessionResponce;
import com.dormetro.notebook.web.response.StaffHomeResponse;
import com.dormetro.notebook.web.response.StudentsResponse;
import com.dormetro.notebook.web.response.SubmitActivityResponse;
import com.dormetro.notebook.web.response.SubmitBathroomResponse;
import com.dormetro.notebook.web.response.SubmitMealResponse;
import com.dormetro.notebook.web.response.SubmitMoodResponse;
import com.dormetro.notebook.web.response.SubmitNapResponse;
import com.dormetro.notebook.web.response.SubmitReminderResponse;
import com.dormetro.notebook.web.response.TagResponce;
import com.dormetro.notebook.web.response.TeacherChatResponse;
import com.dormetro.notebook.web.response.TeacherConversationsResponse;
import com.dormetro.notebook.web.response.TimeLineDetailResponce;
import com.dormetro.notebook.web.response.TimeLineResponce;

import retrofit2.Call;

/**
 * Thin wrapper around RestApi: each method builds a Retrofit Call for one endpoint and returns it
 * without running it, so the caller must execute or enqueue it. A new RestApi is created from
 * Connector on every call, so nothing is cached here. Any exception thrown while the Call is being
 * built is only logged, and the method then returns null, so every caller must null-check the
 * result before using it.
 */
public class WebServiceManager {


    public Call<LoginResponse> centerLogin(CenterLoginRequest loginRequest) {
        // Stays null if building the Call throws. The RestApi creation on the next line is outside
        // the try, so a failure inside Connector reaches the caller instead of producing null.
        Call<LoginResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callCenterLoginWebService(loginRequest);
        } catch (Exception e) {
            // Only the exception text is logged. The caller gets null instead of an exception, so
            // a bad request object shows up as a null Call and not as a crash.
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<LoginResponse> login(LoginRequest loginRequest) {
        Call<LoginResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callLoginWebService(loginRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Same pattern as login, but for the parent endpoint with its own request and response types.
     */
    public Call<ParentLoginResponse> parentLogin(ParentLoginRequest loginRequest) {
        Call<ParentLoginResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callParentLoginWebService(loginRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }


    public Call<MealDataResponse> mealData(MealDataRequest mealDataRequest) {

        Call<MealDataResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callMealDataWebService(mealDataRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<SubmitMealResponse> submitMeal(SubmitMealRequest submitMealRequest) {

        Call<SubmitMealResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.submitMealDataWebService(submitMealRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<SubmitNapResponse> submitNap(SubmitNapRequest submitNapRequest) {

        Call<SubmitNapResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.submitNapDataWebService(submitNapRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<SubmitMoodResponse> submitMood(SubmitMoodRequest submitMoodRequest) {

        Call<SubmitMoodResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.submitMoodDataWebService(submitMoodRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<DraftDeleteResponse> draftDelete(DraftDeleteRequest draftDeleteRequest) {

        Call<DraftDeleteResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.draftDeleteWebService(draftDeleteRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<ReadNotificationResponse> readNotification(ReadNotificationRequest readNotificationRequest) {

        Call<ReadNotificationResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.readNotificationWebService(readNotificationRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<LogoutResponse> logout(LogoutRequest readNotificationRequest) {

        Call<LogoutResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.logoutWebService(readNotificationRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<SubmitBathroomResponse> submitBathroom(SubmitBathroomRequest submitBathroomRequest) {

        Call<SubmitBathroomResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.submitBathroomDataWebService(submitBathroomRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<SubmitReminderResponse> submitReminder(SubmitReminderRequest submitBathroomRequest) {

        Call<SubmitReminderResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.submitReminderDataWebService(submitBathroomRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<DraftResponse> draftData(DraftRequest draftRequest) {
        Call<DraftResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.draftDataWebService(draftRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<SubmitActivityResponse> submitActivity(SubmitActivityRequest submitActivityRequest) {

        Call<SubmitActivityResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.submitActivityDataWebService(submitActivityRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Takes no request body. Like bathRoomData, it only asks the server for a fixed list.
     */
    public Call<MoodTypeResponse> moodType() {

        Call<MoodTypeResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callMoodTypeWebService();
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;

    }

    public Call<BathroomDataResponse> bathRoomData() {

        Call<BathroomDataResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callBathRoomDataWebService();
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;

    }


    /**
     * The raw address is wrapped in ForgotPasswordRequest here. forgotPasswordParent builds the
     * same request and differs only in the endpoint it targets.
     */
    public Call<JsonObject> forgotPassword(String email) {

        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callForgetPassword(new ForgotPasswordRequest(email));
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Same request shape as forgotPassword, sent to the parent endpoint. Picking the wrong one of
     * the two sends the reset to the other user group.
     */
    public Call<JsonObject> forgotPasswordParent(String email) {

        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callForgetPasswordParent(new ForgotPasswordRequest(email));
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> changePassword(ChangePasswordRequest changePassword) {

        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callChangePasswordService(changePassword);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> adminChangePassword(AdminChangePasswordRequest changePassword) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callAdminChangePasswordService(changePassword);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> changePasswordParent(ChangePasswordParentRequest changePassword) {

        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callChangePasswordParentService(changePassword);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * The nursery id is optional here, unlike the admin-based lookups below. The caller decides
     * whether to send it.
     */
    public Call<StaffHomeResponse> staffHome(String staffId,String nusery_id) {

        Call<StaffHomeResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            DashboardRequest dashboardRequest=new DashboardRequest(staffId);
            // When the id is null the setter is skipped, so the request carries only the staff id.
            if (nusery_id!=null)
                dashboardRequest.setNusery_id(nusery_id);
            call = restApi.callStaffHome(dashboardRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Builds the same DashboardRequest as staffHome with the same optional nursery id. Only the
     * endpoint differs.
     */
    public Call<AssignRoomResponse> assignRoom(String staffId, String nursery_id) {

        Call<AssignRoomResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            DashboardRequest dashboardRequest=new DashboardRequest(staffId);
            if (nursery_id!=null)
                dashboardRequest.setNusery_id(nursery_id);
            call = restApi.callAssignRoom(dashboardRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * For admin users the nursery id is taken from the logged-in staff data in AppState, not from
     * the arguments.
     */
    public Call<StudentsResponse> studentList(String staffId, String room_id) {

        Call<StudentsResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            // Argument order is staff id, then room id. Both are Strings, so a swap still
            // compiles.
            StudentListRequest studentListRequest=new StudentListRequest(staffId,room_id);
            // A null user type or null staff data throws here. That happens inside the try, so the
            // method returns null.
            if (AppState.getInstance().getmUserType().equals("admin")) {
                studentListRequest.setNursery_id(AppState.getInstance().getmStaffData().getNurseryId());
            }
            call = restApi.callStudentList(studentListRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<NotificationsResponse> notificationsList(NotificationsRequest notificationsRequest) {

        Call<NotificationsResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);


        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.notificationsListWebService(notificationsRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Maps a dashboard tile label to one of four list endpoints. The label must match one of the
     * five case labels exactly, including case and spaces. Any other text returns null without a
     * request being built.
     */
    public Call<StudentsResponse> typedStudentList(String teacherId,String sessionId,String dashboard_type) {

        Call<StudentsResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);


        // -1 means no label matched. No branch below handles it, so call stays null.
        int pos=-1;
        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            // A null dashboard_type makes the String switch throw NullPointerException. The catch
            // below logs it and the method returns null.
            switch (dashboard_type) {
                case "Checked In":
                    pos=0;
                    break;
                case "Absentees":
                    pos=1;
                    break;
                case "Expected":
                    pos=2;
                    break;
                case "Total Children":
                    pos=3;
                    break;
                case "Checked Out":
                    pos=4;
                    break;
            }
            if (pos==0){
                // Flag 1 selects checked-in children. The Checked Out branch calls the same
                // endpoint with 0.
                CheckInOutRequest checkInOutRequest=new CheckInOutRequest(teacherId,sessionId,1);
                if (AppState.getInstance().getmUserType().equals("admin")) {
                    checkInOutRequest.setNursery_id(AppState.getInstance().getmStaffData().getNurseryId());
                }
                call = restApi.callCheckedInStudentList(checkInOutRequest);
            }else if(pos==1){
                // Absentees, Expected and Total Children send an identical DashboardRequest with
                // the session id set. The only difference between them is which RestApi method is
                // called.
                DashboardRequest dashboardRequest=new DashboardRequest(teacherId);
                dashboardRequest.setSessionId(sessionId);
                if (AppState.getInstance().getmUserType().equals("admin")) {
                    dashboardRequest.setNusery_id(AppState.getInstance().getmStaffData().getNurseryId());
                }
                call = restApi.callAbsenteesStudentList(dashboardRequest);
            }else if (pos==2){
                DashboardRequest dashboardRequest=new DashboardRequest(teacherId);
                dashboardRequest.setSessionId(sessionId);
                if (AppState.getInstance().getmUserType().equals("admin")) {
                    dashboardRequest.setNusery_id(AppState.getInstance().getmStaffData().getNurseryId());
                }
                call =restApi.callExpectedStudentList(dashboardRequest);
            }else if(pos==3){
                DashboardRequest dashboardRequest=new DashboardRequest(teacherId);
                dashboardRequest.setSessionId(sessionId);
                if (AppState.getInstance().getmUserType().equals("admin")) {
                    dashboardRequest.setNusery_id(AppState.getInstance().getmStaffData().getNurseryId());
                }
                call = restApi.callTotalStudentList(dashboardRequest);
            }else if(pos==4){
                // Same endpoint as Checked In. The trailing 0 is the only thing that makes the
                // server return checked-out children.
                CheckInOutRequest checkInOutRequest=new CheckInOutRequest(teacherId,sessionId,0);
                if (AppState.getInstance().getmUserType().equals("admin")) {
                    checkInOutRequest.setNursery_id(AppState.getInstance().getmStaffData().getNurseryId());
                }
                call = restApi.callCheckedInStudentList(checkInOutRequest);
            }
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> childProfile(String childId) {

        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callChildProfile(new ProfileRequest(childId));
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Takes a caller-built ApplyStudentRequest as is. No admin nursery scoping is added here.
     */
    public Call<ApplyStudentResponce> applyStudentList(ApplyStudentRequest model) {

        Call<ApplyStudentResponce> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);


        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callStudentForApply(model);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;


    }

    /**
     * Unlike studentList, the request is built before the try. An exception while reading the user
     * type or staff data reaches the caller instead of producing null.
     */
    public Call<SessionResponce> getSessionList(String staffId) {
        Call<SessionResponce> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        DashboardRequest dashboardRequest=new DashboardRequest(staffId);
        // Admin users get their nursery id attached. Other user types send only the staff id.
        if (AppState.getInstance().getmUserType().equals("admin")) {
            dashboardRequest.setNusery_id(AppState.getInstance().getmStaffData().getNurseryId());
        }
        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callSession(dashboardRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }


    /**
     * Same request construction, and the same exception behaviour outside the try, as
     * getSessionList. Only the endpoint differs.
     */
    public Call<RoomResponce> getRoomList(String staffId) {
        Call<RoomResponce> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);
        DashboardRequest dashboardRequest=new DashboardRequest(staffId);
        if (AppState.getInstance().getmUserType().equals("admin")) {
            dashboardRequest.setNusery_id(AppState.getInstance().getmStaffData().getNurseryId());
        }
        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callRooms(dashboardRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<TagResponce> getTagList(TagRequest tagRequest) {
        Call<TagResponce> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callTags(tagRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Argument order is parent id, then nursery id. Both are Strings, so swapping them compiles
     * and silently sends the wrong ids.
     */
    public Call<JsonObject> getChildList(String parentId,String nurseryId) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callParentChilds(new ParentChildListRequest(parentId,nurseryId));
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
        
        return call;
    }

    /**
     * The four values go into ParentReportRequest in this order. reportType and viewBy are both
     * ints, so swapping them compiles without any error.
     */
    public Call<JsonObject> getChildReport(String childId,String date,int reportType,int viewBy) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callChildReport(new ParentReportRequest(childId,date,reportType,viewBy));
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<ReportCenterResponce> getReportCenter(ReportCenterRequest reportCenterRequest) {
        Call<ReportCenterResponce> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callReportCenter(reportCenterRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Returns the same response type as applyStudentList, so both results are parsed the same way.
     */
    public Call<ApplyStudentResponce> getRecentlySentReport(RecentlySentReportRequest reportCenterRequest) {
        Call<ApplyStudentResponce> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callRecentlySentReport(reportCenterRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Takes a caller-built TimeLineRequest as is. Nothing is added from AppState.
     */
    public Call<TimeLineResponce> getTimeLine(TimeLineRequest reportCenterRequest) {
        Call<TimeLineResponce> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.callTimeLine(reportCenterRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> addTimeLine(AddTimeLineRequest addTimeLineRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.addTimeLine(addTimeLineRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<TimeLineDetailResponce> getTimeLineDetail(TimelineDetailRequest addTimeLineRequest) {
        Call<TimeLineDetailResponce> call  = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.getTimeLineDetails(addTimeLineRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> likeTimeLine(TimeLineLikeRequest addTimeLineRequest) {
        Call<JsonObject> call  = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.likeTimeLine(addTimeLineRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<CommentResponce> getComments(TimeLineCommentsRequest addTimeLineRequest) {
        Call<CommentResponce> call  = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.getComments(addTimeLineRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<TeacherConversationsResponse> teacherConversations(TeacherConversationsRequest teacherConversationsRequest) {

        Call<TeacherConversationsResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.teacherConversationsWebService(teacherConversationsRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> addComment(AddCommentsRequest teacherConversationsRequest) {

        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.addComments(teacherConversationsRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }


    public Call<TeacherChatResponse> teacherChat(TeacherChatRequest teacherChatRequest) {

        Call<TeacherChatResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.teacherChatWebService(teacherChatRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<RefreshChatResponse> refreshChat(RefreshChatRequest refreshChatRequest) {

        Call<RefreshChatResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.refreshChatWebService(refreshChatRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<SendMessageResponse> sendMessage(SendMessageRequest sendMessageRequest) {

        Call<SendMessageResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.sendMessageWebService(sendMessageRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> publishReport(PublishReportRequest sendMessageRequest) {

        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.publishReportWebService(sendMessageRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> saveDeviceToken(SaveTokenRequest saveTokenRequest) {

        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.saveDeviceTokenWebService(saveTokenRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }


    /**
     * Calls the same RestApi method name as saveDeviceToken. The SaveParentsTokenRequest argument
     * type selects the overload, so changing this parameter type can switch which endpoint is hit.
     */
    public Call<JsonObject> saveParentsDeviceToken(SaveParentsTokenRequest saveTokenRequest) {

        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.saveDeviceTokenWebService(saveTokenRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> deleteTimeLine(DeleteTimelineRequest deleteTimelineRequest) {

        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.deleteTimeline(deleteTimelineRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Returns ParentLoginResponse, the same type as parentLogin, so the result can be handled like
     * a login result.
     */
    public Call<ParentLoginResponse> acceptParentAgreement(TermsAggrimentRequest termsAggrimentRequest) {

        Call<ParentLoginResponse> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.acceptParentAggrement(termsAggrimentRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * The staff agreement is sent as a DashboardRequest, unlike the parent agreement's
     * TermsAggrimentRequest.
     */
    public Call<JsonObject> acceptStaffAgreement(DashboardRequest termsAggrimentRequest) {

        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.acceptStaffAggrement(termsAggrimentRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> generateDeviceToken(GenerateTokenRequest termsAggrimentRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.generateToken(termsAggrimentRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Only currentType 2 selects the mark-absentee check. Every other value, including 0 and
     * negatives, goes to the staff check-in/out check.
     */
    public Call<JsonObject> checkPinCode(int currentType, CheckPinRequest checkPinRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            // 2 means the pin is checked for marking a staff absentee
            if(currentType==2) {
                call = restApi.checkPinMarkAbsentee(checkPinRequest);
            }
            else {
                call = restApi.checkPinStaffCheckInOut(checkPinRequest);
        }
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> checkInOutStatus(CheckInOutStatusRequest checkInOutStatusRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.checkInOutStatus(checkInOutStatusRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> getStaffAssignedRooms(StaffAssignedRoomsRequest staffAssignedRoomsRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.getStaffAssignedRooms(staffAssignedRoomsRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Like the other JsonObject endpoints, the body is returned unparsed. The caller reads the
     * fields it needs.
     */
    public Call<JsonObject> getSessionsFromRooms(StaffSessionsFromRoomsRequest sessionsFromRoomsRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.getSessionsFromRooms(sessionsFromRoomsRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> getStudentsFromSessions(StaffStudentFromSessionsRequest staffStudentFromSessionsRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.getStudentFromSessions(staffStudentFromSessionsRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> getSwitchStudentList(SwitchSessionRequest switchSessionRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.getSwitchStudentList(switchSessionRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Takes a caller-built request. No admin nursery id is added here, unlike typedStudentList.
     */
    public Call<JsonObject> getAbsenteeStudentsList(AbsenteeStudentListRequest absenteeStudentListRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.getAbsenteeStudentsList(absenteeStudentListRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }


    public Call<JsonObject> getFilterSessionList(FilterSessionsRequest filterSessionsRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.getFilterSessionList(filterSessionsRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> addBulkSignInOut(BulkSignInOutRequest addBulkSignInOutRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.addBulkSignInOut(addBulkSignInOutRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    public Call<JsonObject> addSwitchSession(SubmitSwitchSessionRequest submitSwitchSessionRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.addSwitchSession(submitSwitchSessionRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }


    /**
     * Uses the same TagRequest type as getTagList and getFilterTags. The endpoint alone decides
     * whether leave causes or tags come back.
     */
    public Call<JsonObject> getLeaveCauseList(TagRequest tagRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

      /** Step 2: Call request web service method of RestApi instance with required parameters */
      try {
          call = restApi.getLeaveCauseList(tagRequest);
      } catch (Exception e) {
          AppLog.showErrorLog(e.toString());
        }

                return call;
    }

    public Call<JsonObject> submitMarkAbsentee(MarkAbsenteeRequest markAbsenteeRequest) {
        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.submitMarkAbsentee(markAbsenteeRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }

    /**
     * Same request type as getTagList, but the body comes back as a raw JsonObject instead of a
     * TagResponce.
     */
    public Call<JsonObject> getFilterTags(TagRequest tagRequest) {

        Call<JsonObject> call = null;

        /** Step 1: Get RestApi instance from Connector */
        RestApi restApi = Connector.getInstance().getConnector().create(RestApi.class);

        /** Step 2: Call request web service method of RestApi instance with required parameters */
        try {
            call = restApi.getFilterTags(tagRequest);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        return call;
    }
}
