/*
 * Adds one extra final page after the word pages, which opens a test for the lesson. getCount
 * reports one more page than there are words, and getItem sends the last position to a
 * TestFragment. The lesson tag lives in a static field so the static TestFragment can read it, and
 * each new adapter replaces it. The start button puts the tag in an Intent for TestActivity and
 * hands it to LoadIntent, run as an async task.
 */
package pl.calsator.kids.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import pl.calsator.kids.asynctask.LoadIntent;
import pl.calsator.kids.learning.english.TestActivity;
import pl.calsator.kids.models.WordModel;
import pl.calsator.mobile.learning.R;

public class WordPagerWithTestAdapter extends WordPagerAdapter{
	/**
	 * Same list object the parent stores in its static field, kept here so getCount and getItem
	 * read this adapter's own list.
	 */
	private List<WordModel> objects;
	static String lesson;
	
 
	
	public WordPagerWithTestAdapter(List<WordModel> objects, String lesson, FragmentManager fm) {
		super(objects, fm);
		this.objects = objects;
		WordPagerWithTestAdapter.lesson = lesson;
	}
	
	@Override
	public int getCount() {
		return objects.size()+1;
	}
	
	@Override
	public Fragment getItem(int position) {
		// With 5 words, positions 0 to 4 give word pages and position 5 gives the test page.
		return position<objects.size() ? WordFragment.init(position) : TestFragment.init();
	}
	

	public static class TestFragment extends Fragment {

		static TestFragment init() {
			return new TestFragment();
		}


		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			View layoutView = inflater.inflate(R.layout.fragment_pager_test, container, false);
			
			Button button = (Button)layoutView.findViewById(R.id.startTestButton);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(v.getContext(), TestActivity.class);
					// TestActivity receives the lesson tag under the "lesson" extra.
					intent.putExtra("lesson", lesson);
					new LoadIntent(v.getContext(), intent).execute();
				}
			});
			
			return layoutView;
		}
	}
	
}
