package com.renterix.core.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renterix.core.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a List of items. The IViewCreator names the row layout and fills a row from
 * its item; recycled rows are filled again.
 */
public class DataAdapter<T> extends BaseAdapter {

    /**
     * Creates rows of one layout and binds an item to a row.
     */
    public interface IViewCreator<T> {
        int getLayoutId();

        void bindDataToView(View view, T data, int position);
    }

    private LayoutInflater inflater;
    private IViewCreator<T> viewCreator;
    private List<T> content = new ArrayList<T>();

    public DataAdapter(Context context, IViewCreator<T> viewCreator) {
        this.inflater = LayoutInflater.from(context);
        this.viewCreator = viewCreator;
    }

    /**
     * The list itself is kept, not copied, so later changes to it show after notifyDataSetChanged.
     */
    public void setContent(List<T> content) {
        this.content = content;
        notifyDataSetChanged();
    }

    public void add(T item) {
        content.add(item);
        notifyDataSetChanged();
    }

    public void removeWithIndex(int index) {
        content.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtil.sizeOfList(content);
    }

    @Override
    public T getItem(int position) {
        return content.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(viewCreator.getLayoutId(), parent, false);
        }
        viewCreator.bindDataToView(convertView, getItem(position), position);
        return convertView;
    }
}
