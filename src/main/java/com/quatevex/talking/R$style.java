package com.quatevex.talking;

/**
 * Style resources use type byte 0x09, with entries 0 to 3. recording_dialog here is 0x7f090003, a
 * different number from the layout of the same name, 0x7f03003e.
 */
public final class R$style {
    public static final int AppBaseTheme=0x7f090000;
    public static final int AppTheme=0x7f090001;
    public static final int Theme_dialog=0x7f090002;
    public static final int recording_dialog=0x7f090003;
}
