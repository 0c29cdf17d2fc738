/*
 * Collects a clinic and travel questionnaire for the person held in AppController and submits it.
 * Each input writes its own String field as the user interacts with it: the multi-selection
 * spinners through the listener inner classes, the entry-point spinner through its item listener,
 * the radio buttons on click and the contact-count box when it loses focus. Save first forces that
 * last focus change, then rejects the form if any field is still null. Otherwise it packs the
 * values into a ClinicModel and a TravelModel inside a tcModel and sends them with ServerCalls. A
 * successful save shows a popup whose callback swaps in DashboardFragment.
 */
package com.zalrilia.SurveyInstrumentRepository.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalrilia.SurveyInstrumentRepository.AppController;
import com.zalrilia.SurveyInstrumentRepository.MainActivity;
import com.zalrilia.SurveyInstrumentRepository.Models.ClinicModel;
import com.zalrilia.SurveyInstrumentRepository.Models.GenericResponseForm;
import com.zalrilia.SurveyInstrumentRepository.Models.TravelModel;
import com.zalrilia.SurveyInstrumentRepository.Models.tcModel;
import com.zalrilia.SurveyInstrumentRepository.MultiSelectionSpinner;
import com.zalrilia.SurveyInstrumentRepository.R;
import com.zalrilia.SurveyInstrumentRepository.utils.ServerCalls;

import org.apache.commons.lang3.StringUtils;

public class SmartSampling extends Fragment {
    /**
     * Captured in onCreateView and used later by the save popup's callback to replace the content
     * frame.
     */
    FragmentManager fragmentManager;
    MultiSelectionSpinner TravelHistory, area, Country, symptoms, disease;
    Spinner Entry;
    RadioButton yes, no;
    Button save;
    ArrayAdapter<String> travelAdapter, countryAdapter, areaAdapter, diseaseAdapter, symptomAdapter;
    EditText positive;


    /**
     * Created once with the fragment; each listener writes exactly one of the value fields below,
     * reading labels from the matching adapter.
     */
    MultiSelectionSpinner.MultiSpinnerListener CountrySelected =  new CountryListener();
    MultiSelectionSpinner.MultiSpinnerListener areaSelected = new AreaListener();
    MultiSelectionSpinner.MultiSpinnerListener TravelHistorySelected = new TravelHistoryListener();
    MultiSelectionSpinner.MultiSpinnerListener diseaseSelected = new DiseaseListener();
    MultiSelectionSpinner.MultiSpinnerListener symptomsSelected= new SymptomsListener();


    /**
     * Each value stays null until its input gives a real answer, and save treats any null as an
     * incomplete form, so null means "not answered" throughout.
     */
    String CountryValue = null;
    String AreaValue = null;
    String TravelHistoryValue = null;
    String isolateValue = null;
    String EntryValue = null;
    String diseaseValue = null;
    String SymptomsValue = null;
    /**
     * Holds the contact-count box's text as typed; it becomes a number only when save builds the
     * ClinicModel.
     */
    String positiveValue = null;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smart_sampling,container,false);

        TravelHistory = view.findViewById(R.id.TravelHistory);
        Entry = view.findViewById(R.id.Entry);
        Country = view.findViewById(R.id.Country);
        area = view.findViewById(R.id.area);
        yes = view.findViewById(R.id.yes);
        no = view.findViewById(R.id.no);
        save = view.findViewById(R.id.save);
        disease = view.findViewById(R.id.disease);
        symptoms = view.findViewById(R.id.symptoms);
        positive = view.findViewById(R.id.positive);
        fragmentManager = getFragmentManager();


//===========================Entry Spinner========================
        String[] entryPoint = {"Select Entry Point", "Lahore", "Islamabad", "Karachi", "Sialkot", "Multan", "Peshawar", "Quetta", "Other"};
        ArrayAdapter<String> entryAdapter = new ArrayAdapter<>(MainActivity.main, android.R.layout.simple_spinner_dropdown_item, entryPoint);
        Entry.setAdapter(entryAdapter);




