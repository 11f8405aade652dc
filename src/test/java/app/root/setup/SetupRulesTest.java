/*
 * Walks the setup wizard to the root-mode page and then to the result page, and drives
 * ResultStateListener with SizeInfo values like those the input device probe delivers. A SizeInfo
 * carries a state, a profile id, an event id and the EnhancedAccessibility flag. From these the
 * listener sets the texts, the colour, the action button's listener and whether confirm is
 * enabled, and confirm saves the last result to preferences. The probe itself is run directly
 * against devices registered through TestHost, and the option cards are checked against
 * RootCheckFragment's static allow flags.
 */
package app.root.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.SetupWizardActivity;
import com.belvifen.utils.powermenu.root.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.layout.ResultViewBinding;
import app.setup.model.SizeInfo;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SetupRulesTest {
    private Context context;
    private String[] messages;

    @Before
    public void setUp() throws Exception {
        context = TestHost.start();
        // Indexed by profile id, so profile 3 shows messages[3].
        messages = context.getResources().getStringArray(R.array.result_messages);
    }

    /**
     * Pager pages are fragments tagged "f" plus their position, so page 1 is found as "f1".
     */
    private static View view(SetupWizardActivity wizard, int page, int id) {
        return wizard.getSupportFragmentManager().findFragmentByTag("f" + page).requireView().findViewById(id);
    }

    /**
     * Returns null when no view holder is bound at that position.
     */
    private static RootOptionAdapter.OptionViewHolder card(SetupWizardActivity wizard, int position) {
        return (RootOptionAdapter.OptionViewHolder) ((RecyclerView) view(wizard, 1, R.id.kb)).findViewHolderForAdapterPosition(position);
    }

    private static SetupWizardActivity wizardOnModePage() {
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        // Button cx on page 0 moves the pager on, and the idle lets the page change settle.
        view(wizard, 0, R.id.cx).performClick();
        TestHost.idle(1100);
        return wizard;
    }

    private String text(int id) {
        return context.getString(id);
    }

    private static SizeInfo probe(Context context) {
        return (SizeInfo) new RootSetupFragment.InputDeviceProbeTask(context, false).call();
    }

    @Test
    public void resultStatesSetThePageAndOnlyState0WithAnEventIdOrTheFlagEnablesContinue() {
        SetupWizardActivity wizard = wizardOnModePage();
        card(wizard, 1).itemView.performClick();
        view(wizard, 1, R.id.cx).performClick();
        TestHost.idle(1100);
        RootSetupFragment fragment = (RootSetupFragment) wizard.getSupportFragmentManager().findFragmentByTag("f2");
        ResultViewBinding page = fragment.binding;
        ResultStateListener listener = new ResultStateListener(fragment);
        assertTrue(shadowOf(page.actionButton).getOnClickListener() instanceof OpenAccessibilityListener);

        // An unknown state such as 7 shows by and leaves the accessibility action on the button.
        listener.onResult(new SizeInfo(7, 0, null, false));
        assertEquals(text(R.string.by), page.messageView.getText().toString());
        assertEquals(View.VISIBLE, page.messageView.getVisibility());
        assertEquals(text(R.string.fm), page.probeStatusText.getText().toString());
        assertEquals(text(R.string.fw), page.statusText.getText().toString());
        assertTrue(shadowOf(page.actionButton).getOnClickListener() instanceof OpenAccessibilityListener);

        // State 0 with neither an event id nor the flag keeps confirm disabled, here with profile
        // 3.
        listener.onResult(new SizeInfo(0, 3, null, false));
        assertEquals(messages[3], page.resultText.getText().toString());
        assertEquals(text(R.string.fl), page.statusText.getText().toString());
        assertFalse(page.confirmButton.isEnabled());

        // State -5, which the probe returns when no device is registered, turns the status text
        // red and shows fi.
        listener.onResult(new SizeInfo(-5, 2, null, false));
        assertEquals(messages[2], page.resultText.getText().toString());
        assertEquals(Color.parseColor("#e01010"), page.statusText.getCurrentTextColor());
        assertEquals(text(R.string.fi), page.messageView.getText().toString());

        // Columns are the code, the message, the action button label, the listener class it
        // installs, and whether the warning line shows; only -3 and -1 show the warning, with
        // status g2.
        Object[][] failures = {
                {-4, R.string.by, R.string.g0, HidePromptAltClickListener.class, false},
                {-2, R.string.bw, R.string.g0, RecheckRootListener.class, false},
                {-3, R.string.bx, R.string.fz, HidePromptClickListener.class, true},
                {-1, R.string.bv, R.string.fz, RestartRootCheckListener.class, true},
        };
        for (Object[] failure : failures) {
            listener.onResult(new SizeInfo((int) failure[0], 0, null, false));
            assertEquals(text((int) failure[1]), page.messageView.getText().toString());
            assertEquals(View.VISIBLE, page.actionButton.getVisibility());
            assertEquals(text((int) failure[2]), page.actionButton.getText().toString());
            assertEquals(failure[3], shadowOf(page.actionButton).getOnClickListener().getClass());
            assertEquals(text(R.string.fm), page.probeLabelText.getText().toString());
            assertEquals((boolean) failure[4], page.warningText.getVisibility() == View.VISIBLE);
            if ((boolean) failure[4]) {
                assertEquals(text(R.string.g2), page.statusText.getText().toString());
            }
            assertFalse(page.confirmButton.isEnabled());
        }

        // State 0 with event id "5" shows fn and enables confirm.
        listener.onResult(new SizeInfo(0, 1, "5", false));
        assertEquals(text(R.string.fn), page.statusText.getText().toString());
        assertEquals(messages[1], page.resultText.getText().toString());
        assertTrue(page.confirmButton.isEnabled());
        // State 0 with no event id but the flag set is also accepted. Confirming saves this last
        // result, so ProfileID is 2 and the flag is true. EventID stays absent even though "5"
        // came earlier.
        listener.onResult(new SizeInfo(0, 2, null, true));
        assertEquals(messages[2], page.resultText.getText().toString());
        page.confirmButton.performClick();
        TestHost.idle(1100);
        assertEquals(3, wizard.binding.pager.getCurrentItem());
        assertEquals(0, TestHost.prefs().getInt("Mode", -1));
        assertEquals(2, TestHost.prefs().getInt("ProfileID", -1));
        assertTrue(TestHost.prefs().getBoolean("EnhancedAccessibility", false));
        assertNull(TestHost.prefs().getString("EventID", null));
    }

    @Test
    public void theProbeTakesThePowerKeyDeviceAndProfilesNoneOneOrSeveral() throws Exception {
        // With nothing registered the probe returns state -5.
        assertEquals(-5, probe(context).state);

        // Devices registered earlier stay in place, so each later probe sees every device added
        // before it.
        TestHost.device(0, "touchscreen", "014a");
        TestHost.device(1, "gpio-keys", "0072  0073");
        // Neither of these devices is picked, so state 0 comes back with profile 2, no event id
        // and the flag set.
        SizeInfo none = probe(context);
        assertEquals(0, none.state);
        assertEquals(2, none.profileId);
        assertNull(none.eventId);
        assertTrue(none.enhancedAccessibility);

        TestHost.device(3, "qpnp_pon", "0072  0074");
        // One matching device gives profile 0, its number "3" as the event id, and the flag off.
        SizeInfo one = probe(context);
        assertEquals(0, one.state);
        assertEquals(0, one.profileId);
        assertEquals("3", one.eventId);
        assertFalse(one.enhancedAccessibility);

        TestHost.device(2, "pmic_pwrkey", "0074");
        // With a second matching device the result is profile 1 and the id of device 2.
        SizeInfo two = probe(context);
        assertEquals(0, two.state);
        assertEquals(1, two.profileId);
        assertEquals("2", two.eventId);
        assertFalse(two.enhancedAccessibility);
    }

    @Test
    public void aDisallowedOptionCannotBeSelected() {
        SetupWizardActivity wizard = wizardOnModePage();
        RootOptionAdapter adapter = ((RootCheckFragment) wizard.getSupportFragmentManager().findFragmentByTag("f1")).optionsAdapter;
        // The first option starts out selected.
        assertEquals(0, adapter.selectedPosition);

        // While a card's flag is false, clicking it or its radio button leaves both the adapter's
        // selection and SetupWizardActivity.selectedMode unchanged, and the radio buttons keep
        // their checked states.
        RootCheckFragment.firstOptionAllowed = false;
        card(wizard, 1).itemView.performClick();
        card(wizard, 0).radioButton.performClick();
        TestHost.idle(100);
        assertEquals(1, adapter.selectedPosition);
        assertEquals(1, SetupWizardActivity.selectedMode);
        assertFalse(card(wizard, 0).radioButton.isChecked());
        assertTrue(card(wizard, 1).radioButton.isChecked());

        RootCheckFragment.firstOptionAllowed = true;
        RootCheckFragment.secondOptionAllowed = false;
        card(wizard, 0).itemView.performClick();
        card(wizard, 1).itemView.performClick();
        TestHost.idle(100);
        assertEquals(0, adapter.selectedPosition);
        assertEquals(0, SetupWizardActivity.selectedMode);
        assertTrue(card(wizard, 0).radioButton.isChecked());
    }
}
