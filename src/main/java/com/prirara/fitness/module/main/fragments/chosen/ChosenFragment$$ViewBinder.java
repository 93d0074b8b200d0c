/*
 * Binds the fragment's openPublishTextView to the required open_publish_text view, and unbind
 * clears that field so the fragment stops holding the view.
 */
package com.prirara.fitness.module.main.fragments.chosen;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class ChosenFragment$$ViewBinder<T extends ChosenFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// ButterKnife throws here if the view is absent from the layout.
		view = finder.findRequiredView(source, R.id.open_publish_text, "field 'openPublishTextView'");
		target.openPublishTextView = (TextView) finder.castView(view, R.id.open_publish_text, "field 'openPublishTextView'");
	}

	@Override
	public void unbind(T target) {
		target.openPublishTextView = null;
	}
}
