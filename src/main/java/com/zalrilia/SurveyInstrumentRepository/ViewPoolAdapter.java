/*
 * Lists PositivePool records as cards with sample barcode, lab name and pool count, and filters
 * them by barcode. The adapter keeps every record in listItems and the visible ones in
 * listItemsFiltered. Both start as the same list, and the Filter from getFilter replaces the
 * visible list. Binding writes an empty string for any null field, and a card tap passes the
 * record and its filtered position to the listener.
 */
package com.zalrilia.SurveyInstrumentRepository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.SurveyInstrumentRepository.Models.PositivePool;

import java.util.ArrayList;
import java.util.List;

public class ViewPoolAdapter extends RecyclerView.Adapter<ViewPoolAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * Every pool record, held by reference. The filter reads it and never changes it.
     */
    private List<PositivePool> listItems;
    /**
     * The pools on screen. Binding, counting and clicks all index this list.
     */
    private List<PositivePool> listItemsFiltered;
    private ViewPoolAdapterListener listener;
    private static final int FADE_DURATION = 3000;

    public ViewPoolAdapter(Context context, List<PositivePool> listItems, ViewPoolAdapterListener listener) {
        this.context = context;
        this.listItems = listItems;
        this.listener = listener;
        this.listItemsFiltered = listItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.traverl_display, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position refers to the filtered list, so after a search the cards show only matching
        // pools.
        final PositivePool listItem = listItemsFiltered.get(position);
        // Setting "" on null matters because holders are recycled. Without it a card would keep
        // the previous row's barcode.
        if (listItem.getSampleBarCode() != null) {
            holder.Code.setText(listItem.getSampleBarCode() + "");
        } else {
            holder.Code.setText("");
        }

        if (listItem.getLabName() != null) {
            holder.LabName.setText(listItem.getLabName());
        } else {
            holder.LabName.setText("");
        }

        // Concatenating with "" turns the count into a String for setText. A null count clears the
        // field, for the same recycling reason.
        if (listItem.getPoolCount() != null) {
            holder.count.setText(listItem.getPoolCount() + "");
        } else {
            holder.count.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return listItemsFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<PositivePool> result;
                // An empty query hands back the whole list object, so clearing the search shows
                // every pool.
                if (charString.isEmpty()) {
                    result = listItems;
                } else {
                    List<PositivePool> filteredList = new ArrayList<>();
                    for (PositivePool row : listItems) {
                        // match on sample barcode
                        if (row.getSampleBarCode() != null && row.getSampleBarCode().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }

                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Applied on the main thread after the background filtering pass. The shown list
                // is swapped wholesale and every card is redrawn.
                listItemsFiltered = (ArrayList<PositivePool>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lol;
        public LinearLayout lay;
        public TextView Code;
        public TextView LabName;
        public CardView card;
        public TextView count;

        public MyViewHolder(View view) {
            super(view);
            Code = view.findViewById(R.id.Code);
            LabName = view.findViewById(R.id.LabName);
            count = view.findViewById(R.id.count);
            card = view.findViewById(R.id.card);
            lol = view.findViewById(R.id.lol);
            lay = view.findViewById(R.id.lay);

            card.setOnClickListener(view1 -> {
                // No position means the holder is between layouts, for example just after a
                // filter. Returning avoids indexing with -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                listener.onTrackSelected(listItemsFiltered.get(getAdapterPosition()), getAdapterPosition());

            });


        }
    }

    /**
     * pos is the pool's index in the filtered list, not in the full list.
     */
    public interface ViewPoolAdapterListener {
        void onTrackSelected(PositivePool pool, int pos);
    }


}
