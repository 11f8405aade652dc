/*
 * Click handler that hides the fragment's prompt and prompt note, clears the prompt's click
 * listener, and then starts the fragment's root check, in that order.
 */
package app.root.setup;

import android.view.View;

public class HidePromptAltClickListener implements View.OnClickListener {
    public final RootSetupFragment fragment;

    public HidePromptAltClickListener(RootSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.binding.prompt.setVisibility(View.GONE);
        fragment.binding.prompt.setOnClickListener(null);
        fragment.binding.promptNote.setVisibility(View.GONE);
        fragment.startRootCheck();
    }
}
