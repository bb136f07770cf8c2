/*
 * Main screen. A navigation drawer switches among four fragments (home, user, temperature unit,
 * about) shown in one container, and the top bar's title and buttons follow the chosen page. While
 * the activity runs, a PollingUtil on the main looper asks the presenter for the latest data every
 * 3000 ms, and the results go to the home fragment. On start it copies the saved unit from
 * MeterBoxPorConfig into the app-wide TemUtils.tempUnit and reads the first stored login record.
 * Back closes the drawer, returns to home, or exits on a second press within two seconds.
 */
package com.norribex.temconnect.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norribex.temconnect.Base.BaseActivity;
import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.MyApplication;
import com.norribex.temconnect.Presenter.HomePresenter;
import com.norribex.temconnect.R;
import com.norribex.temconnect.entity.DaoSession;
import com.norribex.temconnect.entity.LoginBeanEntity;
import com.norribex.temconnect.fragment.AboutFragment;
import com.norribex.temconnect.fragment.HomeFragment;
import com.norribex.temconnect.fragment.UnitSetFragment;
import com.norribex.temconnect.fragment.UserFragment;
import com.norribex.temconnect.tools.MeterBoxPorConfig;
import com.norribex.temconnect.tools.PollingUtil;
import com.norribex.temconnect.tools.TemUtils;
import com.example.cem.temyunhttp.bean.NewDataBean;

import java.util.List;

