/*
 * Shows one comment "floor": the comment itself sits in a list header and its replies appear as
 * rows with a footer loader. Callers pass the comment and its first replies through
 * setCommentBeans and the id through setCommentId before loadData renders them. Replies are paged
 * 10 at a time with ProtocolForumSubjectCommentReplyList. The scroll listener is installed only
 * when exactly 10 replies are present, and it is removed once a page comes back shorter. Reply
 * actions from the header and from the rows go to the ReplyUserAction given to setReplyAction.
 * replySuccess appends a newly posted reply to the list.
 */
package com.garnorio.ccpay.fragment.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.CommunityFloorAdapter;
import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.bean.EntityCommentReplyBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.community.ProtocolForumSubjectCommentReplyList;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.reply.OnReplyCommentAction;
import com.garnorio.ccpay.utils.reply.ReplyUserAction;
import com.garnorio.ccpay.widget.community.CommunityCommentLayout;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 論壇帖查看的楼层部分
 */
public class CommunitySubjectFloorFragment extends BaseHasFooterListFragment<EntityCommentReplyBean> implements ReplyUserAction,OnReplyCommentAction {

    /**
     * Header widget that renders the parent comment.
     */
    private CommunityCommentLayout mCommunityCommentLayout;
    /**
     * Hairline footer that is hidden while the comment has no replies.
     */
    private View mLineView;
    private ReplyUserAction mAction;

    private EntityCommentBean mEntityCommentBean;
    private List<EntityCommentReplyBean> mEntityCommentReplyBeans;
    private String mCommentId;
    private View mHeaderLineView;
    private View mHeaderNoticeView;

