/*
 * Copies each child view of an inflated question row into the matching field of a
 * QuestionViewHolder, and clears those fields on unbind. The constructor looks up every view by id
 * under the source view and casts it to the field's class. unbind forgets the holder before
 * nulling the fields, so it may run only once per binding.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import oneplusone.video.R;

public class QuestionsAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private QuestionsAdapter.QuestionViewHolder target;

  public QuestionsAdapter$QuestionViewHolder_ViewBinding(QuestionsAdapter.QuestionViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is absent under the source view or the view has another
    // class, so question_item must provide every one of these ids.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // The avatar must be a CircleImageView, not just any ImageView.
    target.questionImage = Utils.findRequiredViewAsType(source, R.id.question_image, "field 'questionImage'", CircleImageView.class);
    target.questionNameItemText = Utils.findRequiredViewAsType(source, R.id.question_name_item_text, "field 'questionNameItemText'", TextView.class);
    target.questionDateText = Utils.findRequiredViewAsType(source, R.id.question_date_text, "field 'questionDateText'", TextView.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'questionText'", TextView.class);
    target.questionLikes = Utils.findRequiredViewAsType(source, R.id.question_likes, "field 'questionLikes'", TextView.class);
    target.likeIcon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'likeIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionsAdapter.QuestionViewHolder target = this.target;
    // Calling unbind again throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.questionImage = null;
    target.questionNameItemText = null;
    target.questionDateText = null;
    target.questionText = null;
    target.questionLikes = null;
    target.likeIcon = null;
  }
}
