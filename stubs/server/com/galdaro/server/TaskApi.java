/*
 * Part of the backend stand-in (see BackendServer): the task detail of one order — the order, its
 * theme's task info (difficulty, income, video, photos served under files/), its process steps,
 * starting it, and moving it to a free slot of the shop's schedule. The schedule is one-hour
 * slots over this week and the next; a slot is free while it lies ahead and no order starts at it.
 */
package com.galdaro.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class TaskApi {

    /** theme → hardNum, incomeNum, video file ("" = none), photo files */
    private static final Object[][] THEMES = {
            {"宝宝百天照", 2, 3, "baitian.mp4", new String[]{"baitian-1.png", "baitian-2.png"}},
            {"周岁纪念", 3, 4, "zhousui.mp4", new String[]{"zhousui-1.png"}},
            {"亲子写真", 4, 5, "", new String[]{"qinzi-1.png"}},
            {"儿童古装", 5, 5, "", new String[0]}};
    /** process steps: name, empType of the staff doing it, minutes */
    private static final Object[][] STEPS = {{"到店接待", 3, 10}, {"化妆", 2, 15}, {"拍摄", 1, 20}, {"选片", 3, 20}};
    private static final int[] SLOT_HOURS = {9, 10, 11, 13, 14, 15, 16};

    static void register(BackendServer server) {
        State state = server.state;
        Map<String, List<Map<String, Object>>> processes = new ConcurrentHashMap<>();
        List<Map<String, Object>> slots = new ArrayList<>();
        Calendar day = State.mondayOfThisWeek();
        for (int d = 0; d < 14; d++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            for (int h : SLOT_HOURS) {
                Map<String, Object> slot = new LinkedHashMap<>();
                slot.put("scheduleId", 5000 + slots.size() + 1);
                slot.put("startTime", day.getTimeInMillis() + h * 3600_000L);
                slot.put("endTime", day.getTimeInMillis() + (h + 1) * 3600_000L);
                slots.add(slot);
            }
        }
        for (int i = 0; i < THEMES.length; i++) {
            for (String photo : (String[]) THEMES[i][4]) {
                server.files.put(photo, png(400, 200 + 100 * i));
            }
            if (!THEMES[i][3].toString().isEmpty()) {
                server.files.put(THEMES[i][3].toString(), ("video of " + THEMES[i][0]).getBytes());
            }
        }

        server.route("kcx-operation-platform/api/v1/shop/order-info", call -> order(state, call));
        server.route("kcx-operation-platform/api/v1/shop/order-task-info", call -> {
            Map<String, Object> order = order(state, call);
            Object[] theme = THEMES[0];
            for (Object[] t : THEMES) {
                theme = t[0].equals(order.get("themeName")) ? t : theme;
            }
            List<String> photos = new ArrayList<>();
            for (String photo : (String[]) theme[4]) {
                photos.add(server.url() + "files/" + photo);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("themeName", theme[0]);
            info.put("hardNum", theme[1]);
            info.put("incomeNum", theme[2]);
            info.put("timeLength", order.get("timeLength"));
            info.put("themeVideo", theme[3].toString().isEmpty() ? "" : server.url() + "files/" + theme[3]);
            info.put("themePhotoUrl", photos);
            info.put("detailUrl", photos);
            return info;
        });
        server.route("kcx-operation-platform/api/v1/shop/order-process-info",
                call -> process(state, processes, order(state, call)));
        server.route("kcx-operation-platform/api/v1/shop/task-start-info", call -> {
            Map<String, Object> order = order(state, call);
            if (!Integer.valueOf(0).equals(order.get("status"))) {
                throw new BackendServer.ApiError(1, "任务已开始，请勿重复操作");
            }
            List<Map<String, Object>> steps = process(state, processes, order);
            order.put("status", 1);
            steps.get(0).put("processStatus", 1);
            steps.get(0).put("startTime", System.currentTimeMillis());
            pushToStaff(server, order, "kPushTypeTaskStart", "订单" + order.get("orderNo") + "的任务已开始");
            return msg("任务已开始");
        });
        server.route("kcx-operation-platform/api/v1/shop/free-time-info", call -> {
            order(state, call);
            List<Map<String, Object>> free = new ArrayList<>();
            for (Map<String, Object> slot : slots) {
                if (isFree(state, slot)) {
                    free.add(slot);
                }
            }
            return free;
        });
        server.route("kcx-operation-platform/api/v1/shop/update-order-time", call -> {
            Map<String, Object> order = order(state, call);
            if (!Integer.valueOf(5).equals(call.user().get("empType"))) {
                throw new BackendServer.ApiError(1, "只有店长可以调整预约时间");
            }
            String time = call.require("time");
            String scheduleId = call.require("scheduleId");
            for (Map<String, Object> slot : slots) {
                if (slot.get("scheduleId").toString().equals(scheduleId) && slot.get("startTime").toString().equals(time)
                        && isFree(state, slot)) {
                    order.put("time", slot.get("startTime"));
                    pushToStaff(server, order, "kPushTypeOrderTime", "订单" + order.get("orderNo") + "的预约时间已调整");
                    return msg("预约时间已调整");
                }
            }
            throw new BackendServer.ApiError(1, "该时间段不可预约");
        });
    }

    /** Tells every staff member of the order, over their websocket, what changed. */
    private static void pushToStaff(BackendServer server, Map<String, Object> order, String type, String message) {
        for (Object id : (List<?>) order.get("staffIds")) {
            PushApi.pushTo(server, id.toString(), PushApi.item(type, message, order));
        }
    }

    /** The order the request names, for a logged-in staff member. */
    private static Map<String, Object> order(State state, BackendServer.Call call) {
        call.user();
        Map<String, Object> order = state.order(call.require("orderNo"));
        if (order == null) {
            throw new BackendServer.ApiError(1, "订单不存在");
        }
        return order;
    }

    private static boolean isFree(State state, Map<String, Object> slot) {
        if ((Long) slot.get("startTime") <= System.currentTimeMillis()) {
            return false;
        }
        for (Map<String, Object> o : state.orders) {
            if (slot.get("startTime").equals(o.get("time"))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The order's steps, made on first use from its status: not started (all 0), in progress
     * (the first step running since the order time) or done (all 2, one after another).
     */
    private static List<Map<String, Object>> process(State state, Map<String, List<Map<String, Object>>> processes,
                                                     Map<String, Object> order) {
        return processes.computeIfAbsent((String) order.get("orderNo"), no -> {
            int status = (Integer) order.get("status");
            long start = (Long) order.get("time");
            List<Map<String, Object>> steps = new ArrayList<>();
            for (int i = 0; i < STEPS.length; i++) {
                int minutes = (Integer) STEPS[i][2];
                List<String> names = new ArrayList<>();
                for (Object id : (List<?>) order.get("staffIds")) {
                    Map<String, Object> s = state.staffById((String) id);
                    if (STEPS[i][1].equals(s.get("empType"))) {
                        names.add((String) s.get("nickName"));
                    }
                }
                Map<String, Object> step = new ConcurrentHashMap<>();
                step.put("id", i + 1);
                step.put("sort", i + 1);
                step.put("processName", STEPS[i][0]);
                step.put("timeLength", minutes);
                step.put("list", names);
                int stepStatus = status == 2 ? 2 : status == 1 && i == 0 ? 1 : 0;
                step.put("processStatus", stepStatus);
                step.put("startTime", stepStatus == 0 ? 0L : start);
                step.put("endTime", stepStatus == 2 ? start + minutes * 60_000L : 0L);
                start += minutes * 60_000L;
                steps.add(step);
            }
            return steps;
        });
    }

    private static Map<String, Object> msg(String text) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("msg", text);
        return result;
    }

    /** A plain one-colour PNG of the given size, standing in for a theme photo. */
    private static byte[] png(int width, int height) {
        try {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xFF7667));
            g.fillRect(0, 0, width, height);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
