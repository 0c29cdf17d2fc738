/*
 * Collects one person's survey answers on a single screen and sends them, with sample and pool
 * details, as one save request. onCreateView binds the widgets and starts the district and lab
 * lookups. Reasons and pools are fetched only when the matching radio button is clicked. Listeners
 * copy each input into a String field when a radio button is clicked or a text field loses focus,
 * so those fields are the state that validate and submit read. The save button clears focus first
 * so the last edit is captured, then validates, then submits, and the server result decides which
 * screen replaces this one.
 */
package com.zalrilia.SurveyInstrumentRepository.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalrilia.SurveyInstrumentRepository.AppController;
import com.zalrilia.SurveyInstrumentRepository.GeolvlAdapter;
import com.zalrilia.SurveyInstrumentRepository.MainActivity;
import com.zalrilia.SurveyInstrumentRepository.Models.GridResultModel;
import com.zalrilia.SurveyInstrumentRepository.Models.Pool;
import com.zalrilia.SurveyInstrumentRepository.Models.RelationModel;
import com.zalrilia.SurveyInstrumentRepository.Models.SaveGridModel;
import com.zalrilia.SurveyInstrumentRepository.Models.SaveReports;
import com.zalrilia.SurveyInstrumentRepository.Models.TehsilDistrictResponse;
import com.zalrilia.SurveyInstrumentRepository.MultiSelectionSpinner;
import com.zalrilia.SurveyInstrumentRepository.R;
import com.zalrilia.SurveyInstrumentRepository.utils.ServerCalls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * The form's answers live in the private String fields rather than being read from the widgets at
 * save time, so any new input needs a listener that writes its field and a matching check in
 * validate and setter call in submit.
 */
