/*
 * Binding helper in ButterKnife's form for WidgetDisplayActivity: the constructor finds the
 * required back view and routes its clicks to onBackButtonClicked, and unbind removes that
 * listener.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.dalnelio.development.weather_appwidget.R;

public class WidgetDisplayActivity_ViewBinding implements Unbinder {
  private WidgetDisplayActivity target;

  private View viewBack;

  public WidgetDisplayActivity_ViewBinding(WidgetDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WidgetDisplayActivity_ViewBinding(final WidgetDisplayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackButtonClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps call
    // onBackButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second unbind; clearing target first marks the binding as done before the
    // listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
