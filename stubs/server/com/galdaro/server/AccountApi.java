/*
 * Part of the backend stand-in (see BackendServer): the profile endpoints. emp-edit-info stores the
 * signed-in staff member's own changes (name → nickName, headUrl, sex, tel) and answers the updated
 * record; singleUploadImg stores an uploaded image among the served files and answers its URL.
 */
package com.galdaro.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountApi {

    private static final AtomicInteger uploads = new AtomicInteger();

    static void register(BackendServer server) {
        server.route("kcx-operation-platform/api/v1/shop/emp-edit-info", call -> {
            Map<String, Object> staff = call.user();
            if (!staff.get("id").equals(call.param("userId"))) {
                throw new BackendServer.ApiError(1, "只能编辑自己的信息");
            }
            String sex = call.require("sex");
            if (!sex.matches("[012]")) {
                throw new BackendServer.ApiError(1, "性别有误");
            }
            staff.put("nickName", call.require("name"));
            staff.put("headUrl", call.param("headUrl"));
            staff.put("sex", Integer.parseInt(sex));
            staff.put("tel", call.require("tel"));
            return new LinkedHashMap<>(staff);
        });
        server.route("platform/api/platform/file/singleUploadImg", call -> {
            Map<String, Object> staff = call.user();
            if (call.files.isEmpty()) {
                throw new BackendServer.ApiError(1, "请选择图片");
            }
            Map.Entry<String, byte[]> file = call.files.entrySet().iterator().next();
            String name = "avatar-" + staff.get("id") + "-" + uploads.incrementAndGet() + "-" + file.getKey();
            server.files.put(name, file.getValue());
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("url", server.url() + "files/" + name);
            return result;
        });
    }
}
