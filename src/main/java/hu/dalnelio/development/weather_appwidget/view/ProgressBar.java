/*
 * Shows a spinner of eight point views laid out on a circle inside this layout, built once on the
 * first measure with a nonzero size, using the smaller side. setProgressColor picks the dark or
 * light point drawable but only takes effect if it is called before that build. Once built, the
 * layout spins through its view animator, restarting from the end callback, while a handler pulses
 * the points in 1600 ms cycles that shrink and then grow them one after another. hide and show
 * fade the alpha with a separate animator, cancelling any fade still running.
 */
package hu.dalnelio.development.weather_appwidget.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import hu.dalnelio.development.weather_appwidget.R;

import java.util.ArrayList;
import java.util.List;

public class ProgressBar extends RelativeLayout {

    private static final int NUM_OF_POINTS = 8;

    /**
     * Starts the first point straight above the center, since screen y grows downward. The same
     * number goes to rotationBy, which takes degrees, so each spin step turns about -1.57 degrees
     * over 2 ms before the end callback starts the next.
     */
    private double startAngle = -Math.PI/2;

    public void setProgressColor(ProgressColor progressColor) {
        this.mColor = progressColor;
    }

    private ProgressColor mColor;
    private List<View> mPointList;
    /**
     * Zero until the first nonzero measure; once set, it stops init from running again.
     */
    private int mSize;
    // Runs the points' pulse, so that it can be stopped when the view is detached.
    private final Handler mHandler = new Handler();
    // The fade of hide and show. It has an animator of its own, because the spin holds the view's
    // animate() and its one listener.
    private Animator mFade;

    public enum ProgressColor {DARK, LIGHT}

    public ProgressBar(Context context) {
        super(context);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(){
        mPointList = new ArrayList<>();
        if(mColor == null){
            mColor = ProgressColor.LIGHT;
        }

        // Inflating with this layout as root adds the inflated content to it and returns this same
        // layout, so the points are added to this layout.
        ViewGroup parent = (ViewGroup)ViewGroup.inflate(getContext(), R.layout.layout, this);
        // Example: size 280 gives 20 px points on a 70 px radius; the center becomes 130 because x
        // and y place a point's top-left corner, which puts the point's center at 140.
        int pointSize = mSize/14;
        int radius = mSize/4;
        int centerX = mSize/2-pointSize/2;
        int centerY = mSize/2-pointSize/2;

        // places the points evenly on a circle
        for (int i = 0; i < NUM_OF_POINTS; i++) {

            double angle;
            if(i == 0){
                angle = startAngle;
            }else{
                // Steps of a quarter pi, 45 degrees, so eight points close the circle; i = 0 gives
                // the same angle from either branch. Example: point 0 lands at x 130, y 130 - 70 =
                // 60.
                angle = startAngle + i * (Math.PI/4);
            }
            int x = (int) (centerX + radius * Math.cos(angle));
            int y = (int) (centerY + radius * Math.sin(angle));

            View view = new View(getContext());
            view.setLayoutParams(new LayoutParams(pointSize, pointSize));
            if(mColor == ProgressColor.DARK) {
                view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.progress_point_dark));
            }else{
                view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.progress_point_light));
            }
            view.setX(x);
            view.setY(y);
            parent.addView(view);
            mPointList.add(view);
        }

        // Both animations start only after the points exist, since the pulse iterates mPointList.
        animateRotate();
        animatePoints();
    }

    private void animateRotate(){
        animate().rotationBy((float)startAngle).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animateRotate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).setDuration(2);
    }

    private void animatePoints(){

        Runnable shrinkPoints = new Runnable() {
            @Override
            public void run() {
                animateSmall();
            }
        };
        Runnable growPoints = new Runnable() {
            @Override
            public void run() {
                animateLarge();
            }
        };
        Runnable nextCycle = new Runnable() {
            @Override
            public void run() {
                animatePoints();
            }
        };

        // Shrink starts at 533 ms and grow at 1066, and the cycle posts itself again at 1600 until
        // the handler is cleared. Their 200 ms staggers run past the next phase, so a point's
        // later animate() call takes over its earlier scale animation.
        mHandler.postDelayed(shrinkPoints, 533);
        mHandler.postDelayed(growPoints, 1066);
        mHandler.postDelayed(nextCycle, 1600);
    }

    private void animateSmall(){
        int delay = 200;
        // Points start 200 ms apart, so the eighth begins 1600 ms after the call. Each scale
        // change runs 400 ms.
        for(final View v : mPointList){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.animate().scaleX(0.8f).scaleY(0.8f).setDuration(400);
                }
            }, delay);
            delay = delay + 200;
        }
    }

    private void animateLarge(){
        int delay = 200;
        // Same stagger as animateSmall, up to 1.5 times size; the scale values are absolute, so
        // repeated cycles do not compound.
        for(final View v : mPointList){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.animate().scaleX(1.5f).scaleY(1.5f).setDuration(400);
                }
            }, delay);
            delay = delay + 200;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a 300 x 200 measure gives size 200, and later measures keep that value.
        if(mSize == 0) {
            if (heightSize < widthSize) {
                mSize = heightSize;
            } else {
                mSize = widthSize;
            }

            // A zero size builds nothing, and the next measure tries again.
            if (mSize > 0) init();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pulse reschedules itself, so it is stopped here, or it would run and hold this view
        // forever. The spin waits by itself until the view is attached again.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void hide() {
        // Animator.cancel() also runs the old fade's end callback, so cancelling a running hide
        // here sets GONE before the new fade starts.
        if (mFade != null) mFade.cancel();
        // Fades from the current alpha, so a half-done show continues down from where it stopped;
        // the view goes GONE only once the fade finishes.
        mFade = ObjectAnimator.ofFloat(this, ALPHA, 0);
        mFade.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mFade.start();
    }

    public void show(){
        if (mFade != null) mFade.cancel();
        // VISIBLE is set in the start callback so the fade-in can be seen; it undoes a GONE left
        // by a hide cancelled just before.
        mFade = ObjectAnimator.ofFloat(this, ALPHA, 1);
        mFade.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                setVisibility(VISIBLE);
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
        mFade.start();
    }
}
