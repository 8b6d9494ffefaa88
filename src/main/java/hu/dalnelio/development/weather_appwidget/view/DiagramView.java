/*
 * Draws a temperature chart in equal columns, one per item, with two text rows, an icon glyph and
 * a max temperature point for each; DAILY adds a min point and HOURLY joins the max points with a
 * path. A dashed zero line and a header rule run across all columns. onMeasure stores the size and
 * zero-line position, then calls setDiagramItemList again, which recomputes the range and pixels
 * per degree from that height and sizes the per-item rectangles that onDraw fills. Set the diagram
 * type before the list, because it decides which temperature widens the minimum.
 */
package hu.dalnelio.development.weather_appwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import hu.dalnelio.development.weather_appwidget.model.DiagramItem;
import hu.dalnelio.development.weather_appwidget.util.UnitsFormatUtil;
import hu.dalnelio.development.weather_appwidget.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DiagramView extends View {

    /**
     * Text paints: row 1 is bold at 16 dp, row 2 is 14 dp, and the icon paint uses the bundled
     * weather font so icon strings draw as glyphs.
     */
    private Paint mLabel1Paint, mLabel2Paint, mIconPaint, mMaxTempPaint, mMinTempPaint;
    private Paint mMaxLinePaint, mMinLinePaint, mZeroLinePaint, mVerticalLinePaint, mHeaderLinePaint;

    private List<DiagramItem> mDiagramItemList;

    /**
     * Whole pixels per degree, from integer division, so the chart can fall slightly short of its
     * half-height budget.
     */
    private int mCelsiusHeight;
    private int mMaxTemp;
    private int mMinTemp;
    /**
     * The largest absolute temperature the chart must reach above or below the zero line.
     */
    private int mScale;
    private float mLabelTextSize;
    /**
     * Ten label sizes; the rows, icon and header rule all sit inside this band above the
     * temperature area.
     */
    private float mHeaderHeight;
    private float mTempTextSize;
    private int mColumnWidth;
    private float mPointSize;
    private float mStrokeWidth;
    /**
     * One reusable rectangle per item, allocated in setDiagramItemList and repositioned on every
     * draw instead of allocated there.
     */
    private List<RectF> mMaxTempPointList, mMinTempPointList;
    /**
     * Pixel y of 0 degrees; temperatures are drawn as offsets from it.
     */
    private float mZeroLineY;
    private Path mMaxLine, mMinLine, mZeroLine, mHeaderLine;
    private int mWidth, mHeight;

    private DiagramType mDiagramType;
    public enum DiagramType {DAILY, HOURLY}

    public DiagramView(Context context) {
        super(context);
        init(context);
    }

    public DiagramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiagramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DiagramView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * mMaxTemp and mMinTemp start at 0 for each list and only widen here, so the scale always
     * includes 0. Each item also adds one max and one min rectangle, which onDraw reads by item
     * index.
     */
    public void setDiagramItemList(List<DiagramItem> list){
        mDiagramItemList = list;
        mMaxTemp = 0;
        mMinTemp = 0;
        mMaxTempPointList.clear();
        mMinTempPointList.clear();

        if(mDiagramItemList != null){
            for(DiagramItem item : mDiagramItemList){
                if(item.getMaxTemp() > mMaxTemp){
                    mMaxTemp = item.getMaxTemp();
                }

                // HOURLY items draw only their max value, so the minimum of the scale comes from
                // max values too; a null type takes the else branch and uses min values.
                if(mDiagramType == DiagramType.HOURLY){
                    if(item.getMaxTemp() < mMinTemp){
                        mMinTemp = item.getMaxTemp();
                    }
                }else{
                    if(item.getMinTemp() < mMinTemp){
                        mMinTemp = item.getMinTemp();
                    }
                }

                mMaxTempPointList.add(new RectF());
                mMinTempPointList.add(new RectF());
            }

            // eliminate division by 0
            if (mMaxTemp >= 0 && mMinTemp >= 0) {
                // Example with height 600 and header 120: half of the remaining 480 is 240; max 10
                // and min 0 give scale 10 and 240 / 12 = 20 px per degree. Before the first
                // measure the height is 0, so this is 0 or negative until onMeasure calls back in.
                mScale = mMaxTemp;
                mCelsiusHeight = (int) ((mHeight - mHeaderHeight) / 2) / (mScale +2);
            } else if (mMaxTemp <= 0 && mMinTemp <= 0) {
                mScale = Math.abs(mMinTemp);
                mCelsiusHeight = (int) ((mHeight - mHeaderHeight) / 2) / (mScale+2);
            } else {
                if (Math.abs(mMaxTemp) > Math.abs(mMinTemp)) {
                    mScale = Math.abs(mMaxTemp);
                } else {
                    mScale = Math.abs(mMinTemp);
                }
                // With mixed signs the divisor is scale + 1, not + 2: max 8 and min -5 give 240 /
                // 9 = 26 px per degree.
                mCelsiusHeight = (int) ((mHeight - mHeaderHeight) / 2) / (mScale+1);
            }
        }

        // Redraws with the new scale; a null list only clears the points and keeps the previous
        // scale.
        invalidate();
    }

    public void setDiagramType(DiagramType type){
        mDiagramType = type;
    }

    /**
     * A null type reads as HOURLY here, but the drawing code compares mDiagramType itself, where
     * null draws max points only, with no path.
     */
    public DiagramType getDiagramType(){
        if(mDiagramType == null){
            return DiagramType.HOURLY;
        }
        return mDiagramType;
    }

    private void init(Context context){

        // The theme's primary color tints every paint; alpha separates the faint lines from the
        // text.
        int color = ViewUtil.resolveColorAttr(context, android.R.attr.colorPrimary);

        mLabelTextSize = ViewUtil.dpToPx(context, 12);
        mHeaderHeight = mLabelTextSize*10;
        mTempTextSize = ViewUtil.dpToPx(context, 14);
        mPointSize = ViewUtil.dpToPx(context, 8);
        mStrokeWidth = ViewUtil.dpToPx(context, 1);

        mLabel1Paint = new Paint();
        mLabel1Paint.setColor(color);
        mLabel1Paint.setTextSize(ViewUtil.dpToPx(context, 16));
        mLabel1Paint.setFakeBoldText(true);

        mLabel2Paint = new Paint();
        mLabel2Paint.setColor(color);
        mLabel2Paint.setTextSize(ViewUtil.dpToPx(context, 14));

        mIconPaint = new Paint();
        mIconPaint.setColor(color);
        mIconPaint.setTextSize(ViewUtil.dpToPx(context, 18));
        Typeface weatherFont = Typeface.createFromAsset(context.getAssets(), "fonts/weather.ttf");
        mIconPaint.setTypeface(weatherFont);

        mMaxTempPaint = new Paint();
        mMaxTempPaint.setColor(color);
        mMaxTempPaint.setTextSize(mTempTextSize);

        mMinTempPaint = new Paint();
        mMinTempPaint.setColor(color);
        mMinTempPaint.setTextSize(mTempTextSize);

        mMaxLinePaint = new Paint();
        mMaxLinePaint.setColor(color);
        mMaxLinePaint.setAntiAlias(true);
        mMaxLinePaint.setStyle(Paint.Style.STROKE);
        mMaxLinePaint.setStrokeWidth(mStrokeWidth);
        mMaxLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mMaxLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mMaxLinePaint.setPathEffect(new CornerPathEffect(mStrokeWidth));

        mMinLinePaint = new Paint();
        mMinLinePaint.setColor(color);
        mMinLinePaint.setAntiAlias(true);
        mMinLinePaint.setStyle(Paint.Style.STROKE);
        mMinLinePaint.setStrokeWidth(mStrokeWidth);
        mMaxLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mMaxLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mMinLinePaint.setPathEffect(new CornerPathEffect(mStrokeWidth));
        mMinLinePaint.setAlpha(100);

        mZeroLinePaint = new Paint();
        mZeroLinePaint.setColor(color);
        mZeroLinePaint.setAntiAlias(true);
        mZeroLinePaint.setStyle(Paint.Style.STROKE);
        mZeroLinePaint.setStrokeWidth(ViewUtil.dpToPx(context, 1));
        // Dash and gap are both one stroke width long.
        mZeroLinePaint.setPathEffect(new DashPathEffect(new float[]{mStrokeWidth, mStrokeWidth}, 0));
        mZeroLinePaint.setAlpha(60);

        mHeaderLinePaint = new Paint();
        mHeaderLinePaint.setColor(color);
        mHeaderLinePaint.setAntiAlias(true);
        mHeaderLinePaint.setStyle(Paint.Style.STROKE);
        mHeaderLinePaint.setStrokeWidth(ViewUtil.dpToPx(context, 1));
        mHeaderLinePaint.setAlpha(60);

        mMaxTempPointList = new ArrayList<>();
        mMinTempPointList = new ArrayList<>();
        mMaxLine = new Path();
        mMinLine = new Path();
        mZeroLine = new Path();
        mHeaderLine = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paths are members reused across draws, so they are cleared first or each draw would
        // append to the last one.
        mMaxLine.reset();
        mMinLine.reset();
        mZeroLine.reset();
        mHeaderLine.reset();

        // An empty list draws nothing and also avoids dividing by a size of 0 below.
        if(mDiagramItemList == null || mDiagramItemList.isEmpty()){
            return;
        }

        mColumnWidth = mWidth / mDiagramItemList.size();

        // Distance from a column's left edge to a point's left edge, so the point's center sits
        // mid-column. Example: width 600, 6 items and an 8 px point give columns of 100 and
        // translateX 46; column 0 draws its text at x 8 and its point at 46, then offsetX becomes
        // 146 and the next pass subtracts 46 to start column 1 at 100.
        float translateX = mColumnWidth / 2 - mPointSize / 2;
        float offsetX = 0;
        for(int i = 0; i<mDiagramItemList.size(); i++) {
            DiagramItem item = mDiagramItemList.get(i);

            if (offsetX > 0) {
                offsetX -= translateX;
            }

            float offsetY = mLabelTextSize + mPointSize/2;

            // Row 1 is drawn only where its text changes from the previous item, so runs of equal
            // values share one label and a separator line; in DAILY mode the first column also
            // gets it, and column 0 never gets a separator.
            if((i == 0 && mDiagramType == DiagramType.DAILY)||(i>0 && !item.getLabel1().equals(mDiagramItemList.get(i-1).getLabel1()))) {
                canvas.drawText(item.getLabel1(), offsetX + mPointSize, offsetY, mLabel1Paint);

                if(i > 0) {
                    canvas.drawLine(offsetX, 0, offsetX, mHeight, mHeaderLinePaint);
                }
            }

            // The second text row and the icon row each sit two label sizes below the one above.
            offsetY = offsetY + mLabelTextSize * 2;
            canvas.drawText(item.getLabel2(), offsetX + mPointSize, offsetY, mLabel2Paint);

            offsetY = offsetY + mLabelTextSize * 2;
            canvas.drawText(" "+item.getIcon(), offsetX + mPointSize, offsetY, mIconPaint);

            offsetX = offsetX + translateX;
            offsetY = mZeroLineY - (item.getMaxTemp() * mCelsiusHeight);

            canvas.drawText(item.getMaxTemp() + " " + UnitsFormatUtil.getTemperatureUnitString(getContext()), offsetX, offsetY - mLabelTextSize /2, mMaxTempPaint);

            mMaxTempPointList.get(i).set(offsetX, offsetY, offsetX + mPointSize, offsetY + mPointSize);
            canvas.drawOval(mMaxTempPointList.get(i), mMaxTempPaint);

            // The min point and its text use the max paint; the text goes two label sizes below
            // the point instead of above it.
            if(mDiagramType == DiagramType.DAILY){
                offsetY = mZeroLineY - (item.getMinTemp() * mCelsiusHeight);
                mMinTempPointList.get(i).set(offsetX, offsetY, offsetX + mPointSize, offsetY + mPointSize);
                canvas.drawOval(mMinTempPointList.get(i), mMaxTempPaint);
                canvas.drawText(item.getMinTemp() + " " + UnitsFormatUtil.getTemperatureUnitString(getContext()), offsetX, offsetY + mLabelTextSize * 2, mMaxTempPaint);
            }

            if(mDiagramType == DiagramType.HOURLY) {
                if (i == 0) {
                    // The path runs through point centers, half a point size in from each
                    // rectangle's corner.
                    mMaxLine.moveTo(mMaxTempPointList.get(i).left + mPointSize / 2, mMaxTempPointList.get(i).top + mPointSize / 2);
                } else {
                    mMaxLine.lineTo(mMaxTempPointList.get(i).left + mPointSize / 2, mMaxTempPointList.get(i).top + mPointSize / 2);
                }
            }

            offsetX = offsetX + mColumnWidth;
        }

        // draws horizontal zero line
        mZeroLine.moveTo(0, mZeroLineY + mStrokeWidth*1.5f);
        // The line reaches one column past the last point's right edge and sits 1.5 stroke widths
        // below the zero y; it reads the last rectangle, so the point list must match the item
        // list.
        mZeroLine.lineTo(mMaxTempPointList.get(mMaxTempPointList.size() - 1).right + mColumnWidth, mZeroLineY+ mStrokeWidth*1.5f);
        canvas.drawPath(mZeroLine, mZeroLinePaint);

        // draws horizontal header line
        mHeaderLine.moveTo(0, mHeaderHeight-(mLabelTextSize * 4));
        // Header rule at six label sizes from the top, four above the header band's bottom edge.
        mHeaderLine.lineTo(mMaxTempPointList.get(mMaxTempPointList.size() - 1).right + mColumnWidth, mHeaderHeight-(mLabelTextSize * 4));
        canvas.drawPath(mHeaderLine, mHeaderLinePaint);

        // draws max path
        canvas.drawPath(mMaxLine, mMaxLinePaint);

        // draws min path
        if(mDiagramType == DiagramType.DAILY) {
            canvas.drawPath(mMinLine, mMinLinePaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Halfway between the header's bottom and the view's bottom, lifted two label sizes.
        // Example: height 600 and header 120 with 12 px labels give 360 - 24 = 336.
        mZeroLineY = (mHeight + mHeaderHeight) / 2 - mLabelTextSize*2;

        if(mDiagramItemList != null && !mDiagramItemList.isEmpty()) {
            // onDraw computes this again from the width, so this value only matters before the
            // next draw.
            mColumnWidth = mWidth / mDiagramItemList.size();
        }

        // The scale depends on the height, so a list set before this measure is scaled again.
        setDiagramItemList(mDiagramItemList);
    }
}
