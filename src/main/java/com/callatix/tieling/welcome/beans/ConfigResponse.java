/*
 * Maps the remote config JSON onto public fields with Gson in objectFromData. Each nested Bean
 * class mirrors one JSON object, and Gson matches each field only by its exact name, so keys in
 * mixed styles such as OverallSetting, theme_color and isShowTag must stay spelled as the JSON has
 * them.
 */
package com.callatix.tieling.welcome.beans;

import com.google.gson.Gson;

/** The app's remote config, with just the settings the app reads. */
public class ConfigResponse {
    public String youZanMallUrl;
    public OverallSettingBean OverallSetting;
    public UserCenterSettingBean UserCenterSetting;
    public DetailsSettingBean DetailsSetting;
    public FenceSettingBean FenceSetting;
    public ListSettingBean ListSetting;

    /**
     * Any setting missing from the JSON keeps its Java default: null for objects and strings,
     * false and 0 for the rest. The input "null" returns null rather than an object.
     */
    public static ConfigResponse objectFromData(String json) {
        return new Gson().fromJson(json, ConfigResponse.class);
    }

    public static class OverallSettingBean {
        public String theme_color;
        public boolean open_location_permission;
        public OthersSDKBean OthersSDK;
        public MaidianSDKBean MaidianSDK;
    }

    public static class OthersSDKBean {
        public boolean youzan_sdk_init_switch;
    }

    public static class MaidianSDKBean {
        public boolean use_news_analytics;
        public String news_analytics_organization_id;
    }

    public static class UserCenterSettingBean {
        public boolean isMustBingPhone;
        public UserLeftSettingBean UserLeftSetting;
    }

    public static class UserLeftSettingBean {
        public String youZanLeftName;
    }

    public static class DetailsSettingBean {
        public int Subscribe_style;
    }

    public static class FenceSettingBean {
        public boolean isOpeanMonitorReturnHome;
        public int MonitorReturnHomePageTime;
    }

    public static class ListSettingBean {
        public boolean isShowReadCount;
        public boolean isShowTag;
        public boolean isShowPublishTime;
        public boolean isAutoPlay;
    }
}
