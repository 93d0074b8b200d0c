/*
 * Shows one day's club courses as two lists, morning and afternoon, each under a text label.
 * setSyllabusList splits the given models by start time at the noon mark. It then grows or shrinks
 * each list's rows to match its course count and fills every row through renderCourse. Rows are
 * kept between calls: each new row stores a ViewHolder in its tag, and only the difference in
 * count is inflated or removed. Every constructor calls init, which inflates the layout and binds
 * the four views before setSyllabusList can use them.
 */
package com.prirara.fitness.module.club;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.ClubSyllabusModel;
import com.prirara.fitness.util.TimeUtil;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;

public class SyllabusDayView extends LinearLayout {
    /**
     * Kept from init so setSyllabusList can inflate course rows later.
     */
    LayoutInflater layoutInflater;

    @Bind(R.id.am_desc_text)
    TextView amDescTextView;

    @Bind(R.id.am_syllabus_list)
    LinearLayout amSyllabusView;

    @Bind(R.id.pm_desc_text)
    TextView pmDescTextView;

    @Bind(R.id.pm_syllabus_list)
    LinearLayout pmSyllabusView;
    /**
     * The current morning and afternoon split, cleared and refilled on each non-null call; element
     * i is drawn into child row i of the matching list.
     */
    ArrayList<ClubSyllabusModel> amSyllabusArray = new ArrayList<>();
    ArrayList<ClubSyllabusModel> pmSyllabusArray = new ArrayList<>();

    public SyllabusDayView(Context context) {
        super(context);
        init();
    }

