/*
 * Runs a private chat with one user and lets the current user send that user rings, hearts or
 * flowers. The peer's id and name come from intent extras and are turned into a conversation URI
 * on the intent before the layout is built. A navigation bar icon toggles the gift panel. Tapping
 * a gift icon records which gift in presentId and opens a count dialog whose positive button calls
 * sendPresent. sendPresent posts a request and, on success, sends a chat text naming the gift, its
 * count and its withdraw value.
 */
package com.renterix.earth.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.user.RequestSendPresent;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.componet.CountDialog;
import com.renterix.earth.componet.FlowerView;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;
import com.renterix.earth.manager.UserManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class ChatActivity extends BaseActivity {

    @InjectView(R.id.ll_present_in)
    protected View llPresent;

    @InjectView(R.id.flower_view)
    protected FlowerView flowerView;

    /**
     * Peer id from the "RongUserId" extra; used both as the conversation target and as the
     * recipient in the gift request.
     */
    private String rongUserId;
    private String userName;
    /**
     * Layout id of the last gift icon tapped, or 0 before any tap. The dialog title, the falling
     * icon and which request count is non-zero all branch on it.
     */
    private int presentId;

    /**
     * Created once in onCreate and reused for every gift, which is why its title and default value
     * are set again on each show.
     */
    private CountDialog countDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void beforeInflateView() {
        super.beforeInflateView();
        // Read here rather than in onCreate because the URI below needs both values before
        // inflation.
        rongUserId = getIntent().getStringExtra("RongUserId");
        userName = getIntent().getStringExtra("UserName");

        // The URI carries the peer id as targetId and the name as title under a
        // conversation/private path. It is set on the intent before the layout is built, so the
        // data is already in place by then.
        getIntent().setData(Uri.parse("rong://com.renterix.earth")
                .buildUpon()
                .appendPath("conversation")
                .appendPath("private")
                .appendQueryParameter("targetId", rongUserId)
                .appendQueryParameter("title", userName)
                .build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(userName);
        addNavigationBarItems();

        countDialog = CountDialog.newInstance(this);
        // Both callbacks return false; what that return value means is decided by CountDialog.
        countDialog.setListener(new CountDialog.OnCountDialogListener() {
            @Override
            public boolean onClickNegative(CountDialog dialog) {
                return false;
            }

            @Override
            public boolean onClickPositive(CountDialog dialog, int count) {
                // count is whatever the dialog reports; sendPresent ignores 0.
                sendPresent(count);
                return false;
            }
        });
    }

    private void addNavigationBarItems(){
        NavigationBarItem itemBack = getNavigationBarItemBack();
        addLeftNavigationBarItem(itemBack);

        // Null text plus an icon resource gives an icon-only item.
        NavigationBarItem itemPresent = new NavigationBarItem(null, R.mipmap.icon_present);
        itemPresent.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener() {
            @Override
            public void onNavigationBarItemClick(NavigationBarItem item) {
                onSendPresent();
            }
        });
        addRightNavigationBarItem(itemPresent);
    }

    /**
     * Toggles only between GONE and VISIBLE; a panel that is INVISIBLE becomes GONE on the first
     * tap.
     */
    private void onSendPresent(){
        if(llPresent.getVisibility() == View.GONE){
            llPresent.setVisibility(View.VISIBLE);
        }
        else{
            llPresent.setVisibility(View.GONE);
        }
    }

    /**
     * When called from sendPresent, exactly one of the three counts is non-zero; for example, 3
     * hearts arrives as (userId, peer, 0, 3, 0).
     */
    private void requestSendPresent(final int fromUserId, String toUserId,
                                    final int ringCount, final int heartCount, final int flowerCount){
        RequestSendPresent request = new RequestSendPresent();
        request.setFrom_user_id(fromUserId);
        request.setTo_user_idencode_3party(toUserId);
        request.setRing_count(ringCount);
        request.setHeart_count(heartCount);
        request.setFlower_count(flowerCount);

        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean result) {
                ToastUtil.toast(ChatActivity.this, "赠送成功！");
                // The counts of this request name the gift, whatever icon was tapped since.
                if(ringCount != 0){
                    // Withdraw value is count times the per-unit price from UserManager. For
                    // example, 5 rings at 2.5 each gives 12.50 in the %.2f field.
                    float sum = ringCount * UserManager.instance().getRingWithdrawPrice();
                    RongIM.getInstance().sendTextMessage(RongIMClient.ConversationType.PRIVATE, rongUserId,
                            String.format("送你%d枚\uD83D\uDC8D，可提现%.2f元", ringCount, sum), null);
                }
                else if(heartCount != 0){
                    float sum = heartCount * UserManager.instance().getHeartWithdrawPrice();
                    RongIM.getInstance().sendTextMessage(RongIMClient.ConversationType.PRIVATE, rongUserId,
                            String.format("送你%d颗\uD83D\uDC9D，可提现%.2f元", heartCount, sum), null);
                }
                else if(flowerCount != 0){
                    float sum = flowerCount * UserManager.instance().getFlowerWithdrawPrice();
                    RongIM.getInstance().sendTextMessage(RongIMClient.ConversationType.PRIVATE, rongUserId,
                            String.format("送你%d朵\uD83C\uDF39，可提现%.2f元", flowerCount, sum), null);
                }
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String errorMessage) {
                // The server's errorMessage is appended to the failure toast unchanged.
                ToastUtil.toast(ChatActivity.this, "赠送失败！" + errorMessage);
            }
        });
    }

    @OnClick(R.id.iv_ring)
    protected void onClickRing(){
        // presentId must be set before showCountDialog, because the dialog title is chosen from
        // it.
        presentId = R.id.iv_ring;
        showCountDialog();
    }

    @OnClick(R.id.iv_heart)
    protected void onClickHeart(){
        presentId = R.id.iv_heart;
        showCountDialog();
    }

    @OnClick(R.id.iv_flower)
    protected void onClickFlower(){
        presentId = R.id.iv_flower;
        showCountDialog();
    }

    private void showCountDialog(){
        if(countDialog != null){
            if(presentId == R.id.iv_ring){
                countDialog.setTitle("送戒指");
            }
            else if(presentId == R.id.iv_heart){
                countDialog.setTitle("送爱心");
            }
            else if(presentId == R.id.iv_flower){
                countDialog.setTitle("送鲜花");
            }
            // Every dialog opens at 1, not at the count chosen last time.
            countDialog.setDefaultValue(1);
            countDialog.show();
        }
    }

    /**
     * A count of 0 sends nothing. Otherwise the count goes into the request slot matching
     * presentId.
     */
    private void sendPresent(int count){
        if(count == 0){
            return;
        }

        // A count of 10 or more also starts the falling-icon animation, before the request is sent
        // and regardless of its outcome.
        if(count >= 10){
            showFlowers();
        }

        if(presentId == R.id.iv_ring){
            requestSendPresent(UserManager.instance().getUserId(), rongUserId, count, 0, 0);
        }
        else if(presentId == R.id.iv_heart){
            requestSendPresent(UserManager.instance().getUserId(), rongUserId, 0, count, 0);
        }
        else if(presentId == R.id.iv_flower){
            requestSendPresent(UserManager.instance().getUserId(), rongUserId, 0, 0, count);
        }
    }

    /**
     * Picks the falling icon to match the chosen gift, then starts the fall; FlowerView decides
     * when it stops.
     */
    private void showFlowers(){
        if(presentId == R.id.iv_ring){
            flowerView.setIconDrawable(R.mipmap.icon_ring);
        }
        else if(presentId == R.id.iv_heart){
            flowerView.setIconDrawable(R.mipmap.icon_heart);
        }
        else if(presentId == R.id.iv_flower){
            flowerView.setIconDrawable(R.mipmap.icon_flower);
        }
        flowerView.setFalling(true);
    }
}
