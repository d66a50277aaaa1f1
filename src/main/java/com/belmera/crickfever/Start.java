/*
 * Main menu, opened by the splash and by Back from several screens. When AppStatus reports a
 * connection, it fills recyclerView_layout with an app-wall strip and adds a banner to the Ad
 * container. Offline it hides recyclerView_layout and adds no banner. The start button leads to
 * tournament selection after an interstitial request, and How to play opens Help_Activity. Back
 * opens Exit1. In each case Start finishes itself, so the screen it opens must relaunch Start to
 * come back.
 */
package com.belmera.crickfever;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import mobmatrix.justinappwall.mmsdk.StartAppWall.NewCategoryAppWall;

public class Start extends Activity {
        LinearLayout strip_ad;
        LinearLayout layout_ad;
        LinearLayout strip;
        LinearLayout layout;
        
        
        
 AdClass ads = new AdClass();
 NewCategoryAppWall newcategoryAppWall = new NewCategoryAppWall();
 
@Override
 protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ads.StartAppAds(Start.this);
        setContentView(R.layout.page1);
        
       
        if (AppStatus.getInstance(Start.this).isOnline()) {
                // The general app wall is started before layout_recycle builds the strip that is
                // added below.
                newcategoryAppWall.StartGeneralAppWall(Start.this);
                layout_ad= findViewById(R.id.recyclerView_layout);
                strip_ad = newcategoryAppWall.layout_recycle(Start.this);
                layout_ad.addView(strip_ad);
                
                layout= findViewById(R.id.Ad);
                strip = ads.layout_strip(Start.this);
                layout.addView(strip);
                ads.AdMobBanner(Start.this);
                
        } else {
                LinearLayout with_internet=findViewById(R.id.recyclerView_layout);
               // GONE, so the unused ad area takes no space in the menu.
               with_internet.setVisibility(View.GONE);
        }
        
        findViewById(R.id.start_main).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
		// The interstitial is requested just before the next screen opens and this one finishes.
		ads.AdMobInterstitial(Start.this);
                Intent menuIntent = new Intent(getApplicationContext(), Select_Tournament.class)
    		    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		    menuIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    		    startActivity(menuIntent);
                finish();
	            }
        });
        
     findViewById(R.id.how_to_play).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),Help_Activity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
				finish();
			}
		});
     
    
    
 }
 
 /**
  * onPause and onResume only call through to Activity and add no behaviour.
  */
 @Override
        public void onPause() {
                super.onPause();
        }

        @Override
        public void onResume() {
                super.onResume();
        }
        
 
 @Override
         public void onBackPressed() {
                 // super.onBackPressed already finishes Start. Exit1 is then started, so Back
                 // shows the exit screen instead of leaving straight away.
                 super.onBackPressed();
                 
                       
                       Intent i = new Intent(getApplicationContext(), Exit1.class)
          .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
          .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
startActivity(i);
finish();
                                                     
                    
        }
        
        }
