package app.root.setup;

import android.view.View;

/**
 * Opens accessibility settings using the context from the fragment's getActivity().
 */
public class OpenAccessibilityListener implements View.OnClickListener {
    public final RootSetupFragment fragment;
    public OpenAccessibilityListener(RootSetupFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.openAccessibilitySettings(fragment.getActivity());
    }
}
