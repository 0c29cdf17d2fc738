/*
 * Shows People as cards with first name, CNIC and contact number, and filters them by first name
 * only. The adapter keeps the full list in listItems and the visible rows in listItemsFiltered.
 * Both start as the same list, and the Filter from getFilter swaps the visible list and redraws. A
 * card tap sends the person and the card's filtered position to the listener's onTrackSelected.
 * Binding writes "" for any null field.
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

public class ViewPoolPersonAdapter extends RecyclerView.Adapter<ViewPoolPersonAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * The full set of people, held by reference. Each search starts from this list.
     */
    private List<People> listItems;
    /**
     * The people currently displayed. Every RecyclerView position indexes this list.
     */
    private List<People> listItemsFiltered;
    private ViewPoolPersonAdapterListener listener;
    private static final int FADE_DURATION = 3000;
    private int lastPosition = -1;

    public ViewPoolPersonAdapter(Context context, List<People> listItems, ViewPoolPersonAdapterListener listener) {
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
        // Positions index the filtered list, so the bound person is the one visible after the last
        // search.
        final People listItem = listItemsFiltered.get(position);
        // Writing "" for a null value stops a recycled card from showing the previous person's
        // text. The same pattern follows for CNIC and phone.
        if (listItem.getFirstName() != null) {
            holder.Name.setText(listItem.getFirstName());

        } else {
            holder.Name.setText("");
        }
        if (listItem.getCNIC() != null) {
            holder.Cnic.setText(listItem.getCNIC());

        } else {
            holder.Cnic.setText("");
        }
        if (listItem.getContectNo() != null) {
            holder.PhoneNo.setText(listItem.getContectNo());

        } else {
            holder.PhoneNo.setText("");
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
                List<People> result;
                // An empty query restores the full list object, so every person is shown again.
                if (charString.isEmpty()) {
                    result = listItems;
                } else {
                    List<People> filteredList = new ArrayList<>();
                    for (People row : listItems) {
                        // match on first name
                        if (row.getFirstName() != null && row.getFirstName().toLowerCase().contains(charString.toLowerCase())) {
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
                // Runs on the main thread after filtering. The whole visible list is replaced, so
                // every card is rebound.
                listItemsFiltered = (ArrayList<People>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView Name;
        public TextView PhoneNo;
        public TextView Cnic;
        LinearLayout lol;

        public MyViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.card);
            Name = view.findViewById(R.id.Name);
            PhoneNo = view.findViewById(R.id.PhoneNo);
            Cnic = view.findViewById(R.id.Cnic);
            lol = view.findViewById(R.id.lol);

            card.setOnClickListener(view1 -> {
                // The holder can lack a position during the redraw after a filter. The tap is
                // ignored rather than reading index -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                listener.onTrackSelected(listItemsFiltered.get(getAdapterPosition()), getAdapterPosition());

            });


        }
    }

    /**
     * pos is the person's index in the filtered list, not in the full list.
     */
    public interface ViewPoolPersonAdapterListener {
        void onTrackSelected(People person, int pos);
    }


}
