/*
 * Opens AppSettingsActivity and switches pages through its navigation menu, then checks the
 * utilities and about pages. The utilities page pins three launcher shortcuts through
 * ShortcutManager. On SDK 25 it hides the lock row and uses the launcher's INSTALL_SHORTCUT
 * broadcast instead. The about page offers https links and an icon that spins when tapped.
 */
package com.belvifen.utils.powermenu.root.ui.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvifen.utils.powermenu.root.AppSettingsActivity;
import com.belvifen.utils.powermenu.root.AppSettingsActivityTest;
import com.belvifen.utils.powermenu.root.LockScreenActivity;
import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.TestHost;
import com.belvifen.utils.powermenu.root.VolumeControllerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.animation.RotateClickListener;

@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    private Context context;
    private AppSettingsActivity activity;

    @Before
    public void setUp() throws Exception {
        context = TestHost.start();
        activity = AppSettingsActivityTest.open();
    }


    /**
     * Triggers the menu item by id as a tap would, then returns the root view of whichever screen
     * the activity shows afterwards.
     */
    private View page(int item) {
        activity.binding.navigation.getMenu().performIdentifierAction(item, 0);
        return AppSettingsActivityTest.screen(activity).requireView();
    }

    @Test
    public void utilitiesPinTheThreeShortcuts() {
        View utilities = page(R.id.iq);
        assertEquals(View.VISIBLE, utilities.findViewById(R.id.ok).getVisibility());
        // The three buttons pin shortcuts with the ids ID_2 (lock screen), ID_1 (volume) and ID_0
        // (settings, labelled f2).
        utilities.findViewById(R.id.ck).performClick();
        utilities.findViewById(R.id.cl).performClick();
        utilities.findViewById(R.id.cm).performClick();
        Map<String, ShortcutInfo> pinned = new HashMap<>();
        for (ShortcutInfo info : context.getSystemService(ShortcutManager.class).getPinnedShortcuts()) {
            pinned.put(info.getId(), info);
        }
        assertEquals(3, pinned.size());
        assertEquals(LockScreenActivity.class.getName(), pinned.get("ID_2").getIntent().getComponent().getClassName());
        assertEquals(VolumeControllerActivity.class.getName(), pinned.get("ID_1").getIntent().getComponent().getClassName());
        assertEquals(AppSettingsActivity.class.getName(), pinned.get("ID_0").getIntent().getComponent().getClassName());
        assertEquals(context.getString(R.string.f2), pinned.get("ID_0").getShortLabel().toString());
        // Pins that succeed show no toast.
        assertNull(ShadowToast.getLatestToast());

        // When the shortcut manager reports that pinning is unsupported, a click only shows the ex
        // toast.
        shadowOf(context.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(false);
        utilities.findViewById(R.id.cl).performClick();
        assertEquals(context.getString(R.string.ex), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void beforeApi28NoLockShortcutAndBeforeApi26ShortcutsGoToTheLauncher() {
        // Forces SDK_INT to 25, which is below both the lock shortcut's level and the pinning
        // API's level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        View utilities = page(R.id.iq);
        assertEquals(View.GONE, utilities.findViewById(R.id.ok).getVisibility());
        assertEquals(View.GONE, utilities.findViewById(R.id.ck).getVisibility());
        utilities.findViewById(R.id.cl).performClick();
        // Below API 26 the shortcut goes out as a launcher broadcast, and EXTRA_SHORTCUT_INTENT
        // carries the launch intent.
        Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", broadcast.getAction());
        Intent launch = broadcast.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(VolumeControllerActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(context.getString(R.string.dn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutLinksOpenTheirPages() {
        View about = page(R.id.in);
        Set<String> urls = new HashSet<>();
        // Each link must hold exactly one https URLSpan and open it as an ACTION_VIEW. The set
        // then proves that the two URLs differ.
        for (int id : new int[] {R.id.oo, R.id.o8}) {
            TextView link = about.findViewById(id);
            assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
            URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
            assertEquals(1, spans.length);
            assertTrue(spans[0].getURL().startsWith("https://"));
            urls.add(spans[0].getURL());
            spans[0].onClick(link);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(spans[0].getURL(), opened.getDataString());
        }
        assertEquals(2, urls.size());
    }

    @Test
    public void aboutIconSpinsOnTap() {
        ImageView icon = page(R.id.in).findViewById(R.id.go);
        icon.performClick();
        // The click listener is a RotateClickListener, and its animating flag tracks the spin.
        RotateClickListener spinner = (RotateClickListener) shadowOf(icon).getOnClickListener();
        assertTrue(icon.getAnimation() instanceof RotateAnimation);
        assertTrue(spinner.animating);
        // After 1000 ms of idling the spin has ended, and the shadow has recorded two animations
        // on the icon.
        TestHost.idle(1000);
        assertFalse(spinner.animating);
        assertEquals(2, shadowOf(icon).getAnimations().size());
    }
}
