// Stand-in for Umeng analytics under its obfuscated name com.umeng.a.g, written for this app from its calls.
// The app calls: a(String) = page start, b(String) = page end, b(Context) = resume,
// a(Context) = pause, d(Context) = kill process. Records nothing.
package com.umeng.a;

import android.content.Context;

public final class g {
    private g() {
    }

    public static void a(String page) {
    }

    public static void b(String page) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void d(Context context) {
    }
}
