/*
 * Shows a fixed dialog layout with no data of its own; onCreateView only inflates it without
 * attaching it to the container.
 */
package hu.dalnelio.development.weather_appwidget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.dalnelio.development.weather_appwidget.R;

public class UvIndexDialog extends BaseDialog {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_uv_index, container, false);
  }
}
