/*
 * Part of the backend stand-in (see BackendServer): the passport endpoints. getCode makes a code
 * for a known staff phone and "sends" it by printing it, as an SMS gateway would; doLoginCell
 * trades that phone and code for the staff member's UserInfo with a new token. A login page's QR
 * session (createLoginQr stands in for the page) is confirmed by the app in two steps: the scan
 * (doLoginQrConfirm without more), then the order chosen for it (with more = the order number).
 */
package com.galdaro.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class PassportApi {

    /** phone → the last code sent to it */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** QR content → its session: "state" (new, scanned, bound), "staffId", "orderNo" */
    public static final Map<String, Map<String, Object>> qrSessions = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    static void register(BackendServer server) {
        server.route("passport/user/([^/]+)/getCode", call -> {
            String cell = call.path.group(1);
            if (server.state.staffByPhone(cell) == null) {
                throw new BackendServer.ApiError(1, "该手机号未注册");
            }
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(cell, code);
            System.out.println("SMS to " + cell + ": " + code);
            return null;
        });
        server.route("passport/doLoginCell", call -> {
            String cell = call.require("cell");
            Map<String, Object> staff = server.state.staffByPhone(cell);
            String code = codes.get(cell);
            if (staff == null || code == null || !code.equals(call.param("code"))) {
                throw new BackendServer.ApiError(1, "验证码错误");
            }
            codes.remove(cell);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("passportId", staff.get("id"));
            user.put("mobilephone", cell);
            user.put("userType", staff.get("empType"));
            user.put("isNewUser", 0);
            user.put("token", server.issueToken(staff));
            return user;
        });
    
        server.route("passport/createLoginQr", call -> {
            String content = "qrId=" + java.util.UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> session = new ConcurrentHashMap<>();
            session.put("state", "new");
            qrSessions.put(content, session);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("content", content);
            return result;
        });
        server.route("passport/doLoginQrConfirm", call -> {
            Map<String, Object> staff = call.user();
            Map<String, Object> session = qrSessions.get("qrId=" + call.param("qrId"));
            String more = call.param("more");
            Map<String, Object> result = new LinkedHashMap<>();
            if (session != null && more == null && "new".equals(session.get("state"))) {
                session.put("state", "scanned");
                session.put("staffId", staff.get("id"));
                result.put("msg", "扫码成功，请选择订单");
            } else if (session != null && more != null && "scanned".equals(session.get("state"))
                    && staff.get("id").equals(session.get("staffId")) && server.state.order(more) != null) {
                session.put("state", "bound");
                session.put("orderNo", more);
                result.put("msg", "确认成功");
            } else {
                throw new BackendServer.ApiError(1, "二维码已失效");
            }
            return result;
        });
    }
}
