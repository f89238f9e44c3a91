/*
 * Connects BlockProjectPagerQuestions to its inflated layout by looking up five views by id and
 * storing them in the fragment's fields. No click handlers are bound here, so no view is kept for
 * later cleanup, and unbind only clears the fields.
 */
package oneplusone.video.view.fragments.pager_blocks;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import oneplusone.video.R;

public class BlockProjectPagerQuestions_ViewBinding implements Unbinder {
  private BlockProjectPagerQuestions target;

  public BlockProjectPagerQuestions_ViewBinding(BlockProjectPagerQuestions target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, naming
    // the quoted field in the message.
    target.questionButton = Utils.findRequiredViewAsType(source, R.id.question_button, "field 'questionButton'", CardView.class);
    target.questionButtonText = Utils.findRequiredViewAsType(source, R.id.question_button_text, "field 'questionButtonText'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'userImage'", CircleImageView.class);
    target.questionRecycler = Utils.findRequiredViewAsType(source, R.id.question_recycler, "field 'questionRecycler'", RecyclerView.class);
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockProjectPagerQuestions target = this.target;
    // A second call throws because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionButton = null;
    target.questionButtonText = null;
    target.userImage = null;
    target.questionRecycler = null;
    target.listTitle = null;
  }
}
