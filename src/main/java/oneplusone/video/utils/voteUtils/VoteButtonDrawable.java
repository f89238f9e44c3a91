/*
 * Draws a rounded rectangle filled with a multi-stop linear gradient. The gradient shader and the
 * rectangle are rebuilt whenever the bounds change, so setBounds must run before draw. draw then
 * paints the cached rectangle with the cached paint.
 */
package oneplusone.video.utils.voteUtils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class VoteButtonDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int[] colors;
    /**
     * Stop positions that match colors one to one; LinearGradient rejects arrays of unequal
     * length.
     */
    private final float[] offsets;
    private final float round;
    private RectF rectF;

    public VoteButtonDrawable(int[] colors, float[] offsets, float round) {
        paint.setStyle(Paint.Style.FILL);
        this.colors = colors;
        this.offsets = offsets;
        this.round = round;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // super runs first so that getBounds below reflects the new rectangle; setBounds(Rect)
        // also ends up in this overload.
        super.setBounds(left, top, right, bottom);

        // The gradient runs from the top-left corner of the bounds to the bottom-right one. CLAMP
        // extends the end colors past the first and last offset.
        LinearGradient linearGradient = new LinearGradient(left, top, right, bottom,
                colors, offsets, Shader.TileMode.CLAMP);

        paint.setShader(linearGradient);
        rectF = new RectF(getBounds());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rectF, round, round, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because stops may carry partial alpha and the rounded corners
        // leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
