/*
 * Builds a settings screen that shows usage totals, an optional rating banner, the current mode
 * with its related status rows and a device line, plus back and setup-wizard buttons. onCreateView
 * inflates the layout, requires every view in it, wraps them in a MainSettingsBinding and fills
 * the counters from stored AppUtils values, then calls updateSettingsStatus for the mode rows.
 * onResume calls updateSettingsStatus again and, while needsRefresh is set, swaps the rate banner
 * for the rated banner. The two buttons report to the listener inherited from ListenerFragment,
 * the back button through onAccept and the wizard button through onDecline.
 */
package com.belvifen.utils.powermenu.root.ui.AppSettings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.menu.utils.power.core.databinding.MainSettingsBinding;
import app.settings.HideBannerClickListener;
import app.settings.ListenerFragment;
import app.settings.RateAppClickListener;

import androidx.fragment.app.FragmentActivity;
import app.hct.AppUtils;

import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.SetupWizardActivity;
import com.belvifen.utils.powermenu.root.svc.PowerMenuAccService;

/**
 * Settings overview: usage counts, an optional rating banner, the current mode with its status,
 * and a button that reopens SetupWizardActivity. binding is null until onCreateView builds it and
 * again after onDestroyView. updateSettingsStatus and onResume check that before touching views.
 */
public class MainSettingsFragment extends ListenerFragment {
    /**
     * Public and assigned only at the end of a successful onCreateView, so any code reaching views
     * through it must check for null first, the way updateSettingsStatus and onResume do.
     */
    public MainSettingsBinding binding;
    /**
     * When true, each run of onResume replaces the rate banner with the rated banner. It starts
     * false, and in this class only onResume reads it.
     */
    public boolean needsRefresh = false;

