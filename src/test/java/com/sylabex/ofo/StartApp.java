/*
 * Drives one launch of the app inside Robolectric and reports the screen it ends on. The test
 * builds and sets up the activity an intent names and drains the main looper. It then takes the
 * next start the Application recorded, hopping on until nothing more is started or five hops pass.
 * The decor view of the last activity built is walked by print and drawn into a bitmap that is
 * written to disk.
 */
package com.sylabex.ofo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (tools/start): runs the app as its host would, under Robolectric with the real Application
 * from the manifest, and the backend stand-in on loopback. Opens the launcher activity (or -Dstart.activity=CLASS), follows the activities it starts,
 * prints the visible view tree (class, id, text) and saves a PNG of the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** The backend stand-in starts before the Application, which reads its address from a setting. */
    @BeforeClass
    public static void startBackend() throws Exception {
        System.out.println("Backend stand-in: " + backend.BackendStandIn.start());
    }

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Both an unset and an empty property select the launch intent; any other value is taken
        // as a class name within the app's own package.
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        // Only the launch-intent lookup can give null, so past here the loop runs at least once
        // and activity is set.
        if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
        Activity activity = null;
        for (int hops = 0; intent != null && hops < 5; hops++) {
            String cls = intent.getComponent().getClassName();
            System.out.println("Starting " + cls);
            Class<? extends Activity> type = Class.forName(cls).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Ten simulated seconds let delayed main-thread work from creation run, so any starts
            // it makes are recorded before they are read.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
            // Each recorded start is consumed when read, so an intent is followed once; null means
            // nothing was started and ends the loop.
            intent = Shadows.shadowOf(app).getNextStartedActivity();
            // An intent with no component names no class to load, so it ends the chain rather than
            // failing on getClassName.
            if (intent != null && intent.getComponent() == null) intent = null;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Showing " + activity.getClass().getName());
        print(root, "");
        // Sizes are clamped to at least 1 because createBitmap rejects zero, which a view that was
        // never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Returning here also skips the view's whole subtree, since children are only visited
        // further below.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
