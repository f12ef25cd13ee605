/*
 * Shows actions in three tabs (all actions, those the current user started, those they joined),
 * fetching each tab's records from the server and binding them into list rows. onActivityCreated
 * builds the row adapter and checks the first tab. onResume and tab changes go through
 * refreshData, which picks the request for currentCheckId. Each request shows the progress bar,
 * posts through BusinessManager and, on success, hands the records to the adapter; a reply is
 * dropped if the tab id captured when it was sent no longer matches currentCheckId. A
 * navigation-bar button opens action creation for VIP users and a membership screen for everyone
 * else.
 */
package com.renterix.earth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.renterix.core.component.DataAdapter;
import com.renterix.core.util.DateUtil;
import com.renterix.core.util.ListUtil;
import com.renterix.core.util.StringUtil;
import com.renterix.earth.R;
import com.renterix.earth.activity.ActionDetailActivity;
import com.renterix.earth.activity.ActionParticipationActivity;
import com.renterix.earth.activity.CreateActionActivity;
import com.renterix.earth.activity.NoMemberActivity;
import com.renterix.earth.activity.ProfileActivity;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.action.RequestActionAll;
import com.renterix.earth.business.request.action.RequestActionCreated;
import com.renterix.earth.business.request.action.RequestActionJoined;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.action.Action;
import com.renterix.earth.business.response.action.ResponseActionAll;
import com.renterix.earth.business.response.action.ResponseActionCreated;
import com.renterix.earth.business.response.action.ResponseActionJoined;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.manager.UserManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Responsible for show action list.
 */
