/*
 * Part of the backend stand-in (see BackendServer): the workbench's week. week-work-info answers
 * the orders assigned to userId from the day of startTime to the day of endTime (whole days: the
 * app sends Monday 00:00 and the last moment of Sunday), one list per day in time order, each order
 * as the app's WeekViewEventInfo: start = its time, end = time + timeLength minutes, workStatus =
 * its status.
 */
package com.galdaro.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WorkApi {

    static void register(BackendServer server) {
        server.route("kcx-operation-platform/api/v1/shop/week-work-info", call -> {
            call.user();
            String userId = call.require("userId");
            long last = Long.parseLong(call.require("endTime"));
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(Long.parseLong(call.require("startTime")));
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            List<List<Map<String, Object>>> days = new ArrayList<>();
            while (day.getTimeInMillis() <= last) {
                long from = day.getTimeInMillis();
                day.add(Calendar.DAY_OF_MONTH, 1);
                List<Map<String, Object>> ofDay = new ArrayList<>();
                for (Map<String, Object> order : server.state.orders) {
                    long time = ((Number) order.get("time")).longValue();
                    if (time >= from && time < day.getTimeInMillis() && ((List<?>) order.get("staffIds")).contains(userId)) {
                        Map<String, Object> event = new LinkedHashMap<>();
                        event.put("orderNo", order.get("orderNo"));
                        event.put("name", order.get("name"));
                        event.put("subscribeCode", order.get("subscribeCode"));
                        event.put("startTime", time);
                        event.put("endTime", time + ((Number) order.get("timeLength")).longValue() * 60_000L);
                        event.put("workStatus", order.get("status"));
                        ofDay.add(event);
                    }
                }
                ofDay.sort(Comparator.comparingLong(event -> (Long) event.get("startTime")));
                days.add(ofDay);
            }
            return days;
        });
    }
}
