/*
 * Shows a weekly timetable: seven day tabs above a SyllabusDayView, with an indicator line under
 * the selected tab. init inflates and binds the layout, makes this the click listener for each tab
 * and posts a task that measures the indicator and tab row after layout, then places the indicator
 * without animation. setClubDetailModel loads the lists for each day, and a tab click stores its
 * index, shows that day's list and animates the indicator. currentSelectedIndex chooses both the
 * list shown and the indicator position.
 */
package com.prirara.fitness.module.club;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.ClubDetailModel;
import com.prirara.fitness.core.database.model.ClubSyllabusModel;
import com.prirara.fitness.util.animation.AnimationUtils;

import java.util.ArrayList;

public class ClubSyllabusView extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.syllabus_day_view)
    SyllabusDayView syllabusDayView;
    @Bind(R.id.days_container)
    ViewGroup daysContainer;
    @Bind(R.id.indicator_line)
    View indicatorLine;

    @Bind(R.id.monday)
    View mondayView;
    @Bind(R.id.tuesday)
    View tuesdayView;
    @Bind(R.id.wednesday)
    View wednesdayView;
    @Bind(R.id.thursday)
    View thursdayView;
    @Bind(R.id.friday)
    View fridayView;
    @Bind(R.id.saturday)
    View saturdayView;
    @Bind(R.id.sunday)
    View sundayView;

    /**
     * Both widths stay 0 until the posted measuring task runs, so an indicator update before then
     * uses a left margin of 0.
     */
    private int indicatorWidth = 0;
    private int daysContainerWidth = 0;

    /**
     * One inner list per day; onClick maps index 0 to monday through index 6 to sunday.
     */
    private ArrayList<ArrayList<ClubSyllabusModel>> syllabusModels = new ArrayList<>();
    private int currentSelectedIndex = 0;

    public ClubSyllabusView(Context context) {
        super(context);
        init();
    }

    public ClubSyllabusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClubSyllabusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Inflating with this as the root attaches the layout's views to this LinearLayout, which
        // ButterKnife.bind needs in order to find them.
        inflate(getContext(), R.layout.view_syllabus_grid, this);
        ButterKnife.bind(this, this);

        mondayView.setOnClickListener(this);
        tuesdayView.setOnClickListener(this);
        wednesdayView.setOnClickListener(this);
        thursdayView.setOnClickListener(this);
        fridayView.setOnClickListener(this);
        saturdayView.setOnClickListener(this);
        sundayView.setOnClickListener(this);

        // Posted so the measured widths are read after layout; read straight away in init they
        // would still be 0.
        daysContainer.post(new Runnable() {
            @Override
            public void run() {
                indicatorWidth = indicatorLine.getMeasuredWidth();
                daysContainerWidth = daysContainer.getMeasuredWidth();
                invalidateIndicator(true);
            }
        });

        // With the list still empty this call changes nothing.
        render();
    }

    public void setClubDetailModel(ClubDetailModel clubDetailModel){
        // A null model empties the list, but render then skips its update, so the day view keeps
        // its previous list.
        syllabusModels.clear();
        if (clubDetailModel != null){
            ArrayList<ArrayList<ClubSyllabusModel>> newItems = clubDetailModel.getOrderedSyllabus();
            if (newItems != null){
                syllabusModels.addAll(newItems);
            }
        }

        render();
    }

    @Override
    public void onClick(View v) {
        // A click from any other view leaves the index as it is but still calls render and moves
        // the indicator.
        switch (v.getId()){
            case R.id.monday:
                currentSelectedIndex = 0;
                break;
            case R.id.tuesday:
                currentSelectedIndex = 1;
                break;
            case R.id.wednesday:
                currentSelectedIndex = 2;
                break;
            case R.id.thursday:
                currentSelectedIndex = 3;
                break;
            case R.id.friday:
                currentSelectedIndex = 4;
                break;
            case R.id.saturday:
                currentSelectedIndex = 5;
                break;
            case R.id.sunday:
                currentSelectedIndex = 6;
                break;
        }

        render();
        invalidateIndicator(false);
    }

    private void render(){
        // If there are fewer day lists than the selected index requires, the day view is left
        // unchanged.
        if (syllabusModels.size() > currentSelectedIndex){
            syllabusDayView.setSyllabusList(syllabusModels.get(currentSelectedIndex));
        }
    }

    private void invalidateIndicator(boolean immediately){
        // The indicator is centred under tab currentSelectedIndex; with a 703 px row, a 40 px line
        // and index 2, 703/7 truncates to 100, times 2.5 gives 250, and minus 20 gives 230.
        int indicatorLeft = (int)(daysContainerWidth / 7 * (currentSelectedIndex + 0.5) - indicatorWidth / 2);
        if (immediately) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indicatorLine.getLayoutParams();
            layoutParams.leftMargin = indicatorLeft;
            indicatorLine.setLayoutParams(layoutParams);
        }  else {
            // Taps animate the left margin through AnimationUtils; only the measuring task uses
            // the immediate branch.
            AnimationUtils.transformMargin(indicatorLine, indicatorLeft, 0, 0, 0, 200, null);
        }
    }

}
