/*
 * Shows five summary counts fetched from the server. Creating the view binds the five text fields
 * and starts one counts request behind a blocking progress dialog. The success callback writes
 * Pool, Sample, Positive and Negative as returned and works out Awaited locally from the last
 * three. A failed request only shows a toast, so the fields keep their layout defaults.
 */
package com.zalrilia.SurveyInstrumentRepository.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalrilia.SurveyInstrumentRepository.MainActivity;
import com.zalrilia.SurveyInstrumentRepository.Models.dash;
import com.zalrilia.SurveyInstrumentRepository.R;
import com.zalrilia.SurveyInstrumentRepository.utils.ServerCalls;

public class DashboardFragment extends Fragment {
    /**
     * Bound in onCreateView and written from the server callback, so they always point at the most
     * recently inflated view.
     */
    TextView Pool, Sample,Positive,Negative,Awaited;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_dashboard,container,false);
            Pool = view.findViewById(R.id.Pool);
            Sample = view.findViewById(R.id.Sample);
            Positive = view.findViewById(R.id.Positive);
            Negative = view.findViewById(R.id.Negative);
            Awaited = view.findViewById(R.id.Awaited);

            // Runs on every view creation, so each time the fragment's view is rebuilt a fresh
            // request is sent.
            DisplayCount();
            return view;
        }

        void DisplayCount(){
            // The dialog cannot be cancelled, so the screen stays blocked until a callback runs;
            // both onSuccess and onFailed dismiss it first.
            ProgressDialog PD = new ProgressDialog(MainActivity.main);
            PD.setMessage("Preparing stats, Please Wait...");
            PD.setCancelable(false);
            PD.show();
            ServerCalls.getInstance().GetCounts(new ServerCalls.OnCountsResult() {
                @Override
                public void onSuccess(dash result) {
                    PD.dismiss();
                    // "N" marks a good response; any other err value leaves every field untouched
                    // and shows no message.
                    if (result.getErr().equals("N")){
                        Pool.setText(result.getRes().getPool());
                        Sample.setText(result.getRes().getSample());
                        Positive.setText(result.getRes().getPositive());
                        Negative.setText(result.getRes().getNegative());
                        // Awaited is only computed when the sample count and both outcome counts are
                        // present; otherwise it keeps its previous text.
                        if(result.getRes().getSample() != null && result.getRes().getPositive() != null && result.getRes().getNegative() != null){
                            // Awaited = samples not yet resolved as positive or negative
                            int Waited = Integer.parseInt(result.getRes().getSample())  - (Integer.parseInt(result.getRes().getPositive())+ Integer.parseInt(result.getRes().getNegative()));
                            // With Sample "120", Positive "15" and Negative "80", Waited is 120 -
                            // (15 + 80) = 25; concatenating with "" turns the int into the text
                            // "25".
                            Awaited.setText(""+ Waited);

                        }
                    }

                }

                @Override
                public void onFailed(int code, String message) {
                    PD.dismiss();
                    Toast.makeText(MainActivity.main, message, Toast.LENGTH_SHORT).show();

                }
            });
        }


        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            menu.clear();

        }

    }
