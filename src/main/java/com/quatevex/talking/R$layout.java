package com.quatevex.talking;

/**
 * Layout resources use type byte 0x03 under package 0x7f. Unlike R$id, value order follows line
 * order here: about_talking is entry 0x0000, each line is one entry higher than the last, and
 * xlistview_header ends the list at 0x0048 = 72, giving 73 constants. Example: login, the 48th
 * line, is 0x7f03002f, entry 47. Several names also appear as ids, strings or styles, including
 * home, message, dialog_grade, about_talking and recording_dialog. The type byte keeps those
 * numbers distinct, so a layout constant must never be passed where a view id is expected.
 */
public final class R$layout {
    public static final int about_talking=0x7f030000;
    public static final int activity_main=0x7f030001;
    public static final int activity_main_11=0x7f030002;
    public static final int answer_page_details=0x7f030003;
    public static final int ask_teacher_questions=0x7f030004;
    public static final int await_aswer_layout=0x7f030005;
    public static final int big_picturep=0x7f030006;
    public static final int chat_teacher_activity=0x7f030007;
    public static final int circle_comment_submit_layout=0x7f030008;
    public static final int circle_content_all=0x7f030009;
    public static final int circle_publish=0x7f03000a;
    public static final int commonality_title=0x7f03000b;
    public static final int dialog_grade=0x7f03000c;
    public static final int dialog_gradel_layout=0x7f03000d;
    public static final int dialog_out=0x7f03000e;
    public static final int dialog_phone_number=0x7f03000f;
    public static final int dialog_wait=0x7f030010;
    public static final int discuss_text=0x7f030011;
    public static final int engagement_course_view=0x7f030012;
    public static final int filtrate_dialog=0x7f030013;
    public static final int gridview_publish_page_img=0x7f030014;
    public static final int home=0x7f030015;
    public static final int home_issue_details=0x7f030016;
    public static final int imgfileadapter=0x7f030017;
    public static final int imgfilelist=0x7f030018;
    public static final int imgsitem=0x7f030019;
    public static final int issue_details=0x7f03001a;
    public static final int item11=0x7f03001b;
    public static final int item22=0x7f03001c;
    public static final int item_answer_aage_data=0x7f03001d;
    public static final int item_answer_page_details=0x7f03001e;
    public static final int item_await_aswer_layout=0x7f03001f;
    public static final int item_button_asking=0x7f030020;
    public static final int item_chat_teacher_activity=0x7f030021;
    public static final int item_dialog_subject=0x7f030022;
    public static final int item_discuss=0x7f030023;
    public static final int item_home_listview=0x7f030024;
    public static final int item_home_my_answer=0x7f030025;
    public static final int item_issue_details=0x7f030026;
    public static final int item_message_listview=0x7f030027;
    public static final int item_my_answer=0x7f030028;
    public static final int item_my_asking=0x7f030029;
    public static final int item_myself_circle1=0x7f03002a;
    public static final int item_myself_circle2=0x7f03002b;
    public static final int item_teacher_listview=0x7f03002c;
    public static final int item_teacher_voice_my=0x7f03002d;
    public static final int item_teacher_voice_teacher=0x7f03002e;
    public static final int login=0x7f03002f;
    public static final int message=0x7f030030;
    public static final int my_answer_details=0x7f030031;
    public static final int my_asking=0x7f030032;
    public static final int my_asking_details=0x7f030033;
    public static final int my_message_set=0x7f030034;
    public static final int myself=0x7f030035;
    public static final int myself_circle=0x7f030036;
    public static final int no_data=0x7f030037;
    public static final int null_view=0x7f030038;
    public static final int photogrally=0x7f030039;
    public static final int poputwindow_layout=0x7f03003a;
    public static final int pull_to_refresh_header_horizontal=0x7f03003b;
    public static final int pull_to_refresh_header_vertical=0x7f03003c;
    public static final int rank_dialog_activity=0x7f03003d;
    public static final int recording_dialog=0x7f03003e;
    public static final int register=0x7f03003f;
    public static final int search_activity=0x7f030040;
    public static final int settings=0x7f030041;
    public static final int splash_activity=0x7f030042;
    public static final int teacher=0x7f030043;
    public static final int teacher_details=0x7f030044;
    public static final int teacher_voice_activity=0x7f030045;
    public static final int toast=0x7f030046;
    public static final int xlistview_footer=0x7f030047;
    public static final int xlistview_header=0x7f030048;
}
