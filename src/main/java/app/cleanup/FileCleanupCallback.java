/*
 * Deletes the local file at a URI's path once a Play services task succeeds, then stores true
 * under the key HCT through AppUtils.
 */
package app.cleanup;

import android.net.Uri;

import app.hct.AppUtils;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;

public final class FileCleanupCallback implements OnSuccessListener<Object> {
   public final Uri uri;

   public FileCleanupCallback(Uri uri) {
      this.uri = uri;
   }

   @Override
   public void onSuccess(Object result) {
      // Only the path part of the URI is used, so the target is whatever file sits at that path.
      File file = new File(this.uri.getPath());
      if (file.exists()) {
         try {
            // A refused delete is swallowed and the return value of delete is ignored, so the flag
            // below is written whether or not the file went away.
            file.delete();
         } catch (SecurityException e) {
         }
      }

      AppUtils.putBoolean("HCT", true);
   }
}
