/*
 * Copies the chat screen's input bar, panel and list views from an inflated layout into the
 * activity's fields, and later clears them. bind looks up each view by its resource id through the
 * Finder and passes the field name for its error text. unbind sets the same thirteen fields back
 * to null, so the activity no longer holds those views.
 */
package com.prirara.fitness.module.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class AbstractChatActivity$$ViewBinder<T extends com.prirara.fitness.module.chat.AbstractChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a missing id makes findRequiredView fail instead of leaving
   * the field null. castView checks the found view against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.voice_switch_button, "field 'voiceSwitchButton'");
    target.voiceSwitchButton = finder.<ImageView>castView(view, R.id.voice_switch_button, "field 'voiceSwitchButton'");
    view = finder.findRequiredView(source, R.id.voice_button, "field 'voiceButton'");
    target.voiceButton = finder.<TextView>castView(view, R.id.voice_button, "field 'voiceButton'");
    view = finder.findRequiredView(source, R.id.emoji_button, "field 'emojiButton'");
    target.emojiButton = finder.<ImageView>castView(view, R.id.emoji_button, "field 'emojiButton'");
    view = finder.findRequiredView(source, R.id.plus_button, "field 'plusButton'");
    target.plusButton = finder.<ImageView>castView(view, R.id.plus_button, "field 'plusButton'");
    view = finder.findRequiredView(source, R.id.send_button, "field 'sendButton'");
    target.sendButton = finder.<ImageView>castView(view, R.id.send_button, "field 'sendButton'");
    view = finder.findRequiredView(source, R.id.text_input, "field 'textInput'");
    target.textInput = finder.<EmojiconEditText>castView(view, R.id.text_input, "field 'textInput'");
    view = finder.findRequiredView(source, R.id.input_panel, "field 'inputPanel'");
    target.inputPanel = finder.<ViewGroup>castView(view, R.id.input_panel, "field 'inputPanel'");
    view = finder.findRequiredView(source, R.id.extra_panel, "field 'extraPanel'");
    target.extraPanel = finder.<ViewGroup>castView(view, R.id.extra_panel, "field 'extraPanel'");
    view = finder.findRequiredView(source, R.id.addition_panel, "field 'additionPanel'");
    target.additionPanel = finder.<ViewGroup>castView(view, R.id.addition_panel, "field 'additionPanel'");
    // The three addition-panel buttons are plain View fields, so the found view is assigned
    // directly with no cast.
    view = finder.findRequiredView(source, R.id.addition_image, "field 'selectImageBtn'");
    target.selectImageBtn = view;
    view = finder.findRequiredView(source, R.id.addition_video_camera, "field 'captureVideoBtn'");
    target.captureVideoBtn = view;
    view = finder.findRequiredView(source, R.id.addition_video, "field 'selectVideoBtn'");
    target.selectVideoBtn = view;
    view = finder.findRequiredView(source, R.id.chat_list, "field 'chatListView'");
    target.chatListView = finder.<ListView>castView(view, R.id.chat_list, "field 'chatListView'");
  }

  /**
   * Clears the fields in the same order bind set them. After this, any listener that still reads
   * one of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.voiceSwitchButton = null;
    target.voiceButton = null;
    target.emojiButton = null;
    target.plusButton = null;
    target.sendButton = null;
    target.textInput = null;
    target.inputPanel = null;
    target.extraPanel = null;
    target.additionPanel = null;
    target.selectImageBtn = null;
    target.captureVideoBtn = null;
    target.selectVideoBtn = null;
    target.chatListView = null;
  }
}
