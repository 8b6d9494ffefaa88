/*
 * Shows one row per forecast day with the date, weekday, icon, description and maximum and minimum
 * temperatures. Tapping a row opens DailyForecastDialog for that day. The context given to the
 * constructor must be a FragmentActivity, because the click handler casts it to reach the fragment
 * manager. update(list) swaps in a new list, and update() only rebinds after the caller has
 * changed the list it passed in earlier.
 */
package hu.dalnelio.development.weather_appwidget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.pwittchen.weathericonview.WeatherIconView;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.dialog.DailyForecastDialog;
import hu.dalnelio.development.weather_appwidget.model.api_model.Day;
import hu.dalnelio.development.weather_appwidget.util.IconUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyForecastAdapter extends RecyclerView.Adapter<DailyForecastAdapter.ViewHolder> {

    private Context mContext;
    private SelectListener mSelectListener;

    /**
     * Starts empty so the adapter can be attached before any data arrives.
     */
    private List<Day> mList = new ArrayList<>();

    public interface SelectListener {
        void onItemSelected(Day day);
    }

    public DailyForecastAdapter(Context context, SelectListener listener) {
        mContext = context;
        mSelectListener = listener;
    }

    /**
     * Rebinds all rows without changing the list, for when the caller has changed the list it
     * already passed in.
     */
    public void update() {
        notifyDataSetChanged();
    }

    /**
     * Unlike CityAdapter, null is accepted here, and getItemCount then reports zero rows.
     */
    public void update(List<Day> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( parent.getContext()).inflate( R.layout.listitem_daily_forecast, parent, false );
        return new ViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Declared final so the click listener below can capture this row's day.
        final Day day = mList.get( position );
        holder.date.setText( day.getDate(mContext) );
        holder.weekDay.setText( day.getWeekDay() );
        IconUtil.loadIcon(holder.icon, day.getIconName());
        holder.desc.setText( day.getDescription() );
        holder.maxTemp.setText( day.getMaxTemp(mContext) );
        holder.minTemp.setText( day.getMinTemp(mContext) );

        // A new listener is set on each bind, so a recycled row opens the day it now shows, not
        // the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the adapter was built with a context that is not a
                // FragmentActivity. The dialog is shown with an empty tag.
                DailyForecastDialog.getInstance( day )
                        .show( ((FragmentActivity)mContext).getSupportFragmentManager(), "" );
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Static, so it cannot reach adapter state, and all click wiring happens in onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView day;
        TextView date;
        TextView weekDay;
        WeatherIconView icon;
        TextView desc;
        TextView maxTemp;
        TextView minTemp;

        View itemView;

        ViewHolder(View view) {
            super(view);

            day = view.findViewById( R.id.day_of_week_textview );
            date = view.findViewById( R.id.date );
            weekDay = view.findViewById( R.id.week_day );
            desc = view.findViewById( R.id.description );
            maxTemp = view.findViewById( R.id.max_temp );
            minTemp = view.findViewById( R.id.min_temp );
            icon = view.findViewById( R.id.icon );

            this.itemView = view;
        }
    }
}
