/*
 * ButterKnife binding for CommonInputBox. bind looks up four required views by id and stores them
 * in the target's fields, casting three of them to the field types. unbind sets all four fields
 * back to null.
 */
package com.prirara.fitness.module.input;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class CommonInputBox$$ViewBinder<T extends CommonInputBox> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emoji_button, "field 'emojiBtn'");
    target.emojiBtn = finder.castView(view, R.id.emoji_button, "field 'emojiBtn'");
    view = finder.findRequiredView(source, R.id.send_button, "field 'sendBtn'");
    target.sendBtn = finder.castView(view, R.id.send_button, "field 'sendBtn'");
    view = finder.findRequiredView(source, R.id.text_input, "field 'editText'");
    target.editText = finder.castView(view, R.id.text_input, "field 'editText'");
    view = finder.findRequiredView(source, R.id.extra_panel, "field 'extraPanel'");
    // extraPanel is declared as a plain View, so no cast is needed.
    target.extraPanel = view;
  }

  @Override public void unbind(T target) {
    target.emojiBtn = null;
    target.sendBtn = null;
    target.editText = null;
    target.extraPanel = null;
  }
}
