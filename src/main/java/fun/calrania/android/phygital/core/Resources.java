/*
 * Maps resource names to the int ids the app hands to Android, in three holders: layouts,
 * drawables and view ids. Every value has 0x7F in its top byte, a type byte (0x09, 0x06 or 0x07)
 * and a 16-bit entry index, and within a holder the values rise with name order. Most fields are
 * constants that callers inline. Six are blank finals set in static blocks, so reading one
 * initializes its holder. No value is computed, so each must agree with the packaged resource
 * table.
 */
package fun.calrania.android.phygital.core;

/**
 * Resource ids of the app.
 */
public final class Resources {

    /**
     * Layout ids run consecutively in ASCII name order from 2131296256, which is 0x7F090000. The
     * low 16 bits hold the entry index, so abc_tooltip at 2131296283 is entry 27 (0x1B).
     */
    public static final class Layout {
        /**
         * Constants initialized with a literal are inlined into every class that reads them. A
         * changed value here only reaches callers once those callers are recompiled.
         */
        public static final int abc_action_bar_title_item = 2131296256;
        /**
         * Each later layout is the one before plus one, so subtracting 2131296256 gives the entry:
         * 2131296257 is entry 1.
         */
        public static final int abc_action_bar_up_container = 2131296257;
        public static final int abc_action_menu_item_layout = 2131296258;
        public static final int abc_action_menu_layout = 2131296259;
        public static final int abc_action_mode_bar = 2131296260;
        public static final int abc_action_mode_close_item_material = 2131296261;
        /**
         * Name order compares character codes where two names first differ.
         * abc_action_mode_close_item_material comes before abc_activity_chooser_view because 'o'
         * (0x6F) is lower than 'v' (0x76).
         */
        public static final int abc_activity_chooser_view = 2131296262;
        /**
         * A name that extends another sorts right after it. So abc_activity_chooser_view_list_item
         * takes entry 7, next to abc_activity_chooser_view at entry 6.
         */
        public static final int abc_activity_chooser_view_list_item = 2131296263;
        public static final int abc_alert_dialog_button_bar_material = 2131296264;
        public static final int abc_alert_dialog_material = 2131296265;
        public static final int abc_alert_dialog_title_material = 2131296266;
        public static final int abc_cascading_menu_item_layout = 2131296267;
        public static final int abc_dialog_title_material = 2131296268;
        public static final int abc_expanded_menu_layout = 2131296269;
        public static final int abc_list_menu_item_checkbox = 2131296270;
        public static final int abc_list_menu_item_icon = 2131296271;
        public static final int abc_list_menu_item_layout = 2131296272;
        public static final int abc_list_menu_item_radio = 2131296273;
        public static final int abc_popup_menu_header_item_layout = 2131296274;
        public static final int abc_popup_menu_item_layout = 2131296275;
        public static final int abc_screen_content_include = 2131296276;
        public static final int abc_screen_simple = 2131296277;
        public static final int abc_screen_simple_overlay_action_mode = 2131296278;
        public static final int abc_screen_toolbar = 2131296279;
        public static final int abc_search_dropdown_item_icons_2line = 2131296280;
        public static final int abc_search_view = 2131296281;
        public static final int abc_select_dialog_material = 2131296282;
        /**
         * abc_tooltip closes the run of abc_ layouts, which fill entries 0 through 27, 28 names in
         * all.
         */
        public static final int abc_tooltip = 2131296283;
        /**
         * This is a blank final, so it must be assigned exactly once, in the static block below.
         * Its value 2131296284 fills the slot between abc_tooltip (2131296283) and
         * notification_action (2131296285).
         */
        public static final int activity_splash;
        /**
         * notification_action is entry 29 (0x1D). activity_splash's literal sits in the static
         * block, so nothing at compile time checks it against this neighbour. If it were set to
         * 2131296285 as well, both names would load the same layout.
         */
        public static final int notification_action = 2131296285;
        public static final int notification_action_tombstone = 2131296286;
        /**
         * After the shared notification_template_ prefix, custom_big precedes icon_group because
         * 'c' is lower than 'i'.
         */
        public static final int notification_template_custom_big = 2131296287;
        public static final int notification_template_icon_group = 2131296288;
        public static final int notification_template_part_chronometer = 2131296289;
        public static final int notification_template_part_time = 2131296290;
        public static final int select_dialog_item_material = 2131296291;
        public static final int select_dialog_multichoice_material = 2131296292;
        public static final int select_dialog_singlechoice_material = 2131296293;
        /**
         * support_simple_spinner_dropdown_item is entry 38 (0x26), the last. Entries 0 to 38 hold
         * 39 layouts with no gap. A name added inside the order would move every later id up by
         * one, and each constant after it here would have to change with it.
         */
        public static final int support_simple_spinner_dropdown_item = 2131296294;

