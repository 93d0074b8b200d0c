/*
 * Provides the shared chat screen that concrete chat activities extend. It owns the input bar, the
 * emoji and attachment panels, hold-to-talk voice recording, voice playback and video conversion.
 * Sending and loading messages are left to empty hooks that subclasses override. Taps on the bar
 * only change currentInputState and then call renderInputState, which derives widget visibility,
 * the soft keyboard and the extra panel's height from that one value. Listeners are attached only
 * when bindEvent runs. Playback state lives in static fields shared by every instance, and each
 * start or stop is posted on the EventBus.
 */
package com.prirara.fitness.module.chat;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.model.MessageListModel;
import com.prirara.fitness.core.event.audio.StartPlayAudioEvent;
import com.prirara.fitness.core.event.audio.StopPlayAudioEvent;
import com.prirara.fitness.core.event.chat.MessageListUpdateEvent;
import com.prirara.fitness.core.event.message.MessageUnreadCountChangeEvent;
import com.prirara.fitness.core.permission.PermissionUtil;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.input.FixEmojiconsFragment;
import com.prirara.fitness.module.message.MessageCenter;
import com.prirara.fitness.module.message.MessageUnreadManager;
import com.prirara.fitness.module.recorder.Mp3Recorder;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.TouchViewUtil;
import com.prirara.fitness.util.audio.AudioUtil;
import com.prirara.fitness.util.file.FileUtil;
import com.prirara.fitness.util.video.VideoUtil;
import com.prirara.fitness.widget.RecordPopupWindow;
import com.zalrator.keyboard.KeyboardUtil;
import com.zalrator.keyboard.OnGlobalLayoutListener;
import com.zalrator.keyboard.view.OnKeyboardListener;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.ypresto.androidtranscoder.MediaTranscoder;
import net.ypresto.androidtranscoder.format.MediaFormatStrategyPresets;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天界面基础类（主要将一些控件及其事件抽象到父类）
 * <p>目前支持的输入类型：文字、图片、视频、表情、语音录制</p>
 * <p>键盘默认收起的，点击各项按钮时展开</p>
 */
public abstract class AbstractChatActivity extends TitleBarActivity implements EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {
    //录音时手指向上移动超过该距离（px）则取消录音
    private static final int MAX_RECORD_MOVE_UP_HEIGHT = 200;

    /**
     * Public key whose text matches the chatGuid field name; nothing in this class reads it.
     */
    public static final String KEY_CHAT_ID = "chatGuid";

    //当前会话id
    protected long chatGuid;

    //每次查询的条数
    protected final int pageCount = 50;
    //查询的游标（时间戳）
    protected long curMinTimeStamp = 0;
    //标识从本地数据库查询，没有更早的消息了
    protected boolean hasNoPrevious = false;


    //用户键盘是否展开
    protected boolean isKeyboardShow = false;
    /**
     * Kept so that onDestroy can detach the same listener that bindEvent attached.
     */
    OnGlobalLayoutListener onGlobalLayoutListener;

    @Bind(R.id.chat_list) protected ListView chatListView;

    //输入框中的按钮对应的View
    @Bind(R.id.voice_switch_button) protected ImageView voiceSwitchButton;
    @Bind(R.id.voice_button) protected TextView voiceButton;
    @Bind(R.id.text_input) protected EmojiconEditText textInput;
    @Bind(R.id.emoji_button) protected ImageView emojiButton;
    @Bind(R.id.plus_button) protected ImageView plusButton;
    @Bind(R.id.send_button) protected ImageView sendButton;

    @Bind(R.id.input_panel) protected ViewGroup inputPanel;  //输入区
    @Bind(R.id.extra_panel) protected ViewGroup extraPanel;

    //添加面板以及面板上的按钮
    @Bind(R.id.addition_panel) protected ViewGroup additionPanel;
    @Bind(R.id.addition_image) protected View selectImageBtn;
    @Bind(R.id.addition_video_camera) protected View captureVideoBtn;
    @Bind(R.id.addition_video) protected View selectVideoBtn;

    /**
     * Found in the layout in onCreate. renderInputState shows it only in the Emoji state and hides
     * it in every other state.
     */
    FixEmojiconsFragment emojiFragment;

    /**
     * Only one state is active at a time. In renderInputState, Voice hides the keyboard and the
     * extra panel, and Keyboard opens the soft keyboard. Emoji and Plus show their panel in the
     * extra panel, and Initial collapses everything.
     */
    public enum InputState {
        Initial, //初始状态，一般输入法都未展开
        Keyboard, //输入法展开
        Voice, //语音展开
        Emoji, //表情展开
        Plus, //更多展开
    }

