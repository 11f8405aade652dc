/*
 * Holds the main settings overview views that callers update: the usage count texts, the rate and
 * rated banners, the profile, mode and service status texts, and the setup wizard and back
 * buttons. Each field takes the parameter of the same name, so the mapping is one to one. The
 * constructor order follows no grouping, which matters because callers pass views by position.
 */
package app.menu.utils.power.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Every field is final and set only in the constructor.
 */
public final class MainSettingsBinding {
   public final NestedScrollView root;
   public final TextView pmCountText;
   public final TextView vpCountText;
   public final TextView lcCountLabel;
   public final TextView lcCountText;
   public final ConstraintLayout rateBanner;
   public final TextView dismissRateText;
   public final Button rateButton;
   public final ImageView backButton;
   public final Button setupWizardButton;
   public final ConstraintLayout ratedBanner;
   public final TextView ratedText;
   public final TextView profileLabel;
   public final TextView profileText;
   public final TextView accServiceStatusLabel;
   public final TextView accServiceStatusText;
   public final TextView modeText;
   public final TextView infoText;

   /**
    * Takes every view of the overview but keeps only those that callers read; the dividers,
    * containers, barrier, header, icon, headings and the labels that never change are dropped.
    */
   public MainSettingsBinding(NestedScrollView root, View divider1, View divider2, LinearLayout setupLayout, View divider3, ConstraintLayout statusLayout, LinearLayout rateButtonBar, Barrier barrier, Button rateButton, Button setupWizardButton, ConstraintLayout header, ImageView backButton, ImageView icon, ConstraintLayout content, ConstraintLayout rateBanner, TextView usageHeading, TextView pmCountLabel, TextView pmCountText, TextView vpCountLabel, TextView vpCountText, TextView infoText, TextView lcCountLabel, TextView lcCountText, TextView statusHeading, TextView modeLabel, TextView modeText, TextView title, TextView profileLabel, TextView profileText, TextView accServiceStatusLabel, TextView rateText, TextView dismissRateText, TextView ratedText, TextView accServiceStatusText, TextView infoLabel, TextView setupHeading, TextView setupText, ConstraintLayout ratedBanner) {
      // Most parameters share a type, mainly TextView and ConstraintLayout. Two neighbouring
      // arguments swapped in a call still compile and bind the wrong view; for example,
      // ratedBanner is the last parameter, far from rateBanner.
      this.root = root;
      this.pmCountText = pmCountText;
      this.vpCountText = vpCountText;
      this.lcCountLabel = lcCountLabel;
      this.lcCountText = lcCountText;
      this.rateBanner = rateBanner;
      this.dismissRateText = dismissRateText;
      this.rateButton = rateButton;
      this.backButton = backButton;
      this.setupWizardButton = setupWizardButton;
      this.ratedBanner = ratedBanner;
      this.ratedText = ratedText;
      this.profileLabel = profileLabel;
      this.profileText = profileText;
      this.accServiceStatusLabel = accServiceStatusLabel;
      this.accServiceStatusText = accServiceStatusText;
      this.modeText = modeText;
      this.infoText = infoText;
   }
}
