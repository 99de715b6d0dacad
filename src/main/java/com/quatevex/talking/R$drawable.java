package com.quatevex.talking;

/**
 * All drawable IDs have type byte 0x02, and entries run from 0x0000 to 0x0091 in name order.
 * Because the numbers depend on the whole set of names, they are not a stable key to store or send
 * outside the app.
 */
public final class R$drawable {
    public static final int add_attention = 0x7f020000;
    public static final int add_gridview_picture = 0x7f020001;
    public static final int admire_identification = 0x7f020002;
    public static final int answer = 0x7f020003;
    public static final int aroows_bottom = 0x7f020004;
    public static final int arrows_left = 0x7f020005;
    public static final int arrows_right = 0x7f020006;
    public static final int ask_a_question = 0x7f020007;
    public static final int await_aswer = 0x7f020008;
    public static final int bac_my = 0x7f020009;
    public static final int bac_text = 0x7f02000a;
    public static final int boy = 0x7f02000b;
    public static final int chat_list_icon = 0x7f02000c;
    public static final int check_no = 0x7f02000d;
    public static final int check_ok = 0x7f02000e;
    public static final int circle = 0x7f02000f;
    public static final int circle_admire = 0x7f020010;
    public static final int circle_discuss = 0x7f020011;
    public static final int circle_grounding = 0x7f020012;
    public static final int circle_right_icon = 0x7f020013;
    public static final int cloos = 0x7f020014;
    public static final int default_ptr_flip = 0x7f020015;
    public static final int default_ptr_rotate = 0x7f020016;
    public static final int delete = 0x7f020017;
    public static final int delete_attention = 0x7f020018;
    /**
     * The em_ entries sort as strings, not as numbers: em_1 is 0x7f020019, em_10 is 0x7f02001a,
     * and em_2 only comes at 0x7f020024. Code that needs em_N must pick it by name or through a
     * table rather than add N to the ID of em_1, since em_1 plus one gives em_10.
     */
    public static final int em_1 = 0x7f020019;
    public static final int em_10 = 0x7f02001a;
    public static final int em_11 = 0x7f02001b;
    public static final int em_12 = 0x7f02001c;
    public static final int em_13 = 0x7f02001d;
    public static final int em_14 = 0x7f02001e;
    public static final int em_15 = 0x7f02001f;
    public static final int em_16 = 0x7f020020;
    public static final int em_17 = 0x7f020021;
    public static final int em_18 = 0x7f020022;
    public static final int em_19 = 0x7f020023;
    public static final int em_2 = 0x7f020024;
    public static final int em_20 = 0x7f020025;
    public static final int em_21 = 0x7f020026;
    public static final int em_22 = 0x7f020027;
    public static final int em_23 = 0x7f020028;
    public static final int em_24 = 0x7f020029;
    public static final int em_25 = 0x7f02002a;
    public static final int em_26 = 0x7f02002b;
    public static final int em_27 = 0x7f02002c;
    public static final int em_28 = 0x7f02002d;
    public static final int em_29 = 0x7f02002e;
    public static final int em_3 = 0x7f02002f;
    public static final int em_30 = 0x7f020030;
    public static final int em_31 = 0x7f020031;
    public static final int em_32 = 0x7f020032;
    public static final int em_33 = 0x7f020033;
    public static final int em_34 = 0x7f020034;
    public static final int em_35 = 0x7f020035;
    public static final int em_36 = 0x7f020036;
    public static final int em_37 = 0x7f020037;
    public static final int em_38 = 0x7f020038;
    public static final int em_39 = 0x7f020039;
    public static final int em_4 = 0x7f02003a;
    public static final int em_40 = 0x7f02003b;
    public static final int em_41 = 0x7f02003c;
    public static final int em_42 = 0x7f02003d;
    public static final int em_43 = 0x7f02003e;
    public static final int em_44 = 0x7f02003f;
    public static final int em_45 = 0x7f020040;
    public static final int em_46 = 0x7f020041;
    public static final int em_47 = 0x7f020042;
    public static final int em_48 = 0x7f020043;
    public static final int em_49 = 0x7f020044;
    public static final int em_5 = 0x7f020045;
    public static final int em_50 = 0x7f020046;
    public static final int em_51 = 0x7f020047;
    public static final int em_52 = 0x7f020048;
    public static final int em_53 = 0x7f020049;
    public static final int em_54 = 0x7f02004a;
    public static final int em_55 = 0x7f02004b;
    public static final int em_56 = 0x7f02004c;
    public static final int em_57 = 0x7f02004d;
    public static final int em_58 = 0x7f02004e;
    public static final int em_59 = 0x7f02004f;
    public static final int em_6 = 0x7f020050;
    public static final int em_60 = 0x7f020051;
    public static final int em_61 = 0x7f020052;
    public static final int em_62 = 0x7f020053;
    public static final int em_63 = 0x7f020054;
    public static final int em_64 = 0x7f020055;
    public static final int em_65 = 0x7f020056;
    public static final int em_66 = 0x7f020057;
    public static final int em_67 = 0x7f020058;
    public static final int em_68 = 0x7f020059;
    public static final int em_69 = 0x7f02005a;
    public static final int em_7 = 0x7f02005b;
    public static final int em_70 = 0x7f02005c;
    public static final int em_71 = 0x7f02005d;
    public static final int em_72 = 0x7f02005e;
    public static final int em_73 = 0x7f02005f;
    public static final int em_74 = 0x7f020060;
    public static final int em_75 = 0x7f020061;
    public static final int em_8 = 0x7f020062;
    public static final int em_9 = 0x7f020063;
    public static final int f = 0x7f020064;
    public static final int filtrate = 0x7f020065;
    public static final int girl = 0x7f020066;
    public static final int home_1 = 0x7f020067;
    public static final int home_2 = 0x7f020068;
    public static final int ic_launcher = 0x7f020069;
    public static final int ic_stub = 0x7f02006a;
    public static final int icon = 0x7f02006b;
    public static final int indicator_arrow = 0x7f02006c;
    public static final int indicator_bg_bottom = 0x7f02006d;
    public static final int indicator_bg_top = 0x7f02006e;
    public static final int invite = 0x7f02006f;
    public static final int jc = 0x7f020070;
    public static final int luncher_bg = 0x7f020071;
    public static final int me_1 = 0x7f020072;
    public static final int me_2 = 0x7f020073;
    public static final int message_1 = 0x7f020074;
    public static final int message_2 = 0x7f020075;
    public static final int microphone = 0x7f020076;
    public static final int my_answer = 0x7f020077;
    public static final int my_question = 0x7f020078;
    public static final int need_net = 0x7f020079;
    public static final int new_versions = 0x7f02007a;
    public static final int no_info = 0x7f02007b;
    public static final int photograph = 0x7f02007c;
    public static final int quyi = 0x7f02007d;
    public static final int red_bg_1 = 0x7f02007e;
    public static final int red_bg_2 = 0x7f02007f;
    public static final int sdfsdfsdfsdfsdfsdfsdfsdfsdfsdfsdfsdf = 0x7f020080;
    public static final int settings = 0x7f020081;
    public static final int settings_1 = 0x7f020082;
    /**
     * This shape is 0x7f020083, while R$anim.shape is 0x7f040026. Passing the anim ID where a
     * drawable is expected does not refer to this resource.
     */
    public static final int shape = 0x7f020083;
    public static final int shape1 = 0x7f020084;
    public static final int star1 = 0x7f020085;
    public static final int star2 = 0x7f020086;
    public static final int star3 = 0x7f020087;
    public static final int submit_comment = 0x7f020088;
    public static final int submit_my_circle = 0x7f020089;
    public static final int teacher_1 = 0x7f02008a;
    public static final int teacher_2 = 0x7f02008b;
    public static final int teacher_voice_my_background = 0x7f02008c;
    public static final int teacher_voice_teacher_background = 0x7f02008d;
    public static final int touxiang = 0x7f02008e;
    public static final int voice_size = 0x7f02008f;
    public static final int xing = 0x7f020090;
    public static final int xlistview_arrow = 0x7f020091;
}