        // Assigned at class initialization, so not a compile-time constant.
        static {
            // Callers read this field at run time, which initializes Layout, instead of inlining a
            // literal. It also cannot serve as a switch case label or an annotation value.
            activity_splash = 2131296284;
        }
    }

    /**
     * Drawable ids start at 2131099648, which is 0x7F060000. The second byte differs from Layout
     * (0x09) and Id (0x07), so ids of different kinds never coincide even when their entry indexes
     * match.
     */
    public static final class Drawable {
        /**
         * Each value has to equal the id the packaged resource table gives this name. A mismatched
         * number names another drawable, or none, and the compiler cannot catch it.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131099648;
        /**
         * The entry is the value minus 2131099648, so 2131099649 is entry 1. Drawable entries run
         * with no gaps.
         */
        public static final int abc_action_bar_item_background_material = 2131099649;
        public static final int abc_btn_borderless_material = 2131099650;
        public static final int abc_btn_check_material = 2131099651;
        /**
         * Numeric suffixes compare as text, one digit at a time, so _000 (entry 4) precedes _015
         * (entry 5). The same holds for _00001 and _00012 further down.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131099652;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131099653;
        public static final int abc_btn_colored_material = 2131099654;
        public static final int abc_btn_default_mtrl_shape = 2131099655;
        public static final int abc_btn_radio_material = 2131099656;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131099657;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131099658;
        /**
         * abc_btn_switch_to_on_mtrl_00001 (entry 11) follows the radio drawables because 'r'
         * (0x72) is lower than 's' (0x73).
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099659;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099660;
        public static final int abc_cab_background_internal_bg = 2131099661;
        public static final int abc_cab_background_top_material = 2131099662;
        public static final int abc_cab_background_top_mtrl_alpha = 2131099663;
        public static final int abc_control_background_material = 2131099664;
        public static final int abc_dialog_material_background = 2131099665;
        public static final int abc_edit_text_material = 2131099666;
        public static final int abc_ic_ab_back_material = 2131099667;
        /**
         * After abc_ic_a, 'b' is lower than 'r', so abc_ic_ab_back_material (entry 19) comes just
         * before this one at entry 20.
         */
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131099668;
        public static final int abc_ic_clear_material = 2131099669;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131099670;
        public static final int abc_ic_go_search_api_material = 2131099671;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131099672;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131099673;
        public static final int abc_ic_menu_overflow_material = 2131099674;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131099675;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131099676;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131099677;
        public static final int abc_ic_search_api_material = 2131099678;
        public static final int abc_ic_star_black_16dp = 2131099679;
        public static final int abc_ic_star_black_36dp = 2131099680;
        public static final int abc_ic_star_black_48dp = 2131099681;
        /**
         * The three star_half drawables, entries 34 to 36, come after all three plain star ones
         * because star_b sorts below star_h.
         */
        public static final int abc_ic_star_half_black_16dp = 2131099682;
        public static final int abc_ic_star_half_black_36dp = 2131099683;
        public static final int abc_ic_star_half_black_48dp = 2131099684;
        public static final int abc_ic_voice_search_api_material = 2131099685;
        /**
         * Where a dark and a light variant exist, dark comes first because 'd' is lower than 'l'.
         * Here they are entries 38 and 39.
         */
        public static final int abc_item_background_holo_dark = 2131099686;
        public static final int abc_item_background_holo_light = 2131099687;
        public static final int abc_list_divider_material = 2131099688;
        public static final int abc_list_divider_mtrl_alpha = 2131099689;
        public static final int abc_list_focused_holo = 2131099690;
        public static final int abc_list_longpressed_holo = 2131099691;
        public static final int abc_list_pressed_holo_dark = 2131099692;
        public static final int abc_list_pressed_holo_light = 2131099693;
        public static final int abc_list_selector_background_transition_holo_dark = 2131099694;
        public static final int abc_list_selector_background_transition_holo_light = 2131099695;
        public static final int abc_list_selector_disabled_holo_dark = 2131099696;
        public static final int abc_list_selector_disabled_holo_light = 2131099697;
        public static final int abc_list_selector_holo_dark = 2131099698;
        public static final int abc_list_selector_holo_light = 2131099699;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131099700;
        public static final int abc_popup_background_mtrl_mult = 2131099701;
        public static final int abc_ratingbar_indicator_material = 2131099702;
        public static final int abc_ratingbar_material = 2131099703;
        public static final int abc_ratingbar_small_material = 2131099704;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131099705;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099706;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099707;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131099708;
        public static final int abc_scrubber_track_mtrl_alpha = 2131099709;
        public static final int abc_seekbar_thumb_material = 2131099710;
        public static final int abc_seekbar_tick_mark_material = 2131099711;
        public static final int abc_seekbar_track_material = 2131099712;
        public static final int abc_spinner_mtrl_am_alpha = 2131099713;
        public static final int abc_spinner_textfield_background_material = 2131099714;
        public static final int abc_switch_thumb_material = 2131099715;
        public static final int abc_switch_track_mtrl_alpha = 2131099716;
        public static final int abc_tab_indicator_material = 2131099717;
        public static final int abc_tab_indicator_mtrl_alpha = 2131099718;
        public static final int abc_text_cursor_material = 2131099719;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131099720;
        public static final int abc_text_select_handle_left_mtrl_light = 2131099721;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131099722;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131099723;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131099724;
        public static final int abc_text_select_handle_right_mtrl_light = 2131099725;
        public static final int abc_textfield_activated_mtrl_alpha = 2131099726;
        public static final int abc_textfield_default_mtrl_alpha = 2131099727;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131099728;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131099729;
        public static final int abc_textfield_search_material = 2131099730;
        /**
         * abc_vector_test is entry 83 (0x53), the last of the abc_ drawables, and the layer_ names
         * start at 84.
         */
        public static final int abc_vector_test = 2131099731;
        /**
         * layer_continue, its _pressed form and its _selector form take entries 84, 85 and 86. The
         * bare name comes first as a prefix, and _pressed precedes _selector because 'p' is lower
         * than 's'.
         */
        public static final int layer_continue = 2131099732;
        public static final int layer_continue_pressed = 2131099733;
        public static final int layer_continue_selector = 2131099734;
        public static final int layer_exit = 2131099735;
        public static final int layer_exit_pressed = 2131099736;
        public static final int layer_exit_selector = 2131099737;
        /**
         * layer_logo is entry 90, after the three layer_exit drawables at 87 to 89.
         */
        public static final int layer_logo = 2131099738;
        public static final int notification_action_background = 2131099739;
        public static final int notification_bg = 2131099740;
        public static final int notification_bg_low = 2131099741;
        /**
         * notification_bg_low (entry 93) precedes both of its longer forms, and _normal (94)
         * precedes _pressed (95).
         */
        public static final int notification_bg_low_normal = 2131099742;
        public static final int notification_bg_low_pressed = 2131099743;
        public static final int notification_bg_normal = 2131099744;
        public static final int notification_bg_normal_pressed = 2131099745;
        public static final int notification_icon_background = 2131099746;
        public static final int notification_template_icon_bg = 2131099747;
        public static final int notification_template_icon_low_bg = 2131099748;
        public static final int notification_tile_bg = 2131099749;
        /**
         * notify_panel_notification_icon_bg (entry 102) sorts after every notification_ name
         * because, after notif, 'i' (0x69) is lower than 'y' (0x79).
         */
        public static final int notify_panel_notification_icon_bg = 2131099750;
        /**
         * This is a blank final assigned in the static block below. Its value 2131099751 fills the
         * slot between notify_panel_notification_icon_bg (2131099750) and splash_button_divider
         * (2131099752).
         */
        public static final int splash;
        /**
         * splash_button_divider is entry 104. It follows splash (entry 103, set in the static
         * block) because a name sorts right after its own prefix.
         */
        public static final int splash_button_divider = 2131099752;
        public static final int tooltip_frame_dark = 2131099753;
        /**
         * tooltip_frame_light is entry 106 (0x6A), the last. Counting splash, entries 0 to 106
         * hold 107 drawables with no gap, so a value here that is off by one names its neighbour
         * instead.
         */
        public static final int tooltip_frame_light = 2131099754;

