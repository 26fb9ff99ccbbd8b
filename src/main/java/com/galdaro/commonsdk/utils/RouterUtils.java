/*
 * Creates an ARouter Postcard for a route path; callers then add extras and navigate with it.
 */
package com.galdaro.commonsdk.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由工具类
 */

public class RouterUtils {
    /***
     * 构建 路由 对象
     */
    public static Postcard buildPostcard(String path){
        return ARouter.getInstance().build(path);
    }
}
