/*
 * Holds one city's server id, name, country code and coordinates as a mutable bean, and turns it
 * into a Parcel and back. writeToParcel and the Parcel constructor must handle the five fields in
 * the same order: id, name, country, lat, lon. CREATOR is what Android uses to rebuild the object
 * from an Intent extra or saved state.
 */
package hu.dalnelio.development.weather_appwidget.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city as the weather server names it. Gson fills id and name from an answer; the callers copy
 * country, lat and lon from its nested objects. Parcelable, so it travels in the "city" extra.
 */
public class City implements Parcelable {

    private long id;
    private String name;
    private String country;
    private double lat;
    private double lon;

    public City() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same position in
     * both methods, or every later value is read from the wrong bytes.
     */
    protected City(Parcel in) {
        id = in.readLong();
        name = in.readString();
        country = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(country);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
