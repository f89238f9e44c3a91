package oneplusone.video.utils.glideUtils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point for loading images. Each with returns the GlideRequests of the given host, so loads
 * follow its lifecycle and chain as GlideRequest.
 */
public final class GlideApp {
  private GlideApp() {
  }

  // The cast holds because the app's Glide module hands out GlideRequests for every request
  // manager (GeneratedRequestManagerFactory).
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  // Uses the fragment or activity that holds the view.
  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }
}
