/*
 * Binds RecipeActivity's toolbar, list and back arrow drawable. The one-argument form searches the
 * window's decor view, so the layout must already be set, and both view lookups are required,
 * throwing on a missing id or a view of another class. unbind clears the two view fields once,
 * throws on a repeat call, and leaves the drawable field as it is.
 */
package oneplusone.video.view.activities;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class RecipeActivity_ViewBinding implements Unbinder {
  private RecipeActivity target;

  public RecipeActivity_ViewBinding(RecipeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecipeActivity_ViewBinding(RecipeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.recipe_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recipe_recycler_view, "field 'recyclerView'", RecyclerView.class);

    Context context = source.getContext();
    target.backButton = ContextCompat.getDrawable(context, R.drawable.ic_back_white);
  }

  @Override
  public void unbind() {
    RecipeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
