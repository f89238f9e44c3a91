/*
 * Looks up QuestionFinalActivity's fourteen view fields by id under a root view and loads its
 * back-arrow drawable, using ButterKnife's required lookups, which throw and name the field when
 * an id is missing or a view has another type. The one-argument constructor uses the activity's
 * decor view, so it must run after the content view is set. unbind nulls the same fields and
 * clears target, so only one call is allowed. No click listeners are attached here; the activity
 * sets its own in code.
 */
package oneplusone.video.view.activities;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cachapa.expandablelayout.ExpandableLayout;

import oneplusone.video.R;

public class QuestionFinalActivity_ViewBinding implements Unbinder {
  private QuestionFinalActivity target;

  @UiThread
  public QuestionFinalActivity_ViewBinding(QuestionFinalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionFinalActivity_ViewBinding(QuestionFinalActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.question_final_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.question_final_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.personArrowImg = Utils.findRequiredViewAsType(source, R.id.person_arrow_img, "field 'personArrowImg'", ImageView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    // name is typed as EditText, so a plain TextView with this id would fail the type check.
    target.name = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name'", EditText.class);
    target.personTitleTxt = Utils.findRequiredViewAsType(source, R.id.person_title, "field 'personTitleTxt'", TextView.class);
    target.personHintTxt = Utils.findRequiredViewAsType(source, R.id.person_hint, "field 'personHintTxt'", TextView.class);
    target.questionDropdownContainer = Utils.findRequiredViewAsType(source, R.id.question_dropdown_container, "field 'questionDropdownContainer'", RelativeLayout.class);
    target.personRecycler = Utils.findRequiredViewAsType(source, R.id.person_recycler, "field 'personRecycler'", RecyclerView.class);
    // The layout must use the ExpandableLayout class for this id, or the typed lookup throws.
    target.personDropdown = Utils.findRequiredViewAsType(source, R.id.container_person_dropdown, "field 'personDropdown'", ExpandableLayout.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'questionText'", EditText.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.questionButton = Utils.findRequiredViewAsType(source, R.id.question_button, "field 'questionButton'", CardView.class);
    target.questionButtonText = Utils.findRequiredViewAsType(source, R.id.question_button_text, "field 'questionButtonText'", TextView.class);
    Context context = source.getContext();
    // Resolved with the root view's context, so that context's theme applies to the drawable.
    target.backButton = ContextCompat.getDrawable(context, R.drawable.ic_back_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFinalActivity target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; the backButton drawable keeps its value.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.personArrowImg = null;
    target.questionTitle = null;
    target.name = null;
    target.personTitleTxt = null;
    target.personHintTxt = null;
    target.questionDropdownContainer = null;
    target.personRecycler = null;
    target.personDropdown = null;
    target.questionText = null;
    target.errorText = null;
    target.questionButton = null;
    target.questionButtonText = null;
  }
}
