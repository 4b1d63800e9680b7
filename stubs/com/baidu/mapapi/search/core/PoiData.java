/*
 * Not a Baidu class: the place data behind the stand-ins for Baidu's POI search server and
 * location device (PoiSearch, SuggestionSearch, LocationClient). It reads the made-up places of
 * com/baidu/mapapi/search/poi-data.txt once (the file's head gives its format), from the class
 * path, or, where the build did not copy the file there, from stubs/ under the working directory
 * (the project's folder, under Maven as under Robolectric).
 */
package com.baidu.mapapi.search.core;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PoiData {

    private static final String FILE = "com/baidu/mapapi/search/poi-data.txt";

    private static List<Place> places;

    /** One place with its category tags and its city's code. */
    public static final class Place {
        public final PoiInfo info;
        public final String tags;
        public final String cityCode;

        Place(PoiInfo info, String tags, String cityCode) {
            this.info = info;
            this.tags = tags;
            this.cityCode = cityCode;
        }

        /** 2 when the name holds the keyword, 1 when the address or a tag does, else 0. */
        public int match(String keyword) {
            String k = keyword.trim().toLowerCase(Locale.ROOT);
            if (k.isEmpty()) {
                return 0;
            }
            if (info.name.toLowerCase(Locale.ROOT).contains(k)) {
                return 2;
            }
            return info.address.contains(k) || tags.contains(k) ? 1 : 0;
        }

        /** A fresh copy of the place's PoiInfo, for a search answer. */
        public PoiInfo newInfo() {
            PoiInfo copy = new PoiInfo();
            copy.name = info.name;
            copy.uid = info.uid;
            copy.address = info.address;
            copy.province = info.province;
            copy.city = info.city;
            copy.area = info.area;
            copy.location = info.location;
            return copy;
        }

        public double distanceTo(LatLng point) {
            return DistanceUtil.getDistance(info.location, point);
        }
    }

    private PoiData() {
    }

    public static synchronized List<Place> places() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    /**
     * The places matching keyword (any place for a null keyword), within radius meters of center
     * when center is given, and in city when city is given. Nearest first when byDistance or
     * without a keyword; else name matches before the others, each nearest first.
     */
    public static List<Place> find(String keyword, LatLng center, int radius, String city, boolean byDistance) {
        List<Place> found = new ArrayList<>();
        Map<Place, Double> distance = new HashMap<>();
        for (Place p : places()) {
            if ((keyword != null && p.match(keyword) == 0) || (city != null && !sameCity(city, p.info.city))) {
                continue;
            }
            double d = center == null ? 0 : p.distanceTo(center);
            if (d <= radius || center == null) {
                distance.put(p, d);
                found.add(p);
            }
        }
        Collections.sort(found, (a, b) -> {
            int byMatch = byDistance || keyword == null ? 0 : b.match(keyword) - a.match(keyword);
            return byMatch != 0 ? byMatch : Double.compare(distance.get(a), distance.get(b));
        });
        return found;
    }

    public static Place byUid(String uid) {
        for (Place p : places()) {
            if (p.info.uid.equals(uid)) {
                return p;
            }
        }
        return null;
    }

    /** Whether two city names are one city, with or without the trailing 市. */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && a.trim().replaceFirst("市$", "").equals(b.trim().replaceFirst("市$", ""));
    }

    private static List<Place> load() {
        List<Place> list = new ArrayList<>();
        InputStream in = PoiData.class.getClassLoader().getResourceAsStream(FILE);
        try {
            if (in == null) {
                in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/" + FILE));
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String[] city = null;
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("@")) {
                    city = line.substring(1).split("\\|");
                } else if (!line.startsWith("#") && !line.trim().isEmpty() && city != null) {
                    String[] f = line.split("\\|");
                    PoiInfo info = new PoiInfo();
                    info.uid = f[0];
                    info.name = f[1];
                    info.area = f[2];
                    info.address = f[3];
                    info.location = new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
                    info.city = city[0];
                    info.province = city[1];
                    list.add(new Place(info, f[6], city[2]));
                }
            }
            reader.close();
        } catch (IOException | RuntimeException e) {
            Log.w("PoiData", "no POI data: " + e);
        }
        return list;
    }
}
