/*
 * Full-screen pager over the album images passed in the "Content" extra, opening at the
 * "SelectedIndex" position. Each page is an ImageFragment built from that entry's image URL. A
 * page change updates currentIndex and rewrites the title as the album label plus "(n/total)".
 */
package com.renterix.earth.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.earth.R;
import com.renterix.earth.business.response.user.ResponseAlbum;
import com.renterix.earth.componet.ImageFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PictureSlideActivity extends AbstractActivity {

    @InjectView(R.id.tv_title)
    protected TextView tvTitle;
    @InjectView(R.id.viewpager)
    protected ViewPager viewPager;

    private int currentIndex;
    private String title;
    private ImageLoader imageLoader;
    private List<ResponseAlbum.ImageEntity> pictureList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_slide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = "相册";
        imageLoader = ImageLoader.getInstance();
        // Unchecked cast: the extra must be a serializable List of ImageEntity, and every page and
        // the title read from it.
        pictureList = (List<ResponseAlbum.ImageEntity>) getIntent().getSerializableExtra("Content");
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return ImageFragment.newInstance(pictureList.get(position).getImage_url());
            }

            @Override
            public int getCount() {
                return pictureList.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes the pager rebuild its fragments on a data-set
                // change instead of keeping existing ones.
                return POSITION_NONE;
            }
        });
        currentIndex = getIntent().getIntExtra("SelectedIndex", 0);
        // The jump happens before the listener is attached, so it fires no onPageSelected, and the
        // updateTitle call at the end sets the first title instead.
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateTitle();
    }

    private void updateTitle() {
        // Positions are shown 1-based: currentIndex 2 in a list of 5 gives " (3/5)".
        String pageFlag = " (" + (currentIndex + 1) + "/" + pictureList.size() + ")";
        tvTitle.setText(title + pageFlag);
    }

    @OnClick(R.id.iv_close)
    protected void onClickClose() {
        finish();
    }
}
