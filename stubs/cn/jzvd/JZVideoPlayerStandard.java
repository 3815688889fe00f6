// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd.JZVideoPlayerStandard): the thumbnail shows until the
// start button is clicked.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

public class JZVideoPlayerStandard extends JZVideoPlayer {
    public ImageView thumbImageView;
    public ImageView startButton;

    public JZVideoPlayerStandard(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> {
            if (currentState == CURRENT_STATE_PLAYING) {
                onStateNormal();
            } else {
                startVideo();
            }
        });
    }

    @Override
    public void startVideo() {
        // Unlike the library, whose startVideo first goes through a preparing state, this stub
        // marks the player playing at once with nothing decoded.
        super.startVideo();
        thumbImageView.setVisibility(View.GONE);
        startButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    @Override
    protected void onStateNormal() {
        super.onStateNormal();
        if (thumbImageView != null) {
            thumbImageView.setVisibility(View.VISIBLE);
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }
}
