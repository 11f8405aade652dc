/*
 * Static helpers shared by the activities, tiles and tasks. initPreferences must run before the
 * get and put helpers, enableAccessibility and getResultMessage, because it fills the static
 * preferences and appContext fields they read. Likewise, initAnalytics or initAfterConsent must
 * run before any analytics call. runAction is where a power action starts: it checks the terms
 * flag, then uses the stored Mode to choose the connected accessibility service, the asynchronous
 * accessibility check or a root command task, and successes raise per-mode counters. The root
 * helpers drive an su shell, and the probe parser reads getevent -i output to find the device that
 * reports the power key.
 */
package app.hct;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.service.quicksettings.TileService;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import app.cleanup.FileCleanupCallback;
import app.power.AccessibilityCheckTask;
import app.power.PowerResultHandler;
import app.root.RootCommandTask;
import app.root.RootResultHandler;
import app.root.setup.PagerDragReleaseListener;
import app.root.setup.PagerSmoothScrollListener;
import app.setup.model.ItemInfo;
import app.setup.model.PageInfo;
import app.state.TileFlags;
import app.util.async.CompoundDrawableSizer;
import app.util.async.ErrorReportBuilder;
import app.util.async.TaskExecutor;

import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.SetupWizardActivity;
import com.belvifen.utils.powermenu.root.TermsActivity;
import com.belvifen.utils.powermenu.root.svc.LockScreenTileService;
import com.belvifen.utils.powermenu.root.svc.PowerMenuAccService;
import com.belvifen.utils.powermenu.root.svc.PowerMenuTileService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.text.SimpleDateFormat;

/**
 * Shared helpers: preferences, analytics, the power actions by mode, root and accessibility
 * state, the input device probe parser and a few view helpers.
 */
public class AppUtils {
    /**
     * Null until initPreferences runs, so calling any get or put helper before that throws a
     * NullPointerException.
     */
    public static SharedPreferences preferences;
    public static FirebaseStorage storage;
    /**
     * This class never assigns it; parseInputDevices skips the report upload while it is null.
     */
    public static StorageReference storageReference;
    /**
     * Set by initAnalytics; logEvent and setUserProperty dereference it, so one of the two init
     * calls must come first.
     */
    private static FirebaseAnalytics analytics;
    /**
     * The application context, not the caller's activity, so keeping it in a static field does not
     * hold an activity; enableAccessibility and getResultMessage read it.
     */
    private static Context appContext;
    /**
     * The last animated value of the running page change; animatePageChange starts it at 0.
     */
    public static int scrollOffset = 0;

    //---------------------------- Preferences --------------------------------//
    public static void initPreferences(Context context) {
        appContext = context.getApplicationContext();
        // The package name plus _preferences with MODE_PRIVATE is the same file that the
        // framework's default shared preferences use, so values written through PreferenceManager
        // show up here too.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static Integer getInt(String key, int defaultValue) {
        // Never null, since the default covers a missing key.
        return preferences.getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply writes to disk asynchronously, but the in-memory value is visible to the next
        // getInt at once, which countSuccess relies on.
        preferences.edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    //---------------------------- Analytics --------------------------------//
    /**
     * Collection stays off (manifest meta-data) until initAfterConsent turns it on.
     */
    public static void initAnalytics(Context context) {
        // getInstance returns the same shared instance on each call, so repeated init calls only
        // reassign the field.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public static void initAfterConsent(Context context) {
        initAnalytics(context);
        // runAction reaches this only after the TOS preference is true.
        analytics.setAnalyticsCollectionEnabled(true);
    }

    public static void logEvent(String name, Bundle params) {
        // Callers pass null params when an event has no parameters.
        analytics.logEvent(name, params);
    }

    public static void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }

