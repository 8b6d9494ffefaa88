/*
 * Shows the info screen: BaseActivity gets the layout, the banner container and the banner id
 * through three overrides, and onCreate logs the screen before wiring the back view.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.firebase.Constants;
import hu.dalnelio.development.weather_appwidget.firebase.FirebaseUtil;

/**
 * Tells what the app is. Opened from the main screen's menu; back closes it.
 */
public class InfoActivity extends BaseActivity {

    @Override
    int getLayout() {
        return R.layout.activity_info;
    }

    @Override
    RelativeLayout getBannerContainer() {
        return findViewById(R.id.banner_container);
    }

    @Override
    String getBannerId() {
        return getString(R.string.banner_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged after super.onCreate, so the screen is counted each time the activity is created,
        // recreation included.
        FirebaseUtil.getInstance(this).logScreen(Constants.Screen.INFO);

        // Back only calls finish(); no result is set for the caller.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
