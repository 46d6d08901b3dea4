/*
 * Holds the user's still-open live as strings: type, room and live ids, c_id and c_name, the push
 * url and three pull urls, room name, background, total income and control, plus the mic list as
 * LiveJoinBean.UserInfo entries.
 */
package com.obmetra.paradise.bean.live;

import java.util.List;

/**
 * The user's live that is still open, with its streams.
 */
public class LiveExistBean {
    private String type;
    /**
     * Reuses the entry type of LiveJoinBean, so a change to that type also changes what this list
     * holds.
     */
    private List<LiveJoinBean.UserInfo> mic_list;
    private String room_id;
    private String c_id;
    private String c_name;
    private String live_id;
    /**
     * The push url and the rtmp, http and hls pull urls are four separate strings, each null
     * unless filled.
     */
    private String push_url;
    private String rtmp_pull_url;
    private String http_pull_url;
    private String hls_pull_url;
    private String room_name;
    private String background_url;
    private String total_income;
    private String control;

    public String getType() {
        return type;
    }

    public List<LiveJoinBean.UserInfo> getMic_list() {
        return mic_list;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getC_id() {
        return c_id;
    }

    public String getC_name() {
        return c_name;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getPush_url() {
        return push_url;
    }

    public String getRtmp_pull_url() {
        return rtmp_pull_url;
    }

    public String getHttp_pull_url() {
        return http_pull_url;
    }

    public String getHls_pull_url() {
        return hls_pull_url;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getBackground_url() {
        return background_url;
    }

    public String getTotal_income() {
        return total_income;
    }

    public String getControl() {
        return control;
    }
}
