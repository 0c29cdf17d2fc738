/*
 * Shows the list of positive pools fetched from the server, filterable through the search box.
 * LoadPools requests the pools without parameters and refills cList, which the adapter shares.
 * Tapping a row stores its id in AppController.poolID and replaces the content area with
 * ViewPoolPersonFragment.
 */
package com.zalrilia.SurveyInstrumentRepository.fragment;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.pm.PackageManager;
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
import com.zalrilia.SurveyInstrumentRepository.Models.PositivePool;
import com.zalrilia.SurveyInstrumentRepository.Models.poolGetModel;
import com.zalrilia.SurveyInstrumentRepository.MyDividerItemDecoration;
import com.zalrilia.SurveyInstrumentRepository.R;
import com.zalrilia.SurveyInstrumentRepository.ViewPoolAdapter;
import com.zalrilia.SurveyInstrumentRepository.utils.ServerCalls;

import java.util.ArrayList;
import java.util.List;

public class ViewPoolFragment extends Fragment implements ViewPoolAdapter.ViewPoolAdapterListener {
    private SearchView searchView;
    TextView title;
    FragmentManager fragmentManager;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter; LoadPools clears and refills it in place.
     */
    List<PositivePool> cList = new ArrayList<>();
    private ViewPoolAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the location screen's layout, which provides the same recyclerView and title ids.
        View rootView = inflater.inflate(R.layout.fragment_view_location, container, false);
        setHasOptionsMenu(true);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        title = rootView.findViewById(R.id.title);
        fragmentManager = getFragmentManager();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.main);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(MainActivity.main, LinearLayoutManager.VERTICAL, 36));

        mAdapter = new ViewPoolAdapter(MainActivity.main, cList,this);
        recyclerView.setAdapter(mAdapter);

        LoadPools();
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
    public void onTrackSelected(PositivePool model, int position) {
        // The id is stored as a string in a static field on AppController before the switch.
        // Unlike the other lists, replace removes this view; the back-stack entry brings it back,
        // and onCreateView then runs LoadPools again.
        AppController.poolID = model.getId().toString();
            fragmentManager.beginTransaction()
                .replace(R.id.content_frame, new ViewPoolPersonFragment())
                .addToBackStack("ViewPoolPersonFragment")
                .commit();
    }

    /**
     * Fetches pools behind a non-cancelable progress dialog. Success with an "N" err value and a
     * non-empty list replaces the rows, and an error string or failure message is shown as a
     * toast.
     */
    private void LoadPools(){
        ProgressDialog PD = new ProgressDialog(MainActivity.main);
        PD.setMessage("Fetching Records, Please Wait...");
        PD.setCancelable(false);
        PD.show();
        ServerCalls.getInstance().GetPositivePools(new ServerCalls.OnGetPoolnResult() {
            @Override
            public void onSuccess(poolGetModel poolGetModel) {
                PD.dismiss();
                if (poolGetModel.getErr().equals("N")) {
                    // An empty list only shows a toast; rows from an earlier load stay in place.
                    if (poolGetModel.getRes().size()!= 0) {
                        cList.clear();
                        // Sizes the view cache to the row count so every row's view stays cached
                        // while scrolling.
                        recyclerView.setItemViewCacheSize(poolGetModel.getRes().size());
                        cList.addAll(poolGetModel.getRes());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(MainActivity.main, "No record found!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MainActivity.main, poolGetModel.getErr(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(int errorNo, String message) {
                PD.dismiss();
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reports whether the named maps package is installed. getApplicationInfo throws
     * NameNotFoundException when no package has that name, and the catch turns that into false.
     */
    public boolean isGoogleMapsInstalled()
    {
        try
        {
            MainActivity.main.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
            return true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
}
