/*
 * A Gson-filled row item where only type decides the kind of row; fixed rows are made with the int
 * constructor and keep null group fields.
 */
package yb;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the group home list: a group of the user's (type 0, as the server sends it) or one of
 * the fixed rows GroupInfo.buildMemberList puts around them (1 created header, 3 create entry,
 * 4 joined header, 6 discover entry).
 */
public class GroupMemberType {
    /**
     * Public, set directly or by the constructor; a server group leaves it at the default 0.
     */
    public int type;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("introduction")
    private String introduction;

    public GroupMemberType() {
    }

    public GroupMemberType(int type) {
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    /**
     * getAvatar and getDescription return the icon and introduction keys under other names.
     */
    public String getAvatar() {
        return icon;
    }

    public String getDescription() {
        return introduction;
    }
}