public class ViewDataCollectionPatientFragment extends Fragment {
    private EditText Name;
    private EditText LastName;
    private EditText secondContact;
    private EditText HomeAddress;
    private EditText OfficeAddress;
    private EditText OfficeName;
    private EditText BarcodeID;
    private EditText closefriend;
    private EditText person1;
    private EditText person2;
    private EditText person3;
    private EditText minutes;
    private EditText day_text;
    private EditText month_text;
    private EditText year_text;
    private RadioButton Guardian;
    private RadioButton Self;
    private RadioGroup CNICType;
    private RadioButton male;
    private EditText cnic;
    private EditText otherReason;
    private RadioGroup pooltype;
    private RadioButton pool;
    private RadioButton individual;
    private RadioButton female;
    private RadioButton cyes;
    private RadioButton cno;
    private RadioButton twoyes;
    private RadioButton twono;
    private RadioButton newp;
    private RadioButton existing;
    private RadioButton vaccineyes;
    private RadioButton vaccineno;
    private RadioButton covidyes;
    private RadioButton covidno;
    private Button save;
    private EditText contact;
    private Spinner Occupation;
    private Spinner poollist;
    private Spinner labs;
    private AutoCompleteTextView District;
    private MultiSelectionSpinner Reason;
    private FragmentManager fragmentManager;
    /**
     * Each answer field stays null until the user supplies a value; validate treats null as "not
     * answered", and an emptied text box resets its field to null.
     */
    private String LastNameValue = null;
    private String secondContactValue = null;
    private String HomeAddressValue = null;
    private String OfficeAddressValue = null;
    private String OfficeNameValue = null;
    private String closefriendValue = null;
    private String person1Value = null;
    private String person2Value = null;
    private String person3Value = null;
    private String pooltypeValue = null;
    private String CNICTypeValue = null;
    private String districtValue = null;
    private String NameValue = null;
    private String cnicValue = null;
    private String contactValue = null;
    private String OccupationValue = null;
    private String StreetNoValue = null;
    private String MuhalahValue = null;
    private String BarcodeValue = null;
    private String twoValue = null;
    private String minutesValue = null;
    private String GenderValue = null;
    private String fNameValue = null;
    private String RelationTypeValue = null;
    private String BirthDateValue = null;
    private String LabValue = null;
    private String poolValue = null;
    private String sampleValue = null;
    private String dayValue = null;
    private String mothValue = null;
    private String yearValue = null;
    private String ConsentValue = null;
    private String ConsentReasonValue = null;
    private String otherReasonValue = null;
    private String VaccineValue = null;
    private String CovidValue = null;
    private String testDateValue = null;
    LinearLayout ReasonLayout;
    ImageButton ReportDate;
    LinearLayout otherLayout;
    LinearLayout testDateLayout;
    /**
     * Passed to the Reason multi-select spinner in getConsentReson so every change of the ticked
     * reasons rebuilds ConsentReasonValue.
     */
    MultiSelectionSpinner.MultiSpinnerListener ReasonSelected = new ReasonListener();
    LinearLayout conyesLayout;
    String[] disArray = new String[0];
    GeolvlAdapter adapter = null;
    List<TehsilDistrictResponse> DistrictList;
    List<TehsilDistrictResponse> ConsentList;
    ArrayAdapter<String> consentReasonAdapter;
    /**
     * Upper bound for the year box, taken from the clock when the view is created.
     */
    Integer Cyear = null;
    /**
     * Day_int, Month_int and Year_int hold the last parsed day, month and year; only their String
     * forms feed DobCalculator.
     */
    Integer Day_int = null;
    Integer Month_int = null;
    Integer Year_int = null;
    /**
     * Written only by the report-date picker's Set button.
     */
    int year, month, day;
    List<TehsilDistrictResponse> PoolList;
    List<TehsilDistrictResponse> LabList;
    LinearLayout poolLayout;
    LinearLayout newLayout;
    ImageButton BirthDate;
    LinearLayout Body;
    TextView BirthDateText;
    TextView testDateValueText;
    /**
     * Parsed birth date from the last DobCalculator run.
     */
    Date result;
    /**
     * Captured once in onCreateView, so the future-date check and the age are measured against the
     * moment the form opened, not the moment of saving.
     */
    Calendar now;
    /**
     * Age as a years.months float; only its comparison with 18 is used.
     */
    float age;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup group,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.detail_popup, group,
                false);

        // Needed so onPrepareOptionsMenu is called and can hide the search item while this form is
        // shown.
        setHasOptionsMenu(true);
        // Kept so the success popup can swap this fragment out after the network call returns.
        fragmentManager = getFragmentManager();
        save = view.findViewById(R.id.save);
        Name = view.findViewById(R.id.Name);
        LastName = view.findViewById(R.id.LastName);
        cnic = view.findViewById(R.id.cnic);
        contact = view.findViewById(R.id.contact);
        secondContact = view.findViewById(R.id.secondContact);
        HomeAddress = view.findViewById(R.id.HomeAddress);
        OfficeAddress = view.findViewById(R.id.OfficeAddress);
        OfficeName = view.findViewById(R.id.OfficeName);
        BarcodeID = view.findViewById(R.id.BarcodeID);
        Occupation = view.findViewById(R.id.Occupation);
        male = view.findViewById(R.id.male);
        female = view.findViewById(R.id.female);
        closefriend = view.findViewById(R.id.closefriend);
        pool = view.findViewById(R.id.pool);
        individual = view.findViewById(R.id.individual);
        pooltype = view.findViewById(R.id.pooltype);
        District = view.findViewById(R.id.District);
        CNICType = view.findViewById(R.id.CNICType);
        Guardian = view.findViewById(R.id.Guardian);
        Self = view.findViewById(R.id.Self);
        person1 = view.findViewById(R.id.person1);
        person2 = view.findViewById(R.id.person2);
        person3 = view.findViewById(R.id.person3);
        testDateLayout = view.findViewById(R.id.testDateLayout);
        ReportDate = view.findViewById(R.id.ReportDate);
        testDateValueText = view.findViewById(R.id.ReportdateText);
        minutes = view.findViewById(R.id.minutes);
        twoyes = view.findViewById(R.id.twoyes);
        twono = view.findViewById(R.id.twono);
        labs = view.findViewById(R.id.labs);
        newp = view.findViewById(R.id.newp);
        existing = view.findViewById(R.id.existing);
        poolLayout = view.findViewById(R.id.poolLayout);
        newLayout = view.findViewById(R.id.newLayout);
        poollist = view.findViewById(R.id.poollist);
        day_text = view.findViewById(R.id.day);
        month_text = view.findViewById(R.id.month);
        year_text = view.findViewById(R.id.year);
        cyes = view.findViewById(R.id.cyes);
        cno = view.findViewById(R.id.cno);
        ReasonLayout = view.findViewById(R.id.ReasonLayout);
        Body = view.findViewById(R.id.Body);
        Reason = view.findViewById(R.id.Reason);
        otherLayout = view.findViewById(R.id.otherLayout);
        otherReason = view.findViewById(R.id.otherReason);
        conyesLayout = view.findViewById(R.id.conyesLayout);
        vaccineno = view.findViewById(R.id.vaccineno);
        vaccineyes = view.findViewById(R.id.vaccineyes);
        covidno = view.findViewById(R.id.covidno);
        covidyes = view.findViewById(R.id.covidyes);
        now = Calendar.getInstance();
        Cyear = now.get(Calendar.YEAR);
        // Created empty and reused: getConsentReson refills it on each "No" click, and
        // ReasonListener maps ticked indices back to its items, so both must see the same list
        // order.
        consentReasonAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);

        String[] occupationdata = {
                "Select Occupation",
                "Health Occupation",
                "Self-employed (owns his/her own business)",
                "Law Enforcement and armed forces (police, army, etc.)",
                "Legal Profession",
                "Employed",
                "Teacher/ Professor",
                "Student",
                "Unemployed",
                "Other"
        };

        // Index 0 is a placeholder; the Occupation listener below maps it to null so it counts as
        // no choice.
        ArrayAdapter adapter = new ArrayAdapter<String>(MainActivity.main, android.R.layout.simple_spinner_dropdown_item, occupationdata);
        Occupation.setAdapter(adapter);
        // The district box stays disabled until initDistrict has loaded names, so a name cannot be
        // typed before there is a list to match it against.
        District.setEnabled(false);
        // Both lookups are asynchronous; the form is usable before they return, but district and
        // lab stay unset until they do.
        initDistrict();
        getLabs();

        ReportDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the report-date dialog in code: a DatePicker above a Set button.
                Dialog dialog = new Dialog(MainActivity.main);
                LinearLayout main = new LinearLayout(MainActivity.main);
                main.setOrientation(LinearLayout.VERTICAL);
                DatePicker datePicker = new DatePicker(MainActivity.main);
                // Blocks picking a test date later than now.
                datePicker.setMaxDate(new Date().getTime());
                Button set = new Button(MainActivity.main);
                set.setText("Set");
                set.setOnClickListener((l) -> {
                    try {

                        // DatePicker months are zero-based, so a picker month of 2 is stored as 3.
                        month = datePicker.getMonth() + 1;
                        year = datePicker.getYear();
                        day = datePicker.getDayOfMonth();
                        // Sent as year-month-day and shown as day-month-year, neither zero-padded,
                        // so a single-digit month stays one digit in both.
                        testDateValue = year + "-" + month + "-" + day;
                        testDateValueText.setText(day + "-" + month + "-" + year);

                        dialog.dismiss();
                    } catch (Exception e) {
                        Toast.makeText(MainActivity.main, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                });
                main.addView(datePicker);
                main.addView(set);
                dialog.setContentView(main);
                dialog.show();


            }
        });

        // Radio answers are recorded only on click; each button writes a fixed word into its field
        // and nothing else reads the RadioButton state.
        vaccineyes.setOnClickListener(v -> {
            VaccineValue = "Yes";
        });

        vaccineno.setOnClickListener(v -> {
            VaccineValue = "No";
        });

        // "Yes" reveals the test-date row, and validate then requires testDateValue; "No" hides
        // the row.
        covidyes.setOnClickListener(v -> {
            CovidValue = "Yes";
            testDateLayout.setVisibility(View.VISIBLE);
        });

        covidno.setOnClickListener(v -> {
            // Hiding the row leaves any picked testDateValue in place, and submit still sends it.
            CovidValue = "No";
            testDateLayout.setVisibility(View.GONE);
        });


        // Choosing "No" shows the reason picker and hides the consent-yes section, then fetches
        // reasons from the server to fill it.
        cno.setOnClickListener(v -> {
            ConsentValue = "No";
            Body.setVisibility(View.VISIBLE);
            ReasonLayout.setVisibility(View.VISIBLE);
            conyesLayout.setVisibility(View.GONE);
            getConsentReson();
        });

        // Choosing "Yes" hides the reason and free-text rows and shows the section whose fields
        // validate requires under consent.
        cyes.setOnClickListener(v -> {
            ConsentValue = "Yes";
            // ConsentReasonValue and otherReasonValue are not cleared here, so a reason picked
            // before switching to "Yes" is still sent if non-null.
            ReasonLayout.setVisibility(View.GONE);
            otherLayout.setVisibility(View.GONE);
            conyesLayout.setVisibility(View.VISIBLE);
            Body.setVisibility(View.VISIBLE);
        });

        male.setOnClickListener(v -> {
            GenderValue = "Male";
        });

        female.setOnClickListener(v -> {
            GenderValue = "Female";
        });

        pool.setOnClickListener(v -> {
            pooltypeValue = "Pool";
        });

        individual.setOnClickListener(v -> {
            pooltypeValue = "Individual";
        });

        Guardian.setOnClickListener(v -> {
            CNICTypeValue = "Guardian";
        });

        Self.setOnClickListener(v -> {
            CNICTypeValue = "Self";
        });

        twono.setOnClickListener(v -> {
            twoValue = "No";
        });

        twoyes.setOnClickListener(v -> {
            twoValue = "Yes";
        });

        // "New" shows the new-sample row; "Existing" shows the pool row and loads the pool list on
        // every click.
        newp.setOnClickListener(v -> {
            sampleValue = "New";
            newLayout.setVisibility(View.VISIBLE);
            poolLayout.setVisibility(View.GONE);
        });

        existing.setOnClickListener(v -> {
            sampleValue = "Existing";
            newLayout.setVisibility(View.GONE);
            poolLayout.setVisibility(View.VISIBLE);
            getpools();
        });

        // Text fields are copied on focus loss. A disabled field is skipped and keeps its old
        // value; a non-empty one is stored as typed; an empty one resets to null.
        otherReason.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!otherReason.isEnabled()) {
                } else {
                    if (otherReason.length() != 0) {
                        otherReasonValue = otherReason.getText().toString();

                    } else {
                        otherReasonValue = null;
                    }
                }
            }
        });

        // Same focus-loss pattern as above; the remaining text boxes repeat it with their own
        // field.
        Name.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!Name.isEnabled()) {
                } else {
                    if (Name.length() != 0) {
                        NameValue = Name.getText().toString();

                    } else {
                        NameValue = null;
                    }
                }
            }
        });

        minutes.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!minutes.isEnabled()) {
                } else {
                    if (minutes.length() != 0) {
                        minutesValue = minutes.getText().toString();

                    } else {
                        minutesValue = null;
                    }
                }
            }
        });

        LastName.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!LastName.isEnabled()) {
                } else {
                    if (LastName.length() != 0) {
                        LastNameValue = LastName.getText().toString();

                    } else {
                        LastNameValue = null;
                    }
                }
            }
        });

        BarcodeID.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!BarcodeID.isEnabled()) {
                } else {
                    if (BarcodeID.length() != 0) {
                        BarcodeValue = BarcodeID.getText().toString();

                    } else {

                        BarcodeValue = null;
                    }
                }
            }
        });


        cnic.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!cnic.isEnabled()) {
                } else {
                    if (cnic.length() != 0) {
                        cnicValue = cnic.getText().toString();

                    } else {
                        cnicValue = null;
                    }
                }
            }
        });


        contact.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!contact.isEnabled()) {
                } else {
                    if (contact.length() != 0) {
                        contactValue = contact.getText().toString();

                    } else {
                        contactValue = null;
                    }
                }
            }
        });

        OfficeAddress.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!OfficeAddress.isEnabled()) {
                } else {
                    if (OfficeAddress.length() != 0) {
                        OfficeAddressValue = OfficeAddress.getText().toString();

                    } else {
                        OfficeAddressValue = null;
                    }
                }
            }
        });

         HomeAddress.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!HomeAddress.isEnabled()) {
                } else {
                    if (HomeAddress.length() != 0) {
                        HomeAddressValue = HomeAddress.getText().toString();

                    } else {
                        HomeAddressValue = null;
                    }
                }
            }
        });

        secondContact.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!secondContact.isEnabled()) {
                } else {
                    if (secondContact.length() != 0) {
                        secondContactValue = secondContact.getText().toString();

                    } else {
                        secondContactValue = null;
                    }
                }
            }
        });

        OfficeName.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!OfficeName.isEnabled()) {
                } else {
                    if (OfficeName.length() != 0) {
                        OfficeNameValue = OfficeName.getText().toString();

                    } else {
                        OfficeNameValue = null;
                    }
                }
            }
        });

        closefriend.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!closefriend.isEnabled()) {
                } else {
                    if (closefriend.length() != 0) {
                        closefriendValue = closefriend.getText().toString();

                    } else {
                        closefriendValue = null;
                    }
                }
            }
        });


        person1.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!person1.isEnabled()) {
                } else {
                    if (person1.length() != 0) {
                        person1Value = person1.getText().toString();

                    } else {
                        person1Value = null;
                    }
                }
            }
        });

        person2.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!person2.isEnabled()) {
                } else {
                    if (person2.length() != 0) {
                        person2Value = person2.getText().toString();

                    } else {
                        person2Value = null;
                    }
                }
            }
        });

        person3.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!person3.isEnabled()) {
                } else {
                    if (person3.length() != 0) {
                        person3Value = person3.getText().toString();

                    } else {
                        person3Value = null;
                    }
                }
            }
        });

        Occupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position 0 is the "Select Occupation" placeholder, so choosing it clears the
                // value instead of storing the prompt text.
                if (Occupation.getSelectedItemPosition() != 0) {
                    OccupationValue = Occupation.getSelectedItem().toString();

                } else {
                    OccupationValue = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // Save runs in a fixed order: clear focus, disable the button, validate, then submit or
        // re-enable.
        save.setOnClickListener(v -> {
            // Removing focus fires the focus-loss listeners, so text still being edited is copied
            // into its field before validate reads it.
            focusClear();
            // Disabled until the request finishes so a second tap cannot send the record twice;
            // submit's callbacks turn it back on.
            save.setEnabled(false);
            if (validate()) {
                submit();
            } else {
                save.setEnabled(true);

            }
        });

        // Accept the typed district only if it matches a known district name
        District.setOnFocusChangeListener((v, hasfocus) -> {
            // Opening the list on focus lets the user pick a name from the adapter rather than
            // typing it in full.
            if (hasfocus) {
                District.showDropDown();
            } else {
                // An empty box is left alone, so districtValue keeps whatever was matched before.
                String string = District.getText().toString();
                if (!string.equals("")) {
                    String string2 = null;

                    int i = 0;
                    // Linear scan for an exact, case-sensitive name match; a match stores that
                    // entry's code and stops.
                    while (i < DistrictList.size()) {
                        string2 = DistrictList.get(i).getName();
                        if (string.equals(string2)) {
                            districtValue = DistrictList.get(i).getCode();

                            District.clearFocus();
                            break;
                        }
                        i++;
                    }
                    // After the loop string2 equals the typed text only if the loop broke on a
                    // match; otherwise it holds the last name scanned, or null for an empty list,
                    // and the box is wiped.
                    if (!string.equals(string2)) {
                        districtValue = null;
                        District.setText("");
                        District.clearFocus();
                    }
                }
            }
        });

        // Day box: stores a day from 1 to 31 and recalculates the birth date; out-of-range input
        // is wiped and flagged.
        day_text.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!day_text.isEnabled()) {
                } else {

                    if (day_text.length() != 0) {
                        dayValue = day_text.getText().toString();
                        // Integer.parseInt drops leading zeros, so "07" is written back as "7".
                        Day_int = Integer.parseInt(dayValue);
                        if (Day_int >= 1 && Day_int <= 31) {
                            day_text.setError(null);
                            dayValue = Day_int.toString();
                            day_text.setText(dayValue);
                        } else {
                            day_text.setText(null);
                            day_text.setError("Enter Valid Day");
                            dayValue = null;
                        }

                    } else {
                        dayValue = null;
                    }
                    // Recalculated on every edit; DobCalculator does nothing until day, month and
                    // year are all set.
                    try {
                        DobCalculator();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Month box: same flow as the day box, with the range 1 to 12.
        month_text.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!month_text.isEnabled()) {
                } else {

                    if (month_text.length() != 0) {
                        mothValue = month_text.getText().toString();
                        Month_int = Integer.parseInt(mothValue);
                        if (Month_int >= 1 && Month_int <= 12) {
                            month_text.setError(null);
                            mothValue = Month_int.toString();
                            month_text.setText(mothValue);
                        } else {
                            month_text.setText(null);
                            month_text.setError("Enter Valid Month");
                            mothValue = null;
                        }

                    } else {
                        mothValue = null;
                    }
                    try {
                        DobCalculator();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Year box: same flow, but the range runs from 1900 to the current year.
        year_text.setOnFocusChangeListener((view1, hasfocus) -> {
            if (!hasfocus) {
                if (!year_text.isEnabled()) {
                } else {

                    if (year_text.length() != 0) {
                        yearValue = year_text.getText().toString();
                        // Parsed through Double so a value with a fractional part is accepted and
                        // truncated; 1985.7 becomes 1985.
                        Year_int = (Double.valueOf(yearValue).intValue());
                        if (Year_int >= 1900 && Year_int <= Cyear) {
                            year_text.setError(null);
                            yearValue = Year_int.toString();
                            year_text.setText(yearValue);
                        } else {
                            year_text.setText(null);
                            year_text.setError("Enter Valid Year");
                            yearValue = null;
                        }

                    } else {

                        yearValue = null;
                    }
                    try {
                        DobCalculator();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return view;
    }

    /**
     * Wraps the fields into one SaveReports inside a one-item list, adds a Pool built from the
     * sample fields, and posts the pair as a SaveGridModel. A progress dialog blocks the screen
     * until either callback dismisses it.
     */
    void submit() {
        final ProgressDialog PD = new ProgressDialog(MainActivity.main);
        PD.setMessage("Saving Record, Please Wait...");
        PD.setCancelable(false);
        PD.show();

        SaveReports saveReports = new SaveReports();
        saveReports.setFirstName(NameValue);
        saveReports.setLastName(LastNameValue);
        saveReports.setGender(GenderValue);
        saveReports.setDistrict(districtValue);
        saveReports.setCNICType(CNICTypeValue);
        saveReports.setCNIC(cnicValue);
        saveReports.setContectNo(contactValue);
        saveReports.setHomeAddress(HomeAddressValue);
        saveReports.setWorkAddress(OfficeAddressValue);
        saveReports.setCloseFriend(closefriendValue);
        saveReports.setCompanyName(OfficeNameValue);
        saveReports.setAlternateNo3(secondContactValue);
        // Integer.parseInt of the shared grid id; a non-numeric value throws here, before the
        // request is built.
        saveReports.setGridId(Integer.parseInt(AppController.GridID));
        saveReports.setOccupation(OccupationValue);
        // Coordinates are read from the shared AppController location at save time.
        saveReports.setLatitude(AppController.getInstance().location.getLatitude());
        saveReports.setLongitute(AppController.getInstance().location.getLongitude());
        saveReports.setDOB(BirthDateValue);
        saveReports.setPerson1(person1Value);
        saveReports.setPerson2(person2Value);
        saveReports.setPerson3(person3Value);
        saveReports.setVistCrodedPlace(twoValue);
        saveReports.setPeopleSpoke10M(minutesValue);
        saveReports.setConsent(ConsentValue);
        saveReports.setPositiveTestDate(testDateValue);
        saveReports.setHavePositiveTest(CovidValue);
        saveReports.setIsVaccinated(VaccineValue);
        saveReports.setOtherConsent(otherReasonValue);
        // The reason is set only when present, so the SaveReports default stays for forms without
        // one.
        if (ConsentReasonValue != null) {
            saveReports.setConsentReason(ConsentReasonValue);
        }

        List<SaveReports> saveReports1 = new ArrayList<>();
        saveReports1.add(saveReports);
        Pool pool = new Pool();
        // Each pool part is set only if chosen, because parseInt and valueOf cannot take null;
        // pooltypeValue is passed as is.
        if (poolValue != null)
            pool.setId(Integer.parseInt(poolValue));
        if (BarcodeValue != null)
            pool.setSampleBarCode((BarcodeValue));
        pool.setSampelType(pooltypeValue);
        if (LabValue != null)
            pool.setLabId(Integer.valueOf(LabValue));
        SaveGridModel saveGridModel = new SaveGridModel();
        saveGridModel.setPeoples(saveReports1);
        saveGridModel.setPool(pool);
        // The callback runs after the request finishes; both branches close the dialog and
        // re-enable Save before showing a popup.
        ServerCalls.getInstance().SaveGridForm(saveGridModel, new ServerCalls.OnGridResult() {
            @Override
            public void onSuccess(GridResultModel response) {
                PD.dismiss();
                save.setEnabled(true);

                // An "N" in the error field marks a successful save; any other value shows the
                // server's messages.
                if (response.getErr().equals("N")) {
                    AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Success", "Data saved successfully.", "-", "Ok", "success.json", MainActivity.main.getResources().getColor(R.color.green_900), -1, true, new AppController.OnPopupResult() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                            // Consenting persons continue to sampling, others return to the dashboard
                            if (ConsentValue.equals("Yes")) {
                                // The person list from the response is stored in AppController
                                // before sampling opens; ConsentValue is non-null here because
                                // validate required it.
                                AppController.getInstance().people = response.getPerson();
                                Fragment fragment = new SmartSampling();
                                fragmentManager.beginTransaction()
                                        .replace(R.id.content_frame, fragment)
                                        .commit();
                            } else {
                                Fragment fragment = new DashboardFragment();
                                fragmentManager.beginTransaction()
                                        .replace(R.id.content_frame, fragment)
                                        .commit();
                            }
                        }
                    });

                } else {
                    // On a server-side error the user stays on this form with every answer still
                    // in place, so they can correct it and save again.
                    AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Error", response.getMessages(), "-", "Ok", "error.json", MainActivity.main.getResources().getColor(R.color.red_900), 0, true, new AppController.OnPopupResult() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Transport or HTTP failure: the same recovery as a server error, with the failure
                // message shown.
                PD.dismiss();
                save.setEnabled(true);
                AppController.getInstance().PopupDialog(MainActivity.main.getLayoutInflater(), "Error", message, "-", "Ok", "error.json", MainActivity.main.getResources().getColor(R.color.red_900), 0, true, new AppController.OnPopupResult() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });
            }
        });
    }


    /**
     * Clears focus from every text input so each one's focus-loss listener saves its value.
     * Spinners and radio buttons are not included because they record on selection or click.
     */
    void focusClear() {
        Name.clearFocus();
        LastName.clearFocus();
        cnic.clearFocus();
        secondContact.clearFocus();
        contact.clearFocus();
        HomeAddress.clearFocus();
        OfficeAddress.clearFocus();
        OfficeName.clearFocus();
        BarcodeID.clearFocus();
        closefriend.clearFocus();
        person1.clearFocus();
        person2.clearFocus();
        person3.clearFocus();
        District.clearFocus();
        day_text.clearFocus();
        month_text.clearFocus();
        year_text.clearFocus();
    }

    /**
     * Checks the answer fields and shows one toast per problem. It does not stop at the first
     * failure, so several toasts can queue; the result is true only if all checks pass.
     */
    public boolean validate() {
        boolean valid = true;
        if (ConsentValue == null) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please select consent", Toast.LENGTH_SHORT).show();
        } else if (ConsentValue.equals("No")) {
            if (ConsentReasonValue == null) {
                valid = false;
                Toast.makeText(MainActivity.main, "Please select reason", Toast.LENGTH_SHORT).show();
            } else {
                // "دیگر" is the "other" reason, which needs a free-text entry
                if (ConsentReasonValue.contains("دیگر")) {
                    // otherReasonValue is filled by the otherReason focus listener, so this
                    // depends on focusClear having run first.
                    if (otherReasonValue == null) {
                        valid = false;
                        Toast.makeText(MainActivity.main, "Please enter other reason", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            // Consent "Yes" requires the contact person, crowd and ten-minute answers, a barcode,
            // a lab and a close friend.
            if (person1Value == null) {
                valid = false;
                Toast.makeText(MainActivity.main, "Please enter person 1", Toast.LENGTH_SHORT).show();
            }

            if (twoValue == null) {
                valid = false;
                Toast.makeText(MainActivity.main, "Please enter visit crowded value", Toast.LENGTH_SHORT).show();
            }


            if (minutesValue == null) {
                valid = false;
                Toast.makeText(MainActivity.main, "Please enter spoke 10 minutes value", Toast.LENGTH_SHORT).show();
            }


            if (BarcodeValue == null) {
                valid = false;
                Toast.makeText(MainActivity.main, "Please enter sample barcode", Toast.LENGTH_SHORT).show();
            }

            if (LabValue == null) {
                valid = false;
                Toast.makeText(MainActivity.main, "Please select lab", Toast.LENGTH_SHORT).show();
            }

            if (closefriendValue == null) {
                valid = false;
                Toast.makeText(MainActivity.main, "Please enter close friend name", Toast.LENGTH_SHORT).show();
            }

        }

        // These checks apply whatever the consent answer is.
        if (NameValue == null) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please enter name", Toast.LENGTH_SHORT).show();
        }

        // Only the length is checked: the value must be exactly 13 characters, and null fails too.
        if (cnicValue == null || cnicValue.length() != 13) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please enter person cnic", Toast.LENGTH_SHORT).show();
        }

        // A valid contact is exactly 11 characters and starts with "03"; a 10-character value
        // starting with "03" fails.
        if (contactValue == null || !contactValue.startsWith("03") || contactValue.length() != 11) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please enter valid contact", Toast.LENGTH_SHORT).show();
        }

        if (LastNameValue == null) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please enter last name", Toast.LENGTH_SHORT).show();
        }

        if (CNICTypeValue == null) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please enter cnic type", Toast.LENGTH_SHORT).show();
        }
        if (GenderValue == null) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please enter gender", Toast.LENGTH_SHORT).show();
        }

        // Set only by DobCalculator, so this fails until day, month and year form a real past
        // date.
        if (BirthDateValue == null) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please enter date of birth", Toast.LENGTH_SHORT).show();
        }

        if (districtValue == null) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please enter city", Toast.LENGTH_SHORT).show();
        }

        if (OfficeAddressValue == null) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please enter office address", Toast.LENGTH_SHORT).show();
        }

        if (OfficeNameValue == null) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please enter office name", Toast.LENGTH_SHORT).show();
        }

        if (CovidValue == null) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please enter are you test positive in past?", Toast.LENGTH_SHORT).show();
        } else {
            // The report date is needed only when a positive test was reported.
            if (CovidValue.equals("Yes")) {

                if (testDateValue == null) {
                    valid = false;
                    Toast.makeText(MainActivity.main, "Please enter report date", Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (VaccineValue == null) {
            valid = false;
            Toast.makeText(MainActivity.main, "Please enter are you vaccinated", Toast.LENGTH_SHORT).show();
        }

        return valid;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the toolbar search item on this screen when the menu has one.
        if (menu.findItem(R.id.action_search) != null)
            menu.findItem(R.id.action_search).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Loads the district names and codes; the district box stays disabled until a non-empty list
     * arrives.
     */
    void initDistrict() {
        // Starts empty rather than null so the district focus listener can scan it before the
        // server answers.
        DistrictList = new ArrayList<>();
        ServerCalls.getInstance().Getdistrict("0", new ServerCalls.OnGeoLvlResult() {
            @Override
            public void onSuccess(List<TehsilDistrictResponse> DistrictResponse) {
                // Replaced by the server list even when it is empty, in which case a toast is
                // shown and the box stays disabled.
                DistrictList = DistrictResponse;
                if (DistrictResponse.size() != 0) {
                    // Names are copied into disArray, with "UNDEFINED" for a missing name, but the
                    // adapter is built from DistrictList itself.
                    disArray = new String[DistrictList.size()];
                    for (int i = 0; i < DistrictList.size(); i++) {
                        if (DistrictList.get(i).getName() != null)
                            disArray[i] = DistrictList.get(i).getName();
                        else
                            disArray[i] = "UNDEFINED";
                    }
                    adapter = new GeolvlAdapter(MainActivity.main, DistrictList);
                    District.setAdapter(adapter);
                    District.setEnabled(true);
                } else {
                    Toast.makeText(MainActivity.main, "No District Found!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fills the lab spinner with a placeholder followed by the server's labs and keeps LabValue in
     * step with the selection.
     */
    void getLabs() {
        ServerCalls.getInstance().GetLabs(new ServerCalls.OnRelationResult() {
            @Override
            public void onSuccess(RelationModel RelationResponse) {
                LabList = RelationResponse.getData();
                if (LabList.size() != 0) {
                    // One extra slot puts the prompt at index 0, so every lab sits one position
                    // after its index in LabList.
                    String[] data = new String[LabList.size() + 1];
                    data[0] = "Select Lab";
                    for (int i = 0; i < LabList.size(); i++) {
                        data[i + 1] = LabList.get(i).getName();
                    }

                    ArrayAdapter adapter = new ArrayAdapter<String>(MainActivity.main, android.R.layout.simple_spinner_dropdown_item, data);
                    labs.setAdapter(adapter);
                    labs.setEnabled(true);
                    labs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                            if (labs.getSelectedItemPosition() != 0) {
                                // Undoes the placeholder offset: spinner position 3 maps to
                                // LabList index 2, whose id is stored.
                                LabValue = LabList.get(position - 1).getId();

                            } else {
                                LabValue = null;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {
                        }
                    });
                } else {
                    // An empty lab list leaves only the null value, so validate reports "select
                    // lab" under consent "Yes".
                    LabValue = null;
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches consent reasons and refills the shared adapter, so indices in ReasonListener line up
     * with the latest list.
     */
    void getConsentReson() {
        ServerCalls.getInstance().GetReason(new ServerCalls.OnRelationResult() {
            @Override
            public void onSuccess(RelationModel RelationResponse) {
                ConsentList = RelationResponse.getRes();
                if (ConsentList.size() != 0) {
                    // Cleared before refilling, so repeated "No" clicks do not add the names
                    // twice.
                    consentReasonAdapter.clear();
                    for (int i = 0; i < ConsentList.size(); i++) {
                        consentReasonAdapter.add(ConsentList.get(i).getName());
                    }
                    Reason.setAdapter(consentReasonAdapter, false, ReasonSelected);
                } else {
                    // With no reasons returned none can be chosen, so validate cannot pass on the
                    // "No" path.
                    ConsentReasonValue = null;
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the pools for the "Existing" sample choice and keeps poolValue in step with the
     * spinner, which is disabled when none come back.
     */
    void getpools() {
        ServerCalls.getInstance().GetPools(new ServerCalls.OnRelationResult() {
            @Override
            public void onSuccess(RelationModel RelationResponse) {
                PoolList = RelationResponse.getRes();
                if (PoolList != null) {
                    if (PoolList.size() != 0) {
                        String[] data = new String[PoolList.size() + 1];
                        data[0] = "Select Pool";
                        for (int i = 0; i < PoolList.size(); i++) {
                            // Each label is barcode, then lab name, then pool count, with the last
                            // two in parentheses.
                            data[i + 1] = PoolList.get(i).getSampleBarCode() + " (" + PoolList.get(i).getLabName() + ")" + " (" + PoolList.get(i).getPoolCount() + ")";
                        }

                        ArrayAdapter adapter = new ArrayAdapter<String>(MainActivity.main, android.R.layout.simple_spinner_dropdown_item, data);
                        poollist.setAdapter(adapter);
                        poollist.setEnabled(true);
                        poollist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                if (poollist.getSelectedItemPosition() != 0) {
                                    // Same one-slot offset as labs: position 1 is PoolList index
                                    // 0.
                                    poolValue = PoolList.get(position - 1).getId();

                                } else {
                                    poolValue = null;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });
                    } else {
                        // No pools clears any earlier choice and disables the spinner so the stale
                        // list cannot be used.
                        poolValue = null;
                        poollist.setEnabled(false);
                        Toast.makeText(MainActivity.main, "No Pool Available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null list also disables the spinner but leaves poolValue unchanged.
                    poollist.setEnabled(false);
                    Toast.makeText(MainActivity.main, "No Pool Available", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds BirthDateValue from the three date boxes and derives the age that decides the CNIC
     * type. Callers must handle ParseException, which is thrown for dates that do not exist.
     */
    void DobCalculator() throws ParseException {
        // Cleared first so any early exit or exception leaves no stale birth date behind.
        BirthDateValue = null;
        if ((dayValue != null) && (mothValue != null) && (yearValue != null)) {
            // Parts are already normalised, so the text looks like year-5-7 with no padding; the
            // pattern still parses single-digit fields.
            String dtStart = yearValue + '-' + mothValue + '-' + dayValue;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // Non-lenient parsing rejects impossible dates instead of rolling them into the next
            // month.
            format.setLenient(false);
            result = format.parse(dtStart);
            Date currentdate = now.getTime();
            DateTime d = new DateTime(result);
            // Reformatting through DateTime gives a zero-padded yyyy-MM-dd value for submit.
            BirthDateValue = d.toString("yyyy-MM-dd");

            // A birth date after the form-open time wipes all three boxes, so the user has to
            // enter the date again.
            if (result.after(currentdate)) {
                BirthDateValue = null;
                year_text.setText(null);
                yearValue = null;
                month_text.setText(null);
                mothValue = null;
                day_text.setText(null);
                dayValue = null;

            } else {
                // Whole days between birth and form open; partial days are dropped by integer
                // division.
                long Total_Days = (currentdate.getTime() - result.getTime()) / 1000 / 3600 / 24;
                // Years and months use fixed 365- and 30-day lengths; 6600 days gives 18 years
                // with 30 days left over, which is 1 month.
                int Total_years = (int) (Total_Days / 365);
                // The remainder runs from 0 to 364, so the month count can reach 12.
                int Total_month = (int) (Total_Days % 365 / 30);
                // Age as "years.months"; minors must use a guardian's CNIC
                age = Float.valueOf(Total_years + "." + Total_month);
                // Built as a "years.months" string, the value is below 18 exactly when the whole
                // years are below 18; 17 years 12 months is 17.12.
                if (age < 18) {
                    Self.setEnabled(false);
                    // setChecked does not fire the Guardian click listener, so CNICTypeValue is
                    // set directly on the next line.
                    Guardian.setChecked(true);
                    CNICTypeValue = "Guardian";
                } else {
                    // An adult re-enables Self and clears the choice, so validate asks for the
                    // CNIC type again after any date change.
                    Self.setEnabled(true);
                    CNICType.clearCheck();
                    CNICTypeValue = null;
                }
            }

        }
    }

    /**
     * Turns the multi-select spinner's ticked flags into a comma-joined string of reason names and
     * shows or hides the free-text reason row.
     */
    class ReasonListener implements MultiSelectionSpinner.MultiSpinnerListener {

        @Override
        public void onItemsSelected(boolean[] selected) {
            if (selected != null) {
                StringBuilder stringBuilder = new StringBuilder();

                // Flag i matches adapter item i, which holds because getConsentReson filled the
                // adapter in the same order as the spinner items.
                for (int i = 0; i < selected.length; i++) {
                    if (selected[i]) {
                        stringBuilder.append(consentReasonAdapter.getItem(i));
                        stringBuilder.append(",");
                    }
                }
                // Each name is followed by a comma while joining, so one trailing comma is
                // removed: ticking items 0 and 2 of A, B, C gives "A,C".
                ConsentReasonValue = StringUtils.removeEnd(stringBuilder.toString(), ",");
                // Nothing ticked yields an empty string, stored as null so validate asks for a
                // reason.
                if (ConsentReasonValue.equals("")) {
                    ConsentReasonValue = null;
                }
                if (ConsentReasonValue != null) {
                    // The free-text row is shown when the marker reason is among the ticked names.
                    if (ConsentReasonValue.contains("دیگر")) {
                        otherLayout.setVisibility(View.VISIBLE);
                    } else {
                        // When the marker reason is unticked, the free text is cleared from both
                        // the field and the box so it is not sent.
                        otherReasonValue = null;
                        otherReason.setText(null);
                        otherLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


}
