/*
 * Adds the session token, URL-encoded as UTF-8, and apt=3 to a parameter map, then returns that
 * same map as the caller's own map type. The map is left unchanged when it is null, no application
 * context is held, or the cached user has no token.
 */
package com.galdaro.commondata.common;

import com.galdaro.commondata.UserCache;
import com.galdaro.network.config.AppContextHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ParamsUtils {
    public static <M extends Map<String, String>> M addTokenParams(M params) {
        // Because getUserInfo never returns null, a missing record only yields a null token here,
        // which skips both entries.
        if (params != null && AppContextHolder.getContext() != null && UserCache.getInstance(AppContextHolder.getContext()).getUserInfo().getToken() != null) {
            try {
                params.put("token", URLEncoder.encode(UserCache.getInstance(AppContextHolder.getContext()).getUserInfo().getToken(), "utf-8"));
                params.put("apt", "3");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return params;
    }
}
