/*
 * Shows the comments on a subject in a paged list, with a subject header fragment placed inside a
 * list header view. The first batch of comments comes from setEntityCommentBeans and is shown by
 * loadData. A new sort order clears the list and reOrder requests it again, and scrolling to the
 * end fetches the next page through ProtocolCommunityComment. Ten comments per page is the unit of
 * paging: a full page means more may follow and turns scroll loading on, while a shorter page
 * turns it off. mCommentBeans is a staging buffer for the first batch and holds the shown comments
 * while full-screen mode hides them.
 */
package com.garnorio.ccpay.fragment.community;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.CommunityCommentAdapter;
import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.bean.EntityCommentReplyBean;
import com.garnorio.ccpay.bean.EntityCommunitySubjectItemBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.community.ProtocolCommunityComment;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.reply.OnReplyCommentAction;
import com.garnorio.ccpay.utils.reply.ReplyUserAction;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.List;

public class CommunitySubjectDetailFragment extends BaseHasFooterListFragment<EntityCommentBean> implements ReplyUserAction, OnReplyCommentAction, CommunityCommentAdapter.CommunityCommentAdapterAction {
	
	// 输出的默认个数
	private final static int MAX_PAGE = 10;
	// 列表头部Fragment
	private CommunitySubjectDetailHeaderFragment mDetailHeaderFragment;
	
	/**
	 * Sent with every comment request; it is set only through the commentId argument of
	 * setEntityCommentBeans.
	 */
	private String mSubjectId;
	/**
	 * Empty from initData until the header picks an order; the value "floor_desc" also decides
	 * where a new reply is inserted.
	 */
	private String mOrderType;
	
	private ListView mListView;
	
	/**
	 * Target for replyToUser calls from the adapter; when it is null those calls are dropped.
	 */
	private ReplyUserAction mAction;
	
	// 存放按照回复顺序排序的列表集合
	private List<EntityCommentBean> mCommentBeans = new ArrayList<EntityCommentBean>();
	
	@Override
	protected void addListViewHeaderOrFooterViews(ListView listView) {
		super.addListViewHeaderOrFooterViews(listView);
		mListView = listView;
		// 添加一个FrameLayout
		View headLayout = LayoutInflaterUtils.inflateView(mParent, R.layout.lion_layout_framelayout);
		// initViews adds the header fragment into a container with this id, so the id must be set
		// on the header view.
		headLayout.setId(R.id.lion_activity_community_subject_detail_header_content);
		listView.addHeaderView(headLayout);
		// 设置分割线及其高度
		listView.setDivider(getResources().getDrawable(R.color.lion_common_transparent));
		listView.setDividerHeight(DisplayUtils.dip2px(mParent, 7.5f));
		// The 50 dp bottom padding is removed in full screen and restored by setFullScreen(false).
		listView.setPadding(0, 0, 0, DisplayUtils.dip2px(mParent, 50));
	}
	
	@Override
	protected Adapter<EntityCommentBean> getAdapter() {
		// The adapter shares the list returned by getBeans and reports item actions back to this
		// fragment.
		return new CommunityCommentAdapter(mParent, getBeans(), this);
	}
	
