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
    List<TehsilDistrictResponse> mCustomers;
    private LayoutInflater layoutInflater;

    public GeolvlAdapter(Context context, List<TehsilDistrictResponse> customers) {
        super(context, android.R.layout.simple_list_item_1, customers);
        this.mCustomers = new ArrayList<>(customers.size());
        this.mCustomers.addAll(customers);

        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = layoutInflater.inflate(R.layout.customer_row, null);
        }

        TehsilDistrictResponse customer = getItem(position);

        TextView tvCustomer = view.findViewById(R.id.tvCustomer);
        tvCustomer.setText(customer.getName());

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
            if (constraint != null) {
                ArrayList<TehsilDistrictResponse> customerList = new ArrayList<>();
                for (TehsilDistrictResponse customerTemp : mCustomers) {
                    if (customerTemp.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        customerList.add(customerTemp);
                    }
                }
                results.values = customerList;
                results.count = customerList.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            clear();
            if (filterResults != null && filterResults.values != null) {
                addAll((ArrayList<TehsilDistrictResponse>) filterResults.values);
            } else {
                addAll(mCustomers);
            }
            notifyDataSetChanged();
        }

    };
}
