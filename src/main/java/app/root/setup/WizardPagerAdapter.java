/*
 * Supplies the wizard's four pages to a ViewPager2. Positions 1, 2 and 3 create RootCheckFragment,
 * RootSetupFragment and StatusFragment, while position 0 or any other position creates
 * InfoWizardFragment. A new fragment is built each time the pager asks for one.
 */
package app.root.setup;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

public class WizardPagerAdapter extends FragmentStateAdapter {
    public WizardPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 1:
                return new RootCheckFragment();
            case 2:
                return new RootSetupFragment();
            case 3:
                return new StatusFragment();
            default:
                return new InfoWizardFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
