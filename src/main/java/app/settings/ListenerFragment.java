package app.settings;

import android.content.Context;

import b.m.b.q;

public class ListenerFragment extends q {
   public ListenerFragment.Listener listener;

   @Override
   public void D(Context context) {
      super.D(context);

      try {
         // This stays null when the host context does not implement Listener, so callers must
         // check it before use.
         this.listener = (ListenerFragment.Listener)context;
      } catch (ClassCastException e) {
      }
   }

   @Override
   public void M() {
      this.listener = null;
      this.P = true;
   }

   public interface Listener {
      void onAccept();

      void onDecline();
   }
}
