/*
 * Switches the temperature unit between Fahrenheit and Celsius with a toggle button. Checked means
 * Fahrenheit, stored as 0; unchecked means Celsius, stored as 1. Each change updates both the
 * static TemUtils.tempUnit and the value kept in MeterBoxPorConfig.
 */
package com.norribex.temconnect.fragment;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.tools.MeterBoxPorConfig;
import com.norribex.temconnect.tools.TemUtils;
import com.tjy.Tools.log;

public class UnitSetFragment extends BaseFragment {

    private ToggleButton toggleButton;
    private int unitType;

    @Override
    public int setContentView() {
        return R.layout.fragment_unit;
    }

    @Override
    public void onInitView() {
        unitType = MeterBoxPorConfig.getInstance().getUnitType();

        toggleButton = findViewById(R.id.togglebutton);
        // The listener is attached before the initial state is set, so the setChecked call below
        // can fire it.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 开关状态为打开
                    log.e("========");
                    TemUtils.tempUnit = TemUtils.TempUnit.FUnit;
                    MeterBoxPorConfig.getInstance().setUnitType(0);
                } else {
                    // 开关状态为关闭
                    log.e("----------");
                    TemUtils.tempUnit = TemUtils.TempUnit.CUnit;
                    MeterBoxPorConfig.getInstance().setUnitType(1);
                }
            }

        });

        // Only a stored 1 means Celsius; any other value checks the toggle. With 1 the button is
        // already unchecked, so no callback fires and TemUtils.tempUnit is not set here.
        if (unitType == 1) {
            toggleButton.setChecked(false);
        } else {
            toggleButton.setChecked(true);
        }


    }
}