    /**
     * Runs in order: inflate, look up and type-check every view, build the binding, fill the usage
     * counters, decide on the rating banner, wire both buttons, then fill the mode rows through
     * updateSettingsStatus. Any missing view ends the method with an exception before the binding
     * is created, so the fragment never holds a half-built binding.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself; attaching here as well would add it twice.
        View rootView = layoutInflater.inflate(R.layout.ar, viewGroup, false);
        // viewId follows the ID currently being looked up, so the exception at the end names the
        // first view the layout lacks. Every view here is required; one missing view aborts
        // onCreateView even if the screen would not use it.
        int viewId = R.id.g;
        // The plain View lookups need no cast; the later typed lookups cast their result, so a
        // view that exists under the right ID but has another class fails with a
        // ClassCastException instead of the missing-view exception below.
        View divider1 = rootView.findViewById(R.id.g);
        if (divider1 != null) {
            viewId = R.id.h;
            View divider2 = rootView.findViewById(R.id.h);
            if (divider2 != null) {
                viewId = R.id.q;
                // A null result from findViewById passes through the cast unchanged, so the null
                // check right after still catches a missing view.
                LinearLayout setupLayout = (LinearLayout) rootView.findViewById(R.id.q);
                if (setupLayout != null) {
                    viewId = R.id.w;
                    View divider3 = rootView.findViewById(R.id.w);
                    if (divider3 != null) {
                        viewId = R.id.x;
                        ConstraintLayout statusLayout = (ConstraintLayout) rootView.findViewById(R.id.x);
                        if (statusLayout != null) {
                            viewId = R.id.a0;
                            LinearLayout rateButtonBar = (LinearLayout) rootView.findViewById(R.id.a0);
                            if (rateButtonBar != null) {
                                viewId = R.id.a5;
                                // The barrier is looked up and handed to the binding like the
                                // other views, and nothing in this class touches it afterwards;
                                // removing it from the layout still aborts onCreateView.
                                Barrier barrier = (Barrier) rootView.findViewById(R.id.a5);
                                if (barrier != null) {
                                    viewId = R.id.cn;
                                    Button rateButton = (Button) rootView.findViewById(R.id.cn);
                                    if (rateButton != null) {
                                        viewId = R.id.cv;
                                        Button setupWizardButton = (Button) rootView.findViewById(R.id.cv);
                                        if (setupWizardButton != null) {
                                            viewId = R.id.dt;
                                            ConstraintLayout header = (ConstraintLayout) rootView.findViewById(R.id.dt);
                                            if (header != null) {
                                                viewId = R.id.gm;
                                                ImageView backButton = (ImageView) rootView.findViewById(R.id.gm);
                                                if (backButton != null) {
                                                    viewId = R.id.go;
                                                    ImageView icon = (ImageView) rootView.findViewById(R.id.go);
                                                    if (icon != null) {
                                                        viewId = R.id.mg;
                                                        ConstraintLayout content = (ConstraintLayout) rootView.findViewById(R.id.mg);
                                                        if (content != null) {
                                                            viewId = R.id.n3;
                                                            // Both the rate banner here and the rated banner at
                                                            // the end of the chain are required, even though
                                                            // neither may become visible on a given run.
                                                            ConstraintLayout rateBanner = (ConstraintLayout) rootView.findViewById(R.id.n3);
                                                            if (rateBanner != null) {
                                                                viewId = R.id.nl;
                                                                TextView usageHeading = (TextView) rootView.findViewById(R.id.nl);
                                                                if (usageHeading != null) {
                                                                    viewId = R.id.nm;
                                                                    TextView pmCountLabel = (TextView) rootView.findViewById(R.id.nm);
                                                                    if (pmCountLabel != null) {
                                                                        viewId = R.id.nt;
                                                                        TextView pmCountText = (TextView) rootView.findViewById(R.id.nt);
                                                                        if (pmCountText != null) {
                                                                            viewId = R.id.nu;
                                                                            TextView vpCountLabel = (TextView) rootView.findViewById(R.id.nu);
                                                                            if (vpCountLabel != null) {
                                                                                viewId = R.id.ny;
                                                                                TextView vpCountText = (TextView) rootView.findViewById(R.id.ny);
                                                                                if (vpCountText != null) {
                                                                                    viewId = R.id.o3;
                                                                                    TextView infoText = (TextView) rootView.findViewById(R.id.o3);
                                                                                    if (infoText != null) {
                                                                                        viewId = R.id.o4;
                                                                                        // The lc label and text are required on every API
                                                                                        // level, although on levels below 28 they are hidden
                                                                                        // right after the binding is built.
                                                                                        TextView lcCountLabel = (TextView) rootView.findViewById(R.id.o4);
                                                                                        if (lcCountLabel != null) {
                                                                                            viewId = R.id.o5;
                                                                                            TextView lcCountText = (TextView) rootView.findViewById(R.id.o5);
                                                                                            if (lcCountText != null) {
                                                                                                viewId = R.id.ob;
                                                                                                TextView statusHeading = (TextView) rootView.findViewById(R.id.ob);
                                                                                                if (statusHeading != null) {
                                                                                                    viewId = R.id.oc;
                                                                                                    TextView modeLabel = (TextView) rootView.findViewById(R.id.oc);
                                                                                                    if (modeLabel != null) {
                                                                                                        viewId = R.id.od;
                                                                                                        TextView modeText = (TextView) rootView.findViewById(R.id.od);
                                                                                                        if (modeText != null) {
                                                                                                            viewId = R.id.oh;
                                                                                                            TextView title = (TextView) rootView.findViewById(R.id.oh);
                                                                                                            if (title != null) {
                                                                                                                viewId = R.id.on;
                                                                                                                TextView profileLabel = (TextView) rootView.findViewById(R.id.on);
                                                                                                                if (profileLabel != null) {
                                                                                                                    viewId = R.id.oq;
                                                                                                                    TextView profileText = (TextView) rootView.findViewById(R.id.oq);
                                                                                                                    if (profileText != null) {
                                                                                                                        viewId = R.id.os;
                                                                                                                        TextView accServiceStatusLabel = (TextView) rootView.findViewById(R.id.os);
                                                                                                                        if (accServiceStatusLabel != null) {
                                                                                                                            viewId = R.id.ov;
                                                                                                                            TextView rateText = (TextView) rootView.findViewById(R.id.ov);
                                                                                                                            if (rateText != null) {
                                                                                                                                viewId = R.id.p3;
                                                                                                                                TextView dismissRateText = (TextView) rootView.findViewById(R.id.p3);
                                                                                                                                if (dismissRateText != null) {
                                                                                                                                    viewId = R.id.p4;
                                                                                                                                    TextView ratedText = (TextView) rootView.findViewById(R.id.p4);
                                                                                                                                    if (ratedText != null) {
                                                                                                                                        viewId = R.id.p5;
                                                                                                                                        TextView accServiceStatusText = (TextView) rootView.findViewById(R.id.p5);
                                                                                                                                        if (accServiceStatusText != null) {
                                                                                                                                            viewId = R.id.p6;
                                                                                                                                            TextView infoLabel = (TextView) rootView.findViewById(R.id.p6);
                                                                                                                                            if (infoLabel != null) {
                                                                                                                                                viewId = R.id.p7;
                                                                                                                                                TextView setupHeading = (TextView) rootView.findViewById(R.id.p7);
                                                                                                                                                if (setupHeading != null) {
                                                                                                                                                    viewId = R.id.p8;
                                                                                                                                                    TextView setupText = (TextView) rootView.findViewById(R.id.p8);
                                                                                                                                                    if (setupText != null) {
                                                                                                                                                        viewId = R.id.ps;
                                                                                                                                                        ConstraintLayout ratedBanner = (ConstraintLayout) rootView.findViewById(R.id.ps);
                                                                                                                                                        if (ratedBanner != null) {
                                                                                                                                                            // Built only after all 37 lookups succeeded. The
                                                                                                                                                            // arguments are positional, so their order has to
                                                                                                                                                            // follow the MainSettingsBinding constructor
                                                                                                                                                            // exactly; the root cast also requires the layout's
                                                                                                                                                            // top element to be a NestedScrollView.
                                                                                                                                                            this.binding = new MainSettingsBinding((NestedScrollView) rootView, divider1, divider2, setupLayout, divider3, statusLayout, rateButtonBar, barrier, rateButton, setupWizardButton, header, backButton, icon, content, rateBanner, usageHeading, pmCountLabel, pmCountText, vpCountLabel, vpCountText, infoText, lcCountLabel, lcCountText, statusHeading, modeLabel, modeText, title, profileLabel, profileText, accServiceStatusLabel, rateText, dismissRateText, ratedText, accServiceStatusText, infoLabel, setupHeading, setupText, ratedBanner);
                                                                                                                                                            // The power menu total adds the NR and R counters,
                                                                                                                                                            // each defaulting to 0 when missing; for example 12
                                                                                                                                                            // and 8 stored give 20 shown, and with neither
                                                                                                                                                            // stored the screen shows 0.
                                                                                                                                                            int powerMenuCount = AppUtils.getInt("pmCountNR", 0).intValue() + AppUtils.getInt("pmCountR", 0).intValue();
                                                                                                                                                            // Starts true and becomes false only when the
                                                                                                                                                            // package lookup below throws, so the banner step
                                                                                                                                                            // treats the package as present unless the lookup
                                                                                                                                                            // says otherwise.
                                                                                                                                                            boolean playStoreInstalled = true;
                                                                                                                                                            // The same format string R.string.ao is used for all
                                                                                                                                                            // three counters, so each one is rendered the same
                                                                                                                                                            // way with its own number filled in.
                                                                                                                                                            this.binding.pmCountText.setText(getString(R.string.ao, powerMenuCount));
                                                                                                                                                            // The volume panel total has one counter only, also
                                                                                                                                                            // defaulting to 0.
                                                                                                                                                            int volumePanelCount = AppUtils.getInt("vpCount", 0).intValue();
                                                                                                                                                            this.binding.vpCountText.setText(getString(R.string.ao, volumePanelCount));
                                                                                                                                                            // The lc counters are read only on API 28 and above.
                                                                                                                                                            // Below that, lockScreenCount stays 0, so it adds nothing
                                                                                                                                                            // to the banner threshold, and its label and text
                                                                                                                                                            // are hidden.
                                                                                                                                                            int lockScreenCount = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? AppUtils.getInt("lcCountNR", 0).intValue() + AppUtils.getInt("lcCountR", 0).intValue() : 0;
                                                                                                                                                            // Visibility is set in both branches, so the result
                                                                                                                                                            // does not depend on how the layout declares these
                                                                                                                                                            // two views.
                                                                                                                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                                                                                                                                this.binding.lcCountLabel.setVisibility(View.VISIBLE);
                                                                                                                                                                this.binding.lcCountText.setVisibility(View.VISIBLE);
                                                                                                                                                                this.binding.lcCountText.setText(getString(R.string.ao, lockScreenCount));
                                                                                                                                                            } else {
                                                                                                                                                                this.binding.lcCountLabel.setVisibility(View.GONE);
                                                                                                                                                                this.binding.lcCountText.setVisibility(View.GONE);
                                                                                                                                                            }
                                                                                                                                                            // Offer the rating banner once the shortcuts were used often enough
                                                                                                                                                            if ((powerMenuCount + volumePanelCount) + lockScreenCount >= 50 && this.binding != null) {
                                                                                                                                                                // A missing RPS value reads as -1, which is not
                                                                                                                                                                // excluded below, so a fresh install with enough
                                                                                                                                                                // usage can see the banner.
                                                                                                                                                                int rateState = AppUtils.getInt("RPS", -1);
                                                                                                                                                                // Only the stored values 0 and 2 suppress the
                                                                                                                                                                // banner; -1, 1 and any other value continue. Worked
                                                                                                                                                                // example: counts 30, 15 and 5 reach the threshold
                                                                                                                                                                // of 50, and with RPS at -1 the code goes on to the
                                                                                                                                                                // package check.
                                                                                                                                                                if (!(rateState == 0 || rateState == 2)) {
                                                                                                                                                                    // The whole banner step is skipped when getActivity() returns
                                                                                                                                                                    // null.
                                                                                                                                                                    Context context = getActivity();
                                                                                                                                                                    if (context != null) {
                                                                                                                                                                        // PackageManager.getPackageInfo throws
                                                                                                                                                                        // NameNotFoundException when no package with that
                                                                                                                                                                        // name is installed, and that exception is the only
                                                                                                                                                                        // thing that clears playStoreInstalled.
                                                                                                                                                                        try {
                                                                                                                                                                            context.getPackageManager().getPackageInfo("com.android.vending", 0);
                                                                                                                                                                        } catch (PackageManager.NameNotFoundException unused) {
                                                                                                                                                                            playStoreInstalled = false;
                                                                                                                                                                        }
                                                                                                                                                                        // This is the only place the rate banner is made
                                                                                                                                                                        // visible; when any condition above fails, it keeps
                                                                                                                                                                        // the visibility the layout gives it.
                                                                                                                                                                        if (playStoreInstalled) {
                                                                                                                                                                            this.binding.rateBanner.setVisibility(View.VISIBLE);
                                                                                                                                                                            // The dismiss text is filled from R.string.ak
                                                                                                                                                                            // through AppUtils.setUnderlinedText only when the
                                                                                                                                                                            // banner is shown.
                                                                                                                                                                            AppUtils.setUnderlinedText(this.binding.dismissRateText, getResources().getString(R.string.ak));
                                                                                                                                                                            // The rate listener receives both this fragment and
                                                                                                                                                                            // the activity context captured above, so it is
                                                                                                                                                                            // given the same context that passed the null check.
                                                                                                                                                                            this.binding.rateButton.setOnClickListener(new RateAppClickListener(this, context));
                                                                                                                                                                            // HideBannerClickListener receives only the
                                                                                                                                                                            // fragment; whatever it does to the banner goes
                                                                                                                                                                            // through that reference.
                                                                                                                                                                            this.binding.dismissRateText.setOnClickListener(new HideBannerClickListener(this));
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                            // Set on every onCreateView, so a recreated view
                                                                                                                                                            // gets a fresh listener bound to the current
                                                                                                                                                            // fragment instance.
                                                                                                                                                            this.binding.backButton.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                @Override
                                                                                                                                                                public void onClick(View view) {
                                                                                                                                                                    MainSettingsFragment.this.listener.onAccept();
                                                                                                                                                                }
                                                                                                                                                            });
                                                                                                                                                            // The button launches SetupWizardActivity with
                                                                                                                                                            // FromAppSettings set to true. It then applies the
                                                                                                                                                            // ab/a3 animation pair and calls listener.onDecline(),
                                                                                                                                                            // in that order, after startActivity has received the intent.
                                                                                                                                                            this.binding.setupWizardButton.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                @Override
                                                                                                                                                                public void onClick(View view) {
                                                                                                                                                                    // The intent is built from the activity looked up at
                                                                                                                                                                    // click time, not from the context captured in the
                                                                                                                                                                    // banner step.
                                                                                                                                                                    Intent intent = new Intent(MainSettingsFragment.this.getActivity(), SetupWizardActivity.class);
                                                                                                                                                                    // FLAG_ACTIVITY_CLEAR_TOP means that if
                                                                                                                                                                    // SetupWizardActivity already runs in the task, the
                                                                                                                                                                    // activities above it are cleared and that instance
                                                                                                                                                                    // is reused instead of stacking a second copy.
                                                                                                                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                                                                                                                    // The extra is a boolean true under the key
                                                                                                                                                                    // FromAppSettings, the only data this screen passes
                                                                                                                                                                    // to the wizard.
                                                                                                                                                                    intent.putExtra("FromAppSettings", true);
                                                                                                                                                                    MainSettingsFragment.this.startActivity(intent);
                                                                                                                                                                    // getActivity() is called again here at click time rather than
                                                                                                                                                                    // reusing the value captured when onCreateView ran.
                                                                                                                                                                    MainSettingsFragment.this.getActivity().overridePendingTransition(R.anim.ab, R.anim.a3);
                                                                                                                                                                    // The wizard button reports onDecline while the back
                                                                                                                                                                    // button reports onAccept, so the listener can tell
                                                                                                                                                                    // the two exits apart.
                                                                                                                                                                    MainSettingsFragment.this.listener.onDecline();
                                                                                                                                                                }
                                                                                                                                                            });
                                                                                                                                                            // Called only after the binding is assigned, so its
                                                                                                                                                            // null check passes and the mode rows are filled
                                                                                                                                                            // before the first display; onResume then runs it
                                                                                                                                                            // again when the fragment becomes active.
                                                                                                                                                            updateSettingsStatus();
                                                                                                                                                            // binding.root is the same rootView that was
                                                                                                                                                            // inflated, now held as the NestedScrollView passed
                                                                                                                                                            // to the binding.
                                                                                                                                                            return this.binding.root;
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
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the lookups above returned null; viewId then holds the ID of
        // that first missing view, and getResourceName yields its full package:type/name form.
        String resourceName = rootView.getResources().getResourceName(viewId);
        // Throwing here stops onCreateView, so the fragment shows no view at all rather than a
        // partial screen.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clearing binding makes later updateSettingsStatus and onResume calls leave the views alone. No
     * view references survive beyond this point.
     */
    @Override
    public void onDestroyView() {
        // The superclass runs first, then the reference is dropped, so nothing in this class can
        // reach the old views once the framework has detached them.
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Runs on every return to the foreground and also after the first onCreateView, so on first
     * display updateSettingsStatus runs twice with the same stored values.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Rereads Mode, EventID, ProfileID and the service state each time, so changes made while
        // another screen was in front show up without recreating the view.
        updateSettingsStatus();
        // needsRefresh is public and no code in this class ever sets it to true, so the swap below
        // only happens after code elsewhere has set the flag.
        if (this.needsRefresh) {
            // activity is read before the binding check and passed on for the tick drawable.
            FragmentActivity activity = getActivity();
            // Also guards the case where onResume runs with no view built, for example after
            // onCreateView threw.
            if (this.binding != null) {
                // The rate banner is hidden and the rated banner shown on every onResume while
                // needsRefresh stays true. Repeated calls leave the same result.
                this.binding.rateBanner.setVisibility(View.GONE);
                this.binding.ratedBanner.setVisibility(View.VISIBLE);
                // Uses the same drawable d1 that updateSettingsStatus applies for service state 0,
                // passing the activity read before the binding check.
                AppUtils.setTextViewDrawable(this.binding.ratedText, activity, R.drawable.d1);
            }
        }
    }

