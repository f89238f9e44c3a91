/*
 * Draws the drawer toggle icon and, while enabled, paints a filled dot over it near the top right
 * of its bounds. setEnabled asks for a redraw only when the flag really changes, so repeated calls
 * with the same value cost nothing.
 */
package oneplusone.video.utils.viewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.content.ContextCompat;

import oneplusone.video.R;

/**
 * The drawer toggle's burger icon with a red dot in its top right corner while enabled.
 */
public class BadgeDrawerArrowDrawable extends DrawerArrowDrawable {

    private final Paint badgePaint;
    private boolean enabled;

    public BadgeDrawerArrowDrawable(Context context) {
        super(context);
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(ContextCompat.getColor(context, R.color.red));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!enabled) {
            return;
        }
        Rect bounds = getBounds();
        // With 48-pixel-wide bounds the radius is 6, so the dot's centre sits 9 pixels in from the
        // right and top edges and the whole dot stays inside the corner.
        float radius = bounds.width() / 8f;
        canvas.drawCircle(bounds.right - radius * 1.5f, bounds.top + radius * 1.5f, radius, badgePaint);
    }

    /**
     * Shows or hides the dot.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            invalidateSelf();
        }
    }
}
