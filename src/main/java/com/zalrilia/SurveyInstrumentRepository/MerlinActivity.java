/*
 * Gives subclasses a Merlin connectivity monitor that is bound while the activity is started and
 * unbound when it stops. The subclass supplies the monitor through createMerlin, which onCreate
 * calls once, and adds its callbacks through the protected register methods.
 */
package com.zalrilia.SurveyInstrumentRepository;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.novoda.merlin.Merlin;

/**
 * ----------------------------------
 * Activity that watches the device's connectivity
 * through Merlin while it is started.
 * ---------------------------------
 */
public abstract class MerlinActivity extends AppCompatActivity {
    private Merlin merlin;

    /**
     * Must not return null, because onStart, onStop and every register method dereference the
     * result; those register methods also only work after super.onCreate has run.
     */
    protected abstract Merlin createMerlin();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        merlin = createMerlin();
    }

    @Override
    protected void onStart() {
        super.onStart();
        merlin.bind();
    }

    @Override
    protected void onStop() {
        super.onStop();
        merlin.unbind();
    }

    protected void registerConnectable(Connectable connectable) {
        merlin.registerConnectable(connectable);
    }

    protected void registerDisconnectable(Disconnectable disconnectable) {
        merlin.registerDisconnectable(disconnectable);
    }

    protected void registerBindable(Bindable bindable) {
        merlin.registerBindable(bindable);
    }
}
