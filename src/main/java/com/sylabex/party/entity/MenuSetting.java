/*
 * Holds menu configuration parsed from JSON as two lists of entries, read from keys that contain
 * spaces.
 */
package com.sylabex.party.entity;

import com.google.gson.annotations.SerializedName;
import com.sylabex.core.platform.BaseBean;

import java.util.Collections;
import java.util.List;

public class MenuSetting implements BaseBean {

    /**
     * Starts as an immutable empty list, so if the key is missing the list cannot be added to.
     */
    @SerializedName("Activity Center")
    public List<Data> activityCenter = Collections.emptyList();

    @SerializedName("Party Tools")
    public List<Data> partyTools = Collections.emptyList();

    public static class Data implements BaseBean{

        public Boolean is_whole_region;
        /**
         * Boxed, like is_whole_region: this one defaults to false, while is_whole_region stays
         * null when the JSON lacks it.
         */
        public Boolean showNewTag = false;
        public String create_time;
        public String namespace;
        public String fileid;
        public String h5_height;
        public String url;
        public String resource_id;
        public String name;
        public String conner_sign;
        public int identity;
        public int age_limit;
        public int sorted_id;
        public int show;
        public boolean is_show;
        public int link_type;
        public boolean red_dot;
        public int count;
        public int icon;
        public int corner_show_type;
        public int localResId;
        public String translation;
    }
}
