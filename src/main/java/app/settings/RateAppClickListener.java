/*
 * Opens the app's store listing on click through the com.android.vending package. On success it
 * marks the settings fragment for refresh and stores 0 under RPS; if no activity can take the
 * intent, it shows string ai as a short toast instead.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.hct.AppUtils;

import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.ui.AppSettings.MainSettingsFragment;

public class RateAppClickListener implements View.OnClickListener {
   public final MainSettingsFragment fragment;
   public final Context context;

   public RateAppClickListener(MainSettingsFragment fragment, Context context) {
      this.fragment = fragment;
      this.context = context;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.utils.powermenu.root"));
      boolean opened = false;

      try {
         // Pinning the package means a device without that store app throws
         // ActivityNotFoundException here instead of falling back to a browser.
         intent.setPackage("com.android.vending");
         context.startActivity(intent);
         // opened is set only after startActivity returns, so a caught failure leaves it false.
         opened = true;
      } catch (ActivityNotFoundException e) {
      }

      if (opened) {
         this.fragment.needsRefresh = true;
         AppUtils.putInt("RPS", 0);
      } else {
         Toast.makeText(this.context, this.fragment.getResources().getString(R.string.ai), Toast.LENGTH_SHORT).show();
      }

   }
}
