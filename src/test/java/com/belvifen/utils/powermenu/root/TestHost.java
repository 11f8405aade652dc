/*
 * Shared setup for the tests; start() runs before each one. It registers Firebase once, wipes the
 * device folder and recreates its dev/input directory, wipes the upload folder, and resets every
 * static field the app keeps, since statics outlive a single test. The device folder comes from
 * the POWERMENU_DEVICE_DIR environment variable and uploads from the firebase.storage.dir
 * property. device() writes input-device descriptions there and eventLog() reads back what was
 * written. idle advances the main looper in simulated time; waitFor uses real time for results
 * from other threads.
 */
package com.belvifen.utils.powermenu.root;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

import com.belvifen.utils.powermenu.root.svc.PowerMenuAccService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Comparator;
import java.util.stream.Stream;

import app.hct.AppUtils;
import app.root.setup.RootCheckFragment;
import app.state.TileFlags;
import app.tile.TileController;

/**
 * The host's part for the tests: Firebase's init provider, a fresh stand-in phone folder
 * (POWERMENU_DEVICE_DIR, read by stubs/su) and the app's static state and SDK level as a new
 * process has them.
 */
public final class TestHost {
    /**
     * new File(null) throws NullPointerException, so an unset variable fails class initialisation
     * before any test runs.
     */
    public static final File DEVICE_DIR = new File(System.getenv("POWERMENU_DEVICE_DIR"));
    public static final File BUCKET_DIR = new File(System.getProperty("firebase.storage.dir"));

    private TestHost() {
    }

    public static Context start() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The Firebase app stays registered across tests, so the init provider is set up only
        // while none exists.
        if (FirebaseApp.getApps(context).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, context.getPackageName() + ".firebaseinitprovider");
        }
        // Deleting and recreating dev/input leaves no devices, so each test sees only the ones it
        // writes.
        delete(DEVICE_DIR);
        // BUCKET_DIR is removed but not recreated; uploads() treats its absence as no uploads.
        delete(BUCKET_DIR);
        new File(DEVICE_DIR, "dev/input").mkdirs();
        TileController.running = false;
        TileFlags.running.set(false);
        TileFlags.pending.set(false);
        PowerMenuAccService.instance = null;
        SetupWizardActivity.selectedMode = -1;
        RootCheckFragment.firstOptionAllowed = true;
        RootCheckFragment.secondOptionAllowed = true;
        // Undoes tests that force SDK_INT, such as 25 or 27, by restoring the level Robolectric
        // runs at.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
        AppUtils.storage = null;
        AppUtils.storageReference = null;
        // Re-binds AppUtils.preferences to this application. prefs() returns that field, so it is
        // only usable after start().
        AppUtils.initPreferences(context);
        return context;
    }

    /** The app's preferences, to set up a state or read what a job stored. */
    public static SharedPreferences prefs() {
        return AppUtils.preferences;
    }

    /** A stand-in input device whose getevent -i output reports the given KEY codes. */
    public static void device(int number, String name, String keys) throws IOException {
        // For number 1 and name "gpio-keys" this gives "add device 2: /dev/input/event1" followed
        // by one KEY line with the codes as passed. The device count starts at 1 while the file
        // number starts at 0.
        String description = "add device " + (number + 1) + ": /dev/input/event" + number + "\n"
                + "  name:     \"" + name + "\"\n"
                + "  events:\n"
                + "    KEY (0001): " + keys + "\n"
                + "  input props:\n"
                + "    <none>\n";
        // Writes DEVICE_DIR/dev/input/event<number>, replacing any earlier file with the same
        // number.
        Files.write(new File(DEVICE_DIR, "dev/input/event" + number).toPath(), description.getBytes(StandardCharsets.UTF_8));
    }

    /** The events sendevent wrote to a stand-in device, one "type code value" a line. */
    public static String eventLog(int number) throws IOException {
        File log = new File(DEVICE_DIR, "dev/input/event" + number + ".log");
        // Returns "" when nothing was written to that device.
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** Runs the main looper until the worker thread's result arrives or the time is up. */
    public static void waitFor(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        // Uses the wall clock, not looper time, because the result comes from another thread; the
        // 20 ms sleep gives that thread time to post. It returns quietly at the deadline, so
        // callers assert the condition afterwards.
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs every task due in that span,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void delete(File dir) throws IOException {
        if (dir.exists()) {
            try (Stream<java.nio.file.Path> paths = Files.walk(dir.toPath())) {
                // Reverse order lists children before their parents, so each directory is already
                // empty when deleted. Failed deletes are ignored.
                paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
    }
}
