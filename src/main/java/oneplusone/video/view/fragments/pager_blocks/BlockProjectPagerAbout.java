/*
 * Shows a project's about page from a BlockEntity. The first item's playlist description is shown
 * as text with its line breaks kept, and its categories become tappable labels in a flow layout.
 * setBlockEntity must be called before setupInOnCreateView reads the entity, and inject supplies
 * the LayoutInflater used for each label. Tapping a label opens ContentFinalActivity with that
 * category's API URL and title and logs an analytics event. onDestroyView drops the entity, the
 * category list and the added label views.
 */
package oneplusone.video.view.fragments.pager_blocks;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.general.CategoryEntity;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.activities.ContentFinalActivity;
import oneplusone.video.view.fragments.blocks.BlockFragment;

import org.apmem.tools.layouts.FlowLayout;

@Layout(id = R.layout.project_about_pager_fragment)
public class BlockProjectPagerAbout extends BlockFragment {

    @BindView(R.id.description_txt)
    TextView textViewDescription;

    @BindView(R.id.flow_layout_categories)
    FlowLayout flowLayoutCategories;

    private BlockEntity blockEntity;
    private String description;
    /**
     * Placeholder that stands in for newline characters while the description passes through the
     * HTML parser.
     */
    private static String SEPARATOR_TAG = "//line separation//";
    private List<CategoryEntity> categories;

    @Inject
    LayoutInflater inflater;

    public BlockProjectPagerAbout() {
    }

    @Override
    protected void setupInOnCreateView() {
        // Only item 0 is read. A missing entity, data or item list, or an empty list, shows the
        // error text instead.
        if (blockEntity != null && blockEntity.getData() != null && blockEntity.getData().getItems() != null
                && blockEntity.getData().getItems().size() > 0) {

            description = blockEntity.getData().getItems().get(0).getPlaylistDescription();

            if (description != null && !description.isEmpty()) {
                // Html.fromHtml treats newline characters as plain whitespace, so they are swapped
                // for the tag before parsing and turned back into the line separator afterwards.
                // For example, "a\nb" becomes "a//line separation//b" and then "a", a line break
                // and "b".
                description = description.replaceAll("\\n", SEPARATOR_TAG);
                // Tags are stripped and entities decoded; toString then drops any styling spans.
                Spanned linedDescription =  fromHtml(description);
                description = linedDescription.toString().replaceAll(SEPARATOR_TAG, System.getProperty("line.separator"));
                textViewDescription.setText(description);
                textViewDescription.setGravity(Gravity.START);
            } else {
                textViewDescription.setText(getString(R.string.server_responce_error));
                textViewDescription.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            // A null category list throws at size() in the loop below.
            categories = blockEntity.getData().getItems().get(0).getPlaylistCategories();

            flowLayoutCategories.setVisibility(View.VISIBLE);

            for (int index = 0; index < categories.size(); index++) {

                // Inflated with no parent, so inflate ignores the item root's layout attributes.
                // addView then gives the item the flow layout's default params.
                View view = inflater.inflate(R.layout.category_staggered_item, null);
                TextView catTitleTxt = view.findViewById(R.id.category_text_title_staggered);
                final TextView catDescriptionTxt = view.findViewById(R.id.category_text_view_staggered);

                CategoryEntity currentCat = categories.get(index);
                catDescriptionTxt.setText(currentCat.getTitle());
                // currentCat is a new local on each pass, so each listener keeps its own category.
                catDescriptionTxt.setOnClickListener(OnClickView -> {

                    Intent intent = new Intent(getActivity(), ContentFinalActivity.class);
                    intent.putExtra("API_URL_KEY", currentCat.getApiUrl());
                    intent.putExtra("TITLE_KEY", currentCat.getTitle());

                    startActivity(intent);

                    Bundle mFirebaseBundle;
                    mFirebaseBundle = new Bundle();
                    mFirebaseBundle.putString("categId", currentCat.getCode());
                    mFirebaseBundle.putString("categName", currentCat.getTitle());
                    FirebaseAnalytics.getInstance(getActivity()).logEvent("CATEGORY_SELECT", mFirebaseBundle);
                });

                // Only the first label shows its title view, so the title appears once, before the
                // first category.
                if (index == 0) {
                    catTitleTxt.setVisibility(View.VISIBLE);
                } else {
                    catTitleTxt.setVisibility(View.GONE);
                }

                flowLayoutCategories.addView(view);
            }


        } else {
            // Gravity is left as the layout sets it here, unlike the empty-description case above.
            textViewDescription.setText(getString(R.string.server_responce_error));
        }


    }


    private Spanned fromHtml(String source) {
        // On API 24 and up the two-argument form with LEGACY mode is used; the one-argument form
        // covers older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    @Override
    protected void inject() {
        // Builds a screen component from the application component to fill the @Inject inflater,
        // which setupInOnCreateView needs before it inflates any category.
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }


    @Override
    public void setBlockEntity(BlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public BlockEntity getBlockEntity() {
        return this.blockEntity;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Because the entity is dropped, a recreated view shows the error text unless
        // setBlockEntity is called again first.
        blockEntity = null;

        if (categories != null)
            categories.clear();
        // Removing the labels keeps a later rebuild from appending a second set to the same
        // layout; the null checks allow for fields already cleared by this point.
        if (flowLayoutCategories != null)
            flowLayoutCategories.removeAllViews();

        categories = null;
    }
}
