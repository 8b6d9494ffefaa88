/*
 * Connects DailyForecastActivity to its views: it fills mRecyclerView and routes taps on the back
 * view to onBackButtonClicked, and unbind undoes both.
 */
package hu.dalnelio.development.weather_appwidget.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.dalnelio.development.weather_appwidget.R;

public class DailyForecastActivity_ViewBinding implements Unbinder {
  private DailyForecastActivity target;

  private View viewBack;

  public DailyForecastActivity_ViewBinding(DailyForecastActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DailyForecastActivity_ViewBinding(final DailyForecastActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error that includes the quoted text, naming the field or
    // method whose id was not found.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackButtonClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DailyForecastActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
