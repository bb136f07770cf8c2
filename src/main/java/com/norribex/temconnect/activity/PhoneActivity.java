/*
 * Manages the list of bound phone numbers, up to five. onResume asks PhonePresenter for the
 * numbers, and PhonesSuccess replaces the adapter's list and updates the add controls. The add
 * button swaps the list panel for an input panel, and saving sends the typed number, which
 * addPhoneSuccess then appends locally. Swiping a row reveals a delete button that records the
 * position in deleteIndex before asking the presenter to remove that number; removePhoneSuccess
 * drops that entry. The back key and the title back action first close the input panel if it is
 * open. Location permission is requested on creation, and the address and coordinates are filled
 * from a location result or from an activity result.
 */
package com.norribex.temconnect.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.Presenter.PhonePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.adapter.PhonesListAdapter;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PhoneActivity extends BaseActivity<PhonePresenter> implements PermissionCallback, View.OnClickListener {

    private EditText addphone_et;
    private TextView add_phone_tv;
    private SwipeRecyclerView recyclerView;
    private PhonesListAdapter adapter;
    private List<String> phoneList;
    private RelativeLayout add_phone_rl;
    private RelativeLayout show_phone_rl;
    private TextView save_phone;
    private double latValue;
    private double logValue;
    private String address;
    private String addPhoneStr;
    private TextView add_phone_num_content;
    /**
     * True while the input panel is showing; onBack uses it to decide what back does.
     */
    private  boolean showsave;
    /**
     * Serves both as the permission request code and as the request code matched in
     * onActivityResult.
     */
    private final int REQUEST_CODE_GPS = 202;
    /**
     * Position of the number awaiting removal; -1 means no delete is pending.
     */
    private int deleteIndex = -1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.phone_number);
        PermissionsHelper.with(this)
                .addPermission(android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .requestCode(REQUEST_CODE_GPS)
                .addPermissionCallback(this)
                .request();
        // Starts empty so the adapter holds a non-null list before the first response.
        phoneList = new ArrayList<>();

        add_phone_rl = (RelativeLayout) findViewById(R.id.add_phone_rl);
        show_phone_rl = (RelativeLayout) findViewById(R.id.show_phone_rl);
        save_phone = (TextView) findViewById(R.id.save_phone);
        add_phone_num_content = (TextView) findViewById(R.id.add_phone_num_content);
        addphone_et = (EditText) findViewById(R.id.addphone_et);
        add_phone_tv = (TextView) findViewById(R.id.add_phone_tv);
        save_phone.setOnClickListener(this);
        add_phone_tv.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        recyclerView.addItemDecoration(itemDecoration);

        /**
         * 删除按钮
         */
        // 设置监听器。
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);

        // 菜单点击监听。
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        adapter = new PhonesListAdapter(this, phoneList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetched on every resume, so returning to the screen picks up server-side changes.
        refreshBindPhone();
    }

    private void refreshBindPhone() {
        presenter.phones();
    }


    @Override
    protected void onBack() {

        // Back from the input panel returns to the list and clears the typed number instead of
        // leaving the activity.
        if(showsave){

            setTitleText(R.string.phone_number);

            show_phone_rl.setVisibility(View.VISIBLE);
            add_phone_rl.setVisibility(View.INVISIBLE);

            showsave = false;

            addphone_et.setText("");
        }else {
            onBackPressed();
        }

    }

    /**
     * 监听物理键返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first key-down is handled here, and returning true stops the default
                // back handling so that onBack decides; auto-repeats go to the default handling.
                if (event.getRepeatCount() == 0) {
                    onBack();
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void setPresenter() {
        presenter = new PhonePresenter(this);
    }

    public void PhonesSuccess(List<String> phoneList) {
        // The presenter's list replaces the local one, so later adds and removals change this
        // object.
        this.phoneList = phoneList;
        adapter.setList(this.phoneList);
        adapter.notifyDataSetChanged();

        showAddPhone(this.phoneList.size());
    }

    private void showAddPhone(int phoneSize) {

        // Five or more numbers hide both the hint and the add button, one to four keep only the
        // add button, and zero shows both. For example, with 3 numbers the hint is hidden and the
        // add button is visible.
        if (phoneSize >= 5) {

            add_phone_num_content.setVisibility(View.INVISIBLE);
            add_phone_tv.setVisibility(View.INVISIBLE);

        } else if (phoneSize >= 1 && phoneSize < 5) {

            add_phone_num_content.setVisibility(View.INVISIBLE);
            add_phone_tv.setVisibility(View.VISIBLE);


        } else {

            add_phone_num_content.setVisibility(View.VISIBLE);
            add_phone_tv.setVisibility(View.VISIBLE);


        }
    }

    public void PhonesFail(String result) {

        showToast(result);
    }


    public void addPhoneSuccess(String result) {

        // onBack closes the input panel while it is open and clears the input; addPhoneStr still
        // holds the saved number.
        onBack();

        // Appended locally instead of being fetched again from the server.
        phoneList.add(addPhoneStr);
        addPhoneStr = "";
        adapter.notifyDataSetChanged();

        showAddPhone(phoneList.size());

    }

    public void addPhoneFail(String result) {
        showToast(result);
    }



    public void removePhoneSuccess(String result) {
        // Skips the local removal when no position was recorded, but the add controls are updated
        // either way.
        if (deleteIndex != -1) {
            phoneList.remove(deleteIndex);
            deleteIndex = -1;
            adapter.notifyDataSetChanged();
        }

        showAddPhone(phoneList.size());
    }

    public void removePhoneFail(String result) {
        showToast(result);
    }


    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // 菜单在Item中的Position：
            int menuPosition = menuBridge.getPosition();

            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                // Recorded so removePhoneSuccess knows which row to drop; a second delete before
                // the first reply overwrites it.
                deleteIndex = position;
                presenter.removePhone(phoneList.get(position));
            }
        }
    };

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each menu button is as wide as the margin_50 dimension and as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.margin_50);

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(PhoneActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText(getString(R.string.delete_phone_number))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Only this delete button goes into a menu, on the right side, which is why the click
            // listener checks for RIGHT_DIRECTION.
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。



            SwipeMenuItem addItem = new SwipeMenuItem(PhoneActivity.this)
                    .setBackground(R.drawable.selector_green)
                    .setText("添加")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
        }
    };


    @Override
    public void permissionCallback(String[] permissions, int result, int requestCode) {

    }

    @Override
    protected int createLayout() {
        return R.layout.activity_phone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_GPS:
                // The result carries the address and coordinates; a missing coordinate reads as 0.
                if (resultCode == RESULT_OK) {
                    address = data.getStringExtra("address");
                    latValue = data.getDoubleExtra("latitude", 0);
                    logValue = data.getDoubleExtra("longitude", 0);
                }
                break;
        }
    }

    /**
     * Clears the address and coordinates when the location lookup fails, so no old position
     * remains.
     */
    public void getLocationFail() {
        address = "";
        latValue = 0;
        logValue = 0;
    }

    public void getLocationSuc(AMapLocation locationInfor) {
        // Joins country, province, city, district, street and area name with no separator.
        address = locationInfor.getCountry() + locationInfor.getProvince() + locationInfor.getCity() + locationInfor.getDistrict() + locationInfor.getStreet() + locationInfor.getAoiName();
        latValue = locationInfor.getLatitude();
        logValue = locationInfor.getLongitude();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_phone_tv:

                show_phone_rl.setVisibility(View.INVISIBLE);
                add_phone_rl.setVisibility(View.VISIBLE);
                setTitleText(R.string.add_phone_num);
                showsave = true;
                break;
            case R.id.save_phone:

                // Kept in addPhoneStr so that addPhoneSuccess can append the same number once the
                // server accepts it.
                addPhoneStr = addphone_et.getText().toString();
                presenter.addPhone(addPhoneStr);
                break;
        }
    }
}