// ==================Multi-selection spinners=======================
        travelAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        travelAdapter.add("Domestic");
        travelAdapter.add("International");
        travelAdapter.add("No travel");

        TravelHistory.setAdapter(travelAdapter, false, TravelHistorySelected);

        countryAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        countryAdapter.add("United Kingdom (UK)");
        countryAdapter.add("United States of America (USA)");
        countryAdapter.add("China");
        countryAdapter.add("United Arab Emirates (UAE)");
        countryAdapter.add("Thailand");
        countryAdapter.add("Turkey");
        countryAdapter.add("Germany");
        countryAdapter.add("Qatar");
        countryAdapter.add("Oman");
        countryAdapter.add("Saudi Arabia");
        countryAdapter.add("Iran");
        countryAdapter.add("Bahrain");
        countryAdapter.add("Other");
        // "None" is an ordinary item; choosing it gives the non-null value "None" and so satisfies
        // the save check, unlike choosing nothing.
        countryAdapter.add("None");
        Country.setAdapter(countryAdapter, false, CountrySelected);

        areaAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        areaAdapter.add("Islamabad");
        areaAdapter.add("Karachi");
        areaAdapter.add("Quetta");
        areaAdapter.add("Peshawar");
        areaAdapter.add("Sukkur");
        areaAdapter.add("Bahawalpur");
        areaAdapter.add("Lahore");
        areaAdapter.add("Faisalabad");
        areaAdapter.add("Gujranwala");
        areaAdapter.add("Gilgit");
        areaAdapter.add("Other");
        areaAdapter.add("None");
        area.setAdapter(areaAdapter, false, areaSelected);

        diseaseAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        // Each label pairs English text with escaped text in parentheses, and the whole label
        // string, both parts included, is what gets sent as the value.
        diseaseAdapter.add("Diabetes (\u0630\u06cc\u0627\u0628\u06cc\u0637\u0633)");
        diseaseAdapter.add("Hyper-tension (\u06c1\u0627\u0626\u067e\u0631 \u062a\u0646\u0627\u0624)");
        diseaseAdapter.add("Obesity (\u0645\u0648\u0679\u0627\u067e\u0627)");
        diseaseAdapter.add("Cancer (\u06a9\u06cc\u0646\u0633\u0631)");
        diseaseAdapter.add("Smoking (\u062a\u0645\u0628\u0627\u06a9\u0648 \u0646\u0648\u0634\u06cc)");
        diseaseAdapter.add("Cardiovascular disease (\u0642\u0644\u0628\u06cc \u0628\u06cc\u0645\u0627\u0631\u06cc)");
        diseaseAdapter.add("Chronic lung disease (\u067e\u06be\u06cc\u067e\u06be\u0691\u0648\u06ba \u06a9\u06cc \u062f\u0627\u0626\u0645\u06cc \u0628\u06cc\u0645\u0627\u0631\u06cc)");
        diseaseAdapter.add("Chronic liver disease (\u062c\u06af\u0631 \u06a9\u06cc \u062f\u0627\u0626\u0645\u06cc \u0628\u06cc\u0645\u0627\u0631\u06cc)");
        diseaseAdapter.add("Chronic renal disease (\u062f\u0627\u0626\u0645\u06cc \u06af\u0631\u062f\u0648\u06ba \u06a9\u06cc \u0628\u06cc\u0645\u0627\u0631\u06cc)");
        diseaseAdapter.add("Malignancy (\u06a9\u06cc\u0646\u0633\u0631)");
        diseaseAdapter.add("Other (\u062f\u06cc\u06af\u0631)");
        diseaseAdapter.add("None");
        disease.setAdapter(diseaseAdapter,false, diseaseSelected);

        symptomAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        symptomAdapter.add("Fever (\u0628\u062e\u0627\u0631)");
        symptomAdapter.add("Chills (\u0633\u0631\u062f\u06cc \u0644\u06af \u0631\u06c1\u06cc \u06c1\u06d2)");
        symptomAdapter.add("Vomiting (\u0627\u0644\u0679\u06cc)");
        symptomAdapter.add("Nausea (\u0645\u062a\u0644\u06cc)");
        symptomAdapter.add("Diarrhea (\u067e\u06cc\u0679 \u062e\u0631\u0627\u0628)");
        symptomAdapter.add("Headache (\u0633\u0631 \u062f\u0631\u062f)");
        symptomAdapter.add("Rash (\u0631\u06cc\u0634)");
        symptomAdapter.add("Conjunctivitis (\u0622\u0634\u0648\u0628 \u0686\u0634\u0645)");
        symptomAdapter.add("Muscle Ache (\u067e\u0679\u06be\u0648\u06ba \u0645\u06cc\u06ba \u062f\u0631\u062f)");
        symptomAdapter.add("Joint Ache (\u062c\u0648\u0691\u0648\u06ba \u06a9\u0627 \u062f\u0631\u062f)");
        symptomAdapter.add("Loss of appetite (\u0628\u06be\u0648\u06a9 \u0645\u06cc\u06ba \u06a9\u0645\u06cc)");
        symptomAdapter.add("Nose bleed (\u0646\u0627\u06a9 \u0628\u06c1\u0646\u0627)");
        symptomAdapter.add("Fatigue (\u062a\u06be\u06a9\u0627\u0648\u0679)");
        symptomAdapter.add("Seizures (\u062f\u0648\u0631\u06d2 \u067e\u0631\u0646\u0627)");
        symptomAdapter.add("Altered Consciousness (\u0632\u06c1\u0646\u06cc \u062a\u0648\u0627\u0632\u0646 \u0645\u06cc\u06ba \u0628\u062f\u0644\u0627\u0626\u0648)");
        symptomAdapter.add("Loss of smell (\u0633\u0648\u0646\u06af\u06be\u0646\u06d2 \u06a9\u06cc \u0635\u0644\u0627\u062d\u06cc\u062a \u0645\u06cc\u06ba \u06a9\u0645\u06cc)");
        symptomAdapter.add("Loss of taste (\u0630\u0627\u0626\u0642\u06c1 \u0645\u06c1\u0633\u0648\u0633 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc \u0635\u0644\u0627\u062d\u06cc\u062a \u0645\u06cc\u06ba \u06a9\u0645\u06cc)");
        symptomAdapter.add("Other neurological signs (\u062f\u06cc\u06af\u0631 \u0627\u0639\u0635\u0627\u0628\u06cc \u0639\u0644\u0627\u0645\u0627\u062a)");
        symptomAdapter.add("Other symptoms (\u062f\u06cc\u06af\u0631 \u0639\u0644\u0627\u0645\u0627\u062a)");
        symptomAdapter.add("None");
        symptoms.setAdapter(symptomAdapter, false, symptomsSelected);


