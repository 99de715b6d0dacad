/*
 * Integer resource identifiers for pull-to-refresh drawables: the flip and rotate indicator
 * images, the arrow, and the top and bottom indicator backgrounds.
 */
package com.handmark.pulltorefresh.library;

/**
 * Resource drawables utility class.
 */
public final class w {

	public static final int default_ptr_flip = 0x7f020015;
	public static final int default_ptr_rotate = 0x7f020016;
	public static final int indicator_arrow = 0x7f02006c;
	public static final int indicator_bg_bottom = 0x7f02006d;
	public static final int indicator_bg_top = 0x7f02006e;
}
