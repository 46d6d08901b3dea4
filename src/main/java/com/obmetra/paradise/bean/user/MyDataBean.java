/*
 * Holds a profile page's labels, extra info, tag map, groups and worn medals, and shapes the group
 * list for display. buildHeadData puts a head row in front of the received groups; targetId is the
 * only field with a setter.
 */
package com.obmetra.paradise.bean.user;

import com.google.gson.annotations.SerializedName;
import com.obmetra.paradise.bean.person.PersonDynamicBean;
import com.obmetra.paradise.bean.square.LableListBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A user's profile page data: labels, other info, medals and groups.
 */
public class MyDataBean {
    private String targetId;
    private LableListBean tag_label;
    private PersonDynamicBean.OtherInfoModel other_info;
    /**
     * Keyed by string; this class does not fix which keys exist, so lookups must handle a missing
     * key.
     */
    private Map<String, PersonDynamicBean.TagInfoBean> tag_info;
    private List<Group> group;
    private List<PersonDynamicBean.MedalData> wear_title;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public LableListBean getTag_label() {
        return tag_label;
    }

    public PersonDynamicBean.OtherInfoModel getOther_info() {
        return other_info;
    }

    public Map<String, PersonDynamicBean.TagInfoBean> getTag_info() {
        return tag_info;
    }

    public List<Group> getGroup() {
        return group;
    }

    public List<PersonDynamicBean.MedalData> getWear_title() {
        return wear_title;
    }

    /**
     * Puts the profile page row (item type 1) before the group rows, which come from the server
     * with item type 0.
     */
    public void buildHeadData() {
        // A null group becomes an empty list, so the head row can still be added; the result then
        // holds only the head.
        if (group == null) {
            group = new ArrayList<>();
        }
        Group head = new Group();
        head.itemType = 1;
        // Inserting at 0 shifts the server rows right, so three groups become four items with the
        // head at index 0; calling this twice adds a second head, so call it once per fetched
        // reply.
        group.add(0, head);
    }

    public static class Group {
        @SerializedName("group_id")
        private String groupId;
        /**
         * Defaults to 0 for every group; only buildHeadData sets it, to 1, by direct field access.
         */
        private int itemType;
        private String icon;
        private String name;
        private String introduction;

        public String getGroupId() {
            return groupId;
        }

        public int getItemType() {
            return itemType;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