//=========================Get Text in EditText as model Value================
        positive.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (positive.isEnabled()) {
                    if (positive.length() != 0) {
                       positiveValue = positive.getText().toString();
                    } else {
                       positiveValue = null;
                    }
                }
            }
        });


//===============================Get Spinner Select Item Position===========================
        Entry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the spinner's own selected position rather than the callback's parameter;
                // choosing the prompt again resets EntryValue to null.
                if (Entry.getSelectedItemPosition() != 0) {
                   EntryValue =  Entry.getSelectedItem().toString();
                } else {
                   EntryValue = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


//=================Radio Button yes/no sets the isolation value=========================
        yes.setOnClickListener(v -> isolateValue = yes.getText().toString());

        no.setOnClickListener(v -> isolateValue = no.getText().toString());


//========================On SAVE Click send data to api==============================
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing focus fires the box's focus listener when the box held focus, so a
                // number typed just before tapping save is captured before the null check.
                positive.clearFocus();
                // All eight answers are required; a single null, including a multi-select left
                // empty, blocks the request and only shows the toast.
                if (SymptomsValue == null || diseaseValue == null || positiveValue == null || TravelHistoryValue == null || CountryValue == null
                        || AreaValue == null || EntryValue == null || isolateValue == null) {
                    Toast.makeText(MainActivity.main, "Please fill complete form", Toast.LENGTH_SHORT).show();
                } else {

                    ClinicModel clinic = new ClinicModel();
                    clinic.setSymptoms(SymptomsValue);
                    clinic.setPreExisitingCondition(diseaseValue);
                    // positiveValue is parsed to an Integer here, so only this point turns the
                    // free text into a number.
                    clinic.setConfirmedCaseInContect(Integer.valueOf(positiveValue));
                    // Both models carry the same respondent id, taken from the person held by
                    // AppController.
                    clinic.setRespondentId(AppController.getInstance().people.getId());

                    TravelModel travel = new TravelModel();
                    travel.setTravelHistory(TravelHistoryValue);
                    travel.setCountry(CountryValue);
                    // The comma-joined area selection is stored through setDomesticTaval.
                    travel.setDomesticTaval(AreaValue);
                    travel.setEnteryPoint(EntryValue);
                    travel.setRespondentId(AppController.getInstance().people.getId());
                    travel.setSelfIsolationFor14Days(isolateValue);


                    // The clinic and travel parts are sent together in one request as a single
                    // tcModel.
                    tcModel model = new tcModel();
                    model.setClinicModel(clinic);
                    model.setTravelModel(travel);

                    //go to server and send request
                    ServerCalls.getInstance().SaveClinicForm(model, new ServerCalls.OnCrResult() {
                        @Override
                        public void onSuccess(GenericResponseForm form) {
                            // Only "N" counts as saved; any other err string is shown in a toast
                            // and the form stays filled in, so the user can retry.
                            if (form.getErr().equals("N")){
                                AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Success", "Data saved successfully.",
                                        "-", "Ok", "success.json", MainActivity.main.getResources().getColor(R.color.green_900), -1, true, new AppController.OnPopupResult() {
                                            @Override
                                            public void onPositive() {

                                            }

                                            @Override
                                            public void onNegative() {
                                                // replace without a back-stack entry, so pressing
                                                // back from the dashboard does not return to this
                                                // form.
                                                fragmentManager.beginTransaction().replace(R.id.content_frame, new DashboardFragment()).commit();
                                            }
                                        });

                            }else {
                                Toast.makeText(MainActivity.main, form.getErr(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailed(int code, String message) {
                            // No progress dialog is shown for this request, so the form stays
                            // usable while it is in flight and save can be tapped again.
                            Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();

                        }
                    });


                }
            }
        });
        return view;
    }


