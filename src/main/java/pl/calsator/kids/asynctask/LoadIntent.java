package pl.calsator.kids.asynctask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * Starts the given intent from the given context once the task has run.
 */
public class LoadIntent extends AsyncTask<Void, Void, Void> {
	private Context context;
	private Intent intent;

	public LoadIntent(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// No background work is done, so the task only moves startActivity onto the main thread
		// after execute is called.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		context.startActivity(intent);
	}
}
