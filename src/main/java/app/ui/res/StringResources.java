/*
 * Holds named int identifiers as public static final fields on a class that has no methods and
 * can't be instantiated, so callers only read the fields. Most fields get their value in the
 * declaration and are compile-time constants. The rest are blank finals set in static initializer
 * blocks, which run in textual order when the class is first initialized. Taken together, the
 * values form one ascending run, with the block-assigned ones filling the slots between their
 * declared neighbours.
 */
package app.ui.res;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated from
 * outside.
 */
public final class StringResources {
    private StringResources() {
    }

    /**
     * These four are blank finals, not constant variables. Reads are not inlined into callers, a
     * read triggers initialization of this class, and they can't serve as switch case labels or
     * annotation values.
     */
    public final static int lb_guidedactions_item_disabled_description_text_alpha;
    public final static int lb_guidedactions_item_disabled_text_alpha;
    public final static int lb_guidedactions_item_unselected_description_text_alpha;
    public final static int lb_guidedactions_item_unselected_text_alpha;

    static {
        // Each value sits between two declared constants. For example, 2131689573 and 2131689574
        // fall between the disabled chevron alpha at 2131689572 and the enabled chevron alpha at
        // 2131689575.
        lb_guidedactions_item_disabled_description_text_alpha = 2131689573;
        lb_guidedactions_item_disabled_text_alpha = 2131689574;
        lb_guidedactions_item_unselected_description_text_alpha = 2131689576;
        lb_guidedactions_item_unselected_text_alpha = 2131689577;
    }

    /**
     * Constants with initializers are inlined by javac into every class that reads them, so
     * changing a value here means recompiling those classes too. In declaration order the values
     * ascend from 2131689568 to 2131689636.
     */
    public final static int lb_control_display_fast_forward_multiplier = 2131689568;
    public final static int lb_control_display_rewind_multiplier = 2131689569;
    public final static int lb_guidedaction_continue_title = 2131689570;
    public final static int lb_guidedaction_finish_title = 2131689571;
    public final static int lb_guidedactions_item_disabled_chevron_alpha = 2131689572;
    public final static int lb_guidedactions_item_enabled_chevron_alpha = 2131689575;
    public final static int lb_guidedactions_width_weight = 2131689578;
    public final static int lb_guidedactions_width_weight_two_panels = 2131689579;
    public final static int lb_guidedbuttonactions_width_weight = 2131689580;
    public final static int lb_guidedstep_height_weight = 2131689581;
    public final static int lb_guidedstep_height_weight_translucent = 2131689582;
    public final static int lb_guidedstep_keyline = 2131689583;
    public final static int lb_media_player_error = 2131689584;
    public final static int lb_navigation_menu_contentDescription = 2131689585;
    public final static int lb_onboarding_accessibility_next = 2131689586;
    public final static int lb_onboarding_get_started = 2131689587;
    public final static int lb_playback_controls_closed_captioning_disable = 2131689588;
    public final static int lb_playback_controls_closed_captioning_enable = 2131689589;
    public final static int lb_playback_controls_fast_forward = 2131689590;
    public final static int lb_playback_controls_fast_forward_multiplier = 2131689591;
    public final static int lb_playback_controls_high_quality_disable = 2131689593;
    public final static int lb_playback_controls_high_quality_enable = 2131689594;
    public final static int lb_playback_controls_more_actions = 2131689595;
    public final static int lb_playback_controls_pause = 2131689596;
    public final static int lb_playback_controls_picture_in_picture = 2131689597;
    public final static int lb_playback_controls_play = 2131689598;
    public final static int lb_playback_controls_repeat_all = 2131689599;
    public final static int lb_playback_controls_repeat_none = 2131689600;
    public final static int lb_playback_controls_repeat_one = 2131689601;
    public final static int lb_playback_controls_rewind = 2131689602;
    public final static int lb_playback_controls_rewind_multiplier = 2131689603;
    public final static int lb_playback_controls_shuffle_disable = 2131689605;
    public final static int lb_playback_controls_shuffle_enable = 2131689606;
    public final static int lb_playback_controls_skip_next = 2131689607;
    public final static int lb_playback_controls_skip_previous = 2131689608;
    public final static int lb_playback_controls_thumb_down = 2131689609;
    public final static int lb_playback_controls_thumb_down_outline = 2131689610;
    public final static int lb_playback_controls_thumb_up = 2131689611;
    public final static int lb_playback_controls_thumb_up_outline = 2131689612;
    public final static int lb_playback_time_separator = 2131689613;
    public final static int orb_search_action = 2131689623;
    public final static int status_bar_notification_info_overflow = 2131689636;

    /**
     * Same blank-final pattern as the first block, with the same limits on switch labels and
     * inlining.
     */
    public final static int lb_playback_controls_hidden;
    public final static int lb_playback_controls_shown;
    public final static int lb_search_bar_hint;
    public final static int lb_search_bar_hint_speech;
    public final static int lb_search_bar_hint_with_title;
    public final static int lb_search_bar_hint_with_title_speech;

    static {
        // 2131689592 fills the slot between the fast-forward multiplier (2131689591) and
        // 2131689593. 2131689604 sits between the rewind multiplier and shuffle disable. The four
        // search-bar hints take 2131689614 to 2131689617, right after the time separator.
        lb_playback_controls_hidden = 2131689592;
        lb_playback_controls_shown = 2131689604;
        lb_search_bar_hint = 2131689614;
        lb_search_bar_hint_speech = 2131689615;
        lb_search_bar_hint_with_title = 2131689616;
        lb_search_bar_hint_with_title_speech = 2131689617;
    }
}
