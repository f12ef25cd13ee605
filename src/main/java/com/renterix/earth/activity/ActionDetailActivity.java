/*
 * Shows one action's details. The starter's name, avatar, costs and requirements come from the
 * Action passed in the intent, and the participant list is fetched from the server. The screen
 * switches among a progress bar, the participant panel and an empty panel. A complaint item is
 * added to the navigation bar at most once, when the current user started the action or when the
 * detail reply names them as chooser.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.core.component.RoundImageView;
import com.renterix.core.util.ListUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.action.RequestActionDetail;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.action.Action;
import com.renterix.earth.business.response.action.Person;
import com.renterix.earth.business.response.action.ResponseActionDetail;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.manager.UserManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ActionDetailActivity extends BaseActivity {

    @InjectView(R.id.ll_person)
    protected View llPerson;

    @InjectView(R.id.ll_empty)
    protected View llEmpty;

    @InjectView(R.id.ll_person_content)
    protected LinearLayout llPersonContent;

    @InjectView(R.id.pb_loading)
    protected ProgressBar pbLoading;

    @InjectView(R.id.riv_photo)
    protected RoundImageView rivPhoto;

    @InjectView(R.id.tv_name)
    protected TextView tvName;

    @InjectView(R.id.tv_sex)
    protected TextView tvSex;

    @InjectView(R.id.tv_content)
    protected TextView tvContent;

    @InjectView(R.id.tv_flower_count)
    protected TextView tvFlowerCount;

    @InjectView(R.id.tv_heart_count)
    protected TextView tvHeartCount;

    @InjectView(R.id.tv_ring_count)
    protected TextView tvRingCount;

    @InjectView(R.id.tv_join)
    protected TextView tvJoin;

    @InjectView(R.id.rl_complaint)
    protected RelativeLayout rlComplaint;

    /**
     * Passed in by the caller; onCreate dereferences it right away, so the intent must carry it.
     */
    private Action action;

    /**
     * hasAddedComplaint keeps the complaint item from being added twice; showComplaint records
     * that the current user may see it.
     */
    private boolean hasAddedComplaint;
    private boolean showComplaint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        action = (Action) getIntent().getSerializableExtra("Content");

        setTitle("活动详情");
        addLeftNavigationBarItem(getNavigationBarItemBack());
        // First of two checks for the complaint item; fillData runs the second after the detail
        // reply arrives.
        if (action.getUser_id() == UserManager.instance().getUserId()) {
            showComplaint = true;
        }
        addComplaintNavigationBarItem();

        tvName.setText(action.getStarter_nick());

        tvFlowerCount.setText(String.valueOf(action.getCost_flower_count()));
        tvHeartCount.setText(String.valueOf(action.getCost_heart_count()));
        tvRingCount.setText(String.valueOf(action.getCost_ring_count()));

        tvSex.setText(action.getRequire_male_name());
        tvContent.setText(action.getRequire_kind_name());

        ImageLoader.getInstance().displayImage(action.getStarter_avatar_url(), rivPhoto, Constants.photoOptions);

        requestDetail();
    }

    @OnClick(R.id.riv_photo)
    protected void onClickPhoto() {
        Intent intent = new Intent(this, ProfileActivity.class);
        // The profile screen is keyed by the starter's third-party id under "RongUserId", not by
        // the action id.
        intent.putExtra("RongUserId", action.getIdencode_3party());
        startActivity(intent);
    }

    private void addComplaintNavigationBarItem() {
        // Both checks call this; the flag means only the first call that finds showComplaint true
        // adds the item.
        if (showComplaint && !hasAddedComplaint) {
            hasAddedComplaint = true;
            NavigationBarItem complaintItem = new NavigationBarItem();
            complaintItem.setName("投诉");
            complaintItem.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener() {

                @Override
                public void onNavigationBarItemClick(NavigationBarItem item) {
                    onComplaint();
                }
            });
            addRightNavigationBarItem(complaintItem);
        }
    }

    private void onComplaint() {
        Intent intent = new Intent(this, ComplaintActivity.class);
        // The complaint screen receives only the action id, under "Content".
        intent.putExtra("Content", action.getId());
        startActivity(intent);
    }

    private void requestDetail() {
        showLoading();

        RequestActionDetail request = new RequestActionDetail();
        request.setActionId(action.getId());
        BusinessManager.instance().post(request, new IResponseListener() {

            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                ResponseActionDetail resp = (ResponseActionDetail) response;
                List<Person> persons = resp.getParticipate_users();
                // A participant count of zero shows the empty panel and skips fillData, so the
                // chooser check and the complaint row are not updated.
                if (ListUtil.sizeOfList(persons) == 0) {
                    showEmpty();
                } else {
                    dismissLoading();
                    fillData(resp);
                }
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String errorMessage) {
                // Any failure also shows the empty panel; the error code and message are not
                // displayed.
                showEmpty();
            }
        });
    }

    /**
     * Clearing the container first means a second reply replaces the list rather than appending to
     * it.
     */
    private void fillData(ResponseActionDetail response) {
        // Each participant is listed by nick.
        llPersonContent.removeAllViews();
        for (Person person : response.getParticipate_users()) {
            TextView tvNick = new TextView(this);
            tvNick.setText(person.getNick());
            llPersonContent.addView(tvNick);
        }
        // Second complaint check: the user the reply names as chooser also gets the item.
        if (response.getChooser_id() == UserManager.instance().getUserId()) {
            showComplaint = true;
        }
        // The complaint row appears only when the reply carries complaints.
        rlComplaint.setVisibility(ListUtil.isEmpty(response.getComplaint()) ? View.GONE : View.VISIBLE);
        addComplaintNavigationBarItem();
    }

    /**
     * Each of these three methods sets all three views, so exactly one of the progress bar,
     * participant panel and empty panel is visible after any call.
     */
    private void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
        llPerson.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
    }

    private void dismissLoading() {
        pbLoading.setVisibility(View.GONE);
        llPerson.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
    }

    private void showEmpty() {
        pbLoading.setVisibility(View.GONE);
        llPerson.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }
}
