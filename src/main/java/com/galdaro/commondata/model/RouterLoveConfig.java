/*
 * Stores four route-preference flags as a Serializable bean that reports them through toString.
 * Congestion reporting defaults to true and the other three flags to false.
 */
package com.galdaro.commondata.model;

import java.io.Serializable;

public class RouterLoveConfig implements Serializable{
    /**
     * 拥堵路况播报
     */
    private boolean isCongestion = true;
    /**
     * 行车躲避收费路段
     */
    private boolean cost = false;
    /**
     * 行车高速公路
     */
    private boolean hightspeed = false;
    /**
     * 行车躲避高速公路
     */
    private boolean avoidhightspeed = false;

    /**
     * Keeps the field defaults, so a new instance prints as RouterLoveConfig{isCongestion=true,
     * cost=false, hightspeed=false, avoidhightspeed=false}.
     */
    public RouterLoveConfig() {
    }

    /**
     * Overwrites all four defaults with the arguments, in the order they appear in the field list.
     */
    public RouterLoveConfig(boolean isCongestion, boolean cost, boolean hightspeed, boolean avoidhightspeed) {
        this.isCongestion = isCongestion;
        this.cost = cost;
        this.hightspeed = hightspeed;
        this.avoidhightspeed = avoidhightspeed;
    }

    /**
     * Nothing stops hightspeed and avoidhightspeed from both being true; no rule here chooses
     * between them.
     */
    public boolean isAvoidhightspeed() {
        return avoidhightspeed;
    }

    /**
     * The getter isCongestion and setter setCongestion make the bean property "congestion", while
     * the field is named isCongestion.
     */
    public boolean isCongestion() {
        return isCongestion;
    }

    public boolean isCost() {
        return cost;
    }

    public boolean isHightspeed() {
        return hightspeed;
    }

    public void setAvoidhightspeed(boolean avoidhightspeed) {
        this.avoidhightspeed = avoidhightspeed;
    }

    public void setCongestion(boolean congestion) {
        isCongestion = congestion;
    }

    public void setCost(boolean cost) {
        this.cost = cost;
    }

    public void setHightspeed(boolean hightspeed) {
        this.hightspeed = hightspeed;
    }

    @Override
    public String toString() {
        return "RouterLoveConfig{" +
                "isCongestion=" + isCongestion +
                ", cost=" + cost +
                ", hightspeed=" + hightspeed +
                ", avoidhightspeed=" + avoidhightspeed +
                '}';
    }
}
