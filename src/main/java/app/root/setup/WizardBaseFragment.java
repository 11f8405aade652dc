/*
 * Base class for the wizard pages. When attached, it takes the host activity as its
 * WizardCallbacks and clears that reference on detach. A host of any other type leaves listener
 * null, so subclasses can use it only while attached to a WizardCallbacks host.
 */
package app.root.setup;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public class WizardBaseFragment extends Fragment {
    public WizardCallbacks listener;

    public interface WizardCallbacks {
        void onOptionSelected(View view,int action,int mode, String eventId, int profileId, boolean enhancedAccessibility);
        void onContinue();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            listener = (WizardCallbacks) context;
        } catch (ClassCastException e) {

        }
    }
}
