/*
 * Shows full-text search results for forum subjects, 10 per page, in a list with 7.5 dp gaps.
 * onSearchAction receives the keyword and setSectionId the section. A new non-empty keyword clears
 * the list, shows loading and sends the first-page request through searchSubjectByKeyWords.
 * mHasRequest guards that request so that only one first-page request starts for each keyword.
 * Later pages load through getNextData when the list is scrolled to the end, and paging stops
 * after a short page. onFragmentShow reloads when the fragment becomes visible with a keyword but
 * no request made yet.
 */
package com.garnorio.ccpay.fragment.community;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.CommunitySubjectListAdapter;
import com.garnorio.ccpay.bean.EntityCommunitySubjectItemBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.community.ProtocolForumSubjectSearch;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.widget.CustomSearchLayout;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * 全文搜索主题结果
 */
public class CommunitySubjectSearchFragment extends BaseHasFooterListFragment<EntityCommunitySubjectItemBean> implements CustomSearchLayout.CustomSearchAction {

    /**
     * 要搜索的关键字
     */
    private String mKeyWords;
    /**
     * 要搜索的板块id
     */
    private String mSectionId;

    /**
     * 是否请求过数据
     */
    private boolean mHasRequest;

    @Override
    protected void addListViewHeaderOrFooterViews(ListView listView) {
        super.addListViewHeaderOrFooterViews(listView);
        // Items are separated by 7.5 dp of the basic background colour instead of a line.
        listView.setDivider(getResources().getDrawable(R.color.lion_common_basic_bg));
        listView.setDividerHeight(DisplayUtils.dip2px(mParent, 7.5f));
    }

    @Override
    protected Adapter<EntityCommunitySubjectItemBean> getAdapter() {
        return new CommunitySubjectListAdapter(mParent,getBeans());
    }

    @Override
    protected void initData() {
        // The list starts in the "no data" state with an empty message until a keyword arrives.
        showNodata("");
    }

    /**
     * 搜索帖子
     */
    protected void searchSubjectByKeyWords(Context context) {
        // Skips the call when a first-page request has already started for the current keyword.
        // onSearchAction resets the flag for each new keyword.
        if (!mHasRequest) {
            mHasRequest = true;
            ProtocolForumSubjectSearch protocol = new ProtocolForumSubjectSearch(
                    context,
                    mSectionId,
                    mKeyWords,
                    getPage(),
                    10,
                    new SimpleIProtocolListener() {
                        @Override
                        public void onSuccess(Object object) {
                            @SuppressWarnings("unchecked")
                            KeyValuePair<Integer, List<EntityCommunitySubjectItemBean>> result = (KeyValuePair<Integer, List<EntityCommunitySubjectItemBean>>) object;
                            List<EntityCommunitySubjectItemBean> datas = result.second;
                            addBeans(datas);
                            notifyDataSetChanged();
                            //展示数据
                            if(10 == datas.size()){
                                setOnScrollListener();
                            }
                            // An empty result goes back to the "no data" state. Otherwise the
                            // loading overlay is removed to show the list.
                            if(isEmpty()){
                                showNodata("");
                            }
                            else{
                                hideLoadingLayout();
                            }
                        }

                        @Override
                        public void onFailure(int state, String errMsg) {
                            showLoadFail();
                            mHasRequest = true;
                        }
                    });
            protocol.postRequest();
        }
    }


    @Override
    protected void onScrollLastPosition() {
        super.onScrollLastPosition();
        // The visible footer marks a page request in flight, so repeated scrolls to the end do not
        // send duplicate requests.
        if (!isShowFooterView()) {
            showFooterView(true);
            getNextData();
        }
    }


    /**
     * 加载下一页
     */
    @Override
    protected void getNextData() {
        super.getNextData();
        ProtocolForumSubjectSearch protocol = new ProtocolForumSubjectSearch(
                mParent,
                mSectionId,
                mKeyWords,
                getPage(),
                10,
                new SimpleIProtocolListener() {
                    @Override
                    public void onSuccess(Object object) {
                        @SuppressWarnings("unchecked")
                        KeyValuePair<Integer, List<EntityCommunitySubjectItemBean>> result = (KeyValuePair<Integer, List<EntityCommunitySubjectItemBean>>) object;
                        List<EntityCommunitySubjectItemBean> datas = result.second;
                        addBeans(datas);
                        notifyDataSetChanged();
                        // A page with fewer than 10 results ends paging. Example: 4 results remove
                        // the listener.
                        if(10 != datas.size()){
                            removeOnScrollListener();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure, so the footer is hidden and a later
                        // scroll can request again.
                        showFooterView(false);
                    }
                });
        protocol.postRequest();
    }


    @Override
    protected void releaseBaseHasFooterListFragment() {

    }

    @Override
    public void onSearchAction(String keyword, boolean showResult) {
        // Repeating the current keyword does nothing, and keyword must not be null because equals
        // is called on it. Example: "a" then "a" is ignored; "a" then "" clears the list and shows
        // "no data".
        if(!keyword.equals(mKeyWords)){
            this.mKeyWords = keyword;
            clearBeans();
            removeOnScrollListener();
            notifyDataSetChanged();
            if(TextUtils.isEmpty(keyword)){
                showNodata("");
            }
            else{
                showLoading();
                // The guard is reset so that searchSubjectByKeyWords sends the request for this
                // new keyword.
                mHasRequest = false;
                searchSubjectByKeyWords(mParent);
            }
        }
    }


    public void setSectionId(String sectionId){
        this.mSectionId = sectionId;
    }

    @Override
    public void onFragmentShow(boolean isShow) {
        super.onFragmentShow(isShow);
        // Acts only when the fragment becomes visible, its view exists, a keyword is set and no
        // request has started. The list is then cleared and reloaded.
        if(isShow && isHasCreateView()){
            if(!mHasRequest && !TextUtils.isEmpty(mKeyWords)){
                clearBeans();
                removeOnScrollListener();
                notifyDataSetChanged();
                showLoading();
                loadData(mParent);
            }
        }
    }
}
