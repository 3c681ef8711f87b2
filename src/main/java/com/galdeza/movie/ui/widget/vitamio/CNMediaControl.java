/*
 * Draws and runs the on-screen playback controls for a video player that it finds two levels up in
 * its view hierarchy. A host calls initControl with the horizontal or vertical constant to inflate
 * a layout and bind its views. Live state, title and quality label are cached in fields so that
 * each re-inflation restores them. show and hide drive a ControlHandler that fades the controls
 * out after a timeout and ticks about once a second to refresh the seek bar and time labels from
 * the video view. For unpaid playback it opens a pay controller or posts an event once the free
 * preview length is reached. Quality taps switch the video path while keeping the playback
 * position.
 */
package com.galdeza.movie.ui.widget.vitamio;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.model.Event.EventType;
import com.galdeza.movie.model.epg.BaseMovieInfo;
import com.galdeza.movie.ui.MovieDetailActivity;
import com.galdeza.movie.util.LogUtils;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.util.Formatter;
import java.util.Locale;

/**
 * MediaControl
 * 控制层
 *
 */
public class CNMediaControl extends RelativeLayout {
    /**
     * After show() with no argument, the controls stay up this many milliseconds before the
     * pending FADE_OUT hides them. Any later show() restarts the wait.
     */
    private static final int DEFAULT_TIMEOUT_MS = 5000;
    /**
     * Message codes for ControlHandler. FADE_OUT hides the view, and SHOW_PROGRESS runs one tick
     * of the progress loop.
     */
    private static final int FADE_OUT = 0x01;
    private static final int SHOW_PROGRESS = 0x02;

    /**
     * The only layout choices initControl accepts. Any other value leaves the current layout
     * untouched.
     */
    public static final int CONTROL_VERTICAL = 0x0001;      //竖屏
    public static final int CONTROL_HORIZONTAL = 0x0002;    //横屏

    /**
     * Filled by the generated binder after each inflation. Each may be null when the current
     * layout lacks that view, which is why several methods check for null first.
     */
    @Nullable @Bind(R.id.pause) protected ImageButton mBtnPause;
    @Nullable @Bind(R.id.mediacontroller_progress) protected SeekBar mSeekBar;
    @Nullable @Bind(R.id.time_end) protected TextView mTextTimeEnd;
    @Nullable @Bind(R.id.time_duration) protected TextView mTextTimeDuration;
    @Nullable @Bind(R.id.fullscreen) protected ImageButton mBtnFullScreen;
    @Nullable @Bind(R.id.media_favorite) protected TextView mTextFavorite;
    @Nullable @Bind(R.id.player_control_right) protected View right_layout;
    @Nullable @Bind(R.id.bottom_layout) protected RelativeLayout bottomLayout;
    @Nullable @Bind(R.id.text_loading_layout) protected LinearLayout loadingLayout;
    @Nullable @Bind(R.id.text_stream_name) protected TextView streamName;
    @Nullable @Bind(R.id.deinition_low) TextView low;
    @Nullable @Bind(R.id.deinition_custom) TextView custom;
    @Nullable @Bind(R.id.deinition_high) TextView high;
    @Nullable @Bind(R.id.deinition_super_high) TextView sHigh;
    @Nullable @Bind(R.id.deinition_layout) protected LinearLayout definitionLayout;
    @Nullable @Bind(R.id.deinition_init) protected TextView initView;
    @Nullable @Bind(R.id.time_current) protected TextView mTextTimeCurrent;
    @Nullable @Bind(R.id.video_title) protected TextView mTextTitle;


    /**
     * Resolved lazily by getMediaPlayer from the grandparent view. changeStream reads this field
     * directly, so it relies on an earlier getMediaPlayer call having set it.
     */
    private CNMediaPlayer mMediaPlayer;

    /**
     * Cached state that initControl reapplies to each freshly inflated layout. initName is the
     * label of the selected quality option.
     */
    private boolean inLive = false;
    private String title = "";
    private String initName = "标清";

    private LayoutInflater mLayoutInflater;
    /**
     * One buffer shared by every stringForTime call. It is cleared before each format so results
     * do not pile up.
     */
    private StringBuilder timeFormat;
    private Formatter timeFormatter;
    private ControlHandler handler;
    private BaseMovieInfo mMovieInfo;
    private String mCurrentUrl;

