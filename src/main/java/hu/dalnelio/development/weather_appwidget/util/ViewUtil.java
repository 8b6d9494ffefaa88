/*
 * Small view helpers for dp-to-pixel conversion, round color drawables, tinting of widget
 * backgrounds and icons, and theme attribute lookup. UvUtil uses dpToPx to size its indicator.
 */
package hu.dalnelio.development.weather_appwidget.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewUtil {

    /**
     * Scales by densityDpi / 160. With densityDpi 320, 10 dp gives 20 px, rounded to the nearest
     * pixel.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        float pixels = dp * (density / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(pixels);
    }

    /**
     * An OvalShape with no intrinsic size fills whatever bounds it is given, so it is round only
     * in square bounds.
     */
    public static Drawable createRoundDrawable(int color) {
        ShapeDrawable shape = new ShapeDrawable();
        shape.setShape(new OvalShape());
        shape.getPaint().setColor(color);
        return shape;
    }

    public static void setWidgetHeaderColor(int color, ViewGroup header) {
        // The background must be a GradientDrawable, or the cast throws ClassCastException. The
        // drawable is changed in place.
        GradientDrawable drawable = (GradientDrawable) header.getBackground();
        drawable.setColor(color);
    }

    public static void setWidgetBodyColor(int color, ViewGroup header) {
        GradientDrawable drawable = (GradientDrawable) header.getBackground();
        drawable.setColor(color);
        // Alpha runs from 0 to 255, so 152 leaves the body partly see-through, unlike the header,
        // which keeps the drawable's own alpha.
        drawable.setAlpha(152);
    }

    public static void colorIcon(ImageView icon, int color) {
        // SRC_IN keeps the icon's shape and replaces its colors with color.
        icon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static int resolveColorAttr(Context context, int colorAttr) {
        Resources.Theme theme = context.getTheme();
        TypedValue tv = new TypedValue();
        // The resolved textColorPrimary value is passed as the style resource from which colorAttr
        // is read. getColor returns -1 when that style lacks colorAttr.
        theme.resolveAttribute(android.R.attr.textColorPrimary, tv, true);
        int colorRes = tv.data;
        int[] attr = new int[]{colorAttr};
        TypedArray ta = context.obtainStyledAttributes(colorRes, attr);
        int color = ta.getColor(0, -1);
        // recycle() returns the TypedArray to the system pool, so it must come after the last
        // read.
        ta.recycle();
        return color;
    }

    public static TypedValue resolveThemeAttr(Context context, int attrRes) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        // resolveRefs set to true follows references to the final value. The boolean result is
        // dropped, so an unknown attribute returns a TypedValue left at its defaults.
        theme.resolveAttribute(attrRes, typedValue, true);
        return typedValue;
    }
}
