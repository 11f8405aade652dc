/*
 * Drives one setup-wizard page whose content depends on SetupWizardActivity.selectedMode. In mode
 * 0 it runs a root-access check; in any other mode it reads the state of PowerMenuAccService and
 * offers the accessibility settings screen. onCreateView builds the binding and draws the page
 * without running any check, and each onResume then calls updateSetupStatus(true) to run them. The
 * root check passes RootAccessTask and an EnabledStateListener for this fragment to TaskExecutor,
 * and checkStarted keeps it to one run until resetSetupState clears the flag. Buttons report the
 * user's choice through the inherited listener: option 1 for next, 0 for previous and 999 for
 * confirm.
 */
package app.root.setup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hct.AppUtils;
import app.layout.ResultViewBinding;
import app.misc.Utils;
import app.setup.model.ItemInfo;
import app.setup.model.PageInfo;
import app.setup.model.SizeInfo;
import app.util.async.TaskExecutor;

import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.SetupWizardActivity;
import com.belvifen.utils.powermenu.root.svc.PowerMenuAccService;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Callable;

public class RootSetupFragment extends WizardBaseFragment {
    /**
     * Set to true when updateSetupStatus starts a root check in mode 0. While it is set, later
     * calls neither redraw the initial mode-0 texts nor start another check, and only
     * resetSetupState clears it.
     */
    public boolean checkStarted = false;
    /**
     * Null until onCreateView and again after onDestroyView, so the methods below that check it do
     * nothing in those periods.
     */
    public ResultViewBinding binding;

