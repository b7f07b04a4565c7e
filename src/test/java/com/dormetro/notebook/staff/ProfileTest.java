/*
 * Checks a child's profile screen as a staff member reaches it. openLily goes from the dashboard's
 * total-children tile, through the first row of the listing, into ProfileActivity, and asserts
 * that the profile intent carries flag "1". One test compares every shown field and both emergency
 * contacts. It also samples the photo's centre pixel and taps each call icon with CALL_PHONE
 * granted, to check the dial intents. The other test opens ProfileActivity directly with the same
 * flag. It checks that a call first requests the permission and dials only after a grant, and that
 * it shows a toast instead of dialling when the phone type is none.
 */
package com.dormetro.notebook.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.parents.ProfileActivity;
import com.dormetro.notebook.ui.staff.StaffHomeActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** G9: a child's profile as staff reach it from a listing, and the emergency contacts' call icons. */
public class ProfileTest extends StaffTestCase {

    /** Opens Lily's profile from the dashboard's total-children listing, as staff reach it. */
    private ProfileActivity openLily() throws Exception {
        StaffHomeActivity home = openDashboard();
        click(home, R.id.rl_total_children);
        // The tile click starts the listing. Its intent is taken and opened, so the listing's
        // RecyclerView can be tapped in this same test.
        android.app.Activity listing = open(nextStartedActivity());
        row(listing.findViewById(R.id.rv_list), 0).performClick();
        Intent intent = nextStartedActivity();
        // The profile must be started with flag "1". The second test copies this extra when it
        // builds the ProfileActivity intent by hand.
        assertEquals("1", intent.getStringExtra("flag"));
        ProfileActivity profile = (ProfileActivity) open(intent);
        // The caller gets the profile only after the name view is non-empty, so its assertions
        // read filled fields rather than the bare layout.
        waitFor(() -> !text(profile, R.id.tv_profile_name).isEmpty());
        return profile;
    }

    /** Native graphics, so the photo's pixels can be read. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileShowsTheChildAndCallIconsDialTheContacts() throws Exception {
        ProfileActivity profile = openLily();
        // All nine texts go into one list, so a single assertEquals reports every field that
        // differs at once.
        List<String> shown = Arrays.asList(text(profile, R.id.tv_profile_name), text(profile, R.id.tv_child_care_name),
                text(profile, R.id.tv_room), text(profile, R.id.tv_session), text(profile, R.id.tv_date_of_birth),
                text(profile, R.id.tv_sex), text(profile, R.id.tv_known_allergens), text(profile, R.id.tv_medical),
                text(profile, R.id.tv_special));
        assertEquals(Arrays.asList("Lily Taylor", "Little Acorns Nursery", "Caterpillars", "Morning, Afternoon",
                "2021-03-14", "Female", "Peanuts", "None", "None"), shown);
        assertEquals(Arrays.asList("James Taylor", "07700 900101", "james.taylor@example.com", "12 Oak Lane, Bristol",
                "Anne Taylor", "07700 900102", "anne.taylor@example.com", "12 Oak Lane, Bristol"),
                Arrays.asList(text(profile, R.id.tv_name_1), text(profile, R.id.tv_contact_number_1),
                        text(profile, R.id.tv_email_1), text(profile, R.id.tv_address_1),
                        text(profile, R.id.tv_name_2), text(profile, R.id.tv_contact_number_2),
                        text(profile, R.id.tv_email_2), text(profile, R.id.tv_address_2)));

        // The photo is Lily's seed image (FFB4A2), cropped to a circle.
        ImageView photo = profile.findViewById(R.id.img_profile);
        // centre returns 0 for anything that is not a BitmapDrawable. The condition is therefore
        // met only when a bitmap whose middle pixel is exactly the opaque colour 0xFFFFB4A2 is
        // shown.
        waitFor(() -> centre(photo.getDrawable()) == 0xFFFFB4A2);

        // CALL_PHONE is granted before any tap, so the icons dial at once. The permission-request
        // path is covered by the next test.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(profile, R.id.img_emergency_contact_2);
        Intent dial = nextStartedActivity();
        // The dial intent uses ACTION_DIAL, and its data is a tel: URI built from contact 2's
        // number with its space kept.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:07700 900102", dial.getData().toString());
        // Contact 1 is tapped after contact 2, which shows that each icon uses its own number and
        // not the one tapped last.
        click(profile, R.id.img_emergency_contact_1);
        assertEquals("tel:07700 900101", nextStartedActivity().getData().toString());
    }

    @Test
    public void callAsksForThePermissionFirstAndNeedsAPhone() throws Exception {
        // Only the login is stored. The profile is opened directly, not through the dashboard, so
        // the flag extra is set by hand.
        storedLogin("staff", EMMA, "emma1234");
        ProfileActivity profile = open(ProfileActivity.class, new Intent(app, ProfileActivity.class).putExtra("flag", "1"));
        waitFor(() -> !text(profile, R.id.tv_profile_name).isEmpty());

        // Without CALL_PHONE the icon asks for it; nothing is dialled until it is granted.
        click(profile, R.id.img_emergency_contact_1);
        // Without CALL_PHONE, the click starts the platform's permission-request activity, not a
        // dial intent, and it asks for CALL_PHONE alone.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStartedActivity().getAction());
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(profile).getLastRequestedPermission().requestedPermissions));
        // The result callback is called directly with the request code the activity used. A DENIED
        // result must start nothing.
        profile.onRequestPermissionsResult(shadowOf(profile).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app).getNextStartedActivity());
        // The app-level grant comes before the GRANTED callback, so the permission is held when
        // the callback runs and the pending call to contact 1 is dialled.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        profile.onRequestPermissionsResult(shadowOf(profile).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:07700 900101", nextStartedActivity().getData().toString());

        // A device that cannot call says so and dials nothing.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        // With PHONE_TYPE_NONE set on the TelephonyManager shadow, the device reports no calling
        // support even though CALL_PHONE is granted. The tap must only show the toast.
        click(profile, R.id.img_emergency_contact_2);
        assertEquals("Device does not support calling.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Returns the middle pixel of a bitmap drawable, for example pixel (50, 50) of a 100×100
     * bitmap. A null drawable or any other drawable type yields 0, which never equals an opaque
     * colour being waited for.
     */
    private static int centre(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
