/*
 * Configures Glide for the whole app: requests default to 32-bit ARGB decoding with full disk
 * caching, and images persist in a size-capped cache inside the app's internal cache storage.
 */
package oneplusone.video.utils.glideUtils;

import android.content.Context;
import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class OpoGlideModule extends AppGlideModule {

   private final int cacheSize;
   private final String cacheDir;

   public OpoGlideModule() {
      // 20971520 bytes is 20 × 1024 × 1024, a 20 MiB disk cache ceiling.
      this.cacheSize = 20971520;
      this.cacheDir = "/User/Images";
   }

   @Override
   public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
      builder.setDefaultRequestOptions((new RequestOptions()).format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL));
      // The int size is widened to the long the factory expects.
      builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "/User/Images", (long)this.cacheSize));
   }

   @Override
   public boolean isManifestParsingEnabled() {
      // Returning false makes Glide skip scanning the manifest for older-style modules.
      return false;
   }
}
