package app.root.setup;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import b.m.b.b0;

public class WizardPagerAdapter extends FragmentStateAdapter {
    public WizardPagerAdapter(b0 fm, b.p.h lifecycle) {
        super(fm, lifecycle);
    }

    @Override
    public int c() {
        // Always reports four pages.
        return 4;
    }
}