	@Override
	protected void initViews(View view) {
		super.initViews(view);
		// 添加集合的头部
		mDetailHeaderFragment = new CommunitySubjectDetailHeaderFragment();
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.lion_activity_community_subject_detail_header_content, mDetailHeaderFragment);
		ft.commit();
	}
	
	/**
	 * 设置数据
	 */
	public void setEntityCommentBeans(List<EntityCommentBean> list, String commentId) {
		mSubjectId = commentId;
		// Appends to what is already there, so calling it twice before loadData shows each comment
		// twice.
		mCommentBeans.addAll(list);
	}
	
	/**
	 * 显示没有评论的提示
	 */
	protected void showNoComment(boolean show) {
		if (mDetailHeaderFragment != null) {
			mDetailHeaderFragment.showNoComment(show);
		}
	}
	
	@Override
	protected void initData() {
		super.initData();
		mOrderType = "";
	}
	
	@Override
	protected void loadData(Context context) {
		// 将数据设置到其中
		addBeans(mCommentBeans);
		// 显示没有评论的提示
		showNoComment(isEmpty());
		notifyDataSetChanged();
		// Holds the comment count, not a padding value: with 10 comments scroll paging is turned
		// on, with 7 it is not.
		int padding = getBeanSize();
		hideLoadingLayout();
		// 数量相等有可能有下一页
		if (padding == MAX_PAGE) {
			setOnScrollListener();
		}
	}
	
	/**
	 * 重新按照排序规则获取数据
	 */
	public void reOrder() {
		// Sends the subject, the current order, getPage() and a page size of 10; the response
		// pairs an integer with the comment list.
		ProtocolCommunityComment communityComment = new ProtocolCommunityComment(mParent, mSubjectId, mOrderType, getPage(), MAX_PAGE, new SimpleIProtocolListener() {
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				KeyValuePair<Integer, List<EntityCommentBean>> result = (KeyValuePair<Integer, List<EntityCommentBean>>) object;
				// 得到评论列表
				List<EntityCommentBean> list = result.second;
				addBeans(list);
				// 显示没有评论的提示
				showNoComment(isEmpty());
				notifyDataSetChanged();
				// 查看是否有下一页
				if (MAX_PAGE == list.size()) {
					setOnScrollListener();
				}
				hideLoadingLayout();
			}
			
			@Override
			public void onFailure(int errorCode, String message) {
				super.onFailure(errorCode, message);
				// A failure only shows the load-failed state; nothing here retries the request.
				showLoadFail();
			}
		});
		communityComment.postRequest();
	}
	
	@Override
	protected void onScrollLastPosition() {
		super.onScrollLastPosition();
		// 当前没有正在加载时才加载下一页
		if (!isShowFooterView()) {
			// 显示footerView
			showFooterView(true);
			getNextData();
		}
	}
	
	@Override
	protected void getNextData() {
		super.getNextData();
		ProtocolCommunityComment communityComment = new ProtocolCommunityComment(mParent, mSubjectId, mOrderType, getPage(), MAX_PAGE, new SimpleIProtocolListener() {
			@Override
			public void onSuccess(Object object) {
				KeyValuePair<Integer, List<EntityCommentBean>> result = (KeyValuePair<Integer, List<EntityCommentBean>>) object;
				// 得到评论列表
				List<EntityCommentBean> list = result.second;
				addBeans(list);
				notifyDataSetChanged();
				// 查看是否有下一页
				if (MAX_PAGE != list.size()) {
					removeOnScrollListener();
				}
			}
			
			@Override
			public void onFinish() {
				// Hides the footer in onFinish, not only on success, so the next scroll to the end
				// can try again.
				showFooterView(false);
			}
		});
		communityComment.postRequest();
	}
	
	/*************************** 标题头部事件处理 *****************************/
	
	@Override
	public void setOrderType(String orderBy) {
		mOrderType = orderBy;
		// 清空集合
		clearBeans();
		removeOnScrollListener();
		notifyDataSetChanged();
		reOrder();
	}
	
	/*************************** 评论自身事件 *****************************/
	
	@Override
	public void replySuccess(EntityCommentBean bean, EntityCommentReplyBean replyBean) {
		// 回复成功
		if (bean != null) {
			// 按照楼层倒序排列时插入到最前面
			if ("floor_desc".equals(mOrderType)) {
				// Descending floor order shows the newest first, so the new reply goes at the top.
				addBean(0, bean);
			} else {
				// In other orders the reply is appended only when the list may hold every comment:
				// empty, or with a partial last page such as 13.
				if (getBeanSize() == 0) {
					// 第一次回复
					addBean(bean);
				} else if (getBeanSize() % 10 != 0) {
					addBean(bean);
				} else if (getBeanSize() % 10 == 0) {
					// With a full page, such as 20, the reply belongs to a page not loaded yet, so
					// scroll loading is turned back on to fetch it.
					setOnScrollListener();
				}
			}
			showNoComment(false);
			notifyDataSetChanged();
			hideLoadingLayout();
		}
	}

	@Override
	public void replyToUser(String commentId, String userId, String reUserName) {
		// 回复自身
		if (mAction != null) {
			mAction.replyToUser(commentId, userId, reUserName);
		}
	}
	
	public void setReplyAction(ReplyUserAction action) {
		this.mAction = action;
	}
	
	public void setEntityCommunitySubjectItemBean(EntityCommunitySubjectItemBean bean) {
		if (mDetailHeaderFragment != null) {
			mDetailHeaderFragment.setEntityCommunitySubjectItemBean(bean);
			mDetailHeaderFragment.loadData(mParent);
		}
	}
	
	/**
	 * 返回键的点击处理
	 */
	@Override
	public boolean onBackPressed() {
		if (mDetailHeaderFragment != null) {
			if (mDetailHeaderFragment.onBackPressed()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 判断当前状态是否是全屏
	 */
	public boolean isFullScreen() {
		return mDetailHeaderFragment != null && mDetailHeaderFragment.isFullScreen();
	}
	
	/**
	 * 判断当前视频方向是属于横屏状态下的
	 */
	public boolean isVideoLandscape() {
		return mDetailHeaderFragment != null && mDetailHeaderFragment.isVideoLandscape();
	}
	
	/**
	 * 是否显示全屏
	 */
	public void setFullScreen(boolean isFullScreen) {
		if (mDetailHeaderFragment != null) {
			mDetailHeaderFragment.setFullScreen(isFullScreen);
		}
		if (mCommentBeans != null) {
			// Full screen moves the shown comments into mCommentBeans and empties the list;
			// leaving restores them and empties the buffer.
			if (isFullScreen) {
				// 显示全屏暂时隐藏评论列表
				showNoComment(false);
				mCommentBeans.clear();
				mCommentBeans.addAll(getBeans());
				// 清空评论
				clearBeans();
				removeOnScrollListener();
				notifyDataSetChanged();
			} else {
				// 还原之前的列表
				addBeans(mCommentBeans);
				// Restoring 20 comments turns paging back on because a full page may have more;
				// restoring 13 does not.
				if (getBeanSize() % 10 == 0) {
					// 数量为整页时可能还有下一页
					setOnScrollListener();
				}
				showNoComment(isEmpty());
				notifyDataSetChanged();
				mCommentBeans.clear();
			}
		}
		// 更改分割线高度
		if (mListView != null) {
			// 设置分割线高度
			int value = isFullScreen ? 0 : DisplayUtils.dip2px(mParent, 7.5f);
			mListView.setDividerHeight(value);
			if (isFullScreen) {
				mListView.setPadding(0, 0, 0, 0);
			} else {
				mListView.setPadding(0, 0, 0, DisplayUtils.dip2px(mParent, 50));
			}
		}
	}
	
	public void setVideoLayoutHeight(boolean isFullScreen) {
		if (mDetailHeaderFragment != null) {
			mDetailHeaderFragment.setVideoLayoutHeight(isFullScreen);
		}
	}
	
	public void setHeaderLayoutVisibility(int visibility) {
		if (mDetailHeaderFragment != null) {
			mDetailHeaderFragment.setHeaderLayoutVisibility(visibility);
		}
	}
	
	@Override
	protected void releaseBaseHasFooterListFragment() {
		// Drops references when the fragment is released; mCommentBeans is nulled, so
		// setEntityCommentBeans must not run after this.
		mAction = null;
		mOrderType = null;
		mSubjectId = null;
		if (mCommentBeans != null) {
			mCommentBeans.clear();
			mCommentBeans = null;
		}
		mListView = null;
		mDetailHeaderFragment = null;
	}
}
