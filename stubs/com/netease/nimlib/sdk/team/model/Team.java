// Stand-in of the NetEase IM SDK (no registry serves it): a team (group) of the IM cloud.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    String getIcon();
}
