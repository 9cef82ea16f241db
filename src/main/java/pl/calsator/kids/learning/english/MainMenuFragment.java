package pl.calsator.kids.learning.english;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.actionbarsherlock.app.SherlockFragment;

import pl.calsator.kids.asynctask.LoadIntent;
import pl.calsator.mobile.learning.R;

/**
 * Menu of lesson buttons; each starts LessonWordActivity with a lesson key in "lesson" and a
 * localized title in "title".
 */
public class MainMenuFragment extends SherlockFragment {

	/**
	 * Not set or called anywhere in this class.
	 */
	ListItemClickListener activityCallback;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each button below maps to a fixed lesson key that LessonWordFragment passes to
		// DBAdapter.getLessonId, so a key must match a lesson stored in the database.
		final View view = inflater.inflate(R.layout.main_menu_fragment, container, false);
		ImageButton ib1 = (ImageButton)view.findViewById(R.id.animalsButton);
		ImageButton ib2 = (ImageButton)view.findViewById(R.id.bodyButton);
		ImageButton ib3 = (ImageButton)view.findViewById(R.id.clothesButton);
		ImageButton ib4 = (ImageButton)view.findViewById(R.id.coloursButton);
		ImageButton ib5 = (ImageButton)view.findViewById(R.id.fruitsButton);
		ImageButton ib6 = (ImageButton)view.findViewById(R.id.vegetablesButton);
		ImageButton ib7 = (ImageButton)view.findViewById(R.id.schoolButton);
		ImageButton ib8 = (ImageButton)view.findViewById(R.id.sportButton);
		ImageButton ib9 = (ImageButton)view.findViewById(R.id.shapesButton);
		ImageButton ib10 = (ImageButton)view.findViewById(R.id.transportButton);
		ImageButton ib11 = (ImageButton)view.findViewById(R.id.foodButton);
		ImageButton ib12 = (ImageButton)view.findViewById(R.id.winterButton);
		ImageButton ib13 = (ImageButton)view.findViewById(R.id.lettersButton);
		ImageButton ib14 = (ImageButton)view.findViewById(R.id.numbersButton);
		ImageButton ib15 = (ImageButton)view.findViewById(R.id.kitchenButton);
		ImageButton ib16 = (ImageButton)view.findViewById(R.id.bathroomButton);
		ImageButton ib17 = (ImageButton)view.findViewById(R.id.livingroomButton);
		ImageButton ib18 = (ImageButton)view.findViewById(R.id.parkButton);
		ImageButton ib19 = (ImageButton)view.findViewById(R.id.weatherButton);
		ImageButton ib20 = (ImageButton)view.findViewById(R.id.landscapeButton);
		ImageButton ib21 = (ImageButton)view.findViewById(R.id.seasideButton);
		ImageButton ib22 = (ImageButton)view.findViewById(R.id.insectsButton);
		ImageButton ib23 = (ImageButton)view.findViewById(R.id.villageButton);

		// The view captured here is the inflated menu layout; its context builds the intent and
		// the clicked view's context runs LoadIntent.
		ib1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Animals opens lessons_6.
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_6");
				intent.putExtra("title", getResources().getString(R.string.menu_animals));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
	
		ib2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);

				// Body opens lessons_4.
				intent.putExtra("lesson", "lessons_4");
				intent.putExtra("title", getResources().getString(R.string.menu_body));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		

		ib3.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Clothes opens lessons_5.
				intent.putExtra("lesson", "lessons_5");
				intent.putExtra("title", getResources().getString(R.string.menu_clothes));
				new LoadIntent(v.getContext(), intent).execute();
				
			}
		});
		
		ib4.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Colours opens lessons_1.
				intent.putExtra("lesson", "lessons_1");
				intent.putExtra("title", getResources().getString(R.string.menu_colours));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib5.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Fruits opens lessons_2.
				intent.putExtra("lesson", "lessons_2");
				intent.putExtra("title", getResources().getString(R.string.menu_fruits));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});

		ib6.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Vegetables opens lessons_3.
				intent.putExtra("lesson", "lessons_3");
				intent.putExtra("title", getResources().getString(R.string.menu_vegetables));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib7.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// School opens lessons_7; from here through landscape, button order and key number
				// agree.
				intent.putExtra("lesson", "lessons_7");
				intent.putExtra("title", getResources().getString(R.string.menu_school));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib8.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_8");
				intent.putExtra("title", getResources().getString(R.string.menu_sport));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib9.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Shapes opens lessons_9.
				intent.putExtra("lesson", "lessons_9");
				intent.putExtra("title", getResources().getString(R.string.menu_shapes));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib10.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Transport opens lessons_10.
				intent.putExtra("lesson", "lessons_10");
				intent.putExtra("title", getResources().getString(R.string.menu_transport));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib11.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_11");
				intent.putExtra("title", getResources().getString(R.string.menu_food));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib12.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Winter opens lessons_12.
				intent.putExtra("lesson", "lessons_12");
				intent.putExtra("title", getResources().getString(R.string.menu_winter));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib13.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Letters opens lessons_13.
				intent.putExtra("lesson", "lessons_13");
				intent.putExtra("title", getResources().getString(R.string.menu_letters));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib14.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Numbers opens lessons_14.
				intent.putExtra("lesson", "lessons_14");
				intent.putExtra("title", getResources().getString(R.string.menu_numbers));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib15.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Kitchen opens lessons_15.
				intent.putExtra("lesson", "lessons_15");
				
				intent.putExtra("title", getResources().getString(R.string.menu_kitchen));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib16.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Bathroom opens lessons_16.
				intent.putExtra("lesson", "lessons_16");
				intent.putExtra("title", getResources().getString(R.string.menu_bathroom));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib17.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Living room opens lessons_17.
				intent.putExtra("lesson", "lessons_17");
				intent.putExtra("title", getResources().getString(R.string.menu_livingroom));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib18.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Park opens lessons_18.
				intent.putExtra("lesson", "lessons_18");
				intent.putExtra("title", getResources().getString(R.string.menu_park));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib19.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Weather opens lessons_19.
				intent.putExtra("lesson", "lessons_19");
				intent.putExtra("title", getResources().getString(R.string.menu_weather));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib20.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Landscape opens lessons_20.
				intent.putExtra("lesson", "lessons_20");
				intent.putExtra("title", getResources().getString(R.string.menu_landscape));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// The last three buttons break the running order: seaside is lessons_23, insects
		// lessons_21 and village lessons_22, so changing a key here changes which words a button
		// shows.
		ib21.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Seaside opens lessons_23, not lessons_21.
				intent.putExtra("lesson", "lessons_23");
				intent.putExtra("title", getResources().getString(R.string.menu_seaside));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib22.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Insects opens lessons_21.
				intent.putExtra("lesson", "lessons_21");
				intent.putExtra("title", getResources().getString(R.string.menu_insects));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		ib23.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				// Village opens lessons_22.
				intent.putExtra("lesson", "lessons_22");
				intent.putExtra("title", getResources().getString(R.string.menu_village));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		return view;
	}
	
	/**
	 * Callback type with no arguments; this class declares a field of it but never assigns or
	 * invokes it.
	 */
	public interface ListItemClickListener
	{
		public void onListItemClick();
	}

}
