/*
 * Connects the back view of a SelectColorActivity to its onBackButtonClicked method and removes
 * that link again in unbind.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.dalnelio.development.weather_appwidget.R;

public class SelectColorActivity_ViewBinding implements Unbinder {
  private SelectColorActivity target;

  private View viewBack;

  public SelectColorActivity_ViewBinding(SelectColorActivity target) {
    // The window's decor view is the root searched for R.id.back.
    this(target, target.getWindow().getDecorView());
  }

  public SelectColorActivity_ViewBinding(final SelectColorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackButtonClicked'");
    viewBack = view;
    // Debouncing drops clicks that arrive too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; clearing target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
