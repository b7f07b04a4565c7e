package com.dormetro.notebook.messenger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.AppTestCase;
import com.dormetro.notebook.R;
import com.dormetro.notebook.fcm.MyFirebaseMessagingService;
import com.dormetro.notebook.ui.parents.ChatActivity;
import com.talsavel.bottomnavygation.BadgeIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Helpers for the messenger, notification and push tests: the seed logins, the home screen's tabs
 * and badges, lists' rows and texts, chats, and push messages handed to the app as Firebase does.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class MessengerTestCase extends AppTestCase {

    static final String PARENT = "james.taylor@example.com";
    static final String STAFF = "emma.clarke@littleacorns.example";

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens the activity as AppTestCase does, and keeps it to close at the end. */
    @Override
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /**
     * Closes the screens the test opened, so that none stays subscribed to the app-wide EventBus
     * into later tests.
     */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
    }

    /** Hands a push message to the app's messaging service, as the Firebase host delivers one. */
    void push(Map<String, String> data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A push's data as the backend sends it, shown under the title "Notebook". */
    static Map<String, String> pushData(String actionFor, String actionId, String id, String childName, String message) {
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        data.put("action_for", actionFor);
        data.put("action_id", actionId);
        data.put("student_name", childName);
        data.put("title", "Notebook");
        data.put("message", message);
        return data;
    }

    /** Opens messenger tab 2 of a home screen, taps the child's row and opens the chat it starts. */
    Activity openChatFromMessenger(Activity home, String child) throws Exception {
        tab(home, 2);
        RecyclerView list = home.findViewById(R.id.rv_list);
        waitFor(() -> texts(list).contains(child));
        clickRow(list, child);
        Intent intent = nextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        Activity chat = open(intent);
        waitFor(() -> !spinning(chat));
        return chat;
    }

    /** Whether the screen shows its loading spinner. */
    static boolean spinning(Activity activity) {
        return spinning(activity.getWindow().getDecorView());
    }

    private static boolean spinning(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof ProgressBar) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (spinning(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types and sends a text message, then waits for the send to finish. */
    void send(Activity chat, String text) {
        type(chat, R.id.et_message, text);
        click(chat, R.id.iv_send);
        waitFor(() -> chat.findViewById(R.id.rl_bottom_loading).getVisibility() == View.GONE);
    }

    /** Taps a tab of the home screen's bottom navigation. */
    static void tab(Activity home, int position) {
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The count a tab's badge shows, "" when it is hidden. */
    static String badge(Activity home, int position) {
        ViewGroup item = (ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(position);
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof BadgeIndicator) {
                BadgeIndicator badge = (BadgeIndicator) item.getChildAt(i);
                return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
            }
        }
        throw new AssertionError("tab " + position + " has no badge");
    }

    /** Taps the row of a list that shows the text. */
    static void clickRow(RecyclerView list, String text) {
        row(list, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** Lays the view out on a screen tall enough for every row of a list. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** The texts of the visible TextViews under the view, laid out first if it is a list. */
    protected static List<String> texts(View view) {
        if (view instanceof RecyclerView) {
            layout(view);
        }
        return AppTestCase.texts(view);
    }

    /** The messages a chat shows as text, top to bottom. */
    static List<String> messageTexts(RecyclerView messages) {
        layout(messages);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < messages.getChildCount(); i++) {
            TextView message = messages.getChildAt(i).findViewById(R.id.tv_message);
            if (message != null && shownIn(message, messages.getChildAt(i))) {
                texts.add(message.getText().toString());
            }
        }
        return texts;
    }

    /** The centre colours of the pictures a chat shows, top to bottom. */
    static List<Integer> pictureColors(RecyclerView messages) {
        layout(messages);
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < messages.getChildCount(); i++) {
            ImageView image = messages.getChildAt(i).findViewById(R.id.img_image);
            if (image != null && shownIn(image, messages.getChildAt(i))) {
                colors.add(color(image));
            }
        }
        return colors;
    }

    /** The centre colour of the bitmap an ImageView shows, 0 if it shows none. */
    static int color(ImageView image) {
        Bitmap shown = image.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
        return shown == null ? 0 : shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** A received message's row shows the sender's photo. */
    static boolean isReceived(View row) {
        View sender = row.findViewById(R.id.img_sender);
        return sender != null && shownIn(sender, row);
    }

    /** Whether the view and its parents up to the row are visible. */
    static boolean shownIn(View view, View row) {
        for (View v = view; v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return row.getVisibility() == View.VISIBLE;
    }

    /** The children's names a messenger or notification list shows, top to bottom. */
    static List<String> names(RecyclerView list) {
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_kids_name)).getText().toString());
        }
        return names;
    }

    /** Which rows of the messenger list show the unread mark, top to bottom. */
    static List<Boolean> unreadMarks(RecyclerView list) {
        layout(list);
        List<Boolean> marks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            marks.add(list.getChildAt(i).findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE);
        }
        return marks;
    }
}
