/*
 * Parses the XML resource once into a settings map and a list of enabled third-party platform
 * configs, each with its own param map. The getters for server, app id, secret, channel and
 * language are lookups in that map. The object only exists if initFromXML gets through the whole
 * file, because any parse failure becomes an unchecked exception.
 */
package com.garnetix.engine;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.garnetix.R;
import com.garnetix.engine.thirdplatform.ThirdPlatformConfig;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's settings, read from res/xml/garnetix_run_config.xml: the Garnetix server, the app's
 * id, secret, channel and language, the third-party login platforms and any other setting
 * (such as the trackers').
 */
public class GarnetixRunConfig {

    public final Context context;

    /**
     * A later setting with the same name overwrites the earlier one; a setting without a value
     * attribute is stored as null.
     */
    public final Map<String, String> settings = new HashMap<String, String>();

    public final List<ThirdPlatformConfig> thirdPlatformList = new ArrayList<ThirdPlatformConfig>();

    public GarnetixRunConfig(Context context) {
        this.context = context;
    }

    public static GarnetixRunConfig initFromXML(Context context) {
        GarnetixRunConfig config = new GarnetixRunConfig(context);
        XmlResourceParser parser = context.getResources().getXml(R.xml.garnetix_run_config);
        try {
            ThirdPlatformConfig entry = null;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                String name = parser.getAttributeValue(null, "name");
                String value = parser.getAttributeValue(null, "value");
                // Any value other than exactly "false", including a missing attribute, counts as
                // enabled.
                boolean enabled = !"false".equals(parser.getAttributeValue(null, "enabled"));
                if ("setting".equals(tag)) {
                    config.settings.put(name, value);
                } else if ("platform".equals(tag)) {
                    // A disabled platform still becomes the current entry, so its params go to it
                    // and not to the platform before it; a param that comes before any platform is
                    // dropped.
                    entry = new ThirdPlatformConfig(name);
                    if (enabled) {
                        config.thirdPlatformList.add(entry);
                    }
                } else if ("param".equals(tag) && entry != null) {
                    entry.paramMap.put(name, value);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Cannot read garnetix_run_config.xml", e);
        } finally {
            // Closes the resource parser whether or not reading succeeded.
            parser.close();
        }
        return config;
    }

    public Context getContext() {
        return context;
    }

    public List<ThirdPlatformConfig> getThirdPlatformList() {
        return thirdPlatformList;
    }

    public String getServerUrl() {
        return getSetting("server_url");
    }

    public String getAppId() {
        return getSetting("app_id");
    }

    public String getAppSecret() {
        return getSetting("app_secret");
    }

    public String getChannelId() {
        return getSetting("channel_id");
    }

    public String getLanguage() {
        return getSetting("language");
    }

    /**
     * Null when the key was not in the file.
     */
    public String getSetting(String key) {
        return settings.get(key);
    }
}
