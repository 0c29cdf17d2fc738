/*
 * Backs an autocomplete-style list of TehsilDistrictResponse items, showing each by name and
 * filtering by a case-insensitive name prefix. The constructor keeps a private copy of the full
 * list in mDistricts. The filter matches against that copy on each pass and replaces the adapter's
 * displayed items with the result. When a match is picked, convertResultToString turns it back
 * into its name.
 */
package com.zalrilia.SurveyInstrumentRepository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zalrilia.SurveyInstrumentRepository.Models.TehsilDistrictResponse;

import java.util.ArrayList;
import java.util.List;

public class GeolvlAdapter extends ArrayAdapter<TehsilDistrictResponse> {
    List<TehsilDistrictResponse> mDistricts;
    private LayoutInflater layoutInflater;

    public GeolvlAdapter(Context context, List<TehsilDistrictResponse> districts) {
        super(context, android.R.layout.simple_list_item_1, districts);
        // The copy is the unfiltered source for every filter pass, so a narrowed result can still
        // widen again.
        this.mDistricts = new ArrayList<>(districts.size());
        this.mDistricts.addAll(districts);

        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            // A recycled row is reused as is, and only its text is reset below.
            view = layoutInflater.inflate(R.layout.customer_row, null);
        }

        // getItem reads the currently displayed, filtered items, not mDistricts.
        TehsilDistrictResponse district = getItem(position);

        TextView tvCustomer = view.findViewById(R.id.tvCustomer);
        tvCustomer.setText(district.getName());

        return view;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private Filter mFilter = new Filter() {

        @Override
        public String convertResultToString(Object resultValue) {
            return ((TehsilDistrictResponse) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null constraint leaves values null, and publishResults then restores the full
            // list. An empty string matches every name. For example, "lah" keeps "Lahore".
            if (constraint != null) {
                ArrayList<TehsilDistrictResponse> districtList = new ArrayList<>();
                for (TehsilDistrictResponse district : mDistricts) {
                    if (district.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        districtList.add(district);
                    }
                }
                results.values = districtList;
                results.count = districtList.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            clear();
            // Null values from a null constraint fall through to the full list, but an empty match
            // list shows nothing.
            if (filterResults != null && filterResults.values != null) {
                addAll((ArrayList<TehsilDistrictResponse>) filterResults.values);
            } else {
                addAll(mDistricts);
            }
            notifyDataSetChanged();
        }

    };
}
