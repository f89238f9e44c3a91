/*
 * Shows a question form loaded from a URL passed in the starting intent, lets the user pick an
 * addressee from a collapsible list, enter a name and a question, and submits them through
 * QuestionPresenter. onCreate registers the view with the presenter, sets up the toolbar, dropdown
 * and progress dialog, then asks the presenter for the form; the presenter answers through the
 * QuestionView callbacks. onBlockObtained stores the form and its item list, which the dropdown,
 * the validation and the submit button read afterwards. The button's look follows
 * changeButtonState, while the actual send is gated by the stricter isValid.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import javax.inject.Inject;

import net.cachapa.expandablelayout.ExpandableLayout;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.presenter.QuestionPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.utils.OnePlusOneHelper;
import oneplusone.video.view.adapters.recyclerview.DropdownAdapter;
import oneplusone.video.view.fragments.view.QuestionView;

@Layout(id = R.layout.activity_question_final)
public class QuestionFinalActivity extends BaseActivity implements QuestionView {
    /**
     * Intent extra key whose string value is the form URL that loadQuestionForm hands to the
     * presenter.
     */
    public final static String QUESTION_FORM_URL = "question_form_url";
    @Inject
    DropdownAdapter dropdownAdapter;
    @BindView(R.id.question_final_toolbar)
    Toolbar toolbar;
    @BindView(R.id.question_final_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.person_arrow_img)
    ImageView personArrowImg;
    @BindView(R.id.question_title)
    TextView questionTitle;
    @BindView(R.id.name_text)
    EditText name;
    @BindView(R.id.person_title)
    TextView personTitleTxt;
    @BindView(R.id.person_hint)
    TextView personHintTxt;
    @BindView(R.id.question_dropdown_container)
    RelativeLayout questionDropdownContainer;
    @BindView(R.id.person_recycler)
    RecyclerView personRecycler;
    @BindView(R.id.container_person_dropdown)
    ExpandableLayout personDropdown;
    @BindView(R.id.question_text)
    EditText questionText;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.question_button)
    CardView questionButton;
    @BindView(R.id.question_button_text)
    TextView questionButtonText;
    @BindDrawable(R.drawable.ic_back_white)
    Drawable backButton;
    @Inject
    QuestionPresenter questionPresenter;
    /**
     * Null until onBlockObtained; the listeners that read it are attached only there, so they
     * cannot run before it is set.
     */
    private BlockEntity blockEntity;
    /**
     * The same list object the adapter shows, so selection flags set on its items appear after
     * notifyDataSetChanged.
     */
    private ArrayList<ItemEntity> list;
    /**
     * Built once in setupDialogs and reused by every showLoading and hideLoading call.
     */
    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before loadQuestionForm so the presenter's callbacks for that request have a
        // view to reach.
        questionPresenter.setView(this);
        setupToolbar();
        setupViews();
        setupDialogs();
        loadQuestionForm();
        // Starts the submit button in its disabled look, since no person is selected yet.
        setButtonDisable();
    }

    private void setupViews() {
        // Tapping the field toggles the list, so the same tap both opens and closes it.
        questionDropdownContainer.setOnClickListener(view -> {
            if (personDropdown.isExpanded()) {
                collapseDropdown();
            } else {
                expandDropdown();
            }
        });
        // Runs on every animation update; on reaching COLLAPSED the list scrolls back to the top
        // so the next opening starts at the first item.
        personDropdown.setOnExpansionUpdateListener((expansionFraction, state) -> {
            if (state == ExpandableLayout.State.COLLAPSED) {
                personRecycler.scrollToPosition(0);
            }
            changeButtonState();
        });

        personRecycler.setAdapter(dropdownAdapter);
        // Clicking position p marks only item p as selected; for example, clicking 2 in a list of
        // 4 leaves items 0, 1 and 3 unselected. It then shows that item's name in place of the
        // hint and closes the list.
        dropdownAdapter.setListener(position -> {
            //select only the clicked item
            for (int i = 0; i < list.size(); i++) {
                if (position == i) {
                    list.get(i).setSelected(true);
                } else {
                    list.get(i).setSelected(false);
                }
            }
            dropdownAdapter.notifyDataSetChanged();

            //change name
            personHintTxt.setVisibility(View.GONE);
            personTitleTxt.setText(list.get(position).getName());

            //close
            collapseDropdown();
        });
        personRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadQuestionForm() {
        // If the extra is missing, getStringExtra returns null and that null is what the presenter
        // receives.
        questionPresenter.getQuestionForm(getIntent().getStringExtra(QUESTION_FORM_URL));
    }

    /**
     * Only whether error is null matters, never its text: non-null switches to the error
     * background and a red label, null restores the normal background and a grey label. A null
     * errorView changes the background alone.
     */
    void setError(View view, TextView errorView, String error) {
        if (error != null) {
            view.setBackground(ContextCompat.getDrawable(QuestionFinalActivity.this, R.drawable.shape_auth_edittext_error));
            if (errorView != null) {
                errorView.setTextColor(ContextCompat.getColor(QuestionFinalActivity.this, R.color.other_red));
            }
        } else {
            view.setBackground(ContextCompat.getDrawable(QuestionFinalActivity.this, R.drawable.shape_auth_edittext));
            if (errorView != null) {
                errorView.setTextColor(ContextCompat.getColor(QuestionFinalActivity.this, R.color.dusty_gray));
            }
        }
    }

    private void collapseDropdown() {
        personDropdown.collapse();

        TypedValue typedValue = new TypedValue();
        // The arrow tint is read from the theme attribute text_color, so it follows the current
        // theme and undoes the blue tint set by expandDropdown.
        getTheme().resolveAttribute(R.attr.text_color, typedValue, true);
        personArrowImg.setColorFilter(typedValue.data);
        questionDropdownContainer.setBackground(ContextCompat.getDrawable(QuestionFinalActivity.this, R.drawable.shape_auth_edittext));
        // Rotations are absolute (0 degrees here, 180 in expandDropdown), so repeated toggles
        // never add up.
        personArrowImg.animate().rotation(0f).start();
    }

    private void expandDropdown() {
        personDropdown.expand();

        personArrowImg.setColorFilter(ContextCompat.getColor(QuestionFinalActivity.this, R.color.blue_saturated));
        questionDropdownContainer.setBackground(ContextCompat.getDrawable(QuestionFinalActivity.this, R.drawable.shape_auth_focused));
        personArrowImg.animate().rotation(180f).start();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(backButton);
        // The navigation icon goes through onBackPressed, so it first closes an open dropdown
        // instead of leaving the screen.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupDialogs() {
        // cancelable(true) lets the user cancel the dialog, and cancelling also calls
        // questionPresenter.cancel.
        progressDialog = new MaterialDialog.Builder(this)
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .widgetColorRes(R.color.red)
                .cancelable(true)
                .content(R.string.loading)
                .progress(true, 0)
                .cancelListener(dialogInterface -> questionPresenter.cancel())
                .build();
    }

    /**
     * True only when a person is selected and both name and question are non-empty, not blank and
     * no longer than their maximums. Failed checks mark no error; only the dropdown's error look is
     * cleared.
     */
    private boolean isValid() {
        boolean isOk = true;

        if (getTargetItem() == null) {
            isOk = false;
        } else {
            setError(questionDropdownContainer, null, null);
        }

        // Uses >, so with a maximum of 500 a text of exactly 500 characters, which the
        // LengthFilter allows, passes. Accepted text is at most 500 characters.
        if (questionText.getText().length() > blockEntity.getData().getTextAreaMaxLength()
                || questionText.getText().length() == 0
                || OnePlusOneHelper.isBlank(questionText.getText().toString())) {
            isOk = false;
        }

        // The name gets the same three checks against getNameMaxLength; every check runs even
        // after an earlier one has failed.
        if (name.getText().length() > blockEntity.getData().getNameMaxLength()
                || name.getText().length() == 0
                || OnePlusOneHelper.isBlank(name.getText().toString())) {
            isOk = false;
        }

        return isOk;
    }

    /**
     * Scans the whole list and keeps the last selected item it finds; returns null when nothing is
     * selected.
     */
    private ItemEntity getTargetItem() {
        ItemEntity targetItem = null;
        // the form may not be loaded yet
        if (list == null) {
            return null;
        }
        for (ItemEntity item : list) {
            if (item.isSelected()) {
                targetItem = item;
            }
        }
        return targetItem;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // The search action opens ContentFinalActivity with IS_SEARCH_SCREEN set to true, and
            // both branches return the superclass result.
            Intent intent = new Intent(QuestionFinalActivity.this, ContentFinalActivity.class);
            intent.putExtra("IS_SEARCH_SCREEN", true);
            startActivity(intent);
            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void inject() {
        // Builds a screen component on top of the application component and fills the @Inject
        // fields; dropdownAdapter and questionPresenter stay null until this runs.
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // dismiss releases the window; showLoading can show the same instance again.
        progressDialog.dismiss();
    }

    @Override
    public void onErrorObtained(String message) {
        // A null message falls back to the generic server error string.
        Toast.makeText(this, message != null ? message : getString(R.string.server_responce_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBlockObtained(BlockEntity blockEntity) {
        this.blockEntity = blockEntity;

        questionTitle.setText(blockEntity.getData().getTitle());
        personHintTxt.setText(blockEntity.getData().getQuestionTo());
        questionText.setHint(blockEntity.getData().getQuestionPlaceholder());
        questionButtonText.setText(blockEntity.getData().getButtonTitle());
        errorText.setText(blockEntity.getData().getTextAreaTip());

        // The list is kept and handed to the adapter as the same object, so the item click handler
        // and getTargetItem work on what is shown.
        this.list = (ArrayList<ItemEntity>) blockEntity.getData().getItems();
        dropdownAdapter.setItems(list);
        dropdownAdapter.notifyDataSetChanged();

        // With invalid input a tap does nothing. The look set by changeButtonState only needs
        // non-empty fields and a selection, so the button can look enabled while isValid still
        // rejects text that is only spaces.
        questionButton.setOnClickListener(view -> {
            if (isValid()) {
                questionPresenter.addQuestion(blockEntity.getData().getSubmitUrl(),
                        blockEntity.getData().getQuestionProjectId(),
                        getTargetItem().getId(),
                        questionText.getText().toString(),
                        name.getText().toString());
            }
        });

        // Set before the length filter and the watcher are attached, so the default name is
        // neither cut by the filter nor able to trigger changeButtonState.
        name.setText(blockEntity.getData().getDefaultName());
        name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(blockEntity.getData().getNameMaxLength())});
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        questionText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(blockEntity.getData().getTextAreaMaxLength())});
        questionText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Replaces every occurrence of the maximum in the original tip with the characters
                // left; with a maximum of 500 and 120 typed, each "500" becomes "380". It always
                // starts from the stored tip, so earlier replacements never chain.
                errorText.setText(blockEntity.getData().getTextAreaTip().replace(String.valueOf(blockEntity.getData().getTextAreaMaxLength()), String.valueOf(blockEntity.getData().getTextAreaMaxLength() - charSequence.length())));
                changeButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void changeButtonState() {
        // Checks only for non-empty text and a selection; blank text and maximum lengths are left
        // to isValid.
        if (name.getText().length() != 0 && questionText.getText().length() != 0 && getTargetItem() != null) {
            setButtonEnable();
        } else {
            setButtonDisable();
        }
    }

    private void setButtonEnable() {
        questionButton.setBackgroundResource(R.drawable.poll_button);
        questionButtonText.setTextColor(Color.WHITE);
    }

    private void setButtonDisable() {
        questionButton.setBackgroundResource(R.drawable.shape_transparent_stroke_grey);
        TypedValue typedValue = new TypedValue();
        // The disabled text colour comes from the theme attribute question_button_text.
        getTheme().resolveAttribute(R.attr.question_button_text, typedValue, true);
        questionButtonText.setTextColor(typedValue.data);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open dropdown first, and only a second press leaves the screen.
        if (personDropdown.isExpanded()) {
            collapseDropdown();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected Fragment getDefaultFragment() {
        // Returns null, so this activity gives the base class no default fragment.
        return null;
    }

    @Override
    public void onSuccessfullyAsked() {
        Intent intent = new Intent(this, SuccessfullyAskedActivity.class);
        // The thank-you texts travel under the extras "title" and "description"; finish then
        // removes this form so going back does not return to it.
        intent.putExtra("title", blockEntity.getData().getThankYouTitle());
        intent.putExtra("description", blockEntity.getData().getThankYouText());
        startActivity(intent);

        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
