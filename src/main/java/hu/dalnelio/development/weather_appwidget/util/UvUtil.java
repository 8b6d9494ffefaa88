/*
 * Sorts a UV index into five bands and returns the band's color, its label or a small colored dot.
 * getColor and getString repeat the same thresholds, so a boundary change must be made in both,
 * and getDrawable builds on getColor.
 */
package hu.dalnelio.development.weather_appwidget.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import androidx.core.content.ContextCompat;

import hu.dalnelio.development.weather_appwidget.R;

public class UvUtil {

    public static int getColor(Context context, float uvValue) {
        int color;
        // Bands include their lower bound: 11 and up is extreme, 8 to below 11 very high, 6 to
        // below 8 high, 3 to below 6 moderate, and below 3 low. For example, 7.9 gives high and
        // 8.0 gives very high. NaN fails every test and lands in low.
        if (uvValue >= 11) {
            color = R.color.uv_extreme;
        } else if (uvValue >= 8) {
            color = R.color.uv_very_high;
        } else if (uvValue >= 6) {
            color = R.color.uv_high;
        } else if (uvValue >= 3) {
            color = R.color.uv_moderate;
        } else {
            color = R.color.uv_low;
        }
        // color holds a resource id, which is resolved here against the context's theme.
        return ContextCompat.getColor(context, color);
    }

    public static String getString(Context context, float uvValue) {
        int string;
        if (uvValue >= 11) {
            string = R.string.uv_extreme;
        } else if (uvValue >= 8) {
            string = R.string.uv_very_high;
        } else if (uvValue >= 6) {
            string = R.string.uv_high;
        } else if (uvValue >= 3) {
            string = R.string.uv_moderate;
        } else {
            string = R.string.uv_low;
        }
        return context.getString(string);
    }

    public static Drawable getDrawable(Context context, float uvValue) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(getColor(context, uvValue));
        // A 10 dp square intrinsic size (20 px at densityDpi 320) makes the oval draw as a circle.
        drawable.setIntrinsicWidth(ViewUtil.dpToPx(context, 10));
        drawable.setIntrinsicHeight(ViewUtil.dpToPx(context, 10));
        return drawable;
    }
}
