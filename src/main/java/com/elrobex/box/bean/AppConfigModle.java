/*
 * Holds a channel ID made from the app's channel string and shares it through a lazily created
 * instance. getInstance is synchronized, so concurrent first calls to it share one object.
 */
package com.elrobex.box.bean;

import com.elrobex.box.BoxApplication;
import com.elrobex.box.ui.utils.AppUtils;

import java.io.Serializable;

public class AppConfigModle implements Serializable {
    private static AppConfigModle configModle= null;

    String channelID;

    public static synchronized AppConfigModle getInstance() {
        if (configModle == null) {
            configModle = new AppConfigModle();
        }
        return configModle;
    }

    public AppConfigModle() {
        // Keeps only the text before the first hyphen: "abc-12" gives "abc", and a string with no
        // hyphen is kept whole.
        channelID = AppUtils.getChannel(BoxApplication.mApplicationContext).split("-")[0];
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }
}
