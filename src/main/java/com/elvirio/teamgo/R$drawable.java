/*
 * Maps each drawable resource name to a fixed int id, using one public static final field per name
 * and 490 fields in all, with no methods, no mutable state and no required call order. The values
 * cover every number from 0x7f020000 through 0x7f0201e9 exactly once, so no two fields share an
 * id. Fields are listed in byte order of their names. Apart from notification_template_icon_bg,
 * each value is one more than the value of the field above it. An int read from here is only a key
 * for a resource lookup, not image data.
 */
package com.elvirio.teamgo;

/**
 * Declared final with only static constant members, so it cannot be subclassed, and an instance
 * would hold nothing to read. Each field is a compile-time constant, so Java copies its value into
 * any class that reads it. If a value here changes, readers compiled earlier keep the old number
 * until they are rebuilt.
 */
public final class R$drawable {
	/**
	 * Under the platform's resource id layout, the top byte 0x7f is the app's own package, the
	 * next byte 0x02 is the type shared by this whole table, and the low 16 bits are the entry
	 * index, here 0. The top bit is clear, so every value in the class is a positive int and none
	 * is 0, which the platform treats as no resource.
	 */
	public static final int a_03 = 0x7f020000;
	public static final int a_04 = 0x7f020001;
	public static final int a_11 = 0x7f020002;
	public static final int a_13 = 0x7f020003;
	public static final int a_16 = 0x7f020004;
	public static final int a_22 = 0x7f020005;
	public static final int a_26 = 0x7f020006;
	public static final int a_30 = 0x7f020007;
	/**
	 * A name that is a prefix of another sorts first, so a_30 takes 0x7f020007 and a_30_pressed
	 * takes the next value, 0x7f020008.
	 */
	public static final int a_30_pressed = 0x7f020008;
	public static final int a_33 = 0x7f020009;
	public static final int a_38 = 0x7f02000a;
	/**
	 * The abc_ run starts at index 0x0b, which is 11, because the eleven a_ names above sort
	 * first. The underscore byte 0x5F is lower than the letter b at 0x62, so a_ comes before ab.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f02000b;
	public static final int abc_btn_borderless_material = 0x7f02000c;
	public static final int abc_btn_check_material = 0x7f02000d;
	/**
	 * Numeric suffixes are compared as text, not as numbers. Here _000 gets 0x7f02000e and _015
	 * gets 0x7f02000f only because the character 0 sorts before the character 1.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f02000e;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f02000f;
	public static final int abc_btn_default_mtrl_shape = 0x7f020010;
	public static final int abc_btn_radio_material = 0x7f020011;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020012;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020013;
	public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020014;
	public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f020015;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f020016;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f020017;
	public static final int abc_cab_background_internal_bg = 0x7f020018;
	public static final int abc_cab_background_top_material = 0x7f020019;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f02001a;
	public static final int abc_dialog_material_background_dark = 0x7f02001b;
	public static final int abc_dialog_material_background_light = 0x7f02001c;
	public static final int abc_edit_text_material = 0x7f02001d;
	public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f02001e;
	public static final int abc_ic_clear_mtrl_alpha = 0x7f02001f;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020020;
	public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020021;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020022;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020023;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020024;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f020025;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020026;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020027;
	public static final int abc_ic_search_api_mtrl_alpha = 0x7f020028;
	public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f020029;
	public static final int abc_item_background_holo_dark = 0x7f02002a;
	public static final int abc_item_background_holo_light = 0x7f02002b;
	public static final int abc_list_divider_mtrl_alpha = 0x7f02002c;
	public static final int abc_list_focused_holo = 0x7f02002d;
	public static final int abc_list_longpressed_holo = 0x7f02002e;
	public static final int abc_list_pressed_holo_dark = 0x7f02002f;
	public static final int abc_list_pressed_holo_light = 0x7f020030;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f020031;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f020032;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f020033;
	public static final int abc_list_selector_disabled_holo_light = 0x7f020034;
	public static final int abc_list_selector_holo_dark = 0x7f020035;
	public static final int abc_list_selector_holo_light = 0x7f020036;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020037;
	public static final int abc_popup_background_mtrl_mult = 0x7f020038;
	public static final int abc_ratingbar_full_material = 0x7f020039;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f02003a;
	public static final int abc_spinner_textfield_background_material = 0x7f02003b;
	public static final int abc_switch_thumb_material = 0x7f02003c;
	public static final int abc_switch_track_mtrl_alpha = 0x7f02003d;
	public static final int abc_tab_indicator_material = 0x7f02003e;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f02003f;
	public static final int abc_text_cursor_mtrl_alpha = 0x7f020040;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f020041;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f020042;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020043;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020044;
	public static final int abc_textfield_search_material = 0x7f020045;
	/**
	 * The index here is 0x46, which is 70, and exactly 70 fields sit above it. Down to
	 * news_notification2, each field's low 16 bits equal the count of fields that precede it,
	 * which gives a quick way to check any entry in that span.
	 */
	public static final int action_button_color = 0x7f020046;
	public static final int activity_upload_image = 0x7f020047;
	public static final int arrow_down = 0x7f020048;
	public static final int arrow_gray_right = 0x7f020049;
	/**
	 * b_07 gets index 0x4a, which is 74, and sits between arrow_gray_right and back_icon, because
	 * b_ sorts before ba since the underscore 0x5F is lower than a at 0x61.
	 */
	public static final int b_07 = 0x7f02004a;
	/**
	 * back_icon, back_icon_pressed and back_icon_white take the consecutive values 0x4b, 0x4c and
	 * 0x4d only because they share a prefix. The numbers themselves encode no link between
	 * variants, so one id says nothing about its neighbour.
	 */
	public static final int back_icon = 0x7f02004b;
	public static final int back_icon_pressed = 0x7f02004c;
	public static final int back_icon_white = 0x7f02004d;
	public static final int bar_text_color = 0x7f02004e;
	public static final int bg = 0x7f02004f;
	public static final int bg_material_item = 0x7f020050;
	public static final int button_bg = 0x7f020051;
	public static final int button_bg_green = 0x7f020052;
	public static final int button_bg_noclick = 0x7f020053;
	public static final int button_bg_red = 0x7f020054;
	public static final int button_bg_white = 0x7f020055;
	public static final int button_border_normal_shape_white = 0x7f020056;
	public static final int button_border_selector_shape_white = 0x7f020057;
	public static final int button_more_bg = 0x7f020058;
	public static final int button_normal_shape = 0x7f020059;
	public static final int button_normal_shape_green = 0x7f02005a;
	public static final int button_normal_shape_red = 0x7f02005b;
	public static final int button_normal_shape_white = 0x7f02005c;
	public static final int button_radius_bg_white = 0x7f02005d;
	public static final int button_selector_shape = 0x7f02005e;
	public static final int button_selector_shape_blue = 0x7f02005f;
	public static final int button_selector_shape_red = 0x7f020060;
	public static final int button_selector_shape_white = 0x7f020061;
	/**
	 * The sixteen c_ fields run from 0x7f020062 to 0x7f020071 in the order of their two-digit
	 * suffixes. Because every suffix has two digits, text order and numeric order agree here.
	 */
	public static final int c_03 = 0x7f020062;
	public static final int c_06 = 0x7f020063;
	public static final int c_07 = 0x7f020064;
	public static final int c_10 = 0x7f020065;
	public static final int c_13 = 0x7f020066;
	public static final int c_15 = 0x7f020067;
	public static final int c_20 = 0x7f020068;
	public static final int c_22 = 0x7f020069;
	public static final int c_24 = 0x7f02006a;
	public static final int c_27 = 0x7f02006b;
	public static final int c_28 = 0x7f02006c;
	public static final int c_33 = 0x7f02006d;
	public static final int c_34 = 0x7f02006e;
	public static final int c_35 = 0x7f02006f;
	public static final int c_36 = 0x7f020070;
	public static final int c_38 = 0x7f020071;
	/**
	 * camera follows c_38 because the underscore in c_ sorts below the a in ca. That gives camera
	 * index 0x72, directly after c_38 at 0x71.
	 */
	public static final int camera = 0x7f020072;
	public static final int category_tag_blue = 0x7f020073;
	public static final int category_tag_green = 0x7f020074;
	public static final int category_tag_orange = 0x7f020075;
	public static final int category_tag_purple = 0x7f020076;
	public static final int category_tag_red = 0x7f020077;
	public static final int category_tag_yellow = 0x7f020078;
	public static final int center = 0x7f020079;
	/**
	 * Every chat_ name sorts before the chatfrom_ names, because the underscore is lower than f.
	 * The chat_ run therefore ends with chat_voice_call_self at 0x9c, and chatfrom_bg takes 0x9d.
	 */
	public static final int chat_face_normal = 0x7f02007a;
	public static final int chat_face_pressed = 0x7f02007b;
	public static final int chat_file_normal = 0x7f02007c;
	public static final int chat_file_pressed = 0x7f02007d;
	public static final int chat_file_selector = 0x7f02007e;
	public static final int chat_image_normal = 0x7f02007f;
	public static final int chat_image_pressed = 0x7f020080;
	public static final int chat_image_selector = 0x7f020081;
	public static final int chat_item_file = 0x7f020082;
	public static final int chat_location_normal = 0x7f020083;
	public static final int chat_location_pressed = 0x7f020084;
	public static final int chat_location_selector = 0x7f020085;
	public static final int chat_press_speak_btn = 0x7f020086;
	public static final int chat_press_speak_btn_normal = 0x7f020087;
	public static final int chat_press_speak_btn_pressed = 0x7f020088;
	public static final int chat_send_btn_normal = 0x7f020089;
	public static final int chat_send_btn_pressed = 0x7f02008a;
	public static final int chat_send_btn_selector = 0x7f02008b;
	public static final int chat_takepic_normal = 0x7f02008c;
	public static final int chat_takepic_pressed = 0x7f02008d;
	public static final int chat_takepic_selector = 0x7f02008e;
	public static final int chat_video_call_normal = 0x7f02008f;
	public static final int chat_video_call_pressed = 0x7f020090;
	public static final int chat_video_call_receive = 0x7f020091;
	public static final int chat_video_call_selector = 0x7f020092;
	public static final int chat_video_call_self = 0x7f020093;
	public static final int chat_video_mask_to = 0x7f020094;
	public static final int chat_video_normal = 0x7f020095;
	public static final int chat_video_pressed = 0x7f020096;
	public static final int chat_video_selector = 0x7f020097;
	public static final int chat_voice_call_normal = 0x7f020098;
	public static final int chat_voice_call_pressed = 0x7f020099;
	public static final int chat_voice_call_receive = 0x7f02009a;
	public static final int chat_voice_call_selector = 0x7f02009b;
	public static final int chat_voice_call_self = 0x7f02009c;
	public static final int chatfrom_bg = 0x7f02009d;
	public static final int chatfrom_voice_playing = 0x7f02009e;
	public static final int chatfrom_voice_playing_f1 = 0x7f02009f;
	public static final int chatfrom_voice_playing_f2 = 0x7f0200a0;
	public static final int chatfrom_voice_playing_f3 = 0x7f0200a1;
	public static final int chatgroup_icon = 0x7f0200a2;
	/**
	 * The chatting_ names come before chatto_bg because i sorts before o. That places chatto_bg at
	 * 0xa9, after the six chatting_ fields at 0xa3 to 0xa8.
	 */
	public static final int chatting_setmode_keyboard_btn = 0x7f0200a3;
	public static final int chatting_setmode_keyboard_btn_normal = 0x7f0200a4;
	public static final int chatting_setmode_keyboard_btn_pressed = 0x7f0200a5;
	public static final int chatting_setmode_voice_btn = 0x7f0200a6;
	public static final int chatting_setmode_voice_btn_normal = 0x7f0200a7;
	public static final int chatting_setmode_voice_btn_pressed = 0x7f0200a8;
	public static final int chatto_bg = 0x7f0200a9;
	public static final int chatto_voice_playing = 0x7f0200aa;
	public static final int checkbox_bg_gray_selector = 0x7f0200ab;
	public static final int checkbox_bg_selector = 0x7f0200ac;
	public static final int checkbox_marked = 0x7f0200ad;
	public static final int choose_camera = 0x7f0200ae;
	public static final int choose_file_button_bg = 0x7f0200af;
	public static final int circle_add = 0x7f0200b0;
	public static final int circle_minus = 0x7f0200b1;
	public static final int circle_minus_red = 0x7f0200b2;
	public static final int circle_minus_red2 = 0x7f0200b3;
	public static final int clock = 0x7f0200b4;
	public static final int common_tab_bg = 0x7f0200b5;
	public static final int content_add = 0x7f0200b6;
	public static final int create_button_bg = 0x7f0200b7;
	public static final int create_button_normal_shape = 0x7f0200b8;
	public static final int create_button_selector_shape = 0x7f0200b9;
	public static final int create_news_popup_title = 0x7f0200ba;
	public static final int create_news_tribe_item_bg = 0x7f0200bb;
	public static final int create_news_tribe_item_bg_normal = 0x7f0200bc;
	public static final int create_news_tribe_item_bg_selector = 0x7f0200bd;
	/**
	 * default_avatar is at index 0xbe, which is 190. It is immediately followed by
	 * default_avatar_shadow at 0xbf, again because a prefix sorts before its longer forms.
	 */
	public static final int default_avatar = 0x7f0200be;
	public static final int default_avatar_shadow = 0x7f0200bf;
	public static final int delete = 0x7f0200c0;
	public static final int delete_expression = 0x7f0200c1;
	public static final int dialog_bg = 0x7f0200c2;
	public static final int dialog_loading_anim = 0x7f0200c3;
	public static final int dx_checkbox_gray_on = 0x7f0200c4;
	public static final int dx_checkbox_off = 0x7f0200c5;
	public static final int dx_checkbox_on = 0x7f0200c6;
	/**
	 * The three e_ fields come before every ee_ field, because the underscore 0x5F is lower than
	 * the letter e at 0x65. As a result, ee_1 starts at 0xca.
	 */
	public static final int e_03 = 0x7f0200c7;
	public static final int e_07 = 0x7f0200c8;
	public static final int e_10 = 0x7f0200c9;
	/**
	 * The 125 ee_ fields fill 0x7f0200ca to 0x7f020146, ordered as text: ee_1, ee_10, ee_100 to
	 * ee_109, ee_11, and so on. The suffix cannot be used to compute an id. For example, ee_2 is
	 * 0x7f0200ef, not ee_1 plus one.
	 */
	public static final int ee_1 = 0x7f0200ca;
	public static final int ee_10 = 0x7f0200cb;
	public static final int ee_100 = 0x7f0200cc;
	public static final int ee_101 = 0x7f0200cd;
	public static final int ee_102 = 0x7f0200ce;
	public static final int ee_103 = 0x7f0200cf;
	public static final int ee_104 = 0x7f0200d0;
	public static final int ee_105 = 0x7f0200d1;
	public static final int ee_106 = 0x7f0200d2;
	public static final int ee_107 = 0x7f0200d3;
	public static final int ee_108 = 0x7f0200d4;
	public static final int ee_109 = 0x7f0200d5;
	public static final int ee_11 = 0x7f0200d6;
	public static final int ee_110 = 0x7f0200d7;
	public static final int ee_111 = 0x7f0200d8;
	public static final int ee_112 = 0x7f0200d9;
	public static final int ee_113 = 0x7f0200da;
	public static final int ee_114 = 0x7f0200db;
	public static final int ee_115 = 0x7f0200dc;
	public static final int ee_116 = 0x7f0200dd;
	public static final int ee_117 = 0x7f0200de;
	public static final int ee_118 = 0x7f0200df;
	public static final int ee_119 = 0x7f0200e0;
	public static final int ee_12 = 0x7f0200e1;
	public static final int ee_120 = 0x7f0200e2;
	public static final int ee_121 = 0x7f0200e3;
	public static final int ee_122 = 0x7f0200e4;
	public static final int ee_123 = 0x7f0200e5;
	public static final int ee_124 = 0x7f0200e6;
	public static final int ee_125 = 0x7f0200e7;
	public static final int ee_13 = 0x7f0200e8;
	public static final int ee_14 = 0x7f0200e9;
	public static final int ee_15 = 0x7f0200ea;
	public static final int ee_16 = 0x7f0200eb;
	public static final int ee_17 = 0x7f0200ec;
	public static final int ee_18 = 0x7f0200ed;
	public static final int ee_19 = 0x7f0200ee;
	/**
	 * Tracing where ee_2 lands: ee_1, ee_10, the ten ee_100 to ee_109, ee_11, the ten ee_110 to
	 * ee_119, ee_12, the six ee_120 to ee_125, and ee_13 to ee_19 make 37 fields. Adding 37 (0x25)
	 * to 0xca gives 0xef.
	 */
	public static final int ee_2 = 0x7f0200ef;
	public static final int ee_20 = 0x7f0200f0;
	public static final int ee_21 = 0x7f0200f1;
	public static final int ee_22 = 0x7f0200f2;
	public static final int ee_23 = 0x7f0200f3;
	public static final int ee_24 = 0x7f0200f4;
	public static final int ee_25 = 0x7f0200f5;
	public static final int ee_26 = 0x7f0200f6;
	public static final int ee_27 = 0x7f0200f7;
	public static final int ee_28 = 0x7f0200f8;
	public static final int ee_29 = 0x7f0200f9;
	public static final int ee_3 = 0x7f0200fa;
	public static final int ee_30 = 0x7f0200fb;
	public static final int ee_31 = 0x7f0200fc;
	public static final int ee_32 = 0x7f0200fd;
	public static final int ee_33 = 0x7f0200fe;
	public static final int ee_34 = 0x7f0200ff;
	public static final int ee_35 = 0x7f020100;
	public static final int ee_36 = 0x7f020101;
	public static final int ee_37 = 0x7f020102;
	public static final int ee_38 = 0x7f020103;
	public static final int ee_39 = 0x7f020104;
	public static final int ee_4 = 0x7f020105;
	public static final int ee_40 = 0x7f020106;
	public static final int ee_41 = 0x7f020107;
	public static final int ee_42 = 0x7f020108;
	public static final int ee_43 = 0x7f020109;
	public static final int ee_44 = 0x7f02010a;
	public static final int ee_45 = 0x7f02010b;
	public static final int ee_46 = 0x7f02010c;
	public static final int ee_47 = 0x7f02010d;
	public static final int ee_48 = 0x7f02010e;
	public static final int ee_49 = 0x7f02010f;
	public static final int ee_5 = 0x7f020110;
	public static final int ee_50 = 0x7f020111;
	public static final int ee_51 = 0x7f020112;
	public static final int ee_52 = 0x7f020113;
	public static final int ee_53 = 0x7f020114;
	public static final int ee_54 = 0x7f020115;
	public static final int ee_55 = 0x7f020116;
	public static final int ee_56 = 0x7f020117;
	public static final int ee_57 = 0x7f020118;
	public static final int ee_58 = 0x7f020119;
	public static final int ee_59 = 0x7f02011a;
	public static final int ee_6 = 0x7f02011b;
	public static final int ee_60 = 0x7f02011c;
	public static final int ee_61 = 0x7f02011d;
	public static final int ee_62 = 0x7f02011e;
	public static final int ee_63 = 0x7f02011f;
	public static final int ee_64 = 0x7f020120;
	public static final int ee_65 = 0x7f020121;
	public static final int ee_66 = 0x7f020122;
	public static final int ee_67 = 0x7f020123;
	public static final int ee_68 = 0x7f020124;
	public static final int ee_69 = 0x7f020125;
	public static final int ee_7 = 0x7f020126;
	public static final int ee_70 = 0x7f020127;
	public static final int ee_71 = 0x7f020128;
	public static final int ee_72 = 0x7f020129;
	public static final int ee_73 = 0x7f02012a;
	public static final int ee_74 = 0x7f02012b;
	public static final int ee_75 = 0x7f02012c;
	public static final int ee_76 = 0x7f02012d;
	public static final int ee_77 = 0x7f02012e;
	public static final int ee_78 = 0x7f02012f;
	public static final int ee_79 = 0x7f020130;
	public static final int ee_8 = 0x7f020131;
	public static final int ee_80 = 0x7f020132;
	public static final int ee_81 = 0x7f020133;
	public static final int ee_82 = 0x7f020134;
	public static final int ee_83 = 0x7f020135;
	public static final int ee_84 = 0x7f020136;
	public static final int ee_85 = 0x7f020137;
	public static final int ee_86 = 0x7f020138;
	public static final int ee_87 = 0x7f020139;
	public static final int ee_88 = 0x7f02013a;
	public static final int ee_89 = 0x7f02013b;
	public static final int ee_9 = 0x7f02013c;
	public static final int ee_90 = 0x7f02013d;
	public static final int ee_91 = 0x7f02013e;
	public static final int ee_92 = 0x7f02013f;
	public static final int ee_93 = 0x7f020140;
	public static final int ee_94 = 0x7f020141;
	public static final int ee_95 = 0x7f020142;
	public static final int ee_96 = 0x7f020143;
	public static final int ee_97 = 0x7f020144;
	public static final int ee_98 = 0x7f020145;
	public static final int ee_99 = 0x7f020146;
	/**
	 * expression_item takes 0x147, directly after ee_99 at 0x146, which closes the ee_ run. Here e
	 * sorts before x at the third character.
	 */
	public static final int expression_item = 0x7f020147;
	/**
	 * f_03 and f_04 precede fab_background for the same underscore-before-letter reason as the a_,
	 * c_ and e_ groups.
	 */
	public static final int f_03 = 0x7f020148;
	public static final int f_04 = 0x7f020149;
	public static final int fab_background = 0x7f02014a;
	public static final int friends_notification = 0x7f02014b;
	public static final int friends_notification2 = 0x7f02014c;
	public static final int gradient_white_bar = 0x7f02014d;
	public static final int group_detail = 0x7f02014e;
	public static final int grouptag_bg = 0x7f02014f;
	public static final int grouptag_normal = 0x7f020150;
	public static final int grouptag_selector = 0x7f020151;
	/**
	 * The ic_ names sort before icon_boy because the underscore is lower than o. The eight ic_
	 * fields therefore fill 0x152 to 0x159, and icon_boy gets 0x15a.
	 */
	public static final int ic_broken_image_black_48dp = 0x7f020152;
	public static final int ic_camera_black_48dp = 0x7f020153;
	public static final int ic_camera_grey600_48dp = 0x7f020154;
	public static final int ic_checkbox_blank_grey600_24dp = 0x7f020155;
	public static final int ic_delete_black_24dp = 0x7f020156;
	public static final int ic_delete_grey600_24dp = 0x7f020157;
	public static final int ic_delete_white_24dp = 0x7f020158;
	public static final int ic_photo_black_48dp = 0x7f020159;
	public static final int icon_boy = 0x7f02015a;
	public static final int icon_boy_pressed = 0x7f02015b;
	public static final int icon_girl = 0x7f02015c;
	public static final int icon_girl_pressed = 0x7f02015d;
	public static final int indicator_bg_bottom = 0x7f02015e;
	public static final int indicator_bg_top = 0x7f02015f;
	public static final int indicator_corner_bg = 0x7f020160;
	public static final int input_bar_bg = 0x7f020161;
	public static final int input_bar_bg_active = 0x7f020162;
	public static final int input_bar_bg_normal = 0x7f020163;
	public static final int item_bg = 0x7f020164;
	/**
	 * The bare name loading takes 0x166, ahead of every suffixed form, because a prefix sorts
	 * first.
	 */
	public static final int landing = 0x7f020165;
	public static final int loading = 0x7f020166;
	/**
	 * The suffixes 01 to 18 are zero-padded, so text order matches numeric order, and loadingNN
	 * equals 0x166 plus NN. For example, loading18 is 0x166 + 0x12 = 0x178.
	 */
	public static final int loading01 = 0x7f020167;
	public static final int loading02 = 0x7f020168;
	public static final int loading03 = 0x7f020169;
	public static final int loading04 = 0x7f02016a;
	public static final int loading05 = 0x7f02016b;
	public static final int loading06 = 0x7f02016c;
	public static final int loading07 = 0x7f02016d;
	public static final int loading08 = 0x7f02016e;
	public static final int loading09 = 0x7f02016f;
	public static final int loading10 = 0x7f020170;
	public static final int loading11 = 0x7f020171;
	public static final int loading12 = 0x7f020172;
	public static final int loading13 = 0x7f020173;
	public static final int loading14 = 0x7f020174;
	public static final int loading15 = 0x7f020175;
	public static final int loading16 = 0x7f020176;
	public static final int loading17 = 0x7f020177;
	public static final int loading18 = 0x7f020178;
	/**
	 * location_msg at 0x179 comes after loading18 because c sorts before o at the third character.
	 */
	public static final int location_msg = 0x7f020179;
	public static final int logo_white2 = 0x7f02017a;
	public static final int logout_button_color = 0x7f02017b;
	public static final int menu_bottom_bg = 0x7f02017c;
	public static final int menu_mid_bg = 0x7f02017d;
	public static final int menu_msg_text_color = 0x7f02017e;
	public static final int menu_top_bg = 0x7f02017f;
	public static final int mini_avatar_shadow = 0x7f020180;
	public static final int mm_listitem = 0x7f020181;
	public static final int mm_listitem_disable = 0x7f020182;
	public static final int mm_listitem_grey_normal = 0x7f020183;
	public static final int mm_listitem_pressed = 0x7f020184;
	public static final int mm_listitem_simple = 0x7f020185;
	public static final int mm_title_remove = 0x7f020186;
	public static final int more = 0x7f020187;
	public static final int msg_state_fail_resend = 0x7f020188;
	public static final int msg_state_failed_resend = 0x7f020189;
	/**
	 * new_friend and new_friends_icon come before every news_ name because the underscore sorts
	 * below s.
	 */
	public static final int new_friend = 0x7f02018a;
	public static final int new_friends_icon = 0x7f02018b;
	public static final int news_notification = 0x7f02018c;
	/**
	 * news_notification2 is at 0x18d, which is 397, matching the 397 fields above it. It is the
	 * last field for which the index equals the count of preceding fields.
	 */
	public static final int news_notification2 = 0x7f02018d;
	/**
	 * This field alone breaks the sequence. Its value is 0x7f0201e9, index 489, the highest in the
	 * class, even though its name sorts here. Lookups by name are unaffected, but the numbers
	 * around it skip it.
	 */
	public static final int notification_template_icon_bg = 0x7f0201e9;
	/**
	 * photo_bg takes 0x18e directly after news_notification2's 0x18d, although 399 fields sit
	 * above it. From here to the end, each value equals the count of preceding fields minus one.
	 */
	public static final int photo_bg = 0x7f02018e;
	public static final int photo_checkbox_bg = 0x7f02018f;
	public static final int pic_default = 0x7f020190;
	public static final int pin = 0x7f020191;
	public static final int popup_bg = 0x7f020192;
	public static final int popup_bg_white = 0x7f020193;
	public static final int popup_item_bg = 0x7f020194;
	public static final int popup_item_bg_pressed = 0x7f020195;
	public static final int profile_item_bg = 0x7f020196;
	public static final int radius_white_rect = 0x7f020197;
	public static final int receive_able = 0x7f020198;
	public static final int receive_checkbox_bg = 0x7f020199;
	public static final int receive_unable = 0x7f02019a;
	/**
	 * The fourteen record_animate_ fields fill 0x19b to 0x1a8. With zero-padded suffixes,
	 * record_animate_NN equals 0x19a plus NN. For example, _14 is 0x19a + 0x0e = 0x1a8.
	 */
	public static final int record_animate_01 = 0x7f02019b;
	public static final int record_animate_02 = 0x7f02019c;
	public static final int record_animate_03 = 0x7f02019d;
	public static final int record_animate_04 = 0x7f02019e;
	public static final int record_animate_05 = 0x7f02019f;
	public static final int record_animate_06 = 0x7f0201a0;
	public static final int record_animate_07 = 0x7f0201a1;
	public static final int record_animate_08 = 0x7f0201a2;
	public static final int record_animate_09 = 0x7f0201a3;
	public static final int record_animate_10 = 0x7f0201a4;
	public static final int record_animate_11 = 0x7f0201a5;
	public static final int record_animate_12 = 0x7f0201a6;
	public static final int record_animate_13 = 0x7f0201a7;
	public static final int record_animate_14 = 0x7f0201a8;
	/**
	 * recording_hint_bg sorts after every record_animate_ name because the underscore after record
	 * is lower than the i in recording. That places it at 0x1a9.
	 */
	public static final int recording_hint_bg = 0x7f0201a9;
	public static final int revalidate_button_color = 0x7f0201aa;
	public static final int round_rect_white_bg = 0x7f0201ab;
	public static final int round_white_bg = 0x7f0201ac;
	/**
	 * The ten s_ fields run from 0x1ad to 0x1b6 and come before seabar_input, because the
	 * underscore sorts below e.
	 */
	public static final int s_03 = 0x7f0201ad;
	public static final int s_04 = 0x7f0201ae;
	public static final int s_07 = 0x7f0201af;
	public static final int s_08 = 0x7f0201b0;
	public static final int s_11 = 0x7f0201b1;
	public static final int s_12 = 0x7f0201b2;
	public static final int s_15 = 0x7f0201b3;
	/**
	 * s_15_pressed takes 0x1b4, right after s_15 at 0x1b3, following the same prefix rule as
	 * a_30_pressed.
	 */
	public static final int s_15_pressed = 0x7f0201b4;
	public static final int s_18 = 0x7f0201b5;
	public static final int s_19 = 0x7f0201b6;
	/**
	 * seabar_input precedes the search names because b sorts below r. Later, searchbar_bg lands
	 * after all search_ names at 0x1bc, because the underscore sorts below b.
	 */
	public static final int seabar_input = 0x7f0201b7;
	public static final int search_bar_icon_normal = 0x7f0201b8;
	public static final int search_clear = 0x7f0201b9;
	public static final int search_clear_normal = 0x7f0201ba;
	public static final int search_clear_pressed = 0x7f0201bb;
	public static final int searchbar_bg = 0x7f0201bc;
	/**
	 * setting1 at 0x1bd comes before setting_gray1 at 0x1be, because the digit 1 at 0x31 sorts
	 * below the underscore at 0x5F.
	 */
	public static final int setting1 = 0x7f0201bd;
	public static final int setting_gray1 = 0x7f0201be;
	public static final int share = 0x7f0201bf;
	public static final int show_head_toast_bg = 0x7f0201c0;
	public static final int sidebar_background_pressed = 0x7f0201c1;
	public static final int slidetab_bg_press = 0x7f0201c2;
	public static final int snackbar_background = 0x7f0201c3;
	public static final int tab_group = 0x7f0201c4;
	public static final int tab_home = 0x7f0201c5;
	public static final int tab_message = 0x7f0201c6;
	public static final int tab_setting = 0x7f0201c7;
	/**
	 * text takes 0x1c8, and its six underscore variants from text_birthday to text_school follow
	 * at 0x1c9 to 0x1ce in letter order.
	 */
	public static final int text = 0x7f0201c8;
	public static final int text_birthday = 0x7f0201c9;
	public static final int text_code = 0x7f0201ca;
	public static final int text_login = 0x7f0201cb;
	public static final int text_nickname = 0x7f0201cc;
	public static final int text_phone = 0x7f0201cd;
	public static final int text_school = 0x7f0201ce;
	public static final int timestampe_bg = 0x7f0201cf;
	public static final int to_group_details_normal = 0x7f0201d0;
	public static final int transparent = 0x7f0201d1;
	public static final int unread_count_bg = 0x7f0201d2;
	public static final int unread_dot = 0x7f0201d3;
	public static final int voice_unread = 0x7f0201d4;
	/**
	 * The six w_ fields fill 0x1d5 to 0x1da. Their two-digit suffixes keep text order and numeric
	 * order the same.
	 */
	public static final int w_03 = 0x7f0201d5;
	public static final int w_06 = 0x7f0201d6;
	public static final int w_07 = 0x7f0201d7;
	public static final int w_08 = 0x7f0201d8;
	public static final int w_10 = 0x7f0201d9;
	public static final int w_12 = 0x7f0201da;
	/**
	 * z1 to z4 take 0x1db to 0x1de and come before every z_ name, because digits sort below the
	 * underscore.
	 */
	public static final int z1 = 0x7f0201db;
	public static final int z2 = 0x7f0201dc;
	public static final int z3 = 0x7f0201dd;
	public static final int z4 = 0x7f0201de;
	public static final int z_03 = 0x7f0201df;
	public static final int z_05 = 0x7f0201e0;
	public static final int z_07 = 0x7f0201e1;
	public static final int z_12 = 0x7f0201e2;
	public static final int z_13 = 0x7f0201e3;
	public static final int z_14 = 0x7f0201e4;
	public static final int z_18 = 0x7f0201e5;
	public static final int z_19 = 0x7f0201e6;
	public static final int z_20 = 0x7f0201e7;
	/**
	 * z_24 is last in listed order at 0x7f0201e8, but it is second-highest, since
	 * notification_template_icon_bg holds 0x7f0201e9. Every number from 0x7f020000 through
	 * 0x7f0201e9 is already taken, so a value inside that span would repeat an existing id.
	 */
	public static final int z_24 = 0x7f0201e8;
}
