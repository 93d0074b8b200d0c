package com.prirara.fitness.module.main.fragments.information;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.event.message.MessageUnreadCountChangeEvent;
import com.prirara.fitness.core.event.message.MomentsActionUnreadCountChangeEvent;
import com.prirara.fitness.module.message.MessageUnreadManager;
import com.prirara.fitness.widget.fragment.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts a three-page ViewPager under three title tabs (message, moments, contacts). A line under
 * the titles slides and resizes between the titles as the pages scroll.
 */
public class InformationFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.information_view_pager)
    ViewPager viewPager;


    @Bind(R.id.title)
    LinearLayout titleContainer;

    @Bind(R.id.message_area)
    View messageArea;
    @Bind(R.id.message_title)
    TextView messageTitleTextView;
    @Bind(R.id.unread_message_text_view)
    TextView unreadMessageTextView;

    @Bind(R.id.moments_area)
    View momentsArea;
    @Bind(R.id.moments_title)
    TextView momentsTitleTextView;
    @Bind(R.id.unread_moments_text_view)
    TextView unreadMomentsTextView;

    @Bind(R.id.contacts_area)
    View contactsArea;
    @Bind(R.id.contacts_title)
    TextView contactsTitleTextView;
    @Bind(R.id.unread_contacts_text_view)
    TextView unreadContactsTextView;

    @Bind(R.id.indicator_line)
    View indicatorLine;


    /**
     * Title bounds in screen pixels. They are measured in onFragmentResume and stay 0 until then.
     */
    private float messageTitleWidth;
    private float messageTitleLeft;
    private float momentsTitleWidth;
    private float momentsTitleLeft;
    private float contactsTitleWidth;
    private float contactsTitleLeft;

    /**
     * Page to show (0 message, 1 moments, 2 contacts); kept until the pager exists.
     */
    private int currentPage;

    @Override
    protected View getContentView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_information, container, false);
    }

    @Override
    protected void init() {

        InformationPagerAdapter informationPagerAdapter = new InformationPagerAdapter(getActivity());

        viewPager.setAdapter(informationPagerAdapter);
        viewPager.setCurrentItem(currentPage, false);

        // Shows the current counts at once, because the events only report later changes.
        renderUnreadMessageText(MessageUnreadManager.getInstance().getMessageUnreadCount());
        renderUnreadMomentsActionText(MessageUnreadManager.getInstance().getMomentsActionUnreadCount());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("Fragment", "position = " + position + ",positionOffset = " + positionOffset
                        + ",positionOffsetPixels = " + positionOffsetPixels);
                // position + positionOffset gives a continuous index from 0 to 2, which places the
                // line between two titles.
                invalidateIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        messageArea.setOnClickListener(this);
        momentsArea.setOnClickListener(this);
        contactsArea.setOnClickListener(this);
    }


    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Posting defers measuring until the title row has been laid out; before layout the titles
        // have no bounds.
        titleContainer.post(new Runnable() {
            @Override
            public void run() {
                Rect messageTextRect = new Rect();
                messageTitleTextView.getGlobalVisibleRect(messageTextRect);
                // getGlobalVisibleRect gives only the visible part, so a title clipped by the
                // screen yields a narrower width.
                messageTitleWidth = messageTextRect.right - messageTextRect.left;
                messageTitleLeft = messageTextRect.left;

                Rect momentsTitleRect = new Rect();
                momentsTitleTextView.getGlobalVisibleRect(momentsTitleRect);
                momentsTitleWidth = momentsTitleRect.right - momentsTitleRect.left;
                momentsTitleLeft = momentsTitleRect.left;

                Rect contactsTitleRect = new Rect();
                contactsTitleTextView.getGlobalVisibleRect(contactsTitleRect);
                contactsTitleWidth = contactsTitleRect.right - contactsTitleRect.left;
                contactsTitleLeft = contactsTitleRect.left;

                // The line is made visible only after the bounds are set, and is placed at the
                // current page with no offset.
                initIndicatorPosition();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_area:
                // Page indices must follow the title order that invalidateIndicator interpolates
                // over.
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.moments_area:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.contacts_area:
                viewPager.setCurrentItem(2, true);
                break;
        }
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        if (viewPager != null) {
            viewPager.setCurrentItem(page, false);
        }
    }

    private void initIndicatorPosition() {
        indicatorLine.setVisibility(View.VISIBLE);
        invalidateIndicator(viewPager.getCurrentItem(), 0);
    }

    /**
     * Linearly interpolates left edge and width between adjacent titles. Example: message at left
     * 40 width 100 and moments at left 240 width 120 give, at index 0.5, left 140 and width 110.
     * An index outside 0..2 leaves both at 0.
     */
    private void invalidateIndicator(int position, float positionOffset) {
        float indicatorLineWidth = 0;
        float indicatorLineOffsetLeft = 0;

        float floatIndex = position + positionOffset;

        if (floatIndex >= 0 && floatIndex <= 1) {
            //message view 到moments view 的过渡
            indicatorLineOffsetLeft = messageTitleLeft + (momentsTitleLeft - messageTitleLeft) * floatIndex;
            indicatorLineWidth = messageTitleWidth + (momentsTitleWidth - messageTitleWidth) * floatIndex;
        } else if (floatIndex > 1 && floatIndex <= 2) {
            indicatorLineOffsetLeft = momentsTitleLeft + (contactsTitleLeft - momentsTitleLeft) * (floatIndex - 1);
            indicatorLineWidth = momentsTitleWidth + (contactsTitleWidth - momentsTitleWidth) * (floatIndex - 1);
        }

        // The cast requires the line's parent to supply MarginLayoutParams. The margin is a screen
        // x, so the line lines up only if its parent starts at the screen's left edge.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indicatorLine.getLayoutParams();
        // Fractions are truncated toward zero.
        params.width = (int) indicatorLineWidth;
        params.leftMargin = (int) indicatorLineOffsetLeft;
        indicatorLine.setLayoutParams(params);
    }


    /**
     * Delivered on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadCountChange(MessageUnreadCountChangeEvent event) {
        renderUnreadMessageText(event.messageUnreadCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadCountChange(MomentsActionUnreadCountChangeEvent event) {
        renderUnreadMomentsActionText(event.momentsActionUnreadCount);
    }


    /**
     * Zero hides the badge; any other value, negatives included, is shown as text.
     */
    private void renderUnreadMessageText(int messageUnreadCount) {
        if (messageUnreadCount == 0) {
            unreadMessageTextView.setVisibility(View.GONE);
        } else {
            unreadMessageTextView.setText(String.valueOf(messageUnreadCount));
            unreadMessageTextView.setVisibility(View.VISIBLE);
        }
    }

    private void renderUnreadMomentsActionText(int momentsActionUnreadCount) {
        if (momentsActionUnreadCount == 0) {
            unreadMomentsTextView.setVisibility(View.GONE);
        } else {
            unreadMomentsTextView.setText(String.valueOf(momentsActionUnreadCount));
            unreadMomentsTextView.setVisibility(View.VISIBLE);
        }
    }
}
