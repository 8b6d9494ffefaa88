/*
 * Stand-in for the OpenWeatherMap web API (https is not needed: the app asks over http), which
 * cannot be reached here. A small working server on 127.0.0.1, JDK only. Every answer is computed
 * from the request, the clock and the cities in cities.tsv beside this file: weather follows the
 * city's climate, the season, the time of day and a slowly changing cloud cover.
 *
 * Run alone:  java stubs/openweathermap/OpenWeatherMapServer.java PORT [cities.tsv]
 * (PORT 0 takes any free port; the port in use is printed.)
 */
package openweathermap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OpenWeatherMapServer {

    public static final String DEFAULT_DATA = "stubs/openweathermap/cities.tsv";

    /** One line of cities.tsv. Temperatures in °C, wind in m/s. */
    static final class City {
        long id;
        String name;
        String country;
        double lat;
        double lon;
        double janTemp;
        double julTemp;
        double cloud;
        double humidity;
        double wind;
    }

    /** The weather of one city at one moment, in metric units. */
    static final class Sample {
        double temp;
        double spread;
        double cloud;
        double humidity;
        double pressure;
        double wind;
        int deg;
        boolean day;
        String[] kind;
    }

    // Condition id, group, icon number, English and Hungarian description.
    private static final String[] CLEAR = {"800", "Clear", "01", "clear sky", "derült égbolt"};
    private static final String[] FEW = {"801", "Clouds", "02", "few clouds", "kevés felhő"};
    private static final String[] SCATTERED = {"802", "Clouds", "03", "scattered clouds", "szórványos felhőzet"};
    private static final String[] BROKEN = {"803", "Clouds", "04", "broken clouds", "erős felhőzet"};
    private static final String[] SHOWERS = {"521", "Rain", "09", "shower rain", "záporeső"};
    private static final String[] RAIN = {"501", "Rain", "10", "moderate rain", "eső"};
    private static final String[] THUNDER = {"211", "Thunderstorm", "11", "thunderstorm", "zivatar"};
    private static final String[] SNOW = {"601", "Snow", "13", "snow", "havazás"};
    private static final String[] MIST = {"701", "Mist", "50", "mist", "köd"};

    private final List<City> cities;

    OpenWeatherMapServer(List<City> cities) {
        this.cities = cities;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HttpServer server = start(port, Path.of(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("OpenWeatherMap stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1 (port 0: any free one) with the cities of the data file. */
    public static HttpServer start(int port, Path data) throws IOException {
        OpenWeatherMapServer owm = new OpenWeatherMapServer(readCities(data));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", owm::handle);
        server.start();
        return server;
    }

    static List<City> readCities(Path data) throws IOException {
        List<City> list = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            City c = new City();
            c.id = Long.parseLong(f[0]);
            c.name = f[1];
            c.country = f[2];
            c.lat = Double.parseDouble(f[3]);
            c.lon = Double.parseDouble(f[4]);
            c.janTemp = Double.parseDouble(f[5]);
            c.julTemp = Double.parseDouble(f[6]);
            c.cloud = Double.parseDouble(f[7]);
            c.humidity = Double.parseDouble(f[8]);
            c.wind = Double.parseDouble(f[9]);
            list.add(c);
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The appid parameter is never read, so a request with no key or a wrong key is answered
        // normally here, while the real API refuses it with status 401.
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        long now = System.currentTimeMillis() / 1000;
        String units = q.getOrDefault("units", "");
        // Only "hu" (in any case) selects another language, and every other lang value gives the
        // English description, whereas the real API translates descriptions into many languages.
        boolean hu = "hu".equalsIgnoreCase(q.get("lang"));
        int status = 200;
        String body;
        try {
            if (path.equals("/data/2.5/find")) {
                body = find(q, now, units, hu);
            } else if (path.equals("/data/2.5/weather")) {
                City c = byId(q.get("id"));
                body = c == null ? null : current(c, now, units, hu).append('}').toString();
            } else if (path.equals("/data/2.5/group")) {
                body = group(q.getOrDefault("id", ""), now, units, hu);
            } else if (path.equals("/data/2.5/forecast")) {
                City c = byId(q.get("id"));
                body = c == null ? null : forecast(c, now, units, hu);
            } else if (path.equals("/data/2.5/forecast/daily")) {
                City c = byId(q.get("id"));
                int cnt = Math.max(1, Math.min(16, Integer.parseInt(q.getOrDefault("cnt", "7"))));
                body = c == null ? null : daily(c, now, cnt, units, hu);
            } else if (path.startsWith("/v3/uvi/") && path.endsWith("Z.json")) {
                body = uvi(path.substring("/v3/uvi/".length(), path.length() - "Z.json".length()));
            } else {
                status = 404;
                body = "{\"cod\":404,\"message\":\"Internal error\"}";
            }
            if (body == null) {
                status = 404;
                body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
            }
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"cod\":\"400\",\"message\":" + str(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private City byId(String id) {
        if (id == null || id.isEmpty()) {
            throw new IllegalArgumentException("Nothing to geocode");
        }
        for (City c : cities) {
            if (String.valueOf(c.id).equals(id.trim())) {
                return c;
            }
        }
        return null;
    }

    /** By name (type=like: the name contains q, any case; else equal, any case), by coordinates
     * (nearest first), or by id. "q" may end in ",COUNTRY". */
    private String find(Map<String, String> q, long now, String units, boolean hu) {
        List<City> found = new ArrayList<>();
        int cnt = Integer.parseInt(q.getOrDefault("cnt", "10"));
        if (q.containsKey("q")) {
            String[] parts = q.get("q").split(",");
            String name = parts[0].trim().toLowerCase(Locale.ROOT);
            String country = parts.length > 1 ? parts[1].trim() : null;
            boolean like = "like".equalsIgnoreCase(q.get("type"));
            if (name.isEmpty()) {
                throw new IllegalArgumentException("Nothing to geocode");
            }
            for (City c : cities) {
                String n = c.name.toLowerCase(Locale.ROOT);
                if ((like ? n.contains(name) : n.equals(name)) && (country == null || c.country.equalsIgnoreCase(country))) {
                    found.add(c);
                }
            }
        } else if (q.containsKey("lat") && q.containsKey("lon")) {
            double lat = Double.parseDouble(q.get("lat"));
            double lon = Double.parseDouble(q.get("lon"));
            found.addAll(cities);
            found.sort(Comparator.comparingDouble(c -> distanceKm(lat, lon, c.lat, c.lon)));
        } else {
            City c = byId(q.get("id"));
            if (c != null) {
                found.add(c);
            }
        }
        if (found.size() > cnt) {
            found = found.subList(0, cnt);
        }
        StringBuilder sb = new StringBuilder("{\"message\":\"").append(q.containsKey("q") ? "like" : "accurate")
                .append("\",\"cod\":\"200\",\"count\":").append(found.size()).append(",\"list\":[");
        for (int i = 0; i < found.size(); i++) {
            sb.append(i > 0 ? "," : "").append(current(found.get(i), now, units, hu)).append('}');
        }
        return sb.append("]}").toString();
    }

    private String group(String ids, long now, String units, boolean hu) {
        List<String> items = new ArrayList<>();
        for (String id : ids.split(",")) {
            City c = byId(id);
            if (c != null) {
                items.add(current(c, now, units, hu).append('}').toString());
            }
        }
        return "{\"cnt\":" + items.size() + ",\"list\":[" + String.join(",", items) + "]}";
    }

    /** A current-weather object, left open so callers can end it. */
    private StringBuilder current(City c, long t, String units, boolean hu) {
        Sample s = sample(c, t);
        long[] sun = sun(c.lat, c.lon, day(t));
        StringBuilder sb = new StringBuilder("{\"coord\":{\"lon\":").append(num(c.lon)).append(",\"lat\":").append(num(c.lat))
                .append("},\"weather\":[").append(weather(s, hu)).append("],\"base\":\"stations\",\"main\":")
                .append(main(s, units)).append(",\"wind\":").append(wind(s, units))
                .append(",\"clouds\":{\"all\":").append(Math.round(s.cloud)).append("},\"dt\":").append(t)
                .append(",\"sys\":{\"country\":").append(str(c.country)).append(",\"sunrise\":").append(sun[0])
                .append(",\"sunset\":").append(sun[1]).append("},\"id\":").append(c.id)
                .append(",\"name\":").append(str(c.name)).append(",\"cod\":200");
        return sb;
    }

    /** 40 entries, 3 hours apart, from the next 3-hour mark (UTC). */
    private String forecast(City c, long now, String units, boolean hu) {
        long start = (now / 10800 + 1) * 10800;
        StringBuilder sb = new StringBuilder("{\"cod\":\"200\",\"message\":0,\"cnt\":40,\"list\":[");
        for (int i = 0; i < 40; i++) {
            long t = start + i * 10800L;
            Sample s = sample(c, t);
            sb.append(i > 0 ? "," : "").append("{\"dt\":").append(t).append(",\"main\":").append(main(s, units))
                    .append(",\"weather\":[").append(weather(s, hu)).append("],\"clouds\":{\"all\":")
                    .append(Math.round(s.cloud)).append("},\"wind\":").append(wind(s, units)).append(",\"dt_txt\":\"")
                    .append(Instant.ofEpochSecond(t).toString().replace('T', ' ').replace("Z", "")).append("\"}");
        }
        return sb.append("],\"city\":").append(cityJson(c, now)).append('}').toString();
    }

    /** cnt days from today, each at the city's local noon. */
    private String daily(City c, long now, int cnt, String units, boolean hu) {
        StringBuilder sb = new StringBuilder("{\"city\":").append(cityJson(c, now))
                .append(",\"cod\":\"200\",\"message\":0,\"cnt\":").append(cnt).append(",\"list\":[");
        LocalDate today = day(now);
        for (int i = 0; i < cnt; i++) {
            LocalDate date = today.plusDays(i);
            long midnight = date.atStartOfDay(ZoneOffset.UTC).toEpochSecond() - Math.round(c.lon / 15 * 3600);
            long noon = midnight + 12 * 3600;
            Sample s = sample(c, noon);
            double min = Double.MAX_VALUE;
            double max = -Double.MAX_VALUE;
            double[] parts = new double[4];
            for (int h = 0; h < 24; h++) {
                double temp = sample(c, midnight + h * 3600L).temp;
                min = Math.min(min, temp);
                max = Math.max(max, temp);
                if (h % 6 == 3) {
                    parts[h / 6] = temp;
                }
            }
            long[] sun = sun(c.lat, c.lon, date);
            sb.append(i > 0 ? "," : "").append("{\"dt\":").append(noon).append(",\"sunrise\":").append(sun[0])
                    .append(",\"sunset\":").append(sun[1]).append(",\"temp\":{\"day\":").append(num(temp(s.temp, units)))
                    .append(",\"min\":").append(num(temp(min, units))).append(",\"max\":").append(num(temp(max, units)))
                    .append(",\"night\":").append(num(temp(parts[0], units))).append(",\"eve\":").append(num(temp(parts[3], units)))
                    .append(",\"morn\":").append(num(temp(parts[1], units))).append("},\"pressure\":").append(Math.round(s.pressure))
                    .append(",\"humidity\":").append(Math.round(s.humidity)).append(",\"weather\":[").append(weather(s, hu))
                    .append("],\"speed\":").append(num(speed(s.wind, units))).append(",\"deg\":").append(s.deg)
                    .append(",\"clouds\":").append(Math.round(s.cloud)).append('}');
        }
        return sb.append("]}").toString();
    }

    /** "LAT,LON/YYYY-MM-DD": the UV index at solar noon of that day, under the nearest city's clouds. */
    private String uvi(String spec) {
        String[] parts = spec.split("/");
        String[] ll = parts[0].split(",");
        double lat = Double.parseDouble(ll[0]);
        double lon = Double.parseDouble(ll[1]);
        LocalDate date = LocalDate.parse(parts[1]);
        City nearest = cities.stream().min(Comparator.comparingDouble(c -> distanceKm(lat, lon, c.lat, c.lon))).orElseThrow();
        long noon = date.atStartOfDay(ZoneOffset.UTC).toEpochSecond() + Math.round((12 - lon / 15) * 3600);
        double elevation = Math.toRadians(90 - Math.abs(lat - declination(date)));
        double clear = elevation <= 0 ? 0 : 12.5 * Math.pow(Math.sin(elevation), 2.5);
        double uv = clear * (1 - 0.75 * Math.pow(sample(nearest, noon).cloud / 100, 3));
        return "{\"time\":\"" + date + "T12:00:00Z\",\"location\":{\"latitude\":" + num(lat) + ",\"longitude\":"
                + num(lon) + "},\"data\":" + num(uv) + "}";
    }

    private static String cityJson(City c, long now) {
        long[] sun = sun(c.lat, c.lon, day(now));
        return "{\"id\":" + c.id + ",\"name\":" + str(c.name) + ",\"coord\":{\"lat\":" + num(c.lat) + ",\"lon\":"
                + num(c.lon) + "},\"country\":" + str(c.country) + ",\"sunrise\":" + sun[0] + ",\"sunset\":" + sun[1] + "}";
    }

    /** The city's weather at time t (Unix seconds), in °C and m/s. */
    static Sample sample(City c, long t) {
        Sample s = new Sample();
        LocalDate date = day(t);
        double dayOfYear = date.getDayOfYear();
        double season = -Math.cos(2 * Math.PI * (dayOfYear - 15) / 365.25);
        double mean = (c.janTemp + c.julTemp) / 2 + (c.julTemp - c.janTemp) / 2 * season;
        double days = t / 86400.0;
        // Weather systems pass every few days: a smooth, city-specific swing of the cloud cover.
        s.cloud = clamp(c.cloud + 40 * Math.sin(2 * Math.PI * days / 3.7 + c.id % 97)
                + 20 * Math.sin(2 * Math.PI * days / 1.3 + c.id % 13), 0, 100);
        double solarHour = ((t % 86400) / 3600.0 + c.lon / 15 + 48) % 24;
        double amplitude = 6 * (1 - s.cloud / 150);
        s.temp = mean + amplitude * Math.cos(2 * Math.PI * (solarHour - 15) / 24) + 3 * Math.sin(2 * Math.PI * days / 5.3 + c.id % 7);
        s.spread = 0.6 + c.wind * 0.2;
        s.humidity = clamp(c.humidity + 25 * (s.cloud - 50) / 50 - 10 * Math.cos(2 * Math.PI * (solarHour - 5) / 24), 5, 100);
        s.pressure = 1013 - (s.cloud - 50) / 3 - 4 * Math.sin(2 * Math.PI * days / 3.7 + c.id % 97 + 1);
        s.wind = Math.max(0, c.wind * (0.5 + s.cloud / 100) + Math.sin(2 * Math.PI * days / 2.1 + c.id % 11));
        s.deg = (int) Math.floorMod(Math.round(225 + 90 * Math.sin(2 * Math.PI * days / 4.1 + c.id % 5)), 360);
        long[] sun = sun(c.lat, c.lon, date);
        s.day = t >= sun[0] && t < sun[1];
        if (s.cloud >= 97 && s.temp > 18) {
            s.kind = THUNDER;
        } else if (s.cloud >= 88 && s.temp < 1) {
            s.kind = SNOW;
        } else if (s.cloud >= 92) {
            s.kind = RAIN;
        } else if (s.cloud >= 85) {
            s.kind = SHOWERS;
        } else if (s.humidity >= 97 && s.wind < 1.5) {
            s.kind = MIST;
        } else if (s.cloud > 50) {
            s.kind = BROKEN;
        } else if (s.cloud > 25) {
            s.kind = SCATTERED;
        } else if (s.cloud > 10) {
            s.kind = FEW;
        } else {
            s.kind = CLEAR;
        }
        return s;
    }

    private static String weather(Sample s, boolean hu) {
        return "{\"id\":" + s.kind[0] + ",\"main\":" + str(s.kind[1]) + ",\"description\":" + str(s.kind[hu ? 4 : 3])
                + ",\"icon\":\"" + s.kind[2] + (s.day ? "d" : "n") + "\"}";
    }

    private static String main(Sample s, String units) {
        // temp_min and temp_max are always temp minus and plus a fixed spread taken from the
        // city's wind figure (0.6 + 0.2 × wind), not the lowest and highest temperatures observed
        // across an area at that moment, as the real service gives them.
        return "{\"temp\":" + num(temp(s.temp, units)) + ",\"temp_min\":" + num(temp(s.temp - s.spread, units))
                + ",\"temp_max\":" + num(temp(s.temp + s.spread, units)) + ",\"pressure\":" + Math.round(s.pressure)
                + ",\"humidity\":" + Math.round(s.humidity) + "}";
    }

    private static String wind(Sample s, String units) {
        return "{\"speed\":" + num(speed(s.wind, units)) + ",\"deg\":" + s.deg + "}";
    }

    /** metric: °C; imperial: °F; anything else: Kelvin. */
    static double temp(double celsius, String units) {
        switch (units) {
            case "metric":
                return celsius;
            case "imperial":
                return celsius * 9 / 5 + 32;
            default:
                return celsius + 273.15;
        }
    }

    /** imperial: miles per hour; else metres per second. */
    static double speed(double metresPerSecond, String units) {
        return "imperial".equals(units) ? metresPerSecond * 2.23694 : metresPerSecond;
    }

    static double declination(LocalDate date) {
        return 23.44 * Math.sin(2 * Math.PI * (284 + date.getDayOfYear()) / 365);
    }

    /** Sunrise and sunset (Unix seconds) of that UTC day; polar day and night give the day's ends. */
    static long[] sun(double lat, double lon, LocalDate date) {
        long midnight = date.atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        double noon = midnight + (12 - lon / 15) * 3600;
        double cosH = (Math.sin(Math.toRadians(-0.833)) - Math.sin(Math.toRadians(lat)) * Math.sin(Math.toRadians(declination(date))))
                / (Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(declination(date))));
        if (cosH <= -1) {
            return new long[]{midnight, midnight + 86400};
        }
        if (cosH >= 1) {
            return new long[]{Math.round(noon), Math.round(noon)};
        }
        double halfDay = Math.toDegrees(Math.acos(cosH)) / 15 * 3600;
        return new long[]{Math.round(noon - halfDay), Math.round(noon + halfDay)};
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    private static LocalDate day(long t) {
        return Instant.ofEpochSecond(t).atZone(ZoneOffset.UTC).toLocalDate();
    }

    private static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static String num(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
