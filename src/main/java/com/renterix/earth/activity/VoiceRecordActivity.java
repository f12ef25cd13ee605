/*
 * Records microphone audio to a timestamped file under Constants.VoicePath and returns its path to
 * the caller. Taps on the start button go to onStart, which toggles between starting a
 * MediaRecorder plus a one-second timer and stopping both. The "完成" bar item stays hidden during
 * setup and recording and appears only after a recording stops; tapping it returns filePath with
 * RESULT_OK. isStart, voiceRecorder and the timer callbacks have to change together, and onDestroy
 * cleans up whichever are still active.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.renterix.earth.R;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.constant.FileHelper;

import java.io.File;

import org.joda.time.DateTime;

public class VoiceRecordActivity extends BaseActivity {
    @InjectView(R.id.tv_voice_time)
    protected TextView tvVoiceTime;
    @InjectView(R.id.btn_start)
    protected Button btnStart;

    /**
     * True from the moment a start is attempted until it fails or is stopped; it picks which
     * branch of onStart runs.
     */
    private boolean isStart;
    private MediaRecorder voiceRecorder;
    /**
     * Path of the latest recording; a new start overwrites it before the earlier file is returned.
     */
    private String filePath;
    private int time = 0;
    private Handler timeHandler = new Handler();
    // Counts recording seconds and reschedules itself every second
    private Runnable runnableTimer = new Runnable() {
        @Override
        public void run() {
            time++;
            tvVoiceTime.setText(String.format("%d秒", time));
            timeHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("修改录音");
        addNavigationBarItems();
    }

    private void addNavigationBarItems() {
        addLeftNavigationBarItem(getNavigationBarItemBack());

        // Created hidden, so the caller cannot finish with a null path before anything has been
        // recorded.
        NavigationBarItem navigationBarItem = new NavigationBarItem("完成", 0);
        navigationBarItem.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener() {
            @Override
            public void onNavigationBarItemClick(NavigationBarItem item) {
                onDone();
            }
        });
        addRightNavigationBarItem(navigationBarItem);

        setRightNavigationBarItemsHidden(true);
    }

    private void onDone() {
        Intent intent = new Intent();
        // filePath reaches the caller under "Content", the same key SettingsActivity uses for its
        // menu lists.
        intent.putExtra("Content", filePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Leaving the screen while recording stops the timer and releases the microphone.
     */
    @Override
    protected void onDestroy() {
        timeHandler.removeCallbacks(runnableTimer);
        releaseRecorder();
        super.onDestroy();
    }

    /**
     * Safe to call repeatedly: after one release the field is null, so a later call from onDestroy
     * does nothing.
     */
    private void releaseRecorder() {
        if (voiceRecorder != null) {
            voiceRecorder.release();
            voiceRecorder = null;
        }
    }

    /**
     * This is an overload taking a View, not an override of Activity.onStart(), so the lifecycle
     * never calls it.
     */
    public void onStart(View v) {
        if (!isStart) {
            // isStart is set before the try so that only the catch block can roll it back.
            FileHelper.makeDir(Constants.VoicePath);
            isStart = true;

            try {
                time = 0;
                // A name such as voice_yyyyMMddHHmmss.amr, built from the current time to the
                // second.
                String name = "voice_" + DateTime.now().toString("yyyyMMddHHmmss") + ".amr";
                filePath = Constants.VoicePath + name;
                File myRecAudioFile = new File(filePath);
                voiceRecorder = new MediaRecorder();
                // MediaRecorder needs source, format, encoder and output file set in this order,
                // and prepare before start; otherwise it throws and the catch resets state.
                voiceRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                voiceRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                voiceRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                voiceRecorder.setOutputFile(myRecAudioFile.getAbsolutePath());
                voiceRecorder.prepare();
                voiceRecorder.start();

                btnStart.setText("停止");
                // The first run is posted with no delay, so the label reads "1秒" straight away and
                // one more each second after that.
                timeHandler.post(runnableTimer);
            } catch (Exception e) {
                e.printStackTrace();
                // A recorder that failed to prepare or start is released, so the next tap starts
                // again.
                isStart = false;
                releaseRecorder();
            }

            // Runs on both success and failure, so the done item stays hidden after a failed start
            // as well.
            setRightNavigationBarItemsHidden(true);
        } else {
            // The timer is cancelled before the recorder is stopped, so the label freezes at the
            // last count shown.
            timeHandler.removeCallbacks(runnableTimer);
            btnStart.setText("开始");
            isStart = false;
            // stop() finishes writing the file before release frees the recorder; the field is
            // then nulled so onDestroy does not release it again.
            voiceRecorder.stop();
            voiceRecorder.release();
            voiceRecorder = null;
            // Only a stopped recording exposes the done item, so onDone returns the path of a file
            // that has finished being written.
            setRightNavigationBarItemsHidden(false);
        }
    }
}
