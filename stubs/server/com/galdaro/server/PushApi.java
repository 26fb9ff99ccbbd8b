/*
 * Part of the backend stand-in (see BackendServer): the push side. Over the websocket a PING
 * ({"type":"PING","data":{"uid":..,"location":{..},..}}) is answered with a PONG and its socket is
 * remembered for its uid (server.sockets; its data in `pings`). socket-ping (HTTP) answers 0 while
 * the caller's socket is open, else 1 (also without a token; an unknown token is expired). pushTo sends a PUSH ({"type":"PUSH","data":{"items":[[..]]}},
 * the app's WSDataInfo) to a staff member's socket: endpoints that change a staff member's
 * orders or tasks call it, with items made by item(..).
 */
package com.galdaro.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushApi {

    /** uid → the data of the last PING from it */
    public static final Map<String, Map<String, Object>> pings = new ConcurrentHashMap<>();
    private static final Gson gson = new Gson();

    static void register(BackendServer server) {
        server.socketHandler = (socket, text) -> {
            Map<String, Object> message = gson.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
            if (message == null || !"PING".equals(message.get("type"))) {
                return;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) message.get("data");
            Object uid = data == null ? null : data.get("uid");
            if (uid != null) {
                server.sockets.put(uid.toString(), socket);
                pings.put(uid.toString(), data);
            }
            socket.send("{\"type\":\"PONG\"}");
        };
        // no token (nobody logged in yet): no socket of theirs is alive
        server.route("kcx-operation-platform/api/v1/task/socket-ping", call -> call.param("token") == null ? 1
                : server.sockets.containsKey(call.user().get("id").toString()) ? 0 : 1);
    }

    /** One push item about an order (order may be null): what the app shows and speaks. */
    public static Map<String, Object> item(String type, String message, Map<String, Object> order) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", type);
        item.put("message", message);
        if (order != null) {
            item.put("orderId", order.get("orderNo"));
            item.put("babyName", order.get("name"));
            long time = ((Number) order.get("time")).longValue();
            item.put("beginTimeMs", time);
            item.put("endTimeMs", time + ((Number) order.get("timeLength")).longValue() * 60_000L);
        }
        return item;
    }

    /** Sends the items as one PUSH to the staff member's socket; false when none is open. */
    @SafeVarargs
    public static boolean pushTo(BackendServer server, String staffId, Map<String, Object>... items) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", Arrays.asList(Arrays.asList(items)));
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", "PUSH");
        message.put("data", data);
        return server.push(staffId, gson.toJson(message));
    }
}
