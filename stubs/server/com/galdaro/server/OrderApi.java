/*
 * Part of the backend stand-in (see BackendServer): the shop's order list. order-list-info pages
 * over the state's orders (pageIndex counts from 1, pageSize rows a page) for a signed-in staff
 * member; a page past the end is empty.
 */
package com.galdaro.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {

    static void register(BackendServer server) {
        server.route("kcx-operation-platform/api/v1/shop/order-list-info", call -> {
            call.user();
            int pageIndex = Math.max(1, Integer.parseInt(call.require("pageIndex")));
            int pageSize = Math.max(1, Integer.parseInt(call.require("pageSize")));
            List<Map<String, Object>> orders = new ArrayList<>(server.state.orders);
            int from = Math.min(orders.size(), (pageIndex - 1) * pageSize);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("data", orders.subList(from, Math.min(orders.size(), from + pageSize)));
            return page;
        });
    }
}
