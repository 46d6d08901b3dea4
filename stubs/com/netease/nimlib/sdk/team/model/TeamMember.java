// Stand-in of the NetEase IM SDK (no registry serves it): one member of a team.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface TeamMember extends Serializable {
    String getTid();

    String getAccount();

    String getTeamNick();
}
