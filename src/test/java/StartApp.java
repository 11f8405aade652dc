/*
 * Runs under Robolectric as a launcher, not a check. It copies a device description folder into
 * the directory named by POWERMENU_DEVICE_DIR, makes sure Firebase is initialised and builds the
 * requested activity. While an activity finishes right after starting another, it follows that
 * hand-off, at most ten times. It then prints every visible non-empty text with its screen bounds
 * and saves the window as a PNG, does the same for a showing dialog, and finally prints the latest
 * toast.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * The start (see README): launches -Dactivity (default .MainActivity) on the stand-in phone from
 * stubs/phone, follows the activities it hands over to, prints the visible texts with their
 * bounds and saves a screenshot. Not a test: its name is outside surefire's default includes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final String PACKAGE = "com.belvifen.utils.powermenu.root";

    @Test
    public void start() throws Exception {
        // The directory comes only from the environment, and each run wipes and refills it.
        String dir = System.getenv("POWERMENU_DEVICE_DIR");
        if (dir == null) {
            throw new IllegalStateException("POWERMENU_DEVICE_DIR is unset: start through mvn (see README)");
        }
        copyPhone(Paths.get("stubs", "phone"), Paths.get(dir));
        Context context = RuntimeEnvironment.getApplication();
        // Initialises Firebase through its provider only when no app exists, since initialising
        // the default app twice throws.
        if (FirebaseApp.getApps(context).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, PACKAGE + ".firebaseinitprovider");
        }
        // Qualifiers set the simulated configuration, such as screen size or locale, before any
        // activity is built.
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        String name = System.getProperty("activity", ".MainActivity");
        // A leading dot is resolved against the app package, as in a manifest.
        Activity activity = launch(new Intent().setClassName(context, name.startsWith(".") ? PACKAGE + name : name));
        Intent next;
        // the host shows the next activity when one finishes at once after starting it
        for (int hops = 0; hops < 10 && activity.isFinishing()
                && (next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null; hops++) {
            // The loop stops after ten hops, when the activity keeps running, or when the next
            // intent has no explicit component. getNextStartedActivity also removes the intent it
            // returns.
            System.out.println("START " + activity.getClass().getName() + " finished, started " + next.getComponent().getClassName());
            activity = launch(next);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("SCREEN " + activity.getClass().getName() + " " + decor.getWidth() + "x" + decor.getHeight());
        printTexts(decor);
        // The default file name uses the final activity's simple name under target.
        String shot = System.getProperty("shot", "target/screen-" + activity.getClass().getSimpleName() + ".png");
        save(decor, shot);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("DIALOG");
            printTexts(dialog.getWindow().getDecorView());
            // Puts -dialog before .png and adds .png when missing, so shot.png and shot both
            // become shot-dialog.png.
            save(dialog.getWindow().getDecorView(), shot.replaceFirst("(\\.png)?$", "-dialog.png"));
        }
        // Reports only the most recent toast, and only its text.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("TOAST \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible so its views exist;
        // idling the main looper then runs posted work such as layout callbacks.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printTexts(View view) {
        Rect bounds = new Rect();
        // Only shown views with a visible rectangle and non-empty text are printed; newlines
        // become \n so each text stays on one output line.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(bounds)
                && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace("\n", "\\n");
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + text + "\" " + bounds.toShortString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, String path) throws IOException {
        // Width and height are at least 1 because createBitmap rejects zero sizes, as for a view
        // that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + Paths.get(path).toAbsolutePath());
    }

    /** Replaces the device folder with a copy of the shipped phone description. */
    private static void copyPhone(Path phone, Path device) throws IOException {
        if (Files.exists(device)) {
            try (Stream<Path> old = Files.walk(device)) {
                // The reverse sort puts children before their parents, so each directory is
                // already empty when its turn comes.
                old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        try (Stream<Path> files = Files.walk(phone)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                // walk yields the source root first, so the target directory is recreated before
                // its contents. Files.copy fails on an existing target, which the deletion above
                // prevents.
                Files.copy(p, device.resolve(phone.relativize(p).toString()));
            }
        }
    }
}
