/*
 * Holds named int identifiers for text appearances, themes and widget styles as static final
 * fields, with no methods and no instances. Fields are grouped by name prefix, and their values
 * mostly ascend by one in declaration order. Two fields are blank finals assigned in the trailing
 * static block, so they are not compile-time constants, while all others are. Both kinds are read
 * the same way, as StyleResources.NAME.
 */
package app.ui.res;

/**
 * Final with a private constructor, so neither subclassing nor outside instantiation is possible
 * and the class only carries data.
 */
public final class StyleResources {
    private StyleResources() {
    }

    /**
     * Ten values, 2131755242 through 2131755251. Info, Line2, Time and Title each have their Media
     * variant exactly one higher, e.g. Info at 2131755243 and Info_Media at 2131755244.
     */
    public final static int TextAppearance_Compat_Notification = 2131755242;
    public final static int TextAppearance_Compat_Notification_Info = 2131755243;
    public final static int TextAppearance_Compat_Notification_Info_Media = 2131755244;
    public final static int TextAppearance_Compat_Notification_Line2 = 2131755245;
    public final static int TextAppearance_Compat_Notification_Line2_Media = 2131755246;
    public final static int TextAppearance_Compat_Notification_Media = 2131755247;
    public final static int TextAppearance_Compat_Notification_Time = 2131755248;
    public final static int TextAppearance_Compat_Notification_Time_Media = 2131755249;
    public final static int TextAppearance_Compat_Notification_Title = 2131755250;
    public final static int TextAppearance_Compat_Notification_Title_Media = 2131755251;

