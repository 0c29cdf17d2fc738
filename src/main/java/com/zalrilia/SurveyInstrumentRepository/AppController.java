/*
 * A lazily created singleton that holds app-wide state, such as the current location, internet
 * flag, selected person and report, plus static IDs and the current screen name, and shows a
 * shared confirmation popup. Callers reach the instance fields through getInstance(), while the
 * static fields are shared directly. PopupDialog builds its dialog from activityContext, so that
 * field must be set before any popup is shown. A dialog result is passed back only through the
 * OnPopupResult callback.
 */
package com.zalrilia.SurveyInstrumentRepository;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.zalrilia.SurveyInstrumentRepository.Models.People;
import com.zalrilia.SurveyInstrumentRepository.Models.SaveReports;

public class AppController {


    private static AppController instance;
    public Boolean isServiceRunning=false;
    /**
     * The popup's dialog builder uses this context, not the inflater's, so it must point at a live
     * activity when PopupDialog runs.
     */
    public Context activityContext;
    public String date;
    public static String poolID = "0";
    public static String LocationMasterID = "0";
    public static String AreaCode = "0";
    public static String GridID = "0";
    public static String Screen = "DashboardFragment";
    public Location location;
    public Boolean hasinternetAccess = false;
    public static SaveReports PatientInspection = new SaveReports();
    public static String area;
    public  People people;
    public SaveReports FamilylistItems;
    private AppController() {

    }

    /**
     * The instance is created on the first call and the same one is returned after that, with no
     * locking.
     */
    public static AppController getInstance() {
        if (instance == null) {
            instance = new AppController();
        }
        return instance;
    }


    public void PopupDialog(LayoutInflater layoutInflater, String title, String detail, String positive, String negative, String animation, int color, int repeat, Boolean hideIt, OnPopupResult onPopupResult) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getInstance().activityContext);
        View formElementsView = layoutInflater.inflate(R.layout.generic_popup_layout, null, false);

        LottieAnimationView imageView = formElementsView.findViewById(R.id.animation);
        TextView detailView = formElementsView.findViewById(R.id.detail);
        TextView titleView = formElementsView.findViewById(R.id.title);
        Button Positive = formElementsView.findViewById(R.id.Positive);
        Button Negative = formElementsView.findViewById(R.id.Negative);
        // With hideIt true, only the Negative button remains, so onPositive can never fire for
        // that popup.
        if (hideIt) {
            Positive.setVisibility(View.GONE);
        }
        titleView.setText(title);
        imageView.setAnimation(animation);
        imageView.setRepeatCount(repeat);
        detailView.setText(detail);
        titleView.setTextColor(color);
        Positive.setText(positive);
        Negative.setText(negative);
        dialogBuilder.setView(formElementsView);
        // The dialog cannot be cancelled, so back presses and outside taps do not close it; only a
        // button click dismisses it.
        dialogBuilder.setCancelable(false);

        final AlertDialog logindialog = dialogBuilder.create();
        // The transparent window background leaves the inflated layout's own background as the
        // only one visible.
        logindialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        logindialog.show();
        // Each handler dismisses the dialog first, so the callback runs with this popup already
        // closed.
        Positive.setOnClickListener(v -> {
            logindialog.dismiss();
            onPopupResult.onPositive();
        });
        Negative.setOnClickListener(v -> {
            logindialog.dismiss();
            onPopupResult.onNegative();
        });
    }


    public interface OnPopupResult {
        void onPositive();

        void onNegative();
    }
}
