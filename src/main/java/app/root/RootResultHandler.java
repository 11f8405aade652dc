/*
 * Reports the outcome of a root command. It clears the pending state, maps the result code either
 * to success handling or to a toast plus an event logged through AppUtils.logEvent, then resets
 * the running flag, refreshes state and, if asked, stops the owning service.
 */
package app.root;

import android.app.Service;
import android.content.Context;
import android.widget.Toast;

import app.hct.AppUtils;

import app.state.TileFlags;

import app.util.async.TaskExecutor;

import com.belvifen.utils.powermenu.root.R;

public final class RootResultHandler implements TaskExecutor.ResultCallback {
   public final Context context;
   public final String inputDevice;
   public final int kind;
   public final boolean stopWhenDone;
   public final Service service;

   public RootResultHandler(Context context, String inputDevice, int kind, boolean stopWhenDone, Service service) {
      this.context = context;
      this.inputDevice = inputDevice;
      this.kind = kind;
      this.stopWhenDone = stopWhenDone;
      this.service = service;
   }

   @Override
   public final void onResult(Object value) {
      Integer result = (Integer)value;
      AppUtils.clearPending(context);
      // Codes map as follows: -3 shows bx and logs NoRoot3, -2 shows bw and NoRoot2, -1 shows bv
      // and NoRoot1, and any other nonzero code shows by and NoRoot4. Kind 1 picks the PowM event
      // name, kind 2 the Lock one, and other kinds log nothing.
      if (result != -3) {
         if (result != -2) {
            if (result != -1) {
               if (result == 0) {
                  AppUtils.onActionSucceeded(context, inputDevice, kind);
                  // Only the success path raises TileFlags.pending; every path, success or
                  // failure, falls through to the reset below.
                  TileFlags.pending.set(true);
               } else {
                  Toast.makeText(context, context.getResources().getString(R.string.by), Toast.LENGTH_LONG).show();
                  if (kind != 1) {
                     if (kind == 2) {
                        AppUtils.logEvent("EXEC_Root_Lock_FAIL_NoRoot4", null);
                     }
                  } else {
                     AppUtils.logEvent("EXEC_Root_PowM_FAIL_NoRoot4", null);
                  }
               }
            } else {
               Toast.makeText(context, context.getResources().getString(R.string.bv), Toast.LENGTH_LONG).show();
               if (kind != 1) {
                  if (kind == 2) {
                     AppUtils.logEvent("EXEC_Root_Lock_FAIL_NoRoot1", null);
                  }
               } else {
                  AppUtils.logEvent("EXEC_Root_PowM_FAIL_NoRoot1", null);
               }
            }
         } else {
            Toast.makeText(context, context.getResources().getString(R.string.bw), Toast.LENGTH_LONG).show();
            if (kind != 1) {
               if (kind == 2) {
                  AppUtils.logEvent("EXEC_Root_Lock_FAIL_NoRoot2", null);
               }
            } else {
               AppUtils.logEvent("EXEC_Root_PowM_FAIL_NoRoot2", null);
            }
         }
      } else {
         Toast.makeText(context, context.getResources().getString(R.string.bx), Toast.LENGTH_LONG).show();
         if (kind != 1) {
            if (kind == 2) {
               AppUtils.logEvent("EXEC_Root_Lock_FAIL_NoRoot3", null);
            }
         } else {
            AppUtils.logEvent("EXEC_Root_PowM_FAIL_NoRoot3", null);
         }
      }

      // Clearing running and calling updateState happen for every code, so a failed command does
      // not leave the action marked as in progress.
      TileFlags.running.set(false);
      AppUtils.updateState(context);
      // stopSelf runs only when requested and a service was supplied; a null service with
      // stopWhenDone set is skipped.
      if (stopWhenDone && service != null) {
         service.stopSelf();
      }
   }
}
