/*
 * Checks push handling for the parent, staff and admin roles. A push handed to the messaging
 * service raises one notification with the push's title and message, and it bumps the matching
 * home tab's badge. Tapping the notification starts a home screen, which in turn starts the screen
 * the push points to. The action_for value picks that screen, action_id becomes the child or post
 * id it opens, and id becomes the notification id passed along. Badges are checked to clear once
 * the target is opened.
 */
package com.dormetro.notebook.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.TimelineDetailActivity;
import com.dormetro.notebook.ui.admin.AdminHomeActivity;
import com.dormetro.notebook.ui.parents.ChatActivity;
import com.dormetro.notebook.ui.parents.ParentsHomeActivity;
import com.dormetro.notebook.ui.parents.ReportActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * G8: a push message raises a notification; its tap opens the home screen, which opens what the
 * push is about; the badges follow the unread counts.
 */
public class PushNotificationTest extends MessengerTestCase {

    @Test
    public void messagePushOpensTheChatThroughTheHomeScreen() throws Exception {
        // The parent writes first, so the staff chat opened later has this message to show.
        Activity home = open(storedLogin("parents", PARENT, "parent1234"));
        send(openChatFromMessenger(home, "Lily Taylor"), "Is Lily's water bottle there?");

        Activity staffHome = open(storedLogin("staff", STAFF, "emma1234"));
        // Here action_for "4" marks a chat message and action_id "1" is the child's id.
        push(pushData("4", "1", "", "Lily Taylor", "New message from James Taylor"));
        assertEquals("1", badge(staffHome, 2));
        assertEquals(1, notifications().size());
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("Notebook", shadowOf(notification).getContentTitle());
        assertEquals("New message from James Taylor", shadowOf(notification).getContentText());

        // The tap goes through the staff home screen, which starts the chat for the child named in
        // action_id.
        Intent chatIntent = tapNotification();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        assertEquals("1", chatIntent.getStringExtra("student_id"));
        Activity chat = open(chatIntent);
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        waitFor(() -> texts(messages).contains("Is Lily's water bottle there?"));
        // Opening the chat clears the messenger tab's unread count.
        assertEquals("", badge(staffHome, 2));
    }

    @Test
    public void homeScreensRouteByActionFor() throws Exception {
        Activity parentHome = open(storedLogin("parents", PARENT, "parent1234"));
        // With the parent's login stored, "4" opens the chat for child 2 and sets
        // is_from_notifications.
        Intent chat = route(pushData("4", "2", "", "Noah Taylor", "New message from Emma Clarke"));
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("student_id"));
        assertTrue(chat.getBooleanExtra("is_from_notifications", false));
        // "1" opens a post: action_id becomes timeline_id and id becomes notifications_id, which
        // are "3" and "21" here.
        Intent post = route(pushData("1", "3", "21", "Ava Taylor", "Emma Clarke added a new post"));
        assertEquals(TimelineDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("3", post.getStringExtra("timeline_id"));
        assertEquals("21", post.getStringExtra("notifications_id"));
        // This push is handed over without route, so the parent's badge can be read before the
        // tap.
        push(pushData("5", "1", "22", "Lily Taylor", "Lily's daily report is ready"));
        assertEquals("1", badge(parentHome, 1));
        Intent report = tapNotification();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1", report.getStringExtra("flag"));
        // The report opens with the child's id from action_id as flag, type 1, and the push's
        // child name as title.
        assertEquals(1, report.getIntExtra("type", 0));
        assertEquals("Lily Taylor", report.getStringExtra("title"));
        assertEquals("", badge(parentHome, 1));

        // With the staff login stored, a "3" comment push opens the post named by action_id, with
        // the push's id passed along.
        storedLogin("staff", STAFF, "emma1234");
        Intent comment = route(pushData("3", "1", "23", "Lily Taylor", "James Taylor commented on your post"));
        assertEquals(TimelineDetailActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("1", comment.getStringExtra("timeline_id"));
        assertEquals("23", comment.getStringExtra("notifications_id"));

        // For the admin login, "6" also opens the post named by action_id.
        storedLogin("admin", "littleacorns", "centre1234");
        Intent adminPost = route(pushData("6", "2", "24", "Noah Taylor", "Oliver Hughes added a new post"));
        assertEquals(TimelineDetailActivity.class.getName(), adminPost.getComponent().getClassName());
        assertEquals("2", adminPost.getStringExtra("timeline_id"));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Hands the push over, then taps its notification. */
    private Intent route(Map<String, String> data) throws Exception {
        push(data);
        return tapNotification();
    }

    /**
     * Taps the one notification shown (which then goes, as autoCancel has it), opens the home
     * screen that starts and returns what that starts in turn.
     */
    private Intent tapNotification() throws Exception {
        // Exactly one notification must be showing, so every push a test makes is tapped before
        // the next one is made.
        assertEquals(1, notifications().size());
        notifications().getAllNotifications().get(0).contentIntent.send();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        Intent home = nextStartedActivity();
        // The class name is the failure message, so a wrong target reports what was started
        // instead.
        assertTrue(home.getComponent().getClassName(), Arrays.asList(ParentsHomeActivity.class.getName(),
                StaffHomeActivity.class.getName(), AdminHomeActivity.class.getName())
                .contains(home.getComponent().getClassName()));
        // The home screen acts on the notification's extras when it starts and starts the target,
        // which is the next started activity returned.
        open(home);
        return nextStartedActivity();
    }
}
