/*
 * Shows People as cards with first name, contact number and CNIC, searchable by first name or
 * CNIC. The full list sits in listItems and the visible matches in listItemsFiltered. Both start
 * as the same list, and the Filter returned by getFilter swaps the visible list and redraws.
 * Tapping a card sends that person and the card's filtered position to the listener's
 * onTravelSelected.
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

import com.zalrilia.SurveyInstrumentRepository.Models.People;

import java.util.ArrayList;
import java.util.List;

public class ViewPatientContactAdapter extends RecyclerView.Adapter<ViewPatientContactAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * All people given to the adapter, held by reference. Each search is run against this list.
     */
    private List<People> listItems;
    /**
     * The people currently displayed. Positions from RecyclerView refer to this list.
     */
    private List<People> listItemsFiltered;
    private ViewPatientContactAdapterListener listener;
    private static final int FADE_DURATION = 3000;
    private int lastPosition = -1;

    public ViewPatientContactAdapter(Context context, List<People> listItems, ViewPatientContactAdapterListener listener) {
        this.context = context;
        this.listItems = listItems;
        this.listener = listener;
        this.listItemsFiltered = listItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reffer_display, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rows are taken from the filtered list, so the bound person matches what the search left
        // visible.
        final People listItem = listItemsFiltered.get(position);
        holder.Name.setText(listItem.getFirstName());
        holder.PhoneNo.setText(listItem.getContectNo());
        holder.cnic.setText(listItem.getCNIC());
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
                List<People> result;
                // An empty query returns the full list itself, undoing any earlier search.
                if (charString.isEmpty()) {
                    result = listItems;
                } else {
                    List<People> filteredList = new ArrayList<>();
                    for (People row : listItems) {
                        // match on first name or CNIC
                        if ((row.getFirstName() != null && row.getFirstName().toLowerCase().contains(charString.toLowerCase())) || (row.getCNIC() != null && row.getCNIC().toLowerCase().contains(charString.toLowerCase()))) {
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
                // Called on the main thread with the result of performFiltering. The visible list
                // is replaced in full, so every card is rebound.
                listItemsFiltered = (ArrayList<People>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lol;
        public TextView Name;
        public CardView card;
        public LinearLayout lay;
        public TextView PhoneNo;
        public TextView cnic;

        public MyViewHolder(View view) {
            super(view);
            Name = view.findViewById(R.id.Name);
            cnic = view.findViewById(R.id.Cnic);
            PhoneNo = view.findViewById(R.id.PhoneNo);
            card = view.findViewById(R.id.card);
            lay = view.findViewById(R.id.lay);
            lol = view.findViewById(R.id.lol);

            card.setOnClickListener(view1 -> {
                // While the list is being rebuilt the holder may have no adapter position. The tap
                // is dropped so index -1 is never read.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                listener.onTravelSelected(listItemsFiltered.get(getAdapterPosition()), getAdapterPosition());

            });


        }
    }

    /**
     * pos is the index in the filtered list. onTravelSelected receives the tapped person.
     */
    public interface ViewPatientContactAdapterListener {
        void onTravelSelected(People person, int pos);
        void onClinicSelected(People person, int pos);
    }


}
