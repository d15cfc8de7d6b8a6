/*
 * Wires the four view fields of the map activity from an inflated layout and clears them on
 * unbind. The constructor looks up each required view by id and type, and unbind nulls the same
 * fields.
 */
package com.callatix.tieling.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.callatix.tieling.R;

public class BaiduMapActivity_ViewBinding implements Unbinder {
  private BaiduMapActivity target;

  public BaiduMapActivity_ViewBinding(BaiduMapActivity target, View source) {
    this.target = target;

    // Each lookup uses the required form, so the description string names the field when a view is
    // missing or has the wrong type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
    target.img_right_share = Utils.findRequiredViewAsType(source, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    target.scan_tv = Utils.findRequiredViewAsType(source, R.id.scan_tv, "field 'scan_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    BaiduMapActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.toorbar_back_lay = null;
    target.img_right_share = null;
    target.scan_tv = null;
  }
}
