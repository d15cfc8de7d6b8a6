package com.callatix.tieling.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.ButterKnife;

import com.callatix.tieling.R;
import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.common.PermissionUtils;
import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.memberCenter.beans.Account;
import com.callatix.tieling.util.ACache;
import com.callatix.tieling.util.NetworkUtils;
import com.callatix.tieling.util.StatusBarUtils;

/**
 * The screens' base: theme, the toolbar above the screen's own layout, ButterKnife binding, the
 * permission dialog and the network hooks. Each screen fills in the hooks, called in this order:
 * initExtras, initView, initData.
 */
public abstract class BaseActivity extends Activity {
    private static final int PERMISSION_REQUEST = 100;

    /**
     * Named after the concrete screen class, not BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    protected ReaderApplication readApp;
    protected Context mContext;
    protected ACache mCache;
    /** The theme colour of dialogs and buttons. */
    protected int dialogColor;
    protected Toolbar mToolbar;
    protected View mLineV;
    protected ImageView mLeftIv;
    private TextView leftNameTv;
    private boolean swipeBackEnable;
    private HttpCallback<Boolean> permissionCallback;

    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.isConnected(context)) {
                onNetConnected(NetworkUtils.getNetType(context));
            } else {
                onNetDisConnect();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readApp = ReaderApplication.getInstace();
        mContext = this;
        mCache = ACache.get(this);
        // parseColor throws on a malformed colour string, so the config's theme_color must be a
        // valid colour.
        dialogColor = Color.parseColor(readApp.configBean.OverallSetting.theme_color);
        // The theme must be set before super.onCreate to apply to the window. Dark mode overrides
        // the toolbar choice.
        setTheme(readApp.isDarkMode ? getDarkThemeRes() : isToolbarEnabled() ? getThemeResNoActionBar() : getThemeRes());
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(isSwipeBackEnabled());
        // Extras are read before the layout, so initView can use them. getExtras is null when the
        // intent has none.
        initExtras(getIntent().getExtras());
        setContentView(R.layout.base_activity);
        mToolbar = findViewById(R.id.base_toolbar);
        mLineV = findViewById(R.id.base_line);
        mLeftIv = findViewById(R.id.base_left_iv);
        leftNameTv = findViewById(R.id.base_left_name);
        // The screen's own layout goes under the toolbar. This must precede ButterKnife.bind so
        // that its views can be found.
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content));
        if (isToolbarEnabled()) {
            initToolbar();
        } else {
            // Without the toolbar, its divider line is hidden too.
            mToolbar.setVisibility(View.GONE);
            mLineV.setVisibility(View.GONE);
        }
        // Binding runs after both layouts exist; any earlier would leave bound views null.
        ButterKnife.bind(this);
        // Registered for the activity's lifetime and paired with onDestroy; unregistering a
        // receiver that was never registered throws.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    /** The toolbar: back arrow, the left name and the screen's menu. */
    protected void initToolbar() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        leftNameTv.setText(getLeftName());
        // Clearing first keeps a second initToolbar call from adding the menu twice.
        mToolbar.getMenu().clear();
        // 0 means the screen has no menu.
        if (getMenuId() != 0) {
            mToolbar.inflateMenu(getMenuId());
        }
    }

    /** The toolbar's colour; withStatusBar paints the status bar the same; textColor is the left name's. */
    protected void setToolbarBackgroundColor(int color, boolean withStatusBar, int textColor) {
        mToolbar.setBackgroundColor(color);
        leftNameTv.setTextColor(textColor);
        // The back arrow is tinted the same colour as the name.
        mLeftIv.setColorFilter(textColor);
        if (withStatusBar) {
            StatusBarUtils.setColor(this, color);
        }
    }

    /** The status bar for a theme: 4 is the dark theme (dark bar, light icons), others light. */
    protected void setStatusBarTheme(int theme) {
        if (theme == 4) {
            StatusBarUtils.setDarkMode(this);
            StatusBarUtils.setColor(this, getResources().getColor(R.color.item_bg_color_dark));
        } else {
            StatusBarUtils.setLightMode(this);
            StatusBarUtils.setColor(this, Color.WHITE);
        }
    }

    /** The swipe-back switch: whether an edge swipe may close the screen (no screen here turns it on). */
    protected void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /**
     * Explains with the message why the permissions are needed and asks for them: onSuccess at once
     * if all are granted, else when the user grants one of them (the caller checks which), onFail
     * when all are refused.
     */
    protected void showPermissionDialog(String message, HttpCallback<Boolean> callback, String... permissions) {
        // An empty permission list counts as granted, so onSuccess runs without any dialog.
        boolean granted = true;
        for (String permission : permissions) {
            // &= checks every permission; the result is false if any one is missing.
            granted &= PermissionUtils.hasPermission(this, permission);
        }
        if (granted) {
            callback.onSuccess(true);
            return;
        }
        // Kept for onRequestPermissionsResult; a later dialog replaces it.
        permissionCallback = callback;
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Cancel reports onFail without asking the system.
                        callback.onFail(false);
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        requestPermissions(permissions, PERMISSION_REQUEST);
                    }
                })
                .create();
        // Not cancelable, so the dialog ends only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, and results with no pending callback, are passed over.
        if (requestCode != PERMISSION_REQUEST || permissionCallback == null) return;
        boolean granted = false;
        // Empty grantResults, as after an interrupted request, leave granted false and end in
        // onFail.
        for (int result : grantResults) {
            granted |= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionCallback.onSuccess(true);
        } else {
            permissionCallback.onFail(false);
        }
    }

    public Account getAccountInfo() {
        return readApp.getAccountInfo();
    }

    protected abstract int getLayoutId();

    protected abstract void initExtras(Bundle extras);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract int getThemeRes();

    /**
     * Dark mode falls back to the normal theme unless the screen overrides this.
     */
    protected int getDarkThemeRes() {
        return getThemeRes();
    }

    /** The theme when the screen shows its own toolbar in place of the action bar. */
    protected int getThemeResNoActionBar() {
        return getThemeRes();
    }

    /**
     * Returning false hides the toolbar and its line, and onCreate then picks getThemeRes.
     */
    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    protected String getLeftName() {
        return "";
    }

    protected int getMenuId() {
        return 0;
    }

    /**
     * Called from netReceiver on the main thread each time connectivity changes.
     */
    public abstract void onNetConnected(NetworkUtils.NetType type);

    public abstract void onNetDisConnect();
}
