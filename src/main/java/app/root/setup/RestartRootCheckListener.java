/*
 * Hides the fragment's action button and hint text and clears the button's click handler, so it
 * stays inert until rebound, then starts the root check again.
 */
package app.root.setup;

import android.view.View;

public class RestartRootCheckListener implements View.OnClickListener {
    public final RootSetupFragment fragment;
    public RestartRootCheckListener(RootSetupFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.binding.actionButton.setVisibility(View.GONE);
        fragment.binding.actionButton.setOnClickListener(null);
        fragment.binding.hintView.setVisibility(View.GONE);
        fragment.startRootCheck();
    }
}
