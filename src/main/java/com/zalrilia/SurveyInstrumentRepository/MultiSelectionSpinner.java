/*
 * Turns a Spinner into a multi-choice picker. setAdapter copies the adapter's strings into items
 * and a parallel selected array. performClick opens a dialog that edits selected, and OK shows the
 * joined choices and passes the array to the listener. The listener is null until setAdapter runs.
 */
package com.zalrilia.SurveyInstrumentRepository;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Arrays;

/**
 * ----------------------------------
 * Spinner that opens a multi-choice list and reports
 * which items are selected to its listener.
 * ---------------------------------
 */
public class MultiSelectionSpinner extends Spinner {
    private String[] items = new String[0];
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ArrayAdapter<String> adapter, boolean allSelected, MultiSpinnerListener listener) {
        items = new String[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i);
        }
        selected = new boolean[items.length];
        Arrays.fill(selected, allSelected);
        this.listener = listener;
        showSelection();
    }

    @Override
    public boolean performClick() {
        // Each tick writes into selected at once, so ticks persist even when the dialog is
        // dismissed without OK; only the summary and the listener wait for OK.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selected, (dialog, which, isChecked) -> selected[which] = isChecked)
                .setPositiveButton("OK", (dialog, which) -> {
                    showSelection();
                    listener.onItemsSelected(selected);
                })
                .show();
        return true;
    }

    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (selected[i]) {
                // For example, items {A, B, C} with B and C ticked gives "B, C", and no ticks
                // gives an empty line.
                text.append(text.length() == 0 ? "" : ", ").append(items[i]);
            }
        }
        // Swaps in a one-item adapter that holds only the summary, which is why the choices live
        // in items and not in the spinner.
        super.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{text.toString()}));
    }

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }
}
