/*
 * Integer resource identifiers for the pull-to-refresh slide-in and slide-out animations, kept as
 * compile-time constants for lookup.
 */
package com.handmark.pulltorefresh.library;

/**
 * Resource anim utility class.
 */
public final class u {

	public static final int slide_in_from_bottom = 0x7f040027;
	public static final int slide_in_from_top = 0x7f040028;
	public static final int slide_out_to_bottom = 0x7f040029;
	public static final int slide_out_to_top = 0x7f04002a;
}
