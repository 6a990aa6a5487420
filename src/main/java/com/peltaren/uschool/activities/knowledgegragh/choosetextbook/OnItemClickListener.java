/*
 * Reports a click on a list row by its adapter position.
 */
package com.peltaren.uschool.activities.knowledgegragh.choosetextbook;

public interface OnItemClickListener {
    void onItemClick(int position);
}
