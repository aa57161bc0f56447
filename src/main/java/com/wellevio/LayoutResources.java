/*
 * Declares 81 public static final int constants, with no methods and no mutable state. As
 * compile-time constants their values are copied into any class that reads them, so those readers
 * must be recompiled before a changed value takes effect. The names ascend alphabetically and the
 * values rise with them from 2130903044 to 2130903126, so each value is unique. The whole range
 * lies above the highest value in DrawableResources (2130837705), so an int taken from one class
 * never equals one taken from the other.
 */
package com.wellevio;

/**
 * Final and all-static like DrawableResources, so fields are read by class name and no instance is
 * needed.
 */
public final class LayoutResources {
    /**
     * Lowest value here; no constant in this class uses a number below 2130903044.
     */
    public static final int boe_akpay_login_sms = 2130903044;
    public static final int boe_bookshelf_menu2 = 2130903045;
    public static final int boe_bookshelf_menu3 = 2130903046;
    public static final int boe_delete_all = 2130903047;
    public static final int boe_head = 2130903048;
    public static final int boe_list_deshedline = 2130903049;
    public static final int boe_main = 2130903050;
    public static final int boe_pull_to_refresh = 2130903051;
    /**
     * 2130903052 is skipped: boe_pull_to_refresh holds 2130903051 and this entry 2130903053.
     */
    public static final int boy_add_to_bookshelf_dialog = 2130903053;
    public static final int boy_bookstore_bottom = 2130903054;
    public static final int boy_djs_dialog = 2130903055;
    public static final int boy_float_frame = 2130903056;
    public static final int boy_float_frame_download = 2130903057;
    public static final int boy_freeback_dialog = 2130903058;
    public static final int boy_loginagain_dialog = 2130903059;
    public static final int boy_notice = 2130903060;
    public static final int boy_order_isorno = 2130903061;
    public static final int boy_reading_online = 2130903062;
    public static final int boy_zdy_dialog = 2130903063;
    /**
     * The boyi_ names start here and run to the end of the class.
     */
    public static final int boyi_bookdetail_flowtv = 2130903064;
    public static final int boyi_bookdetail_order_enter = 2130903065;
    public static final int boyi_bookdetail_web = 2130903066;
    public static final int boyi_bookshelf_grid_item = 2130903067;
    public static final int boyi_bookshelf_main = 2130903068;
    public static final int boyi_bookshelf_main2 = 2130903069;
    public static final int boyi_bookstore_main = 2130903070;
    public static final int boyi_bookstore_main_top = 2130903071;
    public static final int boyi_bookstore_main_top2 = 2130903072;
    public static final int boyi_bookstore_search_item = 2130903073;
    public static final int boyi_chose_page = 2130903074;
    public static final int boyi_cm_charge_view = 2130903075;
    public static final int boyi_comment_item = 2130903076;
    public static final int boyi_common_text_section = 2130903077;
    public static final int boyi_common_top_title = 2130903078;
    public static final int boyi_delete_book = 2130903079;
    public static final int boyi_detail_top_title = 2130903080;
    public static final int boyi_direction_all = 2130903081;
    public static final int boyi_directory_item = 2130903082;
    public static final int boyi_end_page = 2130903083;
    public static final int boyi_exit_book = 2130903084;
    public static final int boyi_file_browser_browser = 2130903085;
    public static final int boyi_gift_webview = 2130903086;
    public static final int boyi_grid_addbook = 2130903087;
    public static final int boyi_gridview_head = 2130903088;
    public static final int boyi_keybook_search = 2130903089;
    public static final int boyi_listview_fooer = 2130903090;
    public static final int boyi_local_content = 2130903091;
    public static final int boyi_local_contents_item = 2130903092;
    public static final int boyi_menu_popup_selector = 2130903093;
    public static final int boyi_online_contents = 2130903094;
    public static final int boyi_online_contents_item = 2130903095;
    public static final int boyi_pop_app_update = 2130903096;
    public static final int boyi_pop_main_exit = 2130903097;
    public static final int boyi_read_action = 2130903098;
    public static final int boyi_read_action_bottom = 2130903099;
    public static final int boyi_read_action_progress = 2130903100;
    public static final int boyi_read_action_set = 2130903101;
    public static final int boyi_read_bg_item = 2130903102;
    public static final int boyi_readbook_buy_pw = 2130903103;
    public static final int boyi_search = 2130903104;
    public static final int boyi_search2 = 2130903105;
    public static final int boyi_search_activity = 2130903106;
    public static final int boyi_search_biaoqian = 2130903107;
    public static final int boyi_search_list_item = 2130903108;
    public static final int boyi_shelf_every_day = 2130903109;
    public static final int boyi_shelf_grid_action = 2130903110;
    public static final int boyi_shelf_help = 2130903111;
    public static final int boyi_spinner_layout = 2130903112;
    public static final int boyi_store_bookdetail = 2130903113;
    public static final int boyi_stroe_main = 2130903114;
    public static final int boyi_stroe_main2 = 2130903115;
    public static final int boyi_user_attention_detail_article_item = 2130903116;
    public static final int boyi_user_attention_item = 2130903117;
    public static final int boyi_user_consume_buy_item = 2130903118;
    public static final int boyi_user_consume_recharge_item = 2130903119;
    public static final int boyi_user_fans_detail_book_item = 2130903120;
    public static final int boyi_user_fans_item = 2130903121;
    /**
     * 2130903122 is unassigned, lying between boyi_user_fans_item (2130903121) and this entry
     * (2130903123).
     */
    public static final int boyi_user_message_system = 2130903123;
    public static final int boyi_user_recharge_detail_item = 2130903124;
    public static final int boyi_user_recharge_item = 2130903125;
    /**
     * Highest value here. The 81 constants span 83 numbers starting at 2130903044, and the two
     * unused ones are the gaps noted above.
     */
    public static final int boyi_webview_layout = 2130903126;
}
