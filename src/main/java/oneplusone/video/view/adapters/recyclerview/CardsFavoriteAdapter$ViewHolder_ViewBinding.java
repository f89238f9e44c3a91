/*
 * Connects the six view fields of CardsFavoriteAdapter.ViewHolder to views found by id in the row
 * view, and clears them on unbind. Every id is required; viewShadow is looked up as a plain View
 * to match its declared type, while the other fields are cast to their widget types.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class CardsFavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardsFavoriteAdapter.ViewHolder target;

  public CardsFavoriteAdapter$ViewHolder_ViewBinding(CardsFavoriteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'llRoot'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardsFavoriteAdapter.ViewHolder target = this.target;
    // Throws on a second call, so each binding clears its holder exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvText = null;
    target.viewShadow = null;
    target.ivCheck = null;
  }
}
