package com.dorvoza.readawrite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import localwebservice.LocalWebService;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, as a device would from its launcher, and writes what the screen
 * shows under target/app-launch/: the view tree (and the fragments) as text, and a PNG of the
 * screen as Robolectric's native graphics draw it (its windows, drawn by the shared step's
 * {@code Screen.draw()}).
 *
 * <p>Not a test: its name keeps it out of the usual test run. Start it with
 * {@code mvn test -Dtest=AppLauncher}; {@code -Dlaunch.activity=<class>} opens another activity of
 * the manifest, {@code -Dlaunch.qualifiers=<qualifiers>} sets the screen (Robolectric's form, such
 * as {@code w360dp-h640dp-xhdpi}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * The app's web service is the local replacement (README), started here unless a run names
     * one with -Dreadawrite.webservice.url; the application builds its web service as it starts.
     */
    @BeforeClass
    public static void startWebService() throws IOException {
        if (System.getProperty(LocalWebService.URL_PROPERTY, "").isEmpty()) {
            System.setProperty(LocalWebService.URL_PROPERTY, LocalWebService.start(0).url());
        }
    }

    @Test
    public void launch() throws Exception {
        String qualifiers = System.getProperty("launch.qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = launchIntent(context, System.getProperty("launch.activity", ""));
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        File dir = new File(System.getProperty("launch.output", new File(checkoutRoot(), "target/app-launch").getPath()));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = activityClass.getSimpleName();
        View root = activity.getWindow().getDecorView();
        File text = new File(dir, name + ".txt");
        try (PrintWriter out = new PrintWriter(text, StandardCharsets.UTF_8)) {
            out.println(activityClass.getName() + " in " + context.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            dumpView(out, root, "");
            if (activity instanceof FragmentActivity) {
                out.println();
                out.println("Fragments:");
                dumpFragments(out, ((FragmentActivity) activity).getSupportFragmentManager(), "  ");
            }
        }
        File picture = new File(dir, name + ".png");
        Bitmap screen = Screen.INSTANCE.draw();
        try (FileOutputStream png = new FileOutputStream(picture)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Started " + activityClass.getName() + ": " + text + ", " + picture);
    }

    /** The checkout's root: the folder above the test's working folder that holds src/main. */
    private static File checkoutRoot() {
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            if (new File(dir, "src/main/AndroidManifest.xml").isFile()) {
                return dir;
            }
        }
        return new File("").getAbsoluteFile();
    }

    /** The intent for the named activity, or the manifest's launcher intent. */
    private static Intent launchIntent(Context context, String activity) throws Exception {
        if (activity.isEmpty()) {
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launcher == null) {
                throw new IllegalStateException("The manifest has no MAIN/LAUNCHER activity");
            }
            return launcher;
        }
        ComponentName component = new ComponentName(context.getPackageName(), activity);
        // Throws NameNotFoundException for an activity that the manifest does not declare.
        context.getPackageManager().getActivityInfo(component, 0);
        return new Intent().setComponent(component);
    }

    private static void dumpView(PrintWriter out, View view, String indent) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        String id = idName(view);
        if (id != null) {
            line.append(" id/").append(id);
        }
        line.append(" [").append(location[0]).append(',').append(location[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            line.append(" desc=\"").append(view.getContentDescription()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dumpView(out, group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void dumpFragments(PrintWriter out, FragmentManager manager, String indent) {
        for (Fragment fragment : manager.getFragments()) {
            out.println(indent + fragment.getClass().getName()
                    + (fragment.getTag() != null ? " tag=" + fragment.getTag() : "")
                    + (fragment.isHidden() ? " hidden" : "")
                    + (fragment.isResumed() ? " resumed" : ""));
            if (fragment.isAdded()) {
                dumpFragments(out, fragment.getChildFragmentManager(), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