    @Override
    protected void addListViewHeaderOrFooterViews(ListView listView) {
        // Footers appear in the order they are added, so the hairline and the 50 dp blank spacer
        // come before any footer the base class appends.
        mLineView = new View(mParent);
        mLineView.setBackgroundResource(R.color.lion_common_line);
        mLineView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mParent, 0.5f)));
        //添加空行
        listView.addFooterView(mLineView);
        View footerView2 = new View(mParent);
        footerView2.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mParent, 50.0f)));
        //添加空行
        listView.addFooterView(footerView2);
        super.addListViewHeaderOrFooterViews(listView);
        // The header holds the comment layout, a separator line and the "sofa" notice that appears
        // when there are no replies.
        View headerView = LayoutInflaterUtils.inflateView(mParent, R.layout.lion_activity_community_subject_floor_item_1);
        mCommunityCommentLayout = (CommunityCommentLayout) headerView.findViewById(R.id.lion_layout_comment_item_content_layout);
        listView.addHeaderView(headerView);
        mHeaderLineView = headerView.findViewById(R.id.lion_activity_community_subject_floor_item_1_line);
        //"沙发"提示
        mHeaderNoticeView = headerView.findViewById(R.id.lion_activity_community_subject_floor_item_no_comment);
        // The separators are drawn by their own views, so the list's divider is set to zero
        // height.
        listView.setDividerHeight(0);
    }

    @Override
    protected Adapter<EntityCommentReplyBean> getAdapter() {
        //带回复功能
        return new CommunityFloorAdapter(mParent, getBeans(),this);
    }

    @Override
    protected void loadData(Context paramContext) {
        super.loadData(paramContext);
        //评论数据
        mCommunityCommentLayout.setEntityCommentBean(mEntityCommentBean,new ReplyUserAction(){

            @Override
            public void replyToUser(String commentId, String userId, String userName) {
                if(mAction != null){
                    //当前评论的id,回复用户的id,回复用户的姓名
                    mAction.replyToUser(commentId,"-1",userName);
                }
            }
        });
        //列表数据
        addBeans(mEntityCommentReplyBeans);
        notifyDataSetChanged();
        //当没有评论时提示
        showNoComment();
    }

    @Override
    protected void onScrollLastPosition() {
        super.onScrollLastPosition();
        // The footer's visibility works as an in-flight flag. While a page request is pending,
        // further scrolls to the end do not start another one, and onFinish clears the flag.
        if (!isShowFooterView()) {
            showFooterView(true);
            getNextData();
        }
    }

    @Override
    protected void getNextData() {
        super.getNextData();
        // The page size is fixed at 10. getPage comes from the base class, and the same value 10
        // is used below to detect the last page.
        ProtocolForumSubjectCommentReplyList protocol = new ProtocolForumSubjectCommentReplyList(mParent, mCommentId, getPage(), 10, new SimpleIProtocolListener(){
            @Override
            public void onSuccess(Object object) {
                @SuppressWarnings("unchecked")
                KeyValuePair<Integer,List<EntityCommentReplyBean>> valuePair = (KeyValuePair<Integer,List<EntityCommentReplyBean>>) object;
                addBeans(valuePair.second);
                notifyDataSetChanged();
                // A page with fewer than 10 replies is treated as the last one and stops the
                // scroll paging. Example: 7 results remove the listener. A final page of exactly
                // 10 keeps it, so one more request runs, returns fewer than 10 and removes it
                // then.
                if(10 != valuePair.second.size()){
                    removeOnScrollListener();
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, hiding the footer so that a later scroll to the
                // end can fetch again.
                showFooterView(false);
            }
        });
        protocol.postRequest();
    }

    /**
     * 设置评论id
     */
    public void setCommentId(String commentId){
        mCommentId = commentId;
    }

    /**
     * The list is copied, so beans must not be null. Replies appended later do not change the
     * caller's list.
     */
    public void setCommentBeans(EntityCommentBean bean,List<EntityCommentReplyBean> beans){
        mEntityCommentBean = bean;
        mEntityCommentReplyBeans = new ArrayList<EntityCommentReplyBean>();
        //列表数据
        mEntityCommentReplyBeans.addAll(beans);
    }

    /**
     * 回复评论成功
     */
    @Override
    public void replySuccess(EntityCommentBean bean,EntityCommentReplyBean replyBean) {
        // A null reply is ignored. A new reply is added at the end, and showNoComment may then
        // install the scroll listener if the count has just reached 10.
        if(replyBean != null){
            addBean(replyBean);
            hideLoadingLayout();
            notifyDataSetChanged();
            //当没有评论时提示
            showNoComment();
        }
    }

    /**
     * 回复评论中的某个用户
     */
    @Override
    public void replyToUser(String commentId, String userId, String userName) {
        // Row taps forward the ids unchanged. Nothing happens if no action has been set.
        if(mAction != null){
            mAction.replyToUser(commentId, userId, userName);
        }
    }

    /**
     * 设置回复用户的action
     */
    public void setReplyAction(ReplyUserAction action){
        // The action is cleared again in releaseBaseHasFooterListFragment.
        mAction = action;
    }

    /**
     * 当没有评论时提示
     */
    private void showNoComment(){
        hideLoadingLayout();
        // With no replies, both lines are hidden and the "sofa" notice is shown. Otherwise the
        // lines show and the notice hides.
        if(isEmpty()){
            mLineView.setVisibility(View.GONE);
            mHeaderLineView.setVisibility(View.GONE);
            mHeaderNoticeView.setVisibility(View.VISIBLE);
        }
        else{
            mLineView.setVisibility(View.VISIBLE);
            mHeaderLineView.setVisibility(View.VISIBLE);
            mHeaderNoticeView.setVisibility(View.GONE);
            // Paging starts only when the count is exactly one full page. Example: 9 initial
            // replies plus one posted reply gives 10 and enables it; 11 does not.
            if(getBeanSize() == 10){
                setOnScrollListener();
            }
        }
    }

    @Override
    protected void releaseBaseHasFooterListFragment() {
        // Clears the copied reply list and the comment widget and drops all references to caller
        // data.
        mAction = null;
        if(mEntityCommentReplyBeans != null){
            mEntityCommentReplyBeans.clear();
        }
        mEntityCommentReplyBeans = null;
        if(mCommunityCommentLayout != null){
            mCommunityCommentLayout.removeAllViews();
        }
        mCommunityCommentLayout = null;

        mCommentId = null;
        mEntityCommentBean = null;
    }
}
