package com.quatevex.talking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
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

	/** Adds teachers name1..nameN to the server, at level 3, teaching the course labels given. */
	public static void addTeachers(StandInServer server, int count, String name, String courseClass) throws Exception {
		Method addUser = server.getClass().getDeclaredMethod("addUser", String.class, String.class, String.class);
		addUser.setAccessible(true);
		for (int i = 1; i <= count; i++) {
			Object teacher = addUser.invoke(server, name + "_" + i, "123456", name + i);
			for (Object[] field : new Object[][]{{"type", 2}, {"level", 3}, {"courseClass", courseClass}}) {
				Field f = teacher.getClass().getDeclaredField((String) field[0]);
				f.setAccessible(true);
				f.set(teacher, field[1]);
			}
		}
	}

	/**
	 * In the label dialog just shown, picks the second grade, its subject at the row given, then the
	 * grades at the rows given, and confirms.
	 */
	public static void pickLabels(int subjectRow, int... thenGrades) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView grades = dialog.findViewById(R.id.dialog_grade);
		grades.performItemClick(grades.getAdapter().getView(1, null, grades), 1, 0);
		ListView subjects = dialog.findViewById(R.id.dialog_lv);
		subjects.performItemClick(subjects.getAdapter().getView(subjectRow, null, subjects), subjectRow, 0);
		for (int grade : thenGrades) {
			grades.performItemClick(grades.getAdapter().getView(grade, null, grades), grade, 0);
		}
		dialog.findViewById(R.id.dialog_ok).performClick();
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
