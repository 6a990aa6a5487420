/*
 * Callback for a click on a list item, giving the clicked view and its position.
 */
package com.peltaren.uschool.task.listener;

import android.view.View;

public interface RVClickListener {
    void onItemClick(View view, int position);
}
