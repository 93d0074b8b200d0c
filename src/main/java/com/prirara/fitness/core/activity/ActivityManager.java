/*
 * Tracks live activities in one static stack shared through the singleton. Activities push
 * themselves when created and remove themselves when finished or destroyed. Callers can read the
 * top entry, the entry below it, or a top-first list. Removal only takes entries off the stack;
 * nothing here finishes an activity.
 */
package com.prirara.fitness.core.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class ActivityManager {

    public static ActivityManager instance = new ActivityManager();
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private HashMap<String,Activity> tagedActivityMap = new HashMap<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        if (activity != null) {
            activityStack.add(activity);
        }
    }

    public int getActivityCount(){
        return activityStack.size();
    }

    /**
     * Returns and removes the top entry, or returns null when the stack is empty.
     * Stack.remove(Object) deletes the first equal entry, so if one instance had been pushed
     * twice, the lower copy is the one removed.
     */
    public Activity popActivity() {
        Activity activity = null;
        if (!activityStack.isEmpty()) {
            activity = activityStack.lastElement();
            if (activity != null) {
                activityStack.remove(activity);
            }
        }
        return activity;
    }

    public void popActivity(Activity activity) {
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    /**
     * On an empty stack both lastElement and firstElement throw; each exception is printed and
     * null is returned.
     */
    public Activity currentActivity() {
        Activity activity = null;

        try {
            activity = activityStack.lastElement();
        }catch(Exception e){
            e.printStackTrace();
            try{
                activity = activityStack.firstElement();
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }

        return activity;
    }

    /**
     * With stack [A, B, C] this returns B; with fewer than two entries it returns null.
     */
    public Activity secondActivity(){
        Activity result = null;
        if(activityStack.size()>=2){
            result = activityStack.get(activityStack.size()-2);
        }
        return result;
    }

    /**
     * The loop count is taken from the size at the start, and each pass removes the current top
     * entry.
     */
    public void popAllActivity() {
        for (int i = activityStack.size(); i > 0; i--) {
            popActivity();
        }
    }

    /**
     * Copies the stack top-first, so [A, B, C] becomes [C, B, A].
     */
    public ArrayList<Activity> getActivityList(){
        ArrayList<Activity> list = new ArrayList<>();

        for(int i=activityStack.size(); i>0; i--){
            list.add(activityStack.get(i-1));
        }

        return list;
    }
}
