package com.galsaza.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The activities the app has open, so a page can close one of them. */
public class ActivityStack {

    /**
     * One list is shared by the whole process, and it is reached through getInstance.
     */
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // No duplicate check is made; adding the same activity twice keeps two entries.
        activities.add(activity);
    }

    /**
     * remove drops one entry. finish is skipped for null or for an activity that is already
     * finishing, so calling this twice is harmless.
     */
    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
