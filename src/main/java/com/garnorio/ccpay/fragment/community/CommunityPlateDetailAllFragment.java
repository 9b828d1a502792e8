/*
 * Shows posts and notices handed in from outside instead of fetching the first page.
 * setEntityCommunitySubjectBeans copies both lists, and loadData moves the posts into the list and
 * builds a notice header. The header is a vertical LinearLayout added as a list header during
 * setup. It is filled with one divider plus one clickable row per notice, or removed when there
 * are no notices.
 */
package com.garnorio.ccpay.fragment.community;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCommunityNoticeItemBean;
import com.garnorio.ccpay.bean.EntityCommunitySubjectItemBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.startactivity.CommunityModuleUtils;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部帖子页面
 */
public class CommunityPlateDetailAllFragment extends CommunityPlateDetailItemFragment{
    /**
     * 公告栏
     */
    private LinearLayout mNoticeLayout;
    /**
     * 当前板块的公告
     */
    private List<EntityCommunityNoticeItemBean> mNoticeItemBeans=new ArrayList<>();
    private List<EntityCommunitySubjectItemBean> mItemBeans =new ArrayList<>();

    /**
     * Must be called before loadData. Calling it twice appends duplicates, and a null list throws.
     */
    public void setEntityCommunitySubjectBeans(List<EntityCommunitySubjectItemBean> entityCommunitySubjectItemBeans,List<EntityCommunityNoticeItemBean> noticeList){
        mItemBeans.addAll(entityCommunitySubjectItemBeans);
        mNoticeItemBeans.addAll(noticeList);
    }

    @Override
    protected void addListViewHeaderOrFooterViews(ListView mListView) {
        super.addListViewHeaderOrFooterViews(mListView);
        // 初始化公告栏
        mNoticeLayout = new LinearLayout(mParent);
        mNoticeLayout.setOrientation(LinearLayout.VERTICAL);
        mNoticeLayout.setBackgroundResource(R.drawable.lion_common_frame_two_nor);
        mListView.addHeaderView(mNoticeLayout);
        // In BaseListFragment.initViews this hook runs before getAdapter, so this flag is already
        // true when the parent's getAdapter passes it to setPlateAll.
        mPlateAll=true;
    }

    @Override
    protected void loadData(Context context) {
        // No request is made here; the parent's loadData fetch is replaced by the supplied posts.
        addBeans(mItemBeans);
        // 判断是否有数据
        if (isEmpty()) {
            showNodata("");
        } else {
            // 隐藏加载进度条
            hideLoadingLayout();
            // 如果数据size为一页的大小，可能说明下面还有数据，那么设置滑动监听器
            if (getBeanSize() == 10) {
                setOnScrollListener();
            }
            // 刷新界面
            notifyDataSetChanged();
        }
        // The header is built whether or not any posts were supplied.
        initNoticeLayout();
    }
    /**
     * 初始化公告栏
     */
    private void initNoticeLayout() {
        if (!mNoticeItemBeans.isEmpty()) {
            // Each notice adds a divider and then its row, so the header starts with a divider.
            for(int i=0;i<mNoticeItemBeans.size();i++) {
                initNoticeItemLayout(mNoticeItemBeans.get(i));
            }
        } else {
            // 没有子数据，把布局去掉
            releaseHeaderView(mNoticeLayout);
        }
    }

    /**
     * 初始化 公告栏子布局
     * @param itemBean
     */
    private void initNoticeItemLayout(final EntityCommunityNoticeItemBean itemBean) {
        // 分割线
        View itemLinearLayout = LayoutInflaterUtils.inflateView(mParent, R.layout.lion_layout_line);
        // 添加到公告栏
        mNoticeLayout.addView(itemLinearLayout);

        View addLinearLayout = LayoutInflaterUtils.inflateView(mParent, R.layout.lion_activity_community_plate_detail_notice_item);
        TextView noticeTv = (TextView) addLinearLayout.findViewById(R.id.lion_activity_community_plate_detail_notice_item_title);
        ImageView arrowIcon = (ImageView) addLinearLayout.findViewById(R.id.lion_activity_community_plate_detail_notice_item_arrow);
        // 设置数据
        noticeTv.setText(itemBean.noticeContent.trim());
        // The arrow icon is hidden on every notice row.
        arrowIcon.setVisibility(View.GONE);

        // 设置点击监听器
        addLinearLayout.setOnClickListener(new View.OnClickListener() {

            // A tap opens the post detail with the notice text and the notice's subjectId.
            @Override
            public void onClick(View v) {
                // 跳转到帖子详情
                CommunityModuleUtils.startCommunitySubjectDetailActivity(mParent, itemBean.noticeContent, itemBean.subjectId);
            }
        });

        // 添加到公告栏
        mNoticeLayout.addView(addLinearLayout);
    }

    @Override
    protected void releaseBaseSlideTopFragment() {
        // The parent release runs first; mNoticeItemBeans is not cleared here.
        super.releaseBaseSlideTopFragment();
        if (mItemBeans!=null){
            mItemBeans.clear();
            mItemBeans=null;
        }
    }


}
