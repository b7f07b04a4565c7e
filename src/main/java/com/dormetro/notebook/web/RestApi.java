/*
 * Declares the app's HTTP endpoints for Retrofit, which builds an implementation at runtime from
 * these annotations. Each method maps one path, relative to the base URL, to a GET or POST. A POST
 * body is serialized from the request object by the registered converter, and the reply is parsed
 * into the named response type or left as a raw Gson JsonObject. Calling a method only creates a
 * Call: nothing is sent until the caller runs execute() or enqueue(), and a given Call can run
 * once. The interface is package-private, so only code in this package can reach it.
 */
package com.dormetro.notebook.web;

import com.google.gson.JsonObject;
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
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Paths fall into teachers_service, parents_service and staff_service groups, plus one token path
 * that climbs out of the base path. Retrofit requires the base URL to end in a slash for these
 * relative paths to resolve.
 */
interface RestApi {

    /**
     * The Headers annotation adds an explicit JSON Content-Type to this request in addition to the
     * body the converter produces from LoginRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("teachers_service/login")
    Call<LoginResponse> callLoginWebService(@Body LoginRequest request);

    /**
     * A JsonObject result is not mapped to a model class, so callers must read its fields by name
     * and cope with any that are missing.
     */
    @Headers("Content-Type: application/json")
    @POST("teachers_service/forgot_password")
    Call<JsonObject> callForgetPassword(@Body ForgotPasswordRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/change_password")
    Call<JsonObject> callChangePasswordService(@Body ChangePasswordRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/nursery_change_password")
    Call<JsonObject> callAdminChangePasswordService(@Body AdminChangePasswordRequest request);

    /**
     * This path is also used by callAssignRoom below: the same reply is parsed into RoomResponce
     * here or AssignRoomResponse there, depending only on which method the caller picks.
     */
    @Headers("Content-Type: application/json")
    @POST("teachers_service/get_assigned_rooms")
    Call<RoomResponce> callRooms(@Body DashboardRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/get_assigned_rooms")
    Call<AssignRoomResponse> callAssignRoom(@Body DashboardRequest request);

    /**
     * The centre login sends a different request body from callLoginWebService but is parsed into
     * the same LoginResponse type.
     */
    @Headers("Content-Type: application/json")
    @POST("teachers_service/centre_login")
    Call<LoginResponse> callCenterLoginWebService(@Body CenterLoginRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/get_sessions")
    Call<SessionResponce> callSession(@Body DashboardRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/get_students")
    Call<StudentsResponse> callStudentList(@Body StudentListRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/home")
    Call<StaffHomeResponse> callStaffHome(@Body DashboardRequest request);

    /**
     * Accepting the terms reuses DashboardRequest as its body, like the room, session, home and
     * several student-list calls.
     */
    @Headers("Content-Type: application/json")
    @POST("teachers_service/accept_terms")
    Call<JsonObject> acceptStaffAggrement(@Body DashboardRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/get_total_students")
    Call<StudentsResponse> callTotalStudentList(@Body DashboardRequest request);

    /**
     * This is the only student-list call here whose body is a CheckInOutRequest rather than a
     * DashboardRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("teachers_service/get_checkedInOut_students")
    Call<StudentsResponse> callCheckedInStudentList(@Body CheckInOutRequest Request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/get_absent_students")
    Call<StudentsResponse> callAbsenteesStudentList(@Body DashboardRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/get_expected_students")
    Call<StudentsResponse> callExpectedStudentList(@Body DashboardRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/apply_to_students")
    Call<ApplyStudentResponce> callStudentForApply(@Body ApplyStudentRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/get_notification")
    Call<NotificationsResponse> notificationsListWebService(@Body NotificationsRequest request);

    /**
     * No Headers annotation here, so the Content-Type comes only from what the body converter
     * reports for TeacherConversationsRequest.
     */
    @POST("teachers_service/conversation_dashboard")
    Call<TeacherConversationsResponse> teacherConversationsWebService(@Body TeacherConversationsRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/get_student_messages")
    Call<TeacherChatResponse> teacherChatWebService(@Body TeacherChatRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/refresh_messages")
    Call<RefreshChatResponse> refreshChatWebService(@Body RefreshChatRequest request);

    /**
     * This method and the next share one name and are told apart by argument type: a
     * SaveTokenRequest goes to teachers_service/device_register, and a SaveParentsTokenRequest
     * goes to parents_service/device_register.
     */
    @Headers("Content-Type: application/json")
    @POST("teachers_service/device_register")
    Call<JsonObject> saveDeviceTokenWebService(@Body SaveTokenRequest request);

    @Headers("Content-Type: application/json")
    @POST("parents_service/device_register")
    Call<JsonObject> saveDeviceTokenWebService(@Body SaveParentsTokenRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/send_message")
    Call<SendMessageResponse> sendMessageWebService(@Body SendMessageRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/meal_form")
    Call<MealDataResponse> callMealDataWebService(@Body MealDataRequest request);

    /**
     * A GET with no parameters and no body, so the same reply comes back on each call and no
     * Content-Type header is declared.
     */
    @GET("teachers_service/mood_form")
    Call<MoodTypeResponse> callMoodTypeWebService();

    @GET("teachers_service/bathroom_form")
    Call<BathroomDataResponse> callBathRoomDataWebService();

    /**
     * Each submit call below posts its own form request type to a matching *_form_submit path and
     * parses the reply into its own response type.
     */
    @Headers("Content-Type: application/json")
    @POST("teachers_service/activity_form_submit")
    Call<SubmitActivityResponse> submitActivityDataWebService(@Body SubmitActivityRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/meal_form_submit")
    Call<SubmitMealResponse> submitMealDataWebService(@Body SubmitMealRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/mood_form_submit")
    Call<SubmitMoodResponse> submitMoodDataWebService(@Body SubmitMoodRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/nap_form_submit")
    Call<SubmitNapResponse> submitNapDataWebService(@Body SubmitNapRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/reminder_form_submit")
    Call<SubmitReminderResponse> submitReminderDataWebService(@Body SubmitReminderRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/bathroom_form_submit")
    Call<SubmitBathroomResponse> submitBathroomDataWebService(@Body SubmitBathroomRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/get_timeline")
    Call<TimeLineResponce> callTimeLine(@Body TimeLineRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/publish_report")
    Call<JsonObject> publishReportWebService(@Body PublishReportRequest request);

    /**
     * The parent child-list and child-profile replies stay as raw JsonObject, so callers walk the
     * JSON tree themselves.
     */
    @Headers("Content-Type: application/json")
    @POST("parents_service/get_childs")
    Call<JsonObject> callParentChilds(@Body ParentChildListRequest request);

    @Headers("Content-Type: application/json")
    @POST("parents_service/child_profile")
    Call<JsonObject> callChildProfile(@Body ProfileRequest request);

    @Headers("Content-Type: application/json")
    @POST("parents_service/login")
    Call<ParentLoginResponse> callParentLoginWebService(@Body ParentLoginRequest request);

    @Headers("Content-Type: application/json")
    @POST("parents_service/change_password")
    Call<JsonObject> callChangePasswordParentService(@Body ChangePasswordParentRequest request);

    /**
     * The recently sent report reply is parsed into ApplyStudentResponce, the same type used by
     * apply_to_students, so both replies must fit that one shape.
     */
    @Headers("Content-Type: application/json")
    @POST("teachers_service/recently_sent_report")
    Call<ApplyStudentResponce> callRecentlySentReport(@Body RecentlySentReportRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/report_center")
    Call<ReportCenterResponce> callReportCenter(@Body ReportCenterRequest request);

    /**
     * The draft save and draft delete calls use separate request and response types, with
     * delete_draft on its own path.
     */
    @Headers("Content-Type: application/json")
    @POST("teachers_service/report_draft")
    Call<DraftResponse> draftDataWebService(@Body DraftRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/delete_draft")
    Call<DraftDeleteResponse> draftDeleteWebService(@Body DraftDeleteRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/read_notification")
    Call<ReadNotificationResponse> readNotificationWebService(@Body ReadNotificationRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/logout")
    Call<LogoutResponse> logoutWebService(@Body LogoutRequest request);

    /**
     * Uses the same ForgotPasswordRequest type as callForgetPassword; only the path differs,
     * sending the request to parents_service instead of teachers_service.
     */
    @Headers("Content-Type: application/json")
    @POST("parents_service/forgot_password")
    Call<JsonObject> callForgetPasswordParent(@Body ForgotPasswordRequest request);

    /**
     * staff_service/get_tags is also mapped by getFilterTags, which parses the same reply as a raw
     * JsonObject instead of TagResponce.
     */
    @Headers("Content-Type: application/json")
    @POST("staff_service/get_tags")
    Call<TagResponce> callTags(@Body TagRequest request);

    @Headers("Content-Type: application/json")
    @POST("parents_service/view_child_report")
    Call<JsonObject> callChildReport(@Body ParentReportRequest request);

    /**
     * Accepting the parent agreement returns a ParentLoginResponse, the same type as the parent
     * login call, so callers can read its reply with the same model.
     */
    @Headers("Content-Type: application/json")
    @POST("parents_service/parent_agreement")
    Call<ParentLoginResponse> acceptParentAggrement(@Body TermsAggrimentRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/add_timeline")
    Call<JsonObject> addTimeLine(@Body AddTimeLineRequest request);

    /**
     * The leading ".." is resolved against the base URL by standard relative-URL rules, so a base
     * ending in "/api/v1/" sends this request to "/api/token/generate", outside the services
     * folder.
     */
    @Headers("Content-Type: application/json")
    @POST("../token/generate")
    Call<JsonObject> generateToken(@Body GenerateTokenRequest request);

    /**
     * The timeline like, delete and add-comment calls return only a raw JsonObject, while the
     * comment list and post detail are parsed into model types.
     */
    @Headers("Content-Type: application/json")
    @POST("teachers_service/like_post")
    Call<JsonObject> likeTimeLine(@Body TimeLineLikeRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/delete_timeline_post")
    Call<JsonObject> deleteTimeline(@Body DeleteTimelineRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/get_timeline_comment")
    Call<CommentResponce> getComments(@Body TimeLineCommentsRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/add_timeline_comment")
    Call<JsonObject> addComments(@Body AddCommentsRequest request);

    @Headers("Content-Type: application/json")
    @POST("teachers_service/get_timeline_detail")
    Call<TimeLineDetailResponce> getTimeLineDetails(@Body TimelineDetailRequest request);

    /**
     * CheckPinRequest is the body for this bulk-status check and for checkPinMarkAbsentee, each
     * posted to a different staff_service path.
     */
    @Headers("Content-Type: application/json")
    @POST("staff_service/check_bulk_status_teacher")
    Call<JsonObject> checkPinStaffCheckInOut(@Body CheckPinRequest request);

    /**
     * The leave-cause list is fetched with the same TagRequest body type as the tag calls.
     */
    @Headers("Content-Type: application/json")
    @POST("staff_service/get_leave_cause")
    Call<JsonObject> getLeaveCauseList(@Body TagRequest request);

    @Headers("Content-Type: application/json")
    @POST("staff_service/bulk_cin_cout")
    Call<JsonObject> addBulkSignInOut(@Body BulkSignInOutRequest request);

    /**
     * This staff_service path is separate from the teachers_service get_assigned_rooms used by
     * callRooms and callAssignRoom, and its reply is raw JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("staff_service/get_assigned_rooms")
    Call<JsonObject> getStaffAssignedRooms(@Body StaffAssignedRoomsRequest request);

    /**
     * Sessions are fetched by room and students by session, each with its own request type, and
     * both replies are raw JsonObject.
     */
    @Headers("Content-Type: application/json")
    @POST("staff_service/get_session_from_room")
    Call<JsonObject> getSessionsFromRooms(@Body StaffSessionsFromRoomsRequest request);

    @Headers("Content-Type: application/json")
    @POST("staff_service/get_students_from_session")
    Call<JsonObject> getStudentFromSessions(@Body StaffStudentFromSessionsRequest request);

    @Headers("Content-Type: application/json")
    @POST("staff_service/get_children_for_absent")
    Call<JsonObject> getAbsenteeStudentsList(@Body AbsenteeStudentListRequest request);

    /**
     * Lists the current day's sessions for filtering, with its own request type and a raw JSON
     * reply.
     */
    @Headers("Content-Type: application/json")
    @POST("staff_service/get_current_day_all_sessions")
    Call<JsonObject> getFilterSessionList(@Body FilterSessionsRequest request);

    @Headers("Content-Type: application/json")
    @POST("staff_service/get_tags")
    Call<JsonObject> getFilterTags(@Body TagRequest request);

    /**
     * Posts a CheckInOutStatusRequest to staff_service/check_pin_teacher; the path is not the one
     * used by checkPinStaffCheckInOut.
     */
    @Headers("Content-Type: application/json")
    @POST("staff_service/check_pin_teacher")
    Call<JsonObject> checkInOutStatus(@Body CheckInOutStatusRequest request);

    /**
     * Marking absentees posts a MarkAbsenteeRequest, while the matching PIN check goes through
     * checkPinMarkAbsentee with a CheckPinRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("staff_service/mark_absent")
    Call<JsonObject> submitMarkAbsentee(@Body MarkAbsenteeRequest request);

    @Headers("Content-Type: application/json")
    @POST("staff_service/staff_pin_absentee")
    Call<JsonObject> checkPinMarkAbsentee(@Body CheckPinRequest request);

    /**
     * Submitting a session switch uses SubmitSwitchSessionRequest, while listing students for a
     * switch uses the separate SwitchSessionRequest type below; both return raw JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("staff_service/submit_switch_session")
    Call<JsonObject> addSwitchSession(@Body SubmitSwitchSessionRequest request);

    @Headers("Content-Type: application/json")
    @POST("staff_service/switch_session_list")
    Call<JsonObject> getSwitchStudentList(@Body SwitchSessionRequest request);
}
