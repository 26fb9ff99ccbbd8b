/*
 * Builds the text frames for the websocket heartbeat as JSON shaped {type,
 * data:{location:{lat,lng}, online, appId, uid}}. MessageAction picks the branch and OnlineState
 * supplies the online string. Every branch sends type PING, and the branches differ only in
 * online, which is 1 for PING and ONLINE and 0 for OFFLINE. The uid comes from the cached user's
 * passportId, so a user must be cached before any message is built.
 */
package com.galdaro.commondata.tcp;

import com.galdaro.commondata.UserCache;
import com.galdaro.commonsdk.utils.Logger;
import com.galdaro.network.config.AppContextHolder;

import org.json.JSONObject;

/**
 * Builds the JSON messages sent over the websocket.
 */
public class TcpMessageFactory {

    /**
     * Chooses only the online value written; the type field stays PING for all three.
     */
    public enum MessageAction {
        PING/*心跳*/,
        ONLINE/*上线*/,
        OFFLINE/*下线*/
    }

    /**
     * getValue gives the exact text written to the online field, so the JSON carries "1" or "0" as
     * strings rather than numbers.
     */
    public enum OnlineState {

        PONG("PONG"),
        ONLINE("1"),
        OFFLINE("0"),
        PUSH("PUSH");

        private String value;

        OnlineState(String v) {
            this.value = v;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Returns the JSON text, or an empty string when the action is null or any put or user lookup
     * throws, since each catch only prints the trace; callers get "" rather than an exception.
     */
    public static String buildMessage(MessageAction messageAction, double latitude, double longitude) {

        String content = "";
        if (messageAction == MessageAction.PING) {
            try {
                JSONObject root = new JSONObject();

                JSONObject dataRoot = new JSONObject();

                JSONObject locationRoot = new JSONObject();
                // Coordinates go in as strings through double-to-string concatenation, so 31.25 is
                // sent as "31.25" and an unset 0.0 as "0.0".
                locationRoot.put("lat", "" + latitude);
                locationRoot.put("lng", "" + longitude);
                dataRoot.put("location", locationRoot);
                dataRoot.put("online", OnlineState.ONLINE.getValue());
                dataRoot.put("appId", "1000");
                dataRoot.put("uid", UserCache.getInstance(AppContextHolder.getContext()).getUserInfo().getPassportId());

                root.put("type", "PING");
                root.put("data", dataRoot);
                content = root.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (messageAction == MessageAction.ONLINE) {
            try {
                JSONObject root = new JSONObject();

                JSONObject dataRoot = new JSONObject();

                JSONObject locationRoot = new JSONObject();
                dataRoot.put("location", locationRoot);

                locationRoot.put("lat", "" + latitude);
                locationRoot.put("lng", "" + longitude);
                dataRoot.put("online", OnlineState.ONLINE.getValue());
                dataRoot.put("uid", UserCache.getInstance(AppContextHolder.getContext()).getUserInfo().getPassportId());

                root.put("type", "PING");
                dataRoot.put("appId", "1000");
                root.put("data", dataRoot);
                content = root.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (messageAction == MessageAction.OFFLINE) {
            try {
                JSONObject root = new JSONObject();

                JSONObject dataRoot = new JSONObject();

                JSONObject locationRoot = new JSONObject();
                locationRoot.put("lat", "" + latitude);
                locationRoot.put("lng", "" + longitude);
                dataRoot.put("location", locationRoot);
                dataRoot.put("appId", "1000");
                dataRoot.put("online", OnlineState.OFFLINE.getValue());
                dataRoot.put("uid", UserCache.getInstance(AppContextHolder.getContext()).getUserInfo().getPassportId());

                root.put("type", "PING");
                root.put("data", dataRoot);
                content = root.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Logs even an empty result, so a failed build still leaves a trace.
        Logger.logWarn("===>ws content -order" +content);
        return content;
    }

}
