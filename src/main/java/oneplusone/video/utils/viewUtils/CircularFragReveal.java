package oneplusone.video.utils.viewUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Circular reveal of a view: the view, painted in the reveal colour, grows as a circle from a
 * point until it covers the whole view. Made through {@link Builder}.
 */
public class CircularFragReveal {

    /**
     * Reveal callbacks. The un-reveal pair belongs to the reverse animation, which startReveal
     * never runs.
     */
    public interface OnCircularReveal {
        void onFragCircRevealStart();

        void onFragCircRevealEnded();

        void onFragCircUnRevealStart();

        void onFragCircUnRevealEnded();
    }

    private final View view;
    private final long revealTime;
    private final int revealColor;

    private CircularFragReveal(Builder builder) {
        this.view = builder.view;
        this.revealTime = builder.revealTime;
        this.revealColor = builder.revealColor;
    }

    /**
     * Starts the reveal centred on (x, y) in the view's own coordinates. The view must be laid out.
     */
    public void startReveal(int x, int y, OnCircularReveal listener) {
        // The final radius reaches the corner farthest from the centre.
        float finalRadius = (float) Math.hypot(Math.max(x, view.getWidth() - x), Math.max(y, view.getHeight() - y));
        view.setBackgroundColor(revealColor);
        Animator animator = ViewAnimationUtils.createCircularReveal(view, x, y, 0, finalRadius);
        animator.setDuration(revealTime);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onFragCircRevealStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onFragCircRevealEnded();
            }
        });
        animator.start();
    }

    public static class Builder {
        private final View view;
        private long revealTime;
        private int revealColor;

        public Builder(View view) {
            this.view = view;
        }

        /**
         * Duration in milliseconds.
         */
        public Builder setRevealTime(long revealTime) {
            this.revealTime = revealTime;
            return this;
        }

        /**
         * A colour int, not a resource id.
         */
        public Builder setRevealColor(int revealColor) {
            this.revealColor = revealColor;
            return this;
        }

        public CircularFragReveal build() {
            return new CircularFragReveal(this);
        }
    }
}
