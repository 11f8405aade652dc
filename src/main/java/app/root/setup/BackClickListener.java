/*
 * Makes a click move the wizard on by calling onContinue on the listener of the given fragment.
 */
package app.root.setup;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final RootSetupFragment fragment;
    public BackClickListener(RootSetupFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.listener.onContinue();
    }
}
