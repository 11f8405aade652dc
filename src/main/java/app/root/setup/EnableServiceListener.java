/*
 * Click handler that opens the accessibility settings screen through the given fragment, passing
 * that fragment's current activity as the context.
 */
package app.root.setup;

import android.view.View;

public class EnableServiceListener implements View.OnClickListener {
    public final RootSetupFragment fragment;
    public EnableServiceListener(RootSetupFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.openAccessibilitySettings(fragment.getActivity());
    }
}
