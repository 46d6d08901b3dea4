/*
 * Plain holder of three string values, is_privilege, is_vip and demand_Chance, that are set and
 * read through its accessors; unlike the other beans it is not Parcelable.
 */
package com.obmetra.paradise.bean.task;

/**
 * 最后一个页面的跳转     需要那种形式的跳转
 */
public class TaskLastBean {
    private String is_privilege;
    private String is_vip;
    private String demand_Chance;

    public String getIs_privilege() {
        return is_privilege;
    }

    public void setIs_privilege(String is_privilege) {
        this.is_privilege = is_privilege;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getDemand_Chance() {
        return demand_Chance;
    }

    public void setDemand_Chance(String demand_Chance) {
        this.demand_Chance = demand_Chance;
    }
}
