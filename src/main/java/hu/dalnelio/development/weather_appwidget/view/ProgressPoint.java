/*
 * Draws eight black filled circles evenly on a ring and spins the whole view one full turn every
 * 3000 ms, starting the spin in the constructor and restarting it each time a turn ends. onMeasure
 * keeps the smaller side as the size, and onDraw derives the circle and ring radii from it on
 * every draw, so the drawing scales with the view.
 */
package hu.dalnelio.development.weather_appwidget.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressPoint extends View {

    /**
     * Both radii are overwritten from mSize at the start of every draw before any use.
     */
    private int radius_main = 100;
    private int radialCircleRadius = 10;
    private double startAngle = -Math.PI/2;

    private Paint mPaint;
    private RectF mRectF;
    private int mSize;

    public ProgressPoint(Context context) {
        super(context);
        init();
    }

    public ProgressPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ProgressPoint(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);

        animateRotate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: size 280 gives circle radius 20 and radius_main 50, so circle centers lie 70
        // px, a quarter of the size, from the view's center.
        radialCircleRadius = mSize/14;
        radius_main = mSize/4 - radialCircleRadius;

        int centerX = mSize/2;
        int centerY = mSize/2;

        // draws 8 points evenly on a circle
        for (int i = 0; i < 8; i++) {

            double angle;
            if(i == 0){
                angle = startAngle;
            }else{
                // Eight steps of 45 degrees starting straight up; i = 0 gives the same angle from
                // either branch.
                angle = startAngle + i * (Math.PI/4);
            }
            int x_rad = (int) (centerX + (radius_main + radialCircleRadius) * Math.cos(angle));
            int y_rad = (int) (centerY + (radius_main + radialCircleRadius) * Math.sin(angle));
            canvas.drawCircle(x_rad, y_rad, radialCircleRadius, mPaint);
        }
    }

    /**
     * Makes rectF a square of mSize per side with its top-left corner at x, y.
     */
    private void setCoords(RectF rectF, int x, int y){

        rectF.top = y;
        rectF.left = x;
        rectF.right = rectF.left + mSize;
        rectF.bottom = rectF.top + mSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The smaller side is used, so the ring fits a non-square view.
        if(heightSize < widthSize){
            mSize = heightSize;
        }else{
            mSize = widthSize;
        }
    }

    private void animateRotate(){
        // rotationBy is relative, so each 3000 ms run adds another full turn on top of the current
        // rotation.
        animate().rotationBy(360).setListener(new Animator.AnimatorListener() {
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
        }).setDuration(3000);
    }

}
