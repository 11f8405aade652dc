/*
 * Keeps typed references to the card container, its radio button and four text views of a card
 * layout for later reads.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

public final class CardBinding {
   public final CardView card;
   public final TextView detail;
   public final TextView footer;
   public final RadioButton radioButton;
   public final TextView subtitle;
   public final TextView title;

   /**
    * The constructor takes fifteen views but stores only six: the divider, the four barriers, the
    * linear layout and the three label views are accepted and dropped, so only the card, radio
    * button, title, subtitle, detail and footer stay reachable.
    */
   public CardBinding(CardView card, View divider, Barrier barrier1, Barrier barrier2, Barrier barrier3, LinearLayout layout, Barrier barrier4, RadioButton radioButton, TextView titleLabel, TextView title, TextView subtitleLabel, TextView subtitle, TextView detailLabel, TextView detail, TextView footer) {
      this.card = card;
      this.radioButton = radioButton;
      this.title = title;
      this.subtitle = subtitle;
      this.detail = detail;
      this.footer = footer;
   }
}