    /**
     * Only prepares helpers; no child views exist until initControl is called.
     */
    public CNMediaControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Hides the loading overlay that changeStream shows.
     */
    public void onSeekComplete() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private void init() {
        mLayoutInflater = LayoutInflater.from(getContext());
        timeFormat = new StringBuilder();
        timeFormatter = new Formatter(timeFormat, Locale.getDefault());
        handler = new ControlHandler();
    }

    /**
     * Replaces any previous layout, so a change of orientation means calling this again.
     * ButterKnife rebinds the fields to the new views before any of them are touched.
     */
    protected void initControl(int type) {
        int layout_id;
        switch (type) {
            case CONTROL_HORIZONTAL:
                layout_id = R.layout.media_control_horizontal;
                break;
            case CONTROL_VERTICAL:
                layout_id = R.layout.media_control_vertical;
                break;
            default:
                return;
        }
        removeAllViews();
        mLayoutInflater.inflate(layout_id, this);
        ButterKnife.bind(this);
        // The new views start with layout defaults, so the cached live state, title and horizontal
        // quality label are applied again.
        setLiveState(inLive);
        mTextTitle.setText(title);
        if (type == CONTROL_HORIZONTAL){
            initView.setText(initName);
        }
        // Progress uses a 0 to 1000 scale. updateProgress and the seek listener convert between it
        // and milliseconds.
        mSeekBar.setMax(1000);
        mSeekBar.setOnSeekBarChangeListener(new CNSeekBarChangeListener());
    }

    /**
     * Sets rateFlag and prepares the four quality options. An option with a null or empty URL is
     * greyed and made unclickable but keeps its visibility. An option with a URL is made visible
     * and clickable.
     */
    private void showStreamLayout(){
        rateFlag = true;
        int colorId = getResources().getColor(R.color.TextColorGray);
        if (mMovieInfo.getMamVideoLUrl() == null || mMovieInfo.getMamVideoLUrl().equals("")){
            low.setTextColor(colorId);
            low.setClickable(false);
        }else {
            low.setVisibility(View.VISIBLE);
            low.setClickable(true);
        }
        if (mMovieInfo.getMamVideoUrl() == null || mMovieInfo.getMamVideoUrl().equals("")){
            custom.setTextColor(colorId);
            custom.setClickable(false);
        }else {
            custom.setClickable(true);
            custom.setVisibility(View.VISIBLE);
        }

        if (mMovieInfo.getMamVideoHUrl() == null || mMovieInfo.getMamVideoHUrl().equals("")){
            high.setTextColor(colorId);
            high.setClickable(false);
        }else {
            high.setClickable(true);
            high.setVisibility(View.VISIBLE);
        }
        if (mMovieInfo.getMamVideoUHUrl() == null || mMovieInfo.getMamVideoUHUrl().equals("")){
            sHigh.setTextColor(colorId);
            sHigh.setClickable(false);
        }else {
            sHigh.setClickable(true);
            sHigh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the option whose URL equals the video view's current URL in red and makes it
     * unclickable. Any other option is set to white and clickable.
     */
    private void currentStream2red(TextView txt,String url){
        String currentUrl = getVideoView().getmCurrentUrl();
        if (currentUrl.equals(url)){
            txt.setTextColor(getResources().getColor(R.color.text_red_color));
            txt.setClickable(false);
        }else {
            txt.setTextColor(getResources().getColor(R.color.color_white));
            txt.setClickable(true);
        }
    }

    /**
     * Clears rateFlag and takes all four options out of the layout with GONE.
     */
    private void hideStreamLayout(){
        rateFlag = false;
        low.setVisibility(View.GONE);
        custom.setVisibility(View.GONE);
        high.setVisibility(View.GONE);
        sHigh.setVisibility(View.GONE);
    }

    //是否是直播状态
    protected void setLiveState(boolean isLive) {
        // Stored so initControl can reapply it. In live state the seek bar, time labels,
        // right-side actions and quality choice become INVISIBLE, which keeps their space in the
        // layout.
        inLive = isLive;
        if (mSeekBar != null) mSeekBar.setVisibility(isLive ? INVISIBLE : VISIBLE);
        if (mTextTimeEnd != null) mTextTimeEnd.setVisibility(isLive ? INVISIBLE : VISIBLE);
        if (mTextTimeCurrent != null) mTextTimeCurrent.setVisibility(isLive ? INVISIBLE : VISIBLE);
        if (mTextTimeDuration != null) mTextTimeDuration.setVisibility(isLive ? INVISIBLE : VISIBLE);
        if (right_layout !=null) right_layout.setVisibility(isLive ? INVISIBLE : VISIBLE);
        if (definitionLayout != null)definitionLayout.setVisibility(!isLive ? VISIBLE : INVISIBLE);
    }

    /**
     * Writes the title to the field as well, so a later re-inflation shows it too. A LIVE video
     * type puts the controls into live state.
     */
    protected void setVideoObejct(VideoObejct object) {
        mMovieInfo = object.getInfo();
        if (mTextTitle != null) mTextTitle.setText(title = object.getTitle());
        setLiveState(object.getVideoType() == VideoObejct.VideoType.LIVE);
    }

    /**
     * Casts the grandparent view. A null parent or a different type throws; the exception is
     * logged and null is returned. The field stays null, so the lookup is tried again on the next
     * call.
     */
    private CNMediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            try {
                mMediaPlayer = (CNMediaPlayer) (this.getParent().getParent());
            } catch (Exception e) {
                Log.e("CNMediaControl", " 无法获取MediaPlayer ", e);
            }
        }
        return mMediaPlayer;
    }

