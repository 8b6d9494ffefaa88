/*
 * Lists hourly weather entries with the hour, icon, description and temperature. A weekday header
 * appears above the first entry of each day. Whether to show the header is decided by comparing
 * each entry's weekday with the one before it, so entries from the same day must sit next to each
 * other in the list. Tapping a row opens HourlyForecastDialog for that entry, which needs the
 * constructor's context to be a FragmentActivity. update(list) replaces the data, and update()
 * only rebinds.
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
import hu.dalnelio.development.weather_appwidget.dialog.HourlyForecastDialog;
import hu.dalnelio.development.weather_appwidget.model.CurrentWeather;
import hu.dalnelio.development.weather_appwidget.util.IconUtil;

import java.util.ArrayList;
import java.util.List;

public class HourlyForecastAdapter extends RecyclerView.Adapter<HourlyForecastAdapter.ViewHolder> {

    private Context mContext;
    private SelectListener mSelectListener;

    /**
     * Starts empty. update(list) may set it to null, and getItemCount then reports zero rows.
     */
    private List<CurrentWeather> mList = new ArrayList<>();

    public interface SelectListener {
        void onItemSelected(CurrentWeather currentWeather);
    }

    public HourlyForecastAdapter(Context context, SelectListener listener) {
        mContext = context;
        mSelectListener = listener;
    }

    public void update() {
        notifyDataSetChanged();
    }

    /**
     * The list is kept, not copied, and null is accepted.
     */
    public void update(List<CurrentWeather> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( parent.getContext()).inflate( R.layout.listitem_hourly_forecast, parent, false );
        return new ViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Final so the click listener captures this row's entry.
        final CurrentWeather currentWeather = mList.get( position );
        holder.date.setText( currentWeather.getHour(mContext) );
        IconUtil.loadIcon(holder.icon, currentWeather.getIconName());
        holder.desc.setText( currentWeather.getDescription() );
        holder.temp.setText( currentWeather.getTemp(mContext) );

        // Show the weekday header only on the first entry of each day
        if(position > 0) {
            // For example, entries Mon 21:00, Tue 00:00 and Tue 03:00 show a header at positions 0
            // and 1 but not at 2. The match ignores case.
            CurrentWeather prevCurrentWeather = mList.get( position - 1 );
            if (currentWeather.getWeekDay().equalsIgnoreCase( prevCurrentWeather.getWeekDay() )) {
                // The header must be hidden explicitly, because a recycled holder may still show
                // one from an earlier row.
                holder.day.setVisibility(View.GONE);
            } else {
                holder.day.setVisibility( View.VISIBLE);
                holder.day.setText( currentWeather.getWeekDay() );
            }
        } else {
            // The first row has nothing before it, so it always starts with a header.
            holder.day.setVisibility( View.VISIBLE);
            holder.day.setText( currentWeather.getWeekDay() );
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cast to FragmentActivity to get the fragment manager, and the dialog is shown
                // with an empty tag.
                HourlyForecastDialog.getInstance( currentWeather )
                        .show( ((FragmentActivity)mContext).getSupportFragmentManager(), "" );
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Static, so it holds only view references, and all binding and click wiring is done by the
     * adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView day;
        TextView date;
        WeatherIconView icon;
        TextView desc;
        TextView temp;

        View itemView;

        ViewHolder(View view) {
            super(view);

            day = view.findViewById( R.id.day_of_week_textview );
            date = view.findViewById( R.id.date );
            desc = view.findViewById( R.id.description );
            temp = view.findViewById( R.id.temp );
            icon = view.findViewById( R.id.icon );

            this.itemView = view;
        }
    }
}