public class ActionFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.lv_list)
    protected ListView lvAction;
    @InjectView(R.id.rg_tab)
    protected RadioGroup rgTab;
    @InjectView(R.id.rb_one)
    protected RadioButton rbAll;
    @InjectView(R.id.rb_two)
    protected RadioButton rbBuild;
    @InjectView(R.id.rb_three)
    protected RadioButton rbJoin;

    @InjectView(R.id.pb_loading)
    protected ProgressBar pbLoading;

    /**
     * Created in onActivityCreated and refilled by updateListView; each row is drawn by the
     * IViewCreator passed to it below.
     */
    private DataAdapter<Action> adapter;
    /**
     * Radio id of the selected tab (rb_one, rb_two or rb_three); refreshData dispatches on it, and
     * request callbacks compare against it to discard replies for a tab that is no longer shown.
     */
    private int currentCheckId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_with_tab;
    }

    /**
     * Supplies the single right-side bar item; BaseFragment.onActivityCreated hands it to the host
     * activity when that activity implements INavigationBar.
     */
    @Override
    public List<NavigationBarItem> getRightNavigationBarItems() {
        NavigationBarItem publishItem = new NavigationBarItem();
        publishItem.setName("发布");
        publishItem.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener() {
            @Override
            public void onNavigationBarItemClick(NavigationBarItem item) {
                onCreateAction();
            }
        });
        NavigationBarItem[] items = {publishItem};
        return Arrays.asList(items);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A zero height together with a null divider removes the separators between rows.
        lvAction.setDividerHeight(0);
        lvAction.setDivider(null);

        rbAll.setText("活动");
        rbBuild.setText("我发起的");
        rbJoin.setText("我参与的");

        adapter = new DataAdapter<Action>(getActivity(), new DataAdapter.IViewCreator<Action>() {
            @Override
            public int getLayoutId() {
                return R.layout.view_action_item;
            }

            // Runs for every row that is shown, so the click listeners are reinstalled on each
            // call and always capture this row's Action, and every view is looked up again by id.
            @Override
            public void bindDataToView(View view, final Action data, int position) {
                //Profile
                view.findViewById(R.id.ll_creator).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ProfileActivity.class);
                        // The starter's third-party id travels under the key RongUserId, the same
                        // key ChatListFragment uses when it opens ChatActivity.
                        intent.putExtra("RongUserId", data.getIdencode_3party());
                        startActivity(intent);
                    }
                });

                //Content
                view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActionDetailActivity.class);
                        // The whole Action object is passed as an extra, so the detail screen
                        // receives the data without making a new request.
                        intent.putExtra(Constants.Keys.Content, data);
                        startActivity(intent);
                    }
                });

                //Apply
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ActionParticipationActivity.class);
                        intent.putExtra(Constants.Keys.Content, data);
                        startActivity(intent);
                    }
                });

                ImageView ivState = (ImageView) view.findViewById(R.id.iv_state);
                TextView tvState = (TextView) view.findViewById(R.id.tv_state);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvCreateTime = (TextView) view.findViewById(R.id.tv_create_time);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                ImageView ivThumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);

                TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                View llTime = view.findViewById(R.id.ll_time);

                TextView tvCount = (TextView) view.findViewById(R.id.tv_count);


                View llRing = view.findViewById(R.id.ll_ring);
                View llFlower = view.findViewById(R.id.ll_flower);
                View llHeart = view.findViewById(R.id.ll_heart);

                TextView tvRingCount = (TextView) view.findViewById(R.id.tv_ring_count);
                TextView tvFlowerCount = (TextView) view.findViewById(R.id.tv_flower_count);
                TextView tvHeartCount = (TextView) view.findViewById(R.id.tv_heart_count);

                // Each cost group (ring, flower, heart) is hidden with GONE when its count is 0
                // and otherwise shows the number; e.g. a flower count of 3 shows the flower group
                // with 3.
                if (data.getCost_ring_count() == 0) {
                    llRing.setVisibility(View.GONE);
                } else {
                    llRing.setVisibility(View.VISIBLE);
                    tvRingCount.setText(String.valueOf(data.getCost_ring_count()));
                }

                if (data.getCost_flower_count() == 0) {
                    llFlower.setVisibility(View.GONE);
                } else {
                    llFlower.setVisibility(View.VISIBLE);
                    tvFlowerCount.setText(String.valueOf(data.getCost_flower_count()));
                }

                if (data.getCost_heart_count() == 0) {
                    llHeart.setVisibility(View.GONE);
                } else {
                    llHeart.setVisibility(View.VISIBLE);
                    tvHeartCount.setText(String.valueOf(data.getCost_heart_count()));
                }

                // The title joins a fixed prefix, the required male name and the kind name, with
                // no separator between them.
                tvTitle.setText("求" + data.getRequire_male_name() + data.getRequire_kind_name());
                tvName.setText(data.getStarter_nick());
                tvCreateTime.setText(DateUtil.formatTime(data.getCreate_at()));
                // diffTime gives the formatted time left, or an empty string once expire_at has
                // passed; an empty result hides the time area with INVISIBLE, which keeps its
                // space in the row.
                String time = diffTime(DateTime.now(), data.getExpire_at());

                if (StringUtil.isEmpty(time)) {
                    llTime.setVisibility(View.INVISIBLE);
                } else {
                    llTime.setVisibility(View.VISIBLE);
                    tvTime.setText(time);
                }

                // Opening and Choosed both read as ongoing and differ only in the icon. Any other value
                // is shown as ended and hides the countdown, even if expire_at is still ahead.
                if (data.getStatus() == Action.Opening) {
                    tvState.setText("进行中");
                    ivState.setImageResource(R.mipmap.icon_action_opening);
                } else if (data.getStatus() == Action.Choosed) {
                    tvState.setText("进行中");
                    ivState.setImageResource(R.mipmap.icon_action_choosed);
                } else {
                    llTime.setVisibility(View.INVISIBLE);
                    tvState.setText("已结束");
                    ivState.setImageResource(R.mipmap.icon_action_closed);
                }

                tvCount.setText(String.valueOf(data.getPart_count()));
                ImageLoader.getInstance().displayImage(data.getStarter_avatar_url(), ivThumbnail, Constants.photoOptions);

                // Five avatar slots: the first min(size, 5) show participant avatars, and the rest
                // are set to GONE. For example, two URLs fill slots 0 and 1 and hide slots 2 to 4.
                // URLs beyond the fifth are never shown.
                int[] ids = {
                        R.id.iv_thumbnail_0, R.id.iv_thumbnail_1,
                        R.id.iv_thumbnail_2, R.id.iv_thumbnail_3,
                        R.id.iv_thumbnail_4
                };

                int size = ListUtil.sizeOfList(data.getParticipant_avatar_urls());

                for (int i = 0; i < 5; i++) {
                    int id = ids[i];
                    ImageView imageView = (ImageView) view.findViewById(id);
                    if (i < size) {
                        imageView.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(data.getParticipant_avatar_urls().get(i), imageView, Constants.photoOptions);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        });

        lvAction.setAdapter(adapter);

        // The first tab is checked before the listener is attached, so no onCheckedChanged call
        // fires here; the first load comes from onResume.
        rbAll.setChecked(true);

        rgTab.setOnCheckedChangeListener(this);

        // Set directly so that it matches the tab just checked, since the listener did not run.
        currentCheckId = R.id.rb_one;
    }

    @Override
    public void onResume() {
        super.onResume();
        // No request is made while the fragment is hidden.
        if (!isHidden()) {
            refreshData();
        }
    }

    /**
     * An id other than the three tab ids leaves the list unchanged.
     */
    private void refreshData() {
        if (currentCheckId == R.id.rb_one) {
            requestAll();
        } else if (currentCheckId == R.id.rb_two) {
            requestCreated();
        } else if (currentCheckId == R.id.rb_three) {
            requestJoined();
        }
    }

    /**
     * Subtracts now from end in milliseconds. A positive difference is formatted by
     * DateUtil.formatTime, and zero or a negative one gives an empty string; e.g. an expiry 90
     * minutes ahead gives 5,400,000 ms.
     */
    private String diffTime(DateTime now, DateTime end) {
        long diff = end.getMillis() - now.getMillis();
        if (diff > 0) {
            return DateUtil.formatTime(diff);
        } else {
            return "";
        }
    }

    /**
     * A VIP user goes straight to the create screen; anyone else is sent to NoMemberActivity
     * instead.
     */
    private void onCreateAction() {
        if (UserManager.instance().isVip()) {
            Intent intent = new Intent(this.getActivity(), CreateActionActivity.class);
            this.startActivity(intent);
        } else {
            Intent intent = new Intent(this.getActivity(), NoMemberActivity.class);
            this.startActivity(intent);
        }
    }

    /**
     * Only this request sets a user id; the created and all requests send none from here.
     */
    private void requestJoined() {
        showLoading();
        RequestActionJoined request = new RequestActionJoined();
        request.setUserId(UserManager.instance().getUserId());
        // Captures the tab at send time. If the user moves from the joined tab to the all tab
        // before this reply arrives, checkId is rb_three and currentCheckId is rb_one, so the
        // reply is ignored and the newer request ends the loading state.
        final int checkId = currentCheckId;
        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                // A reply for a tab the user has left is dropped.
                if (checkId != currentCheckId)
                    return;
                dismissLoading();
                updateListView(((ResponseActionJoined) response).getRecords());
            }

            // On failure both the progress bar and the list are hidden; the adapter keeps whatever
            // content it had before.
            @Override
            public void onFailure(RequestBean request, int errorCode, String message) {
                showEmpty();
            }
        });
    }

    private void requestCreated() {
        showLoading();
        RequestActionCreated request = new RequestActionCreated();
        final int checkId = currentCheckId;
        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                // A reply for a tab the user has left is dropped.
                if (checkId != currentCheckId)
                    return;
                dismissLoading();
                updateListView(((ResponseActionCreated) response).getRecords());
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message) {
                showEmpty();
            }
        });
    }

    private void requestAll() {
        showLoading();
        RequestActionAll request = new RequestActionAll();
        final int checkId = currentCheckId;
        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                // A reply for a tab the user has left is dropped.
                if (checkId != currentCheckId)
                    return;
                dismissLoading();
                updateListView(((ResponseActionAll) response).getRecords());
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message) {
                showEmpty();
            }
        });
    }

    /**
     * Replaces the adapter's whole content with the new records.
     */
    private void updateListView(List<Action> actions) {
        adapter.setContent(actions);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        currentCheckId = checkedId;
        refreshData();
    }

    /**
     * Loading state: only the progress bar is visible. dismissLoading shows only the list, and
     * showEmpty hides both.
     */
    private void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
        lvAction.setVisibility(View.GONE);
    }

    private void dismissLoading() {
        pbLoading.setVisibility(View.GONE);
        lvAction.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        pbLoading.setVisibility(View.GONE);
        lvAction.setVisibility(View.GONE);
    }
}
