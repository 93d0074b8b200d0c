/*
 * Callback that reports only the clicked row's position in a list view.
 */
package com.prirara.fitness.core.listener;

/**
 * ListView项目的单独点击事件
 *
 */
public interface OnListViewItemClickListener {
    public void onItemClick(int position);
}
