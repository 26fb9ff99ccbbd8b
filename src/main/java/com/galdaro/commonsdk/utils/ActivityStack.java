/*
 * Process-wide, lazily created singleton that keeps pushed activities in a stack so all of them
 * can be finished at once.
 */
package com.galdaro.commonsdk.utils;

import android.app.Activity;
import android.util.SparseArray;

import java.util.LinkedList;
import java.util.Stack;

/**
 * 管理所有启动acivitu
 */
public class ActivityStack {
    private static ActivityStack instance ;
    /**
     * Static and created lazily by the first push.
     */
    private static Stack<Activity> activities;
    private SparseArray<LinkedList<Activity>> activityGroups = new SparseArray<>();

    private ActivityStack(){}
    public static ActivityStack getInstance(){
        if (instance ==null){
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity){
        if (activities ==null){
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * Finishes every tracked activity, skipping null entries, then empties the stack so finished
     * activities are no longer held.
     */
    public void finishAll(){
        for (Activity activity : activities){
            if (activity!=null){
                activity.finish();
            }
        }
        activities.clear();
    }

    public void remove(Activity activity){

        if (activity  !=null) activities.remove(activity);
    }

}
