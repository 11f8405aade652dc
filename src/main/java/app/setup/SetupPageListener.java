package app.setup;

import androidx.viewpager2.widget.ViewPager2;

import com.belvifen.utils.powermenu.root.SetupWizardActivity;

public class SetupPageListener extends ViewPager2.e_2 {
    public final SetupWizardActivity activity;

    public SetupPageListener(SetupWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        // Only page 0 clears pagerBusy; other positions leave it as it is.
        if (position == 0) {
            activity.pagerBusy = false;
        }
    }
}
