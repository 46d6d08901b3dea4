/*
 * Gson-mapped group data with two member lists and an invite string, plus buildMemberList, which
 * flattens both lists into one memberList with fixed GroupMemberType entries around them.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import yb.GroupMemberType;

public class GroupInfo {

    @SerializedName("my_group")
    private List <GroupMemberType> myGroup;
    @SerializedName("my_join")
    private List <GroupMemberType> myJoin;

    @SerializedName("invite")
    private String invite;
    public ArrayList memberList;


    /**
     * Call this only after Gson has filled myGroup and myJoin, since ArrayList.addAll throws
     * NullPointerException on a null list. Each call replaces memberList with this order:
     * GroupMemberType(1), the my_group entries, GroupMemberType(3) and (4), the my_join entries,
     * then GroupMemberType(6).
     */
    public void buildMemberList() {
        memberList = new ArrayList<>();
        memberList.add(new GroupMemberType(1));
        memberList.addAll(myGroup);
        memberList.add(new GroupMemberType(3));
        memberList.add(new GroupMemberType(4));
        memberList.addAll(myJoin);
        memberList.add(new GroupMemberType(6));

    }

    public String getInvite() {
        return invite;
    }

    public List<?> getMyJoin() {
        return myJoin;
    }

}
