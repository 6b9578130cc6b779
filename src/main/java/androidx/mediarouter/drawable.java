/*
 * Holds a flat table of named int constants, one per drawable name, which other code reads as
 * static fields in place of literal numbers. There are no methods and no state beyond these
 * values, so no call order applies. Every value shares the high half 0x7f08 and follows Android's
 * packed resource id layout: a package byte, a type byte, then a 16-bit entry index in the low
 * half. The values rise strictly in the order the fields appear, which is also alphabetical by
 * name, so no two names share an id.
 */
package androidx.mediarouter;

/**
 * Only static fields are declared, so callers read the constants as drawable.name without creating
 * an instance. Each field is a static final int with a constant initializer, which makes it a
 * compile-time constant: Java copies the number into every class that reads it. Changing a value
 * here therefore has no effect on already compiled callers until they are rebuilt. These constants
 * can also serve as case labels in a switch.
 */
public final class drawable {
	/**
	 * The low 16 bits are the entry index. For this first field 0x7f080059 gives index 0x0059, or
	 * 89. The index grows by one from each field to the next wherever no gap appears.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080059;
	public static final int abc_action_bar_item_background_material = 0x7f08005a;
	public static final int abc_btn_borderless_material = 0x7f08005b;
	public static final int abc_btn_check_material = 0x7f08005c;
	public static final int abc_btn_check_material_anim = 0x7f08005d;
	/**
	 * The numbered pairs here and at the other _000/_015, _00001/_00012 and _000/_005 names differ
	 * by exactly one in value. For example, 0x7f08005e and 0x7f08005f. That holds only because
	 * nothing sorts between the two names.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08005e;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08005f;
	public static final int abc_btn_colored_material = 0x7f080060;
	public static final int abc_btn_default_mtrl_shape = 0x7f080061;
	public static final int abc_btn_radio_material = 0x7f080062;
	public static final int abc_btn_radio_material_anim = 0x7f080063;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080064;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080065;
	/**
	 * The suffixes 00001 and 00012 are kept as they stand. The ids 0x7f080066 and 0x7f080067 are
	 * adjacent because the names sort next to each other, not because of the digits.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080066;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080067;
	public static final int abc_cab_background_internal_bg = 0x7f080068;
	public static final int abc_cab_background_top_material = 0x7f080069;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f08006a;
	public static final int abc_control_background_material = 0x7f08006b;
	public static final int abc_dialog_material_background = 0x7f08006c;
	public static final int abc_edit_text_material = 0x7f08006d;
	public static final int abc_ic_ab_back_material = 0x7f08006e;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08006f;
	public static final int abc_ic_clear_material = 0x7f080070;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080071;
	public static final int abc_ic_go_search_api_material = 0x7f080072;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080073;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080074;
	public static final int abc_ic_menu_overflow_material = 0x7f080075;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080076;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080077;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080078;
	public static final int abc_ic_search_api_material = 0x7f080079;
	public static final int abc_ic_voice_search_api_material = 0x7f08007a;
	public static final int abc_item_background_holo_dark = 0x7f08007b;
	public static final int abc_item_background_holo_light = 0x7f08007c;
	public static final int abc_list_divider_material = 0x7f08007d;
	public static final int abc_list_divider_mtrl_alpha = 0x7f08007e;
	public static final int abc_list_focused_holo = 0x7f08007f;
	public static final int abc_list_longpressed_holo = 0x7f080080;
	public static final int abc_list_pressed_holo_dark = 0x7f080081;
	public static final int abc_list_pressed_holo_light = 0x7f080082;
	/**
	 * Long names such as this one are ordinary constants. The dark and light variants sit at
	 * 0x7f080083 and 0x7f080084 because _dark sorts before _light.
	 */
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f080083;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f080084;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f080085;
	public static final int abc_list_selector_disabled_holo_light = 0x7f080086;
	public static final int abc_list_selector_holo_dark = 0x7f080087;
	public static final int abc_list_selector_holo_light = 0x7f080088;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080089;
	public static final int abc_popup_background_mtrl_mult = 0x7f08008a;
	public static final int abc_ratingbar_indicator_material = 0x7f08008b;
	public static final int abc_ratingbar_material = 0x7f08008c;
	public static final int abc_ratingbar_small_material = 0x7f08008d;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08008e;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08008f;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080090;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080091;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f080092;
	public static final int abc_seekbar_thumb_material = 0x7f080093;
	public static final int abc_seekbar_tick_mark_material = 0x7f080094;
	public static final int abc_seekbar_track_material = 0x7f080095;
	/**
	 * The run here is not contiguous with the next line. abc_spinner_textfield_background_material
	 * is 0x7f080097 while abc_switch_thumb_material is 0x7f08009a, a jump of 3. Code must not
	 * derive one id from another by adding an offset across such a jump.
	 */
	public static final int abc_spinner_mtrl_am_alpha = 0x7f080096;
	public static final int abc_spinner_textfield_background_material = 0x7f080097;
	public static final int abc_switch_thumb_material = 0x7f08009a;
	public static final int abc_switch_track_mtrl_alpha = 0x7f08009b;
	public static final int abc_tab_indicator_material = 0x7f08009c;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f08009d;
	public static final int abc_text_cursor_material = 0x7f08009e;
	/**
	 * Another jump: abc_text_cursor_material is 0x7f08009e and this field is 0x7f0800a2, four
	 * apart. abc_text_cursor sorts before abc_textfield because the underscore (0x5f) precedes the
	 * letter f (0x66) in ASCII. That keeps the alphabetical and numeric orders in step.
	 */
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800a2;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f0800a3;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800a4;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800a5;
	public static final int abc_textfield_search_material = 0x7f0800a6;
	public static final int abc_vector_test = 0x7f0800a7;
	/**
	 * The block after abc_vector_test (0x7f0800a7) starts at 0x7f0800d1. This shows that a change
	 * of name prefix often comes with a large jump in the index.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f0800d1;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800d2;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f0800d3;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800d4;
	public static final int btn_radio_off_mtrl = 0x7f0800d5;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800d6;
	public static final int btn_radio_on_mtrl = 0x7f0800d7;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800d8;
	/**
	 * The ic_ names begin at 0x7f080200, an index of 512, and run up to ic_vol_unmute at
	 * 0x7f080359. Gaps appear inside this range as well, for example ic_audiotrack_light
	 * 0x7f080201 to ic_checked_checkbox 0x7f080219.
	 */
	public static final int ic_audiotrack_dark = 0x7f080200;
	public static final int ic_audiotrack_light = 0x7f080201;
	public static final int ic_checked_checkbox = 0x7f080219;
	public static final int ic_dialog_close_dark = 0x7f080231;
	public static final int ic_dialog_close_light = 0x7f080232;
	/**
	 * ic_group_collapse_00 through _15 are sixteen names with contiguous ids 0x7f080253 to
	 * 0x7f080262. Within the listed values, frame k is 0x7f080253 + k: frame 10 gives 0x253 + 10 =
	 * 0x25d, matching ic_group_collapse_10. This relation describes these numbers only, and holds
	 * only while the run stays unbroken.
	 */
	public static final int ic_group_collapse_00 = 0x7f080253;
	public static final int ic_group_collapse_01 = 0x7f080254;
	public static final int ic_group_collapse_02 = 0x7f080255;
	public static final int ic_group_collapse_03 = 0x7f080256;
	public static final int ic_group_collapse_04 = 0x7f080257;
	public static final int ic_group_collapse_05 = 0x7f080258;
	public static final int ic_group_collapse_06 = 0x7f080259;
	public static final int ic_group_collapse_07 = 0x7f08025a;
	public static final int ic_group_collapse_08 = 0x7f08025b;
	public static final int ic_group_collapse_09 = 0x7f08025c;
	public static final int ic_group_collapse_10 = 0x7f08025d;
	public static final int ic_group_collapse_11 = 0x7f08025e;
	public static final int ic_group_collapse_12 = 0x7f08025f;
	public static final int ic_group_collapse_13 = 0x7f080260;
	public static final int ic_group_collapse_14 = 0x7f080261;
	public static final int ic_group_collapse_15 = 0x7f080262;
	/**
	 * The ic_group_expand_00 to _15 run continues straight on from the collapse run. It covers
	 * 0x7f080263 to 0x7f080272, so frame k is 0x7f080263 + k. For example, frame 15 is 0x263 + 15
	 * = 0x272.
	 */
	public static final int ic_group_expand_00 = 0x7f080263;
	public static final int ic_group_expand_01 = 0x7f080264;
	public static final int ic_group_expand_02 = 0x7f080265;
	public static final int ic_group_expand_03 = 0x7f080266;
	public static final int ic_group_expand_04 = 0x7f080267;
	public static final int ic_group_expand_05 = 0x7f080268;
	public static final int ic_group_expand_06 = 0x7f080269;
	public static final int ic_group_expand_07 = 0x7f08026a;
	public static final int ic_group_expand_08 = 0x7f08026b;
	public static final int ic_group_expand_09 = 0x7f08026c;
	public static final int ic_group_expand_10 = 0x7f08026d;
	public static final int ic_group_expand_11 = 0x7f08026e;
	public static final int ic_group_expand_12 = 0x7f08026f;
	public static final int ic_group_expand_13 = 0x7f080270;
	public static final int ic_group_expand_14 = 0x7f080271;
	public static final int ic_group_expand_15 = 0x7f080272;
	/**
	 * Each dark name here is followed directly by its light name, one id higher.
	 * ic_media_pause_dark is 0x7f080289 and ic_media_pause_light is 0x7f08028a.
	 */
	public static final int ic_media_pause_dark = 0x7f080289;
	public static final int ic_media_pause_light = 0x7f08028a;
	public static final int ic_media_play_dark = 0x7f08028b;
	public static final int ic_media_play_light = 0x7f08028c;
	public static final int ic_media_stop_dark = 0x7f08028d;
	public static final int ic_media_stop_light = 0x7f08028e;
	/**
	 * ic_mr_button_connected_00 to _30 interleave dark and light. That makes 31 frames times 2 =
	 * 62 ids, from 0x7f080294 to 0x7f0802d1. For frame k, dark is 0x7f080294 + 2k and light is one
	 * more. For example, k = 10 gives 0x294 + 20 = 0x2a8, matching ic_mr_button_connected_10_dark
	 * on its line.
	 */
	public static final int ic_mr_button_connected_00_dark = 0x7f080294;
	public static final int ic_mr_button_connected_00_light = 0x7f080295;
	public static final int ic_mr_button_connected_01_dark = 0x7f080296;
	public static final int ic_mr_button_connected_01_light = 0x7f080297;
	public static final int ic_mr_button_connected_02_dark = 0x7f080298;
	public static final int ic_mr_button_connected_02_light = 0x7f080299;
	public static final int ic_mr_button_connected_03_dark = 0x7f08029a;
	public static final int ic_mr_button_connected_03_light = 0x7f08029b;
	public static final int ic_mr_button_connected_04_dark = 0x7f08029c;
	public static final int ic_mr_button_connected_04_light = 0x7f08029d;
	public static final int ic_mr_button_connected_05_dark = 0x7f08029e;
	public static final int ic_mr_button_connected_05_light = 0x7f08029f;
	public static final int ic_mr_button_connected_06_dark = 0x7f0802a0;
	public static final int ic_mr_button_connected_06_light = 0x7f0802a1;
	public static final int ic_mr_button_connected_07_dark = 0x7f0802a2;
	public static final int ic_mr_button_connected_07_light = 0x7f0802a3;
	public static final int ic_mr_button_connected_08_dark = 0x7f0802a4;
	public static final int ic_mr_button_connected_08_light = 0x7f0802a5;
	public static final int ic_mr_button_connected_09_dark = 0x7f0802a6;
	public static final int ic_mr_button_connected_09_light = 0x7f0802a7;
	/**
	 * Frame 10 sits halfway through the connected run. Its ids 0x7f0802a8 and 0x7f0802a9 fit the
	 * 0x294 + 2k pattern with k = 10.
	 */
	public static final int ic_mr_button_connected_10_dark = 0x7f0802a8;
	public static final int ic_mr_button_connected_10_light = 0x7f0802a9;
	public static final int ic_mr_button_connected_11_dark = 0x7f0802aa;
	public static final int ic_mr_button_connected_11_light = 0x7f0802ab;
	public static final int ic_mr_button_connected_12_dark = 0x7f0802ac;
	public static final int ic_mr_button_connected_12_light = 0x7f0802ad;
	public static final int ic_mr_button_connected_13_dark = 0x7f0802ae;
	public static final int ic_mr_button_connected_13_light = 0x7f0802af;
	public static final int ic_mr_button_connected_14_dark = 0x7f0802b0;
	public static final int ic_mr_button_connected_14_light = 0x7f0802b1;
	public static final int ic_mr_button_connected_15_dark = 0x7f0802b2;
	public static final int ic_mr_button_connected_15_light = 0x7f0802b3;
	public static final int ic_mr_button_connected_16_dark = 0x7f0802b4;
	public static final int ic_mr_button_connected_16_light = 0x7f0802b5;
	public static final int ic_mr_button_connected_17_dark = 0x7f0802b6;
	public static final int ic_mr_button_connected_17_light = 0x7f0802b7;
	public static final int ic_mr_button_connected_18_dark = 0x7f0802b8;
	public static final int ic_mr_button_connected_18_light = 0x7f0802b9;
	public static final int ic_mr_button_connected_19_dark = 0x7f0802ba;
	public static final int ic_mr_button_connected_19_light = 0x7f0802bb;
	public static final int ic_mr_button_connected_20_dark = 0x7f0802bc;
	public static final int ic_mr_button_connected_20_light = 0x7f0802bd;
	public static final int ic_mr_button_connected_21_dark = 0x7f0802be;
	public static final int ic_mr_button_connected_21_light = 0x7f0802bf;
	public static final int ic_mr_button_connected_22_dark = 0x7f0802c0;
	public static final int ic_mr_button_connected_22_light = 0x7f0802c1;
	public static final int ic_mr_button_connected_23_dark = 0x7f0802c2;
	public static final int ic_mr_button_connected_23_light = 0x7f0802c3;
	public static final int ic_mr_button_connected_24_dark = 0x7f0802c4;
	public static final int ic_mr_button_connected_24_light = 0x7f0802c5;
	public static final int ic_mr_button_connected_25_dark = 0x7f0802c6;
	public static final int ic_mr_button_connected_25_light = 0x7f0802c7;
	public static final int ic_mr_button_connected_26_dark = 0x7f0802c8;
	public static final int ic_mr_button_connected_26_light = 0x7f0802c9;
	public static final int ic_mr_button_connected_27_dark = 0x7f0802ca;
	public static final int ic_mr_button_connected_27_light = 0x7f0802cb;
	public static final int ic_mr_button_connected_28_dark = 0x7f0802cc;
	public static final int ic_mr_button_connected_28_light = 0x7f0802cd;
	public static final int ic_mr_button_connected_29_dark = 0x7f0802ce;
	public static final int ic_mr_button_connected_29_light = 0x7f0802cf;
	public static final int ic_mr_button_connected_30_dark = 0x7f0802d0;
	public static final int ic_mr_button_connected_30_light = 0x7f0802d1;
	/**
	 * The connecting run picks up right after connected_30_light (0x7f0802d1). It holds 62 ids
	 * from 0x7f0802d2 to 0x7f08030f, so frame k dark is 0x7f0802d2 + 2k. For example, k = 30 gives
	 * 0x2d2 + 60 = 0x30e, which matches ic_mr_button_connecting_30_dark.
	 */
	public static final int ic_mr_button_connecting_00_dark = 0x7f0802d2;
	public static final int ic_mr_button_connecting_00_light = 0x7f0802d3;
	public static final int ic_mr_button_connecting_01_dark = 0x7f0802d4;
	public static final int ic_mr_button_connecting_01_light = 0x7f0802d5;
	public static final int ic_mr_button_connecting_02_dark = 0x7f0802d6;
	public static final int ic_mr_button_connecting_02_light = 0x7f0802d7;
	public static final int ic_mr_button_connecting_03_dark = 0x7f0802d8;
	public static final int ic_mr_button_connecting_03_light = 0x7f0802d9;
	public static final int ic_mr_button_connecting_04_dark = 0x7f0802da;
	public static final int ic_mr_button_connecting_04_light = 0x7f0802db;
	public static final int ic_mr_button_connecting_05_dark = 0x7f0802dc;
	public static final int ic_mr_button_connecting_05_light = 0x7f0802dd;
	public static final int ic_mr_button_connecting_06_dark = 0x7f0802de;
	public static final int ic_mr_button_connecting_06_light = 0x7f0802df;
	public static final int ic_mr_button_connecting_07_dark = 0x7f0802e0;
	public static final int ic_mr_button_connecting_07_light = 0x7f0802e1;
	public static final int ic_mr_button_connecting_08_dark = 0x7f0802e2;
	public static final int ic_mr_button_connecting_08_light = 0x7f0802e3;
	public static final int ic_mr_button_connecting_09_dark = 0x7f0802e4;
	public static final int ic_mr_button_connecting_09_light = 0x7f0802e5;
	public static final int ic_mr_button_connecting_10_dark = 0x7f0802e6;
	public static final int ic_mr_button_connecting_10_light = 0x7f0802e7;
	public static final int ic_mr_button_connecting_11_dark = 0x7f0802e8;
	public static final int ic_mr_button_connecting_11_light = 0x7f0802e9;
	public static final int ic_mr_button_connecting_12_dark = 0x7f0802ea;
	public static final int ic_mr_button_connecting_12_light = 0x7f0802eb;
	public static final int ic_mr_button_connecting_13_dark = 0x7f0802ec;
	public static final int ic_mr_button_connecting_13_light = 0x7f0802ed;
	public static final int ic_mr_button_connecting_14_dark = 0x7f0802ee;
	public static final int ic_mr_button_connecting_14_light = 0x7f0802ef;
	public static final int ic_mr_button_connecting_15_dark = 0x7f0802f0;
	public static final int ic_mr_button_connecting_15_light = 0x7f0802f1;
	public static final int ic_mr_button_connecting_16_dark = 0x7f0802f2;
	public static final int ic_mr_button_connecting_16_light = 0x7f0802f3;
	public static final int ic_mr_button_connecting_17_dark = 0x7f0802f4;
	public static final int ic_mr_button_connecting_17_light = 0x7f0802f5;
	public static final int ic_mr_button_connecting_18_dark = 0x7f0802f6;
	public static final int ic_mr_button_connecting_18_light = 0x7f0802f7;
	public static final int ic_mr_button_connecting_19_dark = 0x7f0802f8;
	public static final int ic_mr_button_connecting_19_light = 0x7f0802f9;
	public static final int ic_mr_button_connecting_20_dark = 0x7f0802fa;
	public static final int ic_mr_button_connecting_20_light = 0x7f0802fb;
	public static final int ic_mr_button_connecting_21_dark = 0x7f0802fc;
	public static final int ic_mr_button_connecting_21_light = 0x7f0802fd;
	public static final int ic_mr_button_connecting_22_dark = 0x7f0802fe;
	public static final int ic_mr_button_connecting_22_light = 0x7f0802ff;
	/**
	 * The index crosses from 0x02ff to 0x0300 between frames 22 and 23. This is an ordinary
	 * increment of the 16-bit entry index, and the type byte 0x08 is unchanged.
	 */
	public static final int ic_mr_button_connecting_23_dark = 0x7f080300;
	public static final int ic_mr_button_connecting_23_light = 0x7f080301;
	public static final int ic_mr_button_connecting_24_dark = 0x7f080302;
	public static final int ic_mr_button_connecting_24_light = 0x7f080303;
	public static final int ic_mr_button_connecting_25_dark = 0x7f080304;
	public static final int ic_mr_button_connecting_25_light = 0x7f080305;
	public static final int ic_mr_button_connecting_26_dark = 0x7f080306;
	public static final int ic_mr_button_connecting_26_light = 0x7f080307;
	public static final int ic_mr_button_connecting_27_dark = 0x7f080308;
	public static final int ic_mr_button_connecting_27_light = 0x7f080309;
	public static final int ic_mr_button_connecting_28_dark = 0x7f08030a;
	public static final int ic_mr_button_connecting_28_light = 0x7f08030b;
	public static final int ic_mr_button_connecting_29_dark = 0x7f08030c;
	public static final int ic_mr_button_connecting_29_light = 0x7f08030d;
	public static final int ic_mr_button_connecting_30_dark = 0x7f08030e;
	public static final int ic_mr_button_connecting_30_light = 0x7f08030f;
	/**
	 * After the numbered runs, single-state names resume in alphabetical order. disabled sorts
	 * before disconnected, which sorts before grey, and the ids 0x7f080310 to 0x7f080314 follow
	 * suit.
	 */
	public static final int ic_mr_button_disabled_dark = 0x7f080310;
	public static final int ic_mr_button_disabled_light = 0x7f080311;
	public static final int ic_mr_button_disconnected_dark = 0x7f080312;
	public static final int ic_mr_button_disconnected_light = 0x7f080313;
	public static final int ic_mr_button_grey = 0x7f080314;
	public static final int ic_unchecked_checkbox = 0x7f08034e;
	public static final int ic_vol_mute = 0x7f080352;
	/**
	 * Dark and light variants are not always adjacent. ic_vol_type_speaker_dark is 0x7f080353 but
	 * ic_vol_type_speaker_light is 0x7f080356, because the two speaker_group names sort between
	 * them. A light id cannot be computed as dark + 1 in general.
	 */
	public static final int ic_vol_type_speaker_dark = 0x7f080353;
	public static final int ic_vol_type_speaker_group_dark = 0x7f080354;
	public static final int ic_vol_type_speaker_group_light = 0x7f080355;
	public static final int ic_vol_type_speaker_light = 0x7f080356;
	public static final int ic_vol_type_tv_dark = 0x7f080357;
	public static final int ic_vol_type_tv_light = 0x7f080358;
	public static final int ic_vol_unmute = 0x7f080359;
	/**
	 * The mr_ names occupy 0x7f08039b to 0x7f0803b6. They begin after a gap of 0x42 from
	 * ic_vol_unmute at 0x7f080359.
	 */
	public static final int mr_button_connected_dark = 0x7f08039b;
	public static final int mr_button_connected_light = 0x7f08039c;
	public static final int mr_button_connecting_dark = 0x7f08039d;
	public static final int mr_button_connecting_light = 0x7f08039e;
	/**
	 * mr_button_dark and mr_button_dark_static are separate constants, 0x7f08039f and 0x7f0803a0.
	 * The _static suffix makes them distinct entries with distinct ids.
	 */
	public static final int mr_button_dark = 0x7f08039f;
	public static final int mr_button_dark_static = 0x7f0803a0;
	public static final int mr_button_light = 0x7f0803a1;
	public static final int mr_button_light_static = 0x7f0803a2;
	/**
	 * The mr_cast_ group runs contiguously from 0x7f0803a3 to 0x7f0803a8. Its order is
	 * alphabetical: checkbox, group_seekbar_track, mute_button, route_seekbar_track, stop, thumb.
	 */
	public static final int mr_cast_checkbox = 0x7f0803a3;
	public static final int mr_cast_group_seekbar_track = 0x7f0803a4;
	public static final int mr_cast_mute_button = 0x7f0803a5;
	public static final int mr_cast_route_seekbar_track = 0x7f0803a6;
	public static final int mr_cast_stop = 0x7f0803a7;
	public static final int mr_cast_thumb = 0x7f0803a8;
	public static final int mr_dialog_close_dark = 0x7f0803a9;
	public static final int mr_dialog_close_light = 0x7f0803aa;
	public static final int mr_dialog_material_background_dark = 0x7f0803ab;
	public static final int mr_dialog_material_background_light = 0x7f0803ac;
	/**
	 * Unlike the numbered ic_group_collapse_ and ic_group_expand_ frames, these two names have no
	 * number. They take consecutive ids 0x7f0803ad and 0x7f0803ae.
	 */
	public static final int mr_group_collapse = 0x7f0803ad;
	public static final int mr_group_expand = 0x7f0803ae;
	public static final int mr_media_pause_dark = 0x7f0803af;
	public static final int mr_media_pause_light = 0x7f0803b0;
	public static final int mr_media_play_dark = 0x7f0803b1;
	public static final int mr_media_play_light = 0x7f0803b2;
	public static final int mr_media_stop_dark = 0x7f0803b3;
	public static final int mr_media_stop_light = 0x7f0803b4;
	/**
	 * This pair closes the mr_ block at 0x7f0803b6. The next listed id,
	 * notification_action_background, starts at 0x7f0803e4.
	 */
	public static final int mr_vol_type_audiotrack_dark = 0x7f0803b5;
	public static final int mr_vol_type_audiotrack_light = 0x7f0803b6;
	/**
	 * notification_action_background is 0x7f0803e4 and notification_bg is 0x7f0803e6. That leaves
	 * one index unused between them in this table; a second such hole lies between 0x7f0803ec and
	 * 0x7f0803ee.
	 */
	public static final int notification_action_background = 0x7f0803e4;
	public static final int notification_bg = 0x7f0803e6;
	public static final int notification_bg_low = 0x7f0803e7;
	public static final int notification_bg_low_normal = 0x7f0803e8;
	public static final int notification_bg_low_pressed = 0x7f0803e9;
	public static final int notification_bg_normal = 0x7f0803ea;
	public static final int notification_bg_normal_pressed = 0x7f0803eb;
	public static final int notification_icon_background = 0x7f0803ec;
	public static final int notification_template_icon_bg = 0x7f0803ee;
	public static final int notification_template_icon_low_bg = 0x7f0803ef;
	public static final int notification_tile_bg = 0x7f0803f0;
	/**
	 * notify_panel_ sorts after every notification_ name because y (0x79) follows i (0x69) at the
	 * sixth letter. That is why it takes the highest id in this group, 0x7f0803f1.
	 */
	public static final int notify_panel_notification_icon_bg = 0x7f0803f1;
	/**
	 * The final pair jumps to 0x7f08059c and 0x7f08059d, the largest values here, and the dark id
	 * sits just below the light one. Their entry indices are 0x059c (1436) and 0x059d (1437),
	 * still inside the 16-bit range.
	 */
	public static final int tooltip_frame_dark = 0x7f08059c;
	public static final int tooltip_frame_light = 0x7f08059d;
}
