/*
 * A row binder that fills a user's avatar, nick, age and gift counts into view_friend_item and
 * opens ProfileActivity when the avatar is tapped.
 */
package com.renterix.earth.componet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renterix.core.component.DataAdapter;
import com.renterix.earth.R;
import com.renterix.earth.activity.ProfileActivity;
import com.renterix.earth.business.response.user.User;
import com.renterix.earth.constant.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserViewCreator implements DataAdapter.IViewCreator<User> {

    /**
     * Used both to build the Intent and to start ProfileActivity.
     */
    private Activity activity;

    public UserViewCreator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_friend_item;
    }

    @Override
    public void bindDataToView(View v, final User data, int position) {
        ImageView ivPhoto = (ImageView) v.findViewById(R.id.riv_photo);
        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        TextView tvAge = (TextView) v.findViewById(R.id.tv_age);
        TextView tvRingCount = (TextView) v.findViewById(R.id.tv_ring_count);
        TextView tvHeartCount = (TextView) v.findViewById(R.id.tv_heart_count);
        TextView tvFlowerCount = (TextView) v.findViewById(R.id.tv_flower_count);
        
        tvName.setText(data.getNick());
        // String.valueOf is needed because setText with an int would treat the number as a string
        // resource id.
        tvRingCount.setText(String.valueOf(data.getRingCount()));
        tvHeartCount.setText(String.valueOf(data.getHeartCount()));
        tvFlowerCount.setText(String.valueOf(data.getFlowerCount()));
        tvAge.setText(String.valueOf(data.getAge()));
        
        // Sex 1 gets the 65adff age badge; any other value, including unset, gets the ff6592 one.
        if(1 == data.getSex()) {
            tvAge.setBackgroundResource(R.drawable.bg_65adff_c_a);
        } else {
            tvAge.setBackgroundResource(R.drawable.bg_ff6592_c_a);
        }
        
        // Set on every bind because rows are reused, so the click always uses this row's user.
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProfileActivity.class);
                // The target screen receives the user's getIdencode_3party value under
                // "RongUserId".
                intent.putExtra("RongUserId", data.getIdencode_3party());
                activity.startActivity(intent);
            }
        });
        
        // The avatar is loaded asynchronously into ivPhoto using the shared photoOptions.
        ImageLoader.getInstance().displayImage(data.getAvatarUrl(), ivPhoto, Constants.photoOptions);
    }

}
