/*
 * Shows the grids recorded for the location whose id is in AppController.LocationMasterID, and
 * lets the user add a new grid at the device's current position. onCreateView sets up the list and
 * calls LoadGrids, which fetches the grids from ServerCalls and refills cList in place for the
 * adapter. The add button opens popup, whose save button runs validate and then Submit; a
 * successful save closes the dialog and calls LoadGrids again. The search box filters the adapter,
 * and tapping a row stores its id in AppController.GridID before a
 * ViewDataCollectionPatientFragment is added on top.
 */
package com.zalrilia.SurveyInstrumentRepository.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.SurveyInstrumentRepository.AppController;
import com.zalrilia.SurveyInstrumentRepository.MainActivity;
import com.zalrilia.SurveyInstrumentRepository.Models.GridListModel;
import com.zalrilia.SurveyInstrumentRepository.Models.GridModel;
import com.zalrilia.SurveyInstrumentRepository.Models.GridResultModel;
import com.zalrilia.SurveyInstrumentRepository.MyDividerItemDecoration;
import com.zalrilia.SurveyInstrumentRepository.R;
import com.zalrilia.SurveyInstrumentRepository.ViewGridAdapter;
import com.zalrilia.SurveyInstrumentRepository.utils.ServerCalls;

import java.util.ArrayList;
import java.util.List;

