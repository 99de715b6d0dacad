package com.quatevex.talking;

/**
 * All color IDs share type byte 0x08, and entries 0x0000 to 0x0027 do not follow name order. For
 * example, blue5 is 0x7f080000 while blue is 0x7f080014.
 */
public final class R$color {
    public static final int blue = 0x7f080014;
    public static final int blue1 = 0x7f080001;
    public static final int blue2 = 0x7f080010;
    public static final int blue3 = 0x7f080015;
    public static final int blue4 = 0x7f080016;
    public static final int blue5 = 0x7f080000;
    public static final int blue6 = 0x7f080011;
    public static final int bottom_white = 0x7f08000a;
    public static final int but1 = 0x7f080002;
    public static final int but2 = 0x7f080003;
    public static final int but2_1 = 0x7f080005;
    public static final int but2_2 = 0x7f080004;
    public static final int but3_1 = 0x7f080009;
    public static final int but3_2 = 0x7f080008;
    public static final int but_white_1 = 0x7f080007;
    public static final int but_white_2 = 0x7f080006;
    public static final int dark_blue = 0x7f080017;
    public static final int grade_blue = 0x7f08001e;
    public static final int grade_blue1 = 0x7f08001f;
    public static final int grade_blue2 = 0x7f080020;
    public static final int grade_blue3 = 0x7f080021;
    public static final int gray_line = 0x7f08001d;
    public static final int gray_white = 0x7f08001c;
    public static final int gray_white_1 = 0x7f08001b;
    public static final int green = 0x7f080012;
    public static final int green1 = 0x7f080013;
    public static final int home_subject_text = 0x7f08000d;
    public static final int lucency = 0x7f080018;
    public static final int subject = 0x7f08000c;
    public static final int text_black = 0x7f080022;
    public static final int text_black1 = 0x7f080023;
    public static final int text_black2 = 0x7f080024;
    public static final int text_blue = 0x7f080025;
    public static final int text_white = 0x7f080026;
    public static final int title_blue = 0x7f08000b;
    /**
     * toast_background also names an entry in R$anim, 0x7f04002b. Each class holds its own ID for
     * the same name, so using the wrong class gives the wrong resource type.
     */
    public static final int toast_background = 0x7f080027;
    public static final int white = 0x7f080019;
    public static final int white1 = 0x7f08001a;
    public static final int yellow = 0x7f08000e;
    public static final int yellow1 = 0x7f08000f;
}
