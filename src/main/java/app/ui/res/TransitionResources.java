/*
 * Names eighteen int identifiers for transitions, with values running consecutively from
 * 2131886080 to 2131886097 in declaration order. Seven are blank finals set in the static block
 * and are not compile-time constants; the rest are.
 */
package app.ui.res;

public final class TransitionResources {
    private TransitionResources() {
    }

    public final static int lb_browse_enter_transition = 2131886080;
    /**
     * Blank final with no initializer; it gets 2131886081 below, so it can't be a switch case
     * label and isn't inlined by javac.
     */
    public final static int lb_browse_entrance_transition;
    public final static int lb_browse_headers_in;
    public final static int lb_browse_headers_out;
    public final static int lb_browse_return_transition = 2131886084;
    public final static int lb_details_enter_transition;
    public final static int lb_details_return_transition = 2131886086;
    public final static int lb_enter_transition = 2131886087;
    public final static int lb_guidedstep_activity_enter = 2131886088;
    public final static int lb_guidedstep_activity_enter_bottom = 2131886089;
    public final static int lb_return_transition = 2131886090;
    public final static int lb_shared_element_enter_transition = 2131886091;
    public final static int lb_shared_element_return_transition = 2131886092;
    public final static int lb_title_in;
    public final static int lb_title_out;
    public final static int lb_vertical_grid_enter_transition = 2131886095;
    public final static int lb_vertical_grid_entrance_transition;
    public final static int lb_vertical_grid_return_transition = 2131886097;

    static {
        // Each assignment is one above the field declared just before it, e.g. lb_title_in gets
        // 2131886093 after lb_shared_element_return_transition at 2131886092.
        lb_browse_entrance_transition = 2131886081;
        lb_browse_headers_in = 2131886082;
        lb_browse_headers_out = 2131886083;
        lb_details_enter_transition = 2131886085;
        lb_title_in = 2131886093;
        lb_title_out = 2131886094;
        lb_vertical_grid_entrance_transition = 2131886096;
    }
}
