/*
 * Checks the staff notifications tab end to end. One comment on a post and eleven chat messages
 * from the parent become twelve notifications. The tab's badge counts them and clears once the tab
 * opens, and the list fetches its second page once its last row is laid out. A manual refresh adds
 * a newer notification, and tapping a row starts the post or the chat it refers to.
 */
package com.dormetro.notebook.messenger;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.TimelineDetailActivity;
import com.dormetro.notebook.ui.parents.ChatActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;

import org.junit.Test;

/**
 * S13: the staff notifications list, tab 3.
 */
public class NotificationListTest extends MessengerTestCase {

    @Test
    public void staffNotificationsPageRefreshAndOpen() throws Exception {
        // A parent comments on Emma's post and writes eleven messages about Lily.
        storedLogin("parents", PARENT, "parent1234");
        Activity post = open(TimelineDetailActivity.class,
                new Intent(app, TimelineDetailActivity.class).putExtra("timeline_id", "3"));
        RecyclerView comments = post.findViewById(R.id.recyclerview);
        waitFor(() -> texts(comments).contains("Painting rainbows this morning."));
        type(post, R.id.et_comment, "Beautiful rainbows!");
        click(post, R.id.send_comment);
        waitFor(() -> texts(comments).contains("Beautiful rainbows!"));
        Activity chat = open(ChatActivity.class, ChatActivity.getStartIntent(app).putExtra("student_id", "1"));
        for (int i = 1; i <= 11; i++) {
            send(chat, "Message " + i);
        }

        // The badge counts the twelve unread items: one comment plus eleven messages.
        Activity staffHome = open(storedLogin("staff", STAFF, "emma1234"));
        assertEquals("12", badge(staffHome, 3));
        tab(staffHome, 3);
        RecyclerView list = staffHome.findViewById(R.id.rv_list);
        // Ten on the first page, then the rest once the last row shows.
        waitFor(() -> rowsShown(list) == 12);
        assertEquals("", badge(staffHome, 3));

        // The still-open chat sends a thirteenth item while the parent's login is stored, and the
        // staff login is stored again before the list reloads.
        storedLogin("parents", PARENT, "parent1234");
        send(chat, "Message 12");
        storedLogin("staff", STAFF, "emma1234");
        SwipeRefreshLayout swipe = staffHome.findViewById(R.id.swipe_refresh_layout);
        // setRefreshing only shows the spinner and never calls the listener, so the fragment's
        // onRefresh is called directly.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ((StaffHomeActivity) staffHome).getSupportFragmentManager()
                .findFragmentByTag("NotificationFragment")).onRefresh();
        waitFor(() -> rowsShown(list) == 13);

        // clickRow takes the first row whose texts contain this one; every message row reads the
        // same, and all of them are about child 1's chat.
        clickRow(list, "James Taylor commented on your post");
        Intent open = nextStartedActivity();
        assertEquals(TimelineDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("timeline_id"));
        clickRow(list, "New message from James Taylor");
        open = nextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("student_id"));
    }

    /** The rows a list shows when it is tall enough for all of them. */
    private static int rowsShown(RecyclerView list) {
        // At 6000 pixels tall, every row that fits is attached, so the child count is the number
        // of rows the list holds; a shorter layout would count fewer.
        layout(list);
        return list.getChildCount();
    }
}
