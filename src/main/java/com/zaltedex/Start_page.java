/*
 * Home screen with two buttons: start opens AboutAct_page and mycreation opens MyCreation_Page,
 * each as a new activity on top of this one.
 */
package com.zaltedex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Home screen: the way into the frame flow and into My Creations.
 */
public class Start_page extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because both findViewById lookups below search it and find
        // nothing before it exists.
        setContentView(R.layout.activity_start_page);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AboutAct_page.class));
            }
        });
        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MyCreation_Page.class));
            }
        });
    }
}
