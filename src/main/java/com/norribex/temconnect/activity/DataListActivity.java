/*
 * Shows one device's temperature readings for a chosen day as a summary (count, maximum,
 * normal/abnormal pie) with graph and list tabs, and lets the user export, share or delete that
 * day's data. Each time the activity resumes or a day is picked, it reads the day from the local
 * greenDAO store and then asks the presenter for readings from the server; the presenter reports
 * back through the public ...Succ/...Fail methods. Server readings are stored locally, skipping
 * any DataId already present, before the screen is redrawn. When the selected day is today, a 4000
 * polling runnable keeps requesting readings newer than the device's stored sync time; on other
 * days polling stops. The selected day (selectTime) and the shown readings (temDataBeanList) are
 * shared state that the background tasks, the delete dialog and the tab switch all read.
 */
package com.norribex.temconnect.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.DataListPresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.bean.TemDataBean;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.DeviceBeanEntity;
import com.norribex.temconnect.entity.DeviceBeanEntityDao;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.entity.MearsureBeanEntity;
import com.norribex.temconnect.entity.MearsureBeanEntityDao;
import com.norribex.temconnect.fragment.HistoryGraphFragment;
import com.norribex.temconnect.fragment.HistoryListFragment;
import com.norribex.temconnect.tools.DensityUtils;
import com.norribex.temconnect.tools.MeterBoxPorConfig;
import com.norribex.temconnect.tools.PollingUtil;
import com.norribex.temconnect.tools.TemUtils;
import com.norribex.temconnect.view.ConnectPieView;
import com.norribex.temconnect.view.MyDialog;
import com.example.cem.cemview.DatePopWindow.ClendarInfo;
import com.example.cem.cemview.DatePopWindow.DatePopWindow;
import com.example.cem.temyunhttp.bean.DatasHistoryBean;
import com.example.cem.temyunhttp.help.ServiceApi;
import com.example.easypermissions.PermissionCallback;
import com.example.easypermissions.PermissionsHelper;
import com.github.mikephil.charting.data.PieEntry;
import com.tjy.Tools.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the tab change, calendar pick, permission result and click listeners itself, so the
 * activity is registered directly as each listener.
 */
public class DataListActivity extends BaseActivity<DataListPresenter> implements RadioGroup.OnCheckedChangeListener, DatePopWindow.onItemClickListenner, PermissionCallback, View.OnClickListener {
    private RadioGroup radioGroup;
    private FragmentManager fragmentManager;
    private HistoryGraphFragment graphFragment;
    private HistoryListFragment listFragment;
    /**
     * Intent extras for the device being shown; deviceName and deviceType are also written into a
     * new local device row if none exists yet.
     */
    private String deviceId,deviceName,deviceType;
    private RadioButton radio_graph, radio_list;
    private LoadingDailog dialog;
    private PollingUtil pollingUtil;
    private DatePopWindow popWindow;
    /**
     * selectTime is the chosen day as yyyy-MM-dd and drives every local query and server request;
     * newTime is the day passed in by the caller, empty meaning today.
     */
    private String selectTime, newTime;
    private Date selectDate = null, nowDate = null;
    private ImageView delete_daydata;
    private  MyDialog deleteDialog;
    /**
     * Ids of the readings to delete, filled before the server delete is sent and read again by
     * DeleteDayDatas once the server reports success.
     */
    private  List<Long>  dataIds;
    /**
     * Today as yyyy-MM-dd; comparing it by string with selectTime is how the code decides whether
     * the live-polling path applies.
     */
    private String nowTime;
    /**
     * Readings currently on screen; the delete dialog and the list tab read it, and several paths
     * clear or replace it.
     */
    private List<TemDataBean> temDataBeanList;
    private RelativeLayout no_data_rl;
    private ConnectPieView connectPieView;
    private RelativeLayout pie_rl;
    private TextView test_num, max_tem;
    private LoginBeanEntity loginBeanEntity;
    /**
     * Reused for each share; it is cleared first, so a share carries just the one exported file.
     */
    private ArrayList<Uri> shareUris;
    /**
     * storageDir is the folder handed to the download and filePath the full path then shared;
     * ExportDataSucc sets both and loadFileToPathSucc relies on filePath being set before it runs.
     */
    private String storageDir;
    private  String filePath ;
    /**
     * Server sync point for today's polling, loaded from the device row; stays 0 until such a row
     * exists.
     */
    private long syncTime = 0;

