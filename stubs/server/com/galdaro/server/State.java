/*
 * Part of the backend stand-in (see BackendServer): the in-memory data it answers from, seeded at
 * start — one shop, two staff members of each empType (1, 2, 3 and 5, the shop manager) and
 * orders spread over the current week. Records are JSON-shaped maps named like the app's models.
 */
package com.galdaro.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class State {

    public final Map<String, Object> shop = new LinkedHashMap<>();
    public final List<Map<String, Object>> staff = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> orders = new CopyOnWriteArrayList<>();

    State() {
        shop.put("shopId", 1);
        shop.put("shopName", "星光影楼旗舰店");
        String[][] people = {
                {"1001", "13800000001", "周化妆", "1"}, {"1002", "13800000002", "吴化妆", "1"},
                {"1003", "13800000003", "郑引逗", "2"}, {"1004", "13800000004", "王引逗", "2"},
                {"1005", "13800000005", "冯摄影", "3"}, {"1006", "13800000006", "陈摄影", "3"},
                {"1007", "13800000007", "褚店长", "5"}, {"1008", "13800000008", "卫店长", "5"}};
        for (String[] p : people) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", p[0]);
            s.put("tel", p[1]);
            s.put("loginName", p[1]);
            s.put("nickName", p[2]);
            s.put("empType", Integer.parseInt(p[3]));
            s.put("empStatus", 0);
            s.put("sex", 0);
            s.put("headUrl", "");
            s.put("shopId", shop.get("shopId"));
            s.put("shopName", shop.get("shopName"));
            s.put("supportNum", 0);
            s.put("commentNum", 0);
            s.put("shareNum", 0);
            staff.add(s);
        }
        // two orders a day, Monday to Sunday of this week, at 10:00 and 15:00
        Calendar day = mondayOfThisWeek();
        String[] themes = {"宝宝百天照", "周岁纪念", "亲子写真", "儿童古装"};
        String[] babies = {"小米", "豆豆", "乐乐", "朵朵", "果果", "糖糖", "安安"};
        for (int d = 0; d < 7; d++) {
            for (int h : new int[]{10, 15}) {
                int n = orders.size();
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("orderNo", "DD" + (20000 + n));
                o.put("time", day.getTimeInMillis() + h * 3600_000L);
                o.put("timeLength", 60);
                o.put("status", n % 3);
                o.put("name", babies[d]);
                o.put("userName", "家长" + (n + 1));
                o.put("themeName", themes[n % themes.length]);
                o.put("subscribeCode", String.valueOf(600100 + n));
                List<String> assigned = new ArrayList<>();
                for (Map<String, Object> s : staff) {
                    assigned.add((String) s.get("id"));
                }
                o.put("staffIds", assigned);
                orders.add(o);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** 00:00 on Monday of the current week. */
    public static Calendar mondayOfThisWeek() {
        Calendar day = Calendar.getInstance();
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    public Map<String, Object> staffById(String id) {
        for (Map<String, Object> s : staff) {
            if (s.get("id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    public Map<String, Object> staffByPhone(String tel) {
        for (Map<String, Object> s : staff) {
            if (s.get("tel").equals(tel)) {
                return s;
            }
        }
        return null;
    }

    public Map<String, Object> order(String orderNo) {
        for (Map<String, Object> o : orders) {
            if (o.get("orderNo").equals(orderNo)) {
                return o;
            }
        }
        return null;
    }
}
