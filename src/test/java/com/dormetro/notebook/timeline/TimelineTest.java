/*
 * Exercises the timeline end to end against the test server. Posts, likes and comments are seeded
 * through its REST API. Parents see the list as their home's first screen, while staff and the
 * admin reach it from the dashboard tile, and rows open TimelineDetailActivity. The Gallery
 * provider and the input streams registered on the content resolver act as the phone's gallery
 * when media is picked. The helpers force a large RecyclerView layout so rows exist, drive
 * reaction popups and delete menus, and capture the next toast. Many checks reopen a screen, so a
 * passing value proves the server kept the change.
 */
package com.dormetro.notebook.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dormetro.notebook.AppTestCase;
import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.parents.TimelineAdapter;
import com.dormetro.notebook.app.NotebookApp;
import com.dormetro.notebook.ui.AddTimelineFullViewActivity;
import com.dormetro.notebook.ui.CommentDialogFragment;
import com.dormetro.notebook.ui.TagKidListActivity;
import com.dormetro.notebook.ui.TimelineDetailActivity;
import com.dormetro.notebook.ui.parents.TimelineActivity;
import com.dormetro.notebook.ui.staff.ChildrenDialogFragment;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The timeline (G10, P1, S15, A3): the list, reactions, comments, deletes, posting and the media
 * viewer, from the screens a parent, a staff member and the admin reach.
 */
public class TimelineTest extends AppTestCase {

    /**
     * Login e-mails given to storedLogin. Each call passes the matching password next to them.
     */
    private static final String JAMES = "james.taylor@example.com";
    private static final String EMMA = "emma.clarke@littleacorns.example";

