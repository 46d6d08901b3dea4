/*
 * Plain holder of one int, demand_chance, which stays 0 until set; it is not Parcelable.
 */
package com.obmetra.paradise.bean.task;

/**
 * 提交任务成功之后数据
 */
public class TaskSendBean {
    private int demand_chance;

    public int getDemand_chance() {
        return demand_chance;
    }

    public void setDemand_chance(int demand_chance) {
        this.demand_chance = demand_chance;
    }
}
