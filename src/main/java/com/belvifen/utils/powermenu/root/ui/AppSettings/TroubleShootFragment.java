/*
 * Inflates the troubleshooting settings layout, checks that each required view is present, and
 * wires one image view to report acceptance to the listener inherited from ListenerFragment. The
 * missingView helper turns an absent ID into an exception naming its resource.
 */
package com.belvifen.utils.powermenu.root.ui.AppSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import app.settings.ListenerFragment;

import com.belvifen.utils.powermenu.root.R;

public class TroubleShootFragment extends ListenerFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.at, container, false);
        // Every listed view is required; the first one missing is reported
        if (root.findViewById(R.id.dt) == null) throw missingView(root, R.id.dt);
        ImageView acceptButton = root.findViewById(R.id.gm);
        if (acceptButton == null) throw missingView(root, R.id.gm);
        if (root.findViewById(R.id.go) == null) throw missingView(root, R.id.go);
        if (root.findViewById(R.id.mg) == null) throw missingView(root, R.id.mg);
        if (root.findViewById(R.id.nj) == null) throw missingView(root, R.id.nj);
        if (root.findViewById(R.id.nk) == null) throw missingView(root, R.id.nk);
        if (root.findViewById(R.id.o9) == null) throw missingView(root, R.id.o9);
        if (root.findViewById(R.id.o_) == null) throw missingView(root, R.id.o_);
        if (root.findViewById(R.id.oh) == null) throw missingView(root, R.id.oh);
        // The layout's root must be a NestedScrollView or this cast throws ClassCastException;
        // that root is what the fragment returns.
        NestedScrollView scrollView = (NestedScrollView) root;
        // Clicking R.id.gm calls onAccept on the inherited listener, so the host decides what
        // accepting means.
        acceptButton.setOnClickListener(view -> listener.onAccept());
        return scrollView;
    }

    /**
     * Returns rather than throws the exception so callers can write throw missingView(...); the
     * message carries the full resource name from getResourceName.
     */
    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }
}
