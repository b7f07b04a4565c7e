/*
 * Handles Firebase callbacks for token changes and incoming pushes. A new token is saved in
 * preferences and, when a user is logged in, sent to the backend by an asynchronous Retrofit call
 * whose result is only logged. A push to a logged-in user becomes a NotificationModel, raises one
 * counter in PreferenceData, posts an EventModel on the default EventBus and is shown as a
 * notification whose tap opens the home activity for AppState's user type. badgeCount and
 * setupBadger read those same counters, so the notification number and the clearing of
 * notifications follow whatever the counters hold.
 */
package com.dormetro.notebook.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.model.EventModel;
import com.dormetro.notebook.model.NotificationModel;
import com.dormetro.notebook.preferences.PreferenceData;
import com.dormetro.notebook.ui.admin.AdminHomeActivity;
import com.dormetro.notebook.ui.parents.ParentsHomeActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.SaveParentsTokenRequest;
import com.dormetro.notebook.web.request.SaveTokenRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Push messages: keeps the FCM token registered with the backend, counts unread items per kind
 * (action_for: "4" message, "5" report, "6" admin, else timeline notification), tells the home
 * screens through EventBus and shows a notification that opens the user's home screen with the
 * payload in "notifications_data".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The same id must be used in createNotificationChannel and in the builder; from Android O on,
     * a notification posted to a channel that does not exist is not shown.
     */
    private static final String CHANNEL_ID = "notebook";

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // Saved before the login check in sendRegistrationToServer, so the token is kept even when
        // nothing is sent now.
        NotebookApp.getInstance().preferenceData.setmFCMToken(token);
        sendRegistrationToServer(token);
    }

    /**
     * Only a logged-in user has an id to register the token under.
     */
    private void sendRegistrationToServer(String token) {
        AppState state = AppState.getInstance();
        if (!state.ismLoggedInStatus() || state.getmUserType() == null)
            return;
        Call<JsonObject> call;
        if (state.getmUserType().equals("parents")) {
            if (state.getmParentData() == null)
                return;
            // Example: login_type "F" or "f" gives "2"; any other value, null included, gives "3",
            // because equalsIgnoreCase returns false for a null argument.
            String userType = "F".equalsIgnoreCase(state.getmParentData().getLogin_type()) ? "2" : "3";
            call = new WebServiceManager().saveParentsDeviceToken(
                    new SaveParentsTokenRequest(state.getmUserId(), token, "android", userType));
        } else {
            // Every user type other than "parents", such as "admin", goes to saveDeviceToken,
            // which takes no user type.
            call = new WebServiceManager().saveDeviceToken(new SaveTokenRequest(state.getmUserId(), token, "android"));
        }
        if (call == null)
            return;
        // The call runs asynchronously and its outcome is only logged, so a failed upload is not
        // retried here.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                AppLog.showErrorLog("device_register: " + response.code());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppLog.showErrorLog(t.toString());
            }
        });
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        AppState state = AppState.getInstance();
        // A push that arrives while logged out is dropped entirely: no counter changes, no event
        // and no notification.
        if (!state.ismLoggedInStatus() || state.getmUserType() == null)
            return;

        Map<String, String> data = remoteMessage.getData();
        Gson gson = new Gson();
        // The data map is turned into JSON and parsed back so that Gson fills NotificationModel by
        // field name; keys the model lacks are dropped, and every value arrives as a string.
        NotificationModel model = gson.fromJson(gson.toJson(data), NotificationModel.class);

        PreferenceData pref = NotebookApp.getInstance().preferenceData;
        // A missing action_for becomes "" so the switch reaches the default branch instead of
        // throwing on a null switch value.
        String actionFor = model.getAction_for() == null ? "" : model.getAction_for();
        switch (actionFor) {
            case "4":
                pref.setmMessagesCount(pref.getmMessagesCount() + 1);
                EventBus.getDefault().post(new EventModel("message_received"));
                break;
            case "5":
                pref.setmViewReportCount(pref.getmViewReportCount() + 1);
                EventBus.getDefault().post(new EventModel("report_received"));
                break;
            // "6" raises the admin count but posts the same "notification_received" event as the
            // default branch, so subscribers cannot tell the two apart by event name.
            case "6":
                pref.setmAdminCount(pref.getmAdminCount() + 1);
                EventBus.getDefault().post(new EventModel("notification_received"));
                break;
            default:
                pref.setmNotificationsCount(pref.getmNotificationsCount() + 1);
                EventBus.getDefault().post(new EventModel("notification_received"));
                break;
        }

        String title = data.get("title");
        // "message" takes precedence over "body"; when both are absent the text stays null until
        // the notification block is checked.
        String message = data.get("message") != null ? data.get("message") : data.get("body");
        // Values from the notification block fill in only what the data map left null, so data
        // keys take priority.
        if (remoteMessage.getNotification() != null) {
            if (title == null)
                title = remoteMessage.getNotification().getTitle();
            if (message == null)
                message = remoteMessage.getNotification().getBody();
        }
        // The title falls back to the app name; the text may remain null.
        showNotification(title != null ? title : getString(R.string.app_name), message, model);
        // Runs after the counter update and the notify call, so badgeCount already includes this
        // push whenever its kind counts for the current user type.
        setupBadger(this);
    }

    private Intent homeIntent(String userType) {
        // userType cannot be null here, because onMessageReceived returns early when it is; any
        // value other than "parents" or "admin" opens the staff home.
        if (userType.equals("parents"))
            return ParentsHomeActivity.getStartIntent(this);
        if (userType.equals("admin"))
            return AdminHomeActivity.getStartIntent(this);
        return StaffHomeActivity.getStartIntent(this);
    }

    private void showNotification(String title, String message, NotificationModel model) {
        Intent intent = homeIntent(AppState.getInstance().getmUserType());
        intent.putExtra("notifications_data", model);
        // FLAG_UPDATE_CURRENT lets a matching PendingIntent take this intent's extras;
        // FLAG_IMMUTABLE exists only from API 23, hence the version check.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        // The millisecond clock cut to an int serves as both request code and notification id, so
        // pushes a millisecond or more apart get separate notifications and separate
        // PendingIntents rather than replacing each other.
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, flags);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values has no effect, so this
            // runs on every push.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // setAutoCancel removes the notification when it is tapped, and setNumber shows the
        // badgeCount total for the current user type.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setNumber(badgeCount(this))
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }

    /**
     * Unread items of every kind the current user sees.
     */
    private static int badgeCount(Context context) {
        PreferenceData pref = NotebookApp.getInstance().preferenceData;
        String userType = AppState.getInstance().getmUserType();
        // Admins see only the admin count, so a push with action_for other than "6" does not
        // change their badge.
        if ("admin".equals(userType))
            return pref.getmAdminCount();
        if ("parents".equals(userType))
            return pref.getmMessagesCount() + pref.getmViewReportCount() + pref.getmNotificationsCount();
        // Any other type, staff included, counts messages and notifications only. Example: with 2
        // messages, 3 reports and 1 notification this gives 3, while parents get 6.
        return pref.getmMessagesCount() + pref.getmNotificationsCount();
    }

    /**
     * Brings the launcher badge in line with the unread counts. Launchers badge the app from its
     * shown notifications, so once nothing is unread they are cleared.
     */
    public static void setupBadger(Context context) {
        // A positive count leaves shown notifications in place.
        if (badgeCount(context) == 0) {
            NotebookApp.getInstance().preferenceData.clearNotifications(context);
        }
    }
}
