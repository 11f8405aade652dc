/*
 * Builds the wizard page where the user picks a mode from a two-row list. After each required view
 * is found, the views are wrapped in a ListBinding. The positive and negative buttons report
 * actions 1 and 0 to the host, and a RootOptionAdapter is filled with two RootOption rows chosen
 * by the su check. The chosen mode is kept in the static SetupWizardActivity.selectedMode, which
 * onCreateView seeds, onItemClick updates and refreshSelection pushes back into the adapter. The
 * static allowed flags decide which row a click or refresh may select.
 */
package app.root.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hct.AppUtils;
import app.layout.ListBinding;

import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.SetupWizardActivity;

import java.util.ArrayList;

/**
 * Wizard page offering two modes. Option 0 is enabled only when AppUtils.hasSuBinary() returns
 * true; option 1 is always enabled.
 */
public class RootCheckFragment extends WizardBaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; refreshSelection does nothing while it is
     * null.
     */
    public ListBinding binding;
    /**
     * Unlike binding, not cleared in onDestroyView; refreshSelection needs both to be non-null.
     */
    public RootOptionAdapter optionsAdapter;
    /**
     * Static, so a false value set in onCreateView also applies to the adapter's clicks and to later
     * instances of this fragment, until one finds root.
     */
    public static boolean firstOptionAllowed = true;
    /**
     * Allows row 1 to be selected in onItemClick, refreshSelection and the adapter's clicks, as
     * firstOptionAllowed does for row 0.
     */
    public static boolean secondOptionAllowed = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.as, container, false);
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
                                // The inflated root must be a ConstraintLayout; it is handed to
                                // ListBinding, and binding.root is what this method returns.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                viewId = R.id.kb;
                                RecyclerView list = view.findViewById(R.id.kb);
                                if (list != null) {
                                    viewId = R.id.oe;
                                    TextView title = view.findViewById(R.id.oe);
                                    if (title != null) {
                                        // Created only once all lookups succeed; the
                                        // negative-button listener below is set through it.
                                        binding = new ListBinding(rootLayout, header, content, footer, positive, negative, icon, rootLayout, list, title);
                                        // Positive reports action 1 and negative reports action 0,
                                        // each with mode -1, no event ID, profile -1 and enhanced
                                        // accessibility off.
                                        positive.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                listener.onOptionSelected(v, 1, -1, null, -1, false);
                                            }
                                        });
                                        binding.negativeButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                listener.onOptionSelected(v, 0, -1, null, -1, false);
                                            }
                                        });
                                        ArrayList<RootOption> options = new ArrayList<>();
                                        // Checked once per view creation; the result picks row 0's
                                        // subtitle and enabled state, the Root_Status user
                                        // property and the initial selection.
                                        boolean rooted = AppUtils.hasSuBinary();
                                        // Both branches use the same title, hint, detail and
                                        // footer strings; only the subtitle resource and the
                                        // enabled flag differ.
                                        if (rooted) {
                                            String rootTitle = getResources().getString(R.string.gb);
                                            String subtitle = getResources().getString(R.string.ga);
                                            String hint = getResources().getString(R.string.ge);
                                            String details = getResources().getString(R.string.gc);
                                            String label = getResources().getString(R.string.gd);
                                            options.add(new RootOption(rootTitle, subtitle, hint, details, label, true));
                                            // Set back to true so that a false left by an earlier
                                            // non-rooted check does not keep row 0 blocked once
                                            // root is found.
                                            firstOptionAllowed = true;
                                            AppUtils.setUserProperty("Root_Status", "DEVICE_Rooted");
                                        } else {
                                            String rootTitle = getResources().getString(R.string.gb);
                                            String subtitle = getResources().getString(R.string.gf);
                                            String hint = getResources().getString(R.string.ge);
                                            String details = getResources().getString(R.string.gc);
                                            String label = getResources().getString(R.string.gd);
                                            options.add(new RootOption(rootTitle, subtitle, hint, details, label, false));
                                            // Because the flag is static, row 0 now stays
                                            // unselectable for the adapter's clicks, onItemClick
                                            // and refreshSelection until a later check finds root.
                                            firstOptionAllowed = false;
                                            AppUtils.setUserProperty("Root_Status", "DEVICE_Not_Rooted");
                                        }
                                        String nonRootTitle = getResources().getString(R.string.g7);
                                        // Row 1 has no subtitle; bind passes this null to
                                        // TextView.setText, which shows empty text.
                                        String subtitle = null;
                                        String hint = getResources().getString(R.string.g_);
                                        String details = getResources().getString(R.string.g8);
                                        String label = getResources().getString(R.string.g9);
                                        options.add(new RootOption(nonRootTitle, subtitle, hint, details, label, true));
                                        // Example: rooted gives 0, so row 0 is checked; not rooted
                                        // gives 1, because row 0 is disabled.
                                        int initialSelection = rooted ? 0 : 1;
                                        // Written here so the activity's mode matches the row the
                                        // adapter first shows as checked.
                                        SetupWizardActivity.selectedMode = initialSelection;

                                        optionsAdapter = new RootOptionAdapter(getActivity(), options, initialSelection);
                                        binding.list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                                        binding.list.setAdapter(optionsAdapter);
                                        // The adapter calls onItemClick after updating its own
                                        // selection, so the activity's mode follows each allowed
                                        // click.
                                        optionsAdapter.itemClickListener = this;
                                        return binding.root;
                                    }

                                }
                            }
                        }
                    }

                }
            }
        }
        // Reached only when a lookup returned null; viewId names the view that was missing.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed; refreshSelection is then a no-op
        // until the next onCreateView.
        binding = null;
    }

    /**
     * Applies SetupWizardActivity.selectedMode to the list. Only modes 0 and 1 are handled, and a
     * mode whose flag is false leaves the adapter's selection unchanged; in both cases every row
     * is redrawn, so bind re-checks the radios and card backgrounds.
     */
    public void refreshSelection(){
        if (binding!=null && optionsAdapter != null){
            int selectedMode = SetupWizardActivity.selectedMode;
            if (selectedMode ==  0||selectedMode == 1){
                if(selectedMode == 0 && firstOptionAllowed)optionsAdapter.selectedPosition = 0;
                if(selectedMode == 1 && secondOptionAllowed)optionsAdapter.selectedPosition = 1;
                optionsAdapter.notifyItemRangeChanged(0, optionsAdapter.items.size());
            }
        }
    }

    /**
     * Receives the adapter position of a tapped card or radio. The static flags are checked again
     * here, so if the device is not rooted a tap on position 0 leaves selectedMode at 1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0 && firstOptionAllowed) {
            SetupWizardActivity.selectedMode = position;
        } if (position == 1 && secondOptionAllowed) {
            SetupWizardActivity.selectedMode = position;
        }
    }
}
