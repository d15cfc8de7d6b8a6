/*
 * Robolectric tests for the sport map screen, each run against a backend seeded with three sports.
 * Sport '1' has a three-point route, a centre and a zoom. Sport '2' has an empty path, and sport
 * '3' has a two-point path and no centre. Each test opens the activity with a sport id, then reads
 * the MapView's map object (its overlays, camera status and location data), the scan button, the
 * permission dialogs and the started intents. The test object listens on the default event bus and
 * records every sport status event as "status:sportId". Every controller made by open is kept so
 * the @After step can tear down the ones a test left alive, before it unregisters and stops the
 * backend.
 */
package com.callatix.tieling.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.callatix.tieling.R;
import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.common.AppEvents;
import com.callatix.tieling.home.ui.ScanActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.Run;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapActivityTest {
    /**
     * The expected toast text is compared by equality in routeErrorForNoPathOrUnknownSport, so it
     * must match the activity's text character for character.
     */
    private static final String ROUTE_ERROR = "路线数据获取失败，请稍后重试。";
    /**
     * The cast lets tests read and change the application's configBean and flags such as
     * isExistsSportNavigationPage.
     */
    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
    /**
     * Filled by onSportStatus in the order events are posted, each entry as "status:sportId".
     */
    private final List<String> statuses = new ArrayList<>();
    /**
     * Every controller built by open, kept so stopBackend can finish the lifecycle of those still
     * alive.
     */
    private final List<ActivityController<BaiduMapActivity>> opened = new ArrayList<>();
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // routerPaths holds "lng,lat" pairs separated by ';', while routerList holds the same
        // three points as objects. Any id not seeded here, such as "99", is unknown to the
        // backend.
        backend = Run.backend("{sports: {"
                + "'1': {sportInfo: {routerPaths: '123.1,42.1;123.2,42.2;123.3,42.3', centerZoom: 16,"
                + " centerLongitude: '123.5', centerLatitude: '42.5', routerList: [{latitude: 42.1, longitude: 123.1},"
                + " {latitude: 42.2, longitude: 123.2}, {latitude: 42.3, longitude: 123.3}]}},"
                + "'2': {sportInfo: {routerPaths: '', centerZoom: 16}},"
                + "'3': {sportInfo: {routerPaths: '123.1,42.1;123.3,42.3', centerZoom: 16}}}}");
        // Registering before any activity opens lets statuses catch events the activity posts
        // during setup as well.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopBackend() {
        // Controllers a test already destroyed itself, as drawsTheSportRouteAndChecksIn does, are
        // skipped so their activity isn't taken through pause, stop and destroy twice.
        for (ActivityController<BaiduMapActivity> c : opened) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        // EventBus.getDefault() is a process-wide instance, so leaving this test object registered
        // would let it receive events from later tests.
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onSportStatus(AppEvents.SportStatusEvent event) {
        // For example, SportStatusEvent("isComplete", "1", "") is recorded as "isComplete:1".
        statuses.add(event.status + ":" + event.sportId);
    }

    private ActivityController<BaiduMapActivity> open(String sportId) {
        // The activity takes its sport from the "sportID" extra; setup() then drives it through
        // create, start and resume, so loading begins before the controller is returned.
        Intent intent = new Intent(app, BaiduMapActivity.class).putExtra("sportID", sportId);
        opened.add(Robolectric.buildActivity(BaiduMapActivity.class, intent).setup());
        // Returns the controller just appended, which is the last element of opened.
        return opened.get(opened.size() - 1);
    }

    private static BaiduMap map(BaiduMapActivity activity) {
        return ((MapView) activity.findViewById(R.id.bmapView)).getMap();
    }

    private static List<Object> overlays(BaiduMapActivity activity, Class<?> type) {
        List<Object> found = new ArrayList<>();
        // Only overlays whose options are an instance of the given type are kept, in overlay
        // order, so index 0 is the first route or marker drawn.
        for (Overlay o : map(activity).overlays) if (type.isInstance(o.options)) found.add(o.options);
        return found;
    }

    private static String icon(int resId) {
        // For example, a resource id of 0x7f080123 gives "res:0x7f080123", the form a marker
        // icon's source is expected to take.
        return "res:0x" + Integer.toHexString(resId);
    }

    /** Grants or takes back the permissions, in the package (its own always holds what it lists) and the context. */
    private void permit(boolean granted, String... permissions) {
        // The package info is fetched in mutable form so its requested permissions can be
        // rewritten in place.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        List<String> held = new ArrayList<>(Arrays.asList(info.requestedPermissions));
        for (String p : permissions) {
            // Removing the permission before adding it back keeps a repeated grant from listing
            // the same permission twice.
            held.remove(p);
            if (granted) held.add(p);
            if (granted) shadowOf(app).grantPermissions(p); else shadowOf(app).denyPermissions(p);
        }
        info.requestedPermissions = held.toArray(new String[0]);
        // The flags array is resized to match the new list so the two arrays stay the same length;
        // every flag is zero.
        info.requestedPermissionsFlags = new int[held.size()];
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the click posted, such as a permission request or a
        // started activity, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BDLocation fix(double lat, double lng) {
        // Latitude comes first and longitude second, the same order the assertions read back from
        // myLocationData and the camera target.
        return new BDLocation(lat, lng, 5f);
    }

    @Test
    public void drawsTheSportRouteAndChecksIn() throws Exception {
        ActivityController<BaiduMapActivity> controller = open("1");
        BaiduMapActivity activity = controller.get();
        TextView scan = activity.findViewById(R.id.scan_tv);
        // The visible scan button is the sign the detail request came back and the screen is
        // built; waiting up to 5000 ms covers the backend round trip.
        assertTrue(Run.until(() -> scan.getVisibility() == View.VISIBLE, 5000));
        // The first detail request must carry the intent's sport id "1" as its sportId parameter.
        assertEquals("1", backend.requests("/api/sport/detail").get(0).params.get("sportId"));
        PolylineOptions route = (PolylineOptions) overlays(activity, PolylineOptions.class).get(0);
        assertTrue(route.dotted);
        // The texture chosen by the first texture index must be the blue arrow asset.
        assertEquals("asset:Icon_road_blue_arrow.png", route.textures.get(route.textureIndex.get(0)).source);
        // The points appear as lat,lng, so the seed's "123.1,42.1" pair comes out as 42.1,123.1,
        // and the seed's order is kept.
        assertEquals("[42.1,123.1, 42.2,123.2, 42.3,123.3]", route.points.toString());
        List<Object> markers = overlays(activity, MarkerOptions.class);
        assertEquals(3, markers.size());
        // The camera goes to the seeded centre latitude 42.5, which is none of the route points.
        assertEquals("the camera goes to the given centre", 42.5, map(activity).status.target.latitude, 1e-4);
        assertEquals(16f, map(activity).status.zoom, 0f);
        assertEquals(icon(R.drawable.icon_start), ((MarkerOptions) markers.get(0)).icon.source);
        assertEquals(icon(R.drawable.icon_stations), ((MarkerOptions) markers.get(1)).icon.source);
        assertEquals(icon(R.drawable.icon_en), ((MarkerOptions) markers.get(2)).icon.source);

        LocationClient.feed(fix(42.15, 123.15));
        assertEquals(42.15, map(activity).myLocationData.latitude, 1e-9);
        // The first fix adds a second polyline to the one drawn on load.
        assertEquals("the first fix redraws the route", 2, overlays(activity, PolylineOptions.class).size());
        LocationClient.feed(fix(42.16, 123.16));
        assertEquals(42.16, map(activity).myLocationData.latitude, 1e-9);
        // The second fix moves the dot to 42.16 but leaves the polyline count at 2.
        assertEquals("later fixes only move the dot", 2, overlays(activity, PolylineOptions.class).size());

        // Camera permission is granted first so the click starts the scan screen directly, with no
        // dialog.
        permit(true, Manifest.permission.CAMERA);
        scan.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("sportID"));

        // After this post the button shows the completed label, and statuses must hold exactly the
        // test's own event followed by "2:1"; any other entry or order fails the list equality.
        EventBus.getDefault().post(new AppEvents.SportStatusEvent("isComplete", "1", ""));
        assertEquals("已完成打卡", scan.getText().toString());
        assertEquals(Arrays.asList("isComplete:1", "2:1"), statuses);
        scan.performClick();
        // getNextStartedActivity returns null here because the click after completion started no
        // activity.
        assertNull("the done button opens nothing", shadowOf(activity).getNextStartedActivity());

        MapView mapView = activity.findViewById(R.id.bmapView);
        // The location client is reached by reflection because the test needs its started state
        // after destroy, and the activity offers no other way to read it.
        Field client = BaiduMapActivity.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        // Destroying this controller here means stopBackend skips it.
        controller.pause().stop().destroy();
        assertFalse("leaving stops the location client", ((LocationClient) client.get(activity)).isStarted());
        assertTrue(mapView.destroyed);
        // Teardown must also clear the map's overlays, unregister the activity from the bus and
        // reset the application's navigation-page flag.
        assertTrue(map(activity).overlays.isEmpty());
        assertFalse(EventBus.getDefault().isRegistered(activity));
        assertFalse(app.isExistsSportNavigationPage);
    }

    @Test
    public void routeErrorForNoPathOrUnknownSport() {
        // Sport "2" has an empty path and "99" is not seeded, and both must end in the same
        // route-error toast.
        for (String id : new String[]{"2", "99"}) {
            // Toasts are reset each round so the first id's toast can't satisfy the second id's
            // wait.
            ShadowToast.reset();
            open(id);
            assertTrue(id, Run.until(() -> ROUTE_ERROR.equals(ShadowToast.getTextOfLatestToast()), 5000));
        }
    }

    @Test
    public void withoutCentreTheCameraGoesToTheRouteStartOnRedraw() {
        // Sport "3" has a route but no centre in its seed.
        BaiduMapActivity activity = open("3").get();
        assertTrue(Run.until(() -> !overlays(activity, PolylineOptions.class).isEmpty(), 5000));
        // Without a centre, the camera target stays null after the first draw.
        assertNull("the first draw has no start yet", map(activity).status.target);
        // The redraw on the first fix sends the camera to the route's first point, 42.1,123.1, not
        // to the fix at 42.0,123.0.
        LocationClient.feed(fix(42.0, 123.0));
        assertEquals(42.1, map(activity).status.target.latitude, 1e-4);
        assertEquals(123.1, map(activity).status.target.longitude, 1e-4);
    }

    @Test
    public void fixesAndHeadingMoveTheDotByTheMockRules() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // The orientation sensor is added before open so the activity finds one to register a
        // listener on.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        ActivityController<BaiduMapActivity> controller = open("1");
        BaiduMapActivity activity = controller.get();
        // This waits up to 2000 ms for the location configuration without asserting on it.
        Run.until(() -> map(activity).myLocationConfiguration != null, 2000);
        LocationClient.feed(fix(42.0, 123.0));
        // A fix built with mock(80, 1, realFix) must show realFix's latitude of 42.2, not its own
        // 40.0.
        LocationClient.feed(fix(40.0, 120.0).mock(80, 1, fix(42.2, 123.2)));
        assertEquals("a mock fix with a strategy shows the real fix", 42.2, map(activity).myLocationData.latitude, 1e-9);
        // A fix built with mock(80, 0, null) leaves the dot where the previous fix put it.
        LocationClient.feed(fix(40.0, 120.0).mock(80, 0, null));
        assertEquals("a likely mock fix without strategy moves nothing", 42.2, map(activity).myLocationData.latitude, 1e-9);

        // The headings 90.7 and then 91.5 are sent in that order.
        for (float heading : new float[]{90.7f, 91.5f}) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(orientation, new float[]{heading, 0, 0}).build());
        }
        // The assertion expects the dot at a whole 90 after both readings, so the second reading,
        // within a degree of the first, is not applied.
        assertEquals("turns of a degree or less are ignored", 90f, map(activity).myLocationData.direction, 0f);
        controller.pause().stop().destroy();
        // After destroy, no listener may remain on the sensor manager.
        assertTrue("leaving unregisters the heading", shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void refusedLocationLeadsToSettingsAndIsCheckedAgainOnReturn() {
        // With both location permissions removed, opening the screen shows the dialog whose
        // message is the home_location string.
        permit(false, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<BaiduMapActivity> controller = open("1");
        BaiduMapActivity activity = controller.get();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.home_location), shadowOf(ask).getMessage().toString());
        // The positive button leads to the system permission request.
        click(ask, AlertDialog.BUTTON_POSITIVE);
        // The request code is taken from the last request so the reported result matches it.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(code, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Both permissions denied brings up a second dialog, identified here by its title.
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("定位权限未开启", shadowOf(refused).getTitle().toString());
        click(refused, AlertDialog.BUTTON_POSITIVE);
        // Its positive button starts the app-details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The condition never holds, so this simply waits 300 ms, giving a detail request time to
        // appear if one were sent.
        Run.until(() -> false, 300);
        assertTrue("no map without permission", backend.requests("/api/sport/detail").isEmpty());

        permit(true, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // After the grant, pause and resume make the activity check the permissions again and load
        // the map.
        controller.pause().resume();
        assertTrue(Run.until(() -> activity.findViewById(R.id.scan_tv).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void approximateLocationAloneStartsTheMap() {
        permit(false, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BaiduMapActivity activity = open("1").get();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // Only coarse location is held, and the result below reports fine denied and coarse
        // granted; that alone must start the map.
        permit(true, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(Run.until(() -> activity.findViewById(R.id.scan_tv).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void grantedLocationStartsTheMapOnlyWhenTheConfigAllows() {
        // Only fine location is removed, so coarse is still held.
        permit(false, Manifest.permission.ACCESS_FINE_LOCATION);
        // With open_location_permission false, a held coarse permission shows no dialog and still
        // sends no detail request.
        app.configBean.OverallSetting.open_location_permission = false;
        try {
            open("1");
            Run.until(() -> false, 300);
            assertNull("coarse alone is enough to skip the dialog", ShadowAlertDialog.getLatestAlertDialog());
            assertTrue(backend.requests("/api/sport/detail").isEmpty());
        } finally {
            // The flag is restored in finally so a failing assertion doesn't leave it off.
            app.configBean.OverallSetting.open_location_permission = true;
        }
    }

    @Test
    public void scanNeedsCameraAndNetwork() {
        BaiduMapActivity activity = open("1").get();
        View scan = activity.findViewById(R.id.scan_tv);
        assertTrue(Run.until(() -> scan.getVisibility() == View.VISIBLE, 5000));
        // Camera permission isn't granted in this test, so the click shows a dialog.
        scan.performClick();
        // The negative button declines the dialog.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNull("camera refused: no scan", shadowOf(activity).getNextStartedActivity());

        permit(true, Manifest.permission.CAMERA);
        // A null active network info means the device reports no network.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        scan.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // A scan that fails on the network must post no "2:1" status.
        assertFalse(statuses.contains("2:1"));
    }
}
