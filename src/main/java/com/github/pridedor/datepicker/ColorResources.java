/*
 * Holds named integer identifiers for color resources as public static final int fields, which
 * other code reads by name. Eleven mti_ fields are blank finals filled in by the static
 * initializer, while every other field carries its value in its own declaration. Nothing changes
 * after class initialization, so callers only read these values. There is no shared mutable state
 * and no call order beyond the JVM initializing the class the first time a non-constant field is
 * read.
 */
package com.github.pridedor.datepicker;

/**
 * Declared final so it cannot be subclassed. It has no instance members, so all use goes through
 * the static fields.
 */
public final class ColorResources {
    
    /**
     * Blank final: with no initializer here, the static block must assign it exactly once or
     * compilation fails. Its value is not a constant expression, so other classes read it at run
     * time and it cannot serve as a switch case label. Reading it for the first time triggers this
     * class's initialization.
     */
    public static final int mti_bg_lbl_date_selected_color;
    public static final int mti_bg_lbl_today;
    public static final int mti_default_primary;
    public static final int mti_default_primary_dark;
    public static final int mti_lbl_date;
    public static final int mti_lbl_date_selected;
    public static final int mti_lbl_day;
    public static final int mti_lbl_label;
    public static final int mti_lbl_tab_before_selection;
    public static final int mti_lbl_tab_selected;
    public static final int mti_ring_lbl_date_color;
    /**
     * From here on each field is a compile-time constant, so javac copies the number into every
     * class that uses it. If a value here changes, those classes keep the old number until they
     * are recompiled as well. Unlike the mti_ fields, these can appear as switch case labels, and
     * reading them does not initialize this class.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099792;
    public static final int abc_background_cache_hint_selector_material_light = 2131099793;
    public static final int abc_btn_colored_borderless_text_material = 2131099794;
    public static final int abc_btn_colored_text_material = 2131099795;
    public static final int abc_color_highlight_material = 2131099796;
    public static final int abc_hint_foreground_material_dark = 2131099799;
    public static final int abc_hint_foreground_material_light = 2131099800;
    public static final int abc_primary_text_disable_only_material_dark = 2131099801;
    public static final int abc_primary_text_disable_only_material_light = 2131099802;
    public static final int abc_primary_text_material_dark = 2131099803;
    public static final int abc_primary_text_material_light = 2131099804;
    public static final int abc_search_url_text = 2131099805;
    public static final int abc_search_url_text_normal = 2131099806;
    public static final int abc_search_url_text_pressed = 2131099807;
    public static final int abc_search_url_text_selected = 2131099808;
    public static final int abc_secondary_text_material_dark = 2131099809;
    public static final int abc_secondary_text_material_light = 2131099810;
    public static final int abc_tint_btn_checkable = 2131099811;
    public static final int abc_tint_default = 2131099812;
    public static final int abc_tint_edittext = 2131099813;
    public static final int abc_tint_seek_thumb = 2131099814;
    public static final int abc_tint_spinner = 2131099815;
    public static final int abc_tint_switch_track = 2131099816;
    public static final int accent_material_dark = 2131099819;
    public static final int accent_material_light = 2131099820;
    public static final int background_floating_material_dark = 2131099832;
    public static final int background_floating_material_light = 2131099833;
    public static final int background_material_dark = 2131099834;
    public static final int background_material_light = 2131099835;
    public static final int bright_foreground_disabled_material_dark = 2131099867;
    public static final int bright_foreground_disabled_material_light = 2131099868;
    public static final int bright_foreground_inverse_material_dark = 2131099869;
    public static final int bright_foreground_inverse_material_light = 2131099870;
    public static final int bright_foreground_material_dark = 2131099871;
    public static final int bright_foreground_material_light = 2131099872;
    public static final int button_material_dark = 2131099879;
    public static final int button_material_light = 2131099880;
    public static final int dim_foreground_disabled_material_dark = 2131099989;
    public static final int dim_foreground_disabled_material_light = 2131099990;
    public static final int dim_foreground_material_dark = 2131099991;
    public static final int dim_foreground_material_light = 2131099992;
    public static final int foreground_material_dark = 2131100018;
    public static final int foreground_material_light = 2131100019;
    public static final int highlighted_text_material_dark = 2131100308;
    public static final int highlighted_text_material_light = 2131100309;
    /**
     * Values rise with declaration order but are not contiguous. For example,
     * material_blue_grey_800 is 2131100353 and the next field is 2131100355, so code must not
     * reach one identifier by adding one to another.
     */
    public static final int material_blue_grey_800 = 2131100353;
    public static final int material_blue_grey_900 = 2131100355;
    public static final int material_blue_grey_950 = 2131100357;
    public static final int material_deep_teal_200 = 2131100360;
    public static final int material_deep_teal_500 = 2131100362;
    public static final int material_grey_100 = 2131100363;
    public static final int material_grey_300 = 2131100364;
    public static final int material_grey_50 = 2131100365;
    public static final int material_grey_600 = 2131100366;
    public static final int material_grey_800 = 2131100367;
    public static final int material_grey_850 = 2131100368;
    public static final int material_grey_900 = 2131100369;
    public static final int notification_action_color_filter = 2131100522;
    public static final int notification_icon_bg_color = 2131100523;
    public static final int notification_material_background_media_default_color = 2131100524;
    public static final int primary_dark_material_dark = 2131100543;
    public static final int primary_dark_material_light = 2131100544;
    public static final int primary_material_dark = 2131100545;
    public static final int primary_material_light = 2131100546;
    public static final int primary_text_default_material_dark = 2131100547;
    public static final int primary_text_default_material_light = 2131100548;
    public static final int primary_text_disabled_material_dark = 2131100549;
    public static final int primary_text_disabled_material_light = 2131100550;
    public static final int ripple_material_dark = 2131100556;
    public static final int ripple_material_light = 2131100557;
    public static final int secondary_text_default_material_dark = 2131100569;
    public static final int secondary_text_default_material_light = 2131100570;
    public static final int secondary_text_disabled_material_dark = 2131100571;
    public static final int secondary_text_disabled_material_light = 2131100572;
    public static final int switch_thumb_disabled_material_dark = 2131100584;
    public static final int switch_thumb_disabled_material_light = 2131100585;
    public static final int switch_thumb_material_dark = 2131100586;
    public static final int switch_thumb_material_light = 2131100587;
    public static final int switch_thumb_normal_material_dark = 2131100588;
    public static final int switch_thumb_normal_material_light = 2131100589;

    // Assigned at class initialization rather than as compile-time constants.
    static {
        // The eleven assignments take consecutive values from 2131100458 to 2131100468 in the same
        // order as the declarations. For example, mti_lbl_date (2131100462) is
        // mti_bg_lbl_date_selected_color plus four. Adding an mti_ field means declaring it above
        // and assigning it here.
        mti_bg_lbl_date_selected_color = 2131100458;
        mti_bg_lbl_today = 2131100459;
        mti_default_primary = 2131100460;
        mti_default_primary_dark = 2131100461;
        mti_lbl_date = 2131100462;
        mti_lbl_date_selected = 2131100463;
        mti_lbl_day = 2131100464;
        mti_lbl_label = 2131100465;
        mti_lbl_tab_before_selection = 2131100466;
        mti_lbl_tab_selected = 2131100467;
        // Final assignment of the block. A missing or repeated assignment to any blank final is a
        // compile error, which keeps the set of mti_ values complete and each one fixed.
        mti_ring_lbl_date_color = 2131100468;
    }

}
