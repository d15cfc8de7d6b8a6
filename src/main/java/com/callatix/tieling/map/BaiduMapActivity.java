/*
 * Shows a sport route on a Baidu map, follows the device's position and heading, and opens a scan
 * page from a button. initView sizes the toolbar and runs the location permission check, which
 * leads to initMap. initMap starts the location client and requests the sport detail. It also sets
 * a map-loaded callback that draws the route and sets up the heading sensor. The route parsed from
 * the detail is drawn once both the detail and the loaded map are present; the first location fix
 * also draws it if the detail has arrived. The latest fix and the latest sensor heading are held
 * in fields, and updateLocationData merges them into the map's location layer. onDestroy releases
 * the icons, the location client, the sensor listener, the map and the EventBus registration.
 */
package com.callatix.tieling.map;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.galvovex.common.utils.LogUtils;
import com.hjq.toast.m;
import com.callatix.tieling.R;
import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.activites.bean.SportDetailBean;
import com.callatix.tieling.activites.presenter.SportDetailRequest;
import com.callatix.tieling.base.BaseActivity;
import com.callatix.tieling.common.PermissionUtils;
import com.callatix.tieling.common.AppEvents;
import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.home.ui.ScanActivity;
import com.callatix.tieling.util.NetworkUtils;
import com.callatix.tieling.util.PermissionSettingsUtils;
import com.callatix.tieling.util.StatusBarUtils;
import com.callatix.tieling.util.StringUtils;
import com.callatix.tieling.util.DensityUtil;
import com.callatix.tieling.util.DrawableUtils;
import com.callatix.tieling.util.LocationOptionFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 百度地图页面：定位并绘制运动路线
 */
public class BaiduMapActivity extends BaseActivity {

