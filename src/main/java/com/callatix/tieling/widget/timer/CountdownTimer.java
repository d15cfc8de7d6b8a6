package com.callatix.tieling.widget.timer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.callatix.tieling.ReaderApplication;

/**
 * The return-home countdown: when it runs out and has not been stopped, the app's task goes back
 * to its first screen. One runs at a time: a new one cancels the one before.
 */
public class CountdownTimer extends CountDownTimer {
    public static boolean stopped;
    private static CountdownTimer current;

    private CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * Cancels the timer before but does not start the new one; the caller must call start().
     */
    public static CountdownTimer newInstance(long millisInFuture, long countDownInterval) {
        if (current != null) {
            current.cancel();
        }
        current = new CountdownTimer(millisInFuture, countDownInterval);
        return current;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Checked only when time runs out, and shared by every timer because it is static.
        if (stopped) {
            return;
        }
        Context context = ReaderApplication.applicationContext;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info != null && info.baseActivity != null) {
                // Starting from the application context needs the new-task flag. Clear-top drops
                // the screens above the first one, and single-top reuses that first screen.
                context.startActivity(new Intent().setComponent(info.baseActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        }
    }
}
