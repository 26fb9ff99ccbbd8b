package com.galdaro.commondata.model;

import java.util.List;

/**
 * A text received over the websocket: its type (PONG, PUSH, ...) and, for a PUSH, the data with
 * its groups of push items.
 */
public class WSDataInfo {
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<List<PushDetail>> items;

        public List<List<PushDetail>> getItems() {
            return items;
        }
    }
}
