/*
 * Holds one shared list of activities through an eagerly created singleton; removeActivity drops
 * the given activity and leaves the list unchanged if it is not in it.
 */
package lanranor.com.shenyanglyclassify.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理
 */
public class ActivityCollector {
    private static final ActivityCollector instance = new ActivityCollector();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getInstance() {
        return instance;
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
