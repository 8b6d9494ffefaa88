/*
 * Base for the forecast screens. onCreate applies the stored theme, inflates the layout a subclass
 * names, binds its annotated views and adds an ad banner, in that order. Subclasses supply the
 * layout, the banner container and the banner id through the three abstract hooks.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.constants.Themes;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.util.AdMobUtil;

abstract public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and before inflation, or the views are
        // inflated without it.
        setTheme();
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding needs the content view that was just set. The banner step runs last because
        // subclasses look up its container with findViewById.
        ButterKnife.bind(this);
        AdMobUtil.addBanner(this, getBannerContainer(), getBannerId());
    }

    abstract int getLayout();

    abstract RelativeLayout getBannerContainer();

    abstract String getBannerId();

    private void setTheme() {
        switch (PreferencesHelper.getInstance(this).getTheme()) {
            case Themes.RED:
                this.setTheme(R.style.RedTheme);
                break;
            case Themes.PINK:
                this.setTheme(R.style.PinkTheme);
                break;
            case Themes.PURPLE:
                this.setTheme(R.style.PurpleTheme);
                break;
            case Themes.DEEP_PURPLE:
                this.setTheme(R.style.DeepPurpleTheme);
                break;
            case Themes.INDIGO:
                this.setTheme(R.style.IndigoTheme);
                break;
            case Themes.BLUE:
                this.setTheme(R.style.BlueTheme);
                break;
            case Themes.BLACK:
                this.setTheme(R.style.BlackTheme);
                break;
            // Any unrecognized stored value falls back to Indigo, the same as Themes.INDIGO.
            default:
                this.setTheme(R.style.IndigoTheme);
                break;
        }
    }
}
