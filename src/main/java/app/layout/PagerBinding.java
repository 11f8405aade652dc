/*
 * Pairs a linear layout container and a ViewPager2 so both are reachable through one object, each
 * stored exactly as passed.
 */
package app.layout;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding {
   public final LinearLayout container;
   public final ViewPager2 pager;

   public PagerBinding(LinearLayout container, ViewPager2 pager) {
      this.container = container;
      this.pager = pager;
   }
}
