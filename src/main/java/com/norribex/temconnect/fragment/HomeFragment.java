/*
 * Shows the user's devices in a pull-to-refresh list on the home screen and keeps a local database
 * row for each device it sees. A refresh, started by pulling or automatically on every resume,
 * asks the host HomeActivity for the latest data. Results come back through the public methods
 * updateLatestDatas and finishRefresh, which nothing in this class calls itself. onInitView must
 * run before either of them or onResume, because it creates the views they use. Tapping a row
 * opens that device's data list, and tapping its icon opens its settings.
 */
package com.norribex.temconnect.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.AddDeviceActivity;
import com.norribex.temconnect.activity.DataListActivity;
import com.norribex.temconnect.activity.HomeActivity;
import com.norribex.temconnect.activity.SettingActivity;
import com.norribex.temconnect.adapter.HomeAdapter;
import com.norribex.temconnect.adapter.SpacesItemDecoration;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.entity.DeviceBeanEntityDao;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.example.cem.temyunhttp.bean.NewDataBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeFragment extends BaseFragment implements OnRefreshListener, HomeAdapter.ItemClickListener {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private HomeAdapter adapter;
    /**
     * Nothing in this class changes this value, so every refresh asks for page 1.
     */
    private int pageNum=1;

    private RelativeLayout no_device_rl;
    private TextView no_device_tv;

    private LoginBeanEntity loginBeanEntity;

    @Override
    public void onInitView() {
        // The cast requires the host to be HomeActivity; any other activity throws
        // ClassCastException here.
        loginBeanEntity=((HomeActivity)getActivity()).getLoginBeanEntity();

        smartRefreshLayout=findViewById(R.id.smartRefresh);
        smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; the list never asks for more pages from the bottom.
        smartRefreshLayout.setEnableLoadMore(false);

        recyclerView=findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        no_device_rl=findViewById(R.id.no_device_rl);
        no_device_tv=findViewById(R.id.no_device_tv);
        no_device_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddDeviceActivity.class);
            }
        });

        adapter=new HomeAdapter(getActivity());
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null bean or an empty device list shows the "no device" placeholder. A non-empty list goes
     * to the adapter, hides the placeholder, and inserts a local row for each device id not yet
     * stored. Rows that already exist are left untouched, so a later name change from the server
     * is not written to them.
     */
    public void updateLatestDatas(NewDataBean bean){
        if(bean!=null){
            List<NewDataBean.DeviceInfo> deviceInfoList=bean.getDeviceInfoList();
            if(!deviceInfoList.isEmpty()){
                adapter.updateData(deviceInfoList);
                no_device_rl.setVisibility(View.GONE);
                DaoSession daoSession=((MyApplication)getActivity().getApplication()).getDaoSession();
                for(NewDataBean.DeviceInfo deviceInfo:deviceInfoList){
                    // greenDAO's unique() returns null when no row has this id and throws when
                    // more than one does, so device ids are expected to be unique in the table.
                    DeviceBeanEntity deviceBeanEntity=daoSession.getDeviceBeanEntityDao().queryBuilder().where(DeviceBeanEntityDao.Properties.DeviceId.eq(deviceInfo.getDeviceId()))
                            .unique();
                    if(deviceBeanEntity==null){
                        DeviceBeanEntity newDeviceBeanEntity=new DeviceBeanEntity();
                        newDeviceBeanEntity.setDeviceName(deviceInfo.getDeviceName());
                        newDeviceBeanEntity.setDeviceId(deviceInfo.getDeviceId());
                        newDeviceBeanEntity.setDeviceType(deviceInfo.getDeviceType());
                        // A newly seen device starts with a sync time of zero.
                        newDeviceBeanEntity.setSyncTime(0L);
                        daoSession.getDeviceBeanEntityDao().insert(newDeviceBeanEntity);
                    }
                }
            }else{
                no_device_rl.setVisibility(View.VISIBLE);
            }
        }else{
            no_device_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh runs the header animation and calls onRefresh, so the data is reloaded each
        // time the fragment comes back into view.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Stops the refresh header. The caller must invoke this after each fetch, or the spinner
     * started by autoRefresh or a pull keeps running.
     */
    public void finishRefresh(){
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_home;
    }


    /**
     * Requests page pageNum with a size of 15 from the host; the third argument is 60*24 = 1440 as
     * a long.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refresh) {
        ((HomeActivity)getActivity()).getLatestDatas(pageNum,15,60*24L);
    }

    /**
     * DataListActivity gets the device through these four extra keys, so the key strings must
     * match what it reads.
     */
    @Override
    public void onItemClick(NewDataBean.DeviceInfo deviceInfo) {
        Intent intent=new Intent(getActivity(),DataListActivity.class);
        intent.putExtra("deviceType",deviceInfo.getDeviceType());
        intent.putExtra("newTime",deviceInfo.getTime());
        intent.putExtra("deviceId",deviceInfo.getDeviceId());
        intent.putExtra("deviceName",deviceInfo.getDeviceName());
        startActivity(intent);
    }

    /**
     * The settings screen receives only the id and name, under the same keys SetingFragment reads
     * from its arguments.
     */
    @Override
    public void onIconClick(NewDataBean.DeviceInfo deviceInfo) {
        Intent intent=new Intent(getActivity(), SettingActivity.class);
        intent.putExtra("deviceId",deviceInfo.getDeviceId());
        intent.putExtra("deviceName",deviceInfo.getDeviceName());
        startActivity(intent);
    }
}
