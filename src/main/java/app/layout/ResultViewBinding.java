/*
 * Holds the setup page views that callers use, each under a field named for its use rather than
 * after the constructor parameter that supplies it. The constructor is therefore the only place
 * that shows which view a field really is. Several fields take a view whose parameter name differs
 * from the field name.
 */
package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Every field is final and assigned once in the constructor; no view is looked up later.
 */
public final class ResultViewBinding {
   public final ConstraintLayout root;
   public final TextView titleText;
   public final TextView descriptionText;
   public final TextView instructionText;
   public final TextView statusText;
   public final Button actionButton;
   public final ConstraintLayout nonRootLayout;
   public final Button backButton;
   public final TextView warningText;
   public final Button confirmButton;
   public final Button secondaryButton;
   public final ImageView detailView;
   public final TextView detailsView;
   public final TextView probeLabelText;
   public final TextView probeStatusText;
   public final Button previousButton;
   public final TextView prompt;
   public final TextView promptNote;
   public final TextView hintView;
   public final TextView messageView;
   public final LinearLayout successView;
   public final TextView detailText;
   public final TextView resultText;

   /**
    * Takes every view of the setup page but keeps only those that callers read; the containers,
    * separator, barrier, scroll view and page title are dropped. The next button is kept twice,
    * as confirmButton and secondaryButton.
    */
   public ResultViewBinding(ConstraintLayout root, ConstraintLayout mainLayout, LinearLayout header, View separator, LinearLayout setupStateLayout, ConstraintLayout topLayout, ConstraintLayout bottomLayout, Barrier barrier, ConstraintLayout footer, Button recheckButton, LinearLayout navLayout, Button nextButton, Button previousButton, Button skipButton, ConstraintLayout resultLayout, ImageView resultImage, ConstraintLayout rootAgain, ScrollView scrollView, TextView rootMethodText, TextView rootMethodNote, TextView probeLabelText, TextView probeStatusText, TextView setupMethodText, TextView descriptionText, TextView detailsText, TextView setupStateText, TextView messageText, TextView detailText, TextView hintText, TextView pageTitle, TextView resultText, TextView serviceStopWarning, TextView accessibilityNote) {
      this.root = root;
      // titleText is the setup method text, not the page title, which is dropped.
      this.titleText = setupMethodText;
      this.descriptionText = descriptionText;
      // instructionText is the accessibility note.
      this.instructionText = accessibilityNote;
      this.statusText = setupStateText;
      // actionButton is the recheck button.
      this.actionButton = recheckButton;
      // nonRootLayout is the bottom layout.
      this.nonRootLayout = bottomLayout;
      // backButton is the skip button; the real previous button goes to previousButton below.
      this.backButton = skipButton;
      this.warningText = serviceStopWarning;
      this.confirmButton = nextButton;
      // Listeners or visibility set through either field affect the same view.
      this.secondaryButton = nextButton;
      // detailView is the result image, while detailsView below is the details text; the two names
      // differ by one letter.
      this.detailView = resultImage;
      this.detailsView = detailsText;
      this.probeLabelText = probeLabelText;
      this.probeStatusText = probeStatusText;
      this.previousButton = previousButton;
      // prompt and promptNote are the root method text and its note.
      this.prompt = rootMethodText;
      this.promptNote = rootMethodNote;
      this.hintView = hintText;
      this.messageView = messageText;
      // successView is the setup state layout.
      this.successView = setupStateLayout;
      this.detailText = detailText;
      this.resultText = resultText;
   }
}
