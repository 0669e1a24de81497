/*
 * Defines the event object that trackers receive and the shared event-name and parameter-key
 * strings. A TrackEvent is built with a name, an optional tag and revenue, and string params, then
 * handed to a Tracker's trackEvent. The same name strings act as Firebase event names or
 * translation keys, and as the lookup keys for Adjust event tokens in the tracker configuration
 * map.
 */
package com.garnetix.manager;

import app.login.callback.TrackBase;

import com.garnetix.engine.track.Tracker;
import com.garnetix.utils.NotProguard;

import java.util.HashMap;
import java.util.Map;

public interface TrackManager extends TrackBase, Tracker, NotProguard {

    /**
     * A mutable value for one event; trackers read it only through the getters.
     */
    final class TrackEvent {
        public String name;
        /**
         * A null or empty tag sends the event down the name path in both trackers. With a tag,
         * Adjust uses it as the revenue currency and Firebase skips the event.
         */
        public String tag;
        /**
         * Zero means no revenue: Adjust attaches revenue only when this is non-zero, and Firebase
         * ignores it.
         */
        public double revenue;
        /**
         * Starts as an empty map, so addParam works on a new event without calling setParams
         * first.
         */
        public Map<String, String> params = new HashMap<>();

        public TrackEvent() {
        }

        public TrackEvent(String name) {
            this();
            this.name = name;
        }

        /**
         * A null map is ignored and the current map is kept. A non-null map is stored by
         * reference, so later addParam calls write into the caller's map.
         */
        public void setParams(Map<String, String> map) {
            if (map != null) {
                this.params = map;
            }
        }

        public String getTag() {
            return this.tag;
        }

        public String getName() {
            return this.name;
        }

        public Map<String, String> getParams() {
            return this.params;
        }

        public double getRevenue() {
            return this.revenue;
        }

        /**
         * Returns this so calls chain, for example new TrackEvent(LOGIN).addParam(k1,
         * v1).addParam(k2, v2); a repeated key replaces the earlier value.
         */
        public TrackEvent addParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }
    }

    /**
     * Event names. FirebaseTracker translates some of them to standard Firebase events, and
     * AdjustTracker uses each one as the key for its encrypted event token in the configuration
     * map.
     */
    public static final String OPEN = "open_tag";
    public static final String REGISTER = "register_tag";
    public static final String LOGIN = "login_tag";
    public static final String LOGIN_TP = "tp_login_tag";
    public static final String CREATE_ORDER = "create_order_tag";
    public static final String FINISH_ORDER = "finish_order_tag";
    public static final String COMPLETED_TUTORIAL = "completed_tutorial_tag";
    /**
     * COMPLETED_STORY_TAG has no case in FirebaseTracker, so Firebase logs it under its own
     * string.
     */
    public static final String COMPLETED_STORY_TAG = "completed_story_tag";
    public static final String FIRST_PURCHASE_TIME = "first_purchase_time_tag";
    public static final String FIRST_PURCHASE_USERINFO = "first_purchase_userInfo_tag";
    public static final String USER_LEVEL_TAG = "user_level_tag";
    public static final String COMMAND_LEVEL_EIGHT = "command_level_eight";
    public static final String ACHIEVED_LEVEL_EIGHTY = "achieved_level_eighty";
    public static final String USER_LEVEL_SEVEN = "user_level_seven";
    public static final String USER_LEVEL_ELEVEN = "user_level_eleven";
    public static final String USER_LEVEL_FIFTEEN = "user_level_fifteen";
    public static final String USER_LEVEL_TEN = "user_level_ten";
    public static final String USER_LEVEL_THREE = "user_level_three";
    public static final String USER_FIRST_GROUP_MISSION_TAG = "user_first_group_mission_tag";
    public static final String USER_GROUP_MISSION_TIMES_TAG = "user_group_mission_times_tag";
    /**
     * Unlike the names above, these two values are upper case and equal to their constant names.
     */
    public static final String CANCLE_ORDER = "CANCLE_ORDER";
    public static final String VERIFIED_ORDER = "VERIFIED_ORDER";


    /**
     * Parameter keys and name parts. teamCount holds "count" and current holds "currency", so for
     * these two the string differs from the constant name.
     */
    public static final String user_level = "user_level";
    public static final String vip_level_event = "vip_level_";
    public static final String user_level_event = "user_level_";
    public static final String command_level = "command_level";
    public static final String achieved_level = "achieved_level";
    public static final String power = "power";
    public static final String teamCount = "count";
    public static final String amount_money = "amount_money";
    public static final String current = "currency";
    public static final String diamond_consum_event = "diamond_consum_";
    public static final String buy_price_event = "buy_price_";
    public static final String damage_point_event = "damage_point_";
    public static final String hero_gacha_event = "hero_gacha_";
    public static final String mission_level_event = "mission_level_";
    public static final String epidemicState = "epidemicState";
    public static final String petriDishLevel = "petriDishLevel";
    public static final String tower_level_event = "tower_level_";
    public static final String legion_state = "legion_state";
    public static final String time = "time";
    public static final String isPaid = "isPaid";


    /**
     * Startup-progress event names, each equal to its constant name. None has a case in
     * FirebaseTracker, so Firebase logs them unchanged, and Adjust sends one only if the
     * configuration map holds a token under that name.
     */
    public static final String startgame_process_loadfile_done = "startgame_process_loadfile_done";
    public static final String startgame_process_hotupdate_start = "startgame_process_hotupdate_start";
    public static final String startgame_process_hotupdate_end = "startgame_process_hotupdate_end";
    public static final String startgame_process_hotupdate_done = "startgame_process_hotupdate_done";
    public static final String startgame_process_init_gamelogin_done = "startgame_process_init_gamelogin_done";
    public static final String startgame_process_server_list_done = "startgame_process_server_list_done";
    public static final String startgame_process_click_gamelogin_done = "startgame_process_click_gamelogin_done";
    public static final String startgame_process_entergame = "startgame_process_entergame";
    public static final String startgame_process_sdk_login_start = "startgame_process_sdk_login_start";
    public static final String startgame_process_sdk_login_failure = "startgame_process_sdk_login_failure";
    public static final String startgame_process_sdk_tp_login_start = "startgame_process_sdk_tp_login_start";
    public static final String startgame_process_sdk_tp_login_failure = "startgame_process_sdk_tp_login_failure";
    public static final String startgame_process_sdk_login_sucess = "startgame_process_sdk_login_sucess";
    public static final String startgame_process_sdk_tp_login_sucess = "startgame_process_sdk_tp_login_sucess";
    public static final String startgame_process_sdk_regist_start = "startgame_process_sdk_regist_start";
    public static final String startgame_process_sdk_regist_failure = "startgame_process_sdk_regist_failure";
    public static final String startgame_process_sdk_regist_sucess = "startgame_process_sdk_regist_sucess";
    public static final String startgame_process_sdk_showdialog = "startgame_process_sdk_showdialog";

}
