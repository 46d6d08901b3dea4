// Stand-in of the NetEase IM SDK (no registry serves it): a team as the stand-in's cloud keeps it, with its members.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

import java.util.LinkedHashMap;
import java.util.Map;

public class TeamImpl implements Team {
    public final String id;
    public final String name;
    public final String icon;
    public final Map<String, Member> members = new LinkedHashMap<>();

    public TeamImpl(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public void addMember(String account) {
        if (!members.containsKey(account)) {
            members.put(account, new Member(id, account));
        }
    }

    @Override public String getId() { return id; }
    @Override public String getName() { return name; }
    @Override public String getIcon() { return icon; }

    public static class Member implements TeamMember {
        public final String tid;
        public final String account;
        public String teamNick;
        public TeamMessageNotifyTypeEnum notifyType = TeamMessageNotifyTypeEnum.All;

        Member(String tid, String account) {
            this.tid = tid;
            this.account = account;
        }

        @Override public String getTid() { return tid; }
        @Override public String getAccount() { return account; }
        @Override public String getTeamNick() { return teamNick; }
    }
}
