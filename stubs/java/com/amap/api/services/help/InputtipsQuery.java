// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves.
// Written from the app's call sites only; not the SDK's code.
package com.amap.api.services.help;

/**
 * Stand-in for AMap's InputtipsQuery: the typed keyword and the city to prefer.
 */
public class InputtipsQuery {
    private final String keyword;
    private final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    String getKeyword() {
        return keyword;
    }

    String getCity() {
        return city;
    }
}
