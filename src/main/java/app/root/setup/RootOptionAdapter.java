/*
 * RecyclerView adapter that shows each RootOption as a card with a radio button and four text
 * fields. selectedPosition is the one piece of selection state. bind checks the radio and picks
 * the card background from it. A click on a card or radio changes it if RootCheckFragment's static
 * flags allow that row, then redraws every row and forwards the click to itemClickListener.
 * Creating a holder needs every view in the card layout, and a missing one throws with its
 * resource name.
 */
package app.root.setup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.CardBinding;

import com.belvifen.utils.powermenu.root.R;

import java.util.List;

public class RootOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is stored as is; its size drives getItemCount and the redraw range after
     * each click.
     */
    public final List<RootOption> items;
    /**
     * Row whose radio is checked and whose card gets the selected background; any value outside 0
     * to size-1 leaves every row unchecked.
     */
    public int selectedPosition = -1;
    /**
     * Optional; when it is null, clicks still update and redraw the selection.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    /**
     * defaultSelectedIndex is stored without being checked against the allowed flags or the list
     * size.
     */
    public RootOptionAdapter(Context context, List<RootOption> items, int defaultSelectedIndex) {
        this.items = items;
        this.selectedPosition = defaultSelectedIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The parent supplies layout params but the view is not attached, since RecyclerView
        // attaches holder views itself.
        View view = inflater.inflate(R.layout.a5, parent, false);
        // viewId tracks the ID being looked up, so the exception below names the first view that
        // is missing.
        int viewId = R.id.g;
        View anchor = view.findViewById(R.id.g);
        if (anchor != null) {
            viewId = R.id.k;
            Barrier firstBarrier = view.findViewById(R.id.k);
            if (firstBarrier != null) {
                viewId = R.id.l;
                Barrier secondBarrier = view.findViewById(R.id.l);
                if (secondBarrier != null) {
                    viewId = R.id.m;
                    Barrier thirdBarrier = view.findViewById(R.id.m);
                    if (thirdBarrier != null) {
                        viewId = R.id.a2;
                        LinearLayout container = view.findViewById(R.id.a2);
                        if (container != null) {
                            viewId = R.id.a5;
                            Barrier fourthBarrier = view.findViewById(R.id.a5);
                            if (fourthBarrier != null) {
                                viewId = R.id.k1;
                                RadioButton radio = view.findViewById(R.id.k1);
                                if (radio != null) {
                                    viewId = R.id.nn;
                                    TextView firstText = view.findViewById(R.id.nn);
                                    if (firstText != null) {
                                        viewId = R.id.no;
                                        TextView secondText = view.findViewById(R.id.no);
                                        if (secondText != null) {
                                            viewId = R.id.nw;
                                            TextView thirdText = view.findViewById(R.id.nw);
                                            if (thirdText != null) {
                                                viewId = R.id.nx;
                                                TextView fourthText = view.findViewById(R.id.nx);
                                                if (fourthText != null) {
                                                    viewId = R.id.o6;
                                                    TextView fifthText = view.findViewById(R.id.o6);
                                                    if (fifthText != null) {
                                                        viewId = R.id.o7;
                                                        TextView sixthText = view.findViewById(R.id.o7);
                                                        if (sixthText != null) {
                                                            viewId = R.id.oi;
                                                            TextView seventhText = view.findViewById(R.id.oi);
                                                            if (seventhText != null) {
                                                                // The layout root is cast to CardView, so the card
                                                                // layout's root element must be a CardView.
                                                                CardBinding binding = new CardBinding((CardView) view,
                                                                        anchor, firstBarrier, secondBarrier,
                                                                        thirdBarrier, container, fourthBarrier, radio,
                                                                        firstText, secondText, thirdText, fourthText,
                                                                        fifthText, sixthText, seventhText);
                                                                // The holder receives this adapter so it can reach
                                                                // itemClickListener.
                                                                return new OptionViewHolder(binding, this);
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
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast always succeeds.
        OptionViewHolder holderView = (OptionViewHolder) holder;
        RootOption item = items.get(position);
        // Any exception from bind is printed and swallowed, so a row that fails keeps whatever its
        // views showed before.
        try {
            holderView.bind(item, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class, so it reads and writes the outer adapter's selectedPosition and items
     * directly.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardBinding binding;
        public RadioButton radioButton;
        public TextView primaryText;
        public TextView secondaryText;
        public TextView tertiaryText;
        public TextView quaternaryText;
        public RootOptionAdapter adapter;

        public OptionViewHolder(CardBinding b, RootOptionAdapter adapter) {
            super(b.card);
            this.binding = b;
            this.adapter = adapter;
            // Card and radio share this handler, so tapping either one selects the row.
            b.card.setOnClickListener(this);
            b.radioButton.setOnClickListener(this);
            // The views are mapped crosswise: through bind, b.footer shows the subtitle, b.detail
            // the hint, b.title the detail and b.subtitle the footer.
            primaryText = b.footer;
            secondaryText = b.detail;
            tertiaryText = b.title;
            quaternaryText = b.subtitle;
            radioButton = b.radioButton;
        }

        @Override
        public void onClick(final View v) {
            // This is NO_POSITION (-1) while the row's position is not yet known; then neither
            // branch selects, but the redraw and listener call still run.
            int position = getAdapterPosition();
            // Example: with firstOptionAllowed false, tapping row 0's card leaves selectedPosition
            // at 1, and the redraw keeps row 1 checked.
            if (position == 0 && RootCheckFragment.firstOptionAllowed) {
                selectedPosition = position;
            } if (position == 1 && RootCheckFragment.secondOptionAllowed) {
                selectedPosition = position;
            } 
            // Every row is redrawn because the old row has to be unchecked as well as the new one
            // checked.
            RootOptionAdapter.this.notifyItemRangeChanged(0, items.size());
            if (adapter.itemClickListener != null) {
                // The parent argument is null, and getItemId returns NO_ID because this adapter
                // does not use stable IDs.
                adapter.itemClickListener.onItemClick(null, itemView, getAdapterPosition(), getItemId());
            }
        }
        /**
         * item.enabled only sets the radio's enabled state and text colour; whether a tap selects
         * the row is decided in onClick by RootCheckFragment's flags.
         */
        public void bind(RootOption item, int position) {
            if (item.enabled) {
                radioButton.setEnabled(true);
                radioButton.setTextColor(Color.parseColor("#603600"));
            } else {
                radioButton.setEnabled(false);
                radioButton.setTextColor(Color.parseColor("#9e8d78"));
            }
            // Checked state and background both follow selectedPosition, so each redraw sets them
            // again for every bound row.
            radioButton.setChecked(
                position == selectedPosition
            );
            binding.card.setBackgroundResource(
                position == selectedPosition ? R.drawable.c4 : R.drawable.c5
            );
            radioButton.setText(item.title);
            // The size is in scaled pixels (sp), the unit used by the one-argument setTextSize.
            radioButton.setTextSize(18);
            primaryText.setText(item.subtitle);
            secondaryText.setText(item.hint);
            tertiaryText.setText(item.detail);
            quaternaryText.setText(item.footer);
            
        }
    }
}
