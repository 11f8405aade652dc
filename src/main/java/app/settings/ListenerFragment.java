/*
 * Base fragment that takes its hosting context as a Listener with accept and decline callbacks on
 * attach, and drops it on detach.
 */
package app.settings;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class ListenerFragment extends Fragment {
   public ListenerFragment.Listener listener;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);

      try {
         // A host that does not implement Listener leaves the field null, so callers must
         // null-check it before use.
         this.listener = (ListenerFragment.Listener)context;
      } catch (ClassCastException e) {
      }
   }

   @Override
   public void onDetach() {
      this.listener = null;
      super.onDetach();
   }

   public interface Listener {
      void onAccept();

      void onDecline();
   }
}
