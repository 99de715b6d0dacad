/*
 * Tests of publishing a post to the circle with a picture from the album, and of the limits on
 * what can be published. The nested provider stands in for the device's media store: it lists the
 * files named in the static pictures array, which put fills with copies of one drawable. album
 * walks from the feed's publish button through CirclePublish and the folder list to the picture
 * grid. Robolectric records started activities and results without delivering them, so album saves
 * each intent and activity in steps, and the tests pass every result back by hand.
 */
package com.quatevex.talking;

import static com.quatevex.talking.CircleTest.feed;
import static com.quatevex.talking.CircleTest.row;
import static com.quatevex.talking.CircleTest.toast;
import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevex.talking.view.CirclePublish;
import com.quatevex.talking.view.MySelfCircle;
import com.zenvevan.ImgFileListActivity;
import com.zenvevan.ImgsActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
	/**
	 * Two pictures in one camera folder, put on the device before each test.
	 */
	static final String[] PICTURES = { "DCIM/Camera/p1.png", "DCIM/Camera/p2.png" };
	/** The pictures on the device; each test starts with PICTURES. */
	static String[] pictures;

	/** The device's media store: the pictures on the device, in one camera folder. */
	public static class Media extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		/**
		 * Every query gets the same answer: one DATA column with the absolute path of each entry
		 * in pictures, whatever the URI, columns, filter or order asked for.
		 */
		@Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String p : pictures) {
				cursor.addRow(new Object[] { new File(Environment.getExternalStorageDirectory(), p).getAbsolutePath() });
			}
			return cursor;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String where, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	@Before
	public void setUp() throws Exception {
		CircleTest.prepare();
		// The files are written first and the provider is registered afterward, so any query sees
		// pictures already set.
		put(PICTURES);
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
	}

	/** Puts these pictures on the device; the media store lists just them. */
	static void put(String[] paths) throws Exception {
		for (String p : paths) {
			File file = new File(Environment.getExternalStorageDirectory(), p);
			// The folder is created first, because Files.copy does not create parent directories.
			file.getParentFile().mkdirs();
			Files.copy(new File("src/main/res/drawable/em_7.png").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// The array is replaced rather than added to, so the media store lists exactly these
		// paths.
		pictures = paths;
	}

	static View withText(View view, String words) {
		// Searches depth first and returns the first TextView whose whole text equals words, or
		// null when none does; a partial match is not enough.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(words)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), words);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** From the feed's publish button to the album's picture grid. */
	static ImgsActivity[] album(MySelfCircle circle, Object[] steps) {
		// steps must have room for five entries: 0 the intent to publish, 1 the CirclePublish, 2
		// the intent to the folders, 3 the folder list, 4 the intent to the grid.
		circle.findViewById(R.id.publish).performClick();
		IntentForResult toPublish = shadowOf(circle).getNextStartedActivityForResult();
		// The feed waits for the publish screen's result under request code 20.
		assertEquals(20, toPublish.requestCode);
		CirclePublish publish = Robolectric.buildActivity(CirclePublish.class, toPublish.intent).setup().get();
		((GridView) publish.findViewById(R.id.circleImageGrid)).performItemClick(null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		IntentForResult toFolders = shadowOf(publish).getNextStartedActivityForResult();
		ImgFileListActivity folders = Robolectric.buildActivity(ImgFileListActivity.class, toFolders.intent).setup().get();
		ListView list = folders.findViewById(R.id.files_list);
		// One Camera folder holding as many pictures as are on the device, e.g. "2 张" for
		// PICTURES.
		assertTrue(text(list), text(list).contains("Camera") && text(list).contains(pictures.length + " 张"));
		list.performItemClick(list.getChildAt(0), 0, 0);
		IntentForResult toImgs = shadowOf(folders).getNextStartedActivityForResult();
		ImgsActivity imgs = Robolectric.buildActivity(ImgsActivity.class, toImgs.intent).setup().get();
		steps[0] = toPublish; steps[1] = publish; steps[2] = toFolders; steps[3] = folders; steps[4] = toImgs;
		return new ImgsActivity[] { imgs };
	}

	@Test
	public void publishTextAndAnAlbumPhotoThenTheFeedReloads() {
		MySelfCircle circle = feed();
		Object[] s = new Object[5];
		ImgsActivity imgs = album(circle, s)[0];
		GridView grid = imgs.findViewById(R.id.gridView1);
		grid.getChildAt(1).performClick();
		assertTrue(((CheckBox) grid.getChildAt(1).findViewById(R.id.checkbox_choese)).isChecked());
		withText(imgs.getWindow().getDecorView(), "确定").performClick();
		ImgFileListActivity folders = (ImgFileListActivity) s[3];
		// Results go back one step at a time: the grid's result to the folder list, then the
		// folder list's result to the publish screen.
		shadowOf(folders).receiveResult(((IntentForResult) s[4]).intent, shadowOf(imgs).getResultCode(), shadowOf(imgs).getResultIntent());
		CirclePublish publish = (CirclePublish) s[1];
		shadowOf(publish).receiveResult(((IntentForResult) s[2]).intent, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
		assertEquals(2, ((GridView) publish.findViewById(R.id.circleImageGrid)).getAdapter().getCount());
		((EditText) publish.findViewById(R.id.circleContentEdit)).setText("周末去爬山了");
		publish.findViewById(R.id.sendButton).performClick();
		waitFor(() -> publish.isFinishing());
		assertEquals("提交成功", toast());
		// The publish screen's result is handed to the feed, which then reloads.
		shadowOf(circle).receiveResult(((IntentForResult) s[0]).intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
		waitFor(() -> text(circle.expandableListView).contains("周末去爬山了"));
		assertEquals(View.VISIBLE, row(circle.expandableListView, "周末去爬山了").findViewById(CircleTest.ROW_PICTURE).getVisibility());
		// Two groups: the seeded post and the new one.
		assertEquals(2, circle.circleGroups.size());
	}

	@Test
	public void theAlbumJumpsToItsEndAndBack() throws Exception {
		// Thirty pictures, p1.png to p30.png, enough that the grid must scroll to reach the end.
		String[] many = new String[30];
		for (int i = 0; i < many.length; i++) {
			many[i] = "DCIM/Camera/p" + (i + 1) + ".png";
		}
		put(many);
		ImgsActivity imgs = album(feed(), new Object[5])[0];
		GridView grid = imgs.findViewById(R.id.gridView1);
		// The grid jumps to its last picture and back, as a fast scroll does.
		grid.setSelection(29);
		shadowOf(Looper.getMainLooper()).idle();
		grid.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		grid.getChildAt(0).performClick();
		withText(imgs.getWindow().getDecorView(), "确定").performClick();
		// After the jump out and back, the first cell must still stand for the first file, so the
		// returned path is that of p1.png.
		assertEquals(new File(Environment.getExternalStorageDirectory(), many[0]).getAbsolutePath(),
				shadowOf(imgs).getResultIntent().getStringArrayListExtra("files").get(0));
	}

	@Test
	public void publishNeedsTextOrAPhotoAndTakesOnePhoto() {
		MySelfCircle circle = feed();
		Object[] s = new Object[5];
		ImgsActivity imgs = album(circle, s)[0];
		GridView grid = imgs.findViewById(R.id.gridView1);
		// Only one picture may be chosen, so the second click is refused by a toast and its box
		// stays unchecked.
		grid.getChildAt(0).performClick();
		grid.getChildAt(1).performClick();
		assertEquals("最多只能添加1张图片", toast());
		assertTrue(!((CheckBox) grid.getChildAt(1).findViewById(R.id.checkbox_choese)).isChecked());
		CirclePublish publish = (CirclePublish) s[1];
		// Nothing from the grid was handed back to the publish screen, so it has neither text nor
		// a photo, and sending is refused with the screen left open.
		publish.findViewById(R.id.sendButton).performClick();
		assertEquals("应该来点内容的 ⊙o⊙", toast());
		assertTrue(!publish.isFinishing());
	}
}
