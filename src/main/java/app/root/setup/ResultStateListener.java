/*
 * Converts the SizeInfo from the input-device probe into the final state of the root setup screen.
 * Only codes -5 to 0 get their own message, button and listener. State 0 is split into a success
 * branch and a failure branch, and each of these branches logs an event. Error states -1 to -4
 * call resetProbeState, true for -1 and -3 and false for -2 and -4, and other codes call it with
 * false. States 0 and -5 leave it alone.
 */
package app.root.setup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.belvifen.utils.powermenu.root.R;

import app.hct.AppUtils;
import app.layout.ResultViewBinding;
import app.misc.Utils;
import app.setup.model.SizeInfo;
import app.util.async.TaskExecutor;

/**
 * Turns a SizeInfo result into UI state. Its state code picks exactly one branch.
 */
public final class ResultStateListener implements TaskExecutor.ResultCallback {
    public final RootSetupFragment fragment;

    public ResultStateListener(RootSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be a SizeInfo. A null result throws on the first field read.
        SizeInfo sizeInfo = (SizeInfo) obj;
        // profileId only goes to getResultMessage. enhancedAccessibility and eventId decide whether
        // state 0 counts as success.
        int state = sizeInfo.state;
        int profileId = sizeInfo.profileId;
        boolean enhancedAccessibility = sizeInfo.enhancedAccessibility;
        String eventId = sizeInfo.eventId;
        ResultViewBinding resultViewBinding = fragment.binding;
        // With no binding the views are gone and the result is dropped.
        if (resultViewBinding != null) {
            // States -5 to 0 are handled below. Any other value shows the generic message and
            // resets the probe state without the error.
            if (state != -5) {
                if (state != -4) {
                    if (state != -3) {
                        if (state != -2) {
                            if (state != -1) {
                                if (state != 0) {
                                    // Unknown codes, for example 3 or -9, get the same message
                                    // string as state -4 but no action button.
                                    Utils.setTextViewText(fragment, R.string.by, resultViewBinding.messageView);
                                    fragment.binding.messageView.setVisibility(View.VISIBLE);
                                    fragment.resetProbeState(false);
                                    return;
                                }
                                // Success needs either flag. For example, eventId "x" with
                                // enhancedAccessibility false succeeds, while eventId null with
                                // enhancedAccessibility false falls through to the failure lines
                                // below.
                                if ((eventId != null) || enhancedAccessibility) {
                                    resultViewBinding.resultText.setText(AppUtils.getResultMessage(profileId));
                                    Utils.setTextViewText(fragment, R.string.fn, fragment.binding.statusText);
                                    AppUtils.setTextViewDrawable(fragment.binding.statusText, fragment.getActivity(), R.drawable.d1);
                                    fragment.binding.statusText.setTextColor(Color.parseColor("#00b33c"));
                                    // bindEnableButton receives 0 together with the same eventId,
                                    // profileId and flag, and the secondary button is then made
                                    // enabled and recoloured.
                                    fragment.bindEnableButton(0, eventId, profileId, enhancedAccessibility);
                                    fragment.binding.secondaryButton.setTextColor(Color.parseColor("#603600"));
                                    fragment.binding.secondaryButton.setEnabled(true);
                                    Bundle bundle = new Bundle();
                                    // eventId can still be null here when only
                                    // enhancedAccessibility was set.
                                    bundle.putString("EventID", eventId);
                                    AppUtils.logEvent("HCT_RESULT_OK", bundle);
                                    return;
                                }
                                // Failure within state 0 shows the result message and a failure
                                // status string, but adds no button, does not reset the probe
                                // state and logs with a null bundle.
                                resultViewBinding.resultText.setText(AppUtils.getResultMessage(profileId));
                                fragment.binding.statusText.setText(fragment.getResources().getString(R.string.fl));
                                AppUtils.logEvent("HCT_RESULT_FAIL", null);
                                return;
                            }
                            // State -1 offers a restart of the root check and resets the probe
                            // state with the error shown.
                            Utils.setTextViewText(fragment, R.string.bv, resultViewBinding.messageView);
                            fragment.binding.messageView.setVisibility(View.VISIBLE);
                            fragment.binding.actionButton.setVisibility(View.VISIBLE);
                            Utils.setButtonText(fragment, R.string.fz, fragment.binding.actionButton);
                            fragment.binding.actionButton.setOnClickListener(new RestartRootCheckListener(fragment));
                            fragment.resetProbeState(true);
                            return;
                        }
                        // State -2 offers a recheck and resets the probe state without the error.
                        Utils.setTextViewText(fragment, R.string.bw, resultViewBinding.messageView);
                        fragment.binding.messageView.setVisibility(View.VISIBLE);
                        fragment.binding.actionButton.setVisibility(View.VISIBLE);
                        Utils.setButtonText(fragment, R.string.g0, fragment.binding.actionButton);
                        fragment.binding.actionButton.setOnClickListener(new RecheckRootListener(fragment));
                        fragment.resetProbeState(false);
                        return;
                    }
                    // State -3 offers hiding the prompt and resets the probe state with an error.
                    Utils.setTextViewText(fragment, R.string.bx, resultViewBinding.messageView);
                    fragment.binding.messageView.setVisibility(View.VISIBLE);
                    fragment.binding.actionButton.setVisibility(View.VISIBLE);
                    Utils.setButtonText(fragment, R.string.fz, fragment.binding.actionButton);
                    fragment.binding.actionButton.setOnClickListener(new HidePromptClickListener(fragment));
                    fragment.resetProbeState(true);
                    return;
                }
                // State -4 reuses the generic message but adds an action button with
                // HidePromptAltClickListener, then resets the probe state without the error.
                Utils.setTextViewText(fragment, R.string.by, resultViewBinding.messageView);
                fragment.binding.messageView.setVisibility(View.VISIBLE);
                fragment.binding.actionButton.setVisibility(View.VISIBLE);
                Utils.setButtonText(fragment, R.string.g0, fragment.binding.actionButton);
                fragment.binding.actionButton.setOnClickListener(new HidePromptAltClickListener(fragment));
                fragment.resetProbeState(false);
                return;
            }
            // State -5 shows the result message with a failure status, icon and message. Unlike
            // the other negative states it sets no button and does not call resetProbeState.
            resultViewBinding.resultText.setText(AppUtils.getResultMessage(profileId));
            Utils.setTextViewText(fragment, R.string.fl, fragment.binding.statusText);
            AppUtils.setTextViewDrawable(fragment.binding.statusText, fragment.getActivity(), R.drawable.d5);
            fragment.binding.statusText.setTextColor(Color.parseColor("#e01010"));
            Utils.setTextViewText(fragment, R.string.fi, fragment.binding.messageView);
        }
    }
}
