// Stand-in for ExpandableLayout (net.cachapa.expandablelayout), which no registry serves: only the members
// the app calls.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that shows its content at a height animated between nothing (collapsed, the start) and its
 * full height (expanded), reporting each step to its listener.
 */
public class ExpandableLayout extends FrameLayout {
    public enum State {
        COLLAPSED,
        COLLAPSING,
        EXPANDING,
        EXPANDED
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, State state);
    }

    private static final int DURATION_MS = 300;

    private float expansion;
    private State state = State.COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    /**
     * Layout attributes such as el_expanded and el_duration are not read here, so this layout
     * always starts collapsed and animates for 300 ms; the library's ExpandableLayout reads both
     * from its XML attributes.
     */
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return state == State.EXPANDING || state == State.EXPANDED;
    }

    public void expand() {
        animateTo(1f);
    }

    public void collapse() {
        animateTo(0f);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        state = target == 1f ? State.EXPANDING : State.COLLAPSING;
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> {
            boolean done = animation.getAnimatedFraction() == 1f;
            expansion = done ? target : (float) animation.getAnimatedValue();
            if (done) state = target == 1f ? State.EXPANDED : State.COLLAPSED;
            requestLayout();
            if (listener != null) listener.onExpansionUpdate(expansion, state);
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
