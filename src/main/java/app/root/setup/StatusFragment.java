/*
 * Builds a setup wizard step that checks its layout holds thirteen required views and throws if
 * any is missing. When all are present, it disables the continue button and connects the cancel
 * button to the wizard listener. On Android N and later it also shows a status section. onResume
 * adds nothing beyond the superclass.
 */
package app.root.setup;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvifen.utils.powermenu.root.R;

public class StatusFragment extends WizardBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ap, container, false);
        // For the first eight views, id is set before each lookup so it names the view being
        // checked when that check fails.
        int id = R.id.e;
        if (rootView.findViewById(R.id.e) != null) {
            id = R.id.a1;
            LinearLayout statusLayout = (LinearLayout) rootView.findViewById(R.id.a1);
            if (statusLayout != null) {
                id = R.id.a2;
                if (rootView.findViewById(R.id.a2) != null) {
                    id = R.id.c8;
                    if (rootView.findViewById(R.id.c8) != null) {
                        id = R.id.cx;
                        Button cancelButton = (Button) rootView.findViewById(R.id.cx);
                        if (cancelButton != null) {
                            id = R.id.cy;
                            Button continueButton = (Button) rootView.findViewById(R.id.cy);
                            if (continueButton != null) {
                                id = R.id.g9;
                                if (rootView.findViewById(R.id.g9) != null) {
                                    id = R.id.gn;
                                    if (rootView.findViewById(R.id.gn) != null) {
                                        ConstraintLayout layout = (ConstraintLayout) rootView;
                                        // For the last five views, id is set only in the else
                                        // branches after a lookup fails. The exception still names
                                        // the first missing view, as for the first eight.
                                        if (rootView.findViewById(R.id.m2) != null) {
                                            if (rootView.findViewById(R.id.ow) != null) {
                                                if (rootView.findViewById(R.id.oe) != null) {
                                                    if (rootView.findViewById(R.id.of) != null) {
                                                        if (rootView.findViewById(R.id.og) != null) {
                                                            // Continue starts disabled, and no code here enables
                                                            // it or gives it a listener.
                                                            continueButton.setEnabled(false);
                                                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    // Reports the clicked view to the listener inherited
                                                                    // from WizardBaseFragment, with option 1 and the
                                                                    // remaining arguments at -1, null, -1 and false.
                                                                    StatusFragment.this.listener.onOptionSelected(view, 1, -1, null, -1, false);
                                                                }
                                                            });
                                                            // On releases below N the status layout keeps
                                                            // whatever visibility the XML gives it.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                                statusLayout.setVisibility(View.VISIBLE);
                                                            }
                                                            return layout;
                                                        }
                                                        id = R.id.og;
                                                    } else {
                                                        id = R.id.of;
                                                    }
                                                } else {
                                                    id = R.id.oe;
                                                }
                                            } else {
                                                id = R.id.ow;
                                            }
                                        } else {
                                            id = R.id.m2;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any of the thirteen lookups returned null. The message carries that view's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
