/*
 * Combines a ViewPager and a row of indicator dots into a looping banner, backed by
 * SimpleCarouselAdapter, that can advance by itself. init reads the auto-advance flag, start delay
 * and period from XML attributes, inflates the layout and wires the scroll and touch listeners.
 * setData loads the items, jumps to the middle of the adapter's virtual range and rebuilds the
 * dots; scrolling then maps the pager position back to a real index to select one dot.
 * Auto-advance uses a java.util.Timer whose task posts each step onto the UI thread. It starts
 * only from onResume with autoCarousel set, and stops on onPause or a touch.
 */
package com.prirara.fitness.widget.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.prirara.fitness.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

public class SimpleCarouselWidget extends LinearLayout {

    private ViewPager viewPager;
    private LinearLayout indicatorContainer;
    private SimpleCarouselAdapter adapter;

    /**
     * Milliseconds; used when the attribute is absent or when no attributes are given.
     */
    private int DEFAULT_DELAY = 6 * 1000;
    private int DEFAULT_PERIOD = 6 * 1000;

    private int delay = DEFAULT_DELAY;
    private int period = DEFAULT_PERIOD;
    /**
     * Starts at -1, so the first non-zero count passed to updateCount always builds the dots.
     */
    private int indicatorCount = -1;

    private boolean autoCarousel = false;

    private ArrayList<View> indicatorRedDots = new ArrayList<>();
    private Timer mTimer;
    private TimerTask mTimerTask;

    private int defaultResId;
    private int errorResId;

    public SimpleCarouselWidget(Context context) {
        super(context);
        init(null);
    }

    public SimpleCarouselWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SimpleCarouselWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }


    public void onResume() {
        // Also called on touch release, so auto-advance restarts after a manual swipe only when it
        // is enabled.
        if (autoCarousel) {
            startTimer();
        }
    }


    public void onPause() {
        stopTimer();
    }


    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleCarouselWidget);
            // Styleable indices 0, 1 and 2 are read as the auto flag, the delay and the period.
            // The TypedArray is recycled once reading is done.
            autoCarousel = a.getBoolean(0, false);
            delay = a.getInt(1, DEFAULT_DELAY);
            period = a.getInt(2, DEFAULT_PERIOD);
            a.recycle();
        }


        View v = inflate(getContext(), R.layout.view_simple_carousel, this);
        viewPager = (ViewPager) v.findViewById(R.id.view_pager);
        indicatorContainer = (LinearLayout) v.findViewById(R.id.indicator_container);

        // Created with null data, so the adapter stays empty until setData supplies items.
        adapter = new SimpleCarouselAdapter(getContext(), null);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Rounding makes the dot switch once a drag passes halfway: position 10 with
                // offset 0.6 becomes 11, which with 4 items selects dot 3.
                int curPosition = Math.round(position + positionOffset);
                updateSelected(curPosition % adapter.getRealCount());
            }


            @Override
            public void onPageSelected(int position) {

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onPause();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    onResume();
                }
                // Returning false leaves the touch to the ViewPager, so swiping still works while
                // the timer is paused.
                return false;
            }
        });
    }

    public void setResId(int defaultResId, int errorResId) {
        adapter.setResId(defaultResId, errorResId);
    }

    public void setData(Collection<SimpleCarouselAdapter.CarouselData> data) {
        if (data != null) {
            adapter.setData(data);
            // Tells the pager about the new page count before it is moved.
            adapter.notifyDataSetChanged();
            // The middle page is always a multiple of the item count because REPEAT_COUNT is even.
            // For example, 4 items give 400000 pages and start at 200000, which is real index 0,
            // leaving room to scroll far in both directions.
            viewPager.setCurrentItem(data.size() * SimpleCarouselAdapter.REPEAT_COUNT / 2, false);
            updateCount(data.size());
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }

    private void startTimer() {
        // Cancelling first means at most one schedule runs. A cancelled Timer cannot be reused,
        // which is why stopTimer sets it to null and a new Timer is created here.
        stopTimer();

        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's background thread, so the page change is
                // posted to the view's UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.getCount() > 0) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                        }
                    }
                });
            }
        };

        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, delay, period);
    }

    private void stopTimer() {

        if (mTimer != null) {
            // Discards every scheduled task and ends the timer thread.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private void updateCount(int count) {
        // An unchanged or zero count keeps the existing dots.
        if (count == indicatorCount || count == 0) return;
        indicatorCount = count;
        this.indicatorContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        indicatorRedDots.clear();
        for (int i = 0; i < count; i++) {
            // Each dot layout is inflated separately, and only its inner red_dot child is kept for
            // toggling the selection.
            View indicatorView = inflater.inflate(R.layout.indicator_red_dot, null);
            View redDot = indicatorView.findViewById(R.id.red_dot);
            indicatorRedDots.add(redDot);
            this.indicatorContainer.addView(indicatorView);
        }

        updateSelected(viewPager.getCurrentItem() % adapter.getRealCount());
    }

    private void updateSelected(int selectedPosition) {
        // Out-of-range indexes, such as any index before dots exist, are logged and leave the dots
        // unchanged.
        if (selectedPosition < 0 || selectedPosition >= indicatorRedDots.size()) {
            Log.e("Carouse", "invalid index " + selectedPosition);
        } else {
            for (int i = 0; i < indicatorRedDots.size(); i++) {
                // Exactly one dot ends up enabled, marking the current page.
                indicatorRedDots.get(i).setEnabled(i == selectedPosition);
            }
        }
    }

    public SimpleCarouselAdapter.CarouselData getItem(int position) {
        // The position may be virtual; the adapter folds it into the real range.
        return adapter.getCarouseData(position);
    }

    public ArrayList<SimpleCarouselAdapter.CarouselData> getDataList() {
        return adapter.getDataList();
    }
}
