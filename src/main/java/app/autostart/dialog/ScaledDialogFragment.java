package app.autostart.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.belvifen.utils.powermenu.root.R;

import b.m.b.p;

/**
 * Dialog built from its own layout. Tapping outside does not close it, and its single button
 * finishes the hosting activity.
 */
public class ScaledDialogFragment extends p {

    @Override
    public View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ao, container, false);
        // id always holds the view currently being looked up, so the exception below names the
        // first required view that is missing.
        int id = R.id.co;
        Button actionButton = (Button) rootView.findViewById(R.id.co);
        if (actionButton != null) {
            id = R.id.g_;
            ImageView infoImage = (ImageView) rootView.findViewById(R.id.g_);
            if (infoImage != null) {
                id = R.id.jc;
                NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.jc);
                if (scrollView != null) {
                    id = R.id.nr;
                    TextView titleText = (TextView) rootView.findViewById(R.id.nr);
                    if (titleText != null) {
                        id = R.id.ns;
                        TextView instructionsText = (TextView) rootView.findViewById(R.id.ns);
                        if (instructionsText != null) {
                            ConstraintLayout layout = (ConstraintLayout) rootView;
                            // s0 can be null here, so every change to the dialog or its window is
                            // guarded.
                            if (super.s0 != null) {
                                super.s0.setCanceledOnTouchOutside(false);
                            }
                            if ((super.s0 != null) && (super.s0.getWindow() != null)) {
                                super.s0.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                super.s0.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            }
                            actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ScaledDialogFragment.this.g() != null) {
                                        ScaledDialogFragment.this.g().finish();
                                    }
                                }
                            });
                            return layout;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five required views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void V() {
        P = true;
        Dialog dialog = super.s0;
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (g() != null) {
                g().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            if (dialog.getWindow() != null) {
                // Window takes 80% of display width and 85% of height, truncated. For example,
                // 1080x2400 gives 864x2040 and a width of 1079 gives 863. If g() is null, metrics
                // stay unfilled.
                dialog.getWindow().setLayout((int) (((double) metrics.widthPixels) * 0.8d), (int) (((double) metrics.heightPixels) * 0.85d));
            }
        }
    }

    @Override
    public void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);
    }
}
