/*
 * Integer resource identifiers for the horizontal and vertical pull-to-refresh header layouts,
 * kept as compile-time constants.
 */
package com.handmark.pulltorefresh.library;

/**
 * Resource layouts utility class.
 */
public final class y {

	public static final int pull_to_refresh_header_horizontal = 0x7f03003b;
	public static final int pull_to_refresh_header_vertical = 0x7f03003c;
}
