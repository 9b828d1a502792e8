package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garnorio.ccpay.utils.AppManager;

import java.util.List;

/**
 * A list adapter over a list of beans: a row's view is made once by newView and filled by
 * bindView each time it is shown.
 */
public abstract class Adapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mBeans;

    public Adapter(Context context, List<T> beans) {
        mContext = context;
        mBeans = beans;
    }

    public abstract View newView(Context context, int position, View convertView);

    public abstract void bindView(Context context, int position, View convertView);

    @Override
    public int getCount() {
        return mBeans == null ? 0 : mBeans.size();
    }

    @Override
    public T getItem(int position) {
        return mBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? newView(mContext, position, convertView) : convertView;
        bindView(mContext, position, view);
        return view;
    }

    public Context getContext() {
        return mContext;
    }

    /** True when the screen that shows the list is finishing or gone. */
    public boolean isFinishing() {
        return AppManager.isActivityFinish(mContext);
    }

    /** True when the adapter used the back press itself. */
    public boolean onBackPressed() {
        return false;
    }

    /** Called when its screen goes away; subclasses let go of what they hold. */
    public void releaseAdapter() {
    }
}
