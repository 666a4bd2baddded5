package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for PromptLibrary's PromptDialog (not served here): a modal box laid over the
 * activity's content that shows a loading, success, error or warning text; success and error go
 * away by themselves, a warning waits for one of its two buttons.
 */
public class PromptDialog {
    private static final long SHOW_TIME = 1200;
    private final Activity activity;
    private final Builder builder = new Builder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismissImmediately();
        }
    };
    private FrameLayout overlay;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    public void showLoading(String text) {
        showLoading(text, builder.withAnim);
    }

    /**
     * withAnim is ignored here, whereas PromptLibrary animates the box in when it is true.
     */
    public void showLoading(String text, boolean withAnim) {
        LinearLayout box = show(text, Color.WHITE);
        box.addView(new ProgressBar(activity), 0);
    }

    public void showSuccess(String text) {
        showSuccess(text, builder.withAnim);
    }

    public void showSuccess(String text, boolean withAnim) {
        show(text, Color.parseColor("#7CFC9A"));
        handler.postDelayed(autoDismiss, SHOW_TIME);
    }

    public void showError(String text) {
        show(text, Color.parseColor("#FF8A80"));
        handler.postDelayed(autoDismiss, SHOW_TIME);
    }

    public void showWarnAlert(String text, PromptButton cancel, PromptButton confirm, boolean withAnim) {
        LinearLayout box = show(text, Color.parseColor("#FFD54F"));
        LinearLayout buttons = new LinearLayout(activity);
        for (final PromptButton promptButton : new PromptButton[]{cancel, confirm}) {
            Button button = new Button(activity);
            button.setText(promptButton.text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissImmediately();
                    if (promptButton.listener != null) {
                        promptButton.listener.onClick(promptButton);
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        box.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Removes the box at once with no exit animation; in PromptLibrary, dismiss animates the box
     * out and only dismissImmediately skips the animation.
     */
    public void dismiss() {
        dismissImmediately();
    }

    public void dismissImmediately() {
        handler.removeCallbacks(autoDismiss);
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    private LinearLayout show(String text, int textColor) {
        dismissImmediately();
        overlay = new FrameLayout(activity);
        overlay.setClickable(true);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(40, 30, 40, 30);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(16);
        box.setBackground(background);
        TextView message = new TextView(activity);
        message.setText(text);
        message.setTextColor(textColor);
        message.setTextSize(16);
        message.setGravity(Gravity.CENTER);
        box.addView(message);
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return box;
    }

    /** The defaults that the show methods without a flag use. */
    public static class Builder {
        boolean withAnim = true;

        public Builder withAnim(boolean withAnim) {
            this.withAnim = withAnim;
            return this;
        }
    }
}
