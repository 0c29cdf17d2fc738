/*
 * Lists LocationModel records (district, town, UC, block code, population) as cards and filters
 * them by block code. The adapter holds the complete list in listItems and the shown subset in
 * listItemsFiltered. Both start as the same list, and the Filter from getFilter replaces the
 * subset. Each card has Track and Map buttons. Before passing the tapped row and its position to
 * the listener, each button reads the user's role from SharedPref and blocks any role containing
 * "ReadOnly".
 */
package com.zalrilia.SurveyInstrumentRepository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.SurveyInstrumentRepository.Models.LocationModel;

import java.util.ArrayList;
import java.util.List;

public class ViewLocationAdapter extends RecyclerView.Adapter<ViewLocationAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * The complete data set, kept by reference. Filtering only reads it.
     */
    private List<LocationModel> listItems;
    /**
     * The rows on screen. Binding, the item count and both button handlers index into this list.
     */
    private List<LocationModel> listItemsFiltered;
    private ViewLocationAdapterListener listener;
    private static final int FADE_DURATION = 3000;
    private int lastPosition = -1;

    public ViewLocationAdapter(Context context, List<LocationModel> listItems, ViewLocationAdapterListener listener) {
        this.context = context;
        this.listItems = listItems;
        this.listener = listener;
        this.listItemsFiltered = listItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.complain_display_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position indexes the filtered list, so the cards follow the current search.
        final LocationModel listItem = listItemsFiltered.get(position);
        holder.District.setText(listItem.getDistrict());
        holder.Town.setText(listItem.getTown());
        holder.UC.setText(listItem.getUC());
        holder.BlockCode.setText(listItem.getBlockCode());
        holder.Population.setText(listItem.getPopulation());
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
                List<LocationModel> result;
                // An empty query returns the original list object, so clearing the search shows
                // every location again.
                if (charString.isEmpty()) {
                    result = listItems;
                } else {
                    List<LocationModel> filteredList = new ArrayList<>();
                    for (LocationModel row : listItems) {
                        // match on block code
                        if (row.getBlockCode() != null && row.getBlockCode().toLowerCase().contains(charString.toLowerCase())) {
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
                // Runs on the main thread after the background filtering step. It replaces the
                // shown list wholesale and redraws every card.
                listItemsFiltered = (ArrayList<LocationModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView District;
        public TextView Population;
        public TextView Town;
        public TextView UC;
        public TextView BlockCode;
        public ImageButton Track;
        public ImageButton Map;

        public MyViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.card);
            Track = view.findViewById(R.id.Track);
            Map = view.findViewById(R.id.Map);
            District = view.findViewById(R.id.District);
            Town = view.findViewById(R.id.Town);
            UC = view.findViewById(R.id.UC);
            BlockCode = view.findViewById(R.id.BlockCode);
            Population = view.findViewById(R.id.Population);


            // The role check runs on every tap, with a new SharedPref each time, so a role change
            // takes effect without rebuilding the list.
            Track.setOnClickListener(view1 -> {
                // While the list is being rebuilt the holder may have no position. Returning here
                // avoids reading index -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                // Any role whose text contains "ReadOnly" is refused, for example "ReadOnlyUser".
                // Other roles reach onTrackSelected.
                if (!new SharedPref(MainActivity.main).GetRole().contains("ReadOnly")) {
                    listener.onTrackSelected(listItemsFiltered.get(getAdapterPosition()), getAdapterPosition());
                } else {
                    Toast.makeText(MainActivity.main, "You Have Read Only Access!", Toast.LENGTH_SHORT).show();
                }

            });
            // This handler follows the same position guard and role rule as Track but calls
            // onMapSelected instead.
            Map.setOnClickListener(view1 -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                if (!new SharedPref(MainActivity.main).GetRole().contains("ReadOnly")) {
                    listener.onMapSelected(listItemsFiltered.get(getAdapterPosition()), getAdapterPosition());
                } else {
                    Toast.makeText(MainActivity.main, "You Have Read Only Access!", Toast.LENGTH_SHORT).show();
                }

            });


        }
    }

    /**
     * Callbacks for the Track and Map buttons. Each receives the row and its index in the filtered
     * list.
     */
    public interface ViewLocationAdapterListener {
        void onTrackSelected(LocationModel locationModel, int pos);
        void onMapSelected(LocationModel locationModel, int pos);
    }


}
