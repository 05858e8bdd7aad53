/*
 * Styleable attribute table for an action view; the two index constants select entries of the
 * ActionView array.
 */
package app.resources.ids;

public final class ActionViewAttrs {
    public static final int[] ActionView = {2130903102, 2130903103};
    public static final int ActionView_av_action = 0;
    public static final int ActionView_av_color = 1;
}
