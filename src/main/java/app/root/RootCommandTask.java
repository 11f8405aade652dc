/*
 * Builds a shell script of sendevent writes that press and release key code 116 on the input event
 * device named by the given suffix, runs it through su, and returns a status code. Action 2 makes
 * a quick press and release, action 1 holds the key for three seconds, and any other action
 * returns -999 without running anything.
 */
package app.root;

import java.io.DataOutputStream;
import java.util.concurrent.Callable;

public class RootCommandTask implements Callable {
   public final int action;
   public final String inputDevice;

   public RootCommandTask(int action, String inputDevice) {
      this.action = action;
      this.inputDevice = inputDevice;
   }

   @Override
   public Object call() {
      StringBuilder command = new StringBuilder();
      // Key code 116 is the power key; action 1 holds it down for three seconds
      if (action != 1) {
         if (action != 2) {
            return -999;
         }

         // Each key write is followed by a 0 0 0 sync event, so the press is delivered as its own
         // input report before the release.
         command.append("sendevent /dev/input/event");
         command.append(inputDevice);
         command.append(" 1 116 1;sendevent /dev/input/event");
         command.append(inputDevice);
         command.append(" 0 0 0;");
      } else {
         command.append("sendevent /dev/input/event");
         command.append(inputDevice);
         command.append(" 1 116 1;sendevent /dev/input/event");
         command.append(inputDevice);
         command.append(" 0 0 0;sleep 3;");
      }

      // The release and its sync are shared by both actions and always end the script.
      command.append("sendevent /dev/input/event");
      command.append(inputDevice);
      command.append(" 1 116 0;sendevent /dev/input/event");
      command.append(inputDevice);
      command.append(" 0 0 0;");
      String script = command.toString();
      // The code records how far the steps got: -3 if su could not start or writing failed, -2 if
      // waiting was interrupted after the script was sent, -1 for a nonzero exit, and 0 for
      // success.
      int result = -3;
      Process process = null;

      try {
         process = Runtime.getRuntime().exec("su");
         DataOutputStream stream = new DataOutputStream(process.getOutputStream());
         stream.writeBytes(script + "\n");
         stream.flush();
         // Sending exit lets the su shell finish, so waitFor can return.
         stream.writeBytes("exit\n");
         stream.flush();
         stream.close();
         result = -2;
         if (process.waitFor() == 0) {
            result = 0;
         } else {
            result = -1;
         }
      } catch (Exception e) {
         // Destroying the shell also closes its streams, the script's input among them.
         if (process != null) process.destroy();
      }

      return result;
   }
}
