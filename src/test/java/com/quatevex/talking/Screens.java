package com.quatevex.talking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowEnvironment;

import server.StandInServer;

/** Test helpers: the stand-in server the app is pointed at, and waiting on the app's threads. */
public final class Screens {
	private static StandInServer server;

	/**
	 * A fresh stand-in server with its seed data, and the app's setting pointing at it; the device
	 * has its external storage mounted, so the app's files go there and not to the system root.
	 */
	public static StandInServer server() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		if (server != null) {
			server.stop();
		}
		server = StandInServer.start(0);
		System.setProperty("talking.server", server.baseUrl());
		return server;
	}

	/** Runs the main looper until the condition holds; the app's threads work meanwhile. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the activity to start another screen and returns its intent. */
	public static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** All the text a view tree shows, one view a line. */
	public static String text(View view) {
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView && view.isShown()) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
