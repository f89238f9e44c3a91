/*
 * Shows a 1-to-10 rating scale. A header row holds a small-end title at the start and a big-end
 * title at the end, above a horizontal row of ten CheckBoxes labelled 1 to 10. Touching a box
 * reports its zero-based position to the ChangePositionListener and then calls setChecked.
 * setChecked fills every box up to that position and highlights the title for the half of the
 * scale the position falls in. The boxes never toggle themselves; only setChecked changes how they
 * look.
 */
package oneplusone.video.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import oneplusone.video.R;
import oneplusone.video.utils.OnePlusOneHelper;

import timber.log.Timber;

public class SurveyCheckBoxView extends LinearLayout {

    LinearLayout checkBoxContainer;
    TextView small;
    TextView big;
    ChangePositionListener changePositionListener;

    public SurveyCheckBoxView(Context context) {
        this(context, null);
    }

    public SurveyCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation keeps the header row above the box row.
        this.setOrientation(LinearLayout.VERTICAL);
        init(context);
    }

    private void init(Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        small = new TextView(context);
        big = new TextView(context);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START;
        small.setLayoutParams(layoutParams);
        small.setTextColor(0xFF838383);
        small.setTextSize(16f);

        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        big.setLayoutParams(layoutParams);
        big.setTextColor(0xFF838383);
        big.setTextSize(16f);

        frameLayout.addView(small);
        frameLayout.addView(big);

        addView(frameLayout);

        checkBoxContainer = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.topMargin = OnePlusOneHelper.getPxFromDp(context.getResources(), 18);
        checkBoxContainer.setOrientation(HORIZONTAL);
        checkBoxContainer.setLayoutParams(linearLayoutParams);

        int i = 0;
        // One drawable instance is shared by all ten boxes for their first look, until setChecked
        // gives each box its own.
        Drawable checkBoxDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.survey_checkbox_drawable, null);

        int drawablePadding = OnePlusOneHelper.getPxFromDp(context.getResources(), 10);
        int drawableSize = OnePlusOneHelper.getPxFromDp(context.getResources(), 20);
        // setCompoundDrawables uses the drawable's own bounds, so the bounds are set here to a
        // 20dp square.
        checkBoxDrawable.setBounds(0, 0, drawableSize, drawableSize);

        // Ten rating boxes labelled 1..10; the tag holds the zero-based position
        while (i < 10) {
            LayoutParams checkBoxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            checkBoxParams.gravity = Gravity.CENTER;
            // Equal weights spread the ten boxes evenly across the row width.
            checkBoxParams.weight = 1;
            CheckBox checkBox = new CheckBox(context);
            // Removes the standard check mark, so only the top drawable shows the state.
            checkBox.setButtonDrawable(null);
            checkBox.setCompoundDrawables(null, checkBoxDrawable, null, null);
            checkBox.setText(String.valueOf(i + 1));
            checkBox.setTextColor(Color.WHITE);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setLayoutParams(checkBoxParams);
            checkBox.setCompoundDrawablePadding(drawablePadding);
            checkBox.setTag(i);
            checkBox.setOnTouchListener(checkBoxTouchListener);
            checkBoxContainer.addView(checkBox);
            ++i;
        }

        addView(checkBoxContainer);
    }

    private final OnTouchListener checkBoxTouchListener = (v, event) -> {
        // Selection happens on finger release. The listener is called before the boxes are
        // redrawn, so it runs while the old selection is still shown.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int position = (int) v.getTag();
            if (changePositionListener != null) {
                changePositionListener.onPositionSelected(position);
            }
            setChecked(position);
        }
        // Returning true consumes every touch event, so the CheckBox never toggles its own checked
        // state.
        return true;
    };

    public void setChangePositionListener(ChangePositionListener changePositionListener) {
        this.changePositionListener = changePositionListener;
    }

    public void setSmallBigTitles(String smallTitle, String bigTitle) {
        Timber.d("setSmallBigTitles, smallText: " + smallTitle + "; bigText: " + bigTitle);
        small.setText(smallTitle);
        big.setText(bigTitle);
        // Invalidates and requests layout so the new titles are measured and drawn.
        invalidate();
        requestLayout();

    }

    public void setChecked(int position) {
        // Positions outside 0 to 9 throw, matching the ten boxes built in init.
        if (position > 9 || position < 0)
            throw new IllegalArgumentException("Only from 0 to 9 allowed");
        // Positions 0 to 4 (labels 1 to 5) highlight the small title; positions 5 to 9 highlight
        // the big one.
        if (position <= 4) {
            big.setTextColor(0xFF838383);
            small.setTextColor(Color.WHITE);
        } else {
            big.setTextColor(Color.WHITE);
            small.setTextColor(0xFF838383);
        }
        for (int i = 0; i < checkBoxContainer.getChildCount(); ++i) {
            CheckBox checkBox = ((CheckBox) checkBoxContainer.getChildAt(i));
            // Boxes up to and including the position get the checked drawable. For example,
            // position 6 fills the boxes labelled 1 to 7 and empties 8 to 10.
            if (i <= position) {
                // Each box gets a fresh drawable sized to a 20dp square, because
                // setCompoundDrawables draws at the drawable's bounds.
                Drawable drawable = ResourcesCompat.getDrawable(checkBox.getResources(), R.drawable.ic_checked_circle_box, null);
                int drawableSize = OnePlusOneHelper.getPxFromDp(checkBox.getResources(), 20);
                drawable.setBounds(0, 0, drawableSize, drawableSize);
                checkBox.setCompoundDrawables(null, drawable, null, null);
            } else {
                Drawable drawable = ResourcesCompat.getDrawable(checkBox.getResources(), R.drawable.ic_unchecked_circle_box, null);
                int drawableSize = OnePlusOneHelper.getPxFromDp(checkBox.getResources(), 20);
                drawable.setBounds(0, 0, drawableSize, drawableSize);
                checkBox.setCompoundDrawables(null, drawable, null, null);
            }
        }
    }


    /**
     * Receives the zero-based position; the label shown on the box is the position plus 1.
     */
    public interface ChangePositionListener {
        void onPositionSelected(int position);
    }


}
