/*
 * Declares named int constants, one per field, so other code can refer to these hexadecimal values
 * by name instead of writing the literals. There are no methods and no instance state. Every value
 * shares the same upper sixteen bits, 0x7f06, and the lower sixteen bits rise in declaration
 * order, with a few jumps between groups. Each field is static, final and set from a literal,
 * which makes it a compile-time constant that the Java compiler copies straight into every class
 * that reads it.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed. Because every member is a compile-time constant,
 * changing a value here only reaches callers once they are recompiled too, since their bytecode
 * already holds the old number.
 */
public final class Dimens {
    /**
     * This is the lowest value in the class, 0x7f060295, and each following field adds one until
     * the first jump. Values must stay distinct: two fields with the same value could not both be
     * used as case labels in one switch, because Java rejects duplicate case constants at compile
     * time.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f060295;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f060296;
    public static final int abc_action_bar_default_height_material = 0x7f060297;
    public static final int abc_action_bar_default_padding_end_material = 0x7f060298;
    public static final int abc_action_bar_default_padding_start_material = 0x7f060299;
    public static final int abc_action_bar_elevation_material = 0x7f06029a;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f06029b;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f06029c;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f06029d;
    public static final int abc_action_bar_stacked_max_height = 0x7f06029e;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f06029f;
    /**
     * Inside this first run the values climb by exactly one per line. Here 0x7f0602a0 follows
     * 0x7f06029f on the line above, so a field inserted mid-run without reusing a value would have
     * to push every later number up.
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0602a0;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0602a1;
    public static final int abc_action_button_min_height_material = 0x7f0602a2;
    public static final int abc_action_button_min_width_material = 0x7f0602a3;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0602a4;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0602a5;
    public static final int abc_alert_dialog_button_dimen = 0x7f0602a6;
    public static final int abc_button_inset_horizontal_material = 0x7f0602a7;
    public static final int abc_button_inset_vertical_material = 0x7f0602a8;
    public static final int abc_button_padding_horizontal_material = 0x7f0602a9;
    public static final int abc_button_padding_vertical_material = 0x7f0602aa;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f0602ab;
    public static final int abc_config_prefDialogWidth = 0x7f0602ac;
    public static final int abc_control_corner_material = 0x7f0602ad;
    public static final int abc_control_inset_material = 0x7f0602ae;
    public static final int abc_control_padding_material = 0x7f0602af;
    public static final int abc_dialog_corner_radius_material = 0x7f0602b0;
    public static final int abc_dialog_fixed_height_major = 0x7f0602b1;
    public static final int abc_dialog_fixed_height_minor = 0x7f0602b2;
    public static final int abc_dialog_fixed_width_major = 0x7f0602b3;
    public static final int abc_dialog_fixed_width_minor = 0x7f0602b4;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0602b5;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f0602b6;
    public static final int abc_dialog_min_width_major = 0x7f0602b7;
    public static final int abc_dialog_min_width_minor = 0x7f0602b8;
    public static final int abc_dialog_padding_material = 0x7f0602b9;
    public static final int abc_dialog_padding_top_material = 0x7f0602ba;
    public static final int abc_dialog_title_divider_material = 0x7f0602bb;
    /**
     * The dark and light variants take adjacent values, 0x7f0602bc and 0x7f0602bd, so the two stay
     * distinct even though their names differ only in the suffix.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f0602bc;
    public static final int abc_disabled_alpha_material_light = 0x7f0602bd;
    public static final int abc_dropdownitem_icon_width = 0x7f0602be;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0602bf;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0602c0;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0602c1;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0602c2;
    public static final int abc_edit_text_inset_top_material = 0x7f0602c3;
    public static final int abc_floating_window_z = 0x7f0602c4;
    public static final int abc_list_item_height_large_material = 0x7f0602c5;
    public static final int abc_list_item_height_material = 0x7f0602c6;
    public static final int abc_list_item_height_small_material = 0x7f0602c7;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0602c8;
    public static final int abc_panel_menu_list_width = 0x7f0602c9;
    public static final int abc_progress_bar_height_material = 0x7f0602ca;
    public static final int abc_search_view_preferred_height = 0x7f0602cb;
    public static final int abc_search_view_preferred_width = 0x7f0602cc;
    public static final int abc_seekbar_track_background_height_material = 0x7f0602cd;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0602ce;
    public static final int abc_select_dialog_padding_start_material = 0x7f0602cf;
    public static final int abc_switch_padding = 0x7f0602d0;
    /**
     * This text size group runs from 0x7f0602d1 through 0x7f0602e2 on the toolbar title field:
     * eighteen consecutive values, matching the eighteen lines it spans.
     */
    public static final int abc_text_size_body_1_material = 0x7f0602d1;
    public static final int abc_text_size_body_2_material = 0x7f0602d2;
    public static final int abc_text_size_button_material = 0x7f0602d3;
    public static final int abc_text_size_caption_material = 0x7f0602d4;
    public static final int abc_text_size_display_1_material = 0x7f0602d5;
    public static final int abc_text_size_display_2_material = 0x7f0602d6;
    public static final int abc_text_size_display_3_material = 0x7f0602d7;
    public static final int abc_text_size_display_4_material = 0x7f0602d8;
    public static final int abc_text_size_headline_material = 0x7f0602d9;
    public static final int abc_text_size_large_material = 0x7f0602da;
    public static final int abc_text_size_medium_material = 0x7f0602db;
    public static final int abc_text_size_menu_header_material = 0x7f0602dc;
    public static final int abc_text_size_menu_material = 0x7f0602dd;
    public static final int abc_text_size_small_material = 0x7f0602de;
    public static final int abc_text_size_subhead_material = 0x7f0602df;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0602e0;
    public static final int abc_text_size_title_material = 0x7f0602e1;
    public static final int abc_text_size_title_material_toolbar = 0x7f0602e2;
    /**
     * The sequence jumps from 0x7f0602e2 to 0x7f0602ee, a step of 12, so this class assigns none
     * of the 11 values in between. Code that walks a numeric range of these constants must not
     * assume every step has a field.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f0602ee;
    public static final int compat_button_inset_vertical_material = 0x7f0602ef;
    public static final int compat_button_padding_horizontal_material = 0x7f0602f0;
    public static final int compat_button_padding_vertical_material = 0x7f0602f1;
    public static final int compat_control_corner_material = 0x7f0602f2;
    public static final int compat_notification_large_icon_max_height = 0x7f0602f3;
    public static final int compat_notification_large_icon_max_width = 0x7f0602f4;
    /**
     * Another jump, from 0x7f0602f4 to 0x7f060325, a difference of 49. These two fields take 0x325
     * and 0x326, and after a further step of 5 the highlight fields resume at 0x32b.
     */
    public static final int disabled_alpha_material_dark = 0x7f060325;
    public static final int disabled_alpha_material_light = 0x7f060326;
    public static final int highlight_alpha_material_colored = 0x7f06032b;
    public static final int highlight_alpha_material_dark = 0x7f06032c;
    public static final int highlight_alpha_material_light = 0x7f06032d;
    public static final int hint_alpha_material_dark = 0x7f06032e;
    public static final int hint_alpha_material_light = 0x7f06032f;
    public static final int hint_pressed_alpha_material_dark = 0x7f060330;
    public static final int hint_pressed_alpha_material_light = 0x7f060331;
    /**
     * The largest jump in the class is 217, from 0x7f060331 to 0x7f06040a. The notification fields
     * that follow are consecutive again through 0x7f060418: fifteen values on fifteen lines.
     */
    public static final int notification_action_icon_size = 0x7f06040a;
    public static final int notification_action_text_size = 0x7f06040b;
    public static final int notification_big_circle_margin = 0x7f06040c;
    public static final int notification_content_margin_start = 0x7f06040d;
    public static final int notification_large_icon_height = 0x7f06040e;
    public static final int notification_large_icon_width = 0x7f06040f;
    public static final int notification_main_column_padding_top = 0x7f060410;
    public static final int notification_media_narrow_margin = 0x7f060411;
    public static final int notification_right_icon_size = 0x7f060412;
    public static final int notification_right_side_padding_top = 0x7f060413;
    public static final int notification_small_icon_background_padding = 0x7f060414;
    public static final int notification_small_icon_size_as_large = 0x7f060415;
    public static final int notification_subtext_size = 0x7f060416;
    public static final int notification_top_pad = 0x7f060417;
    public static final int notification_top_pad_large_text = 0x7f060418;
    /**
     * After a step of 10 from 0x7f060418, the last eight fields run from 0x7f060422 to 0x7f060429.
     * That final value is the highest in the class, so the first number above the whole sequence
     * is 0x7f06042a.
     */
    public static final int tooltip_corner_radius = 0x7f060422;
    public static final int tooltip_horizontal_padding = 0x7f060423;
    public static final int tooltip_margin = 0x7f060424;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f060425;
    public static final int tooltip_precise_anchor_threshold = 0x7f060426;
    public static final int tooltip_vertical_padding = 0x7f060427;
    public static final int tooltip_y_offset_non_touch = 0x7f060428;
    public static final int tooltip_y_offset_touch = 0x7f060429;
}
