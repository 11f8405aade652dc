package com.belvifen.utils.powermenu.root.ui.AppSettings;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.animation.RotateClickListener;
import app.settings.ListenerFragment;

import com.belvifen.utils.powermenu.root.R;

/**
 * Settings screen built from layout am. It keeps no state of its own, so every view is looked up
 * again each time onCreateView runs.
 */
public class AboutFragment extends ListenerFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated without attaching it to viewGroup, so the caller adds the returned
        // root. Before each lookup, viewId is set to the ID being looked up. When a lookup fails,
        // viewId names the first missing view for the exception at the end.
        View rootView = layoutInflater.inflate(R.layout.am, viewGroup, false);
        int viewId = R.id.e;
        // The views at e, gl, mg and oh are checked for presence only and never used afterwards.
        // Removing any of them from the layout still makes onCreateView throw.
        if (rootView.findViewById(R.id.e) != null) {
            viewId = R.id.gl;
            if (rootView.findViewById(R.id.gl) != null) {
                viewId = R.id.gm;
                ImageView backButton = (ImageView) rootView.findViewById(R.id.gm);
                if (backButton != null) {
                    viewId = R.id.go;
                    ImageView icon = (ImageView) rootView.findViewById(R.id.go);
                    if (icon != null) {
                        viewId = R.id.mg;
                        if (rootView.findViewById(R.id.mg) != null) {
                            viewId = R.id.o8;
                            TextView privacyText = (TextView) rootView.findViewById(R.id.o8);
                            if (privacyText != null) {
                                viewId = R.id.oh;
                                if (rootView.findViewById(R.id.oh) != null) {
                                    viewId = R.id.oo;
                                    TextView termsText = (TextView) rootView.findViewById(R.id.oo);
                                    if (termsText != null) {
                                        viewId = R.id.or;
                                        TextView versionText = (TextView) rootView.findViewById(R.id.or);
                                        if (versionText != null) {
                                            viewId = R.id.p0;
                                            TextView emailText = (TextView) rootView.findViewById(R.id.p0);
                                            if (emailText != null) {
                                                viewId = R.id.p1;
                                                TextView developerText = (TextView) rootView.findViewById(R.id.p1);
                                                if (developerText != null) {
                                                    // This cast requires the layout's root to be a
                                                    // ConstraintLayout. Any other root type throws
                                                    // ClassCastException here.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                    backButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            AboutFragment.this.listener.onAccept();
                                                        }
                                                    });
                                                    developerText.setText("sampledev");
                                                    emailText.setText("sampledev@mail.example");
                                                    versionText.setText(getString(R.string.a8, "1.2.9"));
                                                    String tosHtml = getString(R.string.gx, "https://app-site.example/tos/");
                                                    // The movement method makes the links parsed from
                                                    // the HTML respond to taps. Without it they are
                                                    // drawn but do nothing.
                                                    termsText.setMovementMethod(LinkMovementMethod.getInstance());
                                                    termsText.setText(Html.fromHtml(tosHtml));
                                                    String privacyHtml = getString(R.string.ev, "https://app-site.example/privacy/");
                                                    privacyText.setMovementMethod(LinkMovementMethod.getInstance());
                                                    privacyText.setText(Html.fromHtml(privacyHtml));
                                                    icon.setOnClickListener(new RotateClickListener(icon));
                                                    return constraintLayout;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns viewId into a readable
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
