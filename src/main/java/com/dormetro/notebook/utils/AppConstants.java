/*
 * Gathers the app's shared string keys and labels, numeric codes, server status words and
 * date-time patterns as static final fields. The private constructor stops instances from being
 * made, and callers import the fields statically, as PinActivity does for DATA,
 * API_SUCCESS_RESPONSE and the from_ mode codes. A sender and a receiver that exchange a key, or
 * code that compares a value, stay in step only as long as both sides use the same constant from
 * here.
 */
package com.dormetro.notebook.utils;

import com.amazonaws.regions.Regions;

public final class AppConstants {
    private AppConstants() {
    }

    /**
     * Distinct from DIALOG_EXIT_ID (102), so the two dialogs can be told apart by id.
     */
    public static final int DIALOG_ID = 101;

    /**
     * Every event name below differs from the others, so one event is never mistaken for another
     * as long as both sides use these constants rather than retyped text.
     */
    public static final String EVENT_BUS_ITEM_SELECTED = "item_selected";
    public static final String EVENT_BUS_REPORT_RECEIVED = "report_received";
    public static final String EVENT_BUS_NOTIFICATIONS_RECEIVED = "notification_received";
    public static final String EVENT_BUS_MESSAGE_RECEIVED = "message_received";
    public static final String EVENT_BUS_FLOAT_BUTTON_SELECTED = "item_float_selected";
    public static final String EVENT_BUS_ITEM_LIKE = "item_like";
    public static final String EVENT_BUS_ITEM_COMMENTS = "item_comments";
    public static final String EVENT_BUS_ITEM_REFRESH = "item_refresh";
    public static final String EVENT_BUS_ITEM_DELETE = "timeline delete";
    public static final String EVENT_BUS_ON_COMPRESS_FAILED = "compress fail";
    public static final String EVENT_BUS_ON_COMPRESS_SUCCESS = "compress successs";

    public static final String EDIT_ACTIVITY = "edit activity";
    public static final String EDIT_MOOD = "edit mood";
    public static final String EDIT_MEAL = "edit meal";
    public static final String EDIT_NAP = "edit nap";
    public static final String EDIT_TOILET = "edit toilet";
    public static final String EDIT_REMINDER = "edit reminder";

    public static final int DIALOG_EXIT_ID = 102;
    public static final int VIDEO_DURATION = 30;

    /**
     * A Regions value from the AWS SDK, fixed at build time rather than read at run time.
     */
    public static final Regions COGNITO_POOL_REGION = Regions.EU_WEST_2;

    public static final String URL = "url";
    public static final String FLAG = "flag";
    public static final String ALBUM = "album";
    public static final String TITLE = "title";
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String FILE = "file";
    public static final String TYPE = "type";
    public static final String STUDENT_ID = "student_id";
    public static final String STUDENT_IMAGE = "student_image";

    /**
     * Extra key under which PinActivity hands CheckPinData to the next screen; the receiving
     * screen has to read it with the same key.
     */
    public static final String DATA ="data";

    /**
     * PinActivity compares the reply's status field with this ignoring case, so "SUCCESS" also
     * counts as success.
     */
    public static final String API_SUCCESS_RESPONSE = "success";
    public static final String API_FAILURE_RESPONSE = "error";

    public static final String POLICY_URL = "https://vendor.example/privacy-policy/";

    /**
     * Plain int mode codes; from_check_out here and from_bulk_sign_in_out below share the value 1.
     */
    public static final int from_check_in = 0;
    public static final int from_check_out = 1;

    public static final String STUDENT_TOTAL = "Total Children";
    public static final String STUDENT_EXPECTED = "Expected";
    public static final String STUDENT_ABSENTEES = "Absentees";
    public static final String STUDENT_CHECKED_IN = "Checked In";
    public static final String STUDENT_CHECKED_OUT = "Checked Out";
    /**
     * PinActivity uses this as its default when no mode is passed, and it handles every value
     * other than from_mark_absentee (2) the same way.
     */
    public static final int from_bulk_sign_in_out = 1;
    public static final int from_mark_absentee = 2;
    public static final int from_check_switch = 3;

    /**
     * Same text as the literal "from" key that PinActivity reads its mode extra with.
     */
    public static final String from = "from";

    public static final String ADMIN = "admin";
    public static final String ADMIN_COUNT = "admin_count";
    public static final String APP_NAME = "Notebook";
    public static final String CURRENT_POSITION = "current_position";
    public static final String DATE = "date";
    /**
     * The embedded newline splits the formatted text into two lines: the full weekday name first,
     * then the day, short month, year and a 12-hour time with an AM/PM marker.
     */
    public static final String DATE_EEEE_MMM_YYYY_H_MM_a = "EEEE\ndd MMM yyyy, h:mma";
    public static final String DEVICE_LOGIN = "notebook";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String DEVICE_TYPE = "android";
    public static final String DRAFT = "draft";
    public static final String DRAFT_DATA = "draft_data";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String FLAG_EDIT = "flag_edit";
    public static final String FLAG_EDIT_GROUP = "group_edit";
    public static final String FLAG_EDIT_SINGLE = "single_edit";
    public static final String FLAG_EDIT_TYPE = "flag_edit_type";
    public static final String FRESH = "fresh";
    public static final String IS_FROM_NOTIFICATION = "is_from_notifications";
    public static final String IS_FROM_REPORT = "is_from_report";
    public static final String KEY_LOGIN_STATUS = "logged_in";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_TYPE = "user_type";
    public static final String LIST = "list";
    public static final String MESSAGES_COUNT = "message_count";
    public static final String NOTIFICATIONS_COUNT = "notification_count";
    public static final String REPORTS_COUNT = "reports_count";

    /**
     * These type codes are strings, so they must be compared with equals rather than ==.
     */
    public static final String NOTIFICATION_POST = "1";
    public static final String NOTIFICATION_LIKE = "2";
    public static final String NOTIFICATION_COMMENT = "3";
    public static final String NOTIFICATION_MESSAGE = "4";
    public static final String NOTIFICATION_REPORT = "5";
    public static final String NOTIFICATION_ADMIN = "6";
    public static final String NOTIFICATION_DATA = "notifications_data";
    public static final String NOTIFICATION_ID = "notifications_id";

    public static final String PARENTS = "parents";
    public static final String PARENT_DATA = "parent_data";
    public static final String SESSION = "session";
    public static final String STAFF = "staff";
    public static final String STAFF_DATA = "staff_data";
    public static final String TIMELINE_ID = "timeline_id";
    public static final String USER_PREFERENCE = "user";

    /**
     * h with aaa gives a 12-hour clock plus marker, while TIMESTAMP_FORMAT below uses HH for a
     * 24-hour clock with seconds, and TIMESTAMP_FORM_SUBMISSION keeps only the date part of that
     * pattern.
     */
    public static final String TIMESTAMP_CHAT_FORMAT = "dd MMM yy h:mm aaa";
    public static final String TIMESTAMP_DASHBOARD_FORMAT = "EEEE, dd MMM yyyy";
    public static final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String TIMESTAMP_FORM_SUBMISSION = "yyyy-MM-dd";
}
