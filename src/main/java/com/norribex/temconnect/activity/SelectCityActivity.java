/*
 * Shows the current city and a grid of the names in R.array.select_city_list, and hands the tapped
 * name back as the activity result. The same array feeds the adapter and the click handler, so a
 * grid position maps straight to its name.
 */
package com.norribex.temconnect.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.City.ScrollWithGridView;
import com.norribex.temconnect.R;

/**
 * City picker for InputTipsActivity: shows the city passed as "DEFAULT_CITY" and returns the tapped
 * one as "defualt_city" (sic, the key InputTipsActivity reads) with RESULT_OK.
 */
public class SelectCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Kept after initViews so onItemClick can turn a position into a name; it must be the same
     * array the adapter shows.
     */
    private String[] cities;

    @Override
    protected int createLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void setPresenter() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(R.string.select_city_title);
        // If the caller passed no city this is null, and setText(null) leaves the label empty.
        String defaultCity = getIntent().getStringExtra("DEFAULT_CITY");
        TextView currentCity = findViewById(R.id.current_city_tv);
        currentCity.setText(defaultCity);

        cities = getResources().getStringArray(R.array.select_city_list);
        ScrollWithGridView cityGrid = findViewById(R.id.city_grid);
        cityGrid.setAdapter(new ArrayAdapter<>(this, R.layout.item_city, cities));
        cityGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Example: tapping the first cell gives position 0, which returns cities[0].
        intent.putExtra("defualt_city", cities[position]);
        setResult(RESULT_OK, intent);
        // setResult comes before finish so the caller receives RESULT_OK together with the chosen
        // city.
        finish();
    }
}
