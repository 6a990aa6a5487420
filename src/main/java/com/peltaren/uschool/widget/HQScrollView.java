/*
 * A ScrollView that tells one registered listener whenever a touch sequence ends with the last
 * finger lifting, and leaves scrolling itself to ScrollView.
 */
package com.peltaren.uschool.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HQScrollView extends ScrollView {
    public HQScrollView(Context context) {
        super(context);
    }

    public HQScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HQScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HQScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Holds a single listener; setListener replaces it, and null turns the callback off.
     */
    TouchUpListener listener;

    public void setListener(TouchUpListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener runs before ScrollView handles the same ACTION_UP, and the returned value
        // is ScrollView's own.
        if(ev.getAction()==MotionEvent.ACTION_UP && listener != null){
            listener.onTouchUp();
        }
        return super.onTouchEvent(ev);
    }

    public interface TouchUpListener{
        void onTouchUp();
    }
}
