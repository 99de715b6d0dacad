package com.quatevex.talking;

/**
 * Each value follows the Android resource id layout 0xPPTTEEEE: a package byte, a type byte and a
 * 16-bit entry index. Every constant here has package 0x7f and type 0x05, so only the low 16 bits
 * tell them apart. Example: action_settings 0x7f05016c is package 0x7f, type 0x05, entry 0x016c =
 * 364. Views are matched by this number, not by name, so a value must equal the one in the
 * packaged resource table. A value with no matching view makes findViewById return null, and one
 * that matches another view returns the wrong view. As static final ints, these values are copied
 * into every class that reads them when that class is built. Changing a value here leaves
 * already-built callers holding the old number.
 */
public final class R$id {
    /**
     * Lines are sorted by name, not by value, so neighbouring lines say nothing about neighbouring
     * entries. about_talking_text is entry 0x000c = 12, while the next line, action_settings, is
     * entry 0x016c = 364, the highest in this class.
     */
    public static final int about_talking_text=0x7f05000c;
    public static final int action_settings=0x7f05016c;
    public static final int answer_back=0x7f05001f;
    public static final int answer_bottom=0x7f050024;
    public static final int answer_edit_text=0x7f050023;
    public static final int answer_hint=0x7f050026;
    public static final int answer_layout=0x7f050021;
    public static final int answer_lv=0x7f050025;
    public static final int answer_picture=0x7f050022;
    public static final int answer_title=0x7f050020;
    /**
     * The trailing digit is part of the name. answer_title1 is entry 0x01e and answer_title is
     * entry 0x020, so dropping the 1 refers to a different view. The same holds for
     * issue_title1/issue_title and my_issue_title1/my_issue_title.
     */
    public static final int answer_title1=0x7f05001e;
    public static final int ask_a_question=0x7f05001a;
    public static final int ask_but=0x7f050012;
    public static final int ask_but_submit=0x7f050029;
    public static final int ask_et=0x7f05002c;
    public static final int ask_goback=0x7f050027;
    public static final int ask_picture=0x7f05002b;
    public static final int ask_settings=0x7f050013;
    public static final int ask_teacher_name=0x7f05002a;
    public static final int ask_title=0x7f050028;
    public static final int asking_but=0x7f050095;
    public static final int asking_et=0x7f050099;
    public static final int asking_goback=0x7f050094;
    public static final int asking_grade=0x7f050097;
    public static final int asking_grade_layout=0x7f050096;
    public static final int asking_picture=0x7f050098;
    /**
     * Names keep their spelling exactly as written, such as "aswer" here, "tiem" in
     * issue_details_tiem and "tow" in register_password_tow. The name is what ties the constant to
     * its resource entry, so changing the spelling on one side only leaves the other side naming
     * an entry that does not exist.
     */
    public static final int await_aswer_list=0x7f05002d;
    public static final int big_picturep_iv=0x7f05002e;
    public static final int both=0x7f050003;
    public static final int button1=0x7f050129;
    public static final int button2=0x7f05012a;
    public static final int chat_teacher_list=0x7f05002f;
    public static final int checkBox1=0x7f05007c;
    public static final int circle_comment_submit_layout_but=0x7f050031;
    public static final int circle_comment_submit_layout_text=0x7f050030;
    public static final int circle_content__goback=0x7f050033;
    public static final int circle_content_all__content=0x7f05003c;
    public static final int circle_content_all__name=0x7f05003b;
    public static final int circle_content_all_but=0x7f050035;
    public static final int circle_content_all_content_picture=0x7f05003d;
    public static final int circle_content_all_discuss=0x7f050043;
    public static final int circle_content_all_eit=0x7f050037;
    public static final int circle_content_all_layout=0x7f050036;
    public static final int circle_content_all_portrait=0x7f05003a;
    public static final int circle_content_all_right_icon=0x7f05003f;
    public static final int circle_content_all_scll_layout=0x7f050039;
    public static final int circle_content_all_submit_but=0x7f050038;
    public static final int circle_content_all_time=0x7f05003e;
    public static final int circle_content_title=0x7f050034;
    public static final int circle_content_top=0x7f050032;
    public static final int circle_publish__top=0x7f050044;
    public static final int circle_publish_but=0x7f050047;
    public static final int circle_publish_et=0x7f050048;
    public static final int circle_publish_goback=0x7f050045;
    public static final int circle_publish_gridView=0x7f050049;
    public static final int circle_publish_title=0x7f050046;
    public static final int circle_son_layout_admire=0x7f050087;
    public static final int commonality_grade=0x7f05004c;
    public static final int commonality_image=0x7f05004b;
    public static final int commonality_name=0x7f05004d;
    public static final int commonality_text=0x7f05004a;
    public static final int commonality_time=0x7f05004e;
    public static final int details_image=0x7f05008e;
    public static final int details_list_details=0x7f0500b6;
    public static final int details_list_portrayal=0x7f0500b2;
    public static final int details_list_sex=0x7f0500b4;
    public static final int details_list_time=0x7f0500b5;
    public static final int details_list_username=0x7f0500b3;
    public static final int details_name=0x7f05008f;
    public static final int details_reply=0x7f05008c;
    public static final int details_text=0x7f05008d;
    public static final int details_time=0x7f050090;
    /**
     * dialog_grade also exists in R$layout as 0x7f03000c. The type byte, 05 here and 03 there,
     * makes them two different numbers, so one cannot stand in for the other.
     */
    public static final int dialog_grade=0x7f050050;
    public static final int dialog_grades=0x7f050055;
    public static final int dialog_grades_left=0x7f050054;
    public static final int dialog_grades_right=0x7f05009d;
    public static final int dialog_layout_background=0x7f05005c;
    public static final int dialog_lv=0x7f050051;
    public static final int dialog_ok=0x7f050053;
    public static final int dialog_out=0x7f050052;
    public static final int dialog_text=0x7f050056;
    public static final int dialog_title=0x7f05004f;
    /**
     * disabled holds entry 0x0000, the lowest in this class. Together with pullFromStart 0x01,
     * pullFromEnd 0x02, both 0x03, manualOnly 0x04, pullDownFromTop 0x05, pullUpFromBottom 0x06,
     * rotate 0x07 and flip 0x08, these nine names take entries 0 through 8.
     */
    public static final int disabled=0x7f050000;
    public static final int discuss_text=0x7f05005e;
    public static final int elv=0x7f05001d;
    public static final int engagement_course_DatePicker=0x7f050064;
    public static final int engagement_course_TimePicker=0x7f050065;
    public static final int engagement_course_time_text=0x7f050066;
    public static final int engagement_name=0x7f050061;
    public static final int engagement_phone_num=0x7f050062;
    public static final int engagement_text=0x7f050063;
    public static final int filecount_textview=0x7f050079;
    public static final int filename_textview=0x7f050078;
    public static final int filephoto_imgview=0x7f050077;
    public static final int filtrate=0x7f05000d;
    public static final int filtrate_but=0x7f05000f;
    public static final int fl_inner=0x7f05012f;
    public static final int flip=0x7f050008;
    public static final int fragment_home=0x7f050015;
    public static final int gridView1=0x7f05012b;
    public static final int gridview=0x7f050009;
    public static final int gridview_publish_page_img_image=0x7f050067;
    /**
     * home here is 0x7f050017, while R$layout.home is 0x7f030015. The name is shared, but the
     * numbers differ and are not interchangeable. message, myself and teacher are shared with
     * R$layout in the same way.
     */
    public static final int home=0x7f050017;
    public static final int home_answer_num=0x7f0500ab;
    public static final int home_fragmen_hint=0x7f050069;
    public static final int home_gender=0x7f0500a7;
    public static final int home_grade_subject=0x7f0500aa;
    public static final int home_issue_img=0x7f0500a9;
    public static final int home_issue_tv=0x7f0500a8;
    public static final int home_listview=0x7f050068;
    public static final int home_name=0x7f0500a5;
    public static final int home_portrait=0x7f0500a4;
    public static final int home_search=0x7f05000e;
    public static final int home_time=0x7f0500a6;
    public static final int home_title_layout=0x7f0500a3;
    public static final int imageView1=0x7f05007b;
    public static final int issue_answer_picture=0x7f0500b1;
    public static final int issue_back=0x7f05006c;
    public static final int issue_bottom=0x7f050072;
    public static final int issue_bottom_button=0x7f050073;
    public static final int issue_bottom_layout=0x7f05006e;
    public static final int issue_bottom_submit=0x7f05006f;
    public static final int issue_but=0x7f050074;
    public static final int issue_details_content=0x7f0500b0;
    public static final int issue_details_name=0x7f0500ad;
    public static final int issue_details_sex=0x7f0500ae;
    public static final int issue_details_src=0x7f0500ac;
    public static final int issue_details_tiem=0x7f0500af;
    public static final int issue_edit_text=0x7f050071;
    public static final int issue_hint=0x7f050076;
    public static final int issue_lv=0x7f050075;
    public static final int issue_picture=0x7f050070;
    public static final int issue_title=0x7f05006d;
    public static final int issue_title1=0x7f05006b;
    public static final int item_await_aswer_classify=0x7f050091;
    public static final int item_await_aswer_context=0x7f050093;
    public static final int item_await_aswer_time=0x7f050092;
    public static final int item_chat_teacher_activity_name=0x7f05009b;
    public static final int item_chat_teacher_activity_portrait=0x7f05009a;
    public static final int item_chat_teacher_activity_time=0x7f05009c;
    public static final int item_circle_discuss_bottom_view=0x7f0500a2;
    public static final int item_circle_discuss_bottom_view1=0x7f0500a1;
    public static final int item_circle_discuss_name=0x7f05009f;
    public static final int item_circle_discuss_text=0x7f0500a0;
    /**
     * These four, together with action_settings, hold the top five entries, 0x168 to 0x16c. They
     * share their names with the menu_item_* strings in R$string, but they are ids, and the text
     * for each must be taken from R$string.
     */
    public static final int item_clear_disc_cache=0x7f050169;
    public static final int item_clear_memory_cache=0x7f050168;
    public static final int item_myself_circle1_big_portrait=0x7f0500d4;
    public static final int item_myself_circle1_big_portrait_layout=0x7f0500d3;
    public static final int item_myself_circle1_bottom_layout=0x7f0500ca;
    public static final int item_myself_circle1_bottom_view=0x7f0500d5;
    public static final int item_myself_circle1_content_circle_contentstr=0x7f0500ce;
    public static final int item_myself_circle1_content_circle_name=0x7f0500cc;
    public static final int item_myself_circle1_content_circle_picture=0x7f0500cb;
    public static final int item_myself_circle1_content_picture=0x7f0500d0;
    public static final int item_myself_circle1_content_time=0x7f0500cd;
    public static final int item_myself_circle1_middle_View=0x7f0500c9;
    public static final int item_myself_circle1_my_name=0x7f0500c8;
    /**
     * item_myself_circle1_praise_text is entry 0x088, well away from the other item_myself_circle1
     * ids at 0x0c6 to 0x0d5. Its value cannot be worked out from its name or from its neighbours.
     */
    public static final int item_myself_circle1_praise_text=0x7f050088;
    public static final int item_myself_circle1_remove_item=0x7f0500d1;
    public static final int item_myself_circle1_right_icon=0x7f0500d2;
    public static final int item_myself_circle1_show_all=0x7f0500cf;
    public static final int item_myself_circle1_top_grounding=0x7f0500c7;
    public static final int item_myself_circle1_top_layout=0x7f0500c6;
    public static final int item_myself_circle2_bottom_view=0x7f0500de;
    public static final int item_myself_circle2_bottom_view1=0x7f0500dd;
    public static final int item_myself_circle2_content=0x7f0500d8;
    public static final int item_myself_circle2_content_picture=0x7f0500da;
    public static final int item_myself_circle2_name=0x7f0500d7;
    public static final int item_myself_circle2_picture=0x7f0500d6;
    public static final int item_myself_circle2_right_icon=0x7f0500dc;
    public static final int item_myself_circle2_show_all=0x7f0500d9;
    public static final int item_myself_circle2_time=0x7f0500db;
    public static final int item_myself_circle_bottom_view=0x7f05008b;
    public static final int item_myself_circle_bottom_view1=0x7f05008a;
    public static final int item_myself_circle_bottom_view2=0x7f050089;
    /**
     * These three praise ids, 0x040 to 0x042, sit inside the circle_content_all range of 0x03a to
     * 0x043, not beside the item_myself_circle_bottom_view ids at 0x089 to 0x08b.
     */
    public static final int item_myself_circle_praise=0x7f050040;
    public static final int item_myself_circle_praise_text=0x7f050041;
    public static final int item_myself_circle_transverse_line=0x7f050042;
    public static final int item_pause_on_fling=0x7f05016b;
    public static final int item_pause_on_scroll=0x7f05016a;
    public static final int item_teacher_voice_my_content_photograph=0x7f0500f0;
    public static final int item_teacher_voice_my_content_text=0x7f0500ec;
    public static final int item_teacher_voice_my_content_voice_Layout=0x7f0500ed;
    public static final int item_teacher_voice_my_content_voice_text=0x7f0500ef;
    public static final int item_teacher_voice_my_content_voice_time=0x7f0500ee;
    public static final int item_teacher_voice_my_portrait=0x7f0500ea;
    public static final int item_teacher_voice_my_time=0x7f0500e7;
    public static final int item_teacher_voice_my_view=0x7f0500eb;
    public static final int item_teacher_voice_my_view1=0x7f0500e9;
    public static final int item_teacher_voice_my_view2=0x7f0500e8;
    public static final int item_teacher_voice_teacher_content_photograph=0x7f0500fa;
    public static final int item_teacher_voice_teacher_content_text=0x7f0500f6;
    public static final int item_teacher_voice_teacher_content_voice_Layout=0x7f0500f7;
    public static final int item_teacher_voice_teacher_content_voice_text=0x7f0500f8;
    public static final int item_teacher_voice_teacher_content_voice_time=0x7f0500f9;
    public static final int item_teacher_voice_teacher_portrait=0x7f0500f4;
    public static final int item_teacher_voice_teacher_time=0x7f0500f1;
    public static final int item_teacher_voice_teacher_view=0x7f0500f5;
    public static final int item_teacher_voice_teacher_view1=0x7f0500f3;
    public static final int item_teacher_voice_teacher_view2=0x7f0500f2;
    public static final int listView1=0x7f05007a;
    public static final int login_out=0x7f0500fc;
    public static final int login_register=0x7f0500fe;
    public static final int login_settings=0x7f050104;
    public static final int login_settings_checkBox1=0x7f050103;
    public static final int login_title=0x7f0500fd;
    public static final int login_top=0x7f0500fb;
    public static final int login_user_name=0x7f0500ff;
    public static final int login_user_name_delete=0x7f050100;
    public static final int login_user_password=0x7f050101;
    public static final int login_user_password_delete=0x7f050102;
    public static final int main_buttom_layout=0x7f050016;
    public static final int main_buttom_layout2=0x7f050014;
    public static final int manualOnly=0x7f050004;
    public static final int message=0x7f050018;
    public static final int message_content=0x7f0500b9;
    public static final int message_listview=0x7f050105;
    public static final int message_num=0x7f050019;
    public static final int message_time=0x7f0500b8;
    public static final int message_title=0x7f0500b7;
    public static final int my_answer_await=0x7f0500be;
    public static final int my_answer_await_picture=0x7f0500bd;
    public static final int my_answer_content=0x7f0500bc;
    public static final int my_answer_details_back=0x7f050106;
    public static final int my_answer_grade=0x7f0500ba;
    public static final int my_answer_num=0x7f0500bf;
    public static final int my_answer_time=0x7f0500bb;
    public static final int my_asking=0x7f05005f;
    public static final int my_asking_answercount=0x7f0500c5;
    public static final int my_asking_await=0x7f0500c4;
    public static final int my_asking_await_picture=0x7f0500c3;
    public static final int my_asking_back=0x7f050107;
    public static final int my_asking_details_back=0x7f05010a;
    public static final int my_asking_details_content=0x7f05010b;
    public static final int my_asking_details_grade=0x7f05010d;
    public static final int my_asking_details_list=0x7f05010f;
    public static final int my_asking_details_src=0x7f05010c;
    public static final int my_asking_details_time=0x7f05010e;
    public static final int my_asking_details_tv=0x7f050110;
    public static final int my_asking_grade=0x7f0500c0;
    public static final int my_asking_listview=0x7f050108;
    public static final int my_asking_time=0x7f0500c1;
    public static final int my_asking_title=0x7f0500c2;
    public static final int my_asking_tv=0x7f050109;
    public static final int my_issue_back=0x7f05007e;
    public static final int my_issue_fragmen_hint=0x7f050086;
    public static final int my_issue_grade=0x7f050082;
    public static final int my_issue_lv=0x7f050085;
    public static final int my_issue_name=0x7f050083;
    public static final int my_issue_quiz=0x7f050080;
    public static final int my_issue_text=0x7f050081;
    public static final int my_issue_time=0x7f050084;
    public static final int my_issue_title=0x7f05007f;
    public static final int my_issue_title1=0x7f05007d;
    public static final int my_message_asking=0x7f050111;
    public static final int my_message_back=0x7f050112;
    public static final int my_message_cell=0x7f050116;
    public static final int my_message_gender=0x7f050114;
    public static final int my_message_invite=0x7f050117;
    public static final int my_message_portrait=0x7f050113;
    public static final int my_message_treasure=0x7f050115;
    public static final int my_name=0x7f05011a;
    public static final int my_portrait=0x7f050119;
    public static final int my_set=0x7f050118;
    public static final int my_sex=0x7f05011b;
    public static final int my_toast=0x7f050161;
    public static final int my_treasure=0x7f05011c;
    public static final int myself=0x7f05001c;
    public static final int myself_answer=0x7f05011e;
    public static final int myself_asking=0x7f05011d;
    public static final int myself_await_answer=0x7f050121;
    public static final int myself_await_answer_view=0x7f050120;
    public static final int myself_chat=0x7f05011f;
    public static final int myself_circle=0x7f050122;
    public static final int myself_circle_but=0x7f050127;
    public static final int myself_circle_goback=0x7f050125;
    public static final int myself_circle_listview=0x7f050123;
    public static final int myself_circle_title=0x7f050126;
    public static final int myself_circle_top=0x7f050124;
    public static final int out_no=0x7f050057;
    public static final int out_ok=0x7f050058;
    public static final int phone_edit=0x7f050059;
    public static final int phone_ok=0x7f05005b;
    public static final int phone_out=0x7f05005a;
    public static final int poput_window_admire=0x7f05012d;
    public static final int poput_window_discuss=0x7f05012e;
    public static final int progressBar1=0x7f05005d;
    public static final int pullDownFromTop=0x7f050005;
    public static final int pullFromEnd=0x7f050002;
    public static final int pullFromStart=0x7f050001;
    public static final int pullUpFromBottom=0x7f050006;
    public static final int pull_to_refresh_image=0x7f050130;
    public static final int pull_to_refresh_progress=0x7f050131;
    public static final int pull_to_refresh_sub_text=0x7f050133;
    public static final int pull_to_refresh_text=0x7f050132;
    public static final int recording_dialog_time=0x7f050135;
    public static final int recording_dialog_view=0x7f050134;
    public static final int register_login_out=0x7f050137;
    public static final int register_name=0x7f05013a;
    public static final int register_password_one=0x7f05013b;
    public static final int register_password_tow=0x7f05013c;
    public static final int register_real_name=0x7f05013d;
    public static final int register_settings=0x7f05013e;
    public static final int register_settings_idea=0x7f050139;
    public static final int register_title=0x7f050138;
    public static final int register_top=0x7f050136;
    public static final int reinvent=0x7f05006a;
    public static final int relativeLayout1=0x7f050128;
    public static final int rotate=0x7f050007;
    public static final int scrollview=0x7f05000b;
    public static final int search_cancel=0x7f050140;
    public static final int search_edittext=0x7f05013f;
    public static final int search_fragmen_hint=0x7f050143;
    public static final int search_ksyword_listview=0x7f050142;
    public static final int search_listview=0x7f050141;
    public static final int selected_image_layout=0x7f05012c;
    public static final int settings_but=0x7f050148;
    public static final int settings_edu=0x7f050146;
    public static final int settings_idea=0x7f050145;
    public static final int settings_out=0x7f050144;
    public static final int settings_version=0x7f050147;
    public static final int splash=0x7f050149;
    public static final int splash_image=0x7f05014a;
    public static final int subject_one=0x7f05009e;
    public static final int teacher=0x7f05001b;
    public static final int teacher_capacity=0x7f0500e1;
    public static final int teacher_details_attention=0x7f05014d;
    public static final int teacher_details_back=0x7f050060;
    public static final int teacher_details_but1=0x7f050155;
    public static final int teacher_details_but2=0x7f050156;
    public static final int teacher_details_but3=0x7f050157;
    public static final int teacher_details_experience=0x7f050158;
    public static final int teacher_details_name=0x7f05014f;
    public static final int teacher_details_portrait=0x7f05014e;
    /**
     * teacher_details_star1 to star5 run 0x7f050150 to 0x7f050154, and teacher_star1 to star5 run
     * 0x7f0500e2 to 0x7f0500e6. The +1 steps come from the current table, not from any rule stated
     * in this class, so refer to each star by its own constant rather than by adding an offset to
     * star1.
     */
    public static final int teacher_details_star1=0x7f050150;
    public static final int teacher_details_star2=0x7f050151;
    public static final int teacher_details_star3=0x7f050152;
    public static final int teacher_details_star4=0x7f050153;
    public static final int teacher_details_star5=0x7f050154;
    public static final int teacher_fragmen_hint=0x7f05014c;
    public static final int teacher_listview=0x7f05014b;
    public static final int teacher_name=0x7f0500e0;
    public static final int teacher_portrait=0x7f0500df;
    public static final int teacher_star1=0x7f0500e2;
    public static final int teacher_star2=0x7f0500e3;
    public static final int teacher_star3=0x7f0500e4;
    public static final int teacher_star4=0x7f0500e5;
    public static final int teacher_star5=0x7f0500e6;
    public static final int teacher_voice_bottom=0x7f05015b;
    public static final int teacher_voice_edit_text=0x7f05015d;
    public static final int teacher_voice_listview=0x7f050160;
    public static final int teacher_voice_picture=0x7f05015c;
    public static final int teacher_voice_record_but=0x7f05015e;
    public static final int teacher_voice_submit=0x7f05015f;
    public static final int teacher_voice_title=0x7f05015a;
    public static final int teacher_voice_title_Layout=0x7f050159;
    public static final int title=0x7f050011;
    public static final int top=0x7f050010;
    public static final int webview=0x7f05000a;
    public static final int xlistview_footer_content=0x7f050162;
    public static final int xlistview_footer_hint_textview=0x7f050163;
    public static final int xlistview_header_arrow=0x7f050167;
    public static final int xlistview_header_content=0x7f050164;
    public static final int xlistview_header_hint_textview=0x7f050166;
    public static final int xlistview_header_text=0x7f050165;
}
