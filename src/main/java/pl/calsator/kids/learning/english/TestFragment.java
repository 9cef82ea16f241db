package pl.calsator.kids.learning.english;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import pl.calsator.kids.database.DBAdapter;
import pl.calsator.kids.models.TestModel;
import pl.calsator.kids.models.WordModel;
import pl.calsator.kids.tools.FixLayout;
import pl.calsator.mobile.learning.R;

/**
 * Quiz screen: shows one picture per question with two word choices, records right or wrong per
 * question, and after the last one hands the score to TestStarsActivity.
 */
public class TestFragment extends SherlockFragment {	
	/**
	 * Words asked for from getTestWords; a lesson with fewer distinct words gives fewer questions.
	 */
	private int QUESTIONS_NB = 9;
	private List<TestModel> list;
	private ImageView imageWord;
	private TextView author;
	private TextView word1;
	private TextView word2;
	private Integer actualTask;
	private List<Boolean> result;
	private Handler mhandler;
	private Runnable starsanim;
	private Integer correctness;
	private MediaPlayer mp;
	private InterstitialAd interstitial;
	/** Releases each tone's player once it has played. */
	private MediaPlayer.OnCompletionListener releaseTone = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer player) {
			player.release();
		}
	};
	 
	public TestFragment(){}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         
        View rootView = inflater.inflate(R.layout.test_fragment, container, false);
         
        if (savedInstanceState != null) {
	  		 // Only the position and score survive rotation; list and result are rebuilt in
	  		 // onActivityCreated, where result carries the saved score.
	  		 actualTask = savedInstanceState.getInt("actualTask");
	  		 correctness = savedInstanceState.getInt("correctness");
  		 }	  		 
  		 else {
  			 actualTask = 0;
  			 correctness = 0;       
  		}
        
        list = new ArrayList<TestModel>();
        result = new ArrayList<Boolean>();
        
        mhandler = null;
		starsanim = null;    
		
		// AD PLACE
		this.interstitial = new InterstitialAd(getSherlockActivity());
		this.interstitial.setAdUnitId(getString(R.string.ad_big_id));
		AdRequest adRequest = new AdRequest.Builder()
        .build();
		// Start loading the ad in the background.
		this.interstitial.loadAd(adRequest); 
        
        return rootView;
    }
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		FixLayout.fixBackground(getSherlockActivity());
		
		String lesson = getActivity().getIntent().getStringExtra("lesson");
		
		// hide the tapes on old API levels
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
	        getActivity().findViewById(R.id.tape_tl).setVisibility(View.GONE);
	        getActivity().findViewById(R.id.tape_tr).setVisibility(View.GONE);
        }
             
		imageWord = (ImageView) getActivity().findViewById(R.id.imageWord);		
		
		word1 = (TextView) getActivity().findViewById(R.id.word1);				
		
		word2 = (TextView) getActivity().findViewById(R.id.word2);				
		
		author = (TextView) getActivity().findViewById(R.id.author);				
		
		DBAdapter dbAdapter = new DBAdapter(getActivity());  
		dbAdapter.open();
		// Each word yields one question whose answers are the word itself (correct) and one other
		// word from the same lesson (wrong), so each question always has exactly two answers.
		for(WordModel wo : dbAdapter.getTestWords(lesson, QUESTIONS_NB).values()) {
			TestModel tm = new TestModel(wo.getPhoto());
			// The current word is excluded so the wrong answer never repeats the correct one.
			String wordRandom = dbAdapter.getRandomWordFromLesson(wo.getLessonId(), new String[] {wo.getWord()}).getWord();
			tm.addAnswer(wo.getWord(), true);
			tm.addAnswer(wordRandom, false);
			tm.setAuthor(wo.getPhotoAuthor());
			list.add(tm);
			// One result slot per question, wrong until answered; after a restart the first
			// correctness slots carry the saved score.
			result.add(result.size() < correctness);
		}
		dbAdapter.close();	
		// Resumes at the saved position; if it is already past the last question this goes straight
		// to the results screen.
		setQuestion(actualTask);	
	}	    
    
	@Override
    public void onDestroy() {
		super.onDestroy();
		
		try
		{
			// Fields may still be null here; the empty catch absorbs the resulting exception.
			mhandler.removeCallbacks(starsanim);
			mhandler.removeCallbacksAndMessages(null);
			mp.stop();
		}
		catch(Exception e){}	
	}
	  
	/**
	 * Advances to the next question before playing feedback, so sound or vibration failures cannot
	 * block progress.
	 */
	private void checkAnswer(int position, Boolean answer, Context ctx) {
		// Overwrites rather than appends, so answering the same position twice counts once.
		result.set(position, answer);
		setQuestion(position + 1);
		
		try
		{
			if(answer) {				
				// Local player shadows the field mp, so onDestroy never stops these tones.
				MediaPlayer mp = MediaPlayer.create(ctx.getApplicationContext(), R.raw.multimedia_tone_signifies_end);
				mp.setOnCompletionListener(releaseTone);
				mp.start();
			}
			else {			
				MediaPlayer mp = MediaPlayer.create(ctx.getApplicationContext(), R.raw.multimedia_negative_tone);
				mp.setOnCompletionListener(releaseTone);
				mp.start();
				 Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
				 // Needs the vibrate permission; without it the exception is swallowed.
				 v.vibrate(300);
			}				
		}
		catch(Exception e){}	
	}
	
	/**
	 * Shows question position, or once position reaches the number of questions counts the score
	 * and opens the results screen, finishing this activity.
	 */
	private void setQuestion(int position) {
		actualTask = position;
		
		if(actualTask < list.size()) {
			// The question string is a drawable resource name; an unknown name gives id 0.
			Integer resID = getResources().getIdentifier(list.get(position).getQuestion(), "drawable", getActivity().getPackageName());
			imageWord.setImageResource(resID);
		
			// getAnswer shuffles on each call, so it is called once and both buttons use the same
			// order.
			final List<Pair<String, Boolean>> answers = list.get(position).getAnswer();
			author.setText(list.get(position).getAuthor());	
			
			final Pair<String, Boolean> answer = answers.get(0);
			word1.setText(answer.first);
			word1.setOnClickListener(new View.OnClickListener() {			      
		        @Override
		        public void onClick(View v) { 		        	
		        	// Listeners capture this position, so a stale tap re-answers the question it
		        	// was built for.
		        	checkAnswer(position, answer.second, v.getContext());				
		        } 
			});
			
			final Pair<String, Boolean> answer2 = answers.get(1);
			word2.setText(answer2.first);
			word2.setOnClickListener(new View.OnClickListener() {			      
		        @Override
		        public void onClick(View v) { 		        	
		        	checkAnswer(position, answer2.second, v.getContext());				
		        } 
			});
		}
		else {
			  // The quiz is over, so a second tap on the last question cannot open the results again.
			  word1.setOnClickListener(null);
			  word2.setOnClickListener(null);
			  // Recounted from result so the score reflects answers, e.g. 7 true of 9 gives 7.
			  correctness = 0;
		      for(Boolean v : result) {
		    	  if(v)
		    		  correctness++;
		      }	     
		      
		      Intent showStars = new Intent(getSherlockActivity(), TestStarsActivity.class);
		      showStars.putExtra("correctness", correctness);  
		      startActivity(showStars);    	  
	    	  getActivity().finish();
		}
	}	
	
	// show notification
	public void showTextNotification(String msgToDisplay)
	{
		Toast.makeText(getActivity(), msgToDisplay, Toast.LENGTH_SHORT).show();
	}
	
	@Override
    public void onSaveInstanceState(Bundle saveState) {
       super.onSaveInstanceState(saveState);
       
       // Recomputed from answers before saving, so the restored score matches result at save time.
       correctness = 0;
       for(Boolean v : result) {
    	   if(v)
    		   correctness++;
       }
        
       saveState.putInt("correctness", correctness);
       saveState.putInt("actualTask", actualTask);
    } 
     
	// interstitial
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (this.interstitial.isLoaded()) {
			this.interstitial.show();
		}
	}
}
