package com.quatevex.talking;

/**
 * Resource IDs here follow Android's 0xPPTTEEEE layout: package byte 0x7f, type byte 0x04 for
 * every entry in this class, then a 16-bit entry index. Each field is a static final int, so
 * callers copy the value in when they compile, and changing a number here leaves already built
 * classes with the old one.
 */
public final class R$anim {
    public static final int corners_answer_1 = 0x7f040000;
    public static final int corners_answer_2 = 0x7f040001;
    public static final int corners_but = 0x7f040002;
    public static final int corners_dialog = 0x7f040003;
    public static final int corners_gray_bottom = 0x7f040004;
    public static final int corners_middle1 = 0x7f040005;
    public static final int corners_middle2 = 0x7f040006;
    public static final int corners_middle3 = 0x7f040007;
    public static final int corners_middle4 = 0x7f040008;
    public static final int corners_middle5 = 0x7f040009;
    public static final int corners_middle6 = 0x7f04000a;
    public static final int corners_tiny = 0x7f04000b;
    public static final int corners_top1 = 0x7f04000c;
    public static final int corners_top2 = 0x7f04000d;
    public static final int corners_wait_dialog = 0x7f04000e;
    public static final int corners_white1 = 0x7f04000f;
    public static final int corners_white2 = 0x7f040010;
    public static final int corners_white_bottom = 0x7f040011;
    public static final int corners_yellow_1 = 0x7f040012;
    public static final int corners_yellow_2 = 0x7f040013;
    public static final int selector_big = 0x7f040014;
    public static final int selector_bottom_white = 0x7f040015;
    public static final int selector_circle_comment = 0x7f040016;
    public static final int selector_ehite_bottom = 0x7f040017;
    public static final int selector_layout_1 = 0x7f040018;
    public static final int selector_layout_2 = 0x7f040019;
    public static final int selector_layout_3 = 0x7f04001a;
    public static final int selector_layout_4 = 0x7f04001b;
    public static final int selector_middle = 0x7f04001c;
    public static final int selector_middle_1 = 0x7f04001d;
    public static final int selector_middle_2 = 0x7f04001e;
    public static final int selector_middle_3 = 0x7f04001f;
    public static final int selector_middle_4 = 0x7f040020;
    public static final int selector_middle_5 = 0x7f040021;
    public static final int selector_middle_6 = 0x7f040022;
    public static final int selector_settings = 0x7f040023;
    public static final int selector_white_top = 0x7f040024;
    public static final int selector_yellow_button = 0x7f040025;
    /**
     * The name shape is also in R$drawable as 0x7f020083. The type byte keeps the two IDs apart,
     * so the class named at the call site decides which resource is meant.
     */
    public static final int shape = 0x7f040026;
    public static final int slide_in_from_bottom = 0x7f040027;
    public static final int slide_in_from_top = 0x7f040028;
    public static final int slide_out_to_bottom = 0x7f040029;
    public static final int slide_out_to_top = 0x7f04002a;
    public static final int toast_background = 0x7f04002b;
}
