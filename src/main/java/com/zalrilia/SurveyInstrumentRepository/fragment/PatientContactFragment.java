/*
 * Lists the person records for the grid id held in AppController and filters them through a search
 * box in the toolbar. onCreateView builds the RecyclerView around the shared cList, gives the same
 * list to ViewPatientContactAdapter and then starts LoadPatients. The server callback refills
 * cList in place and notifies the adapter, so the adapter and the fragment must keep sharing that
 * one list object. An empty result, a non-"N" error or a failed call shows a toast and leaves the
 * screen through onBackPressed.
 */
package com.zalrilia.SurveyInstrumentRepository.fragment;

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
import com.zalrilia.SurveyInstrumentRepository.Models.People;
import com.zalrilia.SurveyInstrumentRepository.Models.PeopleModel;
import com.zalrilia.SurveyInstrumentRepository.MyDividerItemDecoration;
import com.zalrilia.SurveyInstrumentRepository.R;
import com.zalrilia.SurveyInstrumentRepository.ViewPatientContactAdapter;
import com.zalrilia.SurveyInstrumentRepository.utils.ServerCalls;

import java.util.ArrayList;
import java.util.List;

public class PatientContactFragment extends Fragment implements ViewPatientContactAdapter.ViewPatientContactAdapterListener {
    TextView title;
    /**
     * Owned here but also held by the adapter, so it is only ever cleared and refilled, never
     * reassigned; a new list object would not reach the adapter.
     */
    List<People> cList = new ArrayList<>();
    private SearchView searchView;
    private RecyclerView recyclerView;
    private ViewPatientContactAdapter mAdapter;
    FragmentManager fragmentManager;

    /**
     * Set to the newest instance each time a view is created and never cleared, so it refers to
     * the last PatientContactFragment that built a view.
     */
    public static PatientContactFragment patientContactFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_view_patient, container, false);
        // Without this call onCreateOptionsMenu is not invoked and the search box never appears.
        setHasOptionsMenu(true);

        recyclerView = view.findViewById(R.id.recyclerView);
        title = view.findViewById(R.id.title);

        patientContactFragment = this;
        fragmentManager = getFragmentManager();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.main);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(MainActivity.main, LinearLayoutManager.VERTICAL, 36));

        // The fragment is passed as the listener, so the adapter's row callbacks land in
        // onClinicSelected and onTravelSelected below.
        mAdapter = new ViewPatientContactAdapter(MainActivity.main, cList, this);
        recyclerView.setAdapter(mAdapter);

        // Runs after the adapter is attached, so notifyDataSetChanged in the callback has an
        // adapter to refresh.
        LoadPatients();

        return view;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items left by other fragments, so main_menu is not added on top
        // of them.
        menu.clear();
        inflater.inflate(R.menu.main_menu, menu);

        SearchManager searchManager = (SearchManager) MainActivity.main.getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Search configuration comes from the hosting activity's component, which must be declared
        // searchable for the lookup to return anything.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Integer.MAX_VALUE lets the expanded search box take the full toolbar width instead of
        // the default cap.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and every text change both go to the adapter's filter, so the list
                // narrows with each character typed; returning false lets the SearchView carry on
                // with its default handling.
                mAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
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
            // Consumes taps on the search item so they are not passed up to the activity's menu
            // handling.
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    public void LoadPatients() {
        ProgressDialog PD = new ProgressDialog(MainActivity.main);
        PD.setMessage("Fetching Person Records, Please Wait...");
        PD.setCancelable(false);
        PD.show();
        // The grid id is sent as text; the result arrives on the callback, and cList stays as it
        // was until then.
        ServerCalls.getInstance().GetPeoples(String.valueOf(AppController.GridID),new ServerCalls.OnGetPeopleResult() {
            @Override
            public void onSuccess(PeopleModel model) {
                PD.dismiss();
                if (model.getErr().equals("N")){
                    // A non-empty list replaces the current contents in one step: clear, addAll,
                    // then a single full refresh.
                    if (model.getRes().size() != 0){
                        cList.clear();
                        cList.addAll(model.getRes());
                        mAdapter.notifyDataSetChanged();
                    }else {
                        // An empty list is treated as nothing to show, and the screen is closed
                        // rather than left blank.
                        Toast.makeText(MainActivity.main, "No Patient Found!", Toast.LENGTH_LONG).show();
                        MainActivity.main.onBackPressed();
                    }
                }else {
                // On error the err field itself is shown as the message text before the screen is
                // closed.
                Toast.makeText(MainActivity.main, model.getErr(), Toast.LENGTH_LONG).show();
                MainActivity.main.onBackPressed();
            }

            }

            @Override
            public void onFailed(int code, String message) {
                PD.dismiss();
                // A transport failure shows the callback's message and closes the screen the same
                // way as an error response.
                Toast.makeText(MainActivity.main, message,Toast.LENGTH_LONG).show();
                MainActivity.main.onBackPressed();

            }
        });

    }

    @Override
    public void onClinicSelected(People t, int position) {
    }

    @Override
    public void onTravelSelected(People t, int position) {
    }
}
