// Stand-in for SwipeBack: com.gw.swipeback.tools.WxSwipeBackActivityManager (keeps the app's
// activity stack, so a SwipeBackLayout can slide the activity underneath along with its own).
package com.gw.swipeback.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class WxSwipeBackActivityManager {
    private static final WxSwipeBackActivityManager INSTANCE = new WxSwipeBackActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static WxSwipeBackActivityManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The activity opened just before this one, or null. */
    public Activity getPenultimateActivity(Activity current) {
        int index = activities.indexOf(current);
        return index > 0 ? activities.get(index - 1) : null;
    }
}
