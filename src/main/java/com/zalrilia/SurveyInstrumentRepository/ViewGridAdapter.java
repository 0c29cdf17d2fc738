/*
 * Shows GridModel rows as cards in a RecyclerView and lets the user narrow them by area name. The
 * adapter keeps two lists: listItems, the full set it was built with, and listItemsFiltered, the
 * rows actually bound, counted and clicked. Both start as the same list. The Filter from getFilter
 * builds a match list off the main thread, and publishResults swaps that list into
 * listItemsFiltered and redraws. A card tap passes the row at the holder's current position to the
 * listener, unless that row's count is the text "10".
 */
package com.zalrilia.SurveyInstrumentRepository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.SurveyInstrumentRepository.Models.GridModel;

import java.util.ArrayList;
import java.util.List;

public class ViewGridAdapter extends RecyclerView.Adapter<ViewGridAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * The full data set, held by reference and never changed by this adapter, so each search
     * starts again from every row.
     */
    private List<GridModel> listItems;
    /**
     * The rows on screen. Every position from RecyclerView indexes this list, not listItems.
     */
    private List<GridModel> listItemsFiltered;
    private ViewGridAdapterListener listener;
    private static final int FADE_DURATION = 3000;
    private int lastPosition = -1;

    public ViewGridAdapter(Context context, List<GridModel> listItems, ViewGridAdapterListener listener) {
        this.context = context;
        this.listItems = listItems;
        this.listener = listener;
        this.listItemsFiltered = listItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_display, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position is into the filtered list, so after a search position 0 is the first match,
        // not the first row overall.
        final GridModel listItem = listItemsFiltered.get(position);
        // Concatenating with "" hands setText a String, whatever type getId returns.
        holder.BlockCode.setText(listItem.getId() + "");
        holder.Population.setText(listItem.getAreaName());
        holder.Count.setText(listItem.getCount());
        holder.SurveyDesc.setText(listItem.getGPSPIN_Identifecation());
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
                List<GridModel> result;
                // An empty query gives back the full list itself rather than a copy, so clearing
                // the search box restores every row.
                if (charString.isEmpty()) {
                    result = listItems;
                } else {
                    List<GridModel> filteredList = new ArrayList<>();
                    for (GridModel row : listItems) {
                        // match on area name
                        if (row.getAreaName() != null && row.getAreaName().toLowerCase().contains(charString.toLowerCase())) {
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
                // Android's Filter calls this on the main thread once performFiltering has
                // finished. The whole list is replaced, so only a full notifyDataSetChanged fits.
                listItemsFiltered = (ArrayList<GridModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView BlockCode;
        public TextView Population;
        public TextView Count;
        public TextView SurveyDesc;

        public MyViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.card);
            BlockCode = view.findViewById(R.id.BlockCode);
            Population = view.findViewById(R.id.Population);
            Count = view.findViewById(R.id.Count);
            SurveyDesc = view.findViewById(R.id.SurveyDesc);


            card.setOnClickListener(view1 -> {
                // The holder can have no position while the list is being rebuilt after a filter.
                // Reading index -1 would throw, so the tap is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                // Count is compared as text. "9" lets the tap through, while exactly "10" shows
                // the toast instead and no callback is made.
                if (!listItemsFiltered.get(getAdapterPosition()).getCount().equals("10")) {
                    listener.onTrackSelected(listItemsFiltered.get(getAdapterPosition()), getAdapterPosition());
                } else {

                    // The toast uses the static MainActivity.main as its context, not the
                    // adapter's context field.
                    Toast.makeText(MainActivity.main, "Max Count Reached", Toast.LENGTH_SHORT).show();
                }

            });


        }
    }

    /**
     * Implemented by the screen that owns the list. pos is the row's index in the filtered list,
     * not in the full list.
     */
    public interface ViewGridAdapterListener {
        void onTrackSelected(GridModel grid, int pos);
    }


}
