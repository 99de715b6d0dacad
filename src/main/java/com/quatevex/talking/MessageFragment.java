/*
 * Fills the message list each time its view is created: a background task fetches page 1 with 20
 * messages and marks them read, then, on the UI thread, replaces the shown rows and clears the
 * unread badge.
 */
package com.quatevex.talking;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quatevex.talking.adapter.SimpleTextAdapter;
import com.quatevex.talking.api.MessageApi;

import java.util.ArrayList;
import java.util.List;

/** The message tab: the user's messages, newest first; opening it marks them read. */
public class MessageFragment extends Fragment {
	private final List messages = new ArrayList();
	private SimpleTextAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final MainActivity mainActivity = (MainActivity) getActivity();
		View view = inflater.inflate(R.layout.message, container, false);
		adapter = new SimpleTextAdapter(getActivity(), messages);
		((ListView) view.findViewById(R.id.message_listview)).setAdapter(adapter);
		new AsyncTask<Void, Void, List>() {
			@Override
			protected List doInBackground(Void... params) {
				MessageApi api = new MessageApi();
				List page = api.listMessages(0, 1, 20);
				// Marked read after the fetch, in the same background run.
				api.markMessagesRead();
				return page;
			}

			@Override
			protected void onPostExecute(List page) {
				// A null page leaves the old rows, but the badge and AppState.rowCount are cleared
				// either way.
				if (page != null) {
					messages.clear();
					messages.addAll(page);
					adapter.notifyDataSetChanged();
				}
				AppState.rowCount = 0;
				mainActivity.bottomTextView.setVisibility(View.GONE);
			}
		}.execute();
		return view;
	}
}
