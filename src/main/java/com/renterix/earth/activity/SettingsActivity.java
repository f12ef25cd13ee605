/*
 * Shows app settings, initially filled from UserManager and the size of the cache directory, and
 * reacts to taps bound through ButterKnife. The voice and mode rows open MenuActivity with the
 * list of names and come back through onActivityResult, which stores the chosen index and
 * refreshes the label. Clearing the cache asks for confirmation, deletes files on a worker thread,
 * and reports back on the main thread through a Handler. Other rows open static screens, run the
 * UpgradePresenter check, or log out.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.core.util.FileUtil;
import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.componet.AbstractDialog;
import com.renterix.earth.componet.MenuActivity;
import com.renterix.earth.componet.MessageDialog;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.manager.MediaManager;
import com.renterix.earth.manager.UserManager;
import com.renterix.earth.presenter.UpgradePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.joda.time.DateTime;

public class SettingsActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell the voice menu's
     * reply from the mode menu's.
     */
    private static final int RequestCodeVoice = 1;
    private static final int RequestCodeMode = 2;

    @InjectView(R.id.tv_voice)
    protected TextView tvVoice;
    @InjectView(R.id.tv_mode)
    protected TextView tvMode;
    @InjectView(R.id.tv_cache)
    protected TextView tvCache;

    /**
     * Created in onCreate, so onClickUpgrade depends on onCreate having run first.
     */
    private UpgradePresenter upgradePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("设置");
        addLeftNavigationBarItem(getNavigationBarItemBack());
        // The stored indices select names from the parallel arrays VoiceNames and ModeNames; an
        // index outside an array throws here.
        tvVoice.setText(UserManager.VoiceNames[UserManager.instance().getVoiceIndex()]);
        tvMode.setText(UserManager.ModeNames[UserManager.instance().getModeIndex()]);
        // Cache size is computed synchronously on the main thread when the screen opens, over
        // everything under Constants.RootPath.
        long size = FileUtil.getDirSize(new File(Constants.RootPath));
        tvCache.setText(FileUtil.formatFileSize(size));
        upgradePresenter = new UpgradePresenter(this);
    }

    @OnClick(R.id.ll_voice)
    protected void onClickVoice() {
        Intent intent = new Intent();
        intent.setClass(this, MenuActivity.class);
        // MenuActivity receives the names as an ArrayList under the key "Content"; the index it
        // returns as "SelectedIndex" refers to positions in this same array.
        intent.putExtra("Content", new ArrayList<String>(Arrays.asList(UserManager.VoiceNames)));
        startActivityForResult(intent, RequestCodeVoice);
    }

    @OnClick(R.id.ll_mode)
    protected void onClickMode() {
        Intent intent = new Intent();
        intent.setClass(this, MenuActivity.class);
        intent.putExtra("Content", new ArrayList<String>(Arrays.asList(UserManager.ModeNames)));
        startActivityForResult(intent, RequestCodeMode);
    }

    @OnClick(R.id.ll_clear)
    protected void onClickClear() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage("确定要清除缓存文件吗？");
        dialog.setListener(new AbstractDialog.OnDialogListener() {
            @Override
            public boolean onClickNegative(AbstractDialog dialog) {
                return false;
            }

            @Override
            public boolean onClickPositive(AbstractDialog dialog) {
                // Clearing starts only from the positive button; the negative button does nothing
                // besides returning false.
                clearCache();
                return false;
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tv_topic)
    protected void onClickTopic() {
        startActivity(new Intent(this, TopicActivity.class));
    }

    @OnClick(R.id.tv_agreement)
    protected void onClickAgreement() {
        startActivity(new Intent(this, AgreementActivity.class));
    }

    @OnClick(R.id.tv_declaration)
    protected void onClickDeclaration() {
        startActivity(new Intent(this, DeclarationActivity.class));
    }

    @OnClick(R.id.tv_upgrade)
    protected void onClickUpgrade() {
        upgradePresenter.checkVersion();
    }

    @OnClick(R.id.tv_about)
    protected void onClickAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.btn_logout)
    protected void onClickLogout() {
        // Clears the user session before leaving, so the first page opens with no logged-in user.
        UserManager.instance().logout();
        SettingsActivity.this.gotoFirstPage();
    }

    private void clearCache() {
        // Created on the main thread, so handleMessage runs there and may touch tvCache; what is 1
        // means success and any other value failure.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    tvCache.setText("");
                    ToastUtil.toast(SettingsActivity.this, "缓存清除成功");
                } else {
                    ToastUtil.toast(SettingsActivity.this, "缓存清除失败");
                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();

                try {
                    // Deletion runs off the main thread, with the current time passed as the
                    // second argument; any exception is turned into a failure message instead of
                    // crashing the thread.
                    FileUtil.clearCacheFolder(new File(Constants.RootPath), DateTime.now().getMillis());
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }

                // The result is handed back to the UI thread through the handler rather than
                // updating views from this worker thread.
                handler.sendMessage(msg);
            }
        }.start();
    }

    private void onVoiceResult(Intent data) {
        if (data != null) {
            // With no "SelectedIndex" extra the index falls back to 0, the first voice.
            int index = data.getIntExtra("SelectedIndex", 0);
            UserManager.instance().setVoiceIndex(index);
            tvVoice.setText(UserManager.VoiceNames[index]);
            // VoiceResNames is indexed in parallel with VoiceNames, so choosing a voice both saves
            // it and plays a sample of it.
            MediaManager.instance().playRaw(this, UserManager.VoiceResNames[index]);
        }
    }

    private void onModeResult(Intent data) {
        if (data != null) {
            int index = data.getIntExtra("SelectedIndex", 0);
            UserManager.instance().setModeIndex(index);
            tvMode.setText(UserManager.ModeNames[index]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled menus return another result code and are ignored, leaving the current setting
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodeVoice: {
                    onVoiceResult(data);
                    break;
                }
                case RequestCodeMode: {
                    onModeResult(data);
                    break;
                }
            }
        }
    }
}