public class ViewGridFragment extends Fragment implements ViewGridAdapter.ViewGridAdapterListener {
    private SearchView searchView;
    TextView title;
    FragmentManager fragmentManager;
    private RecyclerView recyclerView;
    /**
     * The adapter receives this list when it is built, and LoadGrids clears and refills it rather
     * than assigning a new list, so the adapter keeps showing the current rows.
     */
    List<GridModel> cList = new ArrayList<>();
    AlertDialog alertDialog;
    Button close,save,addNew;
    EditText Area;
    Spinner describeSurvey;
    /**
     * Null while the spinner is on its prompt entry at position 0, and validate rejects it.
     */
    String describeSurveyValue = null;
    /**
     * Copied from the Area field only when save is clicked, so typing alone does not change it.
     */
    String AreaValue = null;
    /**
     * Set when popup shows a dialog and cleared by the close button or a successful save; popup
     * creates a dialog only while it is false.
     */
    Boolean isShowing = false;
    private ViewGridAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_patient, container, false);
        setHasOptionsMenu(true);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        addNew = rootView.findViewById(R.id.addNew);
        fragmentManager = getFragmentManager();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.main);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new MyDividerItemDecoration(MainActivity.main, LinearLayoutManager.VERTICAL, 36));

        // Passing this as the listener sends row taps to onTrackSelected.
        mAdapter = new ViewGridAdapter(MainActivity.main, cList,this);
        recyclerView.setAdapter(mAdapter);

        addNew.setOnClickListener(v -> {
            popup();
        });
        // Runs on every onCreateView, so the list is fetched again whenever the view is rebuilt.
        LoadGrids();
        return rootView;
    }

    /**
     * Inflates a new dialog layout on each call and points the close, save, describeSurvey and
     * Area fields at its views, so Submit and validate read from this latest layout.
     */
    void  popup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View customLayout = inflater.inflate(R.layout.master, null);

        close = customLayout.findViewById(R.id.close);
        save = customLayout.findViewById(R.id.save);
        describeSurvey = customLayout.findViewById(R.id.describeSurvey);
        Area = customLayout.findViewById(R.id.Area);
        // Entry 0 is a prompt, not a real choice; only entries 1 to 3 give describeSurveyValue a
        // value.
        String[] surveyDescriptions = {"Select survey description", "First interview at pin location", "Tracked contact at PIN location", "Follow up after someone tested positive"};

        ArrayAdapter<String> descriptionAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, surveyDescriptions);


        describeSurvey.setAdapter(descriptionAdapter);
        describeSurvey.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to null. For example, picking entry 2 stores "Tracked contact at
                // PIN location", and going back to entry 0 clears it to null.
                if ((describeSurvey.getSelectedItemPosition() != 0)) {
                    describeSurveyValue = describeSurvey.getSelectedItem().toString();
                } else {
                    describeSurveyValue = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        builder.setView(customLayout);
        // The dialog cannot be dismissed with back or an outside touch; it closes only through the
        // close button or a save that the server accepts.
        builder.setCancelable(false);

        if (!isShowing){
            alertDialog = builder.create();
            // Clears the default window background so the custom layout sets the dialog's look.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            isShowing = true;
        }

        save.setOnClickListener(v -> {
            // Read at click time, so the value checked is whatever the field holds when save is
            // pressed.
            AreaValue = Area.getText().toString();
            if (validate()){
                Area.clearFocus();
                // Runs only when all checks in validate pass; on failure the dialog stays open
                // with its toasts shown.
                Submit();
            }
        });

        close.setOnClickListener(v -> {
            alertDialog.dismiss();
            isShowing = false;
        });
    }

    /**
     * Shows a non-cancelable progress dialog, builds a GridModel from the entered area, the
     * current location, the chosen description and the location id, and posts it. Integer.parseInt
     * throws NumberFormatException if LocationMasterID is not a decimal integer string.
     */
    void Submit (){
        ProgressDialog PD = new ProgressDialog(MainActivity.main);
        PD.setMessage("Saving Record, Please Wait...");
        PD.setCancelable(false);
        PD.show();
        GridModel gridModel = new GridModel();
        gridModel.setAreaName(AreaValue);
        // validate has already confirmed the location is non-null before Submit is called.
        gridModel.setLatitude(AppController.getInstance().location.getLatitude());
        gridModel.setLongitude(AppController.getInstance().location.getLongitude());
        gridModel.setGPSPIN_Identifecation(describeSurveyValue);
        gridModel.setGridId(Integer.parseInt(AppController.LocationMasterID));
        ServerCalls.getInstance().SaveGrid(gridModel, new ServerCalls.OnGridResult() {
            @Override
            public void onSuccess(GridResultModel gridResultModel) {
                PD.dismiss();
                // "N" in the err field means success; any other value is the message shown in a
                // toast, and the dialog stays open for another try.
                if (gridResultModel.getErr().equals("N")){
                    // Resetting isShowing lets the next tap on the add button open a new dialog.
                    alertDialog.dismiss();
                    isShowing = false;
                    // Once saved record list again needs to reload
                    LoadGrids();
                }
                else {
                    Toast.makeText(MainActivity.main, gridResultModel.getErr(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int errorNo, String message) {
                // On failure only the progress dialog closes; the entry dialog and its values
                // remain so the user can save again.
                PD.dismiss();
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Search -----------------------------
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items already in the menu before inflating, so the menu does not show the same
        // items twice.
        menu.clear();
        inflater.inflate(R.menu.main_menu, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) MainActivity.main.getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(getActivity().getComponentName()));
        // Lets the search field expand across the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                mAdapter.getFilter().filter(query);
                // Returning false leaves the SearchView's default handling in place after the
                // filter runs.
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
            // Consumes the search item click; the search field itself handles typing and
            // filtering.
            case R.id.action_search:
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    // ------------------------------------------------

    @Override
    public void onTrackSelected(GridModel grid, int position) {
        // The id is stored as a string in a static field on AppController before the next fragment
        // is added. Because add is used instead of replace, this fragment stays underneath, and
        // back returns to it.
        AppController.GridID = grid.getId().toString();
        fragmentManager.beginTransaction()
                .add(R.id.content_frame, new ViewDataCollectionPatientFragment())
                .addToBackStack("ViewDataCollectionPatientFragment")
                .commit();
    }

    /**
     * Fetches grids for AppController.LocationMasterID behind a non-cancelable progress dialog. An
     * error string is shown as a toast, and a null result shows the add button and "No Record
     * Found!".
     */
    private void LoadGrids (){
        ProgressDialog PD = new ProgressDialog(MainActivity.main);
        PD.setMessage("Fetching Grids, Please Wait...");
        PD.setCancelable(false);
        PD.show();
        ServerCalls.getInstance().GetGridList(AppController.LocationMasterID, new ServerCalls.OnGetGridResult() {
            @Override
            public void onSuccess(GridListModel gridListModel) {
                PD.dismiss();
                if (gridListModel.getErr().equals("N")) {
                    if (gridListModel.getRes() != null) {
                        // An empty list still clears and refreshes the rows, and it also reveals
                        // the add button so the first grid can be created.
                        if (gridListModel.getRes().size() == 0) {
                            addNew.setVisibility(View.VISIBLE);
                        }
                        cList.clear();
                        cList.addAll(gridListModel.getRes());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // The list is not cleared here, so rows from an earlier load stay visible.
                        addNew.setVisibility(View.VISIBLE);
                        Toast.makeText(MainActivity.main, "No Record Found!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MainActivity.main, gridListModel.getErr(), Toast.LENGTH_LONG).show();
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
     * Runs every check without stopping at the first failure, so each problem gets its own toast.
     * For example, no description and an empty area give two toasts and return false.
     */
    public boolean validate() {
        boolean valid = true;
        if (describeSurveyValue == null) {
            Toast.makeText(getContext(), "Please describe survey", Toast.LENGTH_LONG).show();
            valid = false;
        }
        if (AreaValue == null || AreaValue.isEmpty()) {
            Toast.makeText(getContext(), "Please enter area", Toast.LENGTH_LONG).show();
            valid = false;
        }
        // The saved grid needs a latitude and longitude, so a missing fix blocks the save until
        // the location is available.
        if (AppController.getInstance().location == null){
            Toast.makeText(getContext(), "Location unavailable, please try again in couple of seconds!", Toast.LENGTH_LONG).show();
            valid = false;
        }
        return valid;
    }
}
