/*
 * Builds the main menu of lesson buttons and wires each one to open LessonWordActivity for its own
 * lesson. Every click puts a lesson key in the "lesson" extra and a localized title in the "title"
 * extra. LessonWordFragment uses the key to load the words and shows the title in the action bar;
 * LessonWordActivity forwards the key to the test. Each intent is handed to LoadIntent and run
 * with execute() instead of being started here. The key numbers do not follow the button order, so
 * any new button needs a key that the database can resolve to a lesson id.
 */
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

public class MainMenuFragment extends SherlockFragment {

	ListItemClickListener activityCallback;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.main_menu_fragment, container, false);
		// Every id looked up here must exist in the menu layout, or the setOnClickListener call on
		// it below fails on a null view.
		ImageButton animalsButton = (ImageButton)view.findViewById(R.id.animalsButton);
		ImageButton bodyButton = (ImageButton)view.findViewById(R.id.bodyButton);
		ImageButton clothesButton = (ImageButton)view.findViewById(R.id.clothesButton);
		ImageButton coloursButton = (ImageButton)view.findViewById(R.id.coloursButton);
		ImageButton fruitsButton = (ImageButton)view.findViewById(R.id.fruitsButton);
		ImageButton vegetablesButton = (ImageButton)view.findViewById(R.id.vegetablesButton);
		ImageButton schoolButton = (ImageButton)view.findViewById(R.id.schoolButton);
		ImageButton sportButton = (ImageButton)view.findViewById(R.id.sportButton);
		ImageButton shapesButton = (ImageButton)view.findViewById(R.id.shapesButton);
		ImageButton transportButton = (ImageButton)view.findViewById(R.id.transportButton);
		ImageButton foodButton = (ImageButton)view.findViewById(R.id.foodButton);
		ImageButton winterButton = (ImageButton)view.findViewById(R.id.winterButton);
		ImageButton lettersButton = (ImageButton)view.findViewById(R.id.lettersButton);
		ImageButton numbersButton = (ImageButton)view.findViewById(R.id.numbersButton);
		ImageButton kitchenButton = (ImageButton)view.findViewById(R.id.kitchenButton);
		ImageButton bathroomButton = (ImageButton)view.findViewById(R.id.bathroomButton);
		ImageButton livingroomButton = (ImageButton)view.findViewById(R.id.livingroomButton);
		ImageButton parkButton = (ImageButton)view.findViewById(R.id.parkButton);
		ImageButton weatherButton = (ImageButton)view.findViewById(R.id.weatherButton);
		ImageButton landscapeButton = (ImageButton)view.findViewById(R.id.landscapeButton);
		ImageButton seasideButton = (ImageButton)view.findViewById(R.id.seasideButton);
		ImageButton insectsButton = (ImageButton)view.findViewById(R.id.insectsButton);
		ImageButton villageButton = (ImageButton)view.findViewById(R.id.villageButton);

		// Animals opens lessons_6. The intent is built with the root view's context, while
		// LoadIntent receives the tapped button's context.
		animalsButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_6");
				intent.putExtra("title", getResources().getString(R.string.menu_animals));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
	
		// Body opens lessons_4, a lower key than the animals button above it.
		bodyButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);

				intent.putExtra("lesson", "lessons_4");
				intent.putExtra("title", getResources().getString(R.string.menu_body));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		

		// Clothes opens lessons_5. The title is read from resources at click time, so it follows
		// the locale in effect then.
		clothesButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_5");
				intent.putExtra("title", getResources().getString(R.string.menu_clothes));
				new LoadIntent(v.getContext(), intent).execute();
				
			}
		});
		
		// Colours opens lessons_1, the lowest key in the menu.
		coloursButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_1");
				intent.putExtra("title", getResources().getString(R.string.menu_colours));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Fruits opens lessons_2.
		fruitsButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_2");
				intent.putExtra("title", getResources().getString(R.string.menu_fruits));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});

		// Vegetables opens lessons_3. Keys 1 to 6 therefore go to colours, fruits, vegetables,
		// body, clothes and animals, not in the order the buttons are wired here.
		vegetablesButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_3");
				intent.putExtra("title", getResources().getString(R.string.menu_vegetables));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// School opens lessons_7. From here to landscape, each button's key is one higher than the
		// last, ending at lessons_20.
		schoolButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_7");
				intent.putExtra("title", getResources().getString(R.string.menu_school));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Sport opens lessons_8.
		sportButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_8");
				intent.putExtra("title", getResources().getString(R.string.menu_sport));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Shapes opens lessons_9.
		shapesButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_9");
				intent.putExtra("title", getResources().getString(R.string.menu_shapes));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Transport opens lessons_10.
		transportButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_10");
				intent.putExtra("title", getResources().getString(R.string.menu_transport));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Food opens lessons_11.
		foodButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_11");
				intent.putExtra("title", getResources().getString(R.string.menu_food));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Winter opens lessons_12.
		winterButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_12");
				intent.putExtra("title", getResources().getString(R.string.menu_winter));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Letters opens lessons_13.
		lettersButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_13");
				intent.putExtra("title", getResources().getString(R.string.menu_letters));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Numbers opens lessons_14.
		numbersButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_14");
				intent.putExtra("title", getResources().getString(R.string.menu_numbers));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Kitchen opens lessons_15, the first of the keys for rooms of a home, which run through
		// lessons_17.
		kitchenButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_15");
				
				intent.putExtra("title", getResources().getString(R.string.menu_kitchen));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Bathroom opens lessons_16.
		bathroomButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_16");
				intent.putExtra("title", getResources().getString(R.string.menu_bathroom));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Living room opens lessons_17.
		livingroomButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_17");
				intent.putExtra("title", getResources().getString(R.string.menu_livingroom));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Park opens lessons_18.
		parkButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_18");
				intent.putExtra("title", getResources().getString(R.string.menu_park));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Weather opens lessons_19.
		weatherButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_19");
				intent.putExtra("title", getResources().getString(R.string.menu_weather));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Landscape opens lessons_20, the last key in the run that started at school.
		landscapeButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_20");
				intent.putExtra("title", getResources().getString(R.string.menu_landscape));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Seaside opens lessons_23, the highest key, even though it is wired before insects
		// (lessons_21) and village (lessons_22).
		seasideButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_23");
				intent.putExtra("title", getResources().getString(R.string.menu_seaside));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Insects opens lessons_21.
		insectsButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_21");
				intent.putExtra("title", getResources().getString(R.string.menu_insects));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// Village opens lessons_22.
		villageButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), LessonWordActivity.class);
				intent.putExtra("lesson", "lessons_22");
				intent.putExtra("title", getResources().getString(R.string.menu_village));
				new LoadIntent(v.getContext(), intent).execute();
			}
		});
		
		// The root view is returned unattached, because it was inflated with attachToRoot false
		// and the fragment manager adds it to the container.
		return view;
	}
	
	public interface ListItemClickListener
	{
		public void onListItemClick();
	}

}