        // Assigned at class initialization, so not a compile-time constant.
        static {
            // As with Layout.activity_splash, readers fetch this value at run time rather than
            // inlining it. So it is unusable as a case label.
            splash = 2131099751;
        }
    }

    /**
     * View ids start at 2131165190 (0x7F070006) and follow ASCII name order, but with gaps. For
     * example, 2131165211 and 2131165212 are absent between alertTitle and async. The gaps come
     * from the resource table, so closing them by renumbering would make these ids disagree with
     * it.
     */
    public static final class Id {
        /**
         * action_bar is entry 6, which is 2131165190 minus 2131165184 (0x7F070000). Entries 0 to 5
         * carry no name in this class.
         */
        public static final int action_bar = 2131165190;
        public static final int action_bar_activity_content = 2131165191;
        public static final int action_bar_container = 2131165192;
        public static final int action_bar_root = 2131165193;
        public static final int action_bar_spinner = 2131165194;
        public static final int action_bar_subtitle = 2131165195;
        public static final int action_bar_title = 2131165196;
        public static final int action_container = 2131165197;
        public static final int action_context_bar = 2131165198;
        public static final int action_divider = 2131165199;
        public static final int action_image = 2131165200;
        public static final int action_menu_divider = 2131165201;
        public static final int action_menu_presenter = 2131165202;
        public static final int action_mode_bar = 2131165203;
        public static final int action_mode_bar_stub = 2131165204;
        public static final int action_mode_close_button = 2131165205;
        /**
         * action_text (entry 22) precedes actions (entry 23) because '_' (0x5F) is lower than 's'
         * (0x73).
         */
        public static final int action_text = 2131165206;
        public static final int actions = 2131165207;
        public static final int activity_chooser_view_content = 2131165208;
        public static final int add = 2131165209;
        /**
         * alertTitle is entry 26 (0x1A), and async, the next name, is entry 29.
         */
        public static final int alertTitle = 2131165210;
        /**
         * Name order is by character code, so listMode (uppercase M) sorts before list_item
         * further down.
         */
        public static final int async = 2131165213;
        /**
         * blocking is entry 31. 2131165214 (entry 30), between async and blocking, is another
         * unnamed entry.
         */
        public static final int blocking = 2131165215;
        /**
         * bottom is entry 32. btn_continue and btn_exit, assigned in the static block, take 33 and
         * 34 right after it.
         */
        public static final int bottom = 2131165216;
        /**
         * checkbox is entry 39, so 2131165219 to 2131165222 (entries 35 to 38) are unnamed.
         */
        public static final int checkbox = 2131165223;
        public static final int chronometer = 2131165224;
        public static final int content = 2131165228;
        /**
         * contentPanel follows content because a name sorts after its prefix. It precedes custom
         * because 'o' (0x6F) is lower than 'u' (0x75).
         */
        public static final int contentPanel = 2131165229;
        public static final int custom = 2131165230;
        public static final int customPanel = 2131165231;
        public static final int decor_content_parent = 2131165232;
        public static final int default_activity_button = 2131165233;
        public static final int edit_query = 2131165235;
        public static final int end = 2131165236;
        public static final int expand_activities_button = 2131165237;
        public static final int expanded_menu = 2131165238;
        public static final int forever = 2131165242;
        public static final int group_divider = 2131165243;
        public static final int home = 2131165244;
        public static final int icon = 2131165246;
        public static final int icon_group = 2131165247;
        /**
         * image is entry 65. image_logo, set in the static block, fills 66 just before info at 67.
         */
        public static final int image = 2131165249;
        public static final int info = 2131165251;
        public static final int italic = 2131165252;
        public static final int left = 2131165253;
        /**
         * line1 and line3 hold adjacent values, 2131165254 and 2131165255, because the values
         * follow the order of the names, not the digits in them.
         */
        public static final int line1 = 2131165254;
        public static final int line3 = 2131165255;
        public static final int listMode = 2131165256;
        public static final int list_item = 2131165257;
        public static final int message = 2131165258;
        public static final int multiply = 2131165260;
        public static final int none = 2131165262;
        public static final int normal = 2131165263;
        public static final int notification_background = 2131165264;
        public static final int notification_main_column = 2131165265;
        public static final int notification_main_column_container = 2131165266;
        /**
         * parentPanel is entry 83. permission_layout, from the static block, takes 84, before
         * progress_circular at 85.
         */
        public static final int parentPanel = 2131165267;
        public static final int progress_circular = 2131165269;
        public static final int progress_horizontal = 2131165270;
        public static final int radio = 2131165271;
        public static final int right = 2131165272;
        public static final int right_icon = 2131165273;
        public static final int right_side = 2131165274;
        public static final int screen = 2131165275;
        /**
         * scrollIndicatorDown precedes scrollIndicatorUp because 'D' is lower than 'U'. Both
         * precede scrollView because 'I' (0x49) is lower than 'V' (0x56).
         */
        public static final int scrollIndicatorDown = 2131165276;
        public static final int scrollIndicatorUp = 2131165277;
        public static final int scrollView = 2131165278;
        public static final int search_badge = 2131165279;
        public static final int search_bar = 2131165280;
        public static final int search_button = 2131165281;
        public static final int search_close_btn = 2131165282;
        public static final int search_edit_frame = 2131165283;
        public static final int search_go_btn = 2131165284;
        public static final int search_mag_icon = 2131165285;
        public static final int search_plate = 2131165286;
        public static final int search_src_text = 2131165287;
        public static final int search_voice_btn = 2131165288;
        public static final int select_dialog_listview = 2131165289;
        public static final int shortcut = 2131165290;
        /**
         * spacer is entry 110, so 2131165291 to 2131165293 (entries 107 to 109) after shortcut are
         * unnamed.
         */
        public static final int spacer = 2131165294;
        public static final int split_action_bar = 2131165295;
        public static final int src_atop = 2131165296;
        public static final int src_in = 2131165297;
        public static final int src_over = 2131165298;
        public static final int start = 2131165299;
        public static final int submenuarrow = 2131165300;
        public static final int submit_area = 2131165301;
        public static final int tabMode = 2131165302;
        public static final int tag_transition_group = 2131165303;
        public static final int tag_unhandled_key_event_manager = 2131165304;
        public static final int tag_unhandled_key_listeners = 2131165305;
        public static final int text = 2131165306;
        /**
         * text2 follows text because it extends it, and it precedes textSpacerNoButtons because
         * '2' (0x32) is lower than 'S' (0x53). text_tips comes after both textSpacer names because
         * '_' (0x5F) is higher than 'S'.
         */
        public static final int text2 = 2131165307;
        public static final int textSpacerNoButtons = 2131165308;
        public static final int textSpacerNoTitle = 2131165309;
        public static final int text_tips = 2131165310;
        public static final int time = 2131165311;
        public static final int title = 2131165312;
        /**
         * titleDividerNoCustom precedes title_template because 'D' (0x44) is lower than '_'
         * (0x5F).
         */
        public static final int titleDividerNoCustom = 2131165313;
        public static final int title_template = 2131165314;
        public static final int top = 2131165315;
        public static final int topPanel = 2131165316;
        public static final int uniform = 2131165317;
        public static final int up = 2131165319;
        /**
         * wrap_content is entry 138 (0x8A), the last. The class spans the 133 entries from 6 to
         * 138. It names 109 of them, counting the four set in the static block, and leaves 24
         * unnamed. The last unnamed ones are 2131165318, 2131165320 and 2131165321.
         */
        public static final int wrap_content = 2131165322;

        /**
         * These four are declared apart from the sorted list, but their values still sit in the
         * same sequence. btn_continue and btn_exit follow bottom (2131165216), image_logo follows
         * image (2131165249), and permission_layout follows parentPanel (2131165267).
         */
        public static final int permission_layout;
        /**
         * Declaration order does not follow value order here: permission_layout is declared first
         * yet holds the highest of the four values.
         */
        public static final int btn_continue;
        public static final int btn_exit;
        public static final int image_logo;

        // Assigned at class initialization, so not compile-time constants.
        static {
            // Each blank final must be assigned exactly once in this block, or Id does not
            // compile. The order of the assignments is free because every right-hand side is a
            // literal.
            btn_continue = 2131165217;
            // btn_exit gets 2131165218, entry 34. That is one above btn_continue's 2131165217
            // (entry 33) and still below checkbox at 2131165223.
            btn_exit = 2131165218;
            // image_logo gets 2131165250, which is 0x7F070042, entry 66.
            image_logo = 2131165250;
            // permission_layout gets 2131165268, which is 0x7F070054, entry 84.
            permission_layout = 2131165268;
        }
    }
}