    /**
     * Looks up each required child view in a fixed order, and any null lookup drops out of the
     * nested ifs to the throw at the end. id always holds the ID of the last lookup, so the
     * exception names the first view that is missing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.aq, container, false);
        int id = R.id.d;
        ConstraintLayout cl_main = (ConstraintLayout) rootView.findViewById(id);
        if (cl_main != null) {
            id = R.id.e;
            LinearLayout ll_setup = (LinearLayout) rootView.findViewById(id);
            if (ll_setup != null) {
                id = R.id.g;
                View separator = rootView.findViewById(id);
                if (separator != null) {
                    id = R.id.o;
                    LinearLayout ll_setup_state = (LinearLayout) rootView.findViewById(id);
                    if (ll_setup_state != null) {
                        id = R.id.a2;
                        ConstraintLayout cl_top = (ConstraintLayout) rootView.findViewById(id);
                        if (cl_top != null) {
                            id = R.id.a3;
                            ConstraintLayout cl_bottom = (ConstraintLayout) rootView.findViewById(id);
                            if (cl_bottom != null) {
                                id = R.id.a5;
                                Barrier barrier = (Barrier) rootView.findViewById(id);
                                if (barrier != null) {
                                    id = R.id.c8;
                                    ConstraintLayout cl_footer = (ConstraintLayout) rootView.findViewById(id);
                                    if (cl_footer != null) {
                                        id = R.id.cw;
                                        Button btn_recheck = (Button) rootView.findViewById(id);
                                        if (btn_recheck != null) {
                                            id = R.id.cp;
                                            LinearLayout ll_nav = (LinearLayout) rootView.findViewById(id);
                                            if (ll_nav != null) {
                                                id = R.id.cx;
                                                Button btn_next = (Button) rootView.findViewById(id);
                                                if (btn_next != null) {
                                                    id = R.id.cr;
                                                    Button btn_back = (Button) rootView.findViewById(id);
                                                    if (btn_back != null) {
                                                        id = R.id.cy;
                                                        Button btn_skip = (Button) rootView.findViewById(id);
                                                        if (btn_skip != null) {
                                                            id = R.id.fv;
                                                            ConstraintLayout cl_result = (ConstraintLayout) rootView.findViewById(id);
                                                            if (cl_result != null) {
                                                                id = R.id.g9;
                                                                ImageView iv_result = (ImageView) rootView.findViewById(id);
                                                                if (iv_result != null) {
                                                                    // The inflated root cast to ConstraintLayout; it is
                                                                    // passed to the binding constructor twice, and the
                                                                    // method returns binding.root.
                                                                    ConstraintLayout result = (ConstraintLayout) rootView;
                                                                    id = R.id.m2;
                                                                    ScrollView sv_setup_info = (ScrollView) rootView.findViewById(id);
                                                                    if (sv_setup_info != null) {
                                                                        id = R.id.np;
                                                                        TextView tv_root_method = (TextView) rootView.findViewById(id);
                                                                        if (tv_root_method != null) {
                                                                            id = R.id.nq;
                                                                            TextView tv_root_method_note = (TextView) rootView.findViewById(id);
                                                                            if (tv_root_method_note != null) {
                                                                                id = R.id.nt;
                                                                                TextView tv_probe_label = (TextView) rootView.findViewById(id);
                                                                                if (tv_probe_label != null) {
                                                                                    id = R.id.nu;
                                                                                    TextView tv_probe_status = (TextView) rootView.findViewById(id);
                                                                                    if (tv_probe_status != null) {
                                                                                        id = R.id.ox;
                                                                                        TextView tv_setup_method = (TextView) rootView.findViewById(id);
                                                                                        if (tv_setup_method != null) {
                                                                                            id = R.id.nz;
                                                                                            TextView tv_description = (TextView) rootView.findViewById(id);
                                                                                            if (tv_description != null) {
                                                                                                id = R.id.o0;
                                                                                                TextView tv_details = (TextView) rootView.findViewById(id);
                                                                                                if (tv_details != null) {
                                                                                                    id = R.id.o1;
                                                                                                    TextView tv_setup_state = (TextView) rootView.findViewById(id);
                                                                                                    if (tv_setup_state != null) {
                                                                                                        id = R.id.o2;
                                                                                                        TextView tv_message = (TextView) rootView.findViewById(id);
                                                                                                        if (tv_message != null) {
                                                                                                            id = R.id.o3;
                                                                                                            TextView tv_detail = (TextView) rootView.findViewById(id);
                                                                                                            if (tv_detail != null) {
                                                                                                                id = R.id.o4;
                                                                                                                TextView tv_hint = (TextView) rootView.findViewById(id);
                                                                                                                if (tv_hint != null) {
                                                                                                                    id = R.id.oe;
                                                                                                                    TextView tv_wizw_state = (TextView) rootView.findViewById(id);
                                                                                                                    if (tv_wizw_state != null) {
                                                                                                                        id = R.id.p2;
                                                                                                                        TextView tv_result = (TextView) rootView.findViewById(id);
                                                                                                                        if (tv_result != null) {
                                                                                                                            id = R.id.p9;
                                                                                                                            TextView tv_service_stop_warning = (TextView) rootView.findViewById(id);
                                                                                                                            if (tv_service_stop_warning != null) {
                                                                                                                                id = R.id.p_;
                                                                                                                                TextView tv_acc_setting_note = (TextView) rootView.findViewById(id);
                                                                                                                                if (tv_acc_setting_note != null) {
                                                                                                                                    // The field must be set before the code below runs,
                                                                                                                                    // because bindEnableButton, resetSetupState and
                                                                                                                                    // updateSetupStatus read this.binding and return
                                                                                                                                    // early while it is null.
                                                                                                                                    binding = new ResultViewBinding(result, cl_main, ll_setup, separator, ll_setup_state, cl_top, cl_bottom, barrier, cl_footer, btn_recheck, ll_nav, btn_next, btn_back, btn_skip, cl_result, iv_result, result, sv_setup_info, tv_root_method, tv_root_method_note, tv_probe_label, tv_probe_status, tv_setup_method, tv_description, tv_details, tv_setup_state, tv_message, tv_detail, tv_hint, tv_wizw_state, tv_result, tv_service_stop_warning, tv_acc_setting_note);
                                                                                                                                    btn_next.setOnClickListener(new View.OnClickListener() {
                                                                                                                                        @Override
                                                                                                                                        public void onClick(View v) {
                                                                                                                                            // Next reports option 1 with mode -1, no event id,
                                                                                                                                            // profile id -1 and no enhanced accessibility,
                                                                                                                                            // unlike the values bindEnableButton gives the
                                                                                                                                            // confirm button.
                                                                                                                                            listener.onOptionSelected(v, 1, -1, null, -1, false);
                                                                                                                                        }
                                                                                                                                    });
                                                                                                                                    this.binding.previousButton.setOnClickListener(new View.OnClickListener() {
                                                                                                                                        @Override
                                                                                                                                        public void onClick(View v) {
                                                                                                                                            // Clearing checkStarted first means the next resume
                                                                                                                                            // of this page starts a fresh root check; option 0
                                                                                                                                            // is reported after the reset.
                                                                                                                                            resetSetupState();
                                                                                                                                            listener.onOptionSelected(v, 0, -1, null, -1, false);
                                                                                                                                        }
                                                                                                                                    });
                                                                                                                                    // With false, the call only lays out the page for
                                                                                                                                    // the current mode. No root check starts and the
                                                                                                                                    // service state is not read until onResume calls it
                                                                                                                                    // with true.
                                                                                                                                    updateSetupStatus(false);
                                                                                                                                    return binding.root;
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID saved in id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the accessibility settings screen reads the
        // service state again. In mode 0 the check still starts only once per checkStarted cycle.
        updateSetupStatus(true);
    }

    /**
     * Sets the probe label and probe status to the same string fm in colour #475363 and removes
     * the status drawables. With showError it also sets the status line to string g2 with drawable
     * d5 in #e01010 and shows the warning text with string fr. It has no null check, so it needs a
     * live binding.
     */
    public final void resetProbeState(boolean showError) {
        Utils.setTextViewText(this, R.string.fm, this.binding.probeLabelText);
        this.binding.probeLabelText.setTextColor(Color.parseColor("#475363"));
        Utils.setTextViewText(this, R.string.fm, this.binding.probeStatusText);
        this.binding.probeStatusText.setTextColor(Color.parseColor("#475363"));
        // Four zeros mean no drawable at the start, top, end or bottom.
        this.binding.probeStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (showError) {
            Utils.setTextViewText(this, R.string.g2, this.binding.statusText);
            AppUtils.setTextViewDrawable(this.binding.statusText, getActivity(), R.drawable.d5);
            this.binding.statusText.setTextColor(Color.parseColor("#e01010"));
            Utils.setTextViewText(this, R.string.fr, this.binding.warningText);
            this.binding.warningText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the page for SetupWizardActivity.selectedMode: 0 takes the root path and any other
     * value the accessibility-service path. checkEnable decides whether a check actually runs;
     * with false, only the initial texts and button states are set. It does nothing while the view
     * does not exist.
     */
    public void updateSetupStatus(boolean checkEnable) {
        if (this.binding == null) {
            return;
        }
        if (SetupWizardActivity.selectedMode == 0) {
            // The initial texts are drawn only before a check starts, so once a check is under way
            // or finished, later calls leave the status views as they are.
            if (!checkStarted) {
                this.binding.confirmButton.setEnabled(false);
                this.binding.confirmButton.setTextColor(Color.parseColor("#93989e"));
                Utils.setTextViewText(this, R.string.gi, this.binding.titleText);
                Utils.setTextViewText(this, R.string.g4, this.binding.descriptionText);
                Utils.setTextViewText(this, R.string.g1, this.binding.instructionText);
                Utils.setTextViewText(this, R.string.gy, this.binding.statusText);
                this.binding.actionButton.setVisibility(View.GONE);
                this.binding.nonRootLayout.setVisibility(View.GONE);
            }
            // Starts the check at most once until resetSetupState clears the flag. For example,
            // onCreateView passing false and then onResume passing true starts it once, and a
            // second onResume does not start it again.
            if (checkEnable && !checkStarted) {
                startRootCheck();
                checkStarted = true;
            }
        } else {
            // This branch first disables confirm and redraws the texts on every call. Only a call
            // with checkEnable can enable confirm again, so a call with false leaves it off even
            // when the service is running.
            this.binding.confirmButton.setEnabled(false);
            this.binding.confirmButton.setTextColor(Color.parseColor("#93989e"));
            Utils.setTextViewText(this, R.string.gh, this.binding.titleText);
            Utils.setTextViewText(this, R.string.fy, this.binding.descriptionText);
            Utils.setTextViewText(this, R.string.fu, this.binding.instructionText);
            Utils.setTextViewText(this, R.string.gy, this.binding.statusText);
            this.binding.actionButton.setVisibility(View.GONE);
            this.binding.nonRootLayout.setVisibility(View.VISIBLE);
            // Each call installs a new BackClickListener in place of the previous one.
            this.binding.backButton.setOnClickListener(new BackClickListener(this));
            if (checkEnable) {
                // The warning is hidden before the state is read, and only the last branch below
                // shows it again.
                this.binding.warningText.setVisibility(View.GONE);
                // Read again on every checkEnable call, so a change made in system settings shows
                // on the next resume.
                int enabled = AppUtils.getServiceState(getActivity(), PowerMenuAccService.class);
                // The result picks one of three layouts: 0 enables confirm, -1 shows the action
                // button that opens settings, and any other value does the same as -1 and also
                // shows a warning and logs an event.
                if (enabled == 0) {
                    Utils.setTextViewText(this, R.string.fx, this.binding.statusText);
                    AppUtils.setTextViewDrawable(this.binding.statusText, getActivity(), R.drawable.d1);
                    this.binding.statusText.setTextColor(Color.parseColor("#00b33c"));
                    this.binding.actionButton.setVisibility(View.GONE);
                    // From now on confirm sends option 999 with mode 1, no event id, profile id -1
                    // and no enhanced accessibility.
                    bindEnableButton(1, null, -1, false);
                    // #603600 replaces the #93989e set at the top of this branch, now that the
                    // button is enabled.
                    this.binding.confirmButton.setEnabled(true);
                    this.binding.confirmButton.setTextColor(Color.parseColor("#603600"));
                } else if (enabled == -1) {
                    Utils.setTextViewText(this, R.string.fw, this.binding.statusText);
                    AppUtils.setTextViewDrawable(this.binding.statusText, getActivity(), R.drawable.d5);
                    this.binding.statusText.setTextColor(Color.parseColor("#e01010"));
                    this.binding.actionButton.setVisibility(View.VISIBLE);
                    Utils.setButtonText(this, R.string.ft, this.binding.actionButton);
                    // Confirm stays disabled in this case; the action button becomes the way to
                    // reach the settings screen.
                    this.binding.actionButton.setOnClickListener(new OpenAccessibilityListener(this));
                } else {
                    Utils.setTextViewText(this, R.string.fv, this.binding.statusText);
                    AppUtils.setTextViewDrawable(this.binding.statusText, getActivity(), R.drawable.d7);
                    this.binding.statusText.setTextColor(Color.parseColor("#F100A4"));
                    this.binding.actionButton.setVisibility(View.VISIBLE);
                    Utils.setButtonText(this, R.string.ft, this.binding.actionButton);
                    // Same settings action as the -1 case, here through EnableServiceListener.
                    this.binding.actionButton.setOnClickListener(new EnableServiceListener(this));
                    Utils.setTextViewText(this, R.string.fs, this.binding.warningText);
                    this.binding.warningText.setVisibility(View.VISIBLE);
                    // The event is logged on every checkEnable call that reaches this state, not
                    // once per session.
                    AppUtils.logEvent("SETUP_NonRoot_Mode_FAIL_SvcStopWorking", null);
                }
            }
        }
    }

    /**
     * Puts the status views back to their look before any check and clears checkStarted, so the
     * next updateSetupStatus(true) in mode 0 starts a new root check. The previous button calls it
     * before leaving the page. The title, description and instruction texts are left as they are.
     */
    public void resetSetupState() {
        if (this.binding == null) {
            return;
        }
        this.checkStarted = false;
        this.binding.actionButton.setVisibility(View.GONE);
        this.binding.detailView.setVisibility(View.GONE);
        Utils.setTextViewText(this, R.string.gy, this.binding.statusText);
        this.binding.statusText.setTextColor(Color.parseColor("#475363"));
        this.binding.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.binding.warningText.setVisibility(View.GONE);
    }

    /**
     * Shows the in-progress status (string fh, drawable dc, colour #0A4A94), then passes
     * RootAccessTask and an EnabledStateListener built on this fragment to TaskExecutor.execute.
     * It uses binding without a null check, so it may only be called while the view exists, as
     * updateSetupStatus and the three retry listeners do.
     */
    public final void startRootCheck() {
        Utils.setTextViewText(this, R.string.fh, this.binding.statusText);
        AppUtils.setTextViewDrawable(this.binding.statusText, getActivity(), R.drawable.dc);
        this.binding.statusText.setTextColor(Color.parseColor("#0A4A94"));
        TaskExecutor.execute(new RootAccessTask(), new EnabledStateListener(this));
    }

    /**
     * Produces a Boolean and calls AppUtils.checkRootAccess at most twice. It holds no state, so
     * each run is independent of the others.
     */
    public static class RootAccessTask implements Callable {
        @Override
        public Object call() {
            // when the first check fails, its answer is taken from a second check
            return AppUtils.checkRootAccess() ? Boolean.TRUE : Boolean.valueOf(AppUtils.checkRootAccess());
        }
    }

    /**
     * Tries a vendor-specific intent action first and falls back to the standard accessibility
     * settings screen when no activity resolves it. The component name of PowerMenuAccService is
     * sent both as a direct extra and inside the show_fragment_args bundle, under the same key.
     * The context supplies the package manager and the toasts, but startActivity and getString
     * belong to the fragment, so the fragment must be attached.
     */
    public void openAccessibilitySettings(Context context) {
        Intent intent = new Intent("com.samsung.accessibility.installed_service");
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        }
        Bundle args = new Bundle();
        // Component string in the form package/class, e.g.
        // "com.belvifen.utils.powermenu.root/com.belvifen.utils.powermenu.root.svc.PowerMenuAccService".
        String cn = context.getPackageName() + "/" + PowerMenuAccService.class.getName();
        args.putString(":settings:fragment_args_key", cn);
        // NEW_TASK starts the settings screen in its own task, and NO_HISTORY keeps it off the
        // back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra(":settings:fragment_args_key", cn);
        intent.putExtra(":settings:show_fragment_args", args);
        // startActivity can still throw, for example ActivityNotFoundException when even the
        // fallback action does not resolve. Any exception gives the long error toast with string
        // fa instead of ending the app.
        try {
            startActivity(intent);
            // The success toast is string fb formatted with string a5 as its argument.
            Toast.makeText(context, getString(R.string.fb, getString(R.string.a5)), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.fa), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens one su shell, lists the event nodes under /dev/input, runs getevent -i on each node
     * and collects the output for AppUtils.parseInputDevices. The first value of the returned
     * SizeInfo is a status code: 0 when parsing gives an index other than -1 and the shell exits
     * with 0; -1 for index -1 or a non-zero exit; -2 when waiting for the exit fails; -3 on any
     * exception; -4 when one listing line holds several paths; -5 when parsing returns null.
     */
    public static class InputDeviceProbeTask implements Callable {
        /**
         * Both fields are only passed on to AppUtils.parseInputDevices.
         */
        public final boolean allowNonRoot;
        public final Context context;

        public InputDeviceProbeTask(Context context, boolean allowNonRoot) {
            this.context = context;
            this.allowNonRoot = allowNonRoot;
        }

        @Override
        public Object call() {
            Process su = null;
            ItemInfo detect;
            try {
                // Every command goes through this one shell's stdin and runs in order, so the
                // outputs arrive on stdout in the same order. Only stdout is read, so nothing
                // written to stderr reaches the parse.
                su = Runtime.getRuntime().exec("su");
                DataOutputStream dos = new DataOutputStream(su.getOutputStream());
                BufferedReader br = new BufferedReader(new InputStreamReader(su.getInputStream()));
                // The [e]* glob matches only entries that start with e, and -d makes ls print
                // directories themselves instead of their contents.
                dos.writeBytes("ls -d /dev/input/[e]*\n");
                dos.flush();
                // nextInt(89999) + 10000 gives a value from 10000 to 99998, so a key line looks
                // like *-*shellprobe52341*-*. The random part makes it unlikely that a real output
                // line matches.
                Random r = new Random();
                // echoed marker that tells where the device listing ends in the shell output
                String keyLine = "*-*shellprobe" + String.valueOf(r.nextInt(89999) + 10000) + "*-*";
                dos.writeBytes("echo " + keyLine + "\n");
                dos.flush();
                StringBuilder sb = new StringBuilder();
                ArrayList<PageInfo> entries = new ArrayList<>();
                // Holds the newest device marker. After the listing it is the marker that ends the
                // last device's output, and it stays null when nothing was listed.
                String checkLine = null;
                int deviceCount = 0;
                // In state 0 the loop reads ls output. State 1 begins at the key line and collects
                // getevent output.
                int state = 0;
                while (true) {
                    // The loop also ends when the shell closes stdout, and whatever was gathered
                    // up to then still goes to the parse.
                    String str = br.readLine();
                    if (str == null) {
                        break;
                    }
                    // All ls lines come before the key line, so when state 1 begins every device
                    // command has been queued and checkLine already names the last marker.
                    if (state != 0) {
                        // Lines are appended with no separator between them, and the closing
                        // marker line itself is appended before the loop stops.
                        sb.append(str);
                        if (TextUtils.equals(str, checkLine)) {
                            break;
                        }
                    } else if (TextUtils.equals(str, keyLine)) {
                        state = 1;
                        // With nothing listed no device marker will follow, so reading ends here.
                        if (checkLine == null) {
                            break;
                        }
                    } else {
                        String entryStr = str.trim();
                        // 16 is the length of /dev/input/event. The loop counts how often that
                        // text appears, for example 2 for a line holding /dev/input/event0
                        // /dev/input/event1.
                        int start = entryStr.indexOf("/dev/input/event");
                        int pathCount = 0;
                        while (start >= 0) {
                            pathCount++;
                            start = entryStr.indexOf("/dev/input/event", start + 16);
                        }
                        // More than one path on a single line ends the probe: the shell is
                        // destroyed and the code is -4.
                        if (pathCount > 1) {
                            su.destroy();
                            return new SizeInfo(-4, -1, null, false);
                        }
                        start = entryStr.indexOf("/dev/input/event");
                        // Keeps only what follows the prefix; for example, /dev/input/event3 gives
                        // 3.
                        String evPath = entryStr.substring(start + 16);
                        // Written while ls output is still being read. The shell runs this command
                        // after the key-line echo, so its output arrives in state 1.
                        dos.writeBytes("getevent -i /dev/input/event" + evPath + "\n");
                        dos.flush();
                        deviceCount++;
                        // each device's output is closed by its own marker line
                        String deviceMarker = "-*-*shellprobe" + String.valueOf(r.nextInt(89999) + 10000) + "_" + String.valueOf(deviceCount);
                        // For example, -*-*shellprobe52341_2 closes the second device's output;
                        // unlike the key line it has no trailing *-*.
                        dos.writeBytes("echo " + deviceMarker + "\n");
                        dos.flush();
                        PageInfo entry = new PageInfo();
                        entry.eventId = evPath;
                        // startMarker holds the previous device's marker and endMarker holds this
                        // one's. The first device's output therefore starts at the beginning of
                        // sb, and each later device's output lies between the two markers.
                        entry.startMarker = deviceCount == 1 ? null : checkLine;
                        entry.endMarker = deviceMarker;
                        entries.add(entry);
                        checkLine = deviceMarker;
                    }
                }
                // exit lets the shell end so that waitFor below can return, and both streams are
                // closed before parsing.
                dos.writeBytes("exit\n");
                dos.flush();
                dos.close();
                br.close();
                // Receives the marker pairs for each device and the joined output. A null result
                // gives -5 and an index of -1 gives -1.
                detect = AppUtils.parseInputDevices(entries, sb, this.context, this.allowNonRoot);
                if (detect == null) {
                    return new SizeInfo(-5, -1, null, false);
                }
                if (detect.index == -1) {
                    return new SizeInfo(-1, -1, null, false);
                }
            } catch (Exception e) {
                // su is null when exec itself failed, so there is then nothing to destroy.
                if (su != null) su.destroy();
                return new SizeInfo(-3, -1, null, false);
            }
            int commandResult = -2;
            try {
                // Reached only after parsing found an index other than -1; the shell's exit status
                // then decides between 0 and -1.
                commandResult = su.waitFor() == 0 ? 0 : -1;
            } catch (Exception e2) {
                // the result stays -2 when waiting for the shell fails
            }
            // The device details come from the parse result and are returned even when
            // commandResult is negative.
            return new SizeInfo(commandResult, detect.profileId, detect.eventId, detect.enhancedAccessibility);
        }
    }

    /**
     * Replaces the confirm button's click listener with one that reports option 999 along with the
     * given values, which are captured at call time; a later call replaces the listener again. It
     * does nothing while the view is gone and leaves enabling the button to the caller.
     */
    public final void bindEnableButton(final int mode, final String eventId, final int profileId, final boolean enhancedAccessibility) {
        if (this.binding == null) {
            return;
        }
        this.binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOptionSelected(v, 999, mode, eventId, profileId, enhancedAccessibility);
            }
        });
    }

}