    private CNVideoView getVideoView() {
        if (getMediaPlayer() == null) return null;
        return getMediaPlayer().vvPlayer;
    }

    /**
     * Resets all four options to white, then highlights the tapped one. The view passed in must be
     * a TextView.
     */
    public void updateColor(View view){
        custom.setTextColor(getResources().getColor(R.color.color_white));
        low.setTextColor(getResources().getColor(R.color.color_white));
        high.setTextColor(getResources().getColor(R.color.color_white));
        sHigh.setTextColor(getResources().getColor(R.color.color_white));
        ((TextView)view).setTextColor(getResources().getColor(R.color.main_toolbar_line));
    }

    /**
     * Each case stores the chosen URL, switches the stream, then updates the quality label and
     * highlight.
     */
    @Nullable @OnClick({R.id.deinition_low,R.id.deinition_custom,R.id.deinition_high,R.id.deinition_super_high})protected void onDefinitionClick(View view){
        switch (view.getId()){
            case R.id.deinition_low:
                mCurrentUrl = mMovieInfo.getMamVideoLUrl();
                initName = "流畅";
                changeStream(mCurrentUrl);
                initView.setText(initName);
                updateColor(view);
                break;
            case R.id.deinition_custom:
                mCurrentUrl = mMovieInfo.getMamVideoUrl();
                initName = "标清";
                changeStream(mCurrentUrl);
                initView.setText(initName);
                updateColor(view);
                break;
            case R.id.deinition_high:
                mCurrentUrl = mMovieInfo.getMamVideoHUrl();
                initName = "高清";
                changeStream(mCurrentUrl);
                initView.setText(initName);
                updateColor(view);
                break;
            case R.id.deinition_super_high:
                mCurrentUrl = mMovieInfo.getMamVideoUHUrl();
                initName = "超清";
                changeStream(mCurrentUrl);
                initView.setText(initName);
                updateColor(view);
                break;
        }
        // changeStream has just hidden the options. This shows them again and sets rateFlag, so
        // the next tap on the label hides them. It also greys any option without a URL, overriding
        // the white that updateColor set.
        showStreamLayout();
    }

