/*
 * Lists locations fetched from the server for the device's current position, with the nearest
 * first. LoadLocations sends the current coordinates when they are known, works out each result's
 * distance from the device, sorts ascending and refills cList for the adapter. Tapping a row opens
 * ViewGridFragment for that location only when the device is within 700 metres of it, and the map
 * action opens the location's coordinates in a viewing app. The search box filters the adapter's
 * rows.
 */
package com.zalrilia.SurveyInstrumentRepository.fragment;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.SurveyInstrumentRepository.AppController;
import com.zalrilia.SurveyInstrumentRepository.MainActivity;
import com.zalrilia.SurveyInstrumentRepository.Models.LocationModel;
import com.zalrilia.SurveyInstrumentRepository.Models.LocationResultModel;
import com.zalrilia.SurveyInstrumentRepository.MyDividerItemDecoration;
import com.zalrilia.SurveyInstrumentRepository.R;
import com.zalrilia.SurveyInstrumentRepository.ViewLocationAdapter;
import com.zalrilia.SurveyInstrumentRepository.utils.ServerCalls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ViewLocationFragment extends Fragment implements ViewLocationAdapter.ViewLocationAdapterListener {
    private SearchView searchView;
    TextView title;
    FragmentManager fragmentManager;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter; LoadLocations clears and refills this same list.
     */
    List<LocationModel> cList = new ArrayList<>();
    private ViewLocationAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_location, container, false);
        setHasOptionsMenu(true);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        title = rootView.findViewById(R.id.title);
        fragmentManager = getFragmentManager();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.main);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(MainActivity.main, LinearLayoutManager.VERTICAL, 36));

        mAdapter = new ViewLocationAdapter(MainActivity.main, cList,this);
        recyclerView.setAdapter(mAdapter);

        // Loads on every onCreateView, using whatever location AppController holds at that moment.
        LoadLocations();
        return rootView;
    }

    // Search -----------------------------
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.main_menu, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) MainActivity.main.getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(getActivity().getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                mAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                mAdapter.getFilter().filter(query);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar actions click
        switch (item.getItemId()) {
            case R.id.action_search:
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    // ------------------------------------------------

    @Override
    public void onTrackSelected(LocationModel location, int position) {
        // Without a location fix no distance can be measured, so the user is told to wait and
        // nothing opens.
        if (AppController.getInstance().location != null) {
            // Calculate the difference of your current point to the destination point
            float[] distance = new float[1];
            // Location.distanceBetween writes the distance in metres into distance[0].
            Location.distanceBetween(location.getLatitude(), location.getLongitute(), AppController.getInstance().location.getLatitude(), AppController.getInstance().location.getLongitude(), distance);
            // Is the difference in your range?
            boolean withinRange = distance[0] < (70 * 10);
            if (withinRange) {
                // ViewGridFragment reads LocationMasterID in LoadGrids and Submit, so it must be
                // set before that fragment is added.
                AppController.LocationMasterID = location.getId().toString();
                fragmentManager.beginTransaction()
                        .add(R.id.content_frame, new ViewGridFragment())
                        .addToBackStack("ViewGridFragment")
                        .commit();
            } else {
                Toast.makeText(MainActivity.main, "You are " + Math.round(distance[0]) + " meters away from destination!", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(MainActivity.main, "Unable to get location please wait any try again!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onMapSelected(LocationModel location, int position) {
        // Locale.ENGLISH forces a decimal point in %f, so a latitude of 24.5 is written as
        // 24.500000 and not with a comma under locales that use one.
        String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?q=loc:%f,%f", location.getLatitude(), location.getLongitute());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(intent);
    }

    /**
     * Fetches locations behind a non-cancelable progress dialog. A null result, an error string or
     * an empty list each show a toast and leave the current rows unchanged.
     */
    private void LoadLocations(){
        ProgressDialog PD = new ProgressDialog(MainActivity.main);
        PD.setMessage("Fetching Nearest Grid, Please Wait...");
        PD.setCancelable(false);
        PD.show();
        // If there is no fix yet, the model is sent with its coordinates unset.
        LocationModel locationModel = new LocationModel();
        if (AppController.getInstance().location != null) {
            locationModel.setLatitude(AppController.getInstance().location.getLatitude());
            locationModel.setLongitute(AppController.getInstance().location.getLongitude());
        }
        ServerCalls.getInstance().GetLocationList(locationModel, new ServerCalls.OnGetLocationResult() {
            @Override
            public void onSuccess(LocationResultModel locationResultModel) {
                PD.dismiss();
                if (locationResultModel != null) {
                    if (locationResultModel.getErr().equals("N")) {
                        if (locationResultModel.getRes() != null && locationResultModel.getRes().size() != 0) {
                            cList.clear();
                            // Sets the view cache to the row count so scrolled-off rows keep their
                            // views instead of being rebound.
                            recyclerView.setItemViewCacheSize(locationResultModel.getRes().size());
                            // Distances and sorting need a fix; without one the rows keep the
                            // server's order.
                            if (AppController.getInstance().location != null) {
                                for(int i=0;i<locationResultModel.getRes().size();i++){
                                    // Calculate the difference of your current point to the destination point
                                    float[] distance = new float[1];
                                    Location.distanceBetween(locationResultModel.getRes().get(i).getLatitude(), locationResultModel.getRes().get(i).getLongitute(), AppController.getInstance().location.getLatitude(),
                                            AppController.getInstance().location.getLongitude(),distance);
                                    // Stores each row's distance in metres on its model so the
                                    // sort below can compare them.
                                    locationResultModel.getRes().get(i).setMeters(distance[0]);
                                }
                                // Sorts ascending by distance. For example, distances of 300, 50
                                // and 900 m become 50, 300, 900, so the nearest location is listed
                                // first.
                                Collections.sort(locationResultModel.getRes(), (object1, object2) -> Float.compare(object1.getMeters(), object2.getMeters()));
                            }
                            cList.addAll(locationResultModel.getRes());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MainActivity.main, "No record found!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(MainActivity.main, locationResultModel.getErr(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MainActivity.main, "Error fetching records", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(int errorNo, String message) {
                PD.dismiss();
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
