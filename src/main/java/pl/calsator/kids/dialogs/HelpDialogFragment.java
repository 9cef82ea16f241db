/*
 * A dialog fragment that inflates the help layout as its content and titles its dialog with the
 * help title string resource.
 */
package pl.calsator.kids.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.calsator.mobile.learning.R;

public class HelpDialogFragment extends DialogFragment {

	private final String TAG = "HelpDialogFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        Log.d(TAG, "OnCreateView");

		View view = inflater.inflate(R.layout.fragment_help_dialog, container);

		// Works only when the fragment is shown as a dialog through show(); added as a plain
		// fragment, getDialog() returns null here.
		getDialog().setTitle(getResources().getString(R.string.dialog_help_title));

		return view;
	}
}