    public SyllabusDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SyllabusDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        layoutInflater = LayoutInflater.from(getContext());
        // Inflating into this attaches the layout as children of the view, and binding must follow
        // so the bound views exist.
        layoutInflater.inflate(R.layout.view_syllabus_day, this);
        ButterKnife.bind(this, this);
    }



    public void setSyllabusList(ArrayList<ClubSyllabusModel> arrayList) {
        // Null input removes all rows and resets both labels without the "no course" marker; the
        // stored arrays are left as they were.
        if(arrayList == null) {
            amDescTextView.setText("上午");
            amSyllabusView.removeAllViews();

            pmDescTextView.setText("下午");
            pmSyllabusView.removeAllViews();
            return;
        }

        amSyllabusArray.clear();
        pmSyllabusArray.clear();
        // 43200 秒即中午12点，之前为上午课程
        for(ClubSyllabusModel clubSyllabusModel : arrayList) {
            // Start times are compared in seconds: 36000 goes to the morning list, and exactly
            // 43200 goes to the afternoon list.
            if(clubSyllabusModel.startTime < 43200) {
                 amSyllabusArray.add(clubSyllabusModel);
            }else {
                pmSyllabusArray.add(clubSyllabusModel);
            }
        }

        // An empty half gets the "(无课程)" suffix on its label, but its list still goes through the
        // resize step below.
        if(amSyllabusArray.size() == 0) {
            amDescTextView.setText("上午(无课程)");
        }else {
            amDescTextView.setText("上午");
        }


        if(pmSyllabusArray.size() == 0) {
            pmDescTextView.setText("下午(无课程)");
        }else {
            pmDescTextView.setText("下午");
        }

        // For example, 3 morning courses and 1 existing row inflate 2 rows; 1 course and 4 rows
        // call removeViews(1, 3), which drops rows 1 to 3.
        if(amSyllabusArray.size() > amSyllabusView.getChildCount()) {
            int count = amSyllabusArray.size() - amSyllabusView.getChildCount();

            for(int i = 0 ; i < count ; i++) {
                // The row is inflated without a parent, and addView then gives it the container's
                // default layout parameters.
                View courseView = layoutInflater.inflate(R.layout.syllabus_course_item, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.durationTextView = (TextView) courseView.findViewById(R.id.course_duration_text);
                viewHolder.avatarRoundImageView = (RoundImageView) courseView.findViewById(R.id.coach_avatar_image);
                viewHolder.courseNameTextView = (TextView) courseView.findViewById(R.id.course_name_text);
                viewHolder.coachNameAndRoomTextView = (TextView) courseView.findViewById(R.id.coach_name_and_room_text);
                // The holder is stored as the tag so the fill loop can reach the row's views
                // without calling findViewById again.
                courseView.setTag(viewHolder);

                amSyllabusView.addView(courseView);
            }

        }else if(amSyllabusArray.size() < amSyllabusView.getChildCount()){
            int removeCount = amSyllabusView.getChildCount() - amSyllabusArray.size();
            amSyllabusView.removeViews(amSyllabusArray.size(), removeCount);
        }


        if(pmSyllabusArray.size() > pmSyllabusView.getChildCount()) {

            int count = pmSyllabusArray.size() - pmSyllabusView.getChildCount();

            for(int i = 0 ; i < count ; i++) {
                View courseView = layoutInflater.inflate(R.layout.syllabus_course_item, null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.durationTextView = (TextView) courseView.findViewById(R.id.course_duration_text);
                viewHolder.avatarRoundImageView = (RoundImageView) courseView.findViewById(R.id.coach_avatar_image);
                viewHolder.courseNameTextView = (TextView) courseView.findViewById(R.id.course_name_text);
                viewHolder.coachNameAndRoomTextView = (TextView) courseView.findViewById(R.id.coach_name_and_room_text);
                courseView.setTag(viewHolder);

                pmSyllabusView.addView(courseView);
            }
        }else if(pmSyllabusArray.size() < pmSyllabusView.getChildCount()){
            int removeCount = pmSyllabusView.getChildCount() - pmSyllabusArray.size();
            pmSyllabusView.removeViews(pmSyllabusArray.size(), removeCount);
        }

        // After the resize each list has exactly as many rows as courses, so get(i) stays within
        // range.
        for(int i = 0 ; i < amSyllabusView.getChildCount(); i++) {
            View view = amSyllabusView.getChildAt(i);
            ViewHolder viewHolder = (ViewHolder) view.getTag();

            ClubSyllabusModel clubSyllabusModel = amSyllabusArray.get(i);
            renderCourse(viewHolder, clubSyllabusModel);
        }

        for(int i = 0 ; i < pmSyllabusView.getChildCount(); i++) {
            View view = pmSyllabusView.getChildAt(i);
            ViewHolder viewHolder = (ViewHolder) view.getTag();

            ClubSyllabusModel clubSyllabusModel = pmSyllabusArray.get(i);
            renderCourse(viewHolder, clubSyllabusModel);
        }


    }



    /**
     * Fills one row: the time range is the formatted start and end on separate lines joined by a
     * "~" line; without coach info the label begins with "教练" and the default avatar is used; " ·
     * " and the room name are always appended.
     */
    private void renderCourse(ViewHolder viewHolder, ClubSyllabusModel clubSyllabusModel) {



        String durationText = TimeUtil.formatDateBySecond(clubSyllabusModel.startTime) + "\n~\n"+TimeUtil.formatDateBySecond(clubSyllabusModel.endTime);

        viewHolder.durationTextView.setText(durationText);

        String coachNameAndRoomText = "教练";
        if(clubSyllabusModel.coachUserInfoModel != null) {
            ImageLoadManager.getInstance().loadImage(viewHolder.avatarRoundImageView, ImageUtil.getImageUrl(clubSyllabusModel.coachUserInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head),
                    R.drawable.default_avatar,
                    R.drawable.default_avatar);
            coachNameAndRoomText = clubSyllabusModel.coachUserInfoModel.userName;
        } else {
            // Rows are reused across calls, so the avatar load is made here too, with no url and
            // the default avatar, instead of leaving it out.
            ImageLoadManager.getInstance().loadImage(viewHolder.avatarRoundImageView, null, R.drawable.default_avatar, R.drawable.default_avatar);
        }

        coachNameAndRoomText+=" · "+clubSyllabusModel.roomName;
        viewHolder.coachNameAndRoomTextView.setText(coachNameAndRoomText);

        viewHolder.courseNameTextView.setText(clubSyllabusModel.courseName);
    }

    /**
     * Holds the four views of a course row so they are looked up only once, when the row is
     * inflated.
     */
    private class ViewHolder {
        public RoundImageView avatarRoundImageView;
        public TextView durationTextView;
        public TextView courseNameTextView;
        public TextView coachNameAndRoomTextView;

    }
}