    @Nullable @OnClick({R.id.pause,R.id.deinition_init,R.id.media_share,R.id.media_favorite,R.id.media_download,R.id.fullscreen}) protected void onClick(View view){
        switch (view.getId()){
            // Toggles playback, sets the icon to the new state and restarts the fade timer.
            case R.id.pause:
                CNVideoView videoView = getVideoView();
                videoView.playOrPause();
                LogUtils.LOGE("pause   **   ==== 2222  ===");
                updatePlayPauseButton();
                show();
                break;
            // The quality label toggles the option list, using rateFlag to know whether the list
            // is showing.
            case R.id.deinition_init:
                if (!rateFlag){
                    showStreamLayout();
                }else {
                    hideStreamLayout();
                }
                break;
            // Share, favorite and download do nothing in live state, or when the context is not a
            // MovieDetailActivity.
            case R.id.media_share:
                if (!inLive && getContext() instanceof MovieDetailActivity) {
                    ((MovieDetailActivity) getContext()).onShareClick();
                }
                break;
            case R.id.media_favorite:
                if (!inLive && getContext() instanceof MovieDetailActivity) {
                    ((MovieDetailActivity) getContext()).onCollectClick();
                }
                break;
            case R.id.media_download:
                if (!inLive && getContext() instanceof MovieDetailActivity) {
                    ((MovieDetailActivity) getContext()).onDownloadClick();
                }
                break;
            case R.id.fullscreen:
                getMediaPlayer().fullscreenClick();
                show();
                break;
        }
    }

    /**
     * rateFlag is true while the quality options are showing. position keeps the last nonzero
     * playback position. When the player reports 0, the earlier value is reused, so a switch at
     * 65000 ms and a quick second switch both resume at 65000 ms.
     */
    boolean rateFlag = false;
    long position = 0;
    private void changeStream(String url){
        long temp = mMediaPlayer.getVvPlayer().getCurrentPosition();
        if (temp != 0){
            position = temp;
        }
        // The seek target is set before the new path, so the new stream starts from the saved
        // position once it is prepared.
        mMediaPlayer.getVvPlayer().setmSeekWhenPrepared(position);
        mMediaPlayer.getVvPlayer().setVideoPath(url);
        hideStreamLayout();
        // Shows the loading overlay with the chosen quality name until onSeekComplete hides it.
        loadingLayout.setVisibility(VISIBLE);
        streamName.setText(initName);
        loadingLayout.setVisibility(VISIBLE);
    }

