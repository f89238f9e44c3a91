/*
 * Callback pair for an image load: one method receives the loaded drawable and its optional
 * transition, the other the optional error drawable.
 */
package oneplusone.video.utils.glideUtils;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

public interface CustomTargetListener {
    void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? extends Drawable> transition);

    void onLoadFailed(@Nullable Drawable errorDrawable);
}
