package com.callatix.tieling.common;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.subscribe.ui.NewSubDetailActivityK;
import com.callatix.tieling.subscribe.ui.SubDetailActivityK;

/** Opens a column's sub-detail screen, the one the config's Subscribe_style picks. */
public class ColumnNavigator {

    /** From the activity, with the column's logo view carried over into the screen. */
    public static void openColumn(Activity activity, Context context, String cid, String name, String logoUrl, ImageView logo, String userID) {
        Intent intent = detail(context, cid, name);
        intent.putExtra("logourl", logoUrl);
        intent.putExtra("userID", userID);
        // The shared-element transition needs both the activity and the view; otherwise the screen
        // opens without it.
        if (activity != null && logo != null) {
            // "logo" must match the transition name of the logo view in the opened screen.
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, logo, "logo").toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /** A recommended column of a ranking: the ranking's id goes along. */
    public static void openRecSubColumn(Context context, String cid, String name, String rankID) {
        context.startActivity(detail(context, cid, name).putExtra("rankID", rankID));
    }

    private static Intent detail(Context context, String cid, String name) {
        // Subscribe_style 0 opens SubDetailActivityK; any other value opens NewSubDetailActivityK.
        Intent intent = new Intent(context, ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0
                ? SubDetailActivityK.class : NewSubDetailActivityK.class);
        intent.putExtra("cid", cid);
        // The name goes under both keys.
        intent.putExtra("news_title", name);
        intent.putExtra("columnFullName", name);
        return intent;
    }
}