    //---------------------------- Actions --------------------------------//
    /**
     * Runs the power menu (1) or lock (2) from an activity, through the same gates as a tile click.
     */
    public static void runAction(Activity activity, Context context, int mode) {
        // Fills preferences and appContext before the reads below.
        initPreferences(context);
        // Nothing runs until the terms are accepted. TermsActivity opens with Referer 1, and
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing TermsActivity by clearing the activities
        // above it.
        if (!getBoolean("TOS", false)) {
            Intent intent = new Intent(activity, TermsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Referer", 1);
            activity.startActivity(intent);
            return;
        }
        initAfterConsent(context);
        // -1 means setup never stored a mode. 1 takes the non-root path and 0 the root or
        // accessibility path; any other value falls to the last branch, which opens the setup
        // wizard.
        int workingMode = getInt("Mode", -1);
        // Only mode 1 is named PowM, so any other mode, not just 2, is logged as Lock.
        String action = mode == 1 ? "PowM" : "Lock";
        String eventId = getString("EventID", null);
        if (workingMode == 1) {
            int result = runNonRootAction(mode);
            if (result == 0) {
                finishNonRootAction(context, true, mode);
            } else if (result == -3) {
                boolean enabled = isServiceEnabled(context, PowerMenuAccService.class);
                Toast.makeText(context, context.getString(enabled ? R.string.gs : R.string.gr), Toast.LENGTH_LONG).show();
                logEvent("EXEC_NonRoot_" + action + "_FAIL_" + (enabled ? "SvcStopWorking" : "SvcDisabled"), null);
                activity.startActivity(new Intent(activity, SetupWizardActivity.class));
            } else {
                Toast.makeText(context, context.getString(R.string.by), Toast.LENGTH_LONG).show();
                // result is -1, -2 or -999 here. -1 logs PGActionFailed and any other code is
                // logged as an SDK failure named by mode, so -999 from an unknown mode also reads
                // SdkUnder9.
                logEvent("EXEC_NonRoot_" + action + "_FAIL_"
                        + (result == -1 ? "PGActionFailed" : mode == 1 ? "SdkUnder5" : "SdkUnder9"), null);
            }
        } else if (workingMode == 0 && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || getBoolean("EnhancedAccessibility", false))) {
            // On Android 12 (S) and later, or with the EnhancedAccessibility preference, root mode
            // goes through the asynchronous accessibility check instead of a root command.
            runAccessibilityAction(mode, context);
        } else if (workingMode == 0 && eventId != null) {
            Bundle params = new Bundle();
            params.putString("EventID", eventId);
            logEvent("EXEC_Root_" + action + "_EventDispatched_Main", params);
            dispatchRootAction(mode, context, eventId, false, null);
        } else {
            Toast.makeText(context, context.getString(R.string.gt), Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(activity, SetupWizardActivity.class));
        }
    }

    /**
     * 0 done, -1 refused, -2 SDK too old, -3 no connected service, -999 unknown mode.
     */
    public static int runNonRootAction(int mode) {
        // Reading the volatile field once into a local means a disconnect after the null check
        // cannot make the calls below hit null.
        PowerMenuAccService service = PowerMenuAccService.instance;
        if (service == null) {
            return -3;
        }
        if (mode == 1) {
            return service.showPowerMenu();
        }
        // Any mode other than 1 or 2 gives -999 without touching the service.
        return mode == 2 ? service.lockScreen() : -999;
    }

    public static void finishNonRootAction(Context context, boolean fromActivity, int mode) {
        // fromActivity only picks the event suffix. For example, mode 2 from a tile raises
        // lcCountNR and logs EXEC_NonRoot_Lock_OK_Tile.
        countSuccess("NR", mode, fromActivity ? "_Main" : "_Tile");
    }

    public static void onActionSucceeded(Context context, String inputDevice, int mode) {
        // A non-null input device marks a root run, and no source suffix is added. For example,
        // mode 1 with device "3" raises pmCountR and logs EXEC_Root_PowM_OK.
        countSuccess(inputDevice != null ? "R" : "NR", mode, "");
    }

    /**
     * Raises pmCount or lcCount with the suffix R (root) or NR and logs the new count.
     */
    private static void countSuccess(String kind, int mode, String source) {
        // Any mode other than 2 counts as the power menu.
        String key = (mode == 2 ? "lcCount" : "pmCount") + kind;
        // A missing key reads as 0, so the first success stores 1.
        int count = getInt(key, 0) + 1;
        putInt(key, count);
        Bundle params = new Bundle();
        params.putInt(key, count);
        logEvent("EXEC_" + (kind.equals("R") ? "Root" : "NonRoot") + (mode == 2 ? "_Lock" : "_PowM") + "_OK" + source, params);
    }

    public static void runAccessibilityAction(int mode, Context context) {
        // The check runs on the executor, and PowerResultHandler gets its result with the same
        // context and mode.
        TaskExecutor.execute(new AccessibilityCheckTask(mode, context), new PowerResultHandler(context, mode));
    }

