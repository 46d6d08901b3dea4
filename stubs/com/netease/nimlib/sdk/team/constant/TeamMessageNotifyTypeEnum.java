// Stand-in of the NetEase IM SDK (no registry serves it): which team messages notify a member.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Manager, Mute
}