    /**
     * 当前输入区域的状态
     */
    protected InputState currentInputState = InputState.Initial;

    //录音状态
    private volatile boolean isRecording = false;
    /**
     * Raw screen y of the finger at ACTION_DOWN; later moves and the release are measured upward
     * from this point.
     */
    private volatile float record_origin_press_y = 0F;
    /**
     * Set on release when the finger ended more than MAX_RECORD_MOVE_UP_HEIGHT above the press
     * point. The recorder listener's onStop reads it and then resets it to false.
     */
    private volatile boolean cancelRecord = false;

    /**
     * At most one player is held at a time. playMp3 releases the old one through stopPlay before
     * it creates the next.
     */
    private MediaPlayer lastMediaPlayer;
    private Mp3Recorder lastMp3Recorder;
    /**
     * Created on the first recording press and reused for every later recording.
     */
    private RecordPopupWindow lastRecordPopupWindow;

    protected MessageListDao messageListDao;

    //当前播放语音的文件路径
    private static String playingAudioKey;
    /**
     * Static, so these two values are shared by every instance of every subclass in the process.
     * The key holds the path passed to the last successful playMp3.
     */
    private static boolean isPlayingAudio = false;

    @Override
    protected void initTitleBar() {
        // Shows the unread count known when the title bar is built. onMessageUnreadCountChange
        // updates it afterwards.
        renderReturnBtn(MessageUnreadManager.getInstance().getMessageUnreadCount());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        messageListDao = new MessageListDao();
        emojiFragment = (FixEmojiconsFragment) getSupportFragmentManager().findFragmentById(R.id.emoji_panel);

        // Posted so it runs after layout, when the list and its rows have measured heights.
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                // Subtracts row heights from the list height until the rows fill it. Example: a
                // 1000 px list with 300 px rows reaches -200 after four rows, so the list stacks
                // from the bottom. With only two rows, 400 px remain and the list stays
                // top-aligned.
                int listRemainHeight = chatListView.getMeasuredHeight();
                for (int i = 0; i < chatListView.getChildCount(); i++) {
                    View child = chatListView.getChildAt(i);
                    listRemainHeight = listRemainHeight - child.getMeasuredHeight();
                    if (listRemainHeight <= 0) {
                        break;
                    }
                }

                chatListView.setStackFromBottom(listRemainHeight <= 0);
                scrollToBottom();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so opening the chat also zeroes this conversation's
        // unread count.
        MessageCenter.syncMessage();
        clearUnreadCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground.
        stopPlay();

    }
    @SuppressWarnings("ClickableViewAccessibility")
    protected void bindEvent() {
        onGlobalLayoutListener = KeyboardUtil.attachListener(this, new OnKeyboardListener() {
            @Override
            public void onKeyboardShowChange(boolean show) {
                isKeyboardShow = show;
                Log.d(TAG, "keyboard show=" + show + ",keyboard height is " + KeyboardUtil.getKeyboardHeight(AbstractChatActivity.this));

                // Hiding the keyboard resets the state only when it was Keyboard. When Emoji or
                // Plus hid the keyboard themselves, their state stays, so their panel remains
                // open.
                if (show) {
                    currentInputState = InputState.Keyboard;
                } else if (currentInputState == InputState.Keyboard){
                    //记得让到初始状态，保证下次点击显示各个输入方式面板
                    currentInputState = InputState.Initial;
                }
                renderInputState();
            }
        });

        textInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is ignored. The input is not cleared here, so any clearing is up to
                // sendTextMessage.
                String content = textInput.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    sendTextMessage(content);
                }
            }
        });

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlusBtnClick();
            }
        });

        voiceSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between Voice and Keyboard, so leaving voice mode always opens the soft
                // keyboard.
                currentInputState = currentInputState != InputState.Voice ? InputState.Voice : InputState.Keyboard;
                renderInputState();
            }
        });

        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the full current text on each edit, which decides whether the send or the
                // plus button shows.
                onInputTextChange(s.toString());
            }
        });

        selectImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 3 to the gallery selector; the chosen photos come back through
                // onImageChosen.
                openGallerySelector(3);
            }
        });

        selectVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoSelector();
            }
        });

        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires on every scroll callback while the first row is visible and the list has
                // rows. loadPreviousFromDB can therefore be called many times, and this stops only
                // once a subclass sets hasNoPrevious.
                if (!hasNoPrevious && firstVisibleItem == 0 && visibleItemCount != 0 ) {
                    loadPreviousFromDB();
                }
            }
        });

        chatListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A drag on the list while the keyboard is up hides the keyboard. Returning false
                // leaves the list to scroll as usual.
                if (isKeyboardShow) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        KeyboardUtil.hideSoftKeyboard(AbstractChatActivity.this, textInput);
                    }
                }

                return false;
            }
        });


        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the emoji button returns to Initial, not to Keyboard.
                currentInputState = currentInputState != InputState.Emoji ? InputState.Emoji : InputState.Initial;
                renderInputState();
            }
        });


        captureVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoCamera();
            }
        });

        bindVoiceButtonEvent();
        bindListItemClickListener();
    }

    /**
     * Synchronized on the activity, so overlapping calls run one after another. Each call first
     * stops any current player, so only one voice message plays at a time.
     */
    protected synchronized void playMp3(String path) {
        if (TextUtils.isEmpty(path)) {
            showToast("语音消息数据错误");
            return;
        }

        stopPlay();

        // Only files on local storage are played. Any other path shows a toast, and nothing plays
        // because the old player was already stopped.
        if (AudioUtil.isLocalFileExists(path)) {
            //播放本地路径文件
            lastMediaPlayer = AudioUtil.playMp3(path);
            // When playback ends by itself, this clears the shared state and posts
            // StopPlayAudioEvent. stopPlay does the same only for a player that is still playing.
            lastMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    doWhenStopPlay();
                }
            });
            doWhenStartPlay(path);
        } else {
            showToast("语音文件不存在");
        }
    }

    /**
     * 开始播放声音
     * @param key 用作播放声音的key（之后查询用）
     */
    private void doWhenStartPlay(String key) {
        setPlayingAudioKey(key);
        setIsPlayingAudio(true);
        EventBus.getDefault().post(new StartPlayAudioEvent());
    }


    /**
     * 停止播放声音
     */
    private void doWhenStopPlay() {
        // Clears the key and the flag before the event is posted, so listeners reading the static
        // getters already see the stopped state.
        setPlayingAudioKey("");
        setIsPlayingAudio(false);
        EventBus.getDefault().post(new StopPlayAudioEvent());
    }


    /**
     * A player that is still playing is stopped, and any previous player is released. Listeners
     * get StopPlayAudioEvent before the player stops.
     */
    protected void stopPlay() {
        // Any exception from the player is printed and swallowed, so pausing or finishing the
        // screen does not fail on it.
        try {
            if (lastMediaPlayer != null) {
                if (lastMediaPlayer.isPlaying()) {
                    doWhenStopPlay();
                    lastMediaPlayer.stop();
                }
                lastMediaPlayer.release();
                lastMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hooks for subclasses; the base versions do nothing, so a subclass that does not override one
     * drops that kind of message.
     */
    protected void sendTextMessage(String content) {

    }

    protected void sendImageMessage(String path) {

    }

    protected void sendVoiceMessage(String path) {

    }

    protected void sendVideoMessage(String path) {

    }

    protected void scrollToBottom() {
        chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        // Adds the header count to the last data row. Example: 20 rows and one header select
        // position 20. Always-scroll is held for 10 ms so the list sticks to the bottom while it
        // lays out, and is then turned off so later data changes do not force a jump.
        chatListView.setSelection(chatListView.getAdapter().getCount() - 1 + chatListView.getHeaderViewsCount());
        chatListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
            }
        }, 10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the keyboard listener that bindEvent attached.
        KeyboardUtil.detachListener(this, onGlobalLayoutListener);
    }

    private void showExtraPanel() {
        // Sizes the extra panel to the soft keyboard's height, so a panel takes the keyboard's
        // place.
        int height = KeyboardUtil.getKeyboardHeight(this);
        ViewGroup.LayoutParams params = extraPanel.getLayoutParams();
        params.height = height;
        extraPanel.setLayoutParams(params);
        // The cancel events end any touch the list is handling before it is resized. The list is
        // then pinned to its last row by always-scroll for 100 ms.
        chatListView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        chatListView.clearFocus();
        chatListView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));

        chatListView.setSelection(chatListView.getAdapter().getCount() - 1);
        chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        ThreadUtils.postUIDelayed(new Runnable() {
            @Override
            public void run() {
                chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
            }
        }, 100);


    }

    /**
     * Same steps as showExtraPanel but with a zero height; onBackPressed treats a zero height as
     * meaning no panel is open.
     */
    private void hideExtraPanel() {
        ViewGroup.LayoutParams params = extraPanel.getLayoutParams();
        params.height = 0;
        extraPanel.setLayoutParams(params);
        chatListView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        chatListView.clearFocus();
        chatListView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));

        chatListView.setSelection(chatListView.getAdapter().getCount() - 1);
        chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        ThreadUtils.postUIDelayed(new Runnable() {
            @Override
            public void run() {
                chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
            }
        }, 100);

    }

    private void onPlusBtnClick() {
        // The keyboard is hidden first; a second tap returns to Initial.
        KeyboardUtil.hideSoftKeyboard(this, textInput);
        currentInputState = currentInputState != InputState.Plus ? InputState.Plus : InputState.Initial;
        renderInputState();

    }

    /**
     * Empty text shows the plus button and hides send, and any text swaps them. INVISIBLE keeps
     * each hidden button's space reserved.
     */
    private void onInputTextChange(String text) {
        if (TextUtils.isEmpty(text)) {
            sendButton.setVisibility(View.INVISIBLE);
            plusButton.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
            plusButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onImageChosen(ArrayList<PhotoInfo> resultList) {
        // Each chosen photo is sent as its own image message, in list order; an empty list sends
        // nothing.
        for (PhotoInfo photoInfo : resultList) {
            sendImageMessage(photoInfo.getPhotoPath());
        }
    }

    @Override
    public void onVideoChosen(String path) {
        if (TextUtils.isEmpty(path)) {
            showToast("文件不存在");
        } else {
            File file = new File(path);
            if (file.exists()) {
                // MP4 and 3GP files are sent as they are. Any other type is first converted with
                // the 720p preset into a new MP4 named from the conversion prefix plus the current
                // time in milliseconds.
                if (path.endsWith(".mp4") || path.endsWith(".3gp")) {
                    sendVideoMessage(path);
                } else {
                    final String videoFilePath = VideoUtil.getConvertVideoFilePrefix() + System.currentTimeMillis() + ".mp4";
                    File out = new File(videoFilePath);
                    // Creates the output folder before the transcoder writes to this path.
                    out.getParentFile().mkdirs();
                    try {
                        MediaTranscoder.getInstance().transcodeVideo(path, videoFilePath,
                                MediaFormatStrategyPresets.createAndroid720pStrategy(), new MediaTranscoder.Listener() {
                                    @Override
                                    public void onTranscodeProgress(double progress) {
                                        // The loading overlay appears on the first progress
                                        // report. Example: progress 0.456 shows 45%, since the int
                                        // cast drops the fraction.
                                        if (getFullScreenLoadingVisibility() != View.VISIBLE) {
                                            showFullScreenLoading();
                                        }
                                        setFullScreenLoadingText("视频压缩中(" + (int)(progress * 100) + "%)");
                                    }

                                    @Override
                                    public void onTranscodeCompleted() {
                                        // The converted file is sent, not the file the user
                                        // picked.
                                        sendVideoMessage(videoFilePath);
                                        hideFullScreenLoading();
                                    }

                                    @Override
                                    public void onTranscodeCanceled() {

                                    }
                                    @Override
                                    public void onTranscodeFailed(Exception exception) {
                                        Logger.e("Chat", "compress video failed", exception);
                                        hideFullScreenLoading();
                                        showToast("压缩视频失败，请稍后再试");
                                    }
                                });
                    } catch (IOException e) {
                        // A failure to start the conversion is handled the same way as a failed
                        // conversion.
                        Logger.e("Chat", "compress video failed", e);
                        hideFullScreenLoading();
                        showToast("压缩视频失败，请稍后再试");
                    }
                }
            } else {
                showToast("文件不存在");
            }
        }
    }

    protected void queryFromDB(long timeStmap) {
    }

    protected void initFromDB() {

    }

    protected void loadPreviousFromDB() {
    }

    /**
     * 清空数据库未读条数
     */
    protected void clearUnreadCount() {
        // Only an existing conversation row is changed; with no row, nothing is saved or posted.
        // Otherwise the count is zeroed and stored, MessageListUpdateEvent is posted, and
        // MessageUnreadManager is asked to notify the change.
        MessageListModel model = messageListDao.queryByMessageID(chatGuid);
        if (model != null) {
            model.unreadCount = 0;
            messageListDao.insertOrUpdate(model);
            EventBus.getDefault().post(new MessageListUpdateEvent(model));
            MessageUnreadManager.getInstance().notifyMessageUnreadCountChange();
        }
    }

    /**
     * Delivered on the main thread, so the title text can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUnreadCountChange(MessageUnreadCountChangeEvent event) {
        renderReturnBtn(event.messageUnreadCount);
    }

    private void renderReturnBtn(int messageUnreadCount) {
        // Example: 3 unread gives 消息(3), and 0 gives just 消息.
        String text = "消息";
        if (messageUnreadCount != 0) {
            text += "(" + messageUnreadCount + ")";
        }
        titleBar.getLeftImgButton().setText(text);
    }

    private void bindVoiceButtonEvent() {
        voiceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.d(TAG, "onTouch,action:" + event.getAction());
                boolean consumed = true;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Without the permission, a press only asks for it and nothing records, though
                    // the touch is still consumed.
                    if (!PermissionUtil.hasRecordAudioPermission(AbstractChatActivity.this)) {
                        PermissionUtil.requestRecordAudioPermission(AbstractChatActivity.this);
                    } else if (!isRecording) {
                        lastMp3Recorder = new Mp3Recorder();
                        stopPlay();
                        record_origin_press_y = event.getRawY();
                        isRecording = true;
                        if (lastRecordPopupWindow == null) {
                            lastRecordPopupWindow = new RecordPopupWindow(AbstractChatActivity.this);
                        }
                        lastRecordPopupWindow.setWillCancelRecord(false);
                        lastRecordPopupWindow.show();
                        lastMp3Recorder.setMp3RecorderListener(mp3RecorderListener);
                        lastMp3Recorder.startRecord();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: a press at y 900 released at 650 is 250 px up, more than 200, so
                    // onStop discards the recording.
                    if (record_origin_press_y - event.getRawY() > MAX_RECORD_MOVE_UP_HEIGHT) {
                        cancelRecord = true;
                    }
                    // Release or cancel always stops the recorder; whether the clip is sent is
                    // decided in the listener's onStop.
                    if (lastMp3Recorder != null) {
                        lastMp3Recorder.stopRecord();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // While dragging, the popup only shows whether a release at this point would
                    // cancel; the move is left unconsumed.
                    if (record_origin_press_y - event.getRawY() > MAX_RECORD_MOVE_UP_HEIGHT) {
                        if (lastRecordPopupWindow != null) {
                            lastRecordPopupWindow.setWillCancelRecord(true);
                        }
                    } else {
                        if (lastRecordPopupWindow != null) {
                            lastRecordPopupWindow.setWillCancelRecord(false);
                        }
                    }
                    consumed = false;
                } else {
                    consumed = false;
                }
                return consumed;
            }
        });
    }

    protected void bindListItemClickListener() {

    }

    private Mp3Recorder.Mp3RecorderListener mp3RecorderListener = new Mp3Recorder.Mp3RecorderListener() {
        @Override
        public void onStart() {
            Logger.d(TAG, "record start," +
                    "file is " + (lastMp3Recorder == null ? "null" : lastMp3Recorder.getMp3FilePath()));
        }

        @Override
        public void onStop() {
            if (lastMp3Recorder != null) {
                // Example: an 800 ms clip is under 1000 ms, so its file is deleted and a toast is
                // shown. A 1500 ms clip is sent unless cancelRecord was set.
                long duration = AudioUtil.getAudioDuration(lastMp3Recorder.getMp3FilePath());
                Logger.d(TAG, "record finished,file is " + lastMp3Recorder.getMp3FilePath() +
                        ",duration is " + duration);

                if (duration < 1000) {
                    // 录音时间太短，删除录音文件
                    FileUtil.delete(lastMp3Recorder.getMp3FilePath());
                    Logger.e(TAG, "record file duration is 0");
                    showToast("录音时间太短");
                } else {
                    if (!cancelRecord) {
                        //发送消息至列表
                        sendVoiceMessage(lastMp3Recorder.getMp3FilePath());
                    }
                }
            }
            // These resets run whatever the outcome, so the next press can start a fresh
            // recording.
            lastMp3Recorder = null;
            isRecording = false;
            cancelRecord = false;
            lastRecordPopupWindow.dismiss();
        }

        @Override
        public void onVoiceVolumeUpdate(double volume) {
            if (lastRecordPopupWindow != null) {
                lastRecordPopupWindow.setVoiceVolume(volume);
            }
        }

        @Override
        public void onError(int code, String message) {
            // Only logs the code and shows the recorder's message.
            Logger.e(TAG, "record error,code is " + code);
            showToast(message);
        }
    };

    private boolean needShowCompressLoading = false;

    /**
     * Runs in a fixed order: text or voice control, plus icon, emoji fragment, soft keyboard, then
     * the extra panel. additionPanel is made visible in Plus and gone in Emoji, and is left as it
     * is in the other states.
     */
    private void renderInputState() {
        if (currentInputState == InputState.Voice) {
            voiceButton.setVisibility(View.VISIBLE);
            textInput.setVisibility(View.GONE);
            voiceSwitchButton.setImageResource(R.drawable.icon_keyboard_gray);
            KeyboardUtil.hideSoftKeyboard(this, textInput);
        } else {
            voiceButton.setVisibility(View.GONE);
            voiceSwitchButton.setImageResource(R.drawable.icon_voice_gray);
            textInput.setVisibility(View.VISIBLE);
            // Focus returns to the text field whenever voice mode is off.
            textInput.requestFocus();
        }

        if (currentInputState == InputState.Plus) {
            additionPanel.setVisibility(View.VISIBLE);
            plusButton.setImageResource(R.drawable.icon_plus_normal);
        } else {
            plusButton.setImageResource(R.drawable.icon_plus_gray);
        }

        if (currentInputState == InputState.Emoji) {
            additionPanel.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().show(emojiFragment).commitNowAllowingStateLoss();
            emojiButton.setImageResource(R.drawable.icon_emoji_normal);
        } else {
            getSupportFragmentManager().beginTransaction().hide(emojiFragment).commitNowAllowingStateLoss();
            emojiButton.setImageResource(R.drawable.icon_emoji_gray);
        }

        // Only Keyboard opens the soft keyboard; every other state closes it.
        if (currentInputState == InputState.Initial || currentInputState == InputState.Voice
                || currentInputState == InputState.Emoji || currentInputState == InputState.Plus) {
            KeyboardUtil.hideSoftKeyboard(this, textInput);
        } else {
            KeyboardUtil.showSoftKeyboard(this, textInput);
        }

        // Keyboard also sizes the extra panel to the keyboard height; only Initial and Voice
        // collapse it.
        if (currentInputState == InputState.Emoji || currentInputState == InputState.Plus
                || currentInputState == InputState.Keyboard) {
            showExtraPanel();
        } else {
            hideExtraPanel();
        }
    }


    @Override
    public void onBackPressed() {
        // A nonzero extra panel height means a panel or keyboard space is open, so Back collapses
        // it instead of leaving the screen.
        if (extraPanel.getHeight() != 0) {
            currentInputState = InputState.Initial;
            renderInputState();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Playback also stops when the screen finishes.
        stopPlay();
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(textInput);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(textInput, emojicon);
    }

    /**
     * The same three states that open the extra panel in renderInputState.
     */
    private boolean isExpanded() {
        return currentInputState == InputState.Emoji || currentInputState == InputState.Keyboard
                || currentInputState == InputState.Plus;
    }

    @Override
    protected boolean preHandleEvent(MotionEvent ev) {
        boolean consumed;
        // A press outside the input bar while expanded hides the keyboard now and resets to
        // Initial 100 ms later. The press is consumed instead of being handed to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isExpanded() && !TouchViewUtil.isTouchInView(inputPanel, ev)) {
            KeyboardUtil.hideSoftKeyboard(AbstractChatActivity.this, textInput);
            textInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentInputState = InputState.Initial;
                    renderInputState();
                }
            }, 100);

            consumed = true;
        } else {
            consumed = super.preHandleEvent(ev);
        }
        return consumed;
    }

    /**
     * The setters are private, so only playback start and stop change the shared state; other
     * classes can only read it through the public getters.
     */
    private static void setPlayingAudioKey(String playingAudioKey) {
        AbstractChatActivity.playingAudioKey = playingAudioKey;
    }

    public static String getPlayingAudioKey() {
        return AbstractChatActivity.playingAudioKey;
    }

    public static boolean isPlayingAudio() {
        return AbstractChatActivity.isPlayingAudio;
    }

    private static void setIsPlayingAudio(boolean isPlayingAudio) {
        AbstractChatActivity.isPlayingAudio = isPlayingAudio;
    }
}
