/*
 * Builds an emoji keyboard: a ViewPager of six pages, recents first and then five categories, with
 * a row of tab views and a backspace key. Tabs and pager are kept in step in both directions: a
 * tab click moves the pager, and a page change marks the matching tab selected. The pager creates
 * the grid fragments in the child fragment manager. onAttachFragment keeps the recents grid, so
 * each clicked emoji is recorded there before it is forwarded.
 */
package com.prirara.fitness.module.input;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconRecents;
import io.github.rockerhieu.emojicon.EmojiconRecentsGridFragment;
import io.github.rockerhieu.emojicon.EmojiconRecentsManager;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.R;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * The emoji panel: the library's tabs, backspace key and grid pages, like its EmojiconsFragment,
 * but hostable anywhere. The grid pages live in this fragment's child manager and report to it, and
 * it hands clicks and backspace to the setListener target, or else to the activity if that
 * implements the listeners; with neither they are ignored.
 */
public class FixEmojiconsFragment extends Fragment implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Argument key the library's grid fragment reads its category from.
     */
    private static final String ARG_EMOJICON_TYPE = "emojiconType";
    /**
     * Page order, after the recents page, matching the layout's tabs 1 to 5.
     */
    private static final int[] EMOJICON_TYPES = {Emojicon.TYPE_PEOPLE, Emojicon.TYPE_NATURE,
            Emojicon.TYPE_OBJECTS, Emojicon.TYPE_PLACES, Emojicon.TYPE_SYMBOLS};
    /**
     * There is one tab id per page, and the length also sets the page count. getItem indexes
     * EMOJICON_TYPES by position - 1, so this array must stay exactly one longer than that one.
     */
    private static final int[] TAB_IDS = {R.id.emojis_tab_0_recents, R.id.emojis_tab_1_people,
            R.id.emojis_tab_2_nature, R.id.emojis_tab_3_objects, R.id.emojis_tab_4_cars,
            R.id.emojis_tab_5_punctuation};

    /**
     * Typed as Object so that getTarget can fall back to the activity. The bounds on setListener
     * make sure a set listener implements both interfaces.
     */
    private Object listener;
    /**
     * Set when the recents grid attaches as a child. Until then it is null, and clicked emojis are
     * not recorded.
     */
    private EmojiconRecents recents;
    /**
     * Filled in onCreateView. selectTab reads every entry, so it works only after the view has
     * been created.
     */
    private View[] tabs = new View[TAB_IDS.length];

    public <T extends EmojiconGridFragment.OnEmojiconClickedListener & EmojiconsFragment.OnEmojiconBackspaceClickedListener>
    void setListener(T listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emojicons, container, false);
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.emojis_pager);
        // Uses the child fragment manager so the grid pages belong to this fragment.
        // FragmentPagerAdapter calls getItem only for pages it has not created yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is recents. Positions 1 to 5 map to EMOJICON_TYPES[position - 1]; for
                // example, position 3 gives TYPE_OBJECTS.
                if (position == 0) {
                    return new EmojiconRecentsGridFragment();
                }
                Bundle args = new Bundle();
                args.putInt(ARG_EMOJICON_TYPE, EMOJICON_TYPES[position - 1]);
                EmojiconGridFragment fragment = new EmojiconGridFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return TAB_IDS.length;
            }
        });
        // Keeps the tab highlight in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Each tab moves the pager to its own index, and the page change listener then highlights
        // that tab.
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int position = i;
            tabs[i] = view.findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
        // The panel's backspace key goes through the same forwarding as
        // onEmojiconBackspaceClicked.
        view.findViewById(R.id.emojis_backspace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmojiconBackspaceClicked(v);
            }
        });

        // Opens on the recents when there are any, else on the first category.
        int startPage = EmojiconRecentsManager.getInstance(view.getContext()).isEmpty() ? 1 : 0;
        // Jumps without animation. selectTab is called directly so the starting tab is marked even
        // if the page listener does not fire for this first jump.
        viewPager.setCurrentItem(startPage, false);
        selectTab(startPage);
        return view;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Only the recents grid is kept; the category grids need no reference.
        if (childFragment instanceof EmojiconRecents) {
            recents = (EmojiconRecents) childFragment;
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    /**
     * A listener given to setListener takes precedence over the activity. When the fragment is
     * detached, getActivity returns null, the instanceof checks fail and the event is dropped.
     */
    private Object getTarget() {
        return listener != null ? listener : getActivity();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // The emoji is recorded before it is forwarded, and only once the recents grid has
        // attached.
        if (recents != null) {
            recents.addRecentEmoji(getContext(), emojicon);
        }
        if (getTarget() instanceof EmojiconGridFragment.OnEmojiconClickedListener) {
            ((EmojiconGridFragment.OnEmojiconClickedListener) getTarget()).onEmojiconClicked(emojicon);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        if (getTarget() instanceof EmojiconsFragment.OnEmojiconBackspaceClickedListener) {
            ((EmojiconsFragment.OnEmojiconBackspaceClickedListener) getTarget()).onEmojiconBackspaceClicked(v);
        }
    }
}
