package com.galdaro.commondata.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the shop's order list.
 */
public class OrderListInfo implements Serializable {
    private List<OrderInfo> data;

    public List<OrderInfo> getData() {
        return data;
    }
}
