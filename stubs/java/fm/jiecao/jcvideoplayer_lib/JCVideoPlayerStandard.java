/*
 * Replacement of the app's patched copy of JieCaoVideoPlayer (the served 5.5.4 lacks
 * setOnVideoClickListener, setPosition and getPosition): the player with its controls, a title
 * bar, a start button, a loading bar, the preview image and a bottom bar. A tap on the start
 * button starts the video (through the click listener when one is set, which then sets the player
 * up and starts it), pauses it or goes on playing.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JCVideoPlayerStandard extends JCVideoPlayer implements View.OnClickListener {

    public ImageView thumbImageView;
    public ImageView tinyBackImageView;
    public TextView titleTextView;
    private final LinearLayout topContainer;
    private final LinearLayout bottomContainer;
    private final Button startButton;
    private final ProgressBar loadingProgressBar;
    private final ImageView coverImageView;
    private final ProgressBar bottomProgressBar;
    private OnVideoClickListener onVideoClickListener;
    private int position;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverImageView = new ImageView(context);
        coverImageView.setVisibility(GONE);
        addView(coverImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        topContainer = new LinearLayout(context);
        topContainer.setGravity(Gravity.CENTER_VERTICAL);
        tinyBackImageView = new ImageView(context);
        tinyBackImageView.setVisibility(GONE);
        topContainer.addView(tinyBackImageView);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        topContainer.addView(titleTextView);
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new Button(context);
        startButton.setText("播放");
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingProgressBar = new ProgressBar(context);
        loadingProgressBar.setVisibility(GONE);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        bottomContainer = new LinearLayout(context);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgressBar.setVisibility(GONE);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        if (objects != null && objects.length > 0 && objects[0] != null) {
            titleTextView.setText(objects[0].toString());
        }
    }

    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int coverImg, int bottomPro) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        coverImageView.setVisibility(coverImg);
        bottomProgressBar.setVisibility(bottomPro);
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        onVideoClickListener = listener;
    }

    /** The position of this player's row in its list. */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onClick(View v) {
        if (currentState == CURRENT_STATE_PLAYING) {
            pause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            resume();
        } else if (currentState != CURRENT_STATE_PREPARING) {
            if (onVideoClickListener != null) {
                onVideoClickListener.onVideoClickToStart();
            } else if (url != null) {
                startVideo();
            }
        }
    }

    @Override
    protected void setState(int state) {
        super.setState(state);
        if (startButton == null) {
            return;
        }
        boolean preparing = state == CURRENT_STATE_PREPARING;
        loadingProgressBar.setVisibility(preparing ? VISIBLE : GONE);
        startButton.setVisibility(preparing ? INVISIBLE : VISIBLE);
        startButton.setText(state == CURRENT_STATE_PLAYING ? "暂停" : "播放");
        thumbImageView.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
    }
}
