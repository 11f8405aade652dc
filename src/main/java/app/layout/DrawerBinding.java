/*
 * Groups two drawer layouts and a navigation view so callers reach them through one object; all
 * three constructor arguments are stored as given.
 */
package app.layout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerBinding {
   public final DrawerLayout drawer;
   public final DrawerLayout secondDrawer;
   public final NavigationView navigation;

   public DrawerBinding(DrawerLayout drawer, DrawerLayout secondDrawer, NavigationView navigation) {
      this.drawer = drawer;
      this.secondDrawer = secondDrawer;
      this.navigation = navigation;
   }
}
