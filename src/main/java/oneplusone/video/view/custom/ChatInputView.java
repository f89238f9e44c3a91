/*
 * Provides a chat message input bar. It inflates layout_chat_input_view, and while the view is
 * attached a text watcher shows the send button and a characters-left counter as the user types.
 * Two or more lines of text switch the bar to wrap-content height with the counter visible. A send
 * tap calls the registered listener and then returns the bar to a fixed 50dp height with the
 * counter hidden. A bottom window inset is treated as an open keyboard and changes the background
 * tint; when the inset goes away, the saved tint is restored and the input loses focus.
 */
package oneplusone.video.view.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import oneplusone.video.R;
import oneplusone.video.utils.OnePlusOneHelper;

public class ChatInputView extends FrameLayout {

    private EditText message;
    private ImageButton sendMessageBtn;
    private TextView charsCount;
    private InputWatcher inputWatcher;
    private OnClickListener onSendClickListener = null;
    private ColorStateList tint;
    /**
     * Upper bound on message length. It drives both the length filter and the counter, so change
     * it only through setMaxChars, which updates both.
     */
    private int maxChars = 500;

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before initListeners, because the listeners attach to the send button
        // found during inflation.
        init(context);
        initListeners();
    }


    class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field only hides the send button; the height and the counter are left as
            // they were.
            if (s.length() < 1) {
                sendMessageBtn.setVisibility(View.GONE);
            } else {
                if (message.getLineCount() >= 2) {
                    setChatWithInfo();
                } else {
                    setChatWithoutInfo();
                }
                sendMessageBtn.setVisibility(View.VISIBLE);
                // Shows the characters left: with maxChars 500 and 120 characters typed, it shows
                // 380.
                charsCount.setText(String.valueOf(maxChars - s.length()));
            }
        }
    }

    public void requestFocusOnLayout() {
        // Focus is requested at once only when a layout pass has finished. Otherwise a one-shot
        // listener removes itself and requests focus after the next layout.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested()) {
            requestFocus();
        } else {
            this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                           int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    requestFocus();
                }
            });
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // A nonzero bottom system inset is taken as the soft keyboard being open.
        if (insets.getSystemWindowInsetBottom() != 0) {
            showAsKeyboardShown();
        } else {
            showAsKeyboardHidden();
        }
        return super.onApplyWindowInsets(insets);
    }

    public void clearText() {
        message.setText("");
    }

    public void setMessageHint(String hint) {
        message.setHint(hint);
    }

    public void setMaxChars(int maxChars) {
        this.maxChars = maxChars;
        message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxChars)});
    }

    private void showAsKeyboardShown() {
        setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#24292E")));
    }

    private void showAsKeyboardHidden() {
        setBackgroundTintList(tint);
        message.clearFocus();
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.layout_chat_input_view, this);
        sendMessageBtn = view.findViewById(R.id.iv_send_message);
        charsCount = view.findViewById(R.id.tv_char_left_count);
        message = view.findViewById(R.id.et_message_text);
        inputWatcher = new InputWatcher();
        setBackground(new ColorDrawable(Color.BLACK));
        // Saves the tint in effect at creation so that showAsKeyboardHidden can restore it after
        // the keyboard tint.
        tint = getBackgroundTintList();
        message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxChars)});
    }

    private void initListeners() {
        sendMessageBtn.setOnClickListener(v -> {
            if (onSendClickListener != null) {
                onSendClickListener.onClick(v);
            }
            // Runs after the caller's listener, so the bar collapses whatever that listener did
            // with the text.
            setChatWithoutInfo();
        });
    }

    public void setSendClickListener(OnClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    public String getInputText() {
        return message.getText().toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The watcher is added on attach and removed on detach, so it reacts only to edits made
        // while the view is in a window.
        message.addTextChangedListener(inputWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        message.removeTextChangedListener(inputWatcher);
    }

    private void setChatWithoutInfo() {
        // Acts only while the height is WRAP_CONTENT, so repeated calls do nothing. It requires
        // the parent to supply FrameLayout.LayoutParams, because the cast fails otherwise.
        if (this.getLayoutParams().height == FrameLayout.LayoutParams.WRAP_CONTENT) {
            LayoutParams params = (LayoutParams) this.getLayoutParams();
            params.height = OnePlusOneHelper.getPxFromDp(this.getResources(), 50);
            this.setLayoutParams(params);
            charsCount.setVisibility(View.GONE);
        }
    }

    private void setChatWithInfo() {
        // The mirror of setChatWithoutInfo: it acts only when the height is fixed, so repeated
        // calls as lines are typed do nothing.
        if (this.getLayoutParams().height != FrameLayout.LayoutParams.WRAP_CONTENT) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.getLayoutParams();
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            this.setLayoutParams(params);
            charsCount.setVisibility(View.VISIBLE);
        }
    }
}
