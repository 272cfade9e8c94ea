/*
 * Shows an about screen with a banner ad and four ways out: back to Start_page, on to
 * SelectFrame_page with a slide-up animation, to PreviewScreen, or into an in-page privacy policy.
 * The policy is shown by hiding outerLayout and revealing webView, and the privacyShown flag
 * records that swap so onBackPressed can undo it before leaving the page. AppUtils sets up ads
 * before the layout is inflated, then supplies the banner view and loads it once the Ad container
 * exists.
 */
package com.zaltedex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import unnamed.AppUtils;

public class AboutAct_page extends Activity {

    WebView webView ;
    RelativeLayout nextLayout,outerLayout,privacyPolicyLayout;
    AppUtils adHelper = new AppUtils();
    /**
     * True only while the policy WebView covers the page; the policy click sets it and the first
     * back press clears it.
     */
    Boolean privacyShown = false ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adHelper.initAds(AboutAct_page.this);
        setContentView(R.layout.photoframe_layout_about_4);
        webView = findViewById(R.id.webview);
        outerLayout = findViewById(R.id.outter_relative_layout) ;
        LinearLayout adLayout = findViewById(R.id.Ad);
        adLayout.addView(adHelper.createBannerView(this));
        adHelper.loadAd(AboutAct_page.this);
        //Going to Start Page
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP returns to a Start_page already in the task and closes
                // the activities above it, instead of stacking a new copy.
                startActivity(new Intent(getApplicationContext(),Start_page.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        //Going to Select Frame Page
        nextLayout = findViewById(R.id.relative_layout_next);
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),SelectFrame_page.class));
                overridePendingTransition(R.anim.slide_up_in,R.anim.slide_up_out);
            }
        });
        //Show Privacy Layout
        privacyPolicyLayout  = findViewById(R.id.relative_layout_privacypolicy);
        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyShown = true ;
                outerLayout.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl("https://privacy.example/policy");
            }
        });
        //Going to Preview Page
        findViewById(R.id.priview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              startActivity(new Intent(getApplicationContext(),PreviewScreen.class)
              .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
              .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

    @Override
    public void onBackPressed() {

        // A first back press while the policy shows only swaps the views back and keeps the page
        // open; the next back press finishes this page and brings Start_page forward.
        if (privacyShown){
            privacyShown = false ;
            webView.setVisibility(View.GONE);
            outerLayout.setVisibility(View.VISIBLE);
        }else if (!privacyShown){
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(),Start_page.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