public class HomeActivity extends BaseActivity<HomePresenter> implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
	private FragmentManager fragmentManager;
	private HomeFragment homeFragment;
	private UserFragment userFragment;
	private UnitSetFragment unitSetFragment;
	private AboutFragment aboutFragment;
	private TextView top_title;
	private TextView iv_back;
	private ImageView iv_left;
	private ImageView iv_right;
	private LoginBeanEntity loginBeanEntity;
	/**
	 * Time of the last back press on the home page, used for the two-press exit.
	 */
	private long mExitTime;
	private NavigationView navigationView;
	private DrawerLayout drawer;
	private MeterBoxPorConfig meterBoxPorConfig;
	private PollingUtil pollingUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTopView(false);
		initTopView();
		meterBoxPorConfig=MeterBoxPorConfig.getInstance();
		meterBoxPorConfig.Init(this);
		// Stored unit 0 means Fahrenheit, and any other value means Celsius. TemUtils.tempUnit
		// is static, so the whole app sees it.
		if (meterBoxPorConfig.getUnitType() == 0){
			TemUtils.tempUnit = TemUtils.TempUnit.FUnit;
		}else
			TemUtils.tempUnit = TemUtils.TempUnit.CUnit;

		// Polling runs on a main-looper Handler. It is started here and again in onResume, and
		// ended in onStop.
		pollingUtil = new PollingUtil(new Handler(getMainLooper()));
		pollingUtil.startPolling(runnable,3000,true);
		// Null when no login record is stored.
		loginBeanEntity = readLoginInfo();
		navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		// Tapping the drawer header only closes the drawer.
		navigationView.getHeaderView(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				drawer.closeDrawers();
			}
		});
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Home is the first page shown. selectFragment also sets the top bar, so initTopView must
		// run before it.
		selectFragment(0);
	}
	/**
	 * Returns the first stored login row, or null if none exist.
	 */
	public LoginBeanEntity readLoginInfo() {
		DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
		List<LoginBeanEntity> listLoginBean=daoSession.loadAll(LoginBeanEntity.class);
		if(listLoginBean!=null && listLoginBean.size()>0){
			return listLoginBean.get(0);
		}
		return null;
	}

	public LoginBeanEntity getLoginBeanEntity() {
		return loginBeanEntity;
	}

	/**
	 * Each page's fragment is created once and reused, then swapped into home_fragment with
	 * replace, so one page is attached at a time. Indexes 0 to 3 match home, user, unit and about,
	 * as in onNavigationItemSelected.
	 */
	public void selectFragment(int index) {
		if(fragmentManager == null){
			fragmentManager = getSupportFragmentManager();
		}
		BaseFragment fragment = null;
		switch (index) {
			case 0:
				if (homeFragment == null) {
					homeFragment = new HomeFragment();
				}
				fragment = homeFragment;
				break;
			case 1:
				if (userFragment == null) {
					userFragment = new UserFragment();
				}
				fragment = userFragment;
				break;

			case 2:
				if (unitSetFragment == null) {
					unitSetFragment = new UnitSetFragment();
				}
				fragment = unitSetFragment;
				break;

			case 3:
				if (aboutFragment == null) {
					aboutFragment = new AboutFragment();
				}
				fragment = aboutFragment;
				break;


		}
		fragmentManager.beginTransaction().replace(R.id.home_fragment, fragment).commit();
		setTopType(index);
	}

	/**
	 * Only the home page shows the add-device button (iv_right); the map button iv_left is hidden
	 * on all four pages.
	 */
	private void setTopType(int index) {
		switch (index) {
			case 0:
				top_title.setText(R.string.home_title);
				iv_right.setVisibility(View.VISIBLE);
				iv_left.setVisibility(View.GONE);
				break;
			case 1:
				top_title.setText(R.string.userManager);
				iv_right.setVisibility(View.GONE);
				iv_left.setVisibility(View.GONE);
				break;

			case 2:
				top_title.setText(R.string.tempUnit);
				iv_right.setVisibility(View.GONE);
				iv_left.setVisibility(View.GONE);
				break;

			case 3:
				top_title.setText(R.string.about);
				iv_right.setVisibility(View.GONE);
				iv_left.setVisibility(View.GONE);
				break;

		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		pollingUtil.startPolling(runnable, 3000,true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the periodic data requests while the screen is not visible.
		pollingUtil.endPolling(runnable);
	}

	private void initTopView() {
		View top = findViewById(R.id.home_view);
		View topview = top.findViewById(R.id.home_top_bar);
		top_title = topview.findViewById(R.id.home_top_title);
		leftBack = topview.findViewById(R.id.home_top_leftbtn);
		iv_left = topview.findViewById(R.id.home_top_rightbtn1);
		iv_right = topview.findViewById(R.id.home_top_rightbtn2);
		leftBack.setOnClickListener(this);
		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
	}

	private void finishSystem() {
		// The first press shows a hint and records the time, and a second press within 2000 ms
		// ends the process. Presses at t=0 and t=1500 ms exit; presses at t=0 and t=2500 ms only
		// show the hint again.
		if (System.currentTimeMillis() - mExitTime > 2000) {
			showToast(R.string.exit_app);
			mExitTime = System.currentTimeMillis();
		} else {
			System.exit(0);
		}
	}

	@Override
	@SuppressLint("WrongConstant")
	public void onBackPressed() {
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		}else{
			// homeFragment exists from onCreate on. If it is the attached page, back goes to the
			// exit check; any other page returns to home.
			if(homeFragment.isAdded()){
				finishSystem();
			}else{
				selectFragment(0);
			}
		}
	}

	@SuppressLint("WrongConstant")
	private void openOrClose() {
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		} else {
			drawer.openDrawer(Gravity.START);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.home_top_leftbtn:
				openOrClose();
				break;
			case R.id.home_top_rightbtn1:
				startActivity(MapActivity.class);
				break;
			case R.id.home_top_rightbtn2:
				startActivity(AddDeviceActivity.class);
				break;
		}
	}

	/**
	 * Polled task: requests page 1 with 15 items and a time argument of 1440L.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getLatestDatas(1,15,1440L);
		}
	};

	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
		// Handle navigation view item clicks here.
		int id = menuItem.getItemId();

		if (id == R.id.nav_home) {
			selectFragment(0);
		} else if (id == R.id.nav_user) {
			selectFragment(1);
		} else if (id == R.id.nav_unit) {
			selectFragment(2);
		} else if (id == R.id.nav_set) {
			selectFragment(3);
		}
		// Looks the drawer up again by id; it is the same view as the drawer field.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(Gravity.START);
		return true;
	}

	@Override
	protected void setPresenter() {
		presenter=new HomePresenter(this);
	}

	@Override
	protected int createLayout() { return R.layout.activity_home; }

	public void getLatestDatas(int pageNum,int pageSize,long time){
		// Adds the device's current time zone from TemUtils to the request.
		presenter.getLatestDatas(pageNum,pageSize,time,TemUtils.getCurrentTimeZone());
	}

	/**
	 * Results are dropped if the home fragment was never created. Otherwise the fragment receives
	 * them even while another page is showing.
	 */
	public void getLatestDatasSucc(NewDataBean newDataBean){
		if(homeFragment!=null){
			homeFragment.updateLatestDatas(newDataBean);
			homeFragment.finishRefresh();
		}
	}
	/**
	 * On failure only the refresh state is ended; the data already shown stays.
	 */
	public void getLatestDatasFail(String message){
		if(homeFragment!=null){
			homeFragment.finishRefresh();
		}
	}
}
