/*
 * Inflates the utilities settings layout, checks that every required view exists, and sets up
 * buttons that call AppUtils.createShortcut for the lock screen, volume controller and app
 * settings activities. The accept image view reports to the inherited listener, as on the
 * troubleshooting screen. The lock screen option is shown only on Android P or later; below that,
 * its title and button are hidden and get no click handler. Each shortcut handler treats a return
 * of 0 from createShortcut as success and anything else as failure, which shows R.string.ex.
 */
package com.belvifen.utils.powermenu.root.ui.AppSettings;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import app.hct.AppUtils;
import app.settings.ListenerFragment;

import com.belvifen.utils.powermenu.root.AppSettingsActivity;
import com.belvifen.utils.powermenu.root.LockScreenActivity;
import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.VolumeControllerActivity;

public class UtilitiesFragment extends ListenerFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.au, container, false);
        // Every listed view is required; the first one missing is reported
        if (root.findViewById(R.id.g) == null) throw missingView(root, R.id.g);
        if (root.findViewById(R.id.a5) == null) throw missingView(root, R.id.a5);
        // Only views used after the checks are kept in variables; the rest are checked for
        // presence alone.
        Button lockScreenButton = root.findViewById(R.id.ck);
        if (lockScreenButton == null) throw missingView(root, R.id.ck);
        Button volumeControllerButton = root.findViewById(R.id.cl);
        if (volumeControllerButton == null) throw missingView(root, R.id.cl);
        Button appSettingsButton = root.findViewById(R.id.cm);
        if (appSettingsButton == null) throw missingView(root, R.id.cm);
        if (root.findViewById(R.id.dt) == null) throw missingView(root, R.id.dt);
        ImageView acceptButton = root.findViewById(R.id.gm);
        if (acceptButton == null) throw missingView(root, R.id.gm);
        if (root.findViewById(R.id.go) == null) throw missingView(root, R.id.go);
        if (root.findViewById(R.id.mg) == null) throw missingView(root, R.id.mg);
        if (root.findViewById(R.id.oh) == null) throw missingView(root, R.id.oh);
        if (root.findViewById(R.id.oj) == null) throw missingView(root, R.id.oj);
        TextView lockScreenTitle = root.findViewById(R.id.ok);
        if (lockScreenTitle == null) throw missingView(root, R.id.ok);
        if (root.findViewById(R.id.ol) == null) throw missingView(root, R.id.ol);
        if (root.findViewById(R.id.om) == null) throw missingView(root, R.id.om);
        // This cast fails with ClassCastException unless the layout root is a NestedScrollView.
        NestedScrollView scrollView = (NestedScrollView) root;
        acceptButton.setOnClickListener(view -> listener.onAccept());
        // The lock screen shortcut is offered only on API 28 (P) or later; on older versions both
        // the title and the button are set to GONE, so they take no space and cannot be clicked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lockScreenTitle.setVisibility(View.VISIBLE);
            lockScreenButton.setVisibility(View.VISIBLE);
            lockScreenButton.setOnClickListener(view -> {
                // Each target passes its own ID string (ID_2 here, ID_0 and ID_1 below), label
                // string and mipmap icon.
                if (AppUtils.createShortcut(getActivity(), "ID_2", LockScreenActivity.class,
                        getResources().getString(R.string.ez), R.mipmap.c) == 0) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                        Toast.makeText(getActivity(), getResources().getString(R.string.dn), Toast.LENGTH_SHORT).show();
                } else Toast.makeText(getActivity(), getResources().getString(R.string.ex), Toast.LENGTH_SHORT).show();
            });
        } else {
            lockScreenTitle.setVisibility(View.GONE);
            lockScreenButton.setVisibility(View.GONE);
        }
        // On success, the R.string.dn toast appears only below API 26 (O); from O on, a 0 result
        // shows nothing here. A nonzero result always shows R.string.ex.
        appSettingsButton.setOnClickListener(view -> {
            if (AppUtils.createShortcut(getActivity(), "ID_0", AppSettingsActivity.class, getResources().getString(R.string.f2),
                    R.mipmap.e) == 0) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    Toast.makeText(getActivity(), getResources().getString(R.string.dn), Toast.LENGTH_SHORT).show();
            } else Toast.makeText(getActivity(), getResources().getString(R.string.ex), Toast.LENGTH_SHORT).show();
        });
        // Same success and failure handling as the app settings button, for
        // VolumeControllerActivity with ID_1.
        volumeControllerButton.setOnClickListener(view -> {
            if (AppUtils.createShortcut(getActivity(), "ID_1", VolumeControllerActivity.class, getResources().getString(R.string.f0),
                    R.mipmap.g) == 0) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    Toast.makeText(getActivity(), getResources().getString(R.string.dn), Toast.LENGTH_SHORT).show();
            } else Toast.makeText(getActivity(), getResources().getString(R.string.ex), Toast.LENGTH_SHORT).show();
        });
        return scrollView;
    }

    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }
}
