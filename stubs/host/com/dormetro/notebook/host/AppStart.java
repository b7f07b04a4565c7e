// Host stand-in: Robolectric plays the phone that runs the app (see the class comment).
package com.dormetro.notebook.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormetro.notebook.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in: Robolectric plays the phone. It starts the stand-in server, then launches the app
 * as a phone does (the manifest's Application, then its launcher activity, then each activity the
 * app starts in turn, its clock following real time), prints each screen and its visible texts and
 * saves a PNG of it in target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        run(Integer.getInteger("server.port", 0), 3000);
    }

    /**
     * Runs the app until no new screen has opened for quietMillis; returns the screens' class names
     * in the order they opened.
     */
    public static List<String> run(int port, long quietMillis) throws Exception {
        StubServer server = StubServer.start(port);
        System.setProperty("server.url", server.url());
        List<String> shown = new ArrayList<>();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            long quiet = 0;
            while (quiet < quietMillis) {
                if (next != null) {
                    shown.add(show(app, next, shown.size() + 1));
                    quiet = 0;
                }
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                quiet += 100;
                next = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
        return shown;
    }

    private static String show(Application app, Intent intent, int number) throws Exception {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + number + ": " + type.getSimpleName() + " " + texts);

        File dir = new File("target/screens");
        dir.mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, String.format("%02d-%s.png", number, type.getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + png.getPath());
        }
        return type.getName();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
