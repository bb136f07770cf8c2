/*
 * Lets the user pick a place by typing into a search box. Each non-empty change of the query sends
 * an asynchronous AMap input-tips request limited to the current city, and the tips come back
 * through onGetInputtips into the list adapter. Tapping a tip returns its name, and its
 * coordinates when present, to the caller with RESULT_OK and closes the screen. The city shown
 * above the list can be changed by opening SelectCityActivity. The chosen city is kept in the
 * static DEFAULT_CITY, so it carries over to later instances and to any other reader of the field.
 */
package com.norribex.temconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.R;
import com.norribex.temconnect.adapter.InputTipsAdapter;
import com.norribex.temconnect.adapter.SpacesItemDecoration;

import java.util.List;

public class InputTipsActivity  extends BaseActivity implements SearchView.OnQueryTextListener, InputTipsAdapter.ItemClickListener, Inputtips.InputtipsListener,View.OnClickListener {
    private RecyclerView mInputListView;
    private List<Tip> mCurrentTipList;
    private InputTipsAdapter mIntipAdapter;
    /**
     * Static and mutable: it is overwritten from the launching intent and from the city picker, so
     * its value outlives this activity.
     */
    public static String DEFAULT_CITY = "BeiJing";
    private TextView default_city;
    /**
     * Result code of a successful tips request; onGetInputtips ignores every other code and leaves
     * the list unchanged.
     */
    public static final int REQUEST_SUC = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(R.string.choose_city);
        String defulat_city = getIntent().getStringExtra("DEFAULT_CITY");
        // An empty or missing extra keeps whatever city the static field already holds, which may
        // be the last city chosen on an earlier visit rather than "BeiJing".
        DEFAULT_CITY =  TextUtils.isEmpty(defulat_city) ? DEFAULT_CITY : defulat_city;
        initSearchView();
        default_city = findViewById(R.id.default_city);
        default_city.setText(DEFAULT_CITY);
        default_city.setOnClickListener(this);
        mInputListView = findViewById(R.id.inputtip_list);
        mInputListView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mInputListView.addItemDecoration(new SpacesItemDecoration(20));
        mIntipAdapter = new InputTipsAdapter(this, null);
        mInputListView.setAdapter(mIntipAdapter);
        mIntipAdapter.setItemClickListener(this);
    }

    /**
     * 设置默认搜索框
     */
    private void initSearchView() {
        SearchView searchView = (SearchView) findViewById(R.id.keyWord);
        searchView.setOnQueryTextListener(this);
        // Expands the search view at once so the user can type without tapping the icon first.
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.setIconifiedByDefault(true);
        searchView.setSubmitButtonEnabled(false);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView; queries are driven by
        // onQueryTextChange instead.
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onGetInputtips(List<Tip> tipList,int rCode) {
        if (rCode == REQUEST_SUC) {// 正确返回

            mCurrentTipList = tipList;
            // The adapter is handed this same list object, so the clear in onQueryTextChange
            // empties what it displays.
            mIntipAdapter.setmListTips(mCurrentTipList);
            mIntipAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemClick(Tip tip) {
        // Ignores clicks until at least one tips response has arrived.
        if (mCurrentTipList != null) {


            Intent intent = new Intent();

            intent.putExtra("address",tip.getName());
            // A tip without a point (a category or a bus line) returns no coordinates.
            if (tip.getPoint() != null) {
                intent.putExtra("latitude",tip.getPoint().getLatitude());
                intent.putExtra("longitude",tip.getPoint().getLongitude());
            }

            setResult(RESULT_OK,intent);

            finish();
        }

    }
    @Override
    public boolean onQueryTextChange(String newText) {
        if(!TextUtils.isEmpty(newText)) {
            // Each keystroke starts a new request; the city argument narrows the tips to that
            // area.
            InputtipsQuery inputquery = new InputtipsQuery(newText, DEFAULT_CITY);

            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        } else {
            // Clearing the text empties the shown list instead of querying with an empty keyword;
            // both null checks skip this before the first response.
            if (mIntipAdapter != null && mCurrentTipList != null) {
                mCurrentTipList.clear();
                mIntipAdapter.notifyDataSetChanged();
            }
        }
        return true;
    }

    @Override
    protected void setPresenter() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.default_city:
                Bundle bundle = new Bundle();
                bundle.putString("DEFAULT_CITY",DEFAULT_CITY);
                // 200 is the request code that onActivityResult matches for the city picker.
                startActivityForResult(SelectCityActivity.class,bundle,200);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 200:
                if(resultCode == RESULT_OK){
                    // The picker returns the city under the key "defualt_city"; the new value also
                    // becomes the static default for later queries.
                    DEFAULT_CITY = data.getStringExtra("defualt_city");
                    default_city.setText(DEFAULT_CITY);
                }
                break;
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_input_tips;
    }
}
