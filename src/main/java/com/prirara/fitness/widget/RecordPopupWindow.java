/*
 * A full-screen, transparent, non-touchable popup that gives feedback while a voice message is
 * being recorded. init inflates the content and collects the volume bars, and show places the
 * popup over the activity's decor view. While recording, setWillCancelRecord switches between the
 * recording state and the about-to-cancel state. setVoiceVolume lights a number of bars that
 * matches the loudness. The popup holds the activity that created it and uses it both for
 * inflation and as the anchor window.
 */
package com.prirara.fitness.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirara.fitness.R;

import java.util.ArrayList;

public class RecordPopupWindow extends PopupWindow{

    private Activity activity;
    private TextView recordStateTextView;
    private ViewGroup recordingContainer;
    private ImageView cancelRecordImageView;
    /**
     * Holds the volume bars in reverse child order, so index 0 is the last child of the volume
     * container.
     */
    private ArrayList<View> volumeViewArrayList = new ArrayList<>();

    public RecordPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    private void init() {
        View contentView = activity.getLayoutInflater().inflate(R.layout.record_voice_dialog_content, null, false);
        recordStateTextView = (TextView) contentView.findViewById(R.id.record_state_text);
        recordingContainer = (ViewGroup) contentView.findViewById(R.id.recording_container);
        cancelRecordImageView = (ImageView) contentView.findViewById(R.id.record_cancel_image);
        ViewGroup voiceVolumeContainer = (ViewGroup)contentView.findViewById(R.id.voice_volume_container);
        for(int i=0;i<voiceVolumeContainer.getChildCount();i++){
            // Inserting at the front reverses the order; with four children A, B, C, D, the list
            // becomes D, C, B, A.
            volumeViewArrayList.add(0,voiceVolumeContainer.getChildAt(i));
        }

        setContentView(contentView);
        // The popup itself receives no touch events, so the gesture that drives the recording
        // stays with the window underneath.
        setTouchable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A fully transparent background, so only the inflated content is visible over the
        // activity.
        setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

    }

    public void show(){
        // Anchored at the top-left with no offset; together with MATCH_PARENT sizing, this covers
        // the whole window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.START | Gravity.TOP, 0, 0);
    }

    public void setWillCancelRecord(boolean willCancelRecord){
        // Skips the update once the activity is finishing, since the popup content belongs to that
        // window.
        if(activity == null || activity.isFinishing()){
            return;
        }
        // True shows the cancel image and a selected hint, and hides the recording bars. False
        // restores the recording view.
        if(willCancelRecord){
            recordStateTextView.setText("松开手指，取消发送");
            recordStateTextView.setSelected(true);
            cancelRecordImageView.setVisibility(View.VISIBLE);
            recordingContainer.setVisibility(View.GONE);

        }else{
            recordStateTextView.setText("手指上滑，取消发送");
            recordStateTextView.setSelected(false);
            cancelRecordImageView.setVisibility(View.GONE);
            recordingContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps loudness to a level from 0 to 4. Values up to 40 give 0, values above 80 give 4, and
     * values in between give (dB - 40) / 10, truncated. For example, 65 dB gives 2. Bars at
     * indexes 0 through that level are shown, so at least one bar is always visible when the list
     * is not empty.
     */
    public void setVoiceVolume(double voiceDecibel) {
        int voiceLevel;
        if(voiceDecibel <= 40){
            voiceLevel = 0;
        }else if(voiceDecibel > 80){
            voiceLevel = 4;
        }else{
            voiceLevel = (int) ((voiceDecibel - 40) / 10);
        }

        for(int i=0;i<volumeViewArrayList.size();i++){
            // INVISIBLE rather than GONE keeps hidden bars in place, so the visible ones don't
            // shift.
            if(i <= voiceLevel){
                volumeViewArrayList.get(i).setVisibility(View.VISIBLE);
            }else{
                volumeViewArrayList.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }
}
