package com.draradex.commonutil.apputil;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * App-wide stack of open activities. Screens push themselves in onCreate and are removed when
 * they close, so a flow can unwind back to an earlier screen or close the whole app.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getStackManager() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.remove(activity);
        activityStack.push(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity on the stack and empties it.
     */
    public void popAllActivitys() {
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity above the topmost instance of cls, which stays open. Nothing is
     * finished when no instance of cls is on the stack.
     */
    public void popTopActivitys(Class<? extends Activity> cls) {
        int index = -1;
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass() == cls) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        List<Activity> above = new ArrayList<>(activityStack.subList(index + 1, activityStack.size()));
        activityStack.removeAll(above);
        for (Activity activity : above) {
            activity.finish();
        }
    }

    /**
     * Unwinds the stack down to cls, like popTopActivitys.
     */
    public void popTopActivitysTill(Class<? extends Activity> cls) {
        popTopActivitys(cls);
    }
}
