// Stand-in for material-dialogs (com.afollestad.materialdialogs), which no registry serves in an androidx
// form: only the members the app calls.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * A plain android Dialog laid out in code: title, content (beside a spinner for progress dialogs),
 * single-choice items and the negative / positive buttons, in the colours the Builder was given.
 */
public class MaterialDialog extends Dialog {
    private final TextView contentView;
    private int selectedIndex;

    private MaterialDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        selectedIndex = builder.selectedIndex;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(8));
        if (builder.backgroundColor != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        }
        if (builder.title != null) {
            TextView titleView = text(builder.title, builder.titleColor, 20);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(0, 0, 0, dp(16));
            root.addView(titleView);
        }
        contentView = text(builder.content, builder.contentColor, 16);
        contentView.setVisibility(builder.content == null ? View.GONE : View.VISIBLE);
        if (builder.progress) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            if (builder.widgetColor != null) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(builder.widgetColor));
            }
            row.addView(progressBar);
            contentView.setPadding(padding, 0, 0, 0);
            row.addView(contentView);
            root.addView(row);
        } else {
            root.addView(contentView);
        }
        if (builder.items != null) {
            root.addView(items(builder));
        }
        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setGravity(Gravity.END);
        button(buttonBar, builder, DialogAction.NEGATIVE, builder.negativeText, builder.negativeColor, builder.onNegative);
        button(buttonBar, builder, DialogAction.POSITIVE, builder.positiveText, builder.positiveColor, builder.onPositive);
        root.addView(buttonBar);
        setContentView(root);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setOnCancelListener(builder.cancelListener);
    }

    private RadioGroup items(Builder builder) {
        RadioGroup group = new RadioGroup(getContext());
        for (int i = 0; i < builder.items.length; i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(builder.items[i]);
            radioButton.setId(View.generateViewId());
            if (builder.itemsColor != null) radioButton.setTextColor(builder.itemsColor);
            if (builder.widgetColor != null) radioButton.setButtonTintList(ColorStateList.valueOf(builder.widgetColor));
            group.addView(radioButton);
            radioButton.setChecked(i == selectedIndex);
            int which = i;
            // The callback decides whether the tapped item becomes the selection.
            radioButton.setOnClickListener(v -> {
                // This stub calls the single-choice callback on every tap. The library, by
                // default, calls it only when the positive button is pressed, unless
                // alwaysCallSingleChoiceCallback was set.
                if (builder.singleChoiceCallback == null
                        || builder.singleChoiceCallback.onSelection(this, v, which, builder.items[which])) {
                    selectedIndex = which;
                }
                group.check(group.getChildAt(selectedIndex).getId());
            });
        }
        return group;
    }

    private void button(LinearLayout buttonBar, Builder builder, DialogAction action, CharSequence label,
                        Integer color, SingleButtonCallback callback) {
        if (label == null) return;
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(label);
        if (color != null) button.setTextColor(color);
        button.setOnClickListener(v -> {
            if (callback != null) callback.onClick(this, action);
            if (builder.autoDismiss) dismiss();
        });
        buttonBar.addView(button);
    }

    private TextView text(CharSequence text, Integer color, int sizeSp) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(sizeSp);
        if (color != null) textView.setTextColor(color);
        return textView;
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    public void setContent(@StringRes int contentRes) {
        contentView.setText(contentRes);
        contentView.setVisibility(View.VISIBLE);
    }

    /** Index of the selected single-choice item, -1 for none. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public interface ListCallbackSingleChoice {
        /** Returns whether the tapped item becomes the selection. */
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence[] items;
        private int selectedIndex = -1;
        private ListCallbackSingleChoice singleChoiceCallback;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private Integer backgroundColor;
        private Integer titleColor;
        private Integer contentColor;
        private Integer itemsColor;
        private Integer widgetColor;
        private Integer positiveColor;
        private Integer negativeColor;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean autoDismiss = true;
        private boolean progress;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(@StringRes int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder content(@StringRes int contentRes) {
            content = context.getText(contentRes);
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        public Builder positiveText(@StringRes int positiveRes) {
            positiveText = context.getText(positiveRes);
            return this;
        }

        public Builder negativeText(@StringRes int negativeRes) {
            negativeText = context.getText(negativeRes);
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder backgroundColor(@ColorInt int color) {
            backgroundColor = color;
            return this;
        }

        public Builder backgroundColorRes(@ColorRes int colorRes) {
            return backgroundColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder titleColor(@ColorInt int color) {
            titleColor = color;
            return this;
        }

        public Builder titleColorRes(@ColorRes int colorRes) {
            return titleColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder contentColor(@ColorInt int color) {
            contentColor = color;
            return this;
        }

        public Builder contentColorRes(@ColorRes int colorRes) {
            return contentColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder itemsColor(@ColorInt int color) {
            itemsColor = color;
            return this;
        }

        /** Colour of the spinner and the radio buttons. */
        public Builder widgetColor(@ColorInt int color) {
            widgetColor = color;
            return this;
        }

        public Builder widgetColorRes(@ColorRes int colorRes) {
            return widgetColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder positiveColor(@ColorInt int color) {
            positiveColor = color;
            return this;
        }

        public Builder positiveColorRes(@ColorRes int colorRes) {
            return positiveColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder negativeColor(@ColorInt int color) {
            negativeColor = color;
            return this;
        }

        public Builder negativeColorRes(@ColorRes int colorRes) {
            return negativeColor(ContextCompat.getColor(context, colorRes));
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** Whether a button press also dismisses the dialog (the default). */
        public Builder autoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        /** Only the indeterminate form is drawn: a spinner beside the content. */
        public Builder progress(boolean indeterminate, int max) {
            // The max argument is ignored, and progress(false, max) draws no bar at all, where the
            // library shows a horizontal determinate bar.
            progress = indeterminate;
            return this;
        }

        public Builder cancelListener(@NonNull DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