    /** The phone's gallery: content://gallery/NAME, an image unless NAME ends in .mp4. */
    public static class Gallery extends ContentProvider {
        /**
         * Returning true lets Robolectric finish setting up the provider under the "gallery"
         * authority.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return uri.getPath().endsWith(".mp4") ? "video/mp4" : "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No rows are served. File contents come from the input-stream suppliers registered on
            // the content resolver's shadow.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ------------------------------------------------------------------------------- helpers

    /** The view of the list's row at position, once the list has laid it out. */
    private View row(RecyclerView list, int position) {
        // Pending main-thread work runs first, so a recent adapter change is part of the layout
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080×20000 measure and layout makes the RecyclerView bind every row that fits
        // in that height, so rows deep in the list get a view holder without any scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A missing holder fails here with the row's position in the message, instead of as a
        // NullPointerException later.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out again on every call, so each read sees the adapter's current contents.
     */
    private String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** The activity's list, once it shows something. */
    private RecyclerView list(Activity activity) {
        // The list is returned only once it has an adapter with at least one item. Callers then
        // assert exact counts against it.
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Staff or admin: the dashboard's timeline tile opens TimelineActivity. */
    private Activity timelineFromDashboard(String flag, String login, String password) throws Exception {
        // The tile is clicked only once it both exists and is shown. The started intent must name
        // TimelineActivity before it is opened.
        Activity home = open(storedLogin(flag, login, password));
        waitFor(() -> home.findViewById(R.id.ll_update_timeline) != null && home.findViewById(R.id.ll_update_timeline).isShown());
        click(home, R.id.ll_update_timeline);
        Intent intent = nextStartedActivity();
        assertEquals(TimelineActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** Taps the row and opens the post's detail screen that it starts. */
    private Activity openDetail(RecyclerView list, int position) throws Exception {
        // A row click must start TimelineDetailActivity, which is then opened and returned to the
        // caller.
        row(list, position).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(TimelineDetailActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private void pressReaction(View likeLabel, int reactionId) {
        // A long click opens the reaction picker as a popup window. The reaction is tapped inside
        // that popup's content by id, and the looper is idled so the change is applied.
        likeLabel.performLongClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(reactionId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void deleteFromMenu(View row) {
        // The overflow icon builds a PopupMenu. Its click listener is called directly with the
        // delete item, because no menu is drawn to tap.
        row.findViewById(R.id.img_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_delete));
        // The confirmation must show delete_timeline_message before its positive button is
        // pressed. Waiting for the delete's result is left to the caller.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.delete_timeline_message), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private String nextToast(Runnable action) {
        // Counting toasts before the action means a repeat of the same text still counts as new.
        // The latest text is returned only after the count has risen.
        int before = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    private static int iconOf(TextView label) {
        // The resource id the left compound drawable was made from tells which reaction icon is
        // shown, such as R.drawable.liked or R.drawable.wow.
        return shadowOf(label.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** Staff member 2 (Oliver) posts text tagging child 1 (Lily Taylor). */
    private void oliverPosts(String text) throws IOException {
        // The text is placed between JSON quotes as it is, so it must not contain a quote or a
        // backslash.
        post("teachers_service/add_timeline", "{\"teacher_id\":\"2\",\"comment\":\"" + text + "\",\"student_id\":\"1\"}");
    }

    // ------------------------------------------------------------------------------- jobs

    /** P1: the parent's first tab: posts about their children, a like, the tagged children, comments. */
    @Test
    public void parentReadsLikesAndCommentsOnTheTimeline() throws Exception {
        // For a parent the timeline is the home's first screen, so no tile is clicked. James sees
        // three posts.
        Activity home = open(storedLogin("parents", JAMES, "parent1234"));
        RecyclerView list = list(home);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Painting rainbows this morning.", rowText(list, 0, R.id.tv_message));
        assertEquals("Ava Taylor", rowText(list, 0, R.id.tv_kids_name));
        assertEquals("Little Acorns Nursery", rowText(list, 0, R.id.tv_kids_room));

        // A plain click on tv_like, unlike the long click used for reactions, likes the post and
        // shows "1 Likes," on the row straight away.
        row(list, 0).findViewById(R.id.tv_like).performClick();
        assertEquals("1 Likes,", rowText(list, 0, R.id.tv_like_count));

        row(list, 0).findViewById(R.id.tv_kids_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tagged-children list and the comment box are both framework DialogFragments with the
        // tag "Dialog Fragment". The first is therefore dismissed, and the looper idled, before
        // the second is looked up by the same tag.
        DialogFragment children = (DialogFragment) home.getFragmentManager().findFragmentByTag("Dialog Fragment");
        assertTrue(children instanceof ChildrenDialogFragment);
        assertEquals("Ava Taylor", text(children.getView(), R.id.tv_kids_name));
        children.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        row(list, 0).findViewById(R.id.tv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment comments = (DialogFragment) home.getFragmentManager().findFragmentByTag("Dialog Fragment");
        assertTrue(comments instanceof CommentDialogFragment);
        ((TextView) comments.getView().findViewById(R.id.et_comment)).setText("Lovely colours!");
        comments.getView().findViewById(R.id.send_comment).performClick();
        // The row's count only changes after the comment is sent, and the dialog's own list then
        // holds the new text as its first comment.
        waitFor(() -> rowText(list, 0, R.id.tv_comments_count).equals("1 Comments"));
        assertEquals("Lovely colours!", text(row(comments.getView().findViewById(R.id.recyclerview), 0), R.id.tv_comment_text));

        // What the parent did is kept: the timeline opened again shows it.
        RecyclerView again = list(open(storedLogin("parents", JAMES, "parent1234")));
        // A new home from the same stored login loads the timeline again, so the like count, the
        // comment count and the liked icon prove the server kept them.
        assertEquals("1 Likes,", rowText(again, 0, R.id.tv_like_count));
        assertEquals("1 Comments", rowText(again, 0, R.id.tv_comments_count));
        assertEquals(R.drawable.liked, iconOf(row(again, 0).findViewById(R.id.tv_like)));
    }

    /**
     * G10: staff open a post from the timeline and comment on it; a post tagging several children
     * asks which ones the comment is about. An empty comment sends nothing, and no child picked
     * shows error_select_kids.
     */
    @Test
    public void staffCommentOnAPostTaggingSeveralChildren() throws Exception {
        Activity timeline = timelineFromDashboard("staff", EMMA, "emma1234");
        RecyclerView list = list(timeline);
        // Post 1 tags more than two children, so two names are shown and the rest are folded into
        // "& Others".
        assertEquals("Noah Taylor, Arjun Patel & Others", rowText(list, 1, R.id.tv_kids_name));
        Activity detail = openDetail(list, 1);
        RecyclerView comments = list(detail);
        // Staff get the comment bar, while the admin's detail screen hides it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_layout).getVisibility());

        // An empty comment starts nothing, not even the child picker.
        click(detail, R.id.send_comment);
        assertNull(shadowOf(app).getNextStartedActivity());

        type(detail, R.id.et_comment, "Great listening today");
        click(detail, R.id.send_comment);
        // The post tags several children, so sending opens TagKidListActivity to choose which ones
        // the comment is about.
        Intent pick = nextStartedActivity();
        assertEquals(TagKidListActivity.class.getName(), pick.getComponent().getClassName());
        Activity kids = open(pick);
        // Applying with no child selected gives a result that makes the detail screen toast
        // error_select_kids. The list still holds only the post's own row.
        shadowOf(kids).clickMenuItem(R.id.apply);
        // The picker was opened by hand, so its result is delivered to the detail screen through
        // receiveResult with the original picker intent.
        String error = nextToast(() -> shadowOf(detail).receiveResult(pick, shadowOf(kids).getResultCode(), shadowOf(kids).getResultIntent()));
        assertEquals(app.getString(R.string.error_select_kids), error);
        assertEquals(1, comments.getAdapter().getItemCount());

        click(detail, R.id.send_comment);
        Intent pickAgain = nextStartedActivity();
        Activity kidsAgain = open(pickAgain);
        RecyclerView names = kidsAgain.findViewById(R.id.recyclerview);
        assertEquals("Noah Taylor", rowText(names, 0, R.id.tv_kids_name));
        // Tapping the first name selects Noah before the picker is applied.
        row(names, 0).performClick();
        shadowOf(kidsAgain).clickMenuItem(R.id.apply);
        shadowOf(detail).receiveResult(pickAgain, shadowOf(kidsAgain).getResultCode(), shadowOf(kidsAgain).getResultIntent());
        // The comment appears at position 1 with Noah as its tag, and the text box is emptied.
        assertEquals("Great listening today", rowText(comments, 1, R.id.tv_comment_text));
        assertEquals("Noah Taylor", rowText(comments, 1, R.id.tv_tagged));
        assertEquals("", ((TextView) detail.findViewById(R.id.et_comment)).getText().toString());

        // The list counts the comment once the server has it, and the post opened again shows it.
        waitFor(() -> rowText(list, 1, R.id.tv_comments_count).equals("1 Comments"));
        // Reopening from the list loads the post again, with two items: the post and the new
        // comment, now shown with Emma's name.
        RecyclerView reopened = list(openDetail(list, 1));
        waitFor(() -> reopened.getAdapter().getItemCount() == 2);
        assertEquals("Great listening today", rowText(reopened, 1, R.id.tv_comment_text));
        assertEquals("Emma Clarke", rowText(reopened, 1, R.id.tv_name));
        assertEquals("Noah Taylor", rowText(reopened, 1, R.id.tv_tagged));
    }

    /**
     * S15: staff post a photo and a video from the gallery, look at them full screen, and post;
     * the files are compressed, uploaded to the S3 stand-in and the new post heads the list.
     */
    @Test
    public void staffPostPhotoAndVideo() throws Exception {
        Activity timeline = timelineFromDashboard("staff", EMMA, "emma1234");
        RecyclerView list = list(timeline);

        // Every child is tagged first. Select-all is pressed only after more than two names are
        // listed, and the result turns the label to "All".
        click(timeline, R.id.tv_applied_text);
        Intent pick = nextStartedActivity();
        Activity kids = open(pick);
        waitFor(() -> ((RecyclerView) kids.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 2);
        click(kids, R.id.check_select_all);
        click(kids, R.id.floating_action_button);
        shadowOf(timeline).receiveResult(pick, shadowOf(kids).getResultCode(), shadowOf(kids).getResultIntent());
        assertEquals("All", ((TextView) timeline.findViewById(R.id.tv_applied_text)).getText().toString());

        // The gallery hands back a photo and a video.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // A 64×48 PNG in one colour is the picked photo. Its 64-pixel width is used later to
        // recognise the upload.
        bitmap.eraseColor(0xff3366cc);
        File photo = new File(app.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File clip = new File(app.getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // Registers Gallery under the "gallery" authority so getType resolves the picked URIs.
        // Reading them goes through the suppliers registered next.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        for (File file : new File[]{photo, clip}) {
            // Each supplier opens a new stream on every call, so a file can be read more than
            // once. An IOException is wrapped in an AssertionError because the supplier lambda
            // cannot throw checked exceptions.
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://gallery/" + file.getName()), () -> {
                try {
                    return new FileInputStream(file);
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            });
        }
        // Camera and storage permissions are granted up front, so choosing a media source raises
        // no permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(timeline, R.id.tv_add_media);
        // Item 2 of the source dialog is the gallery choice, and it must start a chooser intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent gallery = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        // The result carries two items in its ClipData, as a multiple selection does. It is
        // delivered with RESULT_OK against the chooser intent.
        ClipData picked = ClipData.newRawUri("media", Uri.parse("content://gallery/photo.png"));
        picked.addItem(new ClipData.Item(Uri.parse("content://gallery/clip.mp4")));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(timeline).receiveResult(gallery, Activity.RESULT_OK, result);

        ViewPager pager = timeline.findViewById(R.id.vp_media);
        // Both picked items become pages of the preview pager, and tapping the first page opens
        // the full view.
        assertEquals(2, pager.getAdapter().getCount());
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent fullIntent = nextStartedActivity();
        assertEquals(AddTimelineFullViewActivity.class.getName(), fullIntent.getComponent().getClassName());
        FragmentActivity full = (FragmentActivity) open(fullIntent);
        RecyclerView fullList = full.findViewById(R.id.recyclerview);
        assertEquals(2, fullList.getAdapter().getItemCount());
        // The second row is the video and shows a play overlay.
        assertEquals(View.VISIBLE, row(fullList, 1).findViewById(R.id.img_play).getVisibility());
        row(fullList, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row opens the slideshow fragment tagged "Sample Fragment". The page tagged
        // view0 must hold the player for clip.mp4.
        View slide = full.getSupportFragmentManager().findFragmentByTag("Sample Fragment").getView();
        SimpleExoPlayerView video = slide.findViewWithTag("view0").findViewById(R.id.video_view);
        assertEquals("content://gallery/clip.mp4", video.getPlayer().getMediaSource().getUri().toString());
        slide.findViewById(R.id.lbl_close).performClick();
        // The slideshow is closed and the full view left, so the posting screen is in front again.
        full.onBackPressed();

        type(timeline, R.id.et_comment, "Sports day practice");
        // Posting uploads both files. The new post must then head the list, raising the count to
        // 4: the three seeded posts plus this one.
        click(timeline, R.id.tv_post);
        waitFor(() -> rowText(list, 0, R.id.tv_message).equals("Sports day practice"));
        assertEquals(4, list.getAdapter().getItemCount());
        // Select-all tagged every child, shown as two names and "& Others".
        assertEquals("Lily Taylor, Ava Taylor & Others", rowText(list, 0, R.id.tv_kids_name));
        // After posting, the text box is emptied and the media pager hidden, ready for the next
        // post.
        assertEquals("", ((TextView) timeline.findViewById(R.id.et_comment)).getText().toString());
        assertEquals(View.GONE, pager.getVisibility());

        // The post's photo comes back from the S3 stand-in as the compressed upload.
        ImageView first = row(list, 0).findViewById(R.id.img_one);
        // Only a bitmap 64 pixels wide passes, so the row must show the uploaded photo as fetched
        // back from the server, and the second media slot shows a play mark for the video.
        waitFor(() -> first.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 64);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.frame_two_play).getVisibility());
    }

    /** A3: the admin reads the staff's posts and deletes them, from the list and from a post; no comment bar. */
    @Test
    public void adminDeletesPostsButCannotComment() throws Exception {
        // The admin logs in with the centre's username, not an e-mail.
        Activity timeline = timelineFromDashboard("admin", "littleacorns", "centre1234");
        RecyclerView list = list(timeline);
        assertEquals(3, list.getAdapter().getItemCount());
        // For the admin, tv_kids_room holds the poster's name instead of the nursery name.
        assertEquals("Emma Clarke", rowText(list, 0, R.id.tv_kids_room));
        shadowOf(timeline).clickMenuItem(R.id.action_info);
        // The info menu item shows admin_timeline_info in a dialog, which is closed before
        // deleting.
        assertEquals(app.getString(R.string.admin_timeline_info), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Deleting from the list must drop the row (3 → 2), toast "Post deleted", and move the
        // next post to the top.
        deleteFromMenu(row(list, 0));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Post deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("Story time with the Butterflies: The Very Hungry Caterpillar.", rowText(list, 0, R.id.tv_message));

        Activity detail = openDetail(list, 0);
        // The admin gets no comment bar on the detail screen.
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_layout).getVisibility());
        RecyclerView post = list(detail);
        row(post, 0).findViewById(R.id.tv_like).performClick();
        // The admin's like click leaves the count at "0 Likes,".
        assertEquals("0 Likes,", rowText(post, 0, R.id.tv_like_count));
        // Deleting on the detail screen shows a second dialog instead of a toast. It is found as
        // the latest dialog once that differs from the confirmation, and its OK finishes the
        // detail screen.
        deleteFromMenu(row(post, 0));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Post deleted", shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        // The list behind the finished detail screen has already dropped that post, so the
        // remaining one is at row 0.
        assertEquals("Lots of fun in the garden today planting sunflowers!", rowText(list, 0, R.id.tv_message));

        // The staff timeline no longer has the deleted posts.
        RecyclerView staffList = list(timelineFromDashboard("staff", EMMA, "emma1234"));
        // Staff now see a single post, so both deletes reached the server.
        assertEquals(1, staffList.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------------------- rules

    /**
     * A reaction moves the count only between none and some: changing it keeps the count, removing
     * it lowers it. The detail screen's change reaches the list.
     */
    @Test
    public void reactionsChangeTheCountOnlyBetweenNoneAndSome() throws Exception {
        // Priya (parent 2) already likes post 1.
        post("teachers_service/like_post", "{\"id\":\"2\",\"timeline_id\":\"1\",\"like_by\":2,\"like_type\":1,\"like_status\":1}");
        // Row 2 already counts Priya's like, seeded before James logs in.
        Activity home = open(storedLogin("parents", JAMES, "parent1234"));
        RecyclerView list = list(home);
        assertEquals("1 Likes,", rowText(list, 2, R.id.tv_like_count));

        // Choosing love adds James's reaction, so the count goes from 1 to 2 and the icon becomes
        // love.
        pressReaction(row(list, 2).findViewById(R.id.tv_like), R.id.reaction_love);
        waitFor(() -> rowText(list, 2, R.id.tv_like_count).equals("2 Likes,")
                && iconOf(row(list, 2).findViewById(R.id.tv_like)) == R.drawable.love);
        // Switching from love to wow changes only the icon, and the count stays at 2.
        pressReaction(row(list, 2).findViewById(R.id.tv_like), R.id.reaction_wow);
        waitFor(() -> iconOf(row(list, 2).findViewById(R.id.tv_like)) == R.drawable.wow);
        assertEquals("2 Likes,", rowText(list, 2, R.id.tv_like_count));

        // A fresh home shows the same count and the wow icon, so the switch was saved.
        RecyclerView again = list(open(storedLogin("parents", JAMES, "parent1234")));
        assertEquals("2 Likes,", rowText(again, 2, R.id.tv_like_count));
        assertEquals(R.drawable.wow, iconOf(row(again, 2).findViewById(R.id.tv_like)));

        RecyclerView post = list(openDetail(again, 2));
        // On the detail screen a plain click on an existing reaction removes it: 2 → 1, with the
        // grey like icon.
        row(post, 0).findViewById(R.id.tv_like).performClick();
        waitFor(() -> rowText(post, 0, R.id.tv_like_count).equals("1 Likes,"));
        assertEquals(R.drawable.like_grey, iconOf(row(post, 0).findViewById(R.id.tv_like)));
        // A new reaction takes the count back from 1 to 2.
        pressReaction(row(post, 0).findViewById(R.id.tv_like), R.id.reaction_happy);
        waitFor(() -> rowText(post, 0, R.id.tv_like_count).equals("2 Likes,"));
        // The list opened earlier reflects the detail screen's change, with both the count and the
        // happy icon.
        waitFor(() -> rowText(again, 2, R.id.tv_like_count).equals("2 Likes,")
                && iconOf(row(again, 2).findViewById(R.id.tv_like)) == R.drawable.happy);
    }

    /** Pages of ten with a loading row while posts remain; a pull fetches only the newer posts. */
    @Test
    public void timelinePagesAndRefreshFetchesOnlyNewerPosts() throws Exception {
        // Ten posts by Oliver, added to the three seeded posts, give James 13 posts, more than one
        // page of ten.
        for (int i = 1; i <= 10; i++) {
            oliverPosts("Post " + i);
        }
        Activity home = open(storedLogin("parents", JAMES, "parent1234"));
        RecyclerView list = list(home);
        // The first page holds ten posts, with a TYPE_FOOTER row at position 10 while more remain:
        // 10 + 1 = 11 items.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(TimelineAdapter.TYPE_FOOTER, list.getAdapter().getItemViewType(10));
        assertEquals("Post 10", rowText(list, 0, R.id.tv_message));
        // Laying out the footer row brings the next page. The footer goes away and the three older
        // posts follow: 10 + 3 = 13, with the oldest last.
        row(list, 10);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("Lots of fun in the garden today planting sunflowers!", rowText(list, 12, R.id.tv_message));

        oliverPosts("Fresh news");
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh_layout);
        // The spinner is set by hand and onRefresh is called on the container fragment directly,
        // since no swipe is made. The fragment must clear the spinner when the fetch ends.
        swipe.setRefreshing(true);
        Fragment timeline = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
        ((SwipeRefreshLayout.OnRefreshListener) timeline).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // Only the one newer post is fetched and put on top: 13 + 1 = 14. The older posts keep
        // their order behind it.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("Fresh news", rowText(list, 0, R.id.tv_message));
        assertEquals("Post 10", rowText(list, 1, R.id.tv_message));
        assertEquals("Lots of fun in the garden today planting sunflowers!", rowText(list, 13, R.id.tv_message));
    }

    /**
     * A post's comments come ten at a time, older ones on top through the "previous comments" row;
     * a sent comment adds one to the server's total, not to the comments loaded.
     */
    @Test
    public void detailCommentsPageAndASentCommentCountsOnTheTotal() throws Exception {
        // Eleven comments on post 3, each posted by parent 2 and tagging child 3.
        for (int i = 1; i <= 11; i++) {
            post("teachers_service/add_timeline_comment", "{\"id\":\"2\",\"timeline_id\":\"3\",\"comment_get_by\":1,"
                    + "\"comment\":\"Comment " + i + "\",\"student_id\":\"3\"}");
        }
        RecyclerView list = list(timelineFromDashboard("staff", EMMA, "emma1234"));
        // Eleven comments are more than the ten a detail page loads, so the previous-comments row
        // must appear.
        assertEquals("11 Comments", rowText(list, 0, R.id.tv_comments_count));
        RecyclerView comments = list(openDetail(list, 0));
        // Ten comments load, together with the post row and a previous-comments row with no
        // comment text: 1 + 1 + 10 = 12. Comments 2 to 11 fill positions 2 to 11.
        waitFor(() -> comments.getAdapter().getItemCount() == 12);
        assertNull(row(comments, 1).findViewById(R.id.tv_comment_text));
        assertEquals("Comment 2", rowText(comments, 2, R.id.tv_comment_text));
        assertEquals("Comment 11", rowText(comments, 11, R.id.tv_comment_text));
        // Tapping the previous-comments row puts comment 1 in its place. The count stays at 12, so
        // no previous-comments row is left.
        row(comments, 1).performClick();
        waitFor(() -> row(comments, 1).findViewById(R.id.tv_comment_text) != null);
        assertEquals("Comment 1", rowText(comments, 1, R.id.tv_comment_text));
        assertEquals(12, comments.getAdapter().getItemCount());
        assertEquals("Comment 11", rowText(comments, 11, R.id.tv_comment_text));

        // A fresh detail screen loads the same 12 rows, with the previous-comments row back at
        // position 1.
        Activity detail = openDetail(list, 0);
        RecyclerView again = list(detail);
        waitFor(() -> again.getAdapter().getItemCount() == 12);
        type(detail, R.id.et_comment, "Comment 12");
        click(detail, R.id.send_comment);
        // The sent comment is added at position 12 at once. The previous-comments row stays,
        // because comment 1 is still not loaded, while the header's total goes from 11 to 12.
        assertEquals("Comment 12", rowText(again, 12, R.id.tv_comment_text));
        assertNull(row(again, 1).findViewById(R.id.tv_comment_text));
        assertEquals("12 Comments", rowText(again, 0, R.id.tv_comments_count));
        // The list behind also shows the new total.
        waitFor(() -> rowText(list, 0, R.id.tv_comments_count).equals("12 Comments"));
    }

    /** A post opened from the notification list marks the notification read on the server. */
    @Test
    public void postOpenedFromANotificationIsMarkedRead() throws Exception {
        // James comments on Emma's post 1: Emma gets a notification.
        post("teachers_service/add_timeline_comment", "{\"id\":\"1\",\"timeline_id\":\"1\",\"comment_get_by\":2,"
                + "\"comment\":\"Lily loved it\",\"student_id\":\"1\"}");
        // Logging in stores the one unread notification from James's comment in the saved count.
        Activity home = open(storedLogin("staff", EMMA, "emma1234"));
        assertEquals(1, NotebookApp.getInstance().preferenceData.getmNotificationsCount());
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        // Tab 3 is notifications. Its list is used once it exists and has rows.
        waitFor(() -> home.findViewById(R.id.rv_list) != null
                && ((RecyclerView) home.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        RecyclerView notifications = home.findViewById(R.id.rv_list);
        Activity detail = openDetail(notifications, 0);
        RecyclerView post = list(detail);
        // The detail screen holds the post and James's comment.
        waitFor(() -> post.getAdapter().getItemCount() == 2);
        assertEquals("Lots of fun in the garden today planting sunflowers!", rowText(post, 0, R.id.tv_message));
        assertEquals("Lily loved it", rowText(post, 1, R.id.tv_comment_text));

        // Logging in again, the server reports no unread notification.
        Thread.sleep(1000);
        // After a real pause, the looper is idled so the response to the read request can arrive
        // and be handled before the next login.
        shadowOf(Looper.getMainLooper()).idle();
        // A new login reads the count from the server again, so 0 shows the notification was
        // stored as read.
        logIn("staff", EMMA, "emma1234");
        nextStartedActivity();
        assertEquals(0, NotebookApp.getInstance().preferenceData.getmNotificationsCount());
    }

    /**
     * The media viewer: a video swiped to is shown and plays its source from the S3 stand-in; after
     * a rotation it stays on that page at the video's position.
     */
    @Test
    public void slideshowShowsTheSwipedVideoAndKeepsItsPlaceOnRotation() throws Exception {
        // The post has a photo on the test server and a video whose URL names another host. The
        // checks below expect the video's source to be served from the test server's address.
        post("teachers_service/add_timeline", "{\"teacher_id\":\"1\",\"comment\":\"Splash\",\"student_id\":\"1\",\"media\":["
                + "{\"media_url\":\"" + server.url() + "media/post_paint.png\",\"media_type\":\"1\"},"
                + "{\"media_url\":\"https://s3.eu-west-2.amazonaws.com/notebook-media-v3/splash.mp4\",\"media_type\":\"2\"}]}");
        RecyclerView list = list(open(storedLogin("parents", JAMES, "parent1234")));
        row(list, 0).performClick();
        // The detail screen is built with an ActivityController instead of open, so it can be
        // recreated later as a rotation would.
        ActivityController<TimelineDetailActivity> controller =
                Robolectric.buildActivity(TimelineDetailActivity.class, nextStartedActivity()).setup();
        ViewPager media = row(list(controller.get()), 0).findViewById(R.id.viewpager);
        waitFor(() -> media.getChildCount() > 0);
        // Tapping the post's media opens the slideshow fragment.
        media.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View slide = controller.get().getSupportFragmentManager().findFragmentByTag("Sample Fragment").getView();
        // The counter shows the page position plus one out of the total, so page 0 of 2 reads "1
        // of 2".
        assertEquals("1 of 2", text(slide, R.id.lbl_count));
        ImageView image = slide.findViewWithTag("view0").findViewById(R.id.image_preview);
        // The image comes through Glide from the stand-in's media (post_paint.png is 9B5DE5).
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1) == 0xff9b5de5);

        // The swipe is made with setCurrentItem(1), which turns the counter to "2 of 2".
        ViewPager pages = slide.findViewById(R.id.viewpager);
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 of 2", text(slide, R.id.lbl_count));
        SimpleExoPlayerView video = pages.findViewWithTag("view1").findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, video.getVisibility());
        Uri source = video.getPlayer().getMediaSource().getUri();
        // Everything from the first '?' onward is cut off before comparing, so only the scheme,
        // host and path of the video's source are checked.
        assertEquals(server.url() + "notebook-media-v3/splash.mp4", source.toString().substring(0, source.toString().indexOf('?')));
        // Seeking to 4000 ms gives a position to look for after recreation.
        video.getPlayer().seekTo(4000);

        // recreate() destroys the activity and rebuilds it from its saved state, as a rotation
        // does.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        View restored = controller.get().getSupportFragmentManager().findFragmentByTag("Sample Fragment").getView();
        ViewPager restoredPages = restored.findViewById(R.id.viewpager);
        // The rebuilt pager must be back on page 1, and its player must resume at 4000 ms. Only
        // the path of the source is compared, so a changed query string does not matter.
        assertEquals(1, restoredPages.getCurrentItem());
        SimpleExoPlayer player = ((SimpleExoPlayerView) restoredPages.findViewWithTag("view1").findViewById(R.id.video_view)).getPlayer();
        assertEquals(4000, player.getCurrentPosition());
        assertEquals(source.getPath(), player.getMediaSource().getUri().getPath());

        // Closing the slideshow must release the player's media source, leaving it null.
        restored.findViewById(R.id.lbl_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(player.getMediaSource());
    }
}
