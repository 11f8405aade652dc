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
        // root. Before each lookup, i is set to the ID being looked up. When a lookup fails, i
        // names the first missing view for the exception at the end.
        View inflate = layoutInflater.inflate(R.layout.am, viewGroup, false);
        int i = R.id.e;
        // The views at e, gl, mg and oh are checked for presence only and never used afterwards.
        // Removing any of them from the layout still makes onCreateView throw.
        if (inflate.findViewById(R.id.e) != null) {
            i = R.id.gl;
            if (inflate.findViewById(R.id.gl) != null) {
                i = R.id.gm;
                ImageView imageView = (ImageView) inflate.findViewById(R.id.gm);
                if (imageView != null) {
                    i = R.id.go;
                    ImageView imageView2 = (ImageView) inflate.findViewById(R.id.go);
                    if (imageView2 != null) {
                        i = R.id.mg;
                        if (inflate.findViewById(R.id.mg) != null) {
                            i = R.id.o8;
                            TextView textView = (TextView) inflate.findViewById(R.id.o8);
                            if (textView != null) {
                                i = R.id.oh;
                                if (inflate.findViewById(R.id.oh) != null) {
                                    i = R.id.oo;
                                    TextView textView2 = (TextView) inflate.findViewById(R.id.oo);
                                    if (textView2 != null) {
                                        i = R.id.or;
                                        TextView textView3 = (TextView) inflate.findViewById(R.id.or);
                                        if (textView3 != null) {
                                            i = R.id.p0;
                                            TextView textView4 = (TextView) inflate.findViewById(R.id.p0);
                                            if (textView4 != null) {
                                                i = R.id.p1;
                                                TextView textView5 = (TextView) inflate.findViewById(R.id.p1);
                                                if (textView5 != null) {
                                                    // This cast requires the layout's root to be a
                                                    // ConstraintLayout. Any other root type throws
                                                    // ClassCastException here.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                    imageView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            AboutFragment.this.listener.onAccept();
                                                        }
                                                    });
                                                    textView5.setText("sampledev");
                                                    textView4.setText("sampledev@mail.example");
                                                    textView3.setText(getString(R.string.a8, "1.2.9"));
                                                    String tosHtml = getString(R.string.gx, "https://app-site.example/tos/");
                                                    // The movement method makes the links parsed from
                                                    // the HTML respond to taps. Without it they are
                                                    // drawn but do nothing.
                                                    textView2.setMovementMethod(LinkMovementMethod.getInstance());
                                                    textView2.setText(Html.fromHtml(tosHtml));
                                                    String privacyHtml = getString(R.string.ev, "https://app-site.example/privacy/");
                                                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                                                    textView.setText(Html.fromHtml(privacyHtml));
                                                    imageView2.setOnClickListener(new RotateClickListener(imageView2));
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
        // Reached only when a lookup returned null. getResourceName turns i into a readable name
        // for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
