/*
 * Hides the rate banner in the settings fragment when clicked and stores 2 under RPS through
 * AppUtils. GONE removes the banner from layout rather than only making it invisible.
 */
package app.settings;

import android.view.View;

import app.hct.AppUtils;

import com.belvifen.utils.powermenu.root.ui.AppSettings.MainSettingsFragment;

public class HideBannerClickListener implements View.OnClickListener {
   public final MainSettingsFragment fragment;

   public HideBannerClickListener(MainSettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // RPS becomes 2 here, unlike the 0 set after opening the store.
      this.fragment.binding.rateBanner.setVisibility(View.GONE);
      AppUtils.putInt("RPS", 2);
   }
}
