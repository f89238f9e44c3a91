/*
 * ButterKnife binding for SuccessfullyAskedActivity. It finds the toolbar, its title and two text
 * views by id, and loads a back-arrow drawable from the source view's context into the activity.
 * unbind clears the view fields once and throws if it is called again.
 */
package oneplusone.video.view.activities;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import oneplusone.video.R;

public class SuccessfullyAskedActivity_ViewBinding implements Unbinder {
  private SuccessfullyAskedActivity target;

  public SuccessfullyAskedActivity_ViewBinding(SuccessfullyAskedActivity target) {
    // Searches the window's decor view, so the content layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public SuccessfullyAskedActivity_ViewBinding(SuccessfullyAskedActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.successfully_asked_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.successfully_asked_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_thanks, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description_thanks, "field 'description'", TextView.class);
    // The drawable is resolved through the source view's context rather than through a view
    // lookup, so it does not depend on the layout containing any view for it.
    Context context = source.getContext();
    target.backButton = ContextCompat.getDrawable(context, R.drawable.ic_back_white);
  }

  @Override
  public void unbind() {
    SuccessfullyAskedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four view fields are cleared; backButton keeps its drawable after unbind.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.title = null;
    target.description = null;
  }
}
