/*
 * Shows the respondents of one pool as a searchable list. onCreateView builds the RecyclerView
 * around the shared cList, hands that same list to ViewPoolPersonAdapter, and then starts
 * LoadPoolPersons. LoadPoolPersons fetches respondents for AppController.poolID through
 * ServerCalls and refills cList in place before notifying the adapter. The options menu wires a
 * SearchView that passes every submitted or changed query to the adapter's filter. getLabs
 * separately fetches labs and turns them into a label array that starts with a prompt entry.
 */
package com.zalrilia.SurveyInstrumentRepository.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.SurveyInstrumentRepository.AppController;
import com.zalrilia.SurveyInstrumentRepository.MainActivity;
import com.zalrilia.SurveyInstrumentRepository.Models.People;
import com.zalrilia.SurveyInstrumentRepository.Models.RelationModel;
import com.zalrilia.SurveyInstrumentRepository.Models.TehsilDistrictResponse;
import com.zalrilia.SurveyInstrumentRepository.Models.poolGetPersonModel;
import com.zalrilia.SurveyInstrumentRepository.MyDividerItemDecoration;
import com.zalrilia.SurveyInstrumentRepository.R;
import com.zalrilia.SurveyInstrumentRepository.ViewPoolPersonAdapter;
import com.zalrilia.SurveyInstrumentRepository.utils.ServerCalls;

import java.util.ArrayList;
import java.util.List;

public class ViewPoolPersonFragment extends Fragment implements ViewPoolPersonAdapter.ViewPoolPersonAdapterListener {

    private RecyclerView recyclerView;
    private ViewPoolPersonAdapter mAdapter;
    /**
     * The adapter holds this exact list object, so loads must clear and refill it rather than
     * assign a new list, or the adapter would keep showing stale rows.
     */
    List<People> cList = new ArrayList<>();
    FragmentManager fragmentManager;
    private SearchView searchView;
    Boolean isShowing = false;
    /**
     * Index 0 holds the "Select Lab" prompt and index i+1 holds the name of LabList.get(i), so a
     * selected position p maps to LabList.get(p - 1).
     */
    String[] labsArray;
    List<TehsilDistrictResponse> LabList;
    String LabValue = null;
    private Spinner labs;
    EditText BarcodeID;
    String BarcodeValue=null;
    Button save, close;
    AlertDialog alertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain a view with id recyclerView, or the next lookup returns
        // null and setup fails.
        View rootView = inflater.inflate(R.layout.fragment_view_location, container, false);
        setHasOptionsMenu(true);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        fragmentManager = getFragmentManager();
        // The static MainActivity.main reference is used as the context here and for the adapter,
        // dialogs and toasts, instead of this fragment's own activity.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.main);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(MainActivity.main, DividerItemDecoration.VERTICAL, 36));
        mAdapter = new ViewPoolPersonAdapter(MainActivity.main, cList, this);
        recyclerView.setAdapter(mAdapter);
        // The fetch runs each time the view is created, so returning to this fragment reloads the
        // list from the server.
        LoadPoolPersons();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops menu items added by the activity or other fragments, so only
        // main_menu's items remain.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.main_menu, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) MainActivity.main.getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Without this, the expanded search field keeps the platform's default maximum width
        // instead of filling the action bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                mAdapter.getFilter().filter(query);
                // Returning false lets the SearchView also perform its default submit action after
                // filtering.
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
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // The search item is consumed here because its action view, the SearchView, handles
            // the expansion and the queries itself.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onTrackSelected(People contact, int position) {

    }

    /**
     * Shows a non-cancelable progress dialog and dismisses it in both callbacks, so every outcome
     * unblocks the screen. An err value of "N" counts as success, and any other err string is
     * shown to the user as the message. An empty result only shows a toast and leaves the
     * previously loaded rows in place.
     */
    private void LoadPoolPersons() {
        final ProgressDialog progress = new ProgressDialog(MainActivity.main);
        progress.setMessage("Fetching Records, Please Wait...");
        progress.setCancelable(false);
        progress.show();
        ServerCalls.getInstance().GetPoolPerson(AppController.poolID, new ServerCalls.OnPoolPersonResult() {
            @Override
            public void onSuccess(poolGetPersonModel model) {
                progress.dismiss();
                if (model.getErr().equals("N")) {
                    if (model.getRes().size() != 0) {
                        cList.clear();
                        // The cache is sized to the record count so every row stays cached instead
                        // of being rebound on scroll. For example, 40 respondents give a cache of
                        // 40 views.
                        recyclerView.setItemViewCacheSize(model.getRes().size());
                        cList.addAll(model.getRes());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(MainActivity.main, "No record found!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MainActivity.main, model.getErr(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(int status_code, String mess) {
                progress.dismiss();
                Toast.makeText(MainActivity.main, mess, Toast.LENGTH_LONG).show();
            }
        });
    }

    void getLabs() {
        // The fetched list replaces LabList even when it is empty. labsArray is rebuilt only when
        // at least one lab came back.
        ServerCalls.getInstance().GetLabs(new ServerCalls.OnRelationResult() {
            @Override
            public void onSuccess(RelationModel model) {
                LabList = model.getData();
                if (LabList.size() != 0) {
                    // One extra slot holds the prompt. For example, 3 labs give an array of length
                    // 4: the prompt followed by the three names.
                    labsArray = new String[LabList.size() + 1];
                    labsArray[0] = "Select Lab";
                    for (int i = 0; i < LabList.size(); i++) {
                        labsArray[i + 1] = LabList.get(i).getName();
                    }
                } else {
                    // With no labs, the lab selection is reset, while labsArray keeps whatever an
                    // earlier call built.
                    LabValue = null;
                }
            }

            @Override
            public void onFailed(int status_code, String mess) {
                Toast.makeText(MainActivity.main, mess, Toast.LENGTH_SHORT).show();
            }
        });
    }

    void Submit() {

    }
}
