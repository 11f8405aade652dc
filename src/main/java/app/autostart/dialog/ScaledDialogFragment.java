/*
 * Shows a dialog whose layout must contain five views, and its single button closes the host
 * activity instead of just the dialog. onCreateView inflates the layout, looks up each required
 * view in turn and throws if one is absent. Otherwise it disables cancel-on-outside-touch, clears
 * the window background and hides the title. onResume later sizes the window from the display
 * metrics of the host activity.
 */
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

import androidx.fragment.app.DialogFragment;

public class ScaledDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework, which adds the
        // returned root itself.
        View rootView = inflater.inflate(R.layout.ao, container, false);
        // id always holds the view being looked up, and it moves forward before each lookup, so a
        // failed check leaves it on the first missing view for the exception message.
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
                            // The inflated root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            ConstraintLayout layout = (ConstraintLayout) rootView;
                            // The dialog can be null, so every change to the dialog or its window is
                            // guarded.
                            if (getDialog() != null) {
                                getDialog().setCanceledOnTouchOutside(false);
                            }
                            if ((getDialog() != null) && (getDialog().getWindow() != null)) {
                                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // The no-title request sits next to the background change because
                                // both only affect a window that exists, so a missing window skips
                                // them together.
                                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            }
                            // Finishing the activity ends the whole screen, not only the dialog.
                            // With no attached activity the click does nothing.
                            actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ScaledDialogFragment.this.getActivity() != null) {
                                        ScaledDialogFragment.this.getActivity().finish();
                                    }
                                }
                            });
                            return layout;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null. getResourceName turns the
        // numeric id into its resource name so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a dialog the window size is left untouched.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            if (dialog.getWindow() != null) {
                // Window takes 80% of display width and 85% of height, truncated. For example,
                // 1080x2400 gives 864x2040 and a width of 1079 gives 863. With no activity, metrics
                // stay unfilled.
                dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.8d), (int) (metrics.heightPixels * 0.85d));
            }
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
