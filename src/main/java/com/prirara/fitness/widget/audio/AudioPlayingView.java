/*
 * Shows a voice-message icon that animates while its own message's audio is the one being played.
 * Each bind stores a key and calls update(): the key is the message content, or a cached MP3 path
 * when the content is empty. update() compares that key with the playing key held by
 * AbstractChatActivity. While they match, it picks one of three frames from the elapsed time and
 * reposts itself every 300 ms; once they differ, it shows the still icon and stops reposting.
 * Start and stop playback events reach the view through EventBus between attach and detach, and
 * each one also calls update().
 */
package com.prirara.fitness.widget.audio;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.GroupChatModel;
import com.prirara.fitness.core.database.model.SingleChatModel;
import com.prirara.fitness.core.event.audio.StartPlayAudioEvent;
import com.prirara.fitness.core.event.audio.StopPlayAudioEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.module.chat.AbstractChatActivity;
import com.prirara.fitness.util.audio.AudioUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioPlayingView extends ImageView {

    public static final int AUDIO_TYPE_HOST = 0;
    public static final int AUDIO_TYPE_OTHER = 1;

    private String key;
    private boolean isPlaying;
    /**
     * Time at which playback of this key was first seen by update(). It is reset only on a switch
     * from not playing to playing, so frames keep counting across repeated calls.
     */
    private long startPlayTime;
    /**
     * Frame length in ms, and also the repost interval of the animation loop.
     */
    private final int ANIMATE_GAP = 300;
    /**
     * AUDIO_TYPE_HOST selects the host drawables. In the animated branch any other value selects
     * the other-style set, but in the idle branch only AUDIO_TYPE_OTHER sets an icon.
     */
    private int type;

    public AudioPlayingView(Context context) {
        super(context);
    }

    public AudioPlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioPlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAudioInfo(int type, SingleChatModel singleChatModel) {
        this.type = type;

        this.key = singleChatModel.content;
        // Empty content falls back to a cache path built from the login uid, the friend uid and
        // the message id, so the view still has a key to match against the playing key.
        if (TextUtils.isEmpty(key)) {
            this.key = AudioUtil.getMp3CachePath(UserManager.getInstance().getLoginUid(), singleChatModel.friendUid, singleChatModel.id);
        }

        update();
    }

    public void setAudioInfo(int type, GroupChatModel groupChatModel) {
        this.type = type;

        this.key = groupChatModel.content;
        // Same fallback as the single-chat overload, with the group id in place of the friend uid.
        if (TextUtils.isEmpty(key)) {
            this.key = AudioUtil.getMp3CachePath(UserManager.getInstance().getLoginUid(), groupChatModel.groupId, groupChatModel.id);
        }

        update();
    }

    private void update() {
        if (AbstractChatActivity.isPlayingAudio() && key != null && key.equals(AbstractChatActivity.getPlayingAudioKey())) {
            if (!isPlaying) {
                startPlayTime = System.currentTimeMillis();
            }
            isPlaying = true;
        } else {
            isPlaying = false;
        }

        if (isPlaying && key != null && key.equals(AbstractChatActivity.getPlayingAudioKey())) {
            // The frame index is the elapsed time in 300 ms steps, modulo 3. The division is on
            // longs, so 750 ms gives 2, and 900 ms gives 3 % 3 = 0, which restarts the cycle.
            long gap = System.currentTimeMillis() - startPlayTime;
            int index = 0;
            if (gap > 0) {
                index = (int) (Math.floor(gap / ANIMATE_GAP)) % 3;
            }

            if (type == AUDIO_TYPE_HOST) {
                setImageResource(index == 0 ? R.drawable.icon_voice_in_message_1 :
                        index == 1 ? R.drawable.icon_voice_in_message_2 : R.drawable.icon_voice_in_message);
            } else {
                setImageResource(index == 0 ? R.drawable.icon_voice_in_message_other_1 :
                        index == 1 ? R.drawable.icon_voice_in_message_other_2 : R.drawable.icon_voice_in_message_other);
            }

            // The animation reschedules itself instead of using a timer. The loop ends on the
            // first call that finds the key no longer playing.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    update();
                }
            }, ANIMATE_GAP);
        } else {
            // A type that is neither constant leaves whatever image was set before.
            isPlaying = false;
            if (type == AUDIO_TYPE_HOST) {
                setImageResource(R.drawable.icon_voice_in_message);
            } else if (type == AUDIO_TYPE_OTHER) {
                setImageResource(R.drawable.icon_voice_in_message_other);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Edit mode is the layout preview, where EventBus is not registered. Tying registration to
        // window attachment means a detached view receives no playback events.
        if (!isInEditMode()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartPlayAudioEvent event) {
        update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StopPlayAudioEvent event) {
        update();
    }
}
