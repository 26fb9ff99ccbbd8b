/*
 * Part of the backend stand-in (see BackendServer): the passport endpoints. getCode makes a code
 * for a known staff phone and "sends" it by printing it, as an SMS gateway would; doLoginCell
 * trades that phone and code for the staff member's UserInfo with a new token.
 */
package com.galdaro.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class PassportApi {

    /** phone → the last code sent to it */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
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
    }
}
