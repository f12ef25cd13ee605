/*
 * Shows the participant list of one action and lets the right user act on it. onCreate reads the
 * Action extra, builds the join button and the row adapter, and enables row picking only for the
 * owner of an Opening action. It then calls requestActionDetail, whose response fills the list and
 * sets chooseId. A confirmed row click goes through requestActionChoose, which ticks the chosen
 * row, disables further picking and opens a chat, while the join button goes through
 * requestJoinAction, which appends the current user locally. chooseId is shared with every row
 * binding, so rows reflect a new value only once the adapter redraws them.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.renterix.core.component.DataAdapter;
import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.action.RequestActionChoose;
import com.renterix.earth.business.request.action.RequestActionDetail;
import com.renterix.earth.business.request.action.RequestJoinAction;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.action.Action;
import com.renterix.earth.business.response.action.Person;
import com.renterix.earth.business.response.action.ResponseActionDetail;
import com.renterix.earth.componet.AbstractDialog;
import com.renterix.earth.componet.MessageDialog;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.NavigationBarItem;
import com.renterix.earth.constant.Constants;
import com.renterix.earth.manager.UserManager;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Lists the participants of the Action passed in the "Content" extra. When the action's status is
 * Opening, its owner can pick one participant, and other users whose sex fits the requirement get a join
 * button.
 */
