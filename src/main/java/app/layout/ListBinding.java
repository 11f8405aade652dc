/*
 * Holds the views of a list screen: a root constraint layout, a positive and a negative button,
 * and a recycler list.
 */
package app.layout;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
   public final Button negativeButton;
   public final Button positiveButton;
   public final RecyclerView list;
   public final ConstraintLayout root;

   /**
    * Of the ten views passed in, the button bar, header, content, icon, list container and title
    * are not kept; only the root, both buttons and the list are.
    */
   public ListBinding(ConstraintLayout root, LinearLayout buttonBar, ConstraintLayout header, ConstraintLayout content, Button positiveButton, Button negativeButton, ImageView icon, ConstraintLayout listContainer, RecyclerView list, TextView titleView) {
      this.root = root;
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.list = list;
   }
}
