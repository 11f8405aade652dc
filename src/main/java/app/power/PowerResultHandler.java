/*
 * Turns an integer result code into user feedback. 0 hands off to AppUtils.onActionSucceeded with
 * no input device and the stored mode, -4 shows string bv, -3 and -5 show string by, and any other
 * code is ignored.
 */
package app.power;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import app.hct.AppUtils;

import app.util.async.TaskExecutor;

import com.belvifen.utils.powermenu.root.R;

public final class PowerResultHandler implements TaskExecutor.ResultCallback {
   public final Context context;
   public final int mode;

   public PowerResultHandler(Context context, int mode) {
      this.context = context;
      this.mode = mode;
   }

   @Override
   public final void onResult(Object value) {
      // Casting and unboxing expect the value to be a non-null Integer; anything else throws here.
      Integer result = (Integer)value;
      if (result.intValue() == 0) {
         AppUtils.onActionSucceeded(context, null, mode);
      } else {
         Resources resources;
         int messageId;
         if (result.intValue() == -4) {
            resources = context.getResources();
            messageId = R.string.bv;
         } else {
            // Only the timeout and missing-service results are reported
            if (result.intValue() != -3 && result.intValue() != -5) {
               return;
            }

            resources = context.getResources();
            messageId = R.string.by;
         }

         Toast.makeText(context, resources.getString(messageId), Toast.LENGTH_LONG).show();
      }
   }
}