public class ActionParticipationActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    @InjectView(R.id.list_view)
    protected ListView listView;
    @InjectView(R.id.pb_loading)
    protected ProgressBar pbLoading;
    /**
     * Read once from the Content extra in onCreate; every request and the owner, status and sex
     * checks rely on it.
     */
    private Action action;
    private DataAdapter<Person> adapter;
    /**
     * Id of the chosen participant; a row shows its tick only when its user id equals this. Starts
     * at -1 and is replaced by the chooser id from the detail response or by a successful pick.
     */
    private int chooseId = -1;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_list_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        action = (Action) getIntent().getSerializableExtra("Content");
        setTitle("参与人员");
        // Must follow the read of action, since the navigation items depend on its status, owner
        // and sex requirement.
        initNavigationBarItems();
        adapter = new DataAdapter<>(this, new DataAdapter.IViewCreator<Person>()
        {
            @Override
            public int getLayoutId()
            {
                return R.layout.view_participate_item;
            }

            @Override
            public void bindDataToView(View view, final Person data, int position)
            {
                ImageView ivPhoto = (ImageView) view.findViewById(R.id.riv_photo);
                ImageLoader.getInstance().displayImage(data.getAvatar_url(), ivPhoto, Constants.photoOptions);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvAge = (TextView) view.findViewById(R.id.tv_age);
                TextView tvRingCount = (TextView) view.findViewById(R.id.tv_ring_count);
                TextView tvHeartCount = (TextView) view.findViewById(R.id.tv_heart_count);
                TextView tvFlowerCount = (TextView) view.findViewById(R.id.tv_flower_count);
                ImageView ivTick = (ImageView) view.findViewById(R.id.iv_tick);

                tvName.setText(data.getNick());
                tvRingCount.setText(String.valueOf(data.getRing_count()));
                tvHeartCount.setText(String.valueOf(data.getHeart_count()));
                tvFlowerCount.setText(String.valueOf(data.getFlower_count()));
                tvAge.setText(String.valueOf(data.getAge()));
                // Sex 1 gets one age background, and any other value, including 0, gets the other.
                if (data.getSex() == 1)
                {
                    tvAge.setBackgroundResource(R.drawable.bg_65adff_c_a);
                }
                else
                {
                    tvAge.setBackgroundResource(R.drawable.bg_ff6592_c_a);
                }
                // Tapping the avatar opens that person's profile by the third-party id, separately
                // from the row click used for picking.
                ivPhoto.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(ActionParticipationActivity.this, ProfileActivity.class);
                        intent.putExtra("RongUserId", data.getIdencode_3party());
                        startActivity(intent);
                    }
                });
                ivTick.setVisibility(data.getUser_id() == chooseId ? View.VISIBLE : View.GONE);
            }
        });
        listView.setAdapter(adapter);
        // Picking is only possible for the owner while status is Opening. Otherwise rows are not
        // clickable.
        if (action.getStatus() == Action.Opening && UserManager.instance().isMyself(action.getUser_id()))
        {
            listView.setOnItemClickListener(this);
        }
        // Loads participants only after the adapter exists, since the response writes into it.
        requestActionDetail();
    }

    private void initNavigationBarItems()
    {
        addLeftNavigationBarItem(getNavigationBarItemBack());
        // The join button appears only for an Opening action owned by someone else, when the
        // user's sex equals getRequire_male() or the requirement is 0.
        if (action.getStatus() == Action.Opening && !UserManager.instance().isMyself(action.getUser_id()) &&
                (UserManager.instance().getSex() == action.getRequire_male() || action.getRequire_male() == 0))
        {
            NavigationBarItem item = new NavigationBarItem();
            item.setName("参加");
            item.setOnNavigationBarItemClickListener(new NavigationBar.OnNavigationBarItemClickListener()
            {
                @Override
                public void onNavigationBarItemClick(NavigationBarItem item)
                {
                    onJoin();
                }
            });
            addRightNavigationBarItem(item);
        }

    }

    private void onJoin()
    {
        requestJoinAction();
    }

    private void requestJoinAction()
    {
        // Uses the loading dialog, not the inline progress bar, so the list stays visible while
        // the join request runs.
        showLoadingDialog();
        RequestJoinAction request = new RequestJoinAction();
        request.setActionId(action.getId());
        BusinessManager.instance().post(request, new IResponseListener()
        {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response)
            {
                // The list is extended locally from the cached profile of the current user rather
                // than reloaded, and the join button goes, so the user is listed once.
                dismissLoadingDialog();
                Person person = new Person();
                person.setAge(UserManager.instance().getAge());
                person.setAvatar_url(UserManager.instance().getAvatarUrl());
                person.setFlower_count(UserManager.instance().getFlowerCount());
                person.setRing_count(UserManager.instance().getRingCount());
                person.setHeart_count(UserManager.instance().getHeartCount());
                person.setNick(UserManager.instance().getNick());
                person.setSex(UserManager.instance().getSex());
                person.setUser_id(UserManager.instance().getUserId());
                person.setIdencode_3party(UserManager.instance().getRongUserId());
                adapter.add(person);
                setRightNavigationBarItemsHidden(true);
                ToastUtil.toast(ActionParticipationActivity.this, "报名成功！");
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message)
            {
                dismissLoadingDialog();
                ToastUtil.toast(ActionParticipationActivity.this, "报名失败！" + message);
            }
        });
    }

    private void requestActionDetail()
    {
        // Hides the list behind the progress bar; success shows the list again, and failure hides
        // both, leaving an empty screen.
        showLoading();
        RequestActionDetail request = new RequestActionDetail();
        request.setActionId(action.getId());
        BusinessManager.instance().post(request, new IResponseListener()
        {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response)
            {
                dismissLoading();
                // The cast assumes the business layer answers a RequestActionDetail with a
                // ResponseActionDetail.
                ResponseActionDetail resp = (ResponseActionDetail) response;
                // The chooser id is set before the content, so the first binding of the new rows
                // already places the tick.
                chooseId = resp.getChooser_id();
                adapter.setContent(resp.getParticipate_users());
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message)
            {
                showEmpty();
            }
        });
    }

    /**
     * Sends the pick of person for this action; person is final so the callbacks can read its ids
     * after the request returns.
     */
    private void requestActionChoose(final Person person)
    {
        showLoadingDialog();
        RequestActionChoose request = new RequestActionChoose();
        request.setAction_id(action.getId());
        request.setApplier_id(person.getUser_id());
        BusinessManager.instance().post(request, new IResponseListener()
        {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response)
            {
                dismissLoadingDialog();
                // Moving chooseId and redrawing puts the tick on the picked row; removing the
                // click listener then makes the pick final on this screen, as the confirmation
                // dialog warns.
                chooseId = person.getUser_id();
                adapter.notifyDataSetChanged();
                listView.setOnItemClickListener(null);

                // Opens a chat with the picked participant, passing its id, third-party id and
                // nick.
                Intent intent = new Intent(ActionParticipationActivity.this, ChatActivity.class);
                intent.putExtra("Id", person.getUserId());
                intent.putExtra("RongUserId", person.getIdencode_3party());
                intent.putExtra("UserName", person.getNick());
                startActivity(intent);
                ToastUtil.toastLong(ActionParticipationActivity.this, "活动开始，发布活动者需在3日内将活动礼物赠送给选定的参与者，否则，参与者有权投诉，7日后将不再受理本次活动的投诉。");
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message)
            {
                dismissLoadingDialog();
                ToastUtil.toast(ActionParticipationActivity.this, "选择失败！" + message);
            }
        });
    }

    /**
     * These three helpers are the only code here that toggles list and progress bar visibility,
     * and each sets both views.
     */
    private void showLoading()
    {
        pbLoading.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void dismissLoading()
    {
        pbLoading.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void showEmpty()
    {
        pbLoading.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
    {
        MessageDialog dialog = MessageDialog.newInstance(this);
        dialog.setMessage("一旦选中无法更改，确定现在选择吗？");
        dialog.setTitle("提示");
        dialog.setListener(new AbstractDialog.OnDialogListener()
        {
            @Override
            public boolean onClickNegative(AbstractDialog dialog)
            {
                return false;
            }

            @Override
            public boolean onClickPositive(AbstractDialog dialog)
            {
                // position is final so this later callback can look up the clicked row in the
                // adapter.
                requestActionChoose(adapter.getItem(position));
                return false;
            }
        });
        dialog.show();
    }
}
