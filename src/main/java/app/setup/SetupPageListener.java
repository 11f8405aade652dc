package app.setup;

import androidx.viewpager2.widget.ViewPager2;

import com.belvifen.utils.powermenu.root.SetupWizardActivity;

public class SetupPageListener extends ViewPager2.OnPageChangeCallback {
    public final SetupWizardActivity activity;

    public SetupPageListener(SetupWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the idle state (0) clears navigating; other states leave it as it is.
        if (state == 0) {
            activity.navigating = false;
        }
    }
}