    /**
     * Injected by the generated view binding from R.id.bmapView; initMap reads the BaiduMap from
     * it, and the lifecycle methods forward pause, resume and destroy to it.
     */
    @BindView(R.id.bmapView)
    MapView mMapView;

    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.img_right_share)
    ImageView img_right_share;

    @BindView(R.id.scan_tv)
    TextView scan_tv;

    private BaiduMap baiduMap;
    private String sportId;

    private LocationClient locationClient;
    /**
     * Kept so onDestroy can unregister the same instance from locationClient.
     */
    private MapLocationReceiver locationListener;
    /**
     * Set only by the detail request's success callback; null until then, and drawRoute shows the
     * route error while it is null.
     */
    private SportDetailBean sportDetail;
    // 路线覆盖物
    private Polyline routePolyline;
    /**
     * Passed to PolylineOptions.width when the route is drawn.
     */
    private int routeWidth = 12;// 路线宽度
    /**
     * Written from the sensor callback and read by updateLocationData, so it is volatile like the
     * coordinates.
     */
    private volatile int direction = 0; // 手机方向，根据方向传感器数值改变
    /**
     * Taken from the fix radius only when a fix is used as reported; fixes replaced by the real
     * location keep the previous value.
     */
    private float accuracy; // 定位精度

    private MyLocationData locationData;
    private SensorManager sensorManager;
    private SensorEventListener orientationListener;
    /**
     * The heading that was last applied; the sensor callback compares new readings against it, not
     * against the previous raw reading.
     */
    private Double lastDirection = 0.0;
    private MyLocationConfiguration.LocationMode locationMode;
    /**
     * Starts at 0.0 and keeps its last accepted value when a fix is rejected as likely mocked.
     */
    private volatile double latitude = 0.0;// 当前所在维度

    private volatile double longitude = 0.0;

    /**
     * Cleared by the first fix that reaches MapLocationReceiver, so the route draw triggered by a
     * fix happens at most once.
     */
    private boolean firstFix = true;
    /**
     * The four descriptors are created with the activity and recycled in onDestroy; drawRoute and
     * drawMarkers reuse them for every overlay.
     */
    private BitmapDescriptor arrowIcon = BitmapDescriptorFactory.fromAsset("Icon_road_blue_arrow.png");
    private BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_start);
    private BitmapDescriptor stationIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_stations);
    private BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);

    /**
     * Set when the user leaves for the app settings from the denial dialog; onResume reads it to
     * run the permission check again.
     */
    private boolean needsPermissionRetry = false; // 标记是否需要恢复权限后重试
    /**
     * Set in onMapLoaded so that a detail that arrives later can draw the route right away.
     */
    private boolean mapLoaded = false; // 是否已加载
    /**
     * Filled while parsing the route path: the first point goes here and the last point goes to
     * endLatLng. A path with a single point leaves endLatLng null.
     */
    private LatLng startLatLng = null;
    private LatLng endLatLng = null;

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // Dark mode delegates to the base theme helper; light mode uses a white status bar with
        // dark icons.
        if (readApp.isDarkMode) {
            setStatusBarTheme(4);
        } else {
            StatusBarUtils.setLightMode(BaiduMapActivity.this);
            StatusBarUtils.setColor(BaiduMapActivity.this, Color.WHITE);
        }

        readApp.isExistsSportNavigationPage = true;
        // 注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setToolbarBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark)
                : Color.WHITE, true, readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);
        mLineV.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_divider_color_dark_2)
                : Color.parseColor("#ededed"));
        mToolbar.setPadding(0, 0, 0, 0);

        // The back layout and the toolbar both get the height of the status bar plus the toolbar
        // dimension, truncated to int. The toolbar then extends under the status bar.
        ViewGroup.LayoutParams layoutParams = toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams params = mToolbar.getLayoutParams();
        float toolbarHeight = getResources().getDimension(R.dimen.toolbar_height);
        int statusBarHeight = readApp.staBarHeight;
        layoutParams.height = (int) (statusBarHeight + toolbarHeight);
        params.height = (int) (toolbarHeight + statusBarHeight);
        toorbar_back_lay.setLayoutParams(layoutParams);
        mToolbar.setLayoutParams(params);
        checkLocationPermission();
    }

    /**
     * 检查权限
     */
    private void checkLocationPermission() {
        // The dialog runs only when neither fine nor coarse location is granted; one of the two is
        // enough to skip it.
        if (getPackageManager()
                .checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED
                && getPackageManager()
                .checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(mContext.getResources().getString(R.string.home_location), new HttpCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFail(Boolean data) {
                    // The dialog cannot be cancelled, so the user must pick one of the buttons.
                    // Only "去开启" marks a retry for onResume.
                    AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("定位权限未开启")
                            .setMessage("开启定位权限才可以正常使用此功能")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    PermissionSettingsUtils.openAppSettings(BaiduMapActivity.this);
                                    needsPermissionRetry = true;
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                }

                @Override
                public void onSuccess(Boolean data) {
                    // After the dialog, either permission is enough, as in the check above: a grant
                    // of coarse location alone starts the map too.
                    if (PermissionUtils.hasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                            || PermissionUtils.hasPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        initMap();
                    }
                }

            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else if (readApp.configBean.OverallSetting.open_location_permission) {
            initMap();
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Besides the map, this also styles the scan button and hides it; the detail success
        // callback shows it again.
        mLeftIv.setBackgroundColor(Color.TRANSPARENT);
        scan_tv.setBackground(DrawableUtils.createShapeDrawable(DensityUtil.dip2px(mContext, 4), dialogColor, true, 0));
        scan_tv.setVisibility(View.GONE);
        baiduMap = mMapView.getMap();
        try {
            // 显示我的位置图层（蓝点）
            baiduMap.setMyLocationEnabled(true);
            // 定位客户端
            locationClient = new LocationClient(mContext);
            // The location options come from LocationOptionFactory, which builds them from the
            // application object.
            LocationClientOption option = new LocationOptionFactory(readApp).build();
            locationClient.setLocOption(option);
            locationListener = new MapLocationReceiver();
            locationClient.registerLocationListener(locationListener);
            // The client starts and the detail request is sent before the map-loaded callback is
            // set. The fix, the detail and the load may arrive in any order, so drawRoute is gated
            // on whichever event comes last.
            locationClient.start();
            // 加载运动详情
            loadSportDetail();
            /**
             * 地图加载完成回调
             */
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    LogUtils.debug(TAG, "onMapLoaded");
                    // The flag is set before the route is drawn, so a detail response that arrives
                    // afterwards draws the route from its own callback.
                    mapLoaded = true;
                    if (sportDetail != null)
                        drawRoute();
                    setupMyLocation();
                    baiduMap.getUiSettings().setCompassEnabled(true);
                    // 放大缩小控件位置
                    Point zoomControlsPosition = mMapView.getZoomControlsPosition();
                    if (zoomControlsPosition != null) {
                        int offsetY = zoomControlsPosition.y;
                        int offsetX = zoomControlsPosition.x;
                        mMapView.setZoomControlsPosition(new Point(offsetX, offsetY - DensityUtil.dip2px(mContext, 50)));
                    } else {
                        // With no reported position, the controls go 50 dp from the right edge and
                        // 120 dp from the bottom, using the current size. A one-shot layout
                        // listener places them again if the view height changes after layout.
                        int width = mMapView.getWidth();
                        int height = mMapView.getHeight();
                        mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mMapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int zoomViewHeight = mMapView.getHeight();
                                // The listener removes itself first, so it runs only on the next
                                // layout pass. Comparing against the captured height skips the
                                // repositioning when nothing changed.
                                if (height != zoomViewHeight)
                                    mMapView.setZoomControlsPosition(new Point(width -
                                            DensityUtil.dip2px(mContext, 50), zoomViewHeight - DensityUtil.dip2px(mContext, 120)));
                            }
                        });
                        mMapView.setZoomControlsPosition(new Point(width - DensityUtil.dip2px(mContext, 50), height - DensityUtil.dip2px(mContext, 120)));
                    }
                }
            });

            /**
             * 地图渲染完成回调
             */
            baiduMap.setOnMapRenderCallbadk(new BaiduMap.OnMapRenderCallback() {
                @Override
                public void onMapRenderFinished() {
                    LogUtils.debug(TAG, "onMapRenderFinished");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给路线标记关键点
     */
    private void drawMarkers(SportDetailBean.SportInfoBean data) {
        // Each route point gets a marker. The first uses the start icon, the last uses the end
        // icon and those between use the station icon. With three points, that gives start,
        // station and end. With one point, both isStart and isEnd are true, and the start icon
        // wins because it is checked first.
        List<SportDetailBean.routerBean> routerList = data.getRouterList();
        if (routerList == null) routerList = new ArrayList<>();
        if (routerList != null && routerList.size() > 0) {// 关键点
            for (int i = 0; i < routerList.size(); i++) {
                SportDetailBean.routerBean router = routerList.get(i);
                boolean isStart = i == 0;
                boolean isEnd = i == routerList.size() - 1;
                boolean isCenter = !isStart && !isEnd;
                double routerLatitude = router.getLatitude();
                double routerLongitude = router.getLongitude();
                LatLng markerLatLng = new LatLng(routerLatitude, routerLongitude);
                BitmapDescriptor descriptor = null;
                if (isStart) {
                    descriptor = startIcon;
                } else if (isCenter) {
                    descriptor = stationIcon;
                } else if (isEnd) {
                    descriptor = endIcon;
                }
                // zIndex follows the list order, so later markers stack above earlier ones.
                // Markers are neither clickable nor draggable.
                MarkerOptions markerOptions = new MarkerOptions().position(markerLatLng).icon(descriptor).zIndex(i).clickable(false)
                        .draggable(false);
                baiduMap.addOverlay(markerOptions);
            }
        }
    }

    /**
     * 设置定位图标
     */
    private void setupMyLocation() {
        // NORMAL mode with direction enabled: the location layer uses the arrow icon, and the
        // direction comes from the location data rather than from marker rotation.
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // 获取手机方向传感器
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        BitmapDescriptor locationPoint = BitmapDescriptorFactory.fromResource(R.drawable.icon_blue);
        BitmapDescriptor arrowPoint = BitmapDescriptorFactory.fromResource(R.drawable.icon_arrow3);
        MyLocationConfiguration configuration = new MyLocationConfiguration.Builder(locationMode, true)
                .setArrow(arrowPoint)
                .setArrowSize(0.3f)
                .setAnimation(true)
                .setMarkerRotation(false)
                .build();
        // The listener is kept so that onDestroy can unregister it.
        sensorManager.registerListener(orientationListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // With TYPE_ORIENTATION, values[DATA_X] is the azimuth in degrees.
                double x = event.values[SensorManager.DATA_X];
                // Orientation changes of 1 degree or less from the last heading applied are ignored
                // to avoid rebuilding the location data on every sensor tick; a slow turn adds up
                // until it passes a degree.
                if (Math.abs(x - lastDirection) > 1.0) {
                    // The azimuth is truncated to int for the location data. For example, with
                    // lastDirection 10.0, a reading of 10.8 is ignored; a reading of 11.5 sets
                    // direction to 11 and lastDirection to 11.5.
                    direction = (int) x;
                    updateLocationData();
                    lastDirection = x;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        }, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        baiduMap.setMyLocationConfiguration(configuration);
    }

    /**
     * 画导航路线
     */
    private void drawRoute() {
        // The route needs a detail, its sport info and a non-empty path string; otherwise the
        // route error is shown.
        if (sportDetail == null
                || sportDetail.getSportInfo() == null
                || StringUtils.isEmpty(sportDetail.getSportInfo().getRouterPaths())) {
            showRouteError();
            return;
        }

        float centerZoom = sportDetail.getSportInfo().getCenterZoom();
        String centerLongitude = sportDetail.getSportInfo().getCenterLongitude();
        String centerLatitude = sportDetail.getSportInfo().getCenterLatitude();
        // The map is recentred before the path is parsed, so on the first call a blank centre
        // falls back to a start point that is still null, and no move happens.
        moveMapCenter(centerZoom, centerLongitude, centerLatitude);
        List<LatLng> points = new ArrayList<LatLng>();
        //设置路线
        String track = sportDetail.getSportInfo().getRouterPaths();
        if (!StringUtils.isEmpty(track)) {
            // The path format is "lng,lat" pairs separated by ";", with longitude first. For
            // example, "121.5,31.2;121.6,31.3" gives two points: start (31.2, 121.5) and end
            // (31.3, 121.6). Each segment must hold at least two numbers that Double.parseDouble
            // accepts.
            String[] tracks = track.split(";");
            if (tracks.length > 0) {
                for (int i = 0; i < tracks.length; i++) {
                    String[] latLng = tracks[i].split(",");
                    double lng = Double.parseDouble(latLng[0]);
                    double lat = Double.parseDouble(latLng[1]);
                    LatLng point = new LatLng(lat, lng);
                    points.add(point);
                    if (i == 0) {
                        startLatLng = point;
                    } else if (i == tracks.length - 1) {
                        endLatLng = point;
                    }
                }
                //添加覆盖物
                List<BitmapDescriptor> textureList = new ArrayList<BitmapDescriptor>();
                textureList.add(arrowIcon);
                List<Integer> textureIndexList = new ArrayList<>();
                // The route is drawn with the only texture in textureList, the arrow at index 0.
                textureIndexList.add(0);
                // The dotted line takes its arrow texture from the custom texture list, with the
                // index list choosing entry 0 for the route.
                PolylineOptions ooPolyline = new PolylineOptions().width(routeWidth).points(points).dottedLine(true)
                        .customTextureList(textureList).textureIndex(textureIndexList);
                routePolyline = (Polyline) baiduMap.addOverlay(ooPolyline);
                //设置点击事件
                baiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
                    @Override
                    public boolean onPolylineClick(Polyline polyline) {
                        // Returning false leaves the click unconsumed.
                        return false;
                    }
                });
                LogUtils.debug(TAG, "绘制线");
                // The markers use the separate router list from the sport info, not the points
                // parsed from the path string.
                drawMarkers(sportDetail.getSportInfo());
            } else {
                showRouteError();
            }
        } else {
            showRouteError();
        }
    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void initExtras(Bundle bundle) {
        if (bundle != null) {
            // The detail request later sends this id, and the scan page receives the same extras
            // bundle.
            sportId = bundle.getString("sportID", "");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected String getLeftName() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.baidu_map_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page-open flag set in initView is cleared through the application singleton.
        ReaderApplication.getInstace().isExistsSportNavigationPage = false;

        // The shared descriptors are recycled here, so no overlay drawn after this point may use
        // them.
        if (arrowIcon != null) arrowIcon.recycle();
        if (startIcon != null) startIcon.recycle();
        if (stationIcon != null) stationIcon.recycle();
        if (endIcon != null) endIcon.recycle();

        // Location updates are unregistered and the client is stopped, as is the heading sensor.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        if (sensorManager != null)
            sensorManager.unregisterListener(orientationListener);
        // 关闭定位图层
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap.clear();
            mMapView.onDestroy();
        }

        // 注销eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
        // The flag is cleared before the check, so returning from settings retries once. Another
        // visit to settings is needed to set it again.
        if (needsPermissionRetry) {
            needsPermissionRetry = false;
            checkLocationPermission();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * 定位结果接收
     */
    public class MapLocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                // A fix that arrives after mMapView has been cleared is dropped.
                if (location == null || mMapView == null) {
                    return;
                }

                // When the SDK supplies a real location with a mock strategy above 0, its
                // coordinates replace the reported ones. Otherwise the reported fix is used only
                // if its mock probability is 0 or less. In any other case, the previous
                // coordinates are kept, and updateLocationData still publishes them.
                int mockProbability = location.getMockGnssProbability();
                BDLocation realLocation = location.getReallLocation();
                int mockStrategy = location.getMockGnssStrategy();
                if (mockStrategy > 0 && realLocation != null) {
                    latitude = realLocation.getLatitude();
                    longitude = realLocation.getLongitude();
                } else if (mockProbability <= 0) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    accuracy = location.getRadius();
                }
                updateLocationData();
                // Only the first fix can trigger a route draw, and only if the detail is already
                // present.
                if (firstFix) {
                    firstFix = false;
                    LogUtils.debug(TAG, "首次获取到位置");
                    if (sportDetail != null) {
                        drawRoute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Merges the latest fix fields and the sensor heading into one MyLocationData. The sensor
     * callback and the location receiver both call it, each with whatever the other last stored.
     */
    private void updateLocationData() {
        // Skipped before initMap and after the activity is destroyed, since both callers can fire
        // outside that window.
        if (baiduMap != null && !isDestroyed()) {
            locationData = new MyLocationData.Builder()
                    .accuracy(accuracy)
                    .direction(direction)
                    .latitude(latitude)
                    .longitude(longitude)
                    .build();
            baiduMap.setMyLocationData(locationData);
        }
    }

    /**
     * 显示路线数据获取失败提示
     */
    private void showRouteError() {
        m.j("路线数据获取失败，请稍后重试。");
    }

    /**
     * 移动到路线中心
     */
    private void moveMapCenter(float centerZoom, String centerLongitude, String centerLatitude) {
        try {
            // The start point is used only when both centre strings are empty; if just one is
            // empty, no move happens.
            if (StringUtils.isEmpty(centerLongitude) && StringUtils.isEmpty(centerLatitude) && startLatLng != null) {
                centerLongitude = startLatLng.longitude + "";
                centerLatitude = startLatLng.latitude + "";
            }
            if (!StringUtils.isEmpty(centerLongitude) && !StringUtils.isEmpty(centerLatitude)) {
                // The centre strings are parsed as floats, so coordinates lose precision beyond
                // float range. An unparsable string throws, and the catch ends the method.
                float scrollLng = Float.valueOf(centerLongitude);
                float scrollLat = Float.valueOf(centerLatitude);
                LatLng centerLatLng = new LatLng(scrollLat, scrollLng);
                MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
                mapStatusBuilder.target(centerLatLng);
                // A zoom of 0 or less keeps the current zoom level. The distance log runs after the
                // camera has moved: while startLatLng or endLatLng is still null it throws, and the
                // catch below ends the method.
                if (centerZoom > 0) {
                    mapStatusBuilder.zoom(centerZoom);
                }
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));
                LogUtils.debug("test55", "" + DistanceUtil.getDistance(startLatLng, endLatLng));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载运动详情
     */
    private void loadSportDetail() {
        try {
            // The request is built with a null second argument and -1; the id comes from
            // initExtras.
            SportDetailRequest request = new SportDetailRequest(mContext, null, -1, readApp);
            request.loadDetail(sportId, new HttpCallback<SportDetailBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFail(SportDetailBean data) {
                    showRouteError();
                }

                @Override
                public void onSuccess(SportDetailBean data) {
                    // The scan button appears only after a successful load. If the map has not
                    // loaded yet, onMapLoaded draws the route instead.
                    sportDetail = data;
                    scan_tv.setVisibility(View.VISIBLE);
                    scan_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openScanActivity();
                        }
                    });
                    if (mapLoaded)
                        drawRoute();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 运动状态事件，完成打卡后更新按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sportEvent(AppEvents.SportStatusEvent sportStatus) {
        if (sportStatus == null) return;
        // Status "1" is ignored. "isComplete" relabels the button, replaces its click listener
        // with one that does nothing, and posts status "2" for this sport. This subscriber also
        // receives that "2" event, but it is neither "1" nor "isComplete", so it does not post
        // again.
        if (!"1".equals(sportStatus.status)) {
            if ("isComplete".equals(sportStatus.status)) {
                scan_tv.setText("已完成打卡");
                scan_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                EventBus.getDefault().post(new AppEvents.SportStatusEvent("2", sportId, ""));
            }
        }
    }

    /**
     * 打开扫描页面
     */
    private void openScanActivity() {
        showPermissionDialog(mContext.getResources().getString(R.string.camera_can), new HttpCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(Boolean data) {

            }

            @Override
            public void onSuccess(Boolean data) {
                // The camera permission is requested first. The scan page opens only with a
                // network connection and receives this activity's extras.
                if (NetworkUtils.isConnected(mContext)) {
                    Intent intent = new Intent(mContext, ScanActivity.class);
                    Bundle bundle = getIntent().getExtras();
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                } else {
                    m.j(getResources().getString(R.string.network_error));
                }
            }
        }, Manifest.permission.CAMERA);
    }
}
