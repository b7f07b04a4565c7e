/*
 * Exercises the messenger between a parent and a staff member, switching sides by calling
 * storedLogin for the other role. Each chat is reached by child name through
 * openChatFromMessenger, and messages go out through send. Assertions read rows with helpers such
 * as messageTexts, pictureColors and isReceived. Activities from both sides stay alive together,
 * so the chat's refresh menu item is how a message from the other side appears on an open chat.
 * The tests cover text, picture attachments, paging of older messages, and unread marks with
 * search in the list.
 */
package com.dormetro.notebook.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.parents.ChatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * G11: the messenger list and the chat about a child, between a parent and the staff.
 */
public class MessengerTest extends MessengerTestCase {

    @Test
    public void parentAndStaffChatAboutAChild() throws Exception {
        Activity home = open(storedLogin("parents", PARENT, "parent1234"));
        Activity chat = openChatFromMessenger(home, "Lily Taylor");
        // Sending with an empty input is refused with the empty-message toast.
        click(chat, R.id.iv_send);
        assertEquals(chat.getString(R.string.error_empty_message), ShadowToast.getTextOfLatestToast());
        // Opening the camera and going back attaches nothing, so the text goes as it is.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // The camera and storage permissions are granted before attaching, so no permission
        // request interrupts the attach flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(chat, R.id.iv_attach);
        // Item 0 is the camera choice. The looper is drained so its intent has started before the
        // cancelled result is delivered back.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(chat).receiveResult(nextStartedActivity(), Activity.RESULT_CANCELED, null);
        send(chat, "Lily loved the painting today?");
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("Lily loved the painting today?"), messageTexts(messages));

        // Logging in as staff switches the current user, and the staff side then sees the parent's
        // message as a received row.
        Activity staffHome = open(storedLogin("staff", STAFF, "emma1234"));
        Activity staffChat = openChatFromMessenger(staffHome, "Lily Taylor");
        RecyclerView staffMessages = staffChat.findViewById(R.id.recyclerview);
        // The staff chat loads on its own, so the test waits for the single message before
        // checking which side it sits on.
        waitFor(() -> messageTexts(staffMessages).size() == 1);
        assertTrue(isReceived(row(staffMessages, "Lily loved the painting today?")));
        send(staffChat, "She painted a rainbow & a sun");

