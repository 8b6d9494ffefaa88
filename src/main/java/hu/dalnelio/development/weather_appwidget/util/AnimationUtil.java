/*
 * Wraps View.animate() in short helpers for fading, scaling and sliding views, each running for
 * ANIMATION_DURATION milliseconds. A null view is ignored rather than causing a failure. animHide
 * and animShow attach listeners that set visibility at the end or start of the fade, so a view can
 * be faded out of the layout and back in.
 */
package hu.dalnelio.development.weather_appwidget.util;

import android.animation.Animator;
import android.view.View;

public class AnimationUtil {

    /**
     * Duration in milliseconds shared by every helper here.
     */
    private static final int ANIMATION_DURATION = 300;

    public static void alpha(View view, float alpha) {
        if (view == null)
            return;
        view.animate().alpha(alpha).setDuration(ANIMATION_DURATION);
    }

    public static void animHide(final View view) {
        if (view == null)
            return;
        // view.animate() reuses one animator per view, and the listener stays attached. Later
        // animations started through it therefore also end by setting GONE, until animShow or
        // another setListener replaces it.
        view.animate().alpha(0).setDuration(ANIMATION_DURATION).setListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // GONE is set only after the fade ends, so the view keeps its layout space
                        // while fading and then frees it.
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
    }

    public static void hideListItem(final View view) {
        if (view == null)
            return;
        // Only collapses the drawn height; the view keeps its layout space and its visibility.
        view.animate().scaleY(0).setDuration(ANIMATION_DURATION);
    }

    public static void animShow(final View view) {
        if (view == null)
            return;
        view.animate().alpha(1).setDuration(ANIMATION_DURATION).setListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The view is made visible at the start so the fade from its current alpha
                        // can be seen. A view hidden by animHide starts from alpha 0.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
    }

    public static void showFromRight(View view) {
        if (view == null)
            return;
        // Puts the view's right edge at the screen's right edge: a screen width of 1080 and a view
        // width of 300 give x = 780. x is measured within the parent, so this matches the screen
        // only when the parent starts at the screen's left edge.
        view.animate().x(CommonUtil.getScreenWidth() - view.getWidth()).setDuration(ANIMATION_DURATION);
    }

    public static void hideToRight(View view) {
        if (view == null)
            return;
        // Moves the left edge to the screen width, placing the view just past the right edge.
        // showFromRight reverses this.
        view.animate().x(CommonUtil.getScreenWidth()).setDuration(ANIMATION_DURATION);
    }

    public static void scale(View view, float value) {
        if (view == null)
            return;
        view.animate().scaleX(value).scaleY(value).setDuration(ANIMATION_DURATION);
    }
}
