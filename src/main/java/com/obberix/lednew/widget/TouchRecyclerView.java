/*
 * Lets a scrolling list report taps to one listener without taking any touch away from it. Every
 * event goes to a GestureDetector first and is then dispatched as usual, so scrolling and child
 * clicks work unchanged.
 */
package com.obberix.lednew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that also reports a tap: a down and an up with no drag past the touch slop. */
public class TouchRecyclerView extends RecyclerView {

    public interface TouchCallBack {
        void onTouchClick();
    }

    private TouchCallBack touchCallBack;
    private final GestureDetector tapDetector;

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The detector is built in the (Context, AttributeSet) constructor, the one layout
        // inflation calls. It is the only constructor, so creating this view in code also needs an
        // AttributeSet.
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Stays null until setITouchCallBack is called, and taps before that are dropped.
                if (touchCallBack != null) {
                    touchCallBack.onTouchClick();
                }
                // The false return has no effect, because dispatchTouchEvent ignores what the
                // detector returns.
                return false;
            }
        });
    }

    public void setITouchCallBack(TouchCallBack touchCallBack) {
        this.touchCallBack = touchCallBack;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Fed from dispatchTouchEvent rather than onTouchEvent, so taps are still seen when a
        // child consumes the events.
        tapDetector.onTouchEvent(e);
        return super.dispatchTouchEvent(e);
    }
}
