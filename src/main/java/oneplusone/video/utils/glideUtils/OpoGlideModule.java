package oneplusone.video.utils.glideutils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.a.a.c.b.b.f;
import com.a.a.c.b.i;
import com.a.a.f_2;
import com.a.a.g.e;

public class OpoGlideModule extends com.a.a.e.a_2 {

   private final int cacheSize;
   private final String cacheDir;

   public OpoGlideModule() {
      // 20971520 is 20 * 1024 * 1024; this int is widened to long where it is passed on below.
      this.cacheSize = 20971520;
      this.cacheDir = "/User/Images";
   }

   @Override
   public void a(@NonNull Context context, @NonNull f_2 builder) {
      builder.a((new e()).a(com.a.a.c.b_2.PREFER_ARGB_8888).b(i.a));
      builder.a(new f(context, "/User/Images", (long)this.cacheSize));
   }

   @Override
   public boolean c() {
      return false;
   }
}
