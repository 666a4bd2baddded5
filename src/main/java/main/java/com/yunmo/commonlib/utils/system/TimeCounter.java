/*
 * Drives a TextView from a CountDownTimer. startCount disables the view and starts the ticks, and
 * each tick shows the seconds left. onFinish or cancelCounter restores the text saved at
 * construction, re-enables the view and sets isFinish back to true.
 */
package main.java.com.yunmo.commonlib.utils.system;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The SMS-code countdown on a button: while it runs the button shows the seconds left and is
 * disabled; {@link #isFinish} is true while idle.
 */
public class TimeCounter {
    public boolean isFinish = true;
    private final TextView button;
    private final CharSequence idleText;
    private final CountDownTimer timer;

    public TimeCounter(final TextView button, long millisInFuture, long countDownInterval) {
        this.button = button;
        // Captured once, so every reset restores the text the view had at construction.
        this.idleText = button.getText();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,001 ms left shows 60 and 59,000 ms shows 59, so the label never
                // reads 0 before the timer finishes.
                button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
    }

    public void startCount() {
        isFinish = false;
        button.setEnabled(false);
        timer.start();
    }

    public void cancelCounter() {
        // The timer is cancelled before the reset so a pending tick cannot overwrite the restored
        // text.
        timer.cancel();
        reset();
    }

    private void reset() {
        isFinish = true;
        button.setEnabled(true);
        button.setText(idleText);
    }
}
