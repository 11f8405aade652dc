package com.belvifen.utils.powermenu.root;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

import app.hct.AppUtils;
import app.layout.DrawerBinding;
import app.settings.ListenerFragment;


/**
 * App settings screen with a navigation drawer
 */
public class AppSettingsActivity extends AppCompatActivity implements ListenerFragment.Listener {

    /**
     * Built once in onCreate from the four top-level destination ids and the drawer, and read by
     * onSupportNavigateUp(). It stays null if onCreate leaves early for the shortcut or TOS paths.
     */
    public AppBarConfiguration mAppBarConfiguration;
    public DrawerBinding binding;

    /**
     * Up navigation through NavigationUI with the drawer configuration. The superclass is consulted
     * only when NavigationUI did not handle it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.is);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launcher asked for a shortcut. A shortcut "ID_0" is created for this screen, a toast
        // shows when createShortcut() returns non-zero, and no UI appears.
        if (TextUtils.equals(this.getIntent().getAction(), Intent.ACTION_CREATE_SHORTCUT)) {
            int creationStatus = AppUtils.createShortcut(this, "ID_0", AppSettingsActivity.class,
                    getResources().getString(R.string.f2), R.mipmap.e);
            if (creationStatus != 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ex), Toast.LENGTH_SHORT).show();
            }
            finish();
        } else {
            AppUtils.initAnalytics(getApplicationContext());
            AppUtils.initPreferences(getApplicationContext());
            AppUtils.updateState(getApplicationContext());
            // Until "TOS" is stored as true, the user is sent to TermsActivity with Referer 3 and
            // this screen closes.
            boolean hasAcceptedTOS = AppUtils.getBoolean("TOS", false);
            if (!hasAcceptedTOS) {
                Intent tosIntent = new Intent(this, TermsActivity.class);
                tosIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                tosIntent.putExtra("Referer", 3);
                overridePendingTransition(R.anim.a2, R.anim.a3);
                startActivity(tosIntent);
                // Must be set before finishAfterTransition so the overridden finish() applies the
                // same animation pair.
                pendingTransition = true;
                finishAfterTransition();
            } else {
                DrawerLayout rootView = (DrawerLayout) getLayoutInflater().inflate(R.layout.a2, null, false);
                int i = R.id.iu;
                NavigationView navigationView = rootView.findViewById(i);
                // A layout without the navigation view fails fast, and the message names the
                // missing resource.
                if (navigationView == null) {
                    String resourceName = rootView.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    this.binding = new DrawerBinding(rootView, rootView, navigationView);
                    setContentView(rootView);
                    mAppBarConfiguration = new AppBarConfiguration.Builder(R.id.io, R.id.iq, R.id.ip, R.id.in)
                            .setOpenableLayout(binding.secondDrawer).build();
                    NavigationUI.setupWithNavController(binding.navigation,
                            ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.is)).getNavController());
                }
            }
        }
    }

    @Override
    public void onDecline() {
        finishAfterTransition();
    }

    @Override
    public void onAccept() {
        // Opens the drawer at Gravity.START once the listener fragment reports acceptance.
        binding.secondDrawer.openDrawer(Gravity.START);
    }

    @Override
    public void finish() {
        super.finish();
        // The animation pair is applied only after the TOS redirect set pendingTransition.
        if (pendingTransition) {
            overridePendingTransition(R.anim.a2, R.anim.a3);
        }
    }

    //---------------------------- Globals --------------------------------//
    public boolean pendingTransition = false;
}
