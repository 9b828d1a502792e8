/*
 * Lists the posts of one plate section, fetched from the server in pages of 10. setRequestParams
 * must run before loading, because every request reads mSectionId and mSubjectSlug. loadData and
 * refresh fetch through getSubjectList, and refresh clears the list first. Each result is
 * appended, and the scroll listener is turned on only when a full page of 10 comes back. Reaching
 * the bottom shows the footer and calls getNextData for the following page. A short page turns the
 * listener off again.
 */
package com.garnorio.ccpay.fragment.community;

import android.content.Context;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.CommunitySubjectListAdapter;
import com.garnorio.ccpay.bean.EntityCommunitySubjectItemBean;
import com.garnorio.ccpay.fragment.base.BaseSlideTopFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.community.ProtocolForumSubjectListBySection;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * @Description 从板块详情 进入各子模块的帖子列表
 */
public class CommunityPlateDetailItemFragment extends BaseSlideTopFragment<EntityCommunitySubjectItemBean> {
    /**
     *当前板块的id
     */
    private String mSectionId;
    private String mSubjectSlug;
    protected boolean mPlateAll;

    /**
     * 设置listview的分割线
     * @param mListView
     */
    @Override
    protected void addListViewHeaderOrFooterViews(ListView mListView) {
        super.addListViewHeaderOrFooterViews(mListView);
        // The color resource is loaded as a drawable, so the 7.5 dp gap between rows, converted to
        // pixels, shows the basic background color.
        mListView.setDivider(getResources().getDrawable(R.color.lion_common_basic_bg));
        mListView.setDividerHeight(DisplayUtils.dip2px(mParent, 7.5f));
    }

    /**
     * 设置adapter
     */
    @Override
    protected Adapter<EntityCommunitySubjectItemBean> getAdapter() {
        // getBeans returns the live mBeans here, so later addBeans calls appear after
        // notifyDataSetChanged. mPlateAll is false unless a subclass set it in the header hook,
        // which runs earlier.
        CommunitySubjectListAdapter mAdapter = new CommunitySubjectListAdapter(mParent, getBeans());
        mAdapter.setHidePlateName(true);
        mAdapter.setPlateAll(mPlateAll);
        return mAdapter;
    }

    /**
     * 加载子fragment的数据
     * @param context
     */
    @Override
    protected void loadData(Context context) {

        getSubjectList(context);
    }

    /** 
     * @Description 刷新 
     */
    public void refresh(Context context) {
        // 清空数据
        clearBeans();
        // 去除滑动监听器
        removeOnScrollListener();
        // 刷新界面
        notifyDataSetChanged();
        // 显示加载界面
        showLoading();
        // 重新获取
        getSubjectList(context);
    }

    public void getSubjectList (Context context) {
        // getPage is read when the request is built, from the current list, so after clearBeans in
        // refresh it starts again.
        ProtocolForumSubjectListBySection mProtocolForumSubjectListBySection = new ProtocolForumSubjectListBySection(context, mSectionId, mSubjectSlug, getPage(), 10, new SimpleIProtocolListener() {

            @Override
            public void onSuccess(Object object) {

                // Only the list in second is used; the Integer in first is ignored.
                KeyValuePair<Integer, List<EntityCommunitySubjectItemBean>> keyValuePair = (KeyValuePair<Integer, List<EntityCommunitySubjectItemBean>>) object;
                List<EntityCommunitySubjectItemBean> list = keyValuePair.second;
                addBeans(list);
                // 刷新
                notifyDataSetChanged();

                // A full page of 10 suggests more data and enables paging; fewer means this was
                // the last page.
                if(10 == list.size()) {
                    setOnScrollListener();
                }

                // 判断是否有数据
                if (isEmpty()) {
                    // An empty result shows a message only for these two slugs; for any other slug
                    // neither showNodata nor hideLoadingLayout is called.
                    if ("v3-video-new".equals(mSubjectSlug)) {
                        showNodata(getString(R.string.lion_text_community_no_video));
                    } else if ("v3-recommend-new".equals(mSubjectSlug)) {
                        showNodata(getString(R.string.lion_text_community_no_essence));
                    }
                } else {
                    // 隐藏加载进度条
                    hideLoadingLayout();
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                showLoadFail();
            }
        });
        mProtocolForumSubjectListBySection.postRequest();
    }

    /**
     * 如果滚动到最后一条数据
     */
    @Override
    protected void onScrollLastPosition() {
        super.onScrollLastPosition();
        // onScroll fires again and again while at the bottom, so the footer state stops a second
        // request while one is running; onFinish hides the footer again.
        if(!isShowFooterView()) {
            showFooterView(true);
            getNextData();
        }
    }

    @Override
    protected void getNextData() {
        ProtocolForumSubjectListBySection protocolForumSubjectListBySection = new ProtocolForumSubjectListBySection (mParent, mSectionId, mSubjectSlug, getPage(), 10, new SimpleIProtocolListener() {

            @Override
            public void onSuccess(Object object) {
                // Results are applied only while the screen is still open; onFinish still hides
                // the footer either way.
                if(!isFinishing()) {
                    KeyValuePair<Integer, List<EntityCommunitySubjectItemBean>> keyValuePair = (KeyValuePair<Integer, List<EntityCommunitySubjectItemBean>>) object;
                    List<EntityCommunitySubjectItemBean> list = keyValuePair.second;
                    addBeans(list);
                    // 刷新
                    notifyDataSetChanged();
                    // A short page removes the listener, so no more requests follow; a full page
                    // keeps paging on.
                    if(10 != list.size()) {
                        removeOnScrollListener();
                    }
                }
            }

            @Override
            public void onFinish() {
                showFooterView(false);
            }
        });

        protocolForumSubjectListBySection.postRequest();
    }

    /** 
     * @Description 设置加载参数  
     */
    public void setRequestParams(String sectionId, String slug) {
        mSectionId = sectionId;
        mSubjectSlug = slug;
    }

    @Override
    protected void releaseBaseSlideTopFragment() {
        // Subclasses call this through super before their own cleanup.
        mSubjectSlug=null;
        mSectionId=null;
    }
}