    /**
     * Returns at once when binding is null, whether before onCreateView or after onDestroyView.
     */
    public final void updateSettingsStatus() {
        // Lets callers invoke it at any point in the lifecycle without their own null check.
        if (this.binding == null) {
            return;
        }
        // All four optional rows are hidden first and each branch below reveals only its own pair,
        // so switching mode between calls never leaves rows from the previous mode visible.
        this.binding.profileLabel.setVisibility(View.GONE);
        this.binding.profileText.setVisibility(View.GONE);
        this.binding.accServiceStatusLabel.setVisibility(View.GONE);
        this.binding.accServiceStatusText.setVisibility(View.GONE);
        // A missing Mode reads as -1, which falls through to the last branch.
        int mode = AppUtils.getInt("Mode", -1);
        // Mode 0 splits on whether EventID is stored at all; its value is never read, only whether
        // it is null.
        if (mode == 0) {
            // With EventID present, modeText shows R.string.gb and the profile row is made
            // visible.
            if (AppUtils.getString("EventID", null) != null) {
                this.binding.modeText.setText(getResources().getString(R.string.gb));
                this.binding.profileLabel.setVisibility(View.VISIBLE);
                this.binding.profileText.setVisibility(View.VISIBLE);
                // The profile text comes from AppUtils.getResultMessage applied to the stored
                // ProfileID, which defaults to -1 when missing.
                this.binding.profileText.setText(AppUtils.getResultMessage(AppUtils.getInt("ProfileID", -1)));
            } else {
                // Both texts receive R.string.fm, but the profile row stays hidden from the reset
                // above, so only modeText shows it.
                this.binding.modeText.setText(getResources().getString(R.string.fm));
                this.binding.profileText.setText(getResources().getString(R.string.fm));
            }
        } else if (mode == 1) {
            // Mode 1 shows R.string.g7 and always reveals the service status row, whatever the
            // state below turns out to be.
            this.binding.modeText.setText(getResources().getString(R.string.g7));
            this.binding.accServiceStatusLabel.setVisibility(View.VISIBLE);
            this.binding.accServiceStatusText.setVisibility(View.VISIBLE);
            // The state of PowerMenuAccService decides one of three text, drawable and colour sets
            // below, each branch setting all three together.
            int serviceState = AppUtils.getServiceState(getActivity(), PowerMenuAccService.class);
            // State 0 selects R.string.fx with drawable d1.
            if (serviceState == 0) {
                this.binding.accServiceStatusText.setText(getResources().getString(R.string.fx));
                AppUtils.setTextViewDrawable(this.binding.accServiceStatusText, getActivity(), R.drawable.d1);
                this.binding.accServiceStatusText.setTextColor(Color.parseColor("#00b33c"));
            } else if (serviceState == -1) {
                // State -1 selects R.string.fw with drawable d5.
                this.binding.accServiceStatusText.setText(getResources().getString(R.string.fw));
                AppUtils.setTextViewDrawable(this.binding.accServiceStatusText, getActivity(), R.drawable.d5);
                this.binding.accServiceStatusText.setTextColor(Color.parseColor("#e01010"));
            } else {
                // Every other state value, such as 1 or 2, lands here with R.string.fv and
                // drawable d7.
                this.binding.accServiceStatusText.setText(getResources().getString(R.string.fv));
                AppUtils.setTextViewDrawable(this.binding.accServiceStatusText, getActivity(), R.drawable.d7);
                this.binding.accServiceStatusText.setTextColor(Color.parseColor("#F100A4"));
            }
        } else {
            // Any mode other than 0 or 1, including the -1 default, shows R.string.fm and leaves
            // all optional rows hidden.
            this.binding.modeText.setText(getResources().getString(R.string.fm));
        }
        // The device line is refreshed on every call regardless of mode.
        String label = AppUtils.getDeviceModel();
        // A non-empty model string is shown as it is; only an empty string selects the fallback
        // text.
        if (!TextUtils.equals(label, "")) {
            this.binding.infoText.setText(label);
        } else {
            // The fallback comes from R.string.fj and replaces any model text set by an earlier
            // call.
            this.binding.infoText.setText(getResources().getString(R.string.fj));
        }
    }
}
