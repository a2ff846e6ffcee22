package com.mirito.xhby.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.a.a.FixCallback;
import com.location.sdk.LocationClient;
import com.location.sdk.WeatherCallback;
import com.ixnelio.framework.log.Logger;
import com.ixnelio.framework.util.StringUtils;
import com.mirito.xhby.MyApplication;
import com.mirito.xhby.R;
import com.mirito.xhby.cache.FileWatcher;
import com.mirito.xhby.data.AppDataInitializer;
import com.mirito.xhby.data.InitConfigStore;
import com.mirito.xhby.update.VersionChecker;
import com.mirito.xhby.image.AppUtils;
import com.mirito.xhby.image.PrefUtils;
import com.mirito.xhby.image.ToastUtil;
import com.mirito.xhby.model.AlertInfo;
import com.mirito.xhby.model.ItemInfo;
import com.mirito.xhby.model2.MyHorizontalScrollView;
import com.mirito.xhby.model2.ScrollListener;
import com.mirito.xhby.ui.layout.ShoppingCartActivity;
import com.mirito.xhby.ui.xh.HomeActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;

/**
 * 主界面Tab切换
 */
public class MainActivity extends TabActivityGroup implements TabHostActivity, TabSwitcher, Observer {

  static int scrollOffset = -1;
  static int savedOffset = -1;

  private static MainActivity instance;
  
  private FrameLayout contentFrame;
  RadioGroup tabGroup;
  RadioButton xinhuaTab;
  private RadioButton shengneiTab;
  private RadioButton zhuankanTab;
  RadioButton userTab;
  private RadioButton kjsTab;
  private Drawable newIcon;
  ViewFlipper weatherFlipper;
  Timer flipTimer;
  WeatherRefreshTask weatherTask;
  private AlertInfo alertConfig;
  private AlertDialog alertDialog;
  ImageView leftArrow, rightArrow;
  LinearLayout tabsLayout;
  MyHorizontalScrollView tabsScrollView;

  final String                  TAG = getClass().getSimpleName();
  private View currentTab = null;


  private ScrollListener scrollListener = new MainScrollListener(this);

  FixCallback          locationListener = new MainLocationListener(this);

  WeatherCallback      weatherListener = new MainWeatherListener(this);

  LocationClient       locationManager;

  private void initTabs() {
    locationManager = ((MyApplication) getApplication()).client;
    locationManager.setFixCallback(locationListener);
    locationManager.setWeatherCallback(weatherListener);
    locationManager.initialize();
    locationManager.setProductName("");
    locationManager.setCoordinateType("");
    locationManager.setAddressFields("city|district|street");
    locationManager.setScanInterval(10 * 60 * 1000);
    locationManager.start();

    weatherFlipper = (ViewFlipper) findViewById(R.id.main_weather_viewflipper);
    contentFrame = (FrameLayout) findViewById(R.id.main_content);
    
    tabGroup = (RadioGroup) findViewById(R.id.main_tabs_layout);
    
    xinhuaTab = (RadioButton) findViewById(R.id.main_tab_xinhua);
    shengneiTab = (RadioButton) findViewById(R.id.main_tab_shengnei);
    kjsTab = (RadioButton) findViewById(R.id.main_tab_kjs);
    zhuankanTab = (RadioButton) findViewById(R.id.main_tab_zhuankan);
    userTab = (RadioButton) findViewById(R.id.main_tab_user);
    leftArrow = (ImageView) findViewById(R.id.main_tab_left);
    rightArrow = (ImageView) findViewById(R.id.main_tab_right);
    tabsLayout = (LinearLayout) findViewById(R.id.main_tabs_layout);
    tabsScrollView = (MyHorizontalScrollView) findViewById(R.id.main_tabs_scrollview);
    tabsScrollView.setOnScrollChangedListener(scrollListener);
    leftArrow.setAlpha(0);
    weatherTask = new WeatherRefreshTask(this);

    flipTimer = new Timer();
    
    newIcon = getResources().getDrawable(R.drawable.icon_new);
    newIcon.setBounds(0, 0, newIcon.getMinimumWidth(), newIcon.getMinimumHeight());
    
    refreshBadges();
  }

