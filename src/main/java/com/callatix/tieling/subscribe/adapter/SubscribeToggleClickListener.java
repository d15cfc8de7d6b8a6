/*
 * Toggles a logged-in user's subscription to one recommended column and updates that row's button.
 * A valid click fetches a token, builds a signed parameter set, posts it to the subscribe endpoint
 * and decrypts the reply. For each successful cid it then restyles the button, flips the bean's
 * subscribed flag and posts two EventBus events. Logged-out users, and users who must first bind a
 * phone, go to BindPhoneLauncher instead.
 */
package com.callatix.tieling.subscribe.adapter;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import com.hjq.toast.m;
import com.callatix.tieling.R;
import com.callatix.tieling.ReaderApplication;
import com.callatix.tieling.bean.RecSubColumn;
import com.callatix.tieling.common.AppEvents;
import com.callatix.tieling.common.AppUtils;
import com.callatix.tieling.config.AppConfig;
import com.callatix.tieling.config.sign.SignUtil;
import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.network.http.client.HttpRequestClient;
import com.callatix.tieling.login.BindPhoneLauncher;
import com.callatix.tieling.memberCenter.beans.Account;
import com.callatix.tieling.server.ServerConfig;
import com.callatix.tieling.subscribe.bean.FolSubscribeBean;
import com.callatix.tieling.subscribe.holder.ViewHolderOneSubRecClass$ViewHolderOneSubRec;
import com.callatix.tieling.util.DensityUtil;
import com.callatix.tieling.util.StringUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** 订阅切换点击监听 */
class SubscribeToggleClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final RecSubColumn.RecSubsBean bean;
    final ViewHolderOneSubRecClass$ViewHolderOneSubRec holder;
    final List<RecSubColumn.RecSubsBean> list;

    SubscribeToggleClickListener(SubAdapter subAdapter, RecSubColumn.RecSubsBean bean, ViewHolderOneSubRecClass$ViewHolderOneSubRec viewHolderOneSubRec, List<RecSubColumn.RecSubsBean> list) {
        this.adapter = subAdapter;
        this.bean = bean;
        this.holder = viewHolderOneSubRec;
        this.list = list;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // AppConfig.isLogin is the only login test; the account object is checked separately
        // below.
        if (AppConfig.isLogin) {
            Account account = ReaderApplication.getInstace().getAccountInfo();
            // The request goes ahead for a loaded account unless all three hold: the account has a
            // positive user type, it has no mobile number, and the configuration requires a bound
            // phone. That combination, or no account info to take the uid from, falls through to
            // the bind-phone launch below.
            if (account != null && (account.getuType() <= 0 || !StringUtils.isEmpty(account.getMobile()) || !this.adapter.readApp.configBean.UserCenterSetting.isMustBingPhone)) {
                final String uid = String.valueOf(account.getUid());
                final String cid = String.valueOf(this.bean.getColumnID());
                // The requested action is the opposite of the bean's current state: a subscribed
                // column sends 0 and an unsubscribed one sends 1.
                final String type = this.bean.isIsSubscribed() ? "0" : "1";
                AppUtils.initRequest();
                try {
                    // The whole exchange runs in nested callbacks. The sign and post happen only
                    // after the token arrives, and the button changes only after the post replies.
                    HttpRequestClient.getInstance().getToken(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String token) {
                            // Nonce and device ID are captured from this same signParams map
                            // because the reply is later decrypted with them.
                            HashMap<String, String> signParams = AppUtils.getSignParams();
                            final String nonce = signParams.get("nonce");
                            final String deviceId = signParams.get("deviceID");
                            String resVersion = signParams.get("resVersion");
                            String sign;
                            // 按顺序拼接参数生成签名
                            try {
                                // The key comes from the token and the endpoint path. The message
                                // joins tenant, nonce, timeStamp, version, appVersion, resVersion,
                                // uid, cid, type, deviceID and source, so changing their order or
                                // set changes the signature.
                                sign = SignUtil.sign(StringUtils.buildSignKey(token, "/subscribe/subColFollowDy"),
                                        signParams.get("tenant") + nonce + signParams.get("timeStamp")
                                        + signParams.get("version") + signParams.get("appVersion") + resVersion + uid + cid + type
                                        + signParams.get("deviceID") + signParams.get("source"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A signing failure is only printed, and the request still goes
                                // out with a null sign.
                                sign = null;
                            }
                            // The posted body carries only sid, cid, uid, type, deviceID, source
                            // and sign; signParams, nonce and token are passed to postWithSign as
                            // separate arguments.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("sid", "YOUR_SITE_ID");
                            params.put("cid", cid);
                            params.put("uid", uid);
                            params.put("type", type);
                            params.put("deviceID", signParams.get("deviceID"));
                            params.put("source", signParams.get("source"));
                            params.put("sign", sign);
                            // The endpoint is the base URL with every api/ removed plus
                            // subscribe/subColFollowDy, so a base of x/api/ yields
                            // x/subscribe/subColFollowDy.
                            HttpRequestClient.getInstance()
                                    .postWithSign(ServerConfig.getInstance().getBaseUrl().replace("api/", "")
                                    + "subscribe/subColFollowDy", params, signParams, nonce, token, new HttpCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    // An empty reply changes nothing. Otherwise the reply is
                                    // decrypted with the captured nonce and device ID and parsed
                                    // into FolSubscribeBean.
                                    if (!StringUtils.isEmpty(result)) {
                                        FolSubscribeBean followBean = FolSubscribeBean.objectFromData(StringUtils.decrypt(nonce, deviceId, result));
                                        if (followBean != null && followBean.getCids() != null) {
                                            // Each cid in the reply is handled on its own, so a
                                            // reply with several cids can restyle the button and
                                            // post events more than once.
                                            for (int i = 0; i < followBean.getCids().size(); i++) {
                                                if (followBean.getCids().get(i).isSuccess()) {
                                                    // The reply's type, not the request's, decides the
                                                    // new look. A type of 0 shows the sub_jdy text in
                                                    // the adapter's theme colour; anything else shows
                                                    // sub_ydy in grey.
                                                    if (followBean.getType().equals("0")) {
                                                        holder.subColItemDyIv.setText(adapter.context.getResources()
                                                                .getString(R.string.sub_jdy));
                                                        holder.subColItemDyIv.setTextColor(adapter.themeColor);
                                                        // The button background must be a GradientDrawable
                                                        // or this cast throws; only the colour of its 1dp
                                                        // stroke changes.
                                                        GradientDrawable background = (GradientDrawable) holder.subColItemDyIv.getBackground();
                                                        background.setStroke(DensityUtil.dip2px(adapter.context, 1.0F), adapter.themeColor);
                                                        holder.subColItemDyIv.setBackgroundDrawable(background);
                                                        // The bean is updated so that the next click sends
                                                        // the opposite type.
                                                        bean.setIsSubscribed(false);
                                                    } else {
                                                        holder.subColItemDyIv.setText(adapter.context.getResources()
                                                                .getString(R.string.sub_ydy));
                                                        holder.subColItemDyIv.setTextColor(adapter.context.getResources()
                                                                .getColor(R.color.text_color_999));
                                                        GradientDrawable background = (GradientDrawable) holder.subColItemDyIv.getBackground();
                                                        background.setStroke(DensityUtil.dip2px(adapter.context, 1.0F),
                                                                adapter.context.getResources().getColor(R.color.text_color_aaa));
                                                        holder.subColItemDyIv.setBackgroundDrawable(background);
                                                        bean.setIsSubscribed(true);
                                                    }
                                                    // The per-cid message is joined to an empty string,
                                                    // so a null message becomes the text null, and is
                                                    // then handed to m.j.
                                                    m.j("" + followBean.getCids().get(i).getMsg());
                                                    // SubscribeStateEvent takes the request's type,
                                                    // while ColumnFollowEvent takes the cid and type
                                                    // echoed in the reply.
                                                    EventBus.getDefault().post(new AppEvents.SubscribeStateEvent(type, true));
                                                    EventBus.getDefault().post(new AppEvents.ColumnFollowEvent(true,
                                                            followBean.getCids().get(i).getCid(),
                                                            followBean.getType()));
                                                } else {
                                                    // A failed cid passes its own message to m.j, or a
                                                    // fixed fallback string when that message is empty.
                                                    m.j(!StringUtils.isEmpty(followBean.getCids().get(i).getMsg())
                                                            ? followBean.getCids().get(i).getMsg()
                                                            : "\u8ba2\u9605\u5931\u8d25");
                                                }
                                            }
                                        }
                                    }
                                }

                                // Network failures are ignored, leaving the button and bean as
                                // they were.
                                @Override
                                public void onFail(String error) {
                                }

                                @Override
                                public void onStart() {
                                }
                            });
                        }

                        @Override
                        public void onFail(String error) {
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                    // Returning here keeps a user whose request was started, or whose setup threw,
                    // out of the bind-phone launch below.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Reached only for logged-in accounts that must bind a phone or whose info is not
            // loaded; the bundle opens the binding flow rather than a phone change.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new BindPhoneLauncher(this.adapter.activity, this.adapter.context, bundle, true);
        } else {
            // Without a login, the launcher gets a null bundle and no extra boolean argument.
            new BindPhoneLauncher(this.adapter.activity, this.adapter.context, null);
        }
    }

}
