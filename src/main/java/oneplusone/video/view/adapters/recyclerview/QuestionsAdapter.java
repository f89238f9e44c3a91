/*
 * Lists questions with an avatar, author, date, text and a like counter, and tints each row from
 * the item's own colors or from the theme. setItems appends to an internal list and rebinds. Taps
 * on the like icon are throttled and handed to a QuestionSelectListener, which is expected to call
 * setLike or setUnLike. Those methods change the count and flag on the stored entity and rebind
 * that row. The light or dark row color depends on the mode read from SharedPreferencesManager at
 * bind time.
 */
package oneplusone.video.view.adapters.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import oneplusone.video.R;
import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.interfaces.QuestionSelectListener;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.glideUtils.GlideApp;
import oneplusone.video.utils.managers.SharedPreferencesManager;

@ScreenScope
public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder> {
    private Context context;
    private List<ItemEntity> questionItems;
    private LayoutInflater recyclerItemsInflater;
    private QuestionSelectListener questionSelectListener;
    private SharedPreferencesManager sharedPreferencesManager;

    @Inject
    QuestionsAdapter(Context context, LayoutInflater recyclerItemsInflater, SharedPreferencesManager sharedPreferencesManager) {
        this.context = context;
        this.recyclerItemsInflater = recyclerItemsInflater;
        this.sharedPreferencesManager = sharedPreferencesManager;
        // The list is owned here and starts empty, so getItemCount is 0 until setItems is called.
        questionItems = new ArrayList<>();
    }

    /**
     * Appends rather than replaces: calling it twice with 3 items each leaves 6 rows.
     */
    public void setItems(List<ItemEntity> items) {
        questionItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(QuestionSelectListener listener) {
        questionSelectListener = listener;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = recyclerItemsInflater.inflate(R.layout.question_item, parent, false);
        return new QuestionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final QuestionViewHolder holder, final int position) {
        ItemEntity item = questionItems.get(position);

        GlideApp.with(context)
                .load(item.getQuestionImage())
                .centerCrop()
                .circleCrop()
                .into(holder.questionImage);

        holder.questionNameItemText.setText(item.getQuestionName());
        holder.questionDateText.setText(item.getQuestionDate());
        holder.questionText.setText(item.getQuestionText());
        // getQuestionLikes returns an object, so a null count would fail here. Every item needs a
        // count.
        holder.questionLikes.setText(item.getQuestionLikes().toString());

        if (item.isQuestionLiked()) {
            holder.likeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_liked));
            // A transparent color with SRC_ATOP leaves the drawable as it is, which clears the
            // text-color tint a recycled row may carry from the unliked branch.
            holder.likeIcon.setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
            holder.questionLikes.setTextColor(ContextCompat.getColor(context, R.color.red_countdown));
            holder.questionLikes.setTypeface(ResourcesCompat.getFont(context, R.font.opensans_bold));
        } else {
            holder.likeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_like_white));
            holder.likeIcon.setColorFilter(getLikeColor(), PorterDuff.Mode.SRC_ATOP);
            holder.questionLikes.setTextColor(getLikeColor());
            holder.questionLikes.setTypeface(ResourcesCompat.getFont(context, R.font.opensans_regular));
        }

        if (item.getQuestionBg() != null) {
            // Picks the light color only in DAY mode and the dark one in every other mode.
            // Color.parseColor throws if the stored string is not a color it understands.
            if (sharedPreferencesManager.getLightMode() == Enums.LightModes.DAY) {
                holder.root.setBackgroundColor(Color.parseColor(item.getQuestionBg().getLight()));
            } else {
                holder.root.setBackgroundColor(Color.parseColor(item.getQuestionBg().getDark()));
            }
        } else {
            // Without item colors the row takes the theme's background_color attribute, which also
            // replaces any item color a recycled row kept.
            TypedValue typedValue = new TypedValue();
            recyclerItemsInflater.getContext().getTheme().resolveAttribute(R.attr.background_color, typedValue, true);
            holder.root.setBackgroundColor(typedValue.data);
        }

        // throttleFirst lets only the first tap in each 500 ms window through, so a double tap
        // sends one like or unlike. The listener must be set before the first tap.
        RxView.clicks(holder.likeIcon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The liked state is read from the entity at tap time, so once setLike has
                    // updated the same object, the next tap sends an unlike.
                    if (item.isQuestionLiked()) {
                        questionSelectListener.unLikeQuestion(position);
                    } else {
                        questionSelectListener.likeQuestion(position);
                    }
                });
    }

    /**
     * Resolves the theme's text_color attribute, so the unliked icon and counter follow the
     * current theme.
     */
    private int getLikeColor() {
        TypedValue typedValue = new TypedValue();
        recyclerItemsInflater.getContext().getTheme().resolveAttribute(R.attr.text_color, typedValue, true);
        return typedValue.data;
    }

    @Override
    public int getItemCount() {
        return questionItems.size();
    }

    public ItemEntity get(int position) {
        return questionItems.get(position);
    }

    private void changeLikeState(int position) {
        questionItems.get(position).setQuestionLiked(!questionItems.get(position).isQuestionLiked());
        notifyItemChanged(position);
    }

    /**
     * Adds one to the count and marks the item as liked; for example, 4 becomes 5. It does not
     * check whether the item was already liked.
     */
    public void setLike(int position) {
        questionItems.get(position).setQuestionLikes(questionItems.get(position).getQuestionLikes() + 1);
        questionItems.get(position).setQuestionLiked(true);
        notifyItemChanged(position);
    }

    /**
     * Takes one off the count and clears the liked flag; for example, 5 becomes 4.
     */
    public void setUnLike(int position) {
        questionItems.get(position).setQuestionLikes(questionItems.get(position).getQuestionLikes() - 1);
        questionItems.get(position).setQuestionLiked(false);
        notifyItemChanged(position);
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.question_image)
        CircleImageView questionImage;
        @BindView(R.id.question_name_item_text)
        TextView questionNameItemText;
        @BindView(R.id.question_date_text)
        TextView questionDateText;
        @BindView(R.id.question_text)
        TextView questionText;
        @BindView(R.id.question_likes)
        TextView questionLikes;
        @BindView(R.id.like_icon)
        ImageView likeIcon;

        QuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
