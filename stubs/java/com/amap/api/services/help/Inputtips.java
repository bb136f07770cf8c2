// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves.
// Written from the app's call sites only; not the SDK's code.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for AMap's Inputtips. The real one asks AMap's web service; this one searches a small
 * built-in list of places. A place matches when its name or address contains the keyword
 * (ignoring case). As with AMap's default (no city limit), places of every city are
 * returned, those of the query's city first. The city is matched by its English or Chinese name,
 * ignoring case, spaces and a trailing "市"/"city".
 */
public class Inputtips {
    /** AMap's success code. */
    private static final int SUCCESS = 1000;

    /** name, address, English city, Chinese city, latitude, longitude (none for a bus or subway line) */
    private static final Object[][] PLACES = {
            {"Tiananmen Square", "Dongchang'an Street, Dongcheng District, Beijing", "Beijing", "北京", 39.9055, 116.3976},
            {"Beijing Railway Station", "13 Maojiawan Hutong, Dongcheng District, Beijing", "Beijing", "北京", 39.9029, 116.4270},
            {"Wangfujing Street", "Wangfujing Street, Dongcheng District, Beijing", "Beijing", "北京", 39.9149, 116.4108},
            {"Peking University", "5 Yiheyuan Road, Haidian District, Beijing", "Beijing", "北京", 39.9869, 116.3059},
            {"Beijing Capital International Airport", "Airport Road, Shunyi District, Beijing", "Beijing", "北京", 40.0799, 116.6031},
            {"Olympic Forest Park", "1 Kehui Road, Chaoyang District, Beijing", "Beijing", "北京", 40.0176, 116.3917},
            {"The Bund", "Zhongshan East 1st Road, Huangpu District, Shanghai", "Shanghai", "上海", 31.2400, 121.4900},
            {"People's Square", "120 Renmin Avenue, Huangpu District, Shanghai", "Shanghai", "上海", 31.2317, 121.4726},
            {"Oriental Pearl Tower", "1 Century Avenue, Pudong New Area, Shanghai", "Shanghai", "上海", 31.2397, 121.4998},
            {"Shanghai Hongqiao Railway Station", "Shenhong Road, Minhang District, Shanghai", "Shanghai", "上海", 31.1946, 121.3204},
            {"Canton Tower", "222 Yuejiang West Road, Haizhu District, Guangzhou", "Guangzhou", "广州", 23.1064, 113.3245},
            {"Beijing Road Pedestrian Street", "Beijing Road, Yuexiu District, Guangzhou", "Guangzhou", "广州", 23.1255, 113.2690},
            {"Guangzhou South Railway Station", "Shibi Street, Panyu District, Guangzhou", "Guangzhou", "广州", 22.9886, 113.2693},
            {"Shenzhen North Railway Station", "Zhiyuan Middle Road, Longhua District, Shenzhen", "Shenzhen", "深圳", 22.6093, 114.0294},
            {"Window of the World", "9037 Shennan Avenue, Nanshan District, Shenzhen", "Shenzhen", "深圳", 22.5354, 113.9730},
            {"Shenzhen Bay Park", "Binhai Avenue, Nanshan District, Shenzhen", "Shenzhen", "深圳", 22.5167, 113.9531},
            {"Beijing Subway Line 1", "", "Beijing", "北京", null, null},
    };

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Searches the list and hands the result to the listener on the main thread.
     */
    public void requestInputtipsAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = search();
                if (listener != null) {
                    listener.onGetInputtips(tips, SUCCESS);
                }
            }
        });
    }

    private List<Tip> search() {
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim().toLowerCase(Locale.ROOT);
        String city = normalizeCity(query.getCity());
        List<Tip> inCity = new ArrayList<>();
        List<Tip> elsewhere = new ArrayList<>();
        for (Object[] place : PLACES) {
            String text = (place[0] + " " + place[1]).toLowerCase(Locale.ROOT);
            if (!text.contains(keyword)) {
                continue;
            }
            LatLonPoint point = place[4] == null ? null : new LatLonPoint((Double) place[4], (Double) place[5]);
            Tip tip = new Tip((String) place[0], (String) place[1], point);
            boolean sameCity = city.equals(normalizeCity((String) place[2])) || city.equals(normalizeCity((String) place[3]));
            (sameCity ? inCity : elsewhere).add(tip);
        }
        inCity.addAll(elsewhere);
        return inCity;
    }

    private static String normalizeCity(String city) {
        if (city == null) {
            return "";
        }
        String c = city.replace(" ", "").toLowerCase(Locale.ROOT);
        if (c.endsWith("市")) {
            c = c.substring(0, c.length() - 1);
        } else if (c.endsWith("city")) {
            c = c.substring(0, c.length() - 4);
        }
        return c;
    }
}
