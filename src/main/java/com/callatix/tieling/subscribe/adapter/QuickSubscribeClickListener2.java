package com.callatix.tieling.subscribe.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.callatix.tieling.bean.NoticeColumn;

import java.util.HashMap;

/**
 * Quick-subscribes to the second item of the column's list by serializing it to JSON for
 * jsonToMap.
 */
final class QuickSubscribeClickListener2 implements View.OnClickListener {


  final SubAdapter adapter;
  final NoticeColumn column;

  QuickSubscribeClickListener2(final SubAdapter adapterParam, final NoticeColumn columnParam) {
    adapter = adapterParam;
    column = columnParam;
  }

  @Override
  public void onClick(View view) {
    String json = (new Gson()).toJson(this.column.getList().get(1));
    HashMap<String, String> params = adapter.jsonToMap(json);
    if (params != null) {
      // A null result from jsonToMap skips the request. Otherwise "isQuick" marks the request as
      // a quick subscribe.
      params.put("isQuick", "true");
      adapter.openNewsDetail(null, params);
    }
  }
}
