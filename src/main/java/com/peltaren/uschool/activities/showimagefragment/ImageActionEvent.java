/*
 * Holds an action string and a list position, both set once in the constructor;
 * ShowImageFragment's subscriber acts on "remove_image" by deleting that position.
 */
package com.peltaren.uschool.activities.showimagefragment;

/**
 * 图片操作的event类
 */
public class ImageActionEvent {

    private String action;

    private int position;

    public ImageActionEvent(String action, int position) {
        this.action = action;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getAction() {
        return action;
    }
}
