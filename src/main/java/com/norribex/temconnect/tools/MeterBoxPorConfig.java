package com.norribex.temconnect.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in SharedPreferences. Init must run once (HomeActivity does) before any getter
 * or setter. The unit type is 0 for Fahrenheit (the default) and 1 for Celsius.
 */
public class MeterBoxPorConfig {
    private static MeterBoxPorConfig instance;
    private SharedPreferences preferences;

    public static synchronized MeterBoxPorConfig getInstance() {
        if (instance == null) {
            instance = new MeterBoxPorConfig();
        }
        return instance;
    }

    public void Init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("MeterBoxPorConfig", Context.MODE_PRIVATE);
    }

    public int getUnitType() {
        return preferences.getInt("unitType", 0);
    }

    public void setUnitType(int unitType) {
        preferences.edit().putInt("unitType", unitType).apply();
    }
}