    @Override
    protected int createLayout() {
        return R.layout.activity_data_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for external storage read and write access up front, tagged with
        // REQUEST_READ_WRITE; the export path writes under /sdcard/ on older releases.
        PermissionsHelper.with(this)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .requestCode(REQUEST_READ_WRITE)
                .addPermissionCallback(this)
                .request();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The handler is bound to the main looper, so the polling runnable and the presenter call
        // it makes run on the UI thread.
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        // Later queries and inserts call getUserId on this, so they assume a stored login exists;
        // readLoginInfo returns null when there is none.
        loginBeanEntity = readLoginInfo();
        // Built as cancelable, but each place that shows it calls setCancelable(false) right after
        // show, so the user cannot dismiss it while work is running.
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        // Both nowTime and selectTime use the yyyy-MM-dd pattern, which is what makes their string
        // comparison meaningful.
        nowDate = new Date();
        nowTime = new SimpleDateFormat("yyyy-MM-dd").format(nowDate);
        deviceId = getIntent().getStringExtra("deviceId");
        newTime = getIntent().getStringExtra("newTime");
        deviceName = getIntent().getStringExtra("deviceName");
        deviceType = getIntent().getStringExtra("deviceType");
        fragmentManager = getSupportFragmentManager();
        temDataBeanList = new ArrayList<>();
        setTilteVisable(false);
        setTopImageRight(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unit type 1 sends temperature type 1 to the export; every other unit type sends 2.
                int tempType = 2;
                if (MeterBoxPorConfig.getInstance().getUnitType() == 1) {
                    tempType = 1;
                } else {
                    tempType = 2;
                }
                // Sends "en" and the device's current time zone. The loading dialog stays up
                // through ExportDataSucc and the download, and is dismissed by loadFileToPathSucc,
                // loadFileToPathFail or ExportDataFail.
                presenter.ExportData(deviceId,selectTime, "en", TemUtils.getCurrentTimeZone(),tempType);
                dialog.show();
                dialog.setCancelable(false);


            }
        }, R.mipmap.share);
        no_data_rl = ((RelativeLayout) findViewById(R.id.no_data_rl));
        no_data_rl.setVisibility(View.GONE);
        pie_rl = ((RelativeLayout) findViewById(R.id.pie_rl));
        connectPieView = ((ConnectPieView) findViewById(R.id.pie_chat1));
        // Sizes the pie to 150dp on each side, converted to pixels for the current screen density.
        connectPieView.setPieWidthAndHeight(DensityUtils.dp2px(this,150), DensityUtils.dp2px(this,150));
        connectPieView.setLegendTextSize(15);
        connectPieView.setLegendWidth(30);

        test_num = ((TextView) findViewById(R.id.test_num));
        max_tem = ((TextView) findViewById(R.id.max_tem));
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        delete_daydata = (ImageView) findViewById(R.id.delete_daydata);
        delete_daydata.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        radio_graph = (RadioButton) findViewById(R.id.radio_graph);
        radio_list = (RadioButton) findViewById(R.id.radio_list);
        graphFragment = new HistoryGraphFragment();
        listFragment = new HistoryListFragment();
        // Both fragments are added to the same container once; tabs only show and hide them, so
        // each keeps its own data between switches.
        fragmentManager.beginTransaction()
                .add(R.id.fragment_layout, graphFragment)
                .add(R.id.fragment_layout, listFragment)
                .commit();
        popWindow = new DatePopWindow(this);
        // A non-empty newTime is parsed and formatted back to yyyy-MM-dd to preselect that day; an
        // empty one selects today. Any exception here is swallowed.
        try{
            if (!newTime.isEmpty()) {
                selectDate = new SimpleDateFormat("yyyy-MM-dd").parse(newTime);
                selectTime = new SimpleDateFormat("yyyy-MM-dd").format(selectDate);
            }else{
                selectDate = new Date();
                selectTime = new SimpleDateFormat("yyyy-MM-dd").format(selectDate);
            }
        }catch (Exception e){
        }

        setSelect_dateText(selectTime);
        // Opens the calendar popup on the selected day; picks come back through onItemClick.
        popWindow.setCurrentDate(selectDate);
        popWindow.setOnItemClickListenner(this);
        setTopSelectDate(View.VISIBLE,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.showPopupWindow(getTopView());
            }
        });
        // Starts on the graph tab with the list hidden, matching the state showTempBeans checks
        // before updating the list.
        setFragmentIndex(0);
    }
    private  void readCurrentDayData(){
        // Runs the local read on a background thread; its completion also decides whether to poll
        // or to fetch the day once from the server.
        new ReadCurrentAsync().execute();
    }
    /**
     * Redraws the screen from a full day of readings. An empty list hides the summary, tabs and
     * delete button and shows the no-data view instead.
     */
    public void showTempBeans(List<TemDataBean> temDataBeanList) {
        if (temDataBeanList.isEmpty()) {
            delete_daydata.setVisibility(View.GONE);
            pie_rl.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            no_data_rl.setVisibility(View.VISIBLE);
            return;
        }
        // Finds the highest temperature by parsing each string as a float, starting from 0; for
        // example "36.5", "37.8", "37.2" gives max 37.8 at index 1. If no value exceeds 0 the
        // first reading is used.
        int maxposition=0;
        float max = 0;
        for (int i = 0; i < temDataBeanList.size(); i++) {
            if (max < Float.valueOf(temDataBeanList.get(i).getTemperature())) {
                max = Float.valueOf(temDataBeanList.get(i).getTemperature());
                maxposition=i;
            }
        }
        // Stored temperatures are converted with TemUtils.fToC only when the unit is CUnit, so
        // they are treated as Fahrenheit; the unit symbol is appended after the value.
        String symbol = TemUtils.tempUnit.getUnitName();
        String maxString = temDataBeanList.get(maxposition).getTemperature();
        if(TemUtils.tempUnit == TemUtils.TempUnit.CUnit){
            maxString = "" + TemUtils.fToC(Double.valueOf(maxString));
        }
        test_num.setText(getResources().getString(R.string.deviceid_totle) + temDataBeanList.size());
        max_tem.setText(getResources().getString(R.string.deviceid_high) + maxString+ symbol);
        // The two fever states count as abnormal; the normal state and any other, unrecognised
        // state count as normal.
        int normal_temNum = 0, unnormal_temNum = 0;
        for (int i = 0; i < temDataBeanList.size(); i++) {
            if (temDataBeanList.get(i).getState().equals("正常")) {
                normal_temNum++;
            } else if (temDataBeanList.get(i).getState().equals("低烧")) {
                unnormal_temNum++;
            } else if (temDataBeanList.get(i).getState().equals("高烧")) {
                unnormal_temNum++;
            } else {
                normal_temNum++;
            }
        }
        // The first entry is normal and the second abnormal, matching the order of the two colors
        // added below.
        List<PieEntry> listdatasPieEntry = new ArrayList<>();
        listdatasPieEntry.add(new PieEntry(normal_temNum, getResources().getString(R.string.normal)));
        listdatasPieEntry.add(new PieEntry(unnormal_temNum, getResources().getString(R.string.unnormal321)));
        List<Integer> colors = new ArrayList<>();
        colors.add(connectPieView.getContext().getResources().getColor(R.color.normal));
        colors.add(connectPieView.getContext().getResources().getColor(R.color.height_fever));
        connectPieView.addDatas(listdatasPieEntry, colors);
        // The graph is always updated (it keeps its own copy), so its tab never shows the previous
        // day. The list only when visible; it gets the data again when selected in onCheckedChanged.
        this.temDataBeanList = temDataBeanList;
        //更改fragment的数据
        if (graphFragment != null) {
            graphFragment.notifyData(temDataBeanList,deviceType);
        }
        if (listFragment != null && !listFragment.isHidden()) {
            listFragment.notifyData(temDataBeanList,deviceType);
        }

        delete_daydata.setVisibility(View.VISIBLE);
        pie_rl.setVisibility(View.VISIBLE);
        radioGroup.setVisibility(View.VISIBLE);
        no_data_rl.setVisibility(View.GONE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        readCurrentDayData();
        refreshHasDataDay();
    }

    private void startTimer() {
        pollingUtil.startPolling(runnable, 4000, false);
    }

    private void stopTimer() {
        pollingUtil.endPolling(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    private void refreshHasDataDay() {
        // Asks for the days that have data in the month of selectDate, formatted as yyyy-MM; the
        // answer arrives in DaysSucc and marks the calendar.
        presenter.Days(deviceId, new SimpleDateFormat("yyyy-MM").format(selectDate), TemUtils.getCurrentTimeZone());
    }

    private void refreshOtherDayData() {
            //开始拉其他天数的数据
            log.e("=====开始拉其他天数的数据4444444======" + syncTime);
            log.e("=====开始拉其他天数的数据5555555======" + selectTime);
            log.e("=====开始拉其他天数的数据6666666======" + TemUtils.getCurrentTimeZone());
            // Passes 0 as the sync time, so a past day is requested without any stored sync point.
            presenter.CurveDatas(deviceId, selectTime, 0, TemUtils.getCurrentTimeZone());

    }

    private void refreshNowDateData() {
        nowDate = new Date();
        nowTime = new SimpleDateFormat("yyyy-MM-dd").format(nowDate);
        // Reads the device's last sync time each poll; unique() expects at most one device row per
        // deviceId.
        DeviceBeanEntity unique = ((MyApplication) getApplication()).getDaoSession().getDeviceBeanEntityDao().queryBuilder().where(DeviceBeanEntityDao.Properties.DeviceId.eq(deviceId)).unique();
        if (unique != null) {
            syncTime = unique.getSyncTime();
        }
            //开始拉今天的数据
            log.e("=====开始拉今天的数据111111111======" + syncTime);
            log.e("=====开始拉今天的数据222222222======" + nowTime);
            log.e("=====开始拉今天的数据333333333======" + TemUtils.getCurrentTimeZone());
            // Requests today's readings starting from syncTime; NowTempBeanSaveNewCsvTask stores
            // the sync time of each response, so the next poll starts from there.
            presenter.CurveDatas(deviceId, nowTime, syncTime, TemUtils.getCurrentTimeZone());

    }

    /**
     * Polling body; it runs on the main-looper handler created in initViews.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            refreshNowDateData();
        }
    };


    /**
     * Expects a bracketed, comma-separated list of yyyy-MM-dd days; for "[d1,d2]" the brackets are
     * stripped and two days are marked in the calendar. A parse failure ends the loop, and days
     * marked before it stay marked.
     */
    public void DaysSucc(String day) {
        try {
            String temp = day.replace("]", "").replace("[", "");
            String[] dates = temp.split(",");
            for (int i = 0; i < dates.length; i++) {
                SimpleDateFormat ndf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = ndf.parse(dates[i]);
                popWindow.addNote(date, "吃饭睡觉打豆豆", false, R.drawable.date_circle_icon_bg);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delete_daydata) {
            showDeleteDayData();
        }
    }

    /**
     * The dialog is built once and reused; its confirm callback reads temDataBeanList at click
     * time, so it always targets whichever day is on screen.
     */
    private  void showDeleteDayData(){
        if (deleteDialog == null){
            deleteDialog = new MyDialog(this,MyDialog.HINT_DIALOG).setTitile(getResources().getString(R.string.delete_day_data))
                    .setLeft(getResources().getString(R.string.sure))
                    .setRight(getResources().getString(R.string.cancel))
                    .setHintDialogListener(new MyDialog.HintDialogListener() {
                        @Override
                        public void leftCallback() {
                            // 删除当天本地
                            dataIds = new ArrayList<>();
                            dataIds.clear();
                            for (int i = 0; i < temDataBeanList.size(); i++) {
                                dataIds.add(temDataBeanList.get(i).getDataId());
                            }
                            presenter.deleteDatas(deviceId, dataIds);
                        }

                        @Override
                        public void rightCallback() {

                        }
                    });
        }

        deleteDialog.show();
    }

    public void deleteDatas(List<Long> dataIds) {
        // Stores the ids before the server call so DeleteDayDatas can delete the same rows locally
        // after DeleteDatasSucc.
        this.dataIds = dataIds;
        presenter.deleteDatas(deviceId, dataIds);

    }

    public void DeleteDatasFail(String message) {
        showToast(message);
    }

    public void DeleteDatasSucc(String message) {
        // The server delete succeeded; the message is not shown, and the local rows are removed
        // next.
        new DeleteDayDatas().execute();
    }

    private class DeleteCurrentDayDataAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            dataIds = new ArrayList<>();
            dataIds.clear();
            for (int i = 0; i < temDataBeanList.size(); i++) {
                dataIds.add(temDataBeanList.get(i).getDataId());
            }

            log.e("------"+dataIds.size());
            presenter.deleteDatas(deviceId, dataIds);

            return null;
        }
    }

    /**
     * Removes the deleted readings from the local store, then reloads the day and the month
     * markers.
     */
    private class DeleteDayDatas extends AsyncTask<Void, Void, List<Long>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background delete; the background step reads
            // dataIds, not this list.
            temDataBeanList.clear();
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected void onPostExecute(List<Long> deletedIds) {
            super.onPostExecute(deletedIds);
            //刷新数据
            //  1. 删除成功重新拉当天 所有数据
            readCurrentDayData();
            //  2. 更新dot
            refreshHasDataDay();
            dialog.dismiss();
        }

        @Override
        protected List<Long> doInBackground(Void... voids) {
            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
            // Issues one delete query per DataId, without detaching entities already cached in the
            // session.
            if (!dataIds.isEmpty()) {
                for (int index = 0; index < dataIds.size(); index++) {
                    daoSession.getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DataId.eq(dataIds.get(index))).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }

            return dataIds;
        }
    }

    /**
     * Index 0 shows the graph and 1 the list; any other index does nothing.
     */
    private void setFragmentIndex(int index) {
        switch (index) {
            case 0:
                fragmentManager.beginTransaction()
                        .show(graphFragment)
                        .hide(listFragment)
                        .commit();
                break;
            case 1:
                fragmentManager.beginTransaction()
                        .show(listFragment)
                        .hide(graphFragment)
                        .commit();
                break;
        }
    }

    @Override
    protected void setPresenter() {
        presenter = new DataListPresenter(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switches tabs and swaps the highlight colors and background between the two radio
        // buttons.
        if (checkedId == R.id.radio_graph) {
            setFragmentIndex(0);
            radio_graph.setTextColor(getResources().getColor(R.color.home_blue));
            radio_graph.setBackgroundResource(R.drawable.history_bottom_bg);
            radio_list.setTextColor(getResources().getColor(R.color.white_c));
            radio_list.setBackground(null);

        } else if (checkedId == R.id.radio_list) {
            setFragmentIndex(1);
            radio_list.setTextColor(getResources().getColor(R.color.home_blue));
            radio_graph.setTextColor(getResources().getColor(R.color.white_c));
            radio_list.setBackgroundResource(R.drawable.history_bottom_bg);
            radio_graph.setBackground(null);
            // showTempBeans updates the list only while it is visible, so it is refreshed here when
            // its tab is opened.
            if (!temDataBeanList.isEmpty()) {
                listFragment.notifyData(temDataBeanList,deviceType);
            }

        }
    }

    @Override
    public void onItemClick(Object object, int position) {
        popWindow.dismiss();
        selectDate = ((ClendarInfo) object).getDate();
        selectTime = new SimpleDateFormat("yyyy-MM-dd").format(selectDate);
        setSelect_dateText(selectTime);
        readCurrentDayData();
        refreshHasDataDay();
    }
    private void setSelect_dateText(String dateText){
        select_date.setText(dateText);
    }

    public void DaysFail(String error) {
        dialog.dismiss();
        showToast(error);
    }

    public void ExportDataFail(String error) {
        dialog.dismiss();
        showToast(error);
    }

    public void CurveDatasFail(String error) {
        dialog.dismiss();
        showToast(error);
    }

    public LoginBeanEntity readLoginInfo() {
        // Uses the first stored login row and ignores any others.
        List<LoginBeanEntity> loginBeanEntities = ((MyApplication) getApplication()).getDaoSession().loadAll(LoginBeanEntity.class);
        if (loginBeanEntities != null && loginBeanEntities.size() > 0) {
            return loginBeanEntities.get(0);
        } else {
            return null;
        }
    }

    /**
     * Stores the readings and redraws through one of two tasks: today's data goes to the append
     * path, any other day to the full-reload path. A null response only dismisses the dialog.
     */
    public void CurveDatasSucc(DatasHistoryBean curveDatas) {
        if (curveDatas != null) {
                if (!selectTime.equals(nowTime)) {
                    new TempBeanSaveNewCsvTask(curveDatas).execute();
                } else {
                    new NowTempBeanSaveNewCsvTask(curveDatas).execute();
                }
        }
        // Leaving today stops polling, so a past day is fetched once rather than every cycle.
        if (!selectTime.equals(nowTime)) {
            stopTimer();
        }
        dialog.dismiss();
    }

    /*
     *  拿到所有 和new所有
     * */
    class NowTempBeanSaveNewCsvTask extends AsyncTask<Void, Void, List<TemDataBean>> {
        /**
         * Server response handed in from CurveDatasSucc and read on the background thread.
         */
        private DatasHistoryBean datasHistoryBeans;
        /**
         * Whole-day readings filled in doInBackground and read in onPostExecute, since the task's
         * result carries only the new readings.
         */
        private  List<TemDataBean> allTempDataBeans = new ArrayList<>();
        public NowTempBeanSaveNewCsvTask(DatasHistoryBean datasHistoryBeans) {
            this.datasHistoryBeans = datasHistoryBeans;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (dialog != null) {
                dialog.show();
                dialog.setCancelable(false);
            }
        }

        @Override
        protected List<TemDataBean> doInBackground(Void... voids) {
            List<TemDataBean> temDataBeans = new ArrayList<>();
            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
            // Creates the device row on first sync or updates its sync time, so the next poll asks
            // from the newest sync point.
            DeviceBeanEntity unique = daoSession.getDeviceBeanEntityDao().queryBuilder().where(DeviceBeanEntityDao.Properties.DeviceId.eq(deviceId)).unique();
            if (unique == null) {
                DeviceBeanEntity deviceBeanEntity = new DeviceBeanEntity();
                deviceBeanEntity.setDeviceId(deviceId);
                deviceBeanEntity.setDeviceName(deviceName);
                deviceBeanEntity.setDeviceType(deviceType);
                deviceBeanEntity.setSyncTime(datasHistoryBeans.getSyncTime());
                daoSession.getDeviceBeanEntityDao().insert(deviceBeanEntity);
            } else {
                //更新
                unique.setSyncTime(datasHistoryBeans.getSyncTime());
                daoSession.getDeviceBeanEntityDao().update(unique);
            }
            List<DatasHistoryBean.MearsureBean> mearsureList = datasHistoryBeans.getMearsureList();

            for (int index = 0; index < mearsureList.size(); index++) {
                // A DataId already stored is skipped, so repeated polls do not duplicate readings;
                // unique() expects at most one row per DataId.
                MearsureBeanEntity existing = daoSession.getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DataId.eq(mearsureList.get(index).getDataId())).orderAsc(MearsureBeanEntityDao.Properties.Time).unique();
                if (existing == null) {
                    MearsureBeanEntity mearsureBeanEntity = new MearsureBeanEntity();
                    mearsureBeanEntity.setDeviceId(deviceId);
                    mearsureBeanEntity.setUserId(loginBeanEntity.getUserId());
                    mearsureBeanEntity.setState(mearsureList.get(index).getState());
                    mearsureBeanEntity.setTime(mearsureList.get(index).getTime());
                    mearsureBeanEntity.setTemperature(mearsureList.get(index).getTemperature() + "");
                    mearsureBeanEntity.setDataId(mearsureList.get(index).getDataId());
                    if (!TextUtils.isEmpty(mearsureList.get(index).getFaceUrl())) {
                        mearsureBeanEntity.setFaceUrl(mearsureList.get(index).getFaceUrl());
                    } else {
                        // An empty face URL is stored as "" rather than left unset.
                        mearsureBeanEntity.setFaceUrl("");
                    }
                    daoSession.getMearsureBeanEntityDao().insert(mearsureBeanEntity);
                    // Only readings not stored before go to the graph, which appends them.
                    temDataBeans.add(new TemDataBean(mearsureBeanEntity.getState(), mearsureBeanEntity.getTemperature(),
                            mearsureBeanEntity.getTime(), mearsureBeanEntity.getFaceUrl(), mearsureBeanEntity.getDataId()));
                }
            }
            // Reloads the whole selected day for this device, ordered by time, including the rows
            // just inserted.
            List<MearsureBeanEntity> list = daoSession.getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DeviceId.eq(deviceId), MearsureBeanEntityDao.Properties.Day.eq(selectTime)).orderAsc(MearsureBeanEntityDao.Properties.Time).list();
            for(MearsureBeanEntity mearsureBeanEntity: list){
                TemDataBean temDataBean = new TemDataBean(mearsureBeanEntity.getState(),
                        mearsureBeanEntity.getTemperature(),
                        mearsureBeanEntity.getTime(),
                        mearsureBeanEntity.getFaceUrl(),
                        mearsureBeanEntity.getDataId());
                allTempDataBeans.add(temDataBean);
            }
            // Only the newly inserted readings are returned; the whole day goes through the
            // allTempDataBeans field.
            return temDataBeans;
        }

        @Override
        protected void onPostExecute(List<TemDataBean> temDataBeans) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Runs on the UI thread with both lists, so the graph can append while the summary and
            // list use the full day.
            showSelectTimeTempBeans(allTempDataBeans,  temDataBeans);
        }
    }

    /**
     * allTempDataBeans is the whole day and drives the counts, pie and list. temDataBeans holds only
     * the readings of the batch not stored before and is appended to the graph.
     */
    private  void showSelectTimeTempBeans(List<TemDataBean> allTempDataBeans , List<TemDataBean> temDataBeans){
        log.e(allTempDataBeans.size()+"========添加一次体温数据1111======="+temDataBeans.size());
        log.e(allTempDataBeans.size()+"========添加一次总的体温数据======="+allTempDataBeans.size());
        if (allTempDataBeans != null && !allTempDataBeans.isEmpty()) {
            // Same maximum search as in showTempBeans, but over the whole day; the float value is
            // converted to Celsius when needed.
            int maxposition=0;
            float max = 0;
            for (int i = 0; i < allTempDataBeans.size(); i++) {
                if (max < Float.valueOf(allTempDataBeans.get(i).getTemperature())) {
                    max = Float.valueOf(allTempDataBeans.get(i).getTemperature());
                    maxposition=i;
                }
            }
            String symbol = TemUtils.tempUnit.getUnitName();
            test_num.setText(getResources().getString(R.string.deviceid_totle) +allTempDataBeans.size());
            float maxTemperature = Float.valueOf(allTempDataBeans.get(maxposition).getTemperature());
            if(TemUtils.tempUnit == TemUtils.TempUnit.CUnit){
                maxTemperature = TemUtils.fToC(maxTemperature);
            }
            max_tem.setText(getResources().getString(R.string.deviceid_high)+maxTemperature+symbol);
            // The two fever states count as abnormal; the normal state and any unrecognised state
            // count as normal.
            int normal_temNum = 0, unnormal_temNum = 0;
            for (int i = 0; i < allTempDataBeans.size(); i++) {
                if (allTempDataBeans.get(i).getState().equals("正常")) {
                    normal_temNum++;
                } else if (allTempDataBeans.get(i).getState().equals("低烧")) {
                    unnormal_temNum++;
                } else if (allTempDataBeans.get(i).getState().equals("高烧")) {
                    unnormal_temNum++;
                } else {
                    normal_temNum++;
                }
            }
            List<PieEntry> listdatasPieEntry = new ArrayList<>();
            listdatasPieEntry.add(new PieEntry(normal_temNum, getResources().getString(R.string.normal)));
            listdatasPieEntry.add(new PieEntry(unnormal_temNum, getResources().getString(R.string.unnormal321)));
            List<Integer> colors = new ArrayList<>();
            colors.add(connectPieView.getContext().getResources().getColor(R.color.normal));
            colors.add(connectPieView.getContext().getResources().getColor(R.color.height_fever));
            connectPieView.addDatas(listdatasPieEntry, colors);

            // Empties the previous list and then points the field at the whole-day list, which the
            // delete dialog and list tab read next.
            temDataBeanList.clear();
            temDataBeanList = allTempDataBeans;
            //更改两个fragment的数据
            if (graphFragment != null) {
                // The graph gets only the new readings, which it appends; the list gets the full
                // day whether or not its tab is visible.
                graphFragment.notifyAddData(temDataBeans,deviceType);
            }
            if (listFragment != null) {
                listFragment.notifyData(allTempDataBeans,deviceType);
            }
            delete_daydata.setVisibility(View.VISIBLE);
            pie_rl.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            no_data_rl.setVisibility(View.GONE);

        } else {
            delete_daydata.setVisibility(View.GONE);
            pie_rl.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            no_data_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Path for a day other than today: stores the readings whose DataId is new, reloads the full
     * day for this user and device, and redraws everything through showTempBeans.
     */
    class TempBeanSaveNewCsvTask extends AsyncTask<Void, Void, List<TemDataBean>> {
        private DatasHistoryBean datasHistoryBeans;

        public TempBeanSaveNewCsvTask(DatasHistoryBean datasHistoryBeans) {
            this.datasHistoryBeans = datasHistoryBeans;
        }

        @Override
        protected List<TemDataBean> doInBackground(Void... voids) {
            List<TemDataBean> temDataBeans = new ArrayList<>();
            DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
            List<DatasHistoryBean.MearsureBean> mearsureList = datasHistoryBeans.getMearsureList();
            // Records the response's sync time on the device row, creating the row if this device
            // has none yet.
            DeviceBeanEntity unique = daoSession.getDeviceBeanEntityDao().queryBuilder().where(DeviceBeanEntityDao.Properties.DeviceId.eq(deviceId)).unique();
            if (unique == null) {
                DeviceBeanEntity deviceBeanEntity = new DeviceBeanEntity();
                deviceBeanEntity.setDeviceId(deviceId);
                deviceBeanEntity.setDeviceName(deviceName);
                deviceBeanEntity.setDeviceType(deviceType);
                deviceBeanEntity.setSyncTime(datasHistoryBeans.getSyncTime());
                daoSession.getDeviceBeanEntityDao().insert(deviceBeanEntity);
            } else {
                //更新
                unique.setSyncTime(datasHistoryBeans.getSyncTime());
                daoSession.getDeviceBeanEntityDao().update(unique);
            }
            for (int index = 0; index < mearsureList.size(); index++) {
                // A DataId with any stored row is skipped, so fetching the same day again adds
                // nothing.
                List<MearsureBeanEntity> existing = daoSession.getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.DataId.eq(mearsureList.get(index).getDataId())).orderAsc(MearsureBeanEntityDao.Properties.Time).list();
                if (existing == null || existing.size() == 0) {
                    MearsureBeanEntity mearsureBeanEntity = new MearsureBeanEntity();
                    mearsureBeanEntity.setDeviceId(deviceId);
                    mearsureBeanEntity.setUserId(loginBeanEntity.getUserId());
                    mearsureBeanEntity.setState(mearsureList.get(index).getState());
                    mearsureBeanEntity.setTime(mearsureList.get(index).getTime());
                    mearsureBeanEntity.setTemperature(mearsureList.get(index).getTemperature() + "");
                    mearsureBeanEntity.setDataId(mearsureList.get(index).getDataId());
                    if (!TextUtils.isEmpty(mearsureList.get(index).getFaceUrl())) {
                        mearsureBeanEntity.setFaceUrl(mearsureList.get(index).getFaceUrl());
                    } else {
                        mearsureBeanEntity.setFaceUrl("");
                    }
                    daoSession.getMearsureBeanEntityDao().insert(mearsureBeanEntity);
                }
            }
            // Reads the stored day for the current user and device, ordered by time, and returns
            // it as the task result.
            List<MearsureBeanEntity> list = daoSession.getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.UserId.eq(loginBeanEntity.getUserId()), MearsureBeanEntityDao.Properties.Day.eq(selectTime), MearsureBeanEntityDao.Properties.DeviceId.eq(deviceId)).orderAsc(MearsureBeanEntityDao.Properties.Time).list();
            for (MearsureBeanEntity mearsureBeanEntity : list) {
                TemDataBean temDataBean = new TemDataBean(mearsureBeanEntity.getState(),
                        mearsureBeanEntity.getTemperature(),
                        mearsureBeanEntity.getTime(),
                        mearsureBeanEntity.getFaceUrl(),
                        mearsureBeanEntity.getDataId());
                temDataBeans.add(temDataBean);
            }
            return temDataBeans;
        }

        @Override
        protected void onPostExecute(List<TemDataBean> temDataBeans) {
            // showTempBeans replaces the graph's data, unlike the append used for today.
            showTempBeans(temDataBeans);
        }
    }

    public void ExportDataSucc(String reportPath) {
        // Drops the first slash of reportPath and adds the login token as a query parameter; for
        // "/report/a.xls" the base URL gets "report/a.xls?access_token=…". The saved file name is
        // reportPath without "/report/", here "a.xls".
        String downloadUrl = ServiceApi.baseUrl+reportPath.replaceFirst("/","")+
                "?access_token="+loginBeanEntity.getAccess_token();
        // SDK above 28 is Android 10 and later, where the first app-specific external files
        // directory is used instead of a shared path.
        if(Build.VERSION.SDK_INT >28){
                storageDir = ContextCompat.getExternalFilesDirs(DataListActivity.this, null)[0].getAbsolutePath();
                filePath = storageDir+"/"+getText(R.string.app_name)+"/"+ reportPath.replace("/report/","");
            } else{
                // Android 10之前 访问存储分权的绝对地址
                storageDir = "/sdcard/";
            // Uses /sdcard/ only when external storage is mounted and not removable; otherwise it
            // falls back to the app's cache directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !Environment.isExternalStorageRemovable()) {
                //如果外部储存可用
                filePath = "/sdcard/"+getText(R.string.app_name)+"/"+ reportPath.replace("/report/","");
            }else {
                storageDir = getApplicationContext().getCacheDir().getPath();
                filePath = getApplicationContext().getCacheDir().getPath()+ File.separator+getText(R.string.app_name)+"/"+ reportPath.replace("/report/","");
            }
        }
        // Downloads into a folder named after the app under storageDir, so the file lands at the
        // path just stored in filePath.
        presenter.loadFileToPath(downloadUrl,storageDir+"/"+getText(R.string.app_name),reportPath.replace("/report/",""));
    }

    public void loadFileToPathSucc(String reportPath) {
        //开启第三方分享
         shareFileEmail(filePath);
         dialog.dismiss();
    }
    public void shareFileEmail(String path){
            Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getText( R.string.app_name));
            if(shareUris == null || shareUris.isEmpty()){
                shareUris = new ArrayList<>();
            } else {
                shareUris.clear();
            }
            File mfile = new File(path);
            Uri uri;
            if (Build.VERSION.SDK_INT>23) {
                uri = FileProvider.getUriForFile(DataListActivity.this, "com.norribex.temconnecten.provider", mfile);
            } else {
                uri = Uri.fromFile(mfile);
            }
            shareUris.add(uri);

            sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris);
            sendIntent.setType("image/*");
            // setType replaces the earlier type, so the intent goes out as message/rfc822.
            sendIntent.setType("message/rfc822");
            startActivity(Intent.createChooser(sendIntent, getText( R.string.app_name)));
    }


    public void loadFileToPathFail(String error) {
        dialog.dismiss();
    }


    /**
     * Request code that tags the storage permission request made in onCreate.
     */
    private final int REQUEST_READ_WRITE = 200;

    @Override
    public void permissionCallback(String[] permissions, int result, int requestCode) {

    }

    /**
     * Loads the selected day from the local store, shows it, then chooses between polling (today)
     * and a one-time server fetch (other days).
     */
    private class ReadCurrentAsync extends AsyncTask<Void, Void, List<MearsureBeanEntity>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Emptied on the UI thread before the read so onPostExecute refills it with just this
            // day's readings.
            temDataBeanList.clear();
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected void onPostExecute(List<MearsureBeanEntity> datasList) {
            super.onPostExecute(datasList);
            if (!datasList.isEmpty()) {
                for (MearsureBeanEntity mearsureBeanEntity : datasList) {
                    TemDataBean temDataBean = new TemDataBean(mearsureBeanEntity.getState(),
                            mearsureBeanEntity.getTemperature(),
                            mearsureBeanEntity.getTime(),
                            mearsureBeanEntity.getFaceUrl(),
                            mearsureBeanEntity.getDataId());
                    temDataBeanList.add(temDataBean);
                }

                // temDataBeanList itself is passed, so showTempBeans assigns the same list back to
                // the field.
                showTempBeans(temDataBeanList);

                dialog.dismiss();
            } else {
                delete_daydata.setVisibility(View.GONE);
                pie_rl.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                no_data_rl.setVisibility(View.VISIBLE);
            }
            // The server step runs even when local data exists, so readings not yet stored locally
            // still arrive.
            if (selectTime.equals(nowTime)) {
                startTimer();
            } else {
                refreshOtherDayData();
                stopTimer();
            }

        }

        @Override
        protected List<MearsureBeanEntity> doInBackground(Void... voids) {
            // Filters by user, device and day, ordered by time; this runs off the UI thread.
            return ((MyApplication) getApplication()).getDaoSession().getMearsureBeanEntityDao().queryBuilder().where(MearsureBeanEntityDao.Properties.UserId.eq(loginBeanEntity.getUserId()), MearsureBeanEntityDao.Properties.DeviceId.eq(deviceId), MearsureBeanEntityDao.Properties.Day.eq(selectTime)).orderAsc(MearsureBeanEntityDao.Properties.Time).list();
        }
    }

}
