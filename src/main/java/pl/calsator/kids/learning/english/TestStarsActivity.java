/*
 * Shows the quiz score as a table of stars, lighting one star per correct answer. The count comes
 * from the intent's correctness extra on first start, or from saved state after recreation.
 * onCreate also starts loading a banner ad and an interstitial ad, then calls loadStars. On first
 * start, mhandler lights the stars one per second, then shows the score text, plays applause for a
 * full score and offers the interstitial. Saved state always turns the animation off, so a
 * recreated screen shows the final stars at once, and onDestroy clears every pending post.
 */
package pl.calsator.kids.learning.english;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import pl.calsator.kids.controls.StarObject;
import pl.calsator.kids.dialogs.AboutDialogFragment;
import pl.calsator.kids.dialogs.HelpDialogFragment;
import pl.calsator.kids.tools.FixLayout;
import pl.calsator.mobile.learning.R;

public class TestStarsActivity extends SherlockFragmentActivity {

    // class parameters
    private int correctness;
    /**
     * True only on first start; when false, loadStars shows the result without any delays.
     */
    private Boolean animation;
    private Handler mhandler = new Handler();
    private MediaPlayer starSound;
    private MediaPlayer mp;
    private Runnable starsanim;
    private TextView textSum;
    private InterstitialAd interstitial;
    /**
     * Denominator of the score text; applause plays only when the correct count equals it.
     */
    private int QUESTIONS_NB = 9;
    /**
     * Delay step, in milliseconds, between star reveals.
     */
    private int ANIMATION_TIMEOUT = 1000;
    
    // called on activity spawn
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_stars_activity);

        FixLayout.fixBackgrounds(this);

        TextView ref = (TextView) findViewById(R.id.author);
        ref.setText("");
        
        // AD PLACE
        this.interstitial = new InterstitialAd(this);
		this.interstitial.setAdUnitId(getString(R.string.ad_big_id));
		AdRequest adRequest = new AdRequest.Builder()
        .build();
		// Start loading the ad in the background.
		this.interstitial.loadAd(adRequest); 
        
        Intent intent = getIntent();
        
        // get variables
        if (savedInstanceState != null) {
       	 	correctness = savedInstanceState.getInt("correctness");
       	 	animation = savedInstanceState.getBoolean("animation");
        }
        else {
      	    // A missing extra gives 0 correct answers, which lights no stars.
      	    correctness = intent.getIntExtra("correctness", 0);
      	    animation = true;
       }
       
	   // load ad 
       AdView adView = (AdView)findViewById(R.id.adView);
       AdRequest adRequest2 = new AdRequest.Builder()
                       .build();

       // Start loading the ad in the background.
       adView.loadAd(adRequest2);
       
       // load stars
       loadStars();
    }
    
    /**
     * Gathers every StarObject from the table row by row, left to right, so star order follows the
     * layout; every row child must be a StarObject, and correctness must not exceed their count.
     * With animation off, it lights the first correctness stars and writes the score immediately.
     */
    private void loadStars() {
    	textSum = (TextView) findViewById(R.id.textSum);
    	textSum.setText(""); 
    	List<StarObject> stars = new ArrayList<StarObject>();
    	TableLayout starsTable = (TableLayout) findViewById(R.id.startsTable);

        for (int i = 0; i < starsTable.getChildCount(); i++) {
            TableRow tr = (TableRow) starsTable.getChildAt(i);
            
            for (int j = 0; j < tr.getChildCount(); j++) {
            	stars.add((StarObject)tr.getChildAt(j));
            }
        } 
        
        if(!animation) {
        	for (int i = 0; i < correctness; i++) {
        		stars.get(i).changeStar();  	
        	}
        	
        	textSum.setText((correctness) + "/" + QUESTIONS_NB);
        }
        else {
	        // k counts the stars scheduled and j is the 1-based slot, so star j shows after j
	        // seconds; for correctness 3, stars appear at 1000, 2000 and 3000 ms and the score at
	        // 4000 ms.
	        int k = 0;
        	int j = 1;
    		while(k < correctness) {
	    	    final StarObject star = stars.get(j - 1);
    			// Each pass replaces starsanim, so the field keeps only the last one.
    			starsanim = new Runnable() {
                   @Override
                   public void run() {
                	   star.changeStar();
                	   
                	   try {        	    	   			
            	 			// Each reveal makes a new player, released once it has played; starSound
            	 			// keeps only the latest.
            	 			starSound = MediaPlayer.create(getApplicationContext(), R.raw.triangle_hit_medium);
            	 			starSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            	 				public void onCompletion(MediaPlayer player) {
            	 					player.release();
            	 				}
            	 			});
            	 			starSound.start();
            	 		}
            	 		catch(Exception e){}	
                   }
    			};	
    	        mhandler.postDelayed(starsanim, ANIMATION_TIMEOUT * j);    
    	        
    	        j++;
    	        k++;
         }
    		
    		// Created whether or not applause will play, so onDestroy releases it in both cases.
    		mp = MediaPlayer.create(getApplicationContext(), R.raw.people_clapping);
    		// After the loop k equals correctness; it is copied to a final local for the runnable.
    		final int goodAnswers = k;
    		
            // Posted one step after the last star, or at one second when nothing is correct, so
            // the score text appears once all stars are lit.
            mhandler.postDelayed(new Runnable() { 
                 public void run() { 
             			textSum.setText(goodAnswers + "/" + QUESTIONS_NB);
	 	
	 	          		// applause when every answer was correct
	 	          		if(goodAnswers == QUESTIONS_NB) {           	 			
		 	          		try
		 	                {        	    	   			
		 	          			 mp.start(); 	 	                 
		 	                }
		 	                catch(Exception e){}	
	 	          		}
	 	          		
	 	          		// The interstitial is offered only here, so a recreated screen, which
	 	          		// skips the animation, never shows it.
	 	          		displayInterstitial(); 
                 } 
            }, ANIMATION_TIMEOUT * j); 
    	}  
    }
   
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getSupportMenuInflater().inflate(R.menu.main, menu);
        return true;
    } 
    
    /**
     * Settings opens the preferences screen; help and about show dialog fragments under their own
     * tags; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        	case R.id.action_settings:
        		startActivity(new Intent(this, PreferencesActivity.class));
        		return true;  
        	case R.id.action_help:
	        	FragmentManager fm = getSupportFragmentManager();
	        	HelpDialogFragment helpDialog = new HelpDialogFragment();
	        	helpDialog.show(fm, "fragment_help_dialog");
	        	return true;    
        	case R.id.action_about:
  	        	FragmentManager fm2 = getSupportFragmentManager();
  	        	AboutDialogFragment aboutDialog = new AboutDialogFragment();
  	        	aboutDialog.show(fm2, "fragment_about_dialog");
  	        	return true;    
	        default:
	            return super.onOptionsItemSelected(item);
        }
    }   
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen lights no more stars and shows no score; the applause player is let go.
        mhandler.removeCallbacksAndMessages(null);
        if (mp != null)
            mp.release();
    }

    @Override
    public void onSaveInstanceState(Bundle saveState) {
       super.onSaveInstanceState(saveState);
       
       saveState.putInt("correctness", correctness);
       // Always false, so a recreated screen shows the final stars and score without replaying the
       // timing or sounds.
       saveState.putBoolean("animation", false);
    }
    
	 // interstitial
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (this.interstitial.isLoaded()) {
			this.interstitial.show();
		}
	}
}
