/*
 * A menu screen that lists the strings from the "Content" extra and returns the tapped row's
 * index. onCreate sizes the list to fit all rows, builds an adapter that gives first, last and
 * middle rows different backgrounds, and finishes with RESULT_OK and a "SelectedIndex" extra on a
 * tap. Cancel finishes with no result set, and every exit skips the transition animation.
 */
package com.renterix.earth.componet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.core.component.DataAdapter;
import com.renterix.core.util.DeviceUtil;
import com.renterix.core.util.ListUtil;
import com.renterix.earth.R;
import com.renterix.earth.activity.AbstractActivity;

import java.util.ArrayList;

public class MenuActivity extends AbstractActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.lv_menu) protected ListView lvMenu;
    private DataAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> menuContentList = getIntent().getStringArrayListExtra("Content");

        // size is captured as final so the row binder below can tell which row is last.
        final int size = ListUtil.sizeOfList(menuContentList);
        // Each row gets 50dp of height, so 4 entries make the list 200dp tall, converted to pixels
        // for this device.
        int height = DeviceUtil.dp2px(this, size * 50);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        lvMenu.setLayoutParams(layoutParams);

        adapter = new DataAdapter<String>(this, new DataAdapter.IViewCreator<String>() {

            @Override
            public int getLayoutId() {
                return R.layout.view_menu_item;
            }

            @Override
            public void bindDataToView(View v, String data, int position) {
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                tvTitle.setText(data);

                // A single row gets the fully rounded background c_a; with 3 rows, positions 0, 1
                // and 2 get c_t, the plain one and c_b.
                if(0 == position) {
                    if(position == size - 1) {
                        tvTitle.setBackgroundResource(R.drawable.selector_bg_ffffff_c_a);
                    } else {
                        tvTitle.setBackgroundResource(R.drawable.selector_bg_ffffff_c_t);
                    }
                }  else if(position == size - 1) {
                    tvTitle.setBackgroundResource(R.drawable.selector_bg_ffffff_c_b);
                } else {
                    tvTitle.setBackgroundResource(R.drawable.selector_bg_ffffff);
                }
            }
        });
        adapter.setContent(menuContentList);

        lvMenu.setAdapter(adapter);
        lvMenu.setOnItemClickListener(this);
    }

    @OnClick(R.id.tv_cancel) protected void onClickCancel() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both resources turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // return the selected index to the caller
        Intent intent = new Intent();
        // The list has no header views, so position is the index into the "Content" list.
        intent.putExtra("SelectedIndex", position);
        setResult(RESULT_OK, intent);
        finish();
    }

}