  private void initWeatherFlipper() {
    weatherFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));
    weatherFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_out));
    weatherFlipper.setFlipInterval(15 * 1000);
    weatherFlipper.setOnClickListener(new MainFlipperClickListener(this));
  }

  final void updateXinhuaBadge() {
    boolean blink = false;
    List<ItemInfo> items = AppDataInitializer.getListByName("xinhua");
    for (ItemInfo item : items) {
      if(!item.isVisible()) continue;
      Boolean isNew = AppDataInitializer.readFlags.get(item.getType());
      if (isNew != null && isNew) {
        blink = true;
        break;
      }
    }
    if(blink) {
      xinhuaTab.setCompoundDrawables(null, null,  newIcon, null);
    } else {
      xinhuaTab.setCompoundDrawables(null, null, null, null);
    }
  }
  
  final void updateShengneiBadge() {
    Logger.debug(TAG, "------ initialization shengnei state------");
    boolean blink = false;
    List<ItemInfo> items = AppDataInitializer.getListByName("shengnei");
    for (ItemInfo item : items) {
      if(!item.isVisible()) continue;
      Boolean isNew = AppDataInitializer.readFlags.get(item.getType());
      if (isNew != null && isNew) {
        blink = true;
        break;
      }
    }
    if(blink) {
      shengneiTab.setCompoundDrawables(null, null,  newIcon, null);
    } else {
      shengneiTab.setCompoundDrawables(null, null, null, null);
    }
  }
  
  final void updateZhuankanBadge() {
    boolean blink = false;
    List<ItemInfo> items= new ArrayList<ItemInfo>();
    items.addAll(AppDataInitializer.getXhList());
    items.addAll(AppDataInitializer.getZkyzList());
    items.addAll(AppDataInitializer.getCbList());
    items.addAll(AppDataInitializer.getJnsbList());
    for (ItemInfo item : items) {
      Boolean isNew = AppDataInitializer.readFlags.get(item.getType());
      if (isNew != null && isNew) {
        blink = true;
        break;
      }
    }
    if(blink) {
      zhuankanTab.setCompoundDrawables(null, null,  newIcon, null);
    } else {
      zhuankanTab.setCompoundDrawables(null, null, null, null);
    }
  }
  

  private void releaseServices() {
    if(locationManager != null) {
      locationManager.removeCallbacks();
      locationManager.stop();
      locationManager.release();
    }
  }

  private void createAlertDialog() {
    String message;
    if(StringUtils.isNotEmpty(alertConfig.getAlert())) {
      message = alertConfig.getAlert();
    } else {
      message = getString(R.string.alert_message); 
    }
    String postive; 
    if(StringUtils.isNotEmpty(alertConfig.getYesButton())) {
      postive = alertConfig.getYesButton();
    } else {
      postive = getString(R.string.alert_yesbutton); 
    }
    String negative;
    if(StringUtils.isNotEmpty(alertConfig.getNoButton())) {
      negative = alertConfig.getNoButton();
    } else {
      negative = getString(R.string.alert_nobutton); 
    }
    alertDialog = new AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(postive, new MainAlertPositiveListener(this))
        .setNegativeButton(negative, new MainAlertNegativeListener(this)).create();
  }
  
  @Override
  public void switchToUserTab() {
    tabGroup.check(R.id.main_tab_user);
    if (scrollOffset < 0) {
      scrollOffset = tabsLayout.getWidth() - tabsScrollView.getWidth();
    }
    tabsScrollView.scrollTo(scrollOffset, 0);
    tabClick(userTab);
    ToastUtil.show(R.string.message_need_login);
  }

  @Override
  public void switchToKanJiangsuTab() {
    tabGroup.check(R.id.main_tab_kjs);
    tabsScrollView.scrollTo(0, 0);
    tabClick(kjsTab);
  }

  public void showTabContent(String tag, Intent intent) {
    View v = startTabView(tag, intent);
    contentFrame.removeAllViews();
    contentFrame.addView(v);
  }

  @Override
  public void switchToShengneiTab() {
    tabGroup.check(R.id.main_tab_shengnei);
    tabsScrollView.scrollTo(0, 0);
    tabClick(shengneiTab);
  }
  
  public void refreshBadges() {
    updateXinhuaBadge();
    updateShengneiBadge();
    updateZhuankanBadge();
  }
  
  @Override
  public void onBackPressed() {
    new AlertDialog.Builder(this)
        .setTitle("")
        .setMessage("是否确定退出?")
        .setPositiveButton("", new ExitDialogListener(this))
        .setNegativeButton("", new CancelDialogListener(this))
        .show();
  }
  

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main2);
    instance = this;
    
    AppDataInitializer.changeNotifier.addObserver(this);
    FileWatcher.getInstance().startWatching();
    
    new VersionChecker(this, false).checkVersion();
    
    alertConfig = InitConfigStore.getUser();
    
    initTabs();
    
    initWeatherFlipper();
    
    if(alertConfig != null) createAlertDialog();
    
    xinhuaTab.performClick();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    AppDataInitializer.changeNotifier.deleteObserver(this);
    FileWatcher.getInstance().stopWatching();
    releaseServices();
    flipTimer.cancel();
  }


  public void tabClick(View v) {
    
    boolean currentSel = v == currentTab;
    
    Intent intent = null;
    String tag = null;
    // tabs whose content activity offers a selector panel
    boolean hasSelector = false;
    switch (v.getId()) {
      case R.id.main_tab_xinhua: {
        intent = new Intent(this, NewspaperActivity.class);
        intent.putExtra("data_newpaper_type", "xinhua");
        hasSelector = true;
        tag = "tab_xinhua";
        break;
      }
      case R.id.main_tab_shengnei: {
        String pickedString = PrefUtils.getString(this, "today_string");
        if(pickedString == null &&  alertDialog != null) {
          PrefUtils.putString(this, "today_string", AppUtils.formatCompactDate(new Date()));
          alertDialog.show();
        } else if(alertDialog != null && !DateUtils.isToday(AppUtils.parseDate(pickedString).getTime())) {
          PrefUtils.putString(this, "today_string", AppUtils.formatCompactDate(new Date()));
          alertDialog.show();
        }
        intent = new Intent(this, NewspaperActivity.class);
        intent.putExtra("data_newpaper_type", "shengnei");
        hasSelector = true;
        tag = "tab_shengnei";
        break;
      }
      case R.id.main_tab_kjs: {
        String pickedString = PrefUtils.getString(this, "today_string");
        if(pickedString == null &&  alertDialog != null) {
          PrefUtils.putString(this, "today_string", AppUtils.formatCompactDate(new Date()));
          alertDialog.show();
        } else if(alertDialog != null && !DateUtils.isToday(AppUtils.parseDate(pickedString).getTime())) {
          PrefUtils.putString(this, "today_string", AppUtils.formatCompactDate(new Date()));
          alertDialog.show();
        }
        intent = new Intent(this, KanJiangsuActivity.class);
        hasSelector = true;
        tag = "tab_Kanjiangsu";
        break;
      }
      case R.id.main_tab_livenews:
        intent = new Intent(this, LiveNewsActivity.class);
        tag = "tab_livenews";
        break;
      case R.id.main_tab_shopping:
        intent = new Intent(this, ShoppingCartActivity.class);
        tag = "tab_shopping";
        break;
      case R.id.main_tab_activity:
        intent = new Intent(this, HomeActivity.class);
        tag = "tab_activity";
        break;
      case R.id.main_tab_zhuankan:
        intent = new Intent(this, ZhuankanActivity.class);
        hasSelector = true;
        tag = "tab_zhuankan";
        break;
      case R.id.main_tab_ranking:
        intent = new Intent(this, RankingsActivity.class);
        hasSelector = true;
        tag = "tab_ranking";
        break;
      case R.id.main_tab_user:
        intent = new Intent(this, UserActivity.class);
        tag = "tab_user";
        break;
      case R.id.main_tab_more:
        intent = new Intent(this, MoreActivity.class);
        tag = "tab_more";
        break;
    }

    if (intent != null && tag != null) {
      showTabContent(tag, intent);
    }
    
    if(hasSelector) {
      SelectorActivity activity = (SelectorActivity) getLocalActivityManager().getCurrentActivity();
      if(currentSel){
        activity.toggleSelector();
      } else {
        activity.showSelector();
      }
    }
    
    currentTab = v;
    
  }


  @Override
  public void update(Observable observable, Object data) {
    Logger.info(TAG, "===================[Observer-Main]update=======================");
    final String type = (String)data;
    runOnUiThread(new MainReadyRunnable(this, type));
  }
}
