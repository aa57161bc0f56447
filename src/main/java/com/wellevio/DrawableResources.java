/*
 * Declares 195 public static final int constants and nothing else, so there are no methods, no
 * changing state and no call order to respect. Each field is a compile-time constant, which means
 * any class that reads one gets the literal value copied into its own bytecode, and a changed
 * value only reaches that class once it is recompiled. The names run in ascending alphabetical
 * order and the values rise with them, from 2130837504 to 2130837705, so no two constants share a
 * value. Readers just take a field by name through the class.
 */
package com.wellevio;

/**
 * Being final, the class cannot be subclassed, and since every member is static nothing here
 * depends on an instance.
 */
public final class DrawableResources {
    /**
     * Lowest value in the class; most later entries are the previous value plus one, so the second
     * constant is 2130837504 + 1 = 2130837505.
     */
    public static final int boe_ab_akpay_cicle_bg = 2130837504;
    public static final int boe_akpay_lot_download_cicle = 2130837505;
    /**
     * Differs from the entry above only by the trailing 1 in its name, yet holds its own value
     * (2130837506 against 2130837505), so the two are not interchangeable.
     */
    public static final int boe_akpay_lot_download_cicle1 = 2130837506;
    public static final int boe_arrow_xia = 2130837507;
    public static final int boe_back = 2130837508;
    public static final int boe_back_button = 2130837509;
    public static final int boe_bar_corner_bg = 2130837510;
    public static final int boe_blue_button = 2130837511;
    public static final int boe_bt_weidu_bg = 2130837512;
    public static final int boe_btn_gray_selector = 2130837513;
    public static final int boe_btn_white_to_blue_selector = 2130837514;
    public static final int boe_btn_white_to_red_selector = 2130837515;
    public static final int boe_buy_button_shape = 2130837516;
    public static final int boe_by_menu_title = 2130837517;
    public static final int boe_corner_bg = 2130837518;
    public static final int boe_corner_bg2 = 2130837519;
    public static final int boe_corner_bg3 = 2130837520;
    public static final int boe_detail_click_like = 2130837521;
    public static final int boe_detail_left_orange = 2130837522;
    public static final int boe_detail_left_read = 2130837523;
    public static final int boe_enter_boostore = 2130837524;
    public static final int boe_free_book_pos = 2130837525;
    public static final int boe_gray_tiao = 2130837526;
    public static final int boe_green = 2130837527;
    public static final int boe_green_tiao = 2130837528;
    public static final int boe_hong = 2130837529;
    public static final int boe_ic_text_frame_gray_normal = 2130837530;
    public static final int boe_jiantou = 2130837531;
    public static final int boe_listview_selector = 2130837532;
    public static final int boe_manger_book = 2130837533;
    public static final int boe_meigou_kuan = 2130837534;
    public static final int boe_menu = 2130837535;
    /**
     * The sequence skips 2130837536 here: boe_menu holds 2130837535 and this entry 2130837537, so
     * that number belongs to no constant in the class.
     */
    public static final int boe_read_auto_buy = 2130837537;
    /**
     * Sits one above the entry without the suffix (2130837537 + 1); the other _yes entries below
     * follow the same rule, each one higher than its partner.
     */
    public static final int boe_read_auto_buy_yes = 2130837538;
    public static final int boe_read_bigsun = 2130837539;
    public static final int boe_read_bottom_detil = 2130837540;
    public static final int boe_read_bottom_detil_yes = 2130837541;
    public static final int boe_read_bottomdictory_selector = 2130837542;
    public static final int boe_read_bottomerror_selector = 2130837543;
    public static final int boe_read_bottomsett_selector = 2130837544;
    public static final int boe_read_buy_button = 2130837545;
    public static final int boe_read_change = 2130837546;
    public static final int boe_read_day = 2130837547;
    public static final int boe_read_dictory_bar = 2130837548;
    public static final int boe_read_dictory_bar_yes = 2130837549;
    public static final int boe_read_discountbt_selector = 2130837550;
    public static final int boe_read_littlesun = 2130837551;
    public static final int boe_read_night = 2130837552;
    public static final int boe_read_post_error = 2130837553;
    public static final int boe_read_post_error_yes = 2130837554;
    public static final int boe_read_set_menu = 2130837555;
    /**
     * The _no entry takes the lower number of its pair (2130837556) and the _yes entry the next
     * one (2130837557).
     */
    public static final int boe_read_sett_download_no = 2130837556;
    public static final int boe_read_sett_download_yes = 2130837557;
    public static final int boe_read_setting_bar = 2130837558;
    public static final int boe_read_setting_bar_yes = 2130837559;
    public static final int boe_red = 2130837560;
    public static final int boe_search = 2130837561;
    public static final int boe_search_kuang_selector = 2130837562;
    public static final int boe_search_search = 2130837563;
    public static final int boe_set_add_no = 2130837564;
    public static final int boe_set_add_yes = 2130837565;
    public static final int boe_set_aj_no = 2130837566;
    public static final int boe_set_aj_yes = 2130837567;
    public static final int boe_sousuokuang = 2130837568;
    public static final int boe_textsize_down_selector = 2130837569;
    public static final int boe_textsize_up_selector = 2130837570;
    public static final int boe_this_book_comment = 2130837571;
    public static final int boe_this_book_pople_look = 2130837572;
    public static final int boe_this_pople_like = 2130837573;
    /**
     * Three numbers are skipped here, 2130837574 through 2130837576: the previous entry holds
     * 2130837573 and this one 2130837577.
     */
    public static final int boe_user_go = 2130837577;
    public static final int boe_user_nenu_ww = 2130837578;
    public static final int boe_user_user = 2130837579;
    /**
     * Another single gap: 2130837580 lies between boe_user_user (2130837579) and this entry
     * (2130837581).
     */
    public static final int boe_xuxian = 2130837581;
    /**
     * The only name here without a boe_, boy_ or boyi_ prefix; it still sorts between the boe_ and
     * boy_ names, and its value follows that order.
     */
    public static final int bookshelf = 2130837582;
    /**
     * First of the boy_ names, which run without gaps from 2130837583 to 2130837611 (29 entries)
     * before the boyi_ names begin at 2130837612.
     */
    public static final int boy_book_over = 2130837583;
    public static final int boy_book_serial = 2130837584;
    public static final int boy_bt_green_ages = 2130837585;
    public static final int boy_bt_pink = 2130837586;
    public static final int boy_bt_write_ages = 2130837587;
    public static final int boy_btn_green_normal = 2130837588;
    public static final int boy_btn_green_press = 2130837589;
    public static final int boy_dirctory_spinner = 2130837590;
    public static final int boy_dirctory_spinner_up = 2130837591;
    public static final int boy_discount_bt_no = 2130837592;
    public static final int boy_discount_bt_yes = 2130837593;
    public static final int boy_guanbi = 2130837594;
    public static final int boy_jiazai = 2130837595;
    public static final int boy_listview_selector = 2130837596;
    public static final int boy_new_book_clicked = 2130837597;
    public static final int boy_new_book_unclick = 2130837598;
    /**
     * The name ends in an underscore, and any code reading it must spell it exactly that way.
     */
    public static final int boy_nodiscount_bt_ = 2130837599;
    public static final int boy_posterror_no = 2130837600;
    public static final int boy_posterror_yes = 2130837601;
    public static final int boy_ranked_clicked = 2130837602;
    public static final int boy_ranked_unclick = 2130837603;
    public static final int boy_recomment_clicked = 2130837604;
    public static final int boy_recomment_unclick = 2130837605;
    public static final int boy_shape_round_blue = 2130837606;
    public static final int boy_shape_round_gray = 2130837607;
    public static final int boy_shape_round_green = 2130837608;
    public static final int boy_shape_round_pink = 2130837609;
    public static final int boy_sort_clicked = 2130837610;
    public static final int boy_sort_unclick = 2130837611;
    /**
     * The boyi_ names start here and continue to the end of the class.
     */
    public static final int boyi_addbook = 2130837612;
    public static final int boyi_arrow = 2130837613;
    public static final int boyi_back_blue_selector = 2130837614;
    public static final int boyi_bai_bg = 2130837615;
    public static final int boyi_black_night = 2130837616;
    public static final int boyi_book_background = 2130837617;
    public static final int boyi_book_des_go_icon = 2130837618;
    public static final int boyi_bookshelf_layer_center = 2130837619;
    public static final int boyi_btn_green_selector = 2130837620;
    public static final int boyi_btn_opinion_no_selector = 2130837621;
    public static final int boyi_btn_red_selector = 2130837622;
    public static final int boyi_btn_white_to_blue_selector = 2130837623;
    public static final int boyi_by_ic_book = 2130837624;
    public static final int boyi_chosed = 2130837625;
    public static final int boyi_cicle_gray_shape = 2130837626;
    public static final int boyi_cicle_red_shape = 2130837627;
    public static final int boyi_cicle_shape = 2130837628;
    public static final int boyi_corner_bg = 2130837629;
    public static final int boyi_cricle_blue_linearlayout = 2130837630;
    public static final int boyi_cricle_linearlayout = 2130837631;
    public static final int boyi_edittext_bg_selector = 2130837632;
    public static final int boyi_finishpw = 2130837633;
    public static final int boyi_gb = 2130837634;
    public static final int boyi_gg_bg = 2130837635;
    public static final int boyi_gift = 2130837636;
    public static final int boyi_gou_buy = 2130837637;
    public static final int boyi_gou_buy_yes = 2130837638;
    public static final int boyi_grey_button = 2130837639;
    public static final int boyi_hui_bg = 2130837640;
    public static final int boyi_ic_back_black = 2130837641;
    public static final int boyi_ic_chapter_pos = 2130837642;
    public static final int boyi_ic_cover_default = 2130837643;
    /**
     * The line-spacing entries come in pairs, each base value followed directly by its _selected
     * variant: linespacing0 is 2130837644 and linespacing0_selected 2130837645, up to
     * linespacing3_selected at 2130837651.
     */
    public static final int boyi_ic_linespacing0 = 2130837644;
    public static final int boyi_ic_linespacing0_selected = 2130837645;
    public static final int boyi_ic_linespacing1 = 2130837646;
    public static final int boyi_ic_linespacing1_selected = 2130837647;
    public static final int boyi_ic_linespacing2 = 2130837648;
    public static final int boyi_ic_linespacing2_selected = 2130837649;
    public static final int boyi_ic_linespacing3 = 2130837650;
    public static final int boyi_ic_linespacing3_selected = 2130837651;
    /**
     * The four read_bg pairs continue straight on from 2130837652 to 2130837659, again with each
     * _selected value one above its base.
     */
    public static final int boyi_ic_read_bg_0 = 2130837652;
    public static final int boyi_ic_read_bg_0_selected = 2130837653;
    public static final int boyi_ic_read_bg_1 = 2130837654;
    public static final int boyi_ic_read_bg_1_selected = 2130837655;
    public static final int boyi_ic_read_bg_2 = 2130837656;
    public static final int boyi_ic_read_bg_2_selected = 2130837657;
    public static final int boyi_ic_read_bg_3 = 2130837658;
    public static final int boyi_ic_read_bg_3_selected = 2130837659;
    public static final int boyi_ic_read_light_down = 2130837660;
    public static final int boyi_ic_read_light_up = 2130837661;
    public static final int boyi_ic_search = 2130837662;
    public static final int boyi_ic_text_frame_gray_small = 2130837663;
    public static final int boyi_ic_vip = 2130837664;
    public static final int boyi_input_bar_bg_active = 2130837665;
    public static final int boyi_input_bar_bg_normal = 2130837666;
    public static final int boyi_laba = 2130837667;
    public static final int boyi_listview_selector = 2130837668;
    public static final int boyi_listview_selector2 = 2130837669;
    public static final int boyi_logo = 2130837670;
    public static final int boyi_main_tab = 2130837671;
    public static final int boyi_new_book_recom_close = 2130837672;
    public static final int boyi_no_net_wifi = 2130837673;
    public static final int boyi_progress_back = 2130837674;
    public static final int boyi_progress_done = 2130837675;
    public static final int boyi_progress_web = 2130837676;
    public static final int boyi_progressbar_style = 2130837677;
    public static final int boyi_read_button = 2130837678;
    public static final int boyi_read_download = 2130837679;
    public static final int boyi_read_gotobt = 2130837680;
    public static final int boyi_readsett_download_selector = 2130837681;
    public static final int boyi_search_bar_edit_normal = 2130837682;
    public static final int boyi_search_bg = 2130837683;
    public static final int boyi_search_btn_bg = 2130837684;
    public static final int boyi_search_order = 2130837685;
    public static final int boyi_search_order_type_background = 2130837686;
    public static final int boyi_search_popup_btn = 2130837687;
    public static final int boyi_search_popup_btn_hover = 2130837688;
    public static final int boyi_search_spiner2 = 2130837689;
    public static final int boyi_search_tag_bg = 2130837690;
    public static final int boyi_seekbar_image = 2130837691;
    public static final int boyi_seekbar_progress = 2130837692;
    public static final int boyi_share_content_cancle_pressed = 2130837693;
    public static final int boyi_skyblue_actionbar_ok_btn = 2130837694;
    public static final int boyi_skyblue_platform_list_item = 2130837695;
    public static final int boyi_skyblue_platform_list_item_selected = 2130837696;
    public static final int boyi_skyblue_platform_list_selector = 2130837697;
    public static final int boyi_unchose = 2130837698;
    public static final int boyi_update_tubiao = 2130837699;
    /**
     * 2130837700 is skipped here: boyi_update_tubiao holds 2130837699 and this entry 2130837701.
     */
    public static final int boyi_user_center = 2130837701;
    /**
     * A further gap leaves 2130837702 unassigned between boyi_user_center and this entry.
     */
    public static final int boyi_xiala_bg = 2130837703;
    public static final int boyi_xu_line_shape = 2130837704;
    /**
     * Highest value in the class. The 195 constants span 202 numbers starting at 2130837504, so
     * seven numbers in that range are unused, and they are exactly the gaps noted above (1 + 3 + 1
     * + 1 + 1).
     */
    public static final int boyi_xysc_logo = 2130837705;
}
