/*
 * Feeds a ViewPager with one page per word. Each page is a WordFragment that knows only its
 * position, kept in its arguments bundle and read back in onCreate. The page looks its word up in
 * the static list that the constructor overwrites, so every page reads the list of the adapter
 * built last. The read-aloud button speaks only after setTTS has supplied a TextToSpeech, and
 * until then a tap does nothing.
 */
package pl.calsator.kids.adapters;

import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pl.calsator.kids.models.WordModel;
import pl.calsator.mobile.learning.R;

public class WordPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Static because WordFragment is a static nested class with no reference to an adapter
	 * instance, so list and speech engine are shared through these fields.
	 */
	static List<WordModel> objects;	
	static TextToSpeech tts;


	public WordPagerAdapter(List<WordModel> objects, FragmentManager fm) {
		super(fm);
		WordPagerAdapter.objects = objects;
		// Each new adapter drops any earlier engine, so setTTS has to be called again after
		// construction.
		tts = null;
	}
	
	public void setTTS(TextToSpeech tts)
	{
		WordPagerAdapter.tts = tts;
	}
	

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public Fragment getItem(int position) {
		return WordFragment.init(position);
	}
	
	public WordModel getWord(int position)
	{
		return objects.get(position);
	}


	public static class WordFragment extends Fragment {
		int position;

		/**
		 * The position goes into the arguments bundle rather than a field so it survives when the
		 * framework recreates the fragment with its no-argument constructor.
		 */
		static WordFragment init(int position) {
			WordFragment fragment = new WordFragment();
			
			Bundle args = new Bundle();
			args.putInt("val", position);
			fragment.setArguments(args);
			
			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Falls back to position 1 when no arguments were set.
			position = getArguments() != null ? getArguments().getInt("val") : 1;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			View layoutView = inflater.inflate(R.layout.fragment_pager_word, container, false);
			
			// The two tape decorations are hidden on platforms older than Honeycomb.
			if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)
			{
				layoutView.findViewById(R.id.tape_tl).setVisibility(View.GONE);
				layoutView.findViewById(R.id.tape_tr).setVisibility(View.GONE);
			}

			
			TextView word = (TextView)layoutView.findViewById(R.id.word);
			word.setText(objects.get(position).getWord());
			
			ImageView imageWord = (ImageView)layoutView.findViewById(R.id.imageWord);
			// Resolves the word's photo string as a drawable name in this app's package;
			// getIdentifier gives 0 when no such drawable exists.
			int resID = layoutView.getResources().getIdentifier(objects.get(position).getPhoto() , "drawable",  layoutView.getContext().getPackageName());
			imageWord.setImageResource(resID);
			
			ImageButton readWord = (ImageButton)layoutView.findViewById(R.id.readWord);
			readWord.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(tts != null)
					{
						// QUEUE_FLUSH drops speech still pending, so rapid taps restart the word
						// instead of queueing repeats.
						tts.speak(objects.get(position).getWord(), TextToSpeech.QUEUE_FLUSH, null);
					}
								
				}
			});
			
			return layoutView;
		}
	}
	
}
