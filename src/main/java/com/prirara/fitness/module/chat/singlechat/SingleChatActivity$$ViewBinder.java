/*
 * Binds the follow prompt views of the single-chat screen onto the activity. bind first lets the
 * parent binder set the shared chat views, then looks up the follow layer, follow button and close
 * button by id. unbind clears those three fields after the parent has cleared its own.
 */
package com.prirara.fitness.module.chat.singlechat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.module.chat.AbstractChatActivity$$ViewBinder;

public class SingleChatActivity$$ViewBinder<T extends SingleChatActivity> extends AbstractChatActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.follow_layer, "field 'followLayer'");
    target.followLayer = view;
    view = finder.findRequiredView(source, R.id.follow_btn, "field 'followTextView'");
    // castView returns the view as a TextView; the quoted field name is used only in the failure
    // message.
    target.followTextView = finder.castView(view, R.id.follow_btn, "field 'followTextView'");
    view = finder.findRequiredView(source, R.id.close_btn, "field 'closeTextView'");
    target.closeTextView = finder.castView(view, R.id.close_btn, "field 'closeTextView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.followLayer = null;
    target.followTextView = null;
    target.closeTextView = null;
  }
}
