/*
 * Provides a search input whose overlay hint is hidden while text is present and which reports the
 * typed text when the keyboard's search action is pressed. init inflates the layout, adds it as
 * this frame's child, binds the two views and installs the listeners. A single OnSearchListener
 * receives each query.
 */
package com.prirara.fitness.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.zalrator.keyboard.KeyboardUtil;

public class ClubSearchBar extends FrameLayout {

    @Bind(R.id.edit_text)
    EditText inputEditText;

    @Bind(R.id.hint_view)
    View hintView;

    private OnSearchListener mOnSearchListener;

    public ClubSearchBar(Context context) {
        super(context);
        init();
    }

    public ClubSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClubSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated with a null root and then added, so the child gets this
        // FrameLayout's default layout params rather than those declared on the layout's root.
        View searchBar = inflate(getContext(), R.layout.club_search_bar, null);
        addView(searchBar);
        // In the layout editor, binding and the listeners in bindEvent are skipped, so the preview
        // renders the layout alone.
        if (!isInEditMode()) {
            ButterKnife.bind(this, searchBar);
        }
        bindEvent();
    }

    private void bindEvent() {
        if (!isInEditMode()) {
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The hint shows only while the text is empty, e.g. after the user deletes the
                    // last character.
                    if (TextUtils.isEmpty(s.toString())) {
                        hintView.setVisibility(VISIBLE);
                    } else {
                        hintView.setVisibility(GONE);
                    }
                }
            });

            inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean isMatch = false;
                    // Only IME_ACTION_SEARCH is handled: the keyboard is hidden, the listener, if
                    // set, gets the current text (even when empty), and true consumes the action.
                    // Other actions return false so default handling runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        KeyboardUtil.hideSoftKeyboard(getContext(), inputEditText);
                        if (mOnSearchListener != null) {
                            mOnSearchListener.onSearch(inputEditText.getText().toString());
                        }
                        isMatch = true;
                    }
                    return isMatch;
                }
            });
        }

    }

    /**
     * This replaces any previous listener; passing null stops notifications.
     */
    public void setOnSearchListener(OnSearchListener onSearchListener) {
        mOnSearchListener = onSearchListener;
    }

    public String getInputedText() {
        return inputEditText.getText().toString();
    }

    public interface OnSearchListener {
        public void onSearch(String keywords);
    }
}
