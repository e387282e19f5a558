/*
 * Holds the integer identifiers for the app's drawable resources as public static final int
 * constants, one per drawable name, with no methods and no other state. Every value shares the
 * high half 0x7f02, and the low half counts up by one from 0x0000 to 0x01eb in ascending ASCII
 * order of the field names, so the 492 constants form one unbroken range with no repeats. Other
 * code reads a field wherever an int drawable id is expected and gets the fixed number back;
 * nothing here loads, checks or caches the drawable itself.
 */
package com.iflytek.readassistant;

/**
 * Final with only static members, so callers name a constant through the class rather than an
 * instance. Each field is a constant variable in the Java sense, so code that reads one embeds the
 * number when that code is compiled, and a renumbering here reaches a caller only once the caller
 * is rebuilt. The constant expressions also make the fields legal switch case labels, and since no
 * two values are equal, such a switch cannot get clashing labels.
 */
public final class R$drawable {
    /**
     * Lowest number in the range, with a low half of zero. The low half of any field equals its
     * position in the list counted from zero: ra_bg_activity_broadcast is the twenty-sixth field,
     * so its low half is 0x19, which is 25. Adding a name while keeping the sort would therefore
     * move every value after it up by one.
     */
    public static final int ra_animation_article_edit_wait=0x7f020000;
    public static final int ra_animation_broadcast_portrait=0x7f020001;
    /**
     * A base name sorts ahead of its numbered variants because it is their prefix and shorter, so
     * the base takes 0x7f020002 and its _1, _2 and _3 variants follow at 0x7f020003 through
     * 0x7f020005. The bgm list item, detail page and transparent list item groups below repeat
     * this base-then-variants layout.
     */
    public static final int ra_animation_state_article_item_playing=0x7f020002;
    public static final int ra_animation_state_article_item_playing_1=0x7f020003;
    public static final int ra_animation_state_article_item_playing_2=0x7f020004;
    public static final int ra_animation_state_article_item_playing_3=0x7f020005;
    public static final int ra_animation_state_bgm_list_item_playing=0x7f020006;
    public static final int ra_animation_state_bgm_list_item_playing_1=0x7f020007;
    public static final int ra_animation_state_bgm_list_item_playing_2=0x7f020008;
    public static final int ra_animation_state_bgm_list_item_playing_3=0x7f020009;
    public static final int ra_animation_state_broadcast_hint=0x7f02000a;
    public static final int ra_animation_state_broadcast_little_hint=0x7f02000b;
    public static final int ra_animation_state_detail_page_playing=0x7f02000c;
    public static final int ra_animation_state_detail_page_playing_1=0x7f02000d;
    public static final int ra_animation_state_detail_page_playing_2=0x7f02000e;
    public static final int ra_animation_state_detail_page_playing_3=0x7f02000f;
    /**
     * This group runs to a _4 variant, five constants from 0x7f020010 to 0x7f020014, while the
     * article item, bgm list item, detail page and transparent list item groups each stop at _3. A
     * loop that builds these names from a counter needs an upper bound of 4 here and 3 for those
     * other groups.
     */
    public static final int ra_animation_state_list_item_playing=0x7f020010;
    public static final int ra_animation_state_list_item_playing_1=0x7f020011;
    public static final int ra_animation_state_list_item_playing_2=0x7f020012;
    public static final int ra_animation_state_list_item_playing_3=0x7f020013;
    public static final int ra_animation_state_list_item_playing_4=0x7f020014;
    public static final int ra_animation_state_transparent_list_item_playing=0x7f020015;
    public static final int ra_animation_state_transparent_list_item_playing_1=0x7f020016;
    public static final int ra_animation_state_transparent_list_item_playing_2=0x7f020017;
    public static final int ra_animation_state_transparent_list_item_playing_3=0x7f020018;
    /**
     * The ra_bg_ names start at 0x7f020019 because 'g' sorts after the 'a' of ra_animation_ and
     * before the 'r' of ra_broadcast_, which in turn precedes ra_btn_ since 'r' comes before 't'.
     */
    public static final int ra_bg_activity_broadcast=0x7f020019;
    public static final int ra_bg_broadcast_combo_btn=0x7f02001a;
    public static final int ra_bg_channel_refresh_update_divider=0x7f02001b;
    public static final int ra_bg_column_banner_indicator_dark=0x7f02001c;
    public static final int ra_bg_column_banner_indicator_white=0x7f02001d;
    /**
     * The plain and _press forms of one background sit side by side, 0x7f02001e and 0x7f02001f,
     * because the pressed name only adds a suffix to the plain one.
     */
    public static final int ra_bg_day_listen_article_item=0x7f02001e;
    public static final int ra_bg_day_listen_article_item_press=0x7f02001f;
    public static final int ra_bg_document_set_create_dialog=0x7f020020;
    public static final int ra_bg_explore_indicator_shadow_left=0x7f020021;
    public static final int ra_bg_explore_indicator_shadow_right=0x7f020022;
    public static final int ra_bg_online_novel_flag_bg=0x7f020023;
    public static final int ra_bg_setting_switch_bg=0x7f020024;
    public static final int ra_bg_share_arrow_bg=0x7f020025;
    public static final int ra_bg_speed_change_bubble=0x7f020026;
    public static final int ra_bg_thumb_index_text=0x7f020027;
    /**
     * The word disabled sorts before nor, so in each disabled/nor pair the disabled id is the
     * smaller: 0x7f020028 against 0x7f020029 here, and likewise 0x7f020070 and 0x7f020071 for the
     * broadcast next button and 0x7f020072 and 0x7f020073 for the prev button.
     */
    public static final int ra_broadcast_combo_arrow_disabled=0x7f020028;
    public static final int ra_broadcast_combo_arrow_nor=0x7f020029;
    /**
     * First of the ra_btn_bg_ names, which run from 0x7f02002a to 0x7f02006e, sixty-nine constants
     * in all; 0x6e minus 0x2a is 68, plus one for the first entry.
     */
    public static final int ra_btn_bg_add_article_guide=0x7f02002a;
    public static final int ra_btn_bg_add_article_photo=0x7f02002b;
    public static final int ra_btn_bg_add_article_play=0x7f02002c;
    public static final int ra_btn_bg_add_to_shelf=0x7f02002d;
    public static final int ra_btn_bg_article_add_to_list=0x7f02002e;
    public static final int ra_btn_bg_article_classify_play=0x7f02002f;
    public static final int ra_btn_bg_article_edit_add=0x7f020030;
    public static final int ra_btn_bg_article_edit_play=0x7f020031;
    public static final int ra_btn_bg_article_home_search=0x7f020032;
    public static final int ra_btn_bg_broadcast_bar_expand=0x7f020033;
    public static final int ra_btn_bg_broadcast_bar_play=0x7f020034;
    public static final int ra_btn_bg_broadcast_guide_close_btn=0x7f020035;
    public static final int ra_btn_bg_broadcast_list=0x7f020036;
    public static final int ra_btn_bg_broadcast_mode_flag=0x7f020037;
    public static final int ra_btn_bg_broadcast_next=0x7f020038;
    public static final int ra_btn_bg_broadcast_play=0x7f020039;
    public static final int ra_btn_bg_broadcast_prev=0x7f02003a;
    public static final int ra_btn_bg_change_speaker=0x7f02003b;
    public static final int ra_btn_bg_change_speed=0x7f02003c;
    public static final int ra_btn_bg_column_day_listen=0x7f02003d;
    public static final int ra_btn_bg_column_morning_article=0x7f02003e;
    public static final int ra_btn_bg_column_night_article=0x7f02003f;
    public static final int ra_btn_bg_column_rank_article=0x7f020040;
    public static final int ra_btn_bg_delete_article_check=0x7f020041;
    public static final int ra_btn_bg_delete_file_check=0x7f020042;
    public static final int ra_btn_bg_dialog_cancel=0x7f020043;
    public static final int ra_btn_bg_dialog_group=0x7f020044;
    public static final int ra_btn_bg_dialog_negative=0x7f020045;
    public static final int ra_btn_bg_dialog_positive=0x7f020046;
    /**
     * A name that another name extends sorts first, so the plain thin dialog button takes
     * 0x7f020047 and its left- and right-bottom-round forms follow at 0x7f020048 and 0x7f020049,
     * left ahead of right.
     */
    public static final int ra_btn_bg_dialog_thin=0x7f020047;
    public static final int ra_btn_bg_dialog_thin_left_bottom_round=0x7f020048;
    public static final int ra_btn_bg_dialog_thin_right_bottom_round=0x7f020049;
    public static final int ra_btn_bg_document_set_choose_create=0x7f02004a;
    public static final int ra_btn_bg_error_view=0x7f02004b;
    public static final int ra_btn_bg_explorer_add=0x7f02004c;
    public static final int ra_btn_bg_explorer_pause=0x7f02004d;
    public static final int ra_btn_bg_head_pic_modify=0x7f02004e;
    /**
     * The _nor form and its _nor_large companion are adjacent, 0x7f02004f and 0x7f020050, since
     * the large name only adds a suffix.
     */
    public static final int ra_btn_bg_loading_broading_nor=0x7f02004f;
    public static final int ra_btn_bg_loading_broading_nor_large=0x7f020050;
    public static final int ra_btn_bg_mainpage_add_more=0x7f020051;
    public static final int ra_btn_bg_next_btn_small=0x7f020052;
    /**
     * Four actions each come in a for_dark and a for_white form, eight constants from 0x7f020053
     * to 0x7f02005a. Because the action word is compared before the suffix, each pair is adjacent
     * with the dark form first, for example pause at 0x7f020053 and 0x7f020054. Choosing between
     * the two forms is left to the caller; nothing in this class picks one.
     */
    public static final int ra_btn_bg_notification_pause_for_dark=0x7f020053;
    public static final int ra_btn_bg_notification_pause_for_white=0x7f020054;
    public static final int ra_btn_bg_notification_play_for_dark=0x7f020055;
    public static final int ra_btn_bg_notification_play_for_white=0x7f020056;
    public static final int ra_btn_bg_notification_play_next_for_dark=0x7f020057;
    public static final int ra_btn_bg_notification_play_next_for_white=0x7f020058;
    public static final int ra_btn_bg_notification_stop_play_for_dark=0x7f020059;
    public static final int ra_btn_bg_notification_stop_play_for_white=0x7f02005a;
    public static final int ra_btn_bg_offline_activity_download=0x7f02005b;
    public static final int ra_btn_bg_offline_speaker_choose=0x7f02005c;
    public static final int ra_btn_bg_phone_login=0x7f02005d;
    public static final int ra_btn_bg_phone_login_gray=0x7f02005e;
    /**
     * Base name first, then _normal and _press, since 'n' sorts before 'p': 0x7f02005f, 0x7f020060
     * and 0x7f020061.
     */
    public static final int ra_btn_bg_play_column=0x7f02005f;
    public static final int ra_btn_bg_play_column_normal=0x7f020060;
    public static final int ra_btn_bg_play_column_press=0x7f020061;
    public static final int ra_btn_bg_red=0x7f020062;
    public static final int ra_btn_bg_register_verification=0x7f020063;
    public static final int ra_btn_bg_register_verification_gray=0x7f020064;
    public static final int ra_btn_bg_select_subscribe=0x7f020065;
    public static final int ra_btn_bg_sub_common=0x7f020066;
    public static final int ra_btn_bg_sub_detail=0x7f020067;
    public static final int ra_btn_bg_subscribe_check=0x7f020068;
    public static final int ra_btn_bg_subscribe_check_detail=0x7f020069;
    public static final int ra_btn_bg_suggest_commit=0x7f02006a;
    /**
     * An underscore is 0x5F in ASCII and sorts before every lowercase letter, so user_guide_finish
     * at 0x7f02006b and user_profile_logout at 0x7f02006c come ahead of userguide at 0x7f02006d.
     */
    public static final int ra_btn_bg_user_guide_finish=0x7f02006b;
    public static final int ra_btn_bg_user_profile_logout=0x7f02006c;
    public static final int ra_btn_bg_userguide=0x7f02006d;
    public static final int ra_btn_bg_userguide_skip=0x7f02006e;
    /**
     * The ra_btn_broadcast_ names, 0x7f02006f to 0x7f020078, follow all ra_btn_bg_ names because
     * the 'r' of broadcast sorts after the 'g' of bg.
     */
    public static final int ra_btn_broadcast_forward=0x7f02006f;
    public static final int ra_btn_broadcast_next_disabled=0x7f020070;
    public static final int ra_btn_broadcast_next_nor=0x7f020071;
    public static final int ra_btn_broadcast_prev_disabled=0x7f020072;
    public static final int ra_btn_broadcast_prev_nor=0x7f020073;
    /**
     * The tab entries do not share one pattern: article has a base, a _disabled and a _nor
     * constant (0x7f020074 to 0x7f020076), bgm has only _nor at 0x7f020077, and share has only a
     * base at 0x7f020078. The disabled and nor forms of the share icon live under ra_ic_ names at
     * 0x7f020113 and 0x7f020114, far from this base.
     */
    public static final int ra_btn_broadcast_tab_article=0x7f020074;
    public static final int ra_btn_broadcast_tab_article_disabled=0x7f020075;
    public static final int ra_btn_broadcast_tab_article_nor=0x7f020076;
    public static final int ra_btn_broadcast_tab_bgm_nor=0x7f020077;
    public static final int ra_btn_broadcast_tab_share=0x7f020078;
    public static final int ra_btn_day_listen_list_playing_article=0x7f020079;
    public static final int ra_btn_disable_broadcast_next=0x7f02007a;
    public static final int ra_btn_disable_change_speaker=0x7f02007b;
    public static final int ra_btn_disable_change_speed=0x7f02007c;
    public static final int ra_btn_explore_title_search=0x7f02007d;
    /**
     * The ra_btn_fg_ names take 0x7f02007e to 0x7f020087; the rename document set entry and its
     * _dark form sit together at 0x7f020084 and 0x7f020085.
     */
    public static final int ra_btn_fg_broadcast_pause=0x7f02007e;
    public static final int ra_btn_fg_clear_input=0x7f02007f;
    public static final int ra_btn_fg_column_play_all=0x7f020080;
    public static final int ra_btn_fg_list_play_article=0x7f020081;
    public static final int ra_btn_fg_list_playing_article=0x7f020082;
    public static final int ra_btn_fg_rectangle_default=0x7f020083;
    public static final int ra_btn_fg_rename_document_set=0x7f020084;
    public static final int ra_btn_fg_rename_document_set_dark=0x7f020085;
    public static final int ra_btn_fg_round_default=0x7f020086;
    public static final int ra_btn_fg_theme_default=0x7f020087;
    public static final int ra_btn_list_share=0x7f020088;
    public static final int ra_btn_newyear_activity_begin=0x7f020089;
    public static final int ra_btn_newyear_activity_close=0x7f02008a;
    /**
     * The ra_btn_nor_ names fill 0x7f02008b to 0x7f02009c, eighteen constants, and their
     * ra_btn_press_ partners start right after at 0x7f02009d. The gap from a nor id to its press
     * id is not fixed: 9 for the content tab, 0x7f020096 to 0x7f02009f, but 16 for broadcast next,
     * 0x7f02008d to 0x7f02009d, so one id cannot be derived from the other by adding an offset.
     */
    public static final int ra_btn_nor_add_subscribe=0x7f02008b;
    public static final int ra_btn_nor_broadcast_list=0x7f02008c;
    public static final int ra_btn_nor_broadcast_next=0x7f02008d;
    public static final int ra_btn_nor_change_speaker=0x7f02008e;
    public static final int ra_btn_nor_change_speed=0x7f02008f;
    public static final int ra_btn_nor_clear_recent_search=0x7f020090;
    public static final int ra_btn_nor_list_add_document=0x7f020091;
    public static final int ra_btn_nor_mainpage_add=0x7f020092;
    public static final int ra_btn_nor_mainpage_article_check=0x7f020093;
    public static final int ra_btn_nor_mainpage_file=0x7f020094;
    public static final int ra_btn_nor_mainpage_novel_check=0x7f020095;
    public static final int ra_btn_nor_mainpage_tab_content=0x7f020096;
    public static final int ra_btn_nor_mainpage_tab_document=0x7f020097;
    public static final int ra_btn_nor_mainpage_tab_novel=0x7f020098;
    public static final int ra_btn_nor_mainpage_tab_user=0x7f020099;
    public static final int ra_btn_nor_register_password_choice=0x7f02009a;
    public static final int ra_btn_nor_search_article=0x7f02009b;
    public static final int ra_btn_nor_search_dark=0x7f02009c;
    public static final int ra_btn_press_broadcast_next=0x7f02009d;
    public static final int ra_btn_press_mainpage_novel_check=0x7f02009e;
    public static final int ra_btn_press_mainpage_tab_content=0x7f02009f;
    public static final int ra_btn_press_mainpage_tab_document=0x7f0200a0;
    public static final int ra_btn_press_mainpage_tab_novel=0x7f0200a1;
    public static final int ra_btn_press_mainpage_tab_user=0x7f0200a2;
    public static final int ra_btn_press_register_password_choice=0x7f0200a3;
    public static final int ra_btn_selected_list_add_document=0x7f0200a4;
    public static final int ra_btn_selected_title_collection_disable=0x7f0200a5;
    public static final int ra_btn_selected_title_collection_normal=0x7f0200a6;
    /**
     * The ra_btn_state_ names take thirty-six ids, 0x7f0200a7 to 0x7f0200ca.
     */
    public static final int ra_btn_state_article_classify_play_all=0x7f0200a7;
    public static final int ra_btn_state_browser_play=0x7f0200a8;
    public static final int ra_btn_state_browser_play_disable=0x7f0200a9;
    public static final int ra_btn_state_browser_play_normal=0x7f0200aa;
    public static final int ra_btn_state_copy_read_immediate=0x7f0200ab;
    public static final int ra_btn_state_copy_read_later=0x7f0200ac;
    public static final int ra_btn_state_doc_check=0x7f0200ad;
    public static final int ra_btn_state_document_play_all=0x7f0200ae;
    public static final int ra_btn_state_list_play=0x7f0200af;
    public static final int ra_btn_state_list_playing_shadow_black=0x7f0200b0;
    public static final int ra_btn_state_list_playing_shadow_white=0x7f0200b1;
    public static final int ra_btn_state_mainpage_tab_content=0x7f0200b2;
    public static final int ra_btn_state_mainpage_tab_document=0x7f0200b3;
    public static final int ra_btn_state_mainpage_tab_novel=0x7f0200b4;
    public static final int ra_btn_state_mainpage_tab_user=0x7f0200b5;
    /**
     * Five camera-screen actions each have a base, a _normal and a _press constant, fifteen ids
     * from 0x7f0200b6 to 0x7f0200c4; the base always comes first because it is the prefix of the
     * other two, then normal before press.
     */
    public static final int ra_btn_state_ocr_close_light=0x7f0200b6;
    public static final int ra_btn_state_ocr_close_light_normal=0x7f0200b7;
    public static final int ra_btn_state_ocr_close_light_press=0x7f0200b8;
    public static final int ra_btn_state_ocr_confirm=0x7f0200b9;
    public static final int ra_btn_state_ocr_confirm_normal=0x7f0200ba;
    public static final int ra_btn_state_ocr_confirm_press=0x7f0200bb;
    public static final int ra_btn_state_ocr_gallery=0x7f0200bc;
    public static final int ra_btn_state_ocr_gallery_normal=0x7f0200bd;
    public static final int ra_btn_state_ocr_gallery_press=0x7f0200be;
    public static final int ra_btn_state_ocr_open_light=0x7f0200bf;
    public static final int ra_btn_state_ocr_open_light_normal=0x7f0200c0;
    public static final int ra_btn_state_ocr_open_light_press=0x7f0200c1;
    public static final int ra_btn_state_ocr_take_photo=0x7f0200c2;
    public static final int ra_btn_state_ocr_take_photo_normal=0x7f0200c3;
    public static final int ra_btn_state_ocr_take_photo_press=0x7f0200c4;
    public static final int ra_btn_state_register_check=0x7f0200c5;
    public static final int ra_btn_state_register_password_check=0x7f0200c6;
    /**
     * The selected title collection state at 0x7f0200c7 is not adjacent to its _disable and
     * _normal forms, which sort under ra_btn_selected_ at 0x7f0200a5 and 0x7f0200a6; the
     * unselected state at 0x7f0200ca is likewise apart from its forms at 0x7f0200d0 and
     * 0x7f0200d1.
     */
    public static final int ra_btn_state_selected_title_collection=0x7f0200c7;
    public static final int ra_btn_state_switch_day_mode=0x7f0200c8;
    public static final int ra_btn_state_switch_night_mode=0x7f0200c9;
    public static final int ra_btn_state_unselected_title_collection=0x7f0200ca;
    /**
     * The day and night mode switch forms at 0x7f0200cb to 0x7f0200ce are separated from their
     * state entries at 0x7f0200c8 and 0x7f0200c9 for the same reason: state sorts before switch
     * because 't' precedes 'w'.
     */
    public static final int ra_btn_switch_day_mode_disable=0x7f0200cb;
    public static final int ra_btn_switch_day_mode_normal=0x7f0200cc;
    public static final int ra_btn_switch_night_mode_disable=0x7f0200cd;
    public static final int ra_btn_switch_night_mode_normal=0x7f0200ce;
    public static final int ra_btn_thumb_download=0x7f0200cf;
    public static final int ra_btn_unselected_title_collection_disable=0x7f0200d0;
    public static final int ra_btn_unselected_title_collection_normal=0x7f0200d1;
    /**
     * ra_create_ sorts after every ra_btn_ name because 'c' follows 'b', so it takes 0x7f0200d2,
     * the next number after the last ra_btn_ id, 0x7f0200d1.
     */
    public static final int ra_create_document_set_bg=0x7f0200d2;
    public static final int ra_dialog_bg_article_edit_wait=0x7f0200d3;
    public static final int ra_dialog_bg_copy_read=0x7f0200d4;
    public static final int ra_divider_count_down_set=0x7f0200d5;
    public static final int ra_edittext_bg_phone_login=0x7f0200d6;
    /**
     * First of the ra_ic_ names, the largest group, running from 0x7f0200d7 to 0x7f0201bd; 0x1bd
     * minus 0xd7 is 230, so it holds 231 constants.
     */
    public static final int ra_ic_add_article_copy_about=0x7f0200d7;
    public static final int ra_ic_add_article_copy_read_more=0x7f0200d8;
    public static final int ra_ic_add_article_copy_set=0x7f0200d9;
    public static final int ra_ic_add_article_guide_arrow=0x7f0200da;
    public static final int ra_ic_add_article_photo=0x7f0200db;
    public static final int ra_ic_add_article_title_copy=0x7f0200dc;
    public static final int ra_ic_add_article_title_edit=0x7f0200dd;
    public static final int ra_ic_add_article_title_photo=0x7f0200de;
    public static final int ra_ic_add_article_title_web=0x7f0200df;
    /**
     * Frames are sorted as text, not as numbers, so frame _10 gets 0x7f0200e2 and _11 gets
     * 0x7f0200e3, both ahead of frame _2 at 0x7f0200e4. The twelve frames span 0x7f0200e0 to
     * 0x7f0200eb, and code that plays them in numeric order cannot simply add the frame number to
     * the id of frame _0.
     */
    public static final int ra_ic_animation_article_loading_0=0x7f0200e0;
    public static final int ra_ic_animation_article_loading_1=0x7f0200e1;
    public static final int ra_ic_animation_article_loading_10=0x7f0200e2;
    public static final int ra_ic_animation_article_loading_11=0x7f0200e3;
    public static final int ra_ic_animation_article_loading_2=0x7f0200e4;
    public static final int ra_ic_animation_article_loading_3=0x7f0200e5;
    public static final int ra_ic_animation_article_loading_4=0x7f0200e6;
    public static final int ra_ic_animation_article_loading_5=0x7f0200e7;
    public static final int ra_ic_animation_article_loading_6=0x7f0200e8;
    public static final int ra_ic_animation_article_loading_7=0x7f0200e9;
    public static final int ra_ic_animation_article_loading_8=0x7f0200ea;
    public static final int ra_ic_animation_article_loading_9=0x7f0200eb;
    /**
     * These four frames use two-digit numbers, 00 to 03, so their text order matches their numeric
     * order and the ids 0x7f0200ec to 0x7f0200ef rise with the frame number.
     */
    public static final int ra_ic_animation_portrait_broadcast_00=0x7f0200ec;
    public static final int ra_ic_animation_portrait_broadcast_01=0x7f0200ed;
    public static final int ra_ic_animation_portrait_broadcast_02=0x7f0200ee;
    public static final int ra_ic_animation_portrait_broadcast_03=0x7f0200ef;
    /**
     * The base logo comes first, then _for_share and _shortcut, since 'f' sorts before 's':
     * 0x7f0200f0, 0x7f0200f1, 0x7f0200f2.
     */
    public static final int ra_ic_app_logo=0x7f0200f0;
    public static final int ra_ic_app_logo_for_share=0x7f0200f1;
    public static final int ra_ic_app_logo_shortcut=0x7f0200f2;
    public static final int ra_ic_bg_add_article_guide=0x7f0200f3;
    public static final int ra_ic_bg_add_count_hint_red=0x7f0200f4;
    public static final int ra_ic_bg_add_count_hint_red_two=0x7f0200f5;
    public static final int ra_ic_bg_column_banner_text=0x7f0200f6;
    public static final int ra_ic_bg_current_activity_hint=0x7f0200f7;
    public static final int ra_ic_bg_lyric_page_click_read_guide=0x7f0200f8;
    public static final int ra_ic_bg_lyric_page_guide_text=0x7f0200f9;
    public static final int ra_ic_bg_mainpage_novel_shadow=0x7f0200fa;
    public static final int ra_ic_bg_offline_speaker_guide=0x7f0200fb;
    public static final int ra_ic_bg_progress_bar_current=0x7f0200fc;
    public static final int ra_ic_bg_share_article_default_1=0x7f0200fd;
    public static final int ra_ic_bg_share_article_default_2=0x7f0200fe;
    public static final int ra_ic_bg_title_more_pop=0x7f0200ff;
    /**
     * The bg_ names end here because bg followed by an underscore sorts before bgm, so the bgm
     * volume icon comes next at 0x7f020101.
     */
    public static final int ra_ic_bg_unlock_speaker_hint=0x7f020100;
    public static final int ra_ic_bgm_dialog_volume=0x7f020101;
    public static final int ra_ic_broadcast_backward=0x7f020102;
    public static final int ra_ic_broadcast_bgm_hint=0x7f020103;
    public static final int ra_ic_broadcast_close_small=0x7f020104;
    public static final int ra_ic_broadcast_collapse=0x7f020105;
    public static final int ra_ic_broadcast_combo_arrow=0x7f020106;
    public static final int ra_ic_broadcast_forward=0x7f020107;
    /**
     * Each playback mode has a base, a _disabled and a _nor constant, in that order: order at
     * 0x7f020108 to 0x7f02010a, random at 0x7f02010b to 0x7f02010d, single recycle at 0x7f02010e
     * to 0x7f020110.
     */
    public static final int ra_ic_broadcast_mode_order=0x7f020108;
    public static final int ra_ic_broadcast_mode_order_disabled=0x7f020109;
    public static final int ra_ic_broadcast_mode_order_nor=0x7f02010a;
    public static final int ra_ic_broadcast_mode_random=0x7f02010b;
    public static final int ra_ic_broadcast_mode_random_disabled=0x7f02010c;
    public static final int ra_ic_broadcast_mode_random_nor=0x7f02010d;
    public static final int ra_ic_broadcast_mode_single_recycle=0x7f02010e;
    public static final int ra_ic_broadcast_mode_single_recycle_disabled=0x7f02010f;
    public static final int ra_ic_broadcast_mode_single_recycle_nor=0x7f020110;
    /**
     * This pair uses the suffix _disable where the mode icons above use _disabled, so a search for
     * one spelling will miss the other.
     */
    public static final int ra_ic_broadcast_next_btn_small=0x7f020111;
    public static final int ra_ic_broadcast_next_btn_small_disable=0x7f020112;
    public static final int ra_ic_broadcast_tab_share_disabled=0x7f020113;
    public static final int ra_ic_broadcast_tab_share_nor=0x7f020114;
    public static final int ra_ic_channel_refresh_icon=0x7f020115;
    public static final int ra_ic_column_banner_default=0x7f020116;
    public static final int ra_ic_column_entry_label_hot=0x7f020117;
    public static final int ra_ic_column_entry_label_new=0x7f020118;
    public static final int ra_ic_day_listen_article_time_nor=0x7f020119;
    public static final int ra_ic_day_listen_article_time_press=0x7f02011a;
    public static final int ra_ic_default_noval_cover=0x7f02011b;
    public static final int ra_ic_document_list_category_manager=0x7f02011c;
    public static final int ra_ic_document_set_choose_item_choice=0x7f02011d;
    public static final int ra_ic_document_set_default=0x7f02011e;
    public static final int ra_ic_document_set_manage_list_rename=0x7f02011f;
    public static final int ra_ic_drag_shadow=0x7f020120;
    public static final int ra_ic_fg_document_choose_create=0x7f020121;
    public static final int ra_ic_fg_document_set_create=0x7f020122;
    public static final int ra_ic_fg_document_set_manager=0x7f020123;
    public static final int ra_ic_fg_document_set_play=0x7f020124;
    public static final int ra_ic_fg_document_sort_bottom=0x7f020125;
    public static final int ra_ic_fg_document_sort_top=0x7f020126;
    public static final int ra_ic_fg_list_folder=0x7f020127;
    public static final int ra_ic_fg_list_item_enter=0x7f020128;
    public static final int ra_ic_fg_list_unfolder=0x7f020129;
    public static final int ra_ic_fg_recent_search_item=0x7f02012a;
    public static final int ra_ic_fg_speaker_choose_unlock=0x7f02012b;
    public static final int ra_ic_guide_site_biquge=0x7f02012c;
    public static final int ra_ic_guide_site_default=0x7f02012d;
    public static final int ra_ic_guide_site_sougou=0x7f02012e;
    public static final int ra_ic_guide_site_tencent=0x7f02012f;
    public static final int ra_ic_guide_site_zhihu=0x7f020130;
    public static final int ra_ic_head_pic_modify_close=0x7f020131;
    public static final int ra_ic_head_pic_modify_confirm=0x7f020132;
    public static final int ra_ic_hot_express_entry=0x7f020133;
    public static final int ra_ic_hot_express_entry_play=0x7f020134;
    public static final int ra_ic_hot_express_entry_red_hint=0x7f020135;
    public static final int ra_ic_lyric_page_guide=0x7f020136;
    public static final int ra_ic_novel_update=0x7f020137;
    public static final int ra_ic_ocr_cancel=0x7f020138;
    public static final int ra_ic_ocr_scan_line=0x7f020139;
    public static final int ra_ic_ocr_take_photo_highlight=0x7f02013a;
    public static final int ra_ic_offline_speaker_download=0x7f02013b;
    public static final int ra_ic_pop_window_category_create=0x7f02013c;
    public static final int ra_ic_pop_window_category_manager=0x7f02013d;
    public static final int ra_ic_recommend_book_placeholder=0x7f02013e;
    public static final int ra_ic_search_dark=0x7f02013f;
    public static final int ra_ic_setting_icon_bind_phone=0x7f020140;
    public static final int ra_ic_setting_icon_font_size=0x7f020141;
    public static final int ra_ic_share_play=0x7f020142;
    public static final int ra_ic_splash_logo=0x7f020143;
    public static final int ra_ic_splash_logo_top=0x7f020144;
    /**
     * First of the ra_ic_state_ names, starting at 0x7f020145; state sorts after splash because
     * 't' follows 'p'.
     */
    public static final int ra_ic_state_article_edit_hint_close=0x7f020145;
    public static final int ra_ic_state_back_dark=0x7f020146;
    public static final int ra_ic_state_back_white=0x7f020147;
    public static final int ra_ic_state_broadcast_audio_hint=0x7f020148;
    public static final int ra_ic_state_broadcast_bar_close=0x7f020149;
    public static final int ra_ic_state_broadcast_little_state_1=0x7f02014a;
    public static final int ra_ic_state_broadcast_little_state_2=0x7f02014b;
    public static final int ra_ic_state_broadcast_little_state_3=0x7f02014c;
    public static final int ra_ic_state_broadcast_little_state_4=0x7f02014d;
    /**
     * These pairs use _pressed, while the ra_btn_ names use _press, so the two spellings have to
     * be searched for separately.
     */
    public static final int ra_ic_state_broadcast_pause_nor=0x7f02014e;
    public static final int ra_ic_state_broadcast_pause_pressed=0x7f02014f;
    public static final int ra_ic_state_broadcast_play_1=0x7f020150;
    public static final int ra_ic_state_broadcast_play_2=0x7f020151;
    public static final int ra_ic_state_broadcast_play_3=0x7f020152;
    public static final int ra_ic_state_broadcast_player_nor=0x7f020153;
    public static final int ra_ic_state_broadcast_player_pressed=0x7f020154;
    public static final int ra_ic_state_browser_close=0x7f020155;
    public static final int ra_ic_state_choice=0x7f020156;
    public static final int ra_ic_state_choice_nor=0x7f020157;
    public static final int ra_ic_state_commonlistview_loading=0x7f020158;
    public static final int ra_ic_state_copy_read_close=0x7f020159;
    public static final int ra_ic_state_copy_read_set=0x7f02015a;
    public static final int ra_ic_state_copy_read_switch_close=0x7f02015b;
    public static final int ra_ic_state_copy_read_switch_open=0x7f02015c;
    public static final int ra_ic_state_creative_popup_close=0x7f02015d;
    /**
     * Seven speaker entries have a base constant, and five of them also have a _detail form placed
     * directly after the base; the twelve ids span 0x7f02015e to 0x7f020169. A caller that builds
     * a _detail name from any base name can reach a name with no field here.
     */
    public static final int ra_ic_state_default_speaker_steve=0x7f02015e;
    public static final int ra_ic_state_default_speaker_steve_detail=0x7f02015f;
    public static final int ra_ic_state_default_speaker_sunmeng=0x7f020160;
    public static final int ra_ic_state_default_speaker_sunmeng_detail=0x7f020161;
    public static final int ra_ic_state_default_speaker_xiaopei=0x7f020162;
    public static final int ra_ic_state_default_speaker_xiaoxi=0x7f020163;
    public static final int ra_ic_state_default_speaker_xiaoxi_detail=0x7f020164;
    public static final int ra_ic_state_default_speaker_xiaoyuan=0x7f020165;
    public static final int ra_ic_state_default_speaker_xiaoyuan_detail=0x7f020166;
    public static final int ra_ic_state_default_speaker_xiaozhang=0x7f020167;
    public static final int ra_ic_state_default_speaker_xiaozhang_detail=0x7f020168;
    public static final int ra_ic_state_default_speaker_zhenren=0x7f020169;
    public static final int ra_ic_state_explorer_back=0x7f02016a;
    public static final int ra_ic_state_explorer_epub=0x7f02016b;
    public static final int ra_ic_state_explorer_file=0x7f02016c;
    public static final int ra_ic_state_explorer_folder=0x7f02016d;
    public static final int ra_ic_state_explorer_list_arrow=0x7f02016e;
    public static final int ra_ic_state_loading_dark=0x7f02016f;
    public static final int ra_ic_state_loading_white=0x7f020170;
    public static final int ra_ic_state_mainpage_add_arrow=0x7f020171;
    public static final int ra_ic_state_mainpage_add_arrow_blue=0x7f020172;
    public static final int ra_ic_state_mainpage_article_list_empty=0x7f020173;
    public static final int ra_ic_state_mainpage_article_list_net=0x7f020174;
    public static final int ra_ic_state_mainpage_list_add=0x7f020175;
    public static final int ra_ic_state_mainpage_list_album=0x7f020176;
    public static final int ra_ic_state_mainpage_list_camera=0x7f020177;
    public static final int ra_ic_state_mainpage_list_delete=0x7f020178;
    public static final int ra_ic_state_mainpage_list_edit=0x7f020179;
    public static final int ra_ic_state_mainpage_list_quit=0x7f02017a;
    public static final int ra_ic_state_mainpage_list_share=0x7f02017b;
    public static final int ra_ic_state_mainpage_loading=0x7f02017c;
    public static final int ra_ic_state_mainpage_novel_default=0x7f02017d;
    public static final int ra_ic_state_mainpage_novel_player=0x7f02017e;
    public static final int ra_ic_state_mainpage_progressbar=0x7f02017f;
    public static final int ra_ic_state_mainpage_progressbar_gray=0x7f020180;
    public static final int ra_ic_state_notification_small=0x7f020181;
    public static final int ra_ic_state_notification_small_icon=0x7f020182;
    public static final int ra_ic_state_personal_default=0x7f020183;
    public static final int ra_ic_state_personal_list_about=0x7f020184;
    public static final int ra_ic_state_personal_list_activity=0x7f020185;
    public static final int ra_ic_state_personal_list_clock=0x7f020186;
    public static final int ra_ic_state_personal_list_copy=0x7f020187;
    public static final int ra_ic_state_personal_list_feedback=0x7f020188;
    public static final int ra_ic_state_personal_list_headset=0x7f020189;
    public static final int ra_ic_state_personal_list_help=0x7f02018a;
    public static final int ra_ic_state_personal_list_offline=0x7f02018b;
    public static final int ra_ic_state_personal_list_push=0x7f02018c;
    public static final int ra_ic_state_personal_list_set=0x7f02018d;
    public static final int ra_ic_state_personal_list_share=0x7f02018e;
    public static final int ra_ic_state_personal_list_shuoming=0x7f02018f;
    public static final int ra_ic_state_personalcenter_qq=0x7f020190;
    public static final int ra_ic_state_personalcenter_wechat=0x7f020191;
    public static final int ra_ic_state_personalcenter_weibo=0x7f020192;
    public static final int ra_ic_state_popup_font_size=0x7f020193;
    public static final int ra_ic_state_popup_more=0x7f020194;
    public static final int ra_ic_state_popup_share=0x7f020195;
    public static final int ra_ic_state_popup_time=0x7f020196;
    public static final int ra_ic_state_portrait_choice=0x7f020197;
    public static final int ra_ic_state_portrait_choice_nor=0x7f020198;
    public static final int ra_ic_state_set_font_choice=0x7f020199;
    public static final int ra_ic_state_setting_icon_night_mode=0x7f02019a;
    public static final int ra_ic_state_share_arrow=0x7f02019b;
    public static final int ra_ic_state_share_arrow_down=0x7f02019c;
    public static final int ra_ic_state_share_message=0x7f02019d;
    public static final int ra_ic_state_share_qq_friend=0x7f02019e;
    public static final int ra_ic_state_share_qq_qzone=0x7f02019f;
    public static final int ra_ic_state_share_to_friend=0x7f0201a0;
    public static final int ra_ic_state_share_to_qzone=0x7f0201a1;
    public static final int ra_ic_state_share_to_time_line=0x7f0201a2;
    public static final int ra_ic_state_share_wb=0x7f0201a3;
    public static final int ra_ic_state_share_wx_friend=0x7f0201a4;
    public static final int ra_ic_state_share_wx_timeline=0x7f0201a5;
    public static final int ra_ic_state_sort_articles_flag=0x7f0201a6;
    public static final int ra_ic_state_speaker_shadow=0x7f0201a7;
    public static final int ra_ic_state_subpage_headset=0x7f0201a8;
    public static final int ra_ic_state_title_back_white=0x7f0201a9;
    /**
     * Four guide pictures numbered 1 to 4 take 0x7f0201aa to 0x7f0201ad; single digits keep text
     * order and numeric order the same.
     */
    public static final int ra_ic_state_userguide_pic1=0x7f0201aa;
    public static final int ra_ic_state_userguide_pic2=0x7f0201ab;
    public static final int ra_ic_state_userguide_pic3=0x7f0201ac;
    public static final int ra_ic_state_userguide_pic4=0x7f0201ad;
    public static final int ra_ic_sub_entry_more=0x7f0201ae;
    public static final int ra_ic_sub_entry_user=0x7f0201af;
    public static final int ra_ic_subscribe_guide_add_big=0x7f0201b0;
    public static final int ra_ic_subscribe_guide_add_dark=0x7f0201b1;
    public static final int ra_ic_subscribe_guide_confirm_big=0x7f0201b2;
    public static final int ra_ic_title_add=0x7f0201b3;
    public static final int ra_ic_title_arrow_down=0x7f0201b4;
    public static final int ra_ic_title_arrow_gray=0x7f0201b5;
    public static final int ra_ic_title_history=0x7f0201b6;
    public static final int ra_ic_title_more=0x7f0201b7;
    public static final int ra_ic_title_more_popup_history=0x7f0201b8;
    public static final int ra_ic_title_more_popup_manage=0x7f0201b9;
    public static final int ra_ic_title_search=0x7f0201ba;
    public static final int ra_ic_title_type=0x7f0201bb;
    public static final int ra_ic_user_guide_add_article_close=0x7f0201bc;
    public static final int ra_ic_user_guide_add_article_hint=0x7f0201bd;
    /**
     * ra_imageview_ sorts before ra_imgview_ because 'a' precedes 'g' after the shared "im",
     * giving 0x7f0201be to 0x7f0201c0 before 0x7f0201c1.
     */
    public static final int ra_imageview_bg_share_article_default=0x7f0201be;
    public static final int ra_imageview_bg_splash=0x7f0201bf;
    public static final int ra_imageview_bg_splash_window_bg=0x7f0201c0;
    public static final int ra_imgview_fg_empty_article=0x7f0201c1;
    public static final int ra_imgview_fg_empty_column=0x7f0201c2;
    public static final int ra_input_box_cursor=0x7f0201c3;
    public static final int ra_item_bg_friend_share=0x7f0201c4;
    public static final int ra_item_bg_list=0x7f0201c5;
    public static final int ra_item_state_article_edit_hint=0x7f0201c6;
    public static final int ra_layout_bg_detail_title_bottom=0x7f0201c7;
    public static final int ra_layout_bg_detail_title_top=0x7f0201c8;
    public static final int ra_layout_bg_loading=0x7f0201c9;
    public static final int ra_layout_bg_loading_day_listen=0x7f0201ca;
    public static final int ra_layout_bg_loading_dialog=0x7f0201cb;
    public static final int ra_layout_bg_state_white=0x7f0201cc;
    /**
     * ra_list_item_bg is a separate drawable from ra_item_bg_list at 0x7f0201c5 despite using the
     * same words, and it precedes ra_listview_scrollbar because an underscore sorts before 'v'.
     */
    public static final int ra_list_item_bg=0x7f0201cd;
    public static final int ra_listview_scrollbar=0x7f0201ce;
    public static final int ra_listview_scrollbar_simple=0x7f0201cf;
    public static final int ra_nick_name_modify_bg=0x7f0201d0;
    public static final int ra_pic_default=0x7f0201d1;
    public static final int ra_pop_bg_add_doc_count=0x7f0201d2;
    public static final int ra_progress_seekbar_bg=0x7f0201d3;
    public static final int ra_pullable_scrollbar=0x7f0201d4;
    public static final int ra_search_box_bg=0x7f0201d5;
    public static final int ra_search_mainpage=0x7f0201d6;
    public static final int ra_seekbar_bg_enable=0x7f0201d7;
    public static final int ra_seekbar_bg_progress=0x7f0201d8;
    public static final int ra_subscribe_guide_item_check_flag=0x7f0201d9;
    public static final int ra_subscribe_guide_item_selected=0x7f0201da;
    public static final int ra_subscribe_guide_item_unselected=0x7f0201db;
    public static final int ra_subscribe_guide_text_line=0x7f0201dc;
    public static final int ra_subscribe_guide_top_banner=0x7f0201dd;
    public static final int ra_textview_bg_add_article_edit=0x7f0201de;
    public static final int ra_textview_bg_splash_skip=0x7f0201df;
    public static final int ra_toast_bg_copy_read=0x7f0201e0;
    public static final int ra_view_bg_add_article_web_input=0x7f0201e1;
    public static final int ra_view_bg_broadcast_bar_guide=0x7f0201e2;
    public static final int ra_view_bg_column_info_default=0x7f0201e3;
    public static final int ra_view_bg_copy_read_source_hint=0x7f0201e4;
    public static final int ra_view_ocr_round_corner=0x7f0201e5;
    /**
     * Names without the ra_ prefix sort after every ra_ name, since 'e', 'h' and 'e' after "r",
     * "s" and "w" all compare above "ra": retry_btn_ starts at 0x7f0201e6, with default, press and
     * selector in alphabetical order.
     */
    public static final int retry_btn_default=0x7f0201e6;
    public static final int retry_btn_press=0x7f0201e7;
    public static final int retry_btn_selector=0x7f0201e8;
    public static final int shadow_left=0x7f0201e9;
    public static final int weibosdk_common_shadow_top=0x7f0201ea;
    /**
     * Highest value in the range, 0x7f0201eb; its low half 0x1eb is 491, so counting from zero
     * there are 492 fields in the class.
     */
    public static final int weibosdk_empty_failed=0x7f0201eb;
}
