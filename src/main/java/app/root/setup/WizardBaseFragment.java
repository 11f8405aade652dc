package app.root.setup;

import android.content.Context;
import android.view.View;

public class WizardBaseFragment extends b.m.b.q {
    public WizardCallbacks listener;

    public interface WizardCallbacks {
        void onOptionSelected(View view,int action,int mode, String scheme, int radius, boolean enabled);
        void onContinue();
    }

    @Override
    public void M() {
        P = true;
        listener = null;
    }

    @Override
    public void D(Context context) {
        super.D(context);

        try {
            // If the context does not implement WizardCallbacks, listener stays null and the
            // subclasses' button handlers will throw on click.
            listener = (WizardCallbacks) context;
        } catch (ClassCastException e) {

        }
    }
}
