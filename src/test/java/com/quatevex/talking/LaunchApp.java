/*
 * Starts the app as a launcher would: it reads the package's launch intent, builds that activity,
 * then builds the activity it starts next. It waits until the home list has at least one row and
 * prints the simple class name and every text on the screen. If app.screenshot gives a path, it
 * also draws the whole window into a PNG file there.
 */
package com.quatevex.talking;

import static com.quatevex.talking.Screens.nextStarted;
import static com.quatevex.talking.Screens.text;
import static com.quatevex.talking.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher activity against the stand-in server (the one that
 * "talking.server" names, else one started here) and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// An existing talking.server property is left alone so that the run can point at another
		// server; only when it is unset is Screens.server called here.
		if (System.getProperty("talking.server") == null) {
			Screens.server();
		}
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Robolectric records startActivity without running it, so the activity that follows the
		// splash is built from the recorded intent.
		Intent next = nextStarted(splash);
		Activity main = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		ListView list = main.findViewById(R.id.home_listview);
		waitFor(() -> list.getAdapter().getCount() > 0);
		View root = main.getWindow().getDecorView();
		System.out.println("== " + main.getClass().getSimpleName() + " ==\n" + text(root));
		String screenshot = System.getProperty("app.screenshot", "");
		if (!screenshot.isEmpty() && !screenshot.startsWith("$")) {
			// The bitmap takes the root's laid-out size; PNG is lossless, so the quality of 100
			// has no effect.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(screenshot)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
