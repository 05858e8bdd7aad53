/*
 * Integer resource ids for three animation duration values, looked up in code by these constant
 * names.
 */
package app.resources.ids;

public final class AnimationIds {
    public static final int av_animationDuration = 2131361795;
    public static final int rcv_animationDurationHide = 2131361813;
    public static final int rcv_animationDurationReveal = 2131361814;
}
