/*
 * Builds a wizard page that only lets the user move forward. onCreateView inflates the layout and
 * looks up each required view in a nested chain, so the first one missing stops the chain. If
 * every view exists, it disables the negative button and wires the positive one to report action 1
 * to the host through the listener inherited from WizardBaseFragment. Otherwise it throws with the
 * name of the missing view. WizardPagerAdapter creates this page for position 0 and any position
 * other than 1 to 3.
 */
package app.root.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvifen.utils.powermenu.root.R;

public class InfoWizardFragment extends WizardBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; attaching here would add it twice.
        View view = inflater.inflate(R.layout.av, container, false);
        // viewId is updated just before each lookup, so when a lookup returns null it still holds
        // that view's ID for the exception message.
        int viewId = R.id.e;
        LinearLayout header = view.findViewById(R.id.e);
        if (header != null) {
            viewId = R.id.a2;
            ConstraintLayout content = view.findViewById(R.id.a2);
            if (content != null) {
                viewId = R.id.c8;
                ConstraintLayout footer = view.findViewById(R.id.c8);
                if (footer != null) {
                    viewId = R.id.cx;
                    Button positive = view.findViewById(R.id.cx);
                    if (positive != null) {
                        viewId = R.id.cy;
                        Button negative = view.findViewById(R.id.cy);
                        if (negative != null) {
                            viewId = R.id.g9;
                            ImageView icon = view.findViewById(R.id.g9);
                            if (icon != null) {
                                // The inflated root is the view returned to the framework, so the
                                // layout's root element must be a ConstraintLayout or this cast
                                // throws ClassCastException.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                viewId = R.id.m2;
                                ScrollView list = view.findViewById(R.id.m2);
                                if (list != null) {
                                    viewId = R.id.oe;
                                TextView title = view.findViewById(R.id.oe);
                                    if (title != null) {
                                        viewId = R.id.oy;
                                        TextView info = view.findViewById(R.id.oy);
                                        if (info != null) {
                                        viewId = R.id.oz;
                                        TextView support = view.findViewById(R.id.oz);
                                            if (support != null) {
                                                // Only the positive button stays usable on this
                                                // page.
                                                negative.setEnabled(false);

                                                positive.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Action 1 is sent with mode -1, no event ID,
                                                        // profile -1 and enhanced accessibility off; the
                                                        // host decides what these values mean.
                                                        listener.onOptionSelected(v, 1, -1, null, -1, false);
                                                    }
                                                });
                                                return rootLayout;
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
        // Reached only when a lookup returned null; getResourceName turns the ID into its full
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
