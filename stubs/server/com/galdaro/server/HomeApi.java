/*
 * Part of the backend stand-in (see BackendServer): the shop endpoints of the home and mine tabs.
 * Clock-ins (staff id → days clocked in), likes (who liked whom, one like per colleague) and the
 * staff's two scores are kept here per server; the board is counted from the shop's orders of the
 * current month. A staff member without an avatar of their own gets a generated one served under
 * files/.
 */
package com.galdaro.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class HomeApi {

    static final String PATH = "kcx-operation-platform/api/v1/shop/";

    static void register(BackendServer server) {
        Map<String, Set<String>> clockDays = new ConcurrentHashMap<>();
        Set<String> likes = ConcurrentHashMap.newKeySet();
        // staff id → {performance score, evaluation score}
        Map<String, double[]> scores = new ConcurrentHashMap<>();
        List<Map<String, Object>> staff = server.state.staff;
        for (int i = 0; i < staff.size(); i++) {
            String id = (String) staff.get(i).get("id");
            scores.put(id, new double[]{60 + (i * 5 % 8) * 5, 4 + (i * 3 % 10) / 10.0});
            server.files.put("avatar_" + id + ".png", avatar((Integer) staff.get(i).get("empType")));
        }

        server.route(PATH + "clock-detail-info", call -> {
            String id = (String) call.user().get("id");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("isClock", clockDays.getOrDefault(id, Collections.emptySet()).contains(call.require("time")));
            return result;
        });
        server.route(PATH + "emp-clock-info", call -> {
            Map<String, Object> me = call.user();
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (!clockDays.computeIfAbsent((String) me.get("id"), k -> ConcurrentHashMap.newKeySet()).add(now.substring(0, 10))) {
                throw new BackendServer.ApiError(1, "今日已打卡");
            }
            me.put("empStatus", 1);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("empId", me.get("id"));
            result.put("clockTime", now);
            return result;
        });
        // empStatus is the state the staff member is in now: 1 at work → rest, 0 resting → work
        server.route(PATH + "emp-update-status", call -> {
            Map<String, Object> me = call.user();
            if (!clockDays.getOrDefault((String) me.get("id"), Collections.emptySet()).contains(call.require("nowTime"))) {
                throw new BackendServer.ApiError(1, "今日尚未打卡");
            }
            String status = call.require("empStatus");
            if (!status.equals("0") && !status.equals("1")) {
                throw new BackendServer.ApiError(1, "状态错误");
            }
            me.put("empStatus", status.equals("1") ? 0 : 1);
            return Collections.singletonMap("msg", status.equals("1") ? "已切换为休息" : "已切换为上班");
        });
        server.route(PATH + "shop-board-info", call -> {
            call.user();
            if (!String.valueOf(server.state.shop.get("shopId")).equals(call.require("shopId"))) {
                throw new BackendServer.ApiError(1, "门店不存在");
            }
            Calendar now = Calendar.getInstance();
            Calendar time = Calendar.getInstance();
            int[] byStatus = new int[3];
            int total = 0;
            for (Map<String, Object> order : server.state.orders) {
                time.setTimeInMillis((Long) order.get("time"));
                if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR) && time.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                    byStatus[(Integer) order.get("status")]++;
                    total++;
                }
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());
            int clockedIn = 0;
            for (Set<String> days : clockDays.values()) {
                clockedIn += days.contains(today) ? 1 : 0;
            }
            List<Map<String, Object>> data = new ArrayList<>();
            Object[][] cells = {{"本月订单", total}, {"已完成", byStatus[2]}, {"拍摄中", byStatus[1]},
                    {"待拍摄", byStatus[0]}, {"今日打卡", clockedIn}, {"员工人数", staff.size()}};
            for (Object[] cell : cells) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("totalCopywriter", cell[0]);
                item.put("totalNum", cell[1]);
                data.add(item);
            }
            Map<String, Object> board = new LinkedHashMap<>();
            board.put("name", server.state.shop.get("shopName"));
            board.put("performance", total == 0 ? 0 : byStatus[2] * 100 / total);
            board.put("completed", "本月已完成" + byStatus[2] + "单，共" + total + "单");
            board.put("monthNum", total);
            board.put("shopStatus", 1);
            board.put("data", data);
            return board;
        });
        // type 1 ranks by evaluation, 2 by performance; the app shows perScore on both tabs, so it
        // carries the score the list is ranked by. The first row is the asking staff member's own.
        server.route(PATH + "shop-performan-info", call -> {
            Map<String, Object> me = call.user();
            int type = call.require("type").equals("1") ? 1 : 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : staff) {
                Map<String, Object> row = new LinkedHashMap<>();
                double[] score = scores.get(s.get("id"));
                row.put("empId", s.get("id"));
                row.put("empName", s.get("nickName"));
                row.put("empType", s.get("empType"));
                row.put("shopId", s.get("shopId"));
                row.put("shopName", s.get("shopName"));
                row.put("headUrl", headUrl(server, s));
                row.put("perScore", score[type]);
                row.put("evaluateScore", score[1]);
                row.put("supportNum", s.get("supportNum"));
                row.put("supportStatus", likes.contains(me.get("id") + ">" + s.get("id")));
                rows.add(row);
            }
            rows.sort((a, b) -> Double.compare((Double) b.get("perScore"), (Double) a.get("perScore")));
            for (Map<String, Object> row : new ArrayList<>(rows)) {
                if (row.get("empId").equals(me.get("id"))) {
                    rows.add(0, row);
                }
            }
            return rows;
        });
        server.route(PATH + "emp-support-info", call -> {
            Map<String, Object> me = call.user();
            Map<String, Object> to = server.state.staffById(call.require("toUserId"));
            if (to == null) {
                throw new BackendServer.ApiError(1, "员工不存在");
            }
            if (!likes.add(me.get("id") + ">" + to.get("id"))) {
                throw new BackendServer.ApiError(1, "已经赞过了");
            }
            to.put("supportNum", (Integer) to.get("supportNum") + 1);
            return Collections.singletonMap("msg", "点赞成功");
        });
        // GET (mine tab) and POST (home tab)
        server.route(PATH + "staff-info", call -> {
            call.user();
            Map<String, Object> s = server.state.staffById(call.require("userId"));
            if (s == null) {
                throw new BackendServer.ApiError(1, "员工不存在");
            }
            Map<String, Object> result = new LinkedHashMap<>(s);
            result.put("headUrl", headUrl(server, s));
            return result;
        });
    }

    /** The staff member's own avatar URL, or the generated one this server serves for them. */
    static String headUrl(BackendServer server, Map<String, Object> staff) {
        String url = (String) staff.get("headUrl");
        return url == null || url.isEmpty() ? server.url() + "files/avatar_" + staff.get("id") + ".png" : url;
    }

    /** A 64×64 PNG in one colour per staff type. */
    private static byte[] avatar(int empType) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, Color.getHSBColor(empType / 6f, 0.5f, 0.9f).getRGB());
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
