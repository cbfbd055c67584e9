package com.dorvoza.readawrite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.shape.MaterialShapeDrawable;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import javax.imageio.ImageIO;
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
 * shows under target/app-launch/: the view tree (and the fragments) as text, and a PNG drawn from
 * the laid-out views (their backgrounds, texts and outlines).
 *
 * <p>Not a test: its name keeps it out of the usual test run. Start it with
 * {@code mvn test -Dtest=AppLauncher}; {@code -Dlaunch.activity=<class>} opens another activity of
 * the manifest, {@code -Dlaunch.qualifiers=<qualifiers>} sets the screen (Robolectric's form, such
 * as {@code w360dp-h640dp-xhdpi}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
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
        ImageIO.write(draw(root), "png", picture);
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

    private static BufferedImage draw(View root) {
        BufferedImage image = new BufferedImage(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        drawView(g, root);
        g.dispose();
        return image;
    }

    private static void drawView(Graphics2D g, View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        Integer background = colorOf(view.getBackground(), view.getDrawableState());
        if (background != null) {
            g.setColor(new Color(background, true));
            g.fillRect(x, y, view.getWidth(), view.getHeight());
        }
        if (view instanceof ImageView) {
            Integer image = colorOf(((ImageView) view).getDrawable(), view.getDrawableState());
            if (image != null) {
                g.setColor(new Color(image, true));
                g.fillRect(x, y, view.getWidth(), view.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                drawView(g, group.getChildAt(i));
            }
            return;
        }
        g.setColor(new Color(0x40000000, true));
        g.setStroke(new BasicStroke(1));
        g.drawRect(x, y, view.getWidth() - 1, view.getHeight() - 1);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView textView = (TextView) view;
            float size = Math.max(8f, textView.getTextSize());
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.round(size)));
            g.setColor(new Color(textView.getCurrentTextColor(), true));
            // Not clipped: without native graphics the measured text widths are not the real ones.
            g.drawString(textView.getText().toString(), x + textView.getPaddingLeft(),
                    y + textView.getPaddingTop() + Math.round(size));
        }
    }

    /**
     * The colour of a plain colour or shape drawable (also inside a state list, layer or inset
     * drawable), or null for other drawables.
     */
    private static Integer colorOf(Drawable drawable, int[] state) {
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }
        if (drawable instanceof GradientDrawable) {
            return colorFor(((GradientDrawable) drawable).getColor(), state);
        }
        if (drawable instanceof MaterialShapeDrawable) {
            return colorFor(((MaterialShapeDrawable) drawable).getFillColor(), state);
        }
        if (drawable instanceof DrawableContainer) {
            return colorOf(drawable.getCurrent(), state);
        }
        if (drawable instanceof DrawableWrapper) {
            return colorOf(((DrawableWrapper) drawable).getDrawable(), state);
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            for (int i = layers.getNumberOfLayers() - 1; i >= 0; i--) {
                Integer color = colorOf(layers.getDrawable(i), state);
                if (color != null) {
                    return color;
                }
            }
        }
        return null;
    }

    private static Integer colorFor(ColorStateList colors, int[] state) {
        return colors == null ? null : colors.getColorForState(state, colors.getDefaultColor());
    }
}
