/*
 * A chat input bar with three states: Initial, Keyboard and Emoji. Every state change goes through
 * renderInputState. It shows or hides the emoji fragment, shows or hides the soft keyboard, and
 * sizes the extra panel to the keyboard height or collapses it to zero. A keyboard listener,
 * attached only while the view is in a window, moves the state when the keyboard appears or
 * disappears. The send button passes the typed text and toUid to the listener and then clears the
 * field. The context must be a FragmentActivity whose fragment manager already holds a
 * FixEmojiconsFragment with id emoji_panel when the view is built.
 */
package com.prirara.fitness.module.input;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.zalrator.keyboard.KeyboardUtil;
import com.zalrator.keyboard.view.OnKeyboardListener;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class CommonInputBox extends LinearLayout implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private InputState currentInputState = InputState.Initial;

    @Bind(R.id.emoji_button)
    ImageView emojiBtn;

    @Bind(R.id.send_button)
    ImageView sendBtn;

    @Bind(R.id.text_input)
    EditText editText;

    @Bind(R.id.extra_panel)
    View extraPanel;

    /**
     * Found through the activity's fragment manager, not inflated by this view; renderInputState
     * shows and hides it.
     */
    FixEmojiconsFragment emojiFragment;

    private OnSendButtonClickListener mOnSendButtonClickListener;

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    /**
     * Set by setToUid and passed unchanged with every send; it is 0 until set.
     */
    private long toUid;

    private View.OnClickListener mProxyOnSendButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The text is read before the field is cleared, and it is cleared even when no
            // listener is set.
            String text = editText.getText().toString();
            if (mOnSendButtonClickListener != null) {
                mOnSendButtonClickListener.onClick(text, toUid);
            }
            editText.getText().clear();
        }
    };


    public CommonInputBox(Context context) {
        super(context);
        init();
    }

    public CommonInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonInputBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating must come first so the children exist before ButterKnife binds them. bindEvent
     * must come after binding because it uses the bound fields.
     */
    private void init() {
        inflate(getContext(), R.layout.view_common_input_box, this);
        emojiFragment = (FixEmojiconsFragment) ((FragmentActivity)(getContext())).getSupportFragmentManager().findFragmentById(R.id.emoji_panel);
        emojiFragment.setListener(this);
        ButterKnife.bind(this, this);
        bindEvent();
    }

    private void bindEvent() {
        sendBtn.setOnClickListener(mProxyOnSendButtonClickListener);

        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the text field only resizes the extra panel; the state stays as it was.
                showExtraPanel();
            }
        });

        emojiBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing the emoji button again leaves Emoji for Initial. From Initial or
                // Keyboard it goes to Emoji.
                currentInputState = currentInputState == InputState.Emoji ? InputState.Initial : InputState.Emoji;
                renderInputState();
            }
        });
    }


    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(editText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(editText);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The returned listener is kept so onDetachedFromWindow can remove the same one.
        onGlobalLayoutListener = KeyboardUtil.attachListener(((Activity)getContext()), new OnKeyboardListener() {
            @Override
            public void onKeyboardShowChange(boolean show) {
                if (show) {
                    currentInputState = InputState.Keyboard;
                } else {
                    // A hidden keyboard resets the state only when it was Keyboard. So going to
                    // Emoji, which hides the keyboard, stays in Emoji.
                    currentInputState = currentInputState == InputState.Keyboard ? InputState.Initial : currentInputState;
                }
                renderInputState();
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        KeyboardUtil.detachListener(((Activity)getContext()), onGlobalLayoutListener);
    }

    public void setOnSendButtonClickListener(OnSendButtonClickListener onSendButtonClickListener) {
        mOnSendButtonClickListener = onSendButtonClickListener;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public void showKeyboard() {
        currentInputState = InputState.Keyboard;
        renderInputState();

    }

    public void hideKeyboard() {
        currentInputState = InputState.Initial;
        renderInputState();
    }

    public void showEmojiPanel() {
        currentInputState = InputState.Emoji;
        renderInputState();

    }

    /**
     * Example: in Emoji the fragment is shown, the keyboard is hidden and the panel is expanded.
     * In Keyboard the fragment is hidden, the field gets focus and the keyboard, and the panel is
     * expanded. In Initial all three are hidden or collapsed. commitNowAllowingStateLoss applies
     * the change at once, even after state has been saved.
     */
    private void renderInputState() {
        if (currentInputState == InputState.Emoji) {
            ((FragmentActivity)(getContext())).getSupportFragmentManager().beginTransaction().show(emojiFragment).commitNowAllowingStateLoss();
            emojiBtn.setImageResource(R.drawable.icon_emoji_normal);
        } else {
            ((FragmentActivity)(getContext())).getSupportFragmentManager().beginTransaction().hide(emojiFragment).commitNowAllowingStateLoss();
            emojiBtn.setImageResource(R.drawable.icon_emoji_gray);
        }

        if (currentInputState == InputState.Initial || currentInputState == InputState.Emoji) {
            KeyboardUtil.hideSoftKeyboard(getContext(), editText);
        } else {
            editText.requestFocus();
            KeyboardUtil.showSoftKeyboard(getContext(), editText);
        }

        if (currentInputState == InputState.Emoji || currentInputState == InputState.Keyboard) {
            showExtraPanel();
        } else {
            hideExtraPanel();
        }
    }

    private void showExtraPanel() {
        ViewGroup.LayoutParams layoutParams = extraPanel.getLayoutParams();
        // The panel height is set to the keyboard height that KeyboardUtil reports.
        layoutParams.height = KeyboardUtil.getKeyboardHeight(getContext());
        extraPanel.setLayoutParams(layoutParams);
    }

    private void hideExtraPanel() {
        ViewGroup.LayoutParams layoutParams = extraPanel.getLayoutParams();
        layoutParams.height = 0;
        extraPanel.setLayoutParams(layoutParams);
    }

    /**
     * True in exactly the two states where renderInputState expands the extra panel.
     */
    public boolean isExpanded() {
        return currentInputState == InputState.Keyboard || currentInputState == InputState.Emoji;
    }

    public static interface OnSendButtonClickListener {
        /**
         * message is the field's text at the moment of the tap, taken before the field is cleared.
         */
        void onClick(String message, long toUid);
    }

    private enum InputState {
        Initial,
        Keyboard,
        Emoji,
    }
}
