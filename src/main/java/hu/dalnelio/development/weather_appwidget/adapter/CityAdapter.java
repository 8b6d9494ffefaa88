/*
 * Binds the saved cities to list rows that show the name, the country when one is set, a delete
 * button in edit mode, and the current temperature and icon when a weather entry exists at the
 * same index. The city list comes either from PreferencesHelper through update() or from a list
 * passed in. Weather entries arrive separately through updateWeatherInfo and are matched to cities
 * only by position. The edit and select flags are changed through setters, and each setter rebinds
 * every row. Row clicks pass the city to SelectListener, and the delete button removes the city
 * from storage, from the list and from the weather list at that index.
 */
package hu.dalnelio.development.weather_appwidget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.pwittchen.weathericonview.WeatherIconView;

import hu.dalnelio.development.weather_appwidget.R;
import hu.dalnelio.development.weather_appwidget.db.PreferencesHelper;
import hu.dalnelio.development.weather_appwidget.model.City;
import hu.dalnelio.development.weather_appwidget.model.CurrentWeather;
import hu.dalnelio.development.weather_appwidget.util.IconUtil;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private Context mContext;
    private SelectListener mSelectListener;

    /**
     * Stays -1 until a row is clicked in select mode, then holds that row's adapter position.
     */
    private int mSelectedIndex = -1;
    private List<City> mCityList = new ArrayList<>();
    /**
     * Index i here belongs to the city at index i of mCityList, so a shorter list leaves the last
     * rows without weather.
     */
    private List<CurrentWeather> mCurrentWeatherList;

    private boolean mIsEditMode;
    private boolean mIsSelectMode;

    public CityAdapter(Context context, SelectListener listener) {
        mContext = context;
        mSelectListener = listener;

        // Starts empty so the size check in the delete handler works before any weather has
        // arrived.
        mCurrentWeatherList = new ArrayList<>();
    }

    public void setEditMode(boolean editMode) {
        mIsEditMode = editMode;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        mIsSelectMode = selectMode;
        notifyDataSetChanged();
    }

    public void update() {
        mCityList = PreferencesHelper.getInstance(mContext).getCityList();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the current rows stay. The list itself is kept, not copied, so
     * deleting a row also removes it from the caller's list.
     */
    public void update(List<City> list) {
        if(list != null) {
            mCityList = list;
            notifyDataSetChanged();
        }
    }

    public void updateWeatherInfo(List<CurrentWeather> list) {
        if(list != null) {
            mCurrentWeatherList = list;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( parent.getContext()).inflate( R.layout.listitem_city, parent, false );
        return new ViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        City city = mCityList.get( position );
        holder.cityTextView.setText( city.getName() );

        // Both branches set visibility because recycled holders keep whatever the previous row
        // left. TextUtils.isEmpty treats null and "" alike.
        if(TextUtils.isEmpty( city.getCountry() )) {
            holder.countryTextView.setVisibility(View.GONE);
        }else {
            holder.countryTextView.setVisibility(View.VISIBLE);
            holder.countryTextView.setText( city.getCountry() );
        }

        if(!mIsEditMode) {
            holder.deleteImageView.setVisibility(View.GONE);
        } else {
            holder.deleteImageView.setVisibility(View.VISIBLE);
        }

        // For example, with three cities and two weather entries, position 2 fails the size check
        // (2 <= 2) and its temperature and icon are hidden.
        if(mIsEditMode || mIsSelectMode || mCurrentWeatherList == null || mCurrentWeatherList.size() <= position) {
            holder.temp.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.temp.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.temp.setText(mCurrentWeatherList.get(position).getTemp(mContext));
            IconUtil.loadIcon(holder.icon, mCurrentWeatherList.get(position).getIconName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return mCityList == null ? 0 : mCityList.size();
    }

    /**
     * An inner, non-static class, so the listeners can read and change the adapter's lists and
     * flags.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView cityTextView;
        TextView countryTextView;
        ImageView deleteImageView;
        TextView temp;
        WeatherIconView icon;

        View itemView;

        ViewHolder(View view) {
            super(view);

            cityTextView = view.findViewById( R.id.cityTextView );
            countryTextView = view.findViewById( R.id.countryTextView );
            deleteImageView = view.findViewById( R.id.deleteImageView );
            temp = view.findViewById( R.id.temp );
            icon = view.findViewById( R.id.icon );

            this.itemView = view;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Adapter position indexes the data even before the layout catches up with a change.
                    int position = getAdapterPosition();

                    // Only select mode records the choice and rebinds. The listener below is
                    // called in either mode.
                    if(mIsSelectMode) {
                        mSelectedIndex = position;
                        notifyDataSetChanged();
                    }

                    if(mSelectListener != null) mSelectListener.onCitySelected(mCityList.get( position ));
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Returning false reports the long press as not consumed, so the view's
                    // default handling still runs.
                    if(mSelectListener != null) mSelectListener.onLongClicked(mCityList.get( getAdapterPosition() ));

                    return false;
                }
            });

            deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The city is removed from storage first, while it can still be fetched from
                    // the list. Its weather entry goes too, so the weather list stays matched to
                    // the city list.
                    int position = getAdapterPosition();
                    PreferencesHelper.getInstance( itemView.getContext() ).removeCity(mCityList.get( position ));
                    mCityList.remove( position );
                    // The weather list may be shorter than the city list, so it is only trimmed
                    // when it has an entry at this index.
                    if (mCurrentWeatherList.size() > position) mCurrentWeatherList.remove( position );
                    // Only the removed row is signalled, so the rows after it shift up one
                    // position without a full rebind.
                    notifyItemRemoved( position );
                }
            });
        }
    }

    public interface SelectListener {
        void onCitySelected(City city);
        void onLongClicked(City city);
    }
}
