package com.quatevex.talking;

import android.content.Context;

import com.quatevex.talking.api.TeacherApi;
import com.quatevex.talking.tools.ConditionalAsyncTask;
import com.quatevex.talking.tools.LoadingDialog;

/**
 * Fetches one page of up to 10 teachers in the background, filtered by the shared labelIds.
 * The page is merged, shown and advanced on the UI thread.
 */
class TeacherListLoader extends ConditionalAsyncTask {
    final TeacherFrgment fragment;
	private final int pageIndex;

    TeacherListLoader(TeacherFrgment host, Context ctx, int page) {
        super(ctx);
        fragment = host;
		pageIndex = page;
	}

    protected Void loadList(Integer... args) {
        fragment.pendingTeachers = new TeacherApi().getTeacherPageList(pageIndex, 10, TeacherFrgment.labelIds, null);
		if (fragment.pendingTeachers != null) {
			fragment.totalCount = fragment.pendingTeachers.size();
			System.out.println("listSize = " + fragment.totalCount);
			// Fewer than 10 results marks the last page, so the broadcast hides the bottom text; a
			// full page shows it. A null result also hides it and sets totalCount to 0.
			if (fragment.totalCount < 10) {
				fragment.mainActivity.launchIntent.setAction("bottom_textview_gone");
				fragment.mainActivity.launchIntent.putExtra("msg", "bottom_textview_gone");
				fragment.mainActivity.sendBroadcast(fragment.mainActivity.launchIntent);
			} else {
				fragment.mainActivity.launchIntent.setAction("bottom_textview_gone");
				fragment.mainActivity.launchIntent.putExtra("msg", "bottom_textview_visible");
				fragment.mainActivity.sendBroadcast(fragment.mainActivity.launchIntent);
			}
			fragment.teacherDao.clear();
		} else {
			fragment.totalCount = 0;
			fragment.mainActivity.launchIntent.setAction("bottom_textview_gone");
			fragment.mainActivity.launchIntent.putExtra("msg", "bottom_textview_gone");
			fragment.mainActivity.sendBroadcast(fragment.mainActivity.launchIntent);
		}
		return null;
	}

    protected void updateList(Void result) {
		if (fragment.pendingTeachers != null) {
			// On page 1 the current list is emptied here on the UI thread, just before
			// mergePending adds the new page.
			if (pageIndex == 1) {
				if (fragment.teachers.size() > 0) {
					if (fragment.teachers != null) {
						fragment.teachers.clear();
					}
				}
			}
			fragment.mergePending();
		}
		// Page 1 redraws through the handler; other pages only notify the adapter.
		if (pageIndex == 1) {
			fragment.uiHandler.sendEmptyMessage(0);
		} else {
			fragment.teacherAdapter.notifyDataSetChanged();
		}
		fragment.incrementPage();
		LoadingDialog.dismissLoading();
	}

    @Override
    protected Object doInBackground(Object... params) {
        return this.loadList((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.updateList((Void) result);
    }

    @Override
	protected void onPreExecute() {
        LoadingDialog.showLoading(fragment.getActivity());
	}
}
