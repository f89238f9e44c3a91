/*
 * Builds a single Groupie list from the intent extras. A song gives a header and its full text; a
 * recipe gives a preview with image and ingredients, then one row per step, with an image row for
 * steps that have a picture and a text row for the rest. Unless from_fav is set, a favourites row
 * is appended; its tap reaches onAddSongToFavorites, which hands the card id to
 * FavoritesActionsPresenter, and addedToFav updates the row and sets the activity result. The
 * presenter gets this activity as its view in onCreate and is cancelled and destroyed in
 * onDestroy.
 */
package oneplusone.video.view.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieViewHolder;

import java.util.List;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.components.DaggerScreenComponent;
import oneplusone.video.model.entities.RecipeProcedure;
import oneplusone.video.presenter.FavoritesActionsPresenter;
import oneplusone.video.utils.Layout;
import oneplusone.video.view.activities.view.FavoritesView;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongBottomItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongCollapsedCard;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongHeaderItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.SongPartItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt.ReceiptPreviewImageItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt.ReceiptPreviewItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt.RecipeImageStepItem;
import oneplusone.video.view.adapters.recyclerview.seconds_screen_card.items.receipt.RecipeStepItem;

/**
 * Full text of a song card ("song" extra) or full recipe ("recipe" extra), with a save to
 * favourites row unless opened from the favourites ("from_fav"). A card saved here is returned to
 * the caller as "cardId" with "rec_song_is_added".
 */
@Layout(id = R.layout.activity_recipe)
public class RecipeActivity extends BaseActivity implements FavoritesView, SongBottomItem.SongBottomListener {

    public static final int RECIPE_SONG_REQUEST_CODE = 4453;

    @Inject
    FavoritesActionsPresenter favoritesActionsPresenter;

    @BindView(R.id.recipe_toolbar)
    Toolbar toolbar;
    @BindView(R.id.recipe_recycler_view)
    RecyclerView recyclerView;
    @BindDrawable(R.drawable.ic_back_white)
    Drawable backButton;

    /**
     * Card id of whichever item was opened; it is sent with the favourites request and put in the
     * result.
     */
    private long cardId;
    /**
     * Stays null when the screen was opened from the favourites, since the row is then never
     * created.
     */
    private SongBottomItem saveToFavoritesItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(backButton);
        // The back arrow goes through onBackPressed, so it acts like the system back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The view is attached before the list, and so before any tap that could call the
        // presenter.
        favoritesActionsPresenter.setView(this);

        GroupAdapter<GroupieViewHolder> adapter = new GroupAdapter<>();
        boolean isInFavourites;
        // The song extra is checked first; when it is absent the recipe extra is read, so callers
        // must pass one of the two.
        SongCollapsedCard.SongCollapsed song = (SongCollapsedCard.SongCollapsed) getIntent().getSerializableExtra("song");
        if (song != null) {
            cardId = song.getCardId();
            isInFavourites = song.isInFav();
            adapter.add(new SongHeaderItem(new SongHeaderItem.SongHeader(song.getTitle(), song.getSubtitle())));
            // The card may hold the collapsed song; its uncollapsed copy gives the whole text.
            adapter.add(new SongPartItem(new SongPartItem.SongPartParam(false, song.copy(false).getText())));
        } else {
            ReceiptPreviewItem.GeneralReceipt recipe = (ReceiptPreviewItem.GeneralReceipt) getIntent().getSerializableExtra("recipe");
            cardId = recipe.getCardId();
            isInFavourites = recipe.isInFavorites();
            // The preview item receives the recipe's fields copied one by one, card id included.
            adapter.add(new ReceiptPreviewImageItem(new ReceiptPreviewImageItem.ReceiptPreviewImage(
                    recipe.getShowAt(), recipe.getCardType(), recipe.getCardId(), recipe.getNextCardIn(),
                    recipe.getImagePath(), recipe.getIngredients(), recipe.getTitle(), recipe.getSubtitle())));
            List<RecipeProcedure> steps = recipe.getSteps();
            // A recipe may come without steps.
            if (steps != null) {
                // Each step gets both its zero-based index i and the display number i + 1, so
                // three steps are shown as 1, 2 and 3.
                for (int i = 0; i < steps.size(); i++) {
                    RecipeProcedure step = steps.get(i);
                    if (step.getImage() != null) {
                        adapter.add(new RecipeImageStepItem(new RecipeImageStepItem.RecipeImageStep(i, step.getImage(), i + 1, step.getText())));
                    } else {
                        adapter.add(new RecipeStepItem(new RecipeStepItem.RecipeStep(i, i + 1, step.getText())));
                    }
                }
            }
        }

        // from_fav defaults to false, so the row appears unless the caller sets it to true.
        if (!getIntent().getBooleanExtra("from_fav", false)) {
            // The row starts in the favourite state the item arrived with.
            saveToFavoritesItem = new SongBottomItem(cardId, new SongBottomItem.SongBottom(isInFavourites, false, cardId), this);
            adapter.add(saveToFavoritesItem);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAddSongToFavorites(long cardId) {
        // The id is passed as text together with the fixed type "card".
        favoritesActionsPresenter.addToFavorites(String.valueOf(cardId), "card");
    }

    @Override
    public void addedToFav(Boolean added) {
        // The row is updated whatever the outcome; only a success sets a result.
        saveToFavoritesItem.songAdded(added);
        // On success the caller gets RESULT_OK with cardId and the rec_song_is_added flag; on
        // failure the result is left as it was.
        if (added) {
            Intent result = new Intent();
            result.putExtra("cardId", cardId);
            result.putExtra("rec_song_is_added", true);
            setResult(RESULT_OK, result);
        }
    }

    @Override
    public void removedFromFav(Boolean removed) {

    }

    @Override
    public void onRequestIsLoading() {

    }

    @Override
    public void onRequestEnded() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorObtained(String message) {
        // A null message falls back to the generic server error string.
        Toast.makeText(this, message != null ? message : getString(R.string.server_responce_error), Toast.LENGTH_LONG).show();
    }

    @Override
    protected boolean isAlwaysDarkTheme() {
        return true;
    }

    @Override
    protected void inject() {
        DaggerScreenComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected Fragment getDefaultFragment() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The base class's onDestroy runs first; the presenter is then cancelled and destroyed, in
        // that order.
        super.onDestroy();
        favoritesActionsPresenter.cancel();
        favoritesActionsPresenter.destroy();
    }
}
