package hu.dalnelio.development.weather_appwidget.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Common base of the app's dialogs; each subclass inflates its own layout in onCreateView.
 */
public class BaseDialog extends DialogFragment {
}
