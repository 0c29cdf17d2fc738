/*
 * Walks the field-work screens of the main activity: nearest locations, their grids, the household
 * form and the questionnaire. Static helpers, which LookupTest also imports, place a fix on the
 * app controller, lay out recycler rows to read them as text, and type, click and select the way a
 * user would, firing the listeners that plain setters skip. The helpers chain screens: locations
 * opens the list, grids tracks its first row, householdForm opens the first grid's form, and
 * savedConsentingAdult fills and saves that form to reach the questionnaire. Each step waits for
 * the next fragment, since screens and their data load asynchronously.
 */
package com.zalrilia.SurveyInstrumentRepository.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrilia.SurveyInstrumentRepository.AppController;
import com.zalrilia.SurveyInstrumentRepository.AppTestBase;
import com.zalrilia.SurveyInstrumentRepository.MainActivity;
import com.zalrilia.SurveyInstrumentRepository.MultiSelectionSpinner;
import com.zalrilia.SurveyInstrumentRepository.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Jobs 5 to 8: nearest locations, grids, the household form and the questionnaire. */
public class FieldWorkTest extends AppTestBase {

    /**
     * Sets the controller's location directly without the location service; tests set it to null
     * to simulate having no fix yet.
     */
    static void fixAt(double latitude, double longitude) {
        Location fix = new Location("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        AppController.getInstance().location = fix;
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /** The row at that position, laid out as the screen shows it. */
    static View row(Fragment fragment, int position) {
        // The list is measured and laid out on a 1080 by 20000 area so every row gets a bound view
        // holder; without that layout, findViewHolderForAdapterPosition would have no holder for
        // rows never drawn.
        RecyclerView list = list(fragment);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rows(Fragment fragment) {
        StringBuilder out = new StringBuilder();
        // Each row's rendered text is flattened to one line, one line per row, so expected strings
        // compare the whole list in order.
        for (int i = 0; i < list(fragment).getAdapter().getItemCount(); i++) {
            out.append(screen(row(fragment, i)).replace('\n', ' ').trim()).append('\n');
        }
        return out.toString();
    }

    static void search(MainActivity main, String query) {
        // Idles the main looper first so the toolbar menu holding the search item has been built
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }

    /**
     * Drawer index 1 is the location list; the wait also needs at least one row, because the rows
     * load after the fragment appears.
     */
    static ViewLocationFragment locations(MainActivity main) {
        main.switchFragment(1);
        waitFor(() -> shown(main) instanceof ViewLocationFragment && list(shown(main)).getAdapter().getItemCount() > 0);
        return (ViewLocationFragment) shown(main);
    }

    static ViewGridFragment grids(MainActivity main, double latitude, double longitude) {
        fixAt(latitude, longitude);
        // Tracks the first row, the nearest to the fix. The wait ends either when grids are listed
        // or, for a location with none, when the add-new button becomes visible.
        row(locations(main), 0).findViewById(R.id.Track).performClick();
        waitFor(() -> shown(main) instanceof ViewGridFragment && (list(shown(main)).getAdapter().getItemCount() > 0 || ((ViewGridFragment) shown(main)).addNew.getVisibility() == View.VISIBLE));
        return (ViewGridFragment) shown(main);
    }

    static ViewDataCollectionPatientFragment householdForm(MainActivity main) {
        // Fixes at a point close enough to the first location for tracking to succeed, then opens
        // the first grid; the form counts as ready once District is enabled and the labs spinner
        // has items.
        row(grids(main, 31.5204, 74.3587), 0).findViewById(R.id.card).performClick();
        waitFor(() -> shown(main) instanceof ViewDataCollectionPatientFragment);
        View form = shown(main).getView();
        waitFor(() -> form.findViewById(R.id.District).isEnabled() && ((Spinner) form.findViewById(R.id.labs)).getCount() > 0);
        return (ViewDataCollectionPatientFragment) shown(main);
    }

    /** Types into a field and leaves it, as the user does. */
    static void type(View form, int id, String text) {
        EditText field = form.findViewById(id);
        field.setText(text);
        // setText alone does not run the form's checks; calling the focus listener with false runs
        // what happens when the user leaves the field.
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    static void click(View form, int... ids) {
        for (int id : ids) {
            form.findViewById(id).performClick();
        }
        // Idling after the clicks lets posted work, such as showing or hiding parts of the form,
        // run before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void select(View form, int id, int position) {
        Spinner spinner = form.findViewById(id);
        spinner.setSelection(position);
        // The listener is called directly so the choice takes effect at once rather than waiting
        // for a later layout pass.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** Ticks those items in a multi-selection spinner's list and presses OK. */
    static void pick(View form, int id, int... positions) {
        ((MultiSelectionSpinner) form.findViewById(id)).performClick();
        // Clicking the spinner opens a list dialog; each position is toggled in that list before
        // OK is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int position : positions) {
            dialog.getListView().performItemClick(null, position, position);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the household form of a consenting adult. */
    static void fillConsentingAdult(View form, String barcode) {
        // Consent yes comes first, then values that pass every check: a 13-digit CNIC, an 11-digit
        // contact starting 03 and a city the form accepts. householdFormChecksEveryValue breaks
        // these one at a time.
        click(form, R.id.cyes);
        type(form, R.id.Name, "Farah");
        type(form, R.id.LastName, "Naz");
        type(form, R.id.day, "15");
        type(form, R.id.month, "6");
        type(form, R.id.year, "1990");
        type(form, R.id.cnic, "3520112349999");
        type(form, R.id.contact, "03001112233");
        type(form, R.id.District, "Lahore");
        type(form, R.id.OfficeAddress, "12 Mall Road");
        type(form, R.id.OfficeName, "City Bank");
        type(form, R.id.closefriend, "Amna");
        type(form, R.id.person1, "Sadia");
        type(form, R.id.minutes, "3");
        type(form, R.id.BarcodeID, barcode);
        // covidno is chosen so no report date is required; covidyes would ask for one.
        click(form, R.id.Self, R.id.female, R.id.vaccineyes, R.id.covidno, R.id.twono, R.id.pool, R.id.newp);
        select(form, R.id.labs, 1);
    }

    /** Saves a consenting adult's household; the questionnaire opens after the success popup. */
    static SmartSampling savedConsentingAdult(MainActivity main, String barcode) {
        View form = householdForm(main).getView();
        fillConsentingAdult(form, barcode);
        click(form, R.id.save);
        // The save ends in a success popup, and dismissing it with the negative button opens the
        // questionnaire.
        waitFor(() -> popup().contains("Success"));
        clickPopup(R.id.Negative);
        waitFor(() -> shown(main) instanceof SmartSampling);
        return (SmartSampling) shown(main);
    }

    @Test
    public void nearestLocationsComeSortedByDistanceAndFilterOnBlockCode() {
        MainActivity main = login("surveyor@field.pk", "field123");
        fixAt(31.4840, 74.3260);
        ViewLocationFragment screen = locations(main);
        // Rows are expected nearest first from the fix, each showing district, area, union
        // council, block code and a number.
        assertEquals("Lahore Model Town UC-40 LHR-0203 2100\nLahore Gulberg UC-12 LHR-0101 1450\n"
                + "Lahore Gulberg UC-13 LHR-0102 980\nKasur Kasur City UC-02 KSR-0301 760\n", rows(screen));
        // The block code filter ignores case: lhr-01 matches the two codes beginning LHR-01.
        search(main, "lhr-01");
        waitFor(() -> list(screen).getAdapter().getItemCount() == 2);
        assertTrue(rows(screen).contains("LHR-0101") && rows(screen).contains("LHR-0102"));
        // An empty query restores all four rows.
        search(main, "");
        waitFor(() -> list(screen).getAdapter().getItemCount() == 4);

        row(screen, 0).findViewById(R.id.Map).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map button starts a view intent for the location's coordinates written to six
        // decimals.
        assertEquals("http://maps.google.com/maps?q=loc:31.484000,74.326000", map.getDataString());
    }

    @Test
    public void trackOpensGridsOnlyWithinSevenHundredMeters() {
        MainActivity main = login("surveyor@field.pk", "field123");
        fixAt(31.5204, 74.3587);
        ViewLocationFragment screen = locations(main);
        // Row 3 is five digits of meters away and row 1 several hundred or more; both are beyond
        // the limit, so only a distance toast appears.
        row(screen, 3).findViewById(R.id.Track).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().matches("You are \\d{5} meters away from destination!"));
        row(screen, 1).findViewById(R.id.Track).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().matches("You are \\d{3,4} meters away from destination!"));
        // Having no fix at all gives its own toast instead of a distance.
        AppController.getInstance().location = null;
        row(screen, 0).findViewById(R.id.Track).performClick();
        assertEquals("Unable to get location please wait any try again!", ShadowToast.getTextOfLatestToast());
        fixAt(31.5204, 74.3587);
        row(screen, 0).findViewById(R.id.Track).performClick();
        waitFor(() -> shown(main) instanceof ViewGridFragment);
        // A successful track stores the chosen location's id on the controller for the grid
        // screen.
        assertEquals("1", AppController.LocationMasterID);
    }

    @Test
    public void readOnlyUsersCannotTrackOrMap() {
        // This account may only view, so both buttons toast and the screen does not change.
        MainActivity main = login("viewer@field.pk", "view123");
        fixAt(31.5204, 74.3587);
        ViewLocationFragment screen = locations(main);
        row(screen, 0).findViewById(R.id.Track).performClick();
        assertEquals("You Have Read Only Access!", ShadowToast.getTextOfLatestToast());
        row(screen, 0).findViewById(R.id.Map).performClick();
        assertEquals("You Have Read Only Access!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof ViewLocationFragment);
    }

    @Test
    public void gridsListTheirHouseholdsFilterOnAreaAndOpenTheForm() {
        MainActivity main = login("surveyor@field.pk", "field123");
        ViewGridFragment screen = grids(main, 31.5204, 74.3587);
        assertEquals("11 Main Boulevard 2 First interview at pin location\n12 Liberty Market 2 Tracked contact at PIN location\n", rows(screen));
        // The area filter ignores case, leaving only the grid whose area holds the query.
        search(main, "liberty");
        waitFor(() -> list(screen).getAdapter().getItemCount() == 1);
        row(screen, 0).findViewById(R.id.card).performClick();
        waitFor(() -> shown(main) instanceof ViewDataCollectionPatientFragment);
        // Opening a grid stores its id on the controller for the household form.
        assertEquals("12", AppController.GridID);
    }

    @Test
    public void aFullGridCannotTakeAnotherHousehold() {
        MainActivity main = login("surveyor@field.pk", "field123");
        // At this fix the first grid of the tracked location is full, so its card only toasts.
        ViewGridFragment screen = grids(main, 31.4840, 74.3260);
        row(screen, 0).findViewById(R.id.card).performClick();
        assertEquals("Max Count Reached", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof ViewGridFragment);
    }

    @Test
    public void addNewChecksTheFormThenSavesTheGridAndReloads() {
        MainActivity main = login("surveyor@field.pk", "field123");
        // At this fix the tracked location has no grids, so only the add-new button shows.
        ViewGridFragment screen = grids(main, 31.5290, 74.3650);
        assertEquals(View.VISIBLE, screen.addNew.getVisibility());
        screen.addNew.performClick();
        // Saving an empty dialog with no fix reports all three problems together.
        AppController.getInstance().location = null;
        screen.save.performClick();
        assertTrue(ShadowToast.showedToast("Please describe survey") && ShadowToast.showedToast("Please enter area")
                && ShadowToast.showedToast("Location unavailable, please try again in couple of seconds!"));
        fixAt(31.5290, 74.3650);
        // The describeSurvey spinner sits in the dialog, so its root view is searched to find it
        // by id.
        select(screen.describeSurvey.getRootView(), R.id.describeSurvey, 2);
        screen.Area.setText("Canal View");
        screen.save.performClick();
        waitFor(() -> list(screen).getAdapter().getItemCount() == 1);
        // The new grid starts at count 0 with a server-given id, matched as any digits, and the
        // dialog closes after saving.
        assertTrue(rows(screen).matches("\\d+ Canal View 0 Tracked contact at PIN location\n"));
        assertFalse(screen.alertDialog.isShowing());
    }

    @Test
    public void householdOfAConsentingAdultIsSavedThenTheQuestionnaireOpens() {
        savedConsentingAdult(login("surveyor@field.pk", "field123"), "PL-0100");
        // The saved person has an id from the server and stays on the controller for the
        // questionnaire.
        assertNotNull(AppController.getInstance().people.getId());
        assertEquals("Farah", AppController.getInstance().people.getFirstName());
    }

    @Test
    public void householdFormChecksEveryValue() {
        MainActivity main = login("surveyor@field.pk", "field123");
        View form = householdForm(main).getView();
        // Saving an empty form toasts every missing value, not only the first one found.
        click(form, R.id.save);
        for (String missing : new String[]{"Please select consent", "Please enter name", "Please enter person cnic",
                "Please enter valid contact", "Please enter last name", "Please enter cnic type", "Please enter gender",
                "Please enter date of birth", "Please enter city", "Please enter office address", "Please enter office name",
                "Please enter are you test positive in past?", "Please enter are you vaccinated"}) {
            assertTrue(missing, ShadowToast.showedToast(missing));
        }
        // Toasts are cleared so the next checks see only the second round.
        ShadowToast.reset();
        fillConsentingAdult(form, "PL-0101");
        // Each override breaks one check: a 12-digit CNIC, a contact starting 04 and an unknown
        // city; covidyes then also asks for a report date.
        type(form, R.id.cnic, "352011234999");
        type(form, R.id.contact, "04001112233");
        type(form, R.id.District, "Atlantis");
        click(form, R.id.covidyes, R.id.save);
        assertTrue(ShadowToast.showedToast("Please enter person cnic") && ShadowToast.showedToast("Please enter valid contact")
                && ShadowToast.showedToast("Please enter city") && ShadowToast.showedToast("Please enter report date"));
        // An unknown city is cleared from the field, not merely refused.
        assertEquals("", ((EditText) form.findViewById(R.id.District)).getText().toString());
        // The name is still valid from the earlier fill, so its toast must not appear again.
        assertFalse(ShadowToast.showedToast("Please enter name"));
    }

    @Test
    public void birthDateIsRangeCheckedAndAMinorNeedsAGuardian() {
        MainActivity main = login("surveyor@field.pk", "field123");
        View form = householdForm(main).getView();
        // Day 32, month 13 and year 1899 each set an error on their field once the field is left.
        type(form, R.id.day, "32");
        assertEquals("Enter Valid Day", ((EditText) form.findViewById(R.id.day)).getError().toString());
        type(form, R.id.month, "13");
        assertEquals("Enter Valid Month", ((EditText) form.findViewById(R.id.month)).getError().toString());
        type(form, R.id.year, "1899");
        assertEquals("Enter Valid Year", ((EditText) form.findViewById(R.id.year)).getError().toString());
        type(form, R.id.day, "1");
        type(form, R.id.month, "1");
        // A birth date ten years back makes a minor, so Guardian is checked and Self disabled; a
        // 1980 birth reverses both.
        type(form, R.id.year, String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 10));
        assertTrue(((RadioButton) form.findViewById(R.id.Guardian)).isChecked());
        assertFalse(form.findViewById(R.id.Self).isEnabled());
        type(form, R.id.year, "1980");
        assertTrue(form.findViewById(R.id.Self).isEnabled());
        assertFalse(((RadioButton) form.findViewById(R.id.Guardian)).isChecked());

        ViewDataCollectionPatientFragment screen = (ViewDataCollectionPatientFragment) shown(main);
        fillConsentingAdult(form, "PL-0104");
        // With the fragment's now moved to the first day of the year, the filled 15th of month 6
        // in year Cyear lies after today, so leaving the year field clears the date.
        screen.now.set(Calendar.DAY_OF_YEAR, 1);
        type(form, R.id.year, String.valueOf(screen.Cyear));
        assertEquals("a date after today clears the fields", "", ((EditText) form.findViewById(R.id.day)).getText().toString());
        click(form, R.id.save);
        assertTrue(ShadowToast.showedToast("Please enter date of birth"));
    }

    @Test
    public void refusedConsentNeedsAReasonAndReturnsToTheDashboard() {
        MainActivity main = login("surveyor@field.pk", "field123");
        View form = householdForm(main).getView();
        fillConsentingAdult(form, "PL-0102");
        // Refusing consent loads the reason list; saving then needs a reason, and picking reason 2
        // shows a field that must also be filled.
        click(form, R.id.cno);
        waitFor(() -> ((Spinner) form.findViewById(R.id.Reason)).getCount() > 0);
        click(form, R.id.save);
        assertTrue(ShadowToast.showedToast("Please select reason"));
        pick(form, R.id.Reason, 2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.otherLayout).getVisibility());
        click(form, R.id.save);
        assertTrue(ShadowToast.showedToast("Please enter other reason"));
        type(form, R.id.otherReason, "Moving house");
        click(form, R.id.save);
        waitFor(() -> popup().contains("Success"));
        clickPopup(R.id.Negative);
        // A refused consent skips the questionnaire and returns to the dashboard.
        waitFor(() -> shown(main) instanceof DashboardFragment);
    }

    @Test
    public void existingSampleListsTheOpenPoolsAndServerErrorsShowTheirMessage() {
        MainActivity main = login("surveyor@field.pk", "field123");
        View form = householdForm(main).getView();
        fillConsentingAdult(form, "PL-0001");
        click(form, R.id.save);
        // This barcode is already taken on the server, so the save ends in an error popup naming
        // it.
        waitFor(() -> popup().contains("Error"));
        assertTrue(popup().contains("Barcode PL-0001 is already used"));
        clickPopup(R.id.Negative);
        // Choosing an existing sample loads open pools into a spinner of two items; item 1 reads
        // barcode, lab in parentheses and a count.
        click(form, R.id.existing);
        Spinner pools = form.findViewById(R.id.poollist);
        waitFor(() -> pools.getCount() == 2);
        assertEquals("PL-0003 (Provincial Public Health Lab) (11)", pools.getItemAtPosition(1));
        select(form, R.id.poollist, 1);
        click(form, R.id.save);
        waitFor(() -> popup().contains("Success"));
    }

    @Test
    public void questionnaireJoinsChoicesAndIsSavedForThePerson() {
        MainActivity main = login("surveyor@field.pk", "field123");
        SmartSampling questionnaire = savedConsentingAdult(main, "PL-0103");
        View page = questionnaire.getView();
        // An empty questionnaire is refused with a single toast.
        click(page, R.id.save);
        assertEquals("Please fill complete form", ShadowToast.getTextOfLatestToast());
        pick(page, R.id.TravelHistory, 0, 2);
        pick(page, R.id.Country, 13);
        pick(page, R.id.area, 0, 6);
        pick(page, R.id.disease, 11);
        pick(page, R.id.symptoms, 0, 5);
        select(page, R.id.Entry, 1);
        click(page, R.id.yes);
        type(page, R.id.positive, "2");
        // Multi-selections are stored as their chosen labels joined by commas in list order, so
        // picks 0 and 2 give two joined labels.
        assertEquals("Domestic,No travel", questionnaire.TravelHistoryValue);
        assertEquals("Islamabad,Lahore", questionnaire.AreaValue);
        click(page, R.id.save);
        waitFor(() -> popup().contains("Success"));
        clickPopup(R.id.Negative);
        waitFor(() -> shown(main) instanceof DashboardFragment);
    }
}