    /**
     * Maps the 0 to 1000 bar onto the video's duration. It previews positions while dragging and
     * seeks only on release.
     */
    private class CNSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        private long newposition;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
            // Only user drags in non-live state update the preview; setProgress calls from
            // updateProgress arrive with fromuser false. Example: a duration of 120000 ms and
            // progress 250 give 30000 ms, shown as 0:00:30.
            if (fromuser && !inLive) {
                CNVideoView videoView = getVideoView();
                long duration = videoView.getDuration();
                newposition = (duration * progress) / 1000;
                if (mTextTimeCurrent != null) mTextTimeCurrent.setText(stringForTime((int)newposition));
                if (mTextTimeEnd != null) mTextTimeEnd.setText(stringForTime((int)newposition)+"/"+stringForTime((int)duration));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // show(0) cancels any pending fade, so the controls stay up during the drag. The
            // dragging flag makes updateProgress skip, and removing SHOW_PROGRESS stops the tick
            // loop that show just started. newposition starts at the current position.
            show(0);
            getMediaPlayer().isSeekbarDragging = true;
            handler.removeMessages(SHOW_PROGRESS);
            newposition = getVideoView().getCurrentPosition();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The flag is cleared first so that updateProgress runs again. show then restarts the
            // tick loop with a fresh fade timer.
            getMediaPlayer().isSeekbarDragging = false;
            updateProgress();
            updatePlayPauseButton();
            show(DEFAULT_TIMEOUT_MS);
            // newposition holds the last user-driven value. A touch without movement seeks to the
            // position read when the touch started.
            getVideoView().seekTo((int) newposition);
        }
    }

    /**
     * Formats milliseconds as h:mm:ss without wrapping hours. For example, 3725000 ms is 3725 s,
     * which gives 1:02:05. The shared buffer is cleared first, and a new String is returned from
     * it.
     */
    public String stringForTime(long time) {
        long totalSeconds = time / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        final Object[] timeArgs = {hours, minutes, seconds};
        timeFormat.setLength(0);
        return timeFormatter.format("%d:%02d:%02d", timeArgs).toString();
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise. This needs a video view.
     */
    protected void updatePlayPauseButton() {
        if (mBtnPause == null) return;
        if (getVideoView().isPlaying()) {
            mBtnPause.setImageResource(R.drawable.ic_action_pause);
        } else {
            mBtnPause.setImageResource(R.drawable.ic_action_play);
        }
    }

    protected boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Hiding goes through the handler, so it takes effect on a later handler turn, after any
     * messages already queued.
     */
    public void hide() {
        handler.sendEmptyMessage(FADE_OUT);
    }

    public void show() {
        show(DEFAULT_TIMEOUT_MS);
    }

    /**
     * Any queued tick is removed before a new one is sent, so only one progress loop runs. A
     * positive timeout schedules a fade and replaces any pending one. A timeout of zero or less
     * leaves the controls up until hide or a later show.
     */
    public void show(int timeout) {
        if (!isVisible()) {
            setVisibility(View.VISIBLE);
            updateProgress();
        }
        updatePlayPauseButton();
        handler.removeMessages(SHOW_PROGRESS);
        handler.sendEmptyMessage(SHOW_PROGRESS);

        Message msg = handler.obtainMessage(FADE_OUT);
        handler.removeMessages(FADE_OUT);
        if (timeout > 0) {
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Returns the position in milliseconds. It returns 0 and leaves the views alone when there is
     * no video view or the user is dragging. Example: pos 30000 and duration 120000 give progress
     * 250, and a 40 percent buffer gives secondary progress 400. A duration of 0 or less leaves
     * the main progress unchanged.
     */
    public long updateProgress() {
        CNVideoView videoView = getVideoView();
        long pos = 0;
        if (videoView == null || getMediaPlayer().isSeekbarDragging) return pos;
        pos = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        if (mSeekBar != null) {
            if (duration > 0) {
                long p = 1000 * pos / duration;
                mSeekBar.setProgress((int) p);
            }
            int percent = videoView.getBufferPercentage();
            mSeekBar.setSecondaryProgress(percent * 10);
        }
        if (mTextTimeDuration != null) mTextTimeDuration.setText(stringForTime(duration));
        if (mTextTimeCurrent != null) mTextTimeCurrent.setText(stringForTime(pos));
        if (mTextTimeEnd != null) mTextTimeEnd.setText(stringForTime(pos)+" / "+stringForTime(duration));
        return pos;
    }

    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that created the view.
     */
    private class ControlHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case FADE_OUT:
                    setVisibility(View.GONE);
                    break;
                case SHOW_PROGRESS:
                    // flag says whether the display should keep refreshing. When it is false, pos
                    // is 1000, so the next delay is a full second.
                    boolean flag = !getMediaPlayer().isSeekbarDragging && isVisible() && getVideoView().isPlaying();
                    Message m = obtainMessage(SHOW_PROGRESS);
                    pos = flag ? updateProgress() : 1000;
                    Log.e("pos",""+pos);
                    // Unpaid playback keeps ticking even while paused, so the free preview check
                    // runs about once a second.
                    if (!(getMediaPlayer().isPaySuccess() || getMediaPlayer().isPayOrderSuccess())){
                        // free preview ends once playback reaches the free play length
                        long position = getVideoView().getCurrentPosition();
                        // The free play length is in seconds: a value of 300 stops playback at
                        // 300000 ms. Reaching it ends the loop. An account for which
                        // hasActiveAccount is true gets the pay controller; otherwise EventType 3
                        // is posted.
                        if (position>=(mMovieInfo.getFreePlayLength()*1000)){
                            Logger.e("===========4===============");
                            if (UserService.getInstance(getContext()).hasActiveAccount()) {
                                getMediaPlayer().showPayController();
                            } else {
                                EventBus.getDefault().post(new EventType(3));
                            }
                        }else{
                            // The delay lines ticks up with whole seconds of playback. For
                            // example, pos 65300 gives a delay of 700 ms.
                            sendMessageDelayed(m, 1000 - (pos % 1000));
                        }
                    }else{
                        // Paid playback reschedules only while flag holds; otherwise the loop
                        // stops until show sends a new tick.
                        if (flag) sendMessageDelayed(m, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }

    /**
     * Needs a current layout that contains the full screen button.
     */
    public void hideFullscreenBtn(){
        mBtnFullScreen.setVisibility(GONE);
    }

    public String getmCurrentUrl() {
        return mCurrentUrl;
    }

    public void setmCurrentUrl(String mCurrentUrl) {
        this.mCurrentUrl = mCurrentUrl;
    }
}
