/*
 * Fades each child of a RecyclerView by how much of it lies inside the list. After every draw
 * pass, onDrawOver walks the attached children, works out the share of each child's height that is
 * visible, and writes it straight into that child's alpha. Nothing is painted on the canvas, so a
 * card's opacity follows its scroll position frame by frame.
 */
package oneplusone.video.view.adapters.recyclerview.seconds_screen_card.decorators;

import android.animation.ArgbEvaluator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ForegroundAlphaDecorator extends RecyclerView.ItemDecoration {

    Rect viewRect = new Rect();
    Paint paint = new Paint();
    ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    public ForegroundAlphaDecorator() {

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so recycled or detached views keep whatever alpha
        // they were last given.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            float alpha = calculateVisiblePercentage(view, parent);
            view.setAlpha(alpha);
        }
    }

    // Share of the child's height that lies inside the list's visible area
    private float calculateVisiblePercentage(View view, RecyclerView parent) {
        // Top and bottom are clamped to the list's 0..height band before subtracting. Example: a
        // 1000 px list and a 500 px child spanning -200 to 300 give (300 - 0) / 500 = 0.6.
        float viewTop = view.getTop() > 0 ? view.getTop() : 0;
        float viewBottom = view.getBottom() < parent.getHeight() ? view.getBottom() : parent.getHeight();
        float visibleHeight = viewBottom - viewTop;
        // The child height is capped at the list height, so a card taller than the list still
        // reaches 1 when it fills the screen: a child spanning -100 to 1200 gives 1000 / 1000.
        float height = Math.min(parent.getHeight(), view.getHeight());
        return visibleHeight / height;
    }

}
