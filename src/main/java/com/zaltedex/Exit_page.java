/*
 * Shows a closing screen in one of two layouts, chosen by connectivity, each with its own home,
 * rate and exit buttons. While online it also loads an ad list into recyclerLayout and may ask for
 * a rating. The RATEME preference starts true and turns false only when the user agrees to rate,
 * so declining brings the prompt back on the next online visit. A startOnce flag read through
 * AppUtils opens Start_page once and is then cleared. Back is ignored, so the page is left only
 * through its buttons.
 */
package com.zaltedex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.NetworkState;
import unnamed.OccAdsHelper;

public class Exit_page extends Activity {
    Dialog exitDialog;
    SharedPreferences prefs;

    LinearLayout occView, recyclerLayout;
    AppUtils appHelper = new AppUtils();
    OccAdsHelper occHelper = new OccAdsHelper();
    /**
     * Mirrors the RATEME preference; it is read in onCreate before showRateDialog checks it.
     */
    boolean rateMe = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_page);
        // When the flag is set, Start_page is launched on top of this page and the flag is written
        // false, so later visits skip this jump.
        if (appHelper.getBoolean(this, "startOnce")) {
            startActivity(new Intent(getApplicationContext(), Start_page.class));
            appHelper.savePref(this, "startOnce", false);
        }

        // prefs must be assigned before showRateDialog runs, because its Yes handler writes RATEME
        // through it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        rateMe = prefs.getBoolean("RATEME", true);

        if (NetworkState.getInstance(this).isOnline()) {
            if (rateMe) {
                showRateDialog();
            }
            // Only the online set is made visible here; listeners for both button sets are
            // attached below whichever set shows.
            findViewById(R.id.with_internet).setVisibility(View.VISIBLE);
            findViewById(R.id.without_internet).setVisibility(View.INVISIBLE);

            occHelper.loadAds(Exit_page.this, "OCC");
            recyclerLayout = findViewById(R.id.recyclerView_layout);
            occView = occHelper.getAdLayout(this);
            recyclerLayout.addView(occView);

        } else {
            findViewById(R.id.with_internet).setVisibility(View.INVISIBLE);
            findViewById(R.id.without_internet).setVisibility(View.VISIBLE);
        }


        //home
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Start_page.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        //exit
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });


        //rate
        findViewById(R.id.rateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appHelper.rateApp(Exit_page.this);
            }
        });

        //home without internet
        findViewById(R.id.home1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Start_page.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        //rate without internet
        findViewById(R.id.rateus1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appHelper.rateApp(Exit_page.this);
            }
        });

        //exit without internet
        findViewById(R.id.exit1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });


    }

    //do nothing on back press
    @Override
    public void onBackPressed() {

    }

    public void showRateDialog() {
        exitDialog = new Dialog(this, R.style.CustomDialog);

        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setContentView(R.layout.yes_no_dialogfragment);
        if (rateMe) {
            final TextView text = exitDialog.findViewById(R.id.text);
            text.setTextColor(Color.BLACK);
            final TextView btnYes = exitDialog.findViewById(R.id.btnYes);
            final TextView btnNo = exitDialog.findViewById(R.id.btnNo);

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No leaves RATEME untouched, so the prompt returns on the next online visit.
                    exitDialog.dismiss();


                }
            });
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    appHelper.rateApp(Exit_page.this);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("RATEME", false);
                    // commit writes synchronously, so RATEME is already false when the dialog
                    // closes.
                    editor.commit();
                    exitDialog.dismiss();

                }
            });

            exitDialog.show();
            // With cancelable false, neither back nor a tap outside closes the dialog; only Yes or
            // No does.
            exitDialog.setCancelable(false);
        }
    }

}