    /**
     * The Leanback text appearances continue the sequence from 2131755252 to 2131755275, with
     * sub-variants such as Header_Section placed right after their base name.
     */
    public final static int TextAppearance_Leanback = 2131755252;
    public final static int TextAppearance_Leanback_DetailsActionButton = 2131755253;
    public final static int TextAppearance_Leanback_DetailsDescriptionBody = 2131755254;
    public final static int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2131755255;
    public final static int TextAppearance_Leanback_DetailsDescriptionTitle = 2131755256;
    public final static int TextAppearance_Leanback_ErrorMessage = 2131755257;
    public final static int TextAppearance_Leanback_Header = 2131755258;
    public final static int TextAppearance_Leanback_Header_Section = 2131755259;
    public final static int TextAppearance_Leanback_ImageCardView = 2131755260;
    public final static int TextAppearance_Leanback_ImageCardView_Content = 2131755261;
    public final static int TextAppearance_Leanback_ImageCardView_Title = 2131755262;
    public final static int TextAppearance_Leanback_PlaybackControlLabel = 2131755263;
    public final static int TextAppearance_Leanback_PlaybackControlsTime = 2131755264;
    public final static int TextAppearance_Leanback_PlaybackMediaItemDuration = 2131755265;
    public final static int TextAppearance_Leanback_PlaybackMediaItemName = 2131755266;
    public final static int TextAppearance_Leanback_PlaybackMediaItemNumber = 2131755267;
    public final static int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2131755268;
    public final static int TextAppearance_Leanback_Row_Header = 2131755269;
    public final static int TextAppearance_Leanback_Row_Header_Description = 2131755270;
    public final static int TextAppearance_Leanback_Row_HoverCardDescription = 2131755271;
    public final static int TextAppearance_Leanback_Row_HoverCardTitle = 2131755272;
    /**
     * Blank final with no initializer; the static block at the end of the class gives it
     * 2131755273, the slot between Row_HoverCardTitle (2131755272) and Title (2131755274). Unlike
     * its neighbours it is not a constant variable, so javac doesn't inline it, reading it
     * initializes this class, and it can't be a switch case label.
     */
    public static final int TextAppearance_Leanback_SearchTextEdit;
    public final static int TextAppearance_Leanback_Title = 2131755274;
    public final static int TextAppearance_LeanbackBase = 2131755275;
    /**
     * Theme values start at 2131755300, a jump up from 2131755275 above, and don't strictly follow
     * declaration order.
     */
    public final static int Theme_Leanback = 2131755300;
    public final static int Theme_Leanback_Browse = 2131755301;
    public final static int Theme_Leanback_Details = 2131755302;
    public final static int Theme_Leanback_Details_NoSharedElementTransition = 2131755303;
    public final static int Theme_Leanback_GuidedStep = 2131755304;
    /**
     * GuidedStepBase is declared before the two Half entries yet holds the highest of the three,
     * 2131755307, while GuidedStep_Half and GuidedStep_HalfBase take 2131755305 and 2131755306.
     * Any code that assumes declaration order matches value order would misplace these.
     */
    public final static int Theme_Leanback_GuidedStepBase = 2131755307;
    public final static int Theme_Leanback_GuidedStep_Half = 2131755305;
    public final static int Theme_Leanback_GuidedStep_HalfBase = 2131755306;
    public final static int Theme_Leanback_Onboarding = 2131755308;
    public final static int Theme_Leanback_VerticalGrid = 2131755309;
    public final static int Theme_LeanbackBase = 2131755310;
    /**
     * Widget styles run consecutively from 2131755390 to 2131755467, counting the block-assigned
     * ImageCardView, so each line here is one higher than the line before it.
     */
    public final static int Widget_Compat_NotificationActionContainer = 2131755390;
    public final static int Widget_Compat_NotificationActionText = 2131755391;
    public final static int Widget_Leanback = 2131755392;
    public final static int Widget_Leanback_BaseCardViewStyle = 2131755393;
    public final static int Widget_Leanback_DetailsActionButtonStyle = 2131755394;
    public final static int Widget_Leanback_DetailsActionButtonStyleBase = 2131755395;
    public final static int Widget_Leanback_DetailsDescriptionBodyStyle = 2131755396;
    public final static int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2131755397;
    public final static int Widget_Leanback_DetailsDescriptionTitleStyle = 2131755398;
    public final static int Widget_Leanback_ErrorMessageStyle = 2131755399;
    public final static int Widget_Leanback_GridItems = 2131755400;
    public final static int Widget_Leanback_GridItems_VerticalGridView = 2131755401;
    public final static int Widget_Leanback_GuidanceBreadcrumbStyle = 2131755402;
    public final static int Widget_Leanback_GuidanceContainerStyle = 2131755403;
    public final static int Widget_Leanback_GuidanceDescriptionStyle = 2131755404;
    public final static int Widget_Leanback_GuidanceIconStyle = 2131755405;
    public final static int Widget_Leanback_GuidanceTitleStyle = 2131755406;
    public final static int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2131755407;
    public final static int Widget_Leanback_GuidedActionItemChevronStyle = 2131755408;
    public final static int Widget_Leanback_GuidedActionItemContainerStyle = 2131755409;
    public final static int Widget_Leanback_GuidedActionItemContentStyle = 2131755410;
    public final static int Widget_Leanback_GuidedActionItemDescriptionStyle = 2131755411;
    public final static int Widget_Leanback_GuidedActionItemIconStyle = 2131755412;
    public final static int Widget_Leanback_GuidedActionItemTitleStyle = 2131755413;
    public final static int Widget_Leanback_GuidedActionsContainerStyle = 2131755414;
    public final static int Widget_Leanback_GuidedActionsListStyle = 2131755415;
    public final static int Widget_Leanback_GuidedActionsSelectorStyle = 2131755416;
    public final static int Widget_Leanback_GuidedButtonActionsListStyle = 2131755417;
    public final static int Widget_Leanback_GuidedSubActionsListStyle = 2131755418;
    public final static int Widget_Leanback_Header = 2131755419;
    public final static int Widget_Leanback_Header_Section = 2131755420;
    public final static int Widget_Leanback_Headers = 2131755421;
    public final static int Widget_Leanback_Headers_VerticalGridView = 2131755422;
    /**
     * Second blank final. The static block sets it to 2131755423, between Headers_VerticalGridView
     * (2131755422) and BadgeStyle (2131755424), and it has the same non-constant limits described
     * for SearchTextEdit.
     */
    public final static int Widget_Leanback_ImageCardView;
    public final static int Widget_Leanback_ImageCardView_BadgeStyle = 2131755424;
    public final static int Widget_Leanback_ImageCardView_ContentStyle = 2131755425;
    public final static int Widget_Leanback_ImageCardView_ImageStyle = 2131755426;
    public final static int Widget_Leanback_ImageCardView_InfoAreaStyle = 2131755427;
    public final static int Widget_Leanback_ImageCardView_TitleStyle = 2131755428;
    /**
     * ImageCardViewStyle (2131755429) is a separate identifier from ImageCardView (2131755423).
     * The two names differ only by the Style suffix, so using one in place of the other compiles
     * without error.
     */
    public final static int Widget_Leanback_ImageCardViewStyle = 2131755429;
    public final static int Widget_Leanback_OnboardingDescriptionStyle = 2131755430;
    public final static int Widget_Leanback_OnboardingHeaderStyle = 2131755431;
    public final static int Widget_Leanback_OnboardingLogoStyle = 2131755432;
    public final static int Widget_Leanback_OnboardingMainIconStyle = 2131755433;
    public final static int Widget_Leanback_OnboardingNavigatorContainerStyle = 2131755434;
    public final static int Widget_Leanback_OnboardingPageIndicatorStyle = 2131755435;
    public final static int Widget_Leanback_OnboardingStartButtonStyle = 2131755436;
    /**
     * StyleBase is one above OnboardingStartButtonStyle, the same pairing as
     * DetailsActionButtonStyle at 2131755394 and DetailsActionButtonStyleBase at 2131755395.
     */
    public final static int Widget_Leanback_OnboardingStartButtonStyleBase = 2131755437;
    public final static int Widget_Leanback_OnboardingTitleStyle = 2131755438;
    public final static int Widget_Leanback_PlaybackControlLabelStyle = 2131755439;
    public final static int Widget_Leanback_PlaybackControlsActionIconsStyle = 2131755440;
    public final static int Widget_Leanback_PlaybackControlsButtonStyle = 2131755441;
    public final static int Widget_Leanback_PlaybackControlsTimeStyle = 2131755442;
    public final static int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2131755443;
    public final static int Widget_Leanback_PlaybackMediaItemDurationStyle = 2131755444;
    public final static int Widget_Leanback_PlaybackMediaItemNameStyle = 2131755445;
    public final static int Widget_Leanback_PlaybackMediaItemNumberStyle = 2131755446;
    public final static int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2131755447;
    public final static int Widget_Leanback_PlaybackMediaItemRowStyle = 2131755448;
    public final static int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2131755449;
    public final static int Widget_Leanback_PlaybackMediaListHeaderStyle = 2131755450;
    public final static int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2131755451;
    /**
     * Row-related styles occupy 2131755452 to 2131755461, with PlaybackRow at 2131755452 sorting
     * before Row at 2131755453.
     */
    public final static int Widget_Leanback_PlaybackRow = 2131755452;
    public final static int Widget_Leanback_Row = 2131755453;
    public final static int Widget_Leanback_Row_Header = 2131755454;
    public final static int Widget_Leanback_Row_Header_Description = 2131755455;
    public final static int Widget_Leanback_Row_HeaderDock = 2131755456;
    public final static int Widget_Leanback_Row_HorizontalGridView = 2131755457;
    public final static int Widget_Leanback_Row_HoverCardDescription = 2131755458;
    public final static int Widget_Leanback_Row_HoverCardTitle = 2131755459;
    public final static int Widget_Leanback_Rows = 2131755460;
    public final static int Widget_Leanback_Rows_VerticalGridView = 2131755461;
    public final static int Widget_Leanback_SearchOrbViewStyle = 2131755462;
    public final static int Widget_Leanback_Title = 2131755463;
    public final static int Widget_Leanback_Title_Icon = 2131755464;
    public final static int Widget_Leanback_Title_Text = 2131755465;
    public final static int Widget_Leanback_TitleView = 2131755466;
    public final static int Widget_LeanbackBase = 2131755467;
    /**
     * 2131755473 is six above Widget_LeanbackBase (2131755467), so it breaks the consecutive run
     * and can't be derived by adding one to its neighbour.
     */
    public final static int Widget_Support_CoordinatorLayout = 2131755473;

    static {
        // Runs once, when the class is first initialized, and assigns the two blank finals. Each
        // must be assigned exactly once here, because a final field left unassigned or assigned
        // twice is a compile error.
        TextAppearance_Leanback_SearchTextEdit = 2131755273;
        Widget_Leanback_ImageCardView = 2131755423;
    }
}