//========Multi-selection listeners join the selected items into a comma-separated value======

    class TravelHistoryListener implements MultiSelectionSpinner.MultiSpinnerListener {
        /**
         * With selected {true, false, true}, the builder holds "Domestic,No travel," and removeEnd
         * trims it to "Domestic,No travel"; with nothing selected the result is "" and is turned
         * into null.
         */
        @Override
        public void onItemsSelected(boolean[] selected) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    builder.append(travelAdapter.getItem(i)).append(",");
                }
            }
            TravelHistoryValue = StringUtils.removeEnd(builder.toString(), ",");
            if (TravelHistoryValue.equals("")) TravelHistoryValue = null;

        }

    }

    /**
     * Same join as the travel listener, over countryAdapter; none of the labels contains a comma,
     * so the joined value splits back cleanly.
     */
    class CountryListener implements MultiSelectionSpinner.MultiSpinnerListener {
        @Override
        public void onItemsSelected(boolean[] selected) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    builder.append(countryAdapter.getItem(i)).append(",");
                }
            }
            CountryValue = StringUtils.removeEnd(builder.toString(), ",");
            if (CountryValue.equals("")) CountryValue = null;


        }

    }

    /**
     * Joins the selected area labels into AreaValue; an empty selection leaves it null so save
     * rejects the form.
     */
    class AreaListener implements MultiSelectionSpinner.MultiSpinnerListener {
        @Override
        public void onItemsSelected(boolean[] selected) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    builder.append(areaAdapter.getItem(i)).append(",");
                }
            }
            AreaValue = StringUtils.removeEnd(builder.toString(), ",");
            if (AreaValue.equals("")) AreaValue = null;


        }

    }

    /**
     * Joins the selected disease labels in adapter order into diseaseValue, which becomes the
     * pre-existing-condition text.
     */
    class DiseaseListener implements MultiSelectionSpinner.MultiSpinnerListener {
        @Override
        public void onItemsSelected(boolean[] selected) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    builder.append(diseaseAdapter.getItem(i)).append(",");
                }
            }
            diseaseValue = StringUtils.removeEnd(builder.toString(), ",");
            if (diseaseValue.equals("")) diseaseValue = null;

        }
    }


    /**
     * Joins the selected symptom labels into SymptomsValue; choosing only "None" yields the value
     * "None", not null.
     */
    class SymptomsListener implements MultiSelectionSpinner.MultiSpinnerListener {
        @Override
        public void onItemsSelected(boolean[] selected) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    builder.append(symptomAdapter.getItem(i)).append(",");
                }
            }
            SymptomsValue = StringUtils.removeEnd(builder.toString(), ",");
            if (SymptomsValue.equals("")) SymptomsValue = null;

        }
    }


}
