// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.poi): the POI search server. It searches a small
// data file of places: the file named by the system property "uschool.places", else
// stubs/data/places.tsv under the working directory. One place a line, tab-separated:
// city, name, address, latitude, longitude[, type (PoiInfo.POITYPE name)]; '#' starts a comment.
// A place matches when its city contains the searched city (without "市") and its name or address
// contains the keyword. The answer is delivered on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public static final String SETTING = "uschool.places";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        String city = option.city.replace("市", "").trim();
        String keyword = option.keyword.trim();
        List<PoiInfo> found = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (PoiInfo p : readPlaces()) {
                if (p.city.contains(city) && (p.name.contains(keyword) || p.address.contains(keyword))) {
                    found.add(p);
                }
            }
        }
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        int to = Math.min(found.size(), from + option.pageCapacity);
        final PoiResult result = new PoiResult();
        result.set(found.isEmpty() ? null : new ArrayList<>(found.subList(from, to)), found.size());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    static List<PoiInfo> readPlaces() {
        List<PoiInfo> places = new ArrayList<>();
        File file = new File(System.getProperty(SETTING, "stubs/data/places.tsv"));
        if (!file.isFile()) return places;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            int n = 0;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t");
                if (f.length < 5) continue;
                PoiInfo p = new PoiInfo();
                p.uid = String.valueOf(n++);
                p.city = f[0].trim();
                p.name = f[1].trim();
                p.address = f[2].trim();
                try {
                    p.location = new LatLng(Double.parseDouble(f[3].trim()), Double.parseDouble(f[4].trim()));
                    if (f.length > 5) p.type = PoiInfo.POITYPE.valueOf(f[5].trim());
                } catch (IllegalArgumentException e) {
                    continue;
                }
                places.add(p);
            }
        } catch (IOException e) {
            places.clear();
        }
        return places;
    }
}
