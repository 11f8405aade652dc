/*
 * Handles the Boolean result of an async root check by updating the views of the root setup
 * fragment. A true result shows the success state, fills in the device model and starts an
 * input-device probe, whose result goes to ResultStateListener. A false result shows the failure
 * state and a retry button. If the binding is gone, nothing changes.
 */
package app.root.setup;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.belvifen.utils.powermenu.root.R;

import app.hct.AppUtils;
import app.layout.ResultViewBinding;
import app.misc.Utils;
import app.util.async.TaskExecutor;

public final class EnabledStateListener implements TaskExecutor.ResultCallback {
    /**
     * Every view is read again through fragment.binding at each use rather than cached, so the
     * current binding is the one updated.
     */
    public final RootSetupFragment fragment;

    public EnabledStateListener(RootSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be a non-null Boolean. Anything else fails the cast or the unboxing.
        boolean enabled = (Boolean) obj;
        ResultViewBinding resultViewBinding = fragment.binding;
        // A null binding means the fragment's views are gone, so the callback does nothing.
        if (resultViewBinding != null) {
            if (enabled) {
                Utils.setTextViewText(fragment, R.string.g3, resultViewBinding.titleText);
                AppUtils.setTextViewDrawable(fragment.binding.titleText, fragment.getActivity(), R.drawable.d1);
                fragment.binding.titleText.setTextColor(Color.parseColor("#00b33c"));
                fragment.binding.detailsView.setVisibility(View.GONE);
                fragment.binding.messageView.setVisibility(View.GONE);
                // Only the success view stays visible. The details and message views are hidden in
                // case an earlier failure showed them.
                fragment.binding.successView.setVisibility(View.VISIBLE);
                String text = AppUtils.getDeviceModel();
                // A null or empty device model falls back to the default string.
                if (text == null || TextUtils.equals(text, "")) {
                    Utils.setTextViewText(fragment, R.string.fj, fragment.binding.detailText);
                } else {
                    fragment.binding.detailText.setText(text);
                }
                Utils.setTextViewText(fragment, R.string.gy, fragment.binding.resultText);
                Utils.setTextViewText(fragment, R.string.fh, fragment.binding.statusText);
                AppUtils.setTextViewDrawable(fragment.binding.statusText, fragment.getActivity(), R.drawable.dc);
                fragment.binding.statusText.setTextColor(Color.parseColor("#0A4A94"));
                // The probe's flag is the inverse of the stored "HCT" boolean, so it is true when
                // that value is unset, because the default is false. Its result is handed to
                // ResultStateListener, chaining the next step.
                TaskExecutor.execute(new RootSetupFragment.InputDeviceProbeTask(fragment.getActivity(), !AppUtils.getBoolean("HCT", false)), new ResultStateListener(fragment));
                return;
            }
            // Failure path: the action button becomes visible with RetryRootCheckListener, and the
            // details view shows the failure explanation.
            Utils.setTextViewText(fragment, R.string.g2, resultViewBinding.titleText);
            AppUtils.setTextViewDrawable(fragment.binding.titleText, fragment.getActivity(), R.drawable.d5);
            fragment.binding.titleText.setTextColor(Color.parseColor("#e01010"));
            Utils.setButtonText(fragment, R.string.fz, fragment.binding.actionButton);
            fragment.binding.actionButton.setOnClickListener(new RetryRootCheckListener(fragment));
            fragment.binding.actionButton.setVisibility(View.VISIBLE);
            Utils.setTextViewText(fragment, R.string.fr, fragment.binding.detailsView);
            fragment.binding.detailsView.setVisibility(View.VISIBLE);
        }
    }
}
