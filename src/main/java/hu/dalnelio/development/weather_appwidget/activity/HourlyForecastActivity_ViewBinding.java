/*
 * Connects HourlyForecastActivity to its recycler view and diagram fields and sends back-view taps
 * to onBackButtonClicked. unbind reverses this by clearing the fields, the listener and its own
 * references.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.view.DiagramView;

public class HourlyForecastActivity_ViewBinding implements Unbinder {
  private HourlyForecastActivity target;

  private View viewBack;

  public HourlyForecastActivity_ViewBinding(HourlyForecastActivity target) {
    // The decor view root lets lookups reach any view in the window.
    this(target, target.getWindow().getDecorView());
  }

  public HourlyForecastActivity_ViewBinding(final HourlyForecastActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mDiagramView = Utils.findRequiredViewAsType(source, R.id.diagram, "field 'mDiagramView'", DiagramView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackButtonClicked'");
    viewBack = view;
    // A debouncing listener is used, so a quick burst of taps does not call onBackButtonClicked
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HourlyForecastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw. Dropping the listener removes the back
    // view's reference to the activity.
    this.target = null;

    target.recyclerView = null;
    target.mDiagramView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
