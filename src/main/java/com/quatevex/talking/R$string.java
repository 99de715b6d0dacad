package com.quatevex.talking;

/**
 * String resources use type byte 0x07, with entries 0x0000 to 0x0017, giving 24 constants. They
 * are not in value order. The pull_to_refresh labels hold 0x00 to 0x05, and about_talking is the
 * highest at 0x17 = 23. Each constant is an int handle, so printing or concatenating it gives a
 * number, not the text.
 */
public final class R$string {
    public static final int about_talking=0x7f070017;
    public static final int action_settings=0x7f070008;
    public static final int app_name=0x7f070006;
    public static final int hello_world=0x7f070009;
    public static final int is_positive=0x7f07000a;
    public static final int menu_item_clear_disc_cache=0x7f07000b;
    public static final int menu_item_clear_memory_cache=0x7f07000c;
    public static final int menu_item_pause_on_fling=0x7f07000e;
    public static final int menu_item_pause_on_scroll=0x7f07000d;
    public static final int new_app_name=0x7f070007;
    public static final int not_net=0x7f07000f;
    public static final int not_net_info=0x7f070010;
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
    public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
    public static final int pull_to_refresh_pull_label=0x7f070000;
    public static final int pull_to_refresh_refreshing_label=0x7f070002;
    public static final int pull_to_refresh_release_label=0x7f070001;
    public static final int xlistview_footer_hint_normal=0x7f070015;
    public static final int xlistview_footer_hint_ready=0x7f070016;
    public static final int xlistview_header_hint_loading=0x7f070013;
    public static final int xlistview_header_hint_normal=0x7f070011;
    public static final int xlistview_header_hint_ready=0x7f070012;
    public static final int xlistview_header_last_time=0x7f070014;
}
