/*
 * Stand-in for the flow layout library (com.zhy.view.flowlayout): makes the tag views of a
 * TagFlowLayout and holds the positions it starts with selected.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(T[] datas) {
        mTagDatas = Arrays.asList(datas);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Replaces the selection and makes the layout's tag views again.
     */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        mCheckedPosList.addAll(set);
        if (mLayout != null) {
            mLayout.onDataChanged();
        }
    }

    void setLayout(TagFlowLayout layout) {
        mLayout = layout;
    }

    int getCount() {
        return mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }
}
