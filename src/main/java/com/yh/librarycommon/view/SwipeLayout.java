/*
 * A ViewDragHelper moves the last child horizontally over the first. Touch events pass from
 * onInterceptTouchEvent and onTouchEvent into the helper, and its callback clamps the front view
 * between -range() and 0 and tells an optional listener when a drag starts and moves. On release,
 * settle picks an edge and either animates it through computeScroll or calls settled at once.
 * settled compares the front view's left edge with the stored open flag, so onOpen and onClose
 * fire only on a real change. onLayout applies the open offset again after each layout pass.
 */
package com.yh.librarycommon.view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A row whose front view (second child) slides left to show the back view (first child), e.g. a
 * delete button, as wide as the back view's right-most child.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Callback order: onStartOpen or onStartClose when a drag is captured, onDragging on every
     * position change including settle animation frames, then onOpen or onClose once the row comes
     * to rest in a different state.
     */
    public interface OnDragChangeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onStartOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onDragging(SwipeLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private OnDragChangeListener listener;
    /**
     * Last settled state; only settled() changes it, so it keeps the old value during a drag and
     * during the slide animation.
     */
    private boolean open;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the front (last) child can be captured, so touches on the back view are
                // never dragged.
                return child == front();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // The helper checks this range when deciding whether a move past touch slop is a
                // horizontal drag of the child.
                return range();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps left within [-range, 0]. With a back view 120 px wide, a drag to -200
                // stops at -120 and a drag to +30 stops at 0, so the front view only slides left.
                return Math.max(-range(), Math.min(0, left));
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                if (listener != null) {
                    // Reads the flag from before the drag to decide which direction this gesture
                    // starts toward.
                    if (open) {
                        listener.onStartClose(SwipeLayout.this);
                    } else {
                        listener.onStartOpen(SwipeLayout.this);
                    }
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (listener != null) {
                    listener.onDragging(SwipeLayout.this);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any leftward fling (xvel < 0) opens and any rightward fling closes. With no
                // velocity the row opens only past half the range: with range 120 and left -70, 70
                // > 60, so it opens.
                settle(xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > range() / 2));
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // Idle means both the finger drag and any settle animation have ended, so the
                // final state is resolved here.
                if (state == ViewDragHelper.STATE_IDLE) {
                    settled();
                }
            }
        });
    }

    public void setDragChangeListener(OnDragChangeListener listener) {
        this.listener = listener;
    }

    public void close() {
        // Slides the row shut; listeners get onClose once the front view is back at 0, and only if
        // it was open.
        settle(false);
    }

    private void settle(boolean toOpen) {
        // smoothSlideViewTo returns false when the view is already at the target. No animation
        // frames follow then, so the state has to be resolved here.
        if (dragHelper.smoothSlideViewTo(front(), toOpen ? -range() : 0, 0)) {
            // Triggers computeScroll, which keeps stepping the slide.
            postInvalidateOnAnimation();
        } else {
            settled();
        }
    }

    private void settled() {
        // Any nonzero left counts as open; settle only targets 0 or -range.
        boolean nowOpen = front().getLeft() != 0;
        if (nowOpen != open) {
            open = nowOpen;
            if (listener != null) {
                if (open) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        }
    }

    private View front() {
        // The last child is the one FrameLayout draws on top.
        return getChildAt(getChildCount() - 1);
    }

    private int range() {
        View back = getChildAt(0);
        // When the first child is a group, only its last child's width is revealed. A back row
        // holding an edit button and a 120 px delete button opens by 120 px, not by the row's full
        // width.
        if (back instanceof ViewGroup && ((ViewGroup) back).getChildCount() > 0) {
            back = ((ViewGroup) back).getChildAt(((ViewGroup) back).getChildCount() - 1);
        }
        return back.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout puts children back at their resting positions, which would snap an open row
        // shut, so the open offset is applied again after it.
        super.onLayout(changed, left, top, right, bottom);
        if (open) {
            front().offsetLeftAndRight(-range());
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation one step per frame until the helper reports it finished.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Consumes every event so the helper receives the rest of the gesture after the down
        // event.
        return true;
    }
}
