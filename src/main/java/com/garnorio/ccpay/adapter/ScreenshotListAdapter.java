/*
 * Lists local screenshot or video files, each row with a menu that opens below it, at most one
 * open at a time, tracked by mClickIndex. Tapping a row's content toggles its menu and rebinds all
 * rows. The see, delete and share actions are forwarded to the OnMenuItemAction host, and delete
 * and share then close the open menu. onBackPressed lets the host close an open menu before
 * handling back itself, and releaseRes detaches the host so later actions are no longer forwarded.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.VideoLocalBean;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.CommonHelper;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;

import java.util.List;

public class ScreenshotListAdapter extends Adapter<VideoLocalBean> {

    private OnMenuItemAction mAction;
    /**
     * 被点击的item
     */
    private int mClickIndex = -1;

    public ScreenshotListAdapter(Context contex, List<VideoLocalBean> list, OnMenuItemAction action) {
        super(contex, list);
        mAction = action;
    }

    @Override
    public View newView(Context context, int position, View view) {
        return LayoutInflaterUtils.inflateView(mContext, R.layout.lion_activity_user_screen_shot_item);
    }

    @Override
    public void bindView(Context context, final int position, View view) {
        final VideoLocalBean bean = mBeans.get(position);
        ImageView videoIcon = (ImageView) view.findViewById(R.id.lion_activity_user_screen_shot_item_icon);

        TextView videoName = (TextView) view.findViewById(R.id.lion_activity_user_screen_shot_item_name);
        TextView videoDesc = (TextView) view.findViewById(R.id.lion_activity_user_screen_shot_item_desc);
        ImageView videoArrow = (ImageView) view.findViewById(R.id.lion_activity_user_screen_shot_item_arrow);
        TextView videoSee = (TextView) view.findViewById(R.id.lion_activity_user_screen_shot_item_see);

        videoName.setText(CommonHelper.removeSuffix(bean.fileName));
        videoDesc.setText(CommonHelper.formatSize(bean.size));

        // The icon's tag and the bean's imageView and position fields tie each bean to the view
        // showing it now, and a recycled row overwrites them on its next bind.
        videoIcon.setTag(position);
        bean.imageView = videoIcon;
        bean.position = position;

        View menuLayout = view.findViewById(R.id.lion_activity_user_screen_shot_item_menu);
        // Only the row at mClickIndex shows its menu and a selected arrow, so rebinding every row
        // after a change closes any other.
        menuLayout.setVisibility(mClickIndex == position ? View.VISIBLE : View.GONE);
        videoArrow.setSelected(mClickIndex == position);

        // bean.md5 is passed as the image source, with the normal icon options.
        DisplayImageOptionsUtils.displayImage(bean.md5, videoIcon, DisplayImageOptionsUtils.getIconNormalOptions());

        view.findViewById(R.id.lion_activity_user_screen_shot_item_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: starting from -1, tapping row 2 opens its menu, and tapping row 2 again
                // returns to -1; tapping row 4 while row 2 is open moves the index to 4, and row 2
                // closes on the rebind. onItemClick runs after this update, so the host sees the
                // new state.
                if (mClickIndex != position) {
                    mClickIndex = position;
                } else {
                    mClickIndex = -1;
                }
                notifyDataSetChanged();
                if (mAction != null) {
                    mAction.onItemClick(position);
                }
            }
        });

        videoSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.see(bean);
                }
            }
        });

        menuLayout.findViewById(R.id.lion_activity_user_screen_shot_item_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.delete(bean);
                    // The menu is closed after a delete only while a host is attached, because the
                    // call sits inside the null check.
                    onBackPressed();
                }
            }
        });

        menuLayout.findViewById(R.id.lion_activity_user_screen_shot_item_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.share(bean);
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        boolean hasOpen = false;
        if (mClickIndex != -1) {
            mClickIndex = -1;
            notifyDataSetChanged();
            hasOpen = true;
        }
        return hasOpen;
    }

    public void releaseRes() {
        // After this, the see, delete, share and item-click callbacks are all skipped by their
        // null checks, but tapping a row still toggles its menu.
        mAction = null;
    }

    /**
     * These are the host callbacks, and the position given to onItemClick is the row's index when
     * it was last bound.
     */
    public interface OnMenuItemAction {
        void see(VideoLocalBean bean);

        void delete(VideoLocalBean bean);

        void share(VideoLocalBean bean);

        void onItemClick(int position);
    }
}
