package com.quatevex.talking;

/**
 * Seven dimension IDs with type byte 0x06 and entries 0x0000 through 0x0006, with no gaps.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 0x7f060005;
    public static final int activity_vertical_margin = 0x7f060006;
    public static final int header_footer_left_right_padding = 0x7f060003;
    public static final int header_footer_top_bottom_padding = 0x7f060004;
    public static final int indicator_corner_radius = 0x7f060001;
    public static final int indicator_internal_padding = 0x7f060002;
    public static final int indicator_right_padding = 0x7f060000;
}
