/*
 * Binding helper in ButterKnife's form for SettingsActivity: the constructor looks up the theme
 * spinner in the given view tree and stores it in the activity, and unbind nulls it.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.dalnelio.development.weather_appwidget.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.mThemeSpinner = Utils.findRequiredViewAsType(source, R.id.theme_spinner, "field 'mThemeSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThemeSpinner = null;
  }
}