    /**
     * The tiles stay active (TileFlags.running) until RootResultHandler clears the flag.
     */
    public static void dispatchRootAction(int mode, Context context, String eventId, boolean stopWhenDone, Bundle params) {
        // Set before the task is queued, so the tiles show the running state even before the
        // command starts.
        TileFlags.running.set(true);
        TaskExecutor.execute(new RootCommandTask(mode, eventId), new RootResultHandler(context, eventId, mode, stopWhenDone, null));
    }

    public static void clearPending(Context context) {
        // Only clears the flag; the tiles redraw only when updateState asks them to.
        TileFlags.pending.set(false);
    }

    /**
     * Asks both power tiles to listen again, so that they mirror TileFlags.
     */
    public static void updateState(Context context) {
        // requestListeningState is per component, so each tile is asked separately to start
        // listening and redraw.
        TileService.requestListeningState(context, new ComponentName(context, PowerMenuTileService.class));
        TileService.requestListeningState(context, new ComponentName(context, LockScreenTileService.class));
    }

    /**
     * Shows the system volume panel; 0 on success, -1 on failure.
     */
    public static int showVolumePanel(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // ADJUST_SAME leaves the volume unchanged; FLAG_SHOW_UI is what makes the panel
            // appear.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns the shortcut as the activity's result when the launcher asked for one, and requests
     * a pinned shortcut otherwise. 0 on success, -1 on failure.
     */
    public static int createShortcut(Activity activity, String id, Class<?> target, String label, int iconResId) {
        // A launcher shortcut intent needs an action, so ACTION_MAIN is set even for an explicit
        // target.
        Intent launch = new Intent(activity, target).setAction(Intent.ACTION_MAIN);
        // A launcher asking for a shortcut starts this activity with ACTION_CREATE_SHORTCUT and
        // reads the result; otherwise the shortcut is pinned or broadcast.
        boolean forResult = TextUtils.equals(activity.getIntent().getAction(), Intent.ACTION_CREATE_SHORTCUT);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
                ShortcutInfo info = new ShortcutInfo.Builder(activity, id).setShortLabel(label)
                        .setIcon(Icon.createWithResource(activity, iconResId)).setIntent(launch).build();
                if (forResult) {
                    activity.setResult(Activity.RESULT_OK, manager.createShortcutResultIntent(info));
                    return 0;
                }
                // -1 when the launcher cannot pin or the request is not sent. A true result only
                // means the request went out; the user can still decline it.
                return manager.isRequestPinShortcutSupported() && manager.requestPinShortcut(info, null) ? 0 : -1;
            }
            Intent shortcut = new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch)
                    .putExtra(Intent.EXTRA_SHORTCUT_NAME, label)
                    .putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, iconResId));
            if (forResult) {
                activity.setResult(Activity.RESULT_OK, shortcut);
            } else {
                // Before Android O the legacy install broadcast is used, and 0 is returned once it
                // is sent, whether or not any launcher acts on it.
                activity.sendBroadcast(shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT"));
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    //---------------------------- Root and service --------------------------------//
    /**
     * True when an su binary lies on the PATH.
     */
    public static boolean hasSuBinary() {
        // Only checks that a file named su exists, not that it runs or grants root;
        // checkRootAccess confirms that.
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(":")) {
                if (new File(dir, "su").exists()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when su answers id with uid 0.
     */
    public static boolean checkRootAccess() {
        try {
            // Any exception, such as exec failing when no su can be started, gives false. So does
            // a non-zero exit, through runAsRoot's null.
            String output = runAsRoot("id");
            return output != null && output.contains("uid=0");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Root grants this app WRITE_SECURE_SETTINGS; the app then enables its service itself.
     */
    public static boolean enableAccessibility() {
        try {
            // A null result means su failed, so no secure setting is written.
            if (runAsRoot("pm grant " + appContext.getPackageName() + " android.permission.WRITE_SECURE_SETTINGS") == null) {
                return false;
            }
            String component = new ComponentName(appContext, PowerMenuAccService.class).flattenToString();
            String enabled = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (!isServiceEnabled(appContext, PowerMenuAccService.class)) {
                // The service is appended to the colon-separated list so other enabled services
                // stay. For example, "x/.A" becomes "x/.A:" followed by this service's flattened
                // name.
                enabled = TextUtils.isEmpty(enabled) ? component : enabled + ":" + component;
                Settings.Secure.putString(appContext.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, enabled);
            }
            // Only this write's result is returned; the list write above is not checked.
            return Settings.Secure.putInt(appContext.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs one command through su; its output, or null when su exits with an error.
     */
    private static String runAsRoot(String command) throws Exception {
        // Starts an interactive su shell and feeds the command through its standard input instead
        // of as an argument.
        Process process = Runtime.getRuntime().exec("su");
        try {
            DataOutputStream stream = new DataOutputStream(process.getOutputStream());
            // exit ends the shell after the command, so readLine reaches end of stream and waitFor
            // can return.
            stream.writeBytes(command + "\nexit\n");
            stream.flush();
            stream.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder output = new StringBuilder();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                output.append(line).append('\n');
            }
            // Each line keeps a trailing newline. Only the exit code decides between the collected
            // output and null, and only standard output is read.
            return process.waitFor() == 0 ? output.toString() : null;
        } catch (Exception e) {
            // A failed write or wait would otherwise leave the shell waiting for input.
            process.destroy();
            throw e;
        }
    }

    public static boolean isAccessibilityEnabled(Context context) {
        // A missing setting counts as 0, meaning off.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
    }

    public static boolean isServiceEnabled(Context context, Class<?> service) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        ComponentName component = new ComponentName(context, service);
        if (enabled != null) {
            for (String name : enabled.split(":")) {
                // unflattenFromString expands the short ".Class" form, so both spellings match. An
                // entry that cannot be parsed gives null and never matches.
                if (component.equals(ComponentName.unflattenFromString(name))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 0 enabled and running, -1 disabled, 1 enabled but not running.
     */
    public static int getServiceState(Context context, Class<?> service) {
        if (!isServiceEnabled(context, service)) {
            return -1;
        }
        // Enabled in settings does not mean connected: instance is set only between
        // onServiceConnected and unbind or destroy. It is always PowerMenuAccService.instance,
        // whatever class is passed.
        return PowerMenuAccService.instance != null ? 0 : 1;
    }

    //---------------------------- Input device probe --------------------------------//
    /**
     * Finds the event device that reports KEY_POWER (code 0074) in the getevent -i output of each
     * entry. The result names its event number, its profile (0 one power key device, 1 several,
     * the first is taken, 2 none, enhanced accessibility is used) and its index; null when nothing
     * was listed, index -1 when an entry's output is missing. With upload, the raw output goes out
     * as a device report.
     */
    public static ItemInfo parseInputDevices(ArrayList<PageInfo> entries, StringBuilder output, Context context, boolean upload) {
        // An empty list gives null, which callers handle separately from the index -1 result.
        if (entries.isEmpty()) {
            return null;
        }
        String text = output.toString();
        String device = null;
        int index = 0;
        int powerKeys = 0;
        for (int i = 0; i < entries.size(); i++) {
            PageInfo entry = entries.get(i);
            // A null startMarker starts the section at offset 0. endMarker is found by its first
            // occurrence in the whole text, not after start.
            int start = entry.startMarker == null ? 0 : text.indexOf(entry.startMarker);
            int end = text.indexOf(entry.endMarker);
            // One entry with a missing marker ends the whole parse with index -1, even if an
            // earlier entry already matched.
            if (start < 0 || end < 0) {
                return new ItemInfo(null, -1, false, -1);
            }
            // Skips past the marker, so the section holds only that device's description.
            start += entry.startMarker == null ? 0 : entry.startMarker.length();
            // powerKeys++ == 0 is true only on the first match, so the first power key device wins
            // and later matches only raise the count. For example, matches in entries 1 and 3 give
            // entry 1's eventId, index 1 and powerKeys 2.
            if (reportsPowerKey(text.substring(start, end)) && powerKeys++ == 0) {
                device = entry.eventId;
                index = i;
            }
        }
        // 0 matches give profile 2, one match gives 0 and more give 1. enhancedAccessibility is
        // true exactly when nothing matched, and index then stays 0.
        ItemInfo result = new ItemInfo(device, powerKeys == 0 ? 2 : powerKeys == 1 ? 0 : 1, device == null, index);
        if (upload && storageReference != null) {
            StringBuilder report = new StringBuilder();
            ErrorReportBuilder.appendDeviceInfo(report, device == null ? "None" : "event" + device, result.enhancedAccessibility, text);
            // The millisecond timestamp keeps report names apart both in the cache directory and
            // under reports/.
            File file = new File(context.getCacheDir(), "report_" + System.currentTimeMillis() + ".txt");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(report.toString().getBytes(StandardCharsets.UTF_8));
                Uri uri = Uri.fromFile(file);
                // The upload runs asynchronously; FileCleanupCallback gets the file's Uri and is
                // registered for success only.
                storageReference.child("reports/" + file.getName()).putFile(uri).addOnSuccessListener(new FileCleanupCallback(uri));
            } catch (Exception e) {
                // The report is optional; the probe result stands without it.
            }
        }
        return result;
    }

    /**
     * The KEY (0001) line of getevent -i lists the key codes in hex, or their names with -l.
     */
    private static boolean reportsPowerKey(String description) {
        // A device without a KEY line reports no keys, so it cannot be the power key device.
        int start = description.indexOf("KEY (0001):");
        if (start < 0) {
            return false;
        }
        // 11 is the length of "KEY (0001):". The list ends at the next type header containing
        // "(00" or at input props. For example, "KEY (0001): 0072 0073 0074 MSC (0004): ..."
        // leaves the tokens 0072, 0073, 0074 and MSC, and 0074 matches.
        String keys = description.substring(start + 11).split("\\(00|input props")[0];
        for (String key : keys.trim().split("\\s+")) {
            if (key.equals("0074") || key.equals("KEY_POWER")) {
                return true;
            }
        }
        return false;
    }

    public static String getResultMessage(int profileId) {
        String[] messages = appContext.getResources().getStringArray(R.array.result_messages);
        // Ids from 0 up to two below the array length map to themselves; anything else, including
        // -1, maps to the last message. With four messages, 0 to 2 map directly and 3 or -1 give
        // the last.
        return messages[profileId >= 0 && profileId < messages.length - 1 ? profileId : messages.length - 1];
    }

    //---------------------------- View helpers --------------------------------//
    /**
     * Moves the pager to page by a fake drag over the pixel distance, animated over duration ms.
     */
    public static void animatePageChange(ViewPager2 pager, int page, long duration) {
        // The value runs over the whole drag distance in pixels and is negative when moving back.
        // From page 0 to 2 on a 1080 px pager it runs from 0 to 2160.
        ValueAnimator animator = ValueAnimator.ofInt(0, (page - pager.getCurrentItem()) * pager.getWidth());
        animator.addUpdateListener(new PagerSmoothScrollListener(pager));
        animator.addListener(new PagerDragReleaseListener(pager));
        animator.setDuration(duration);
        // Reset before start because scrollOffset still holds the previous animation's last value.
        scrollOffset = 0;
        animator.start();
    }

    /**
     * Sets the left icon once the view is laid out, sized to its height.
     */
    public static void setTextViewDrawable(TextView view, Context context, int iconResId) {
        // The icon is sized from the view's height, which is known only after layout;
        // requestLayout makes sure a layout pass follows.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new CompoundDrawableSizer(view, context, iconResId));
        view.requestLayout();
    }

    /**
     * "samsung" gives "Samsung"; null or empty gives "".
     */
    public static String formatManufacturer(String maker) {
        if (TextUtils.isEmpty(maker)) {
            return "";
        }
        // Only the first character changes and the rest keeps its case. Locale.ROOT avoids
        // locale-specific mappings such as the Turkish dotted i.
        return maker.substring(0, 1).toUpperCase(Locale.ROOT) + maker.substring(1);
    }

    public static void setUnderlinedText(TextView view, String text) {
        SpannableString underlined = new SpannableString(text);
        // The span covers the whole text, so all of it shows underlined.
        underlined.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        view.setText(underlined);
    }

    /**
     * Maker and model, e.g. "Google Pixel 7"; "" when the build names neither.
     */
    public static String getDeviceModel() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String maker = formatManufacturer(Build.MANUFACTURER);
        // The maker is added only when the model does not already start with it, ignoring case.
        // Maker "samsung" with model "Samsung Galaxy" gives "Samsung Galaxy". An empty maker
        // always matches, so the model alone is returned.
        return model.toLowerCase(Locale.ROOT).startsWith(maker.toLowerCase(Locale.ROOT)) ? model : (maker + " " + model).trim();
    }

    public static String formatCurrentTime(String pattern) {
        // Locale.US keeps digits and names in the same form whatever the device locale.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