        // Back on the parent's phone, the open chat is refreshed from its menu.
        storedLogin("parents", PARENT, "parent1234");
        // storedLogin above switched the session back to the parent, so this refresh fetches as
        // the parent. The staff reply then follows the parent's own message and shows as received.
        shadowOf(chat).clickMenuItem(R.id.refresh);
        waitFor(() -> messageTexts(messages).size() == 2);
        assertEquals(Arrays.asList("Lily loved the painting today?", "She painted a rainbow & a sun"),
                messageTexts(messages));
        assertTrue(isReceived(row(messages, "She painted a rainbow & a sun")));
    }

    @Test
    public void pictureGoesThroughTheS3StandInToTheOtherSide() throws Exception {
        // Writes an 8 by 8 PNG of one solid colour, so the picture can be recognised at each end
        // by its pixel value, 0xFF123456 with full alpha.
        File picture = new File(app.getCacheDir(), "painting.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x12, 0x34, 0x56));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Activity home = open(storedLogin("parents", PARENT, "parent1234"));
        Activity chat = openChatFromMessenger(home, "Noah Taylor");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(chat, R.id.iv_attach);
        // Item 1 starts a picker, and its result hands back the file URI of the PNG written above.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = nextStartedActivity();
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        // A picked image shows the attachment preview before sending.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rl_attach_image).getVisibility());
        click(chat, R.id.iv_send);

        // Once the upload and the message are through, the messenger row shows the message's time.
        RecyclerView conversations = home.findViewById(R.id.rv_list);
        waitFor(() -> ((TextView) row(conversations, "Noah Taylor").findViewById(R.id.tv_date)).length() > 0);
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        // Refreshes and waits for the spinner to stop before checking the picture, which may load
        // after the rows.
        shadowOf(chat).clickMenuItem(R.id.refresh);
        waitFor(() -> !spinning(chat));
        waitFor(() -> pictureColors(messages).equals(Arrays.asList(0xFF123456)));

        Activity staffHome = open(storedLogin("staff", STAFF, "emma1234"));
        Activity staffChat = openChatFromMessenger(staffHome, "Noah Taylor");
        RecyclerView staffMessages = staffChat.findViewById(R.id.recyclerview);
        waitFor(() -> pictureColors(staffMessages).equals(Arrays.asList(0xFF123456)));
        // On the staff side the picture row is marked as received.
        assertTrue(isReceived(staffMessages.getChildAt(0)));

        // Tapped, it opens full screen, from the stand-in too.
        staffMessages.getChildAt(0).findViewById(R.id.img_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The full-screen view is a fragment added under the tag "Sample Fragment". Its preview
        // must show the same colour once loaded.
        View slideshow = ((AppCompatActivity) staffChat).getSupportFragmentManager()
                .findFragmentByTag("Sample Fragment").getView();
        waitFor(() -> color(slideshow.findViewById(R.id.image_preview)) == 0xFF123456);
    }

    @Test
    public void chatPagesOlderMessages() throws Exception {
        Activity staffHome = open(storedLogin("staff", STAFF, "emma1234"));
        Activity staffChat = openChatFromMessenger(staffHome, "Ava Taylor");
        // Twelve notes, Note 1 to Note 12, are more than the ten the chat shows at first.
        for (int i = 1; i <= 12; i++) {
            send(staffChat, "Note " + i);
        }

        storedLogin("parents", PARENT, "parent1234");
        // The parent opens this chat straight from its start intent with student_id "3", not
        // through the messenger list.
        Activity first = open(ChatActivity.class, ChatActivity.getStartIntent(app).putExtra("student_id", "3"));
        // The first page holds ten messages, so with twelve sent it covers Note 3 to Note 12.
        waitFor(() -> messageTexts(first.findViewById(R.id.recyclerview)).size() == 10);
        // After a rotation, a refresh with nothing new keeps the page that is shown.
        Activity chat = recreated(first);
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        shadowOf(chat).clickMenuItem(R.id.refresh);
        waitFor(() -> !spinning(chat));
        assertEquals("Note 3", messageTexts(messages).get(0));
        assertEquals("Note 12", messageTexts(messages).get(9));
        // Lays the list out so the row at position 0 can be read.
        layout(messages);
        // While older messages remain, the first row is the load-earlier header, and clicking it
        // loads the two missing notes.
        assertEquals(Arrays.asList("Load earlier messages"), texts(messages.getChildAt(0)));
        messages.getChildAt(0).performClick();
        waitFor(() -> messageTexts(messages).size() == 12);
        assertEquals("Note 1", messageTexts(messages).get(0));
        assertEquals("Note 12", messageTexts(messages).get(11));
        layout(messages);
        // With all twelve loaded the header is gone, so the first row has no tv_load_comments
        // view.
        assertNull(messages.getChildAt(0).findViewById(R.id.tv_load_comments));
    }

    @Test
    public void unreadConversationsAreMarkedAndSearchable() throws Exception {
        Activity home = open(storedLogin("parents", PARENT, "parent1234"));
        // The parent writes about Noah first and Ava second, before the staff side looks.
        send(openChatFromMessenger(home, "Noah Taylor"), "Noah has a cough");
        send(openChatFromMessenger(home, "Ava Taylor"), "Ava is picked up by her gran");

        // The two messages reach the staff member by push while on the home screen.
        Activity staffHome = open(storedLogin("staff", STAFF, "emma1234"));
        push(pushData("4", "2", "", "Noah Taylor", "New message from James Taylor"));
        push(pushData("4", "3", "", "Ava Taylor", "New message from James Taylor"));
        // Two pushes, one per child, raise the messenger tab's badge to "2".
        assertEquals("2", badge(staffHome, 2));

        tab(staffHome, 2);
        RecyclerView list = staffHome.findViewById(R.id.rv_list);
        // Waits for the last child in the list, so the whole list has loaded before its order is
        // checked.
        waitFor(() -> texts(list).contains("Leo Patel"));
        // Conversations with new messages lead, the latest one first, and only those two carry
        // unread marks.
        assertEquals(Arrays.asList("Ava Taylor", "Noah Taylor", "Lily Taylor", "Arjun Patel", "Maya Patel",
                "Leo Patel"), names(list));
        assertEquals(Arrays.asList(true, true, false, false, false, false), unreadMarks(list));
        // Opening the messenger tab empties the badge text.
        assertEquals("", badge(staffHome, 2));

        // Opening Noah's conversation passes student_id "2" and clears only that row's unread
        // mark.
        clickRow(list, "Noah Taylor");
        assertEquals("2", nextStartedActivity().getStringExtra("student_id"));
        assertEquals(Arrays.asList(true, false, false, false, false, false), unreadMarks(list));

        SearchView search = (SearchView) ((Toolbar) staffHome.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.search).getActionView();
        // The query matches regardless of case: "pat" finds the three Patel children in their list
        // order.
        search.setQuery("pat", false);
        waitFor(() -> names(list).size() == 3);
        assertEquals(Arrays.asList("Arjun Patel", "Maya Patel", "Leo Patel"), names(list));
        clickRow(list, "Maya Patel");
        assertEquals("5", nextStartedActivity().getStringExtra("student_id"));
        // Clearing the query restores all six rows.
        search.setQuery("", false);
        waitFor(() -> names(list).size() == 6);
    }
}
