/*
 * When run, calls refresh(true) on the proficiency screen, unless the screen has already been
 * destroyed by then.
 */
package com.peltaren.uschool.activities.knowledgeproficiency;

final class RefreshRunnable implements Runnable {
    private final KnowledgeProficiencyActivity activity;

    private RefreshRunnable(KnowledgeProficiencyActivity activity) {
        this.activity = activity;
    }
    public static Runnable create(KnowledgeProficiencyActivity activity) {
        return new RefreshRunnable(activity);
    }
    @Override
    public void run() {
        if(!activity.isDestroyed())
            activity.refresh(true);
    }
}
