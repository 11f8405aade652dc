/*
 * Makes sure accessibility is on and that PowerMenuAccService has a live instance, then asks that
 * service to show the power menu for action 1 or lock the screen for action 2, returning that
 * call's result. Otherwise it returns a negative code: -4 when enabling accessibility fails, -5
 * when it stays off past the wait, -3 when the service is not enabled or no instance appears in
 * time, and -999 for any other action.
 */
package app.power;

import android.content.Context;

import app.hct.AppUtils;

import com.belvifen.utils.powermenu.root.svc.PowerMenuAccService;

import java.util.concurrent.Callable;

public class AccessibilityCheckTask implements Callable {
   public final int action;
   public final Context context;

   public AccessibilityCheckTask(int action, Context context) {
      this.action = action;
      this.context = context;
   }

   @Override
   public Object call() {
      if (!AppUtils.isAccessibilityEnabled(context)) {
         if (!AppUtils.enableAccessibility()) {
            return -4;
         }

         // Wait up to five seconds for the change to take effect
         for(long deadline = System.currentTimeMillis() + 5000L; !AppUtils.isAccessibilityEnabled(context); ) {
            if (System.currentTimeMillis() > deadline) {
               return -5;
            }
         }
      }

      // If the service is not enabled, the task skips waiting and returns -3 directly.
      if (AppUtils.isServiceEnabled(context, PowerMenuAccService.class)) {
         // Like the accessibility wait above, this loop polls without sleeping, keeping its thread
         // busy for up to five seconds.
         long deadline = System.currentTimeMillis() + 5000L;

         // Wait up to five seconds for the service instance to become available
         while(true) {
            PowerMenuAccService service = PowerMenuAccService.instance;
            if (service != null) {
               // An unknown action is only rejected with -999 after an instance appears; with no
               // instance it still ends in -3 once the deadline passes.
               if (action != 1) {
                  if (action != 2) {
                     return -999;
                  }

                  return service.lockScreen();
               }

               return service.showPowerMenu();
            }

            if (System.currentTimeMillis() > deadline) {
               break;
            }
         }
      }

      return -3;
   }
}
