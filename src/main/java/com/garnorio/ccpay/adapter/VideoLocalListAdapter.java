/*
 * Lists local video recordings with the name (suffix removed), the file size and a thumbnail read
 * from a cache file named by the bean's md5. Thumbnails missing from the cache are queued on the
 * shared BitmapThread, but only while the list is not scrolling. At most one row is expanded at a
 * time to show its menu; mClickIndex records that row, and -1 means none. Taps on content, upload,
 * icon and menu are forwarded to OnMenuItemAction. releaseRes drops the callbacks, and
 * onBackPressed collapses an open menu.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.app.VideoRecordListActivity;
import com.garnorio.ccpay.bean.VideoLocalBean;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.CommonHelper;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;

import java.io.File;
import java.util.List;

/**
 * 我的录像界面本地视频列表适配器
 */
public class VideoLocalListAdapter extends Adapter<VideoLocalBean> {

    /**
     * Set to null by releaseRes, which is why every click handler checks it first.
     */
    private OnMenuItemAction mAction;

    // 点击的下标
    private int mClickIndex = -1;
    /**
     * Receives the beans whose cached thumbnail file does not exist yet.
     */
    private VideoRecordListActivity.BitmapThread mBitmapThread;

    public VideoLocalListAdapter(Context context, List<VideoLocalBean> beans, OnMenuItemAction action, VideoRecordListActivity.BitmapThread bitmapThread) {
        super(context, beans);
        this.mAction = action;
        this.mBitmapThread = bitmapThread;
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        View itemView = LayoutInflaterUtils.inflateView(mContext, R.layout.lion_activity_user_local_video_item);
        return itemView;
    }

    @Override
    public void bindView(Context context, final int position, View convertView) {

        final VideoLocalBean bean = mBeans.get(position);
        //图标
        final ImageView iconIv = (ImageView) convertView.findViewById(R.id.lion_activity_user_local_video_item_icon);
        //名称
        final TextView nameTv = (TextView) convertView.findViewById(R.id.lion_activity_user_local_video_item_name);
        //描述
        final TextView descTv = (TextView) convertView.findViewById(R.id.lion_activity_user_local_video_item_desc);
        //箭头
        final ImageView arrowIv = (ImageView) convertView.findViewById(R.id.lion_activity_user_local_video_item_arrow);
        //上传视频
        TextView postTv = (TextView) convertView.findViewById(R.id.lion_activity_user_local_video_item_post);
        nameTv.setText(CommonHelper.removeSuffix(bean.fileName));
        descTv.setText(CommonHelper.formatSize(bean.size));
        // The icon view is tagged with the position, and the bean keeps this icon view and
        // position. Because rows are recycled, the view a bean refers to may later be bound to
        // another position.
        iconIv.setTag(position);
        bean.imageView = iconIv;
        bean.position = position;
        // 缓存的缩略图文件，不存在且未滚动时交给线程生成
        File videoDir = new File(mContext.getCacheDir(), bean.md5);
        // While mScrolling is true nothing is queued. A row skipped here is queued only if it is
        // bound again after scrolling stops.
        if (!videoDir.exists() && !mScrolling) {
            mBitmapThread.addVideoLocalBean(bean);
        }
        Uri uri = Uri.fromFile(videoDir);
        // Uri.decode undoes the escaping done by fromFile; for example, %20 in the path becomes a
        // space again before the path is passed to displayImage.
        String url = Uri.decode(uri.toString());
        DisplayImageOptionsUtils.displayImage(url, iconIv, DisplayImageOptionsUtils.getIconNormalOptions());

        // 菜单布局
        View menuLayout = convertView.findViewById(R.id.lion_activity_user_local_video_item_menu);
        // 设置可见
        if (mClickIndex == position) {
            // Only the row equal to mClickIndex shows its menu, and its arrow is selected.
            menuLayout.setVisibility(View.VISIBLE);
        } else {
            menuLayout.setVisibility(View.GONE);
        }
        arrowIv.setSelected(mClickIndex == position);
        convertView.findViewById(R.id.lion_activity_user_local_video_item_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the expanded row collapses it (-1); tapping another row moves the
                // expansion. For example, with row 2 open, tapping row 5 sets mClickIndex to 5,
                // and notifyDataSetChanged rebinds so that row 2 closes and row 5 opens.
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

        postTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.upload(bean);
                }
            }
        });
        iconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAction != null) {
                    mAction.play(bean);
                }
            }
        });

        // The delete callback runs first, then onBackPressed collapses the menu. Both happen only
        // when mAction is set.
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAction != null) {
                    mAction.delete(bean);
                    onBackPressed();
                }
            }
        });
    }


    /**
     * Clears only the action callbacks; the bitmap thread reference is kept.
     */
    public void releaseRes() {
        mAction = null;
    }

    @Override
    public boolean onBackPressed() {
        boolean deal = false;
        // 取消弹出的菜单
        if (mClickIndex != -1) {
            mClickIndex = -1;
            notifyDataSetChanged();
            deal = true;
        }
        return deal;
    }

    public interface OnMenuItemAction {
        /**
         * 点击条目
         *
         * @param position 下标
         */
        void onItemClick(int position);

        /**
         * 上传
         *
         * @param bean VideoLocalBean
         */
        void upload(VideoLocalBean bean);

        /**
         * 播放
         *
         * @param bean VideoLocalBean
         */
        void play(VideoLocalBean bean);

        /**
         * 删除
         *
         * @param bean VideoLocalBean
         */
        void delete(VideoLocalBean bean);
    }

}
