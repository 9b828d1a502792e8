/*
 * Runs the reply bar: a text box, a send button, and a bottom panel that switches between a photo
 * page and an emoji page. Both pages are added hidden into one container; tab clicks, touches on
 * the input or the surrounding layout, the back key and photo choices all call setCurrentFragment,
 * where -1 stands for no page. setSelection is where a page is shown or hidden, its tab icon
 * marked and the auxiliary layout toggled. Emoji picks are written into the input box, send-button
 * callbacks are relayed to the listener set by setOnReplyCommentAction, and chosen photos are
 * turned into path strings for sending.
 */
package com.garnorio.ccpay.fragment.reply;

import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnorio.ccpay.bean.EmoJiBean;
import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.bean.EntityCommentReplyBean;
import com.garnorio.ccpay.bean.PhotoBean;
import com.garnorio.ccpay.fragment.base.BaseFragment;
import com.garnorio.ccpay.fragment.base.BaseMultiplyFragment;
import com.garnorio.ccpay.observers.OnPhotoChoiceObserver;
import com.garnorio.ccpay.utils.IMMUtils;
import com.garnorio.ccpay.utils.reply.ReplySendAction;
import com.garnorio.ccpay.utils.reply.ReplyUserAction;
import com.garnorio.ccpay.utils.reply.ReplyUserSpan;
import com.garnorio.ccpay.widget.reply.FitInputLayout;
import com.garnorio.ccpay.widget.reply.ReplyContentEditText;
import com.garnorio.ccpay.widget.reply.ReplySendView;
import com.garnorio.ccpay.widget.reply.emoji.OnEmoJiAction;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论回复组件
 */
public class ReplyFragment extends BaseMultiplyFragment implements OnPhotoChoiceObserver.OnPhotoChoiceAction, OnEmoJiAction, ReplyUserAction, FitInputLayout.OnFitInputLayoutTouchAction, ReplySendAction, ReplySendView.OnReplyImgAction {

	/**
	 * Tab indexes used by setSelection; -1, passed throughout this class, selects neither.
	 */
	public static final int TAB_PHOTO = 0;
	public static final int TAB_EMOJI = TAB_PHOTO + 1;

	// 图片fragment
	private ReplyPhotoFragment mReplyPhotoFragment;
	// 表情fragment
	private ReplyEmoJiFragment mReplyEmoJiFragment;

	// 图片tab键
	private ImageView mPhotoIcon;
	// 表情tab键
	private ImageView mFaceIcon;

	// 底部功能布局
	private ViewGroup mContentLayout;
	// 辅助功能布局
	private ViewGroup mAuxActionLayout;
	// 评论内容编辑框
	private ReplyContentEditText mInputContentTv;
	// 发送按钮
	private ReplySendView mSendBtn;
	// 自动适配键盘布局
	private FitInputLayout mFitInputLayout;

	// 评论内容对应的专题的id
	private String mSubjectId;

	// 事件回调
	private ReplySendAction mAction;

	@Override
	protected int getLayoutId() {
		return R.layout.lion_fragment_reply;
	}

	@Override
	public void addFragments() {
		mReplyPhotoFragment = new ReplyPhotoFragment();
		mReplyEmoJiFragment = new ReplyEmoJiFragment();
		mReplyEmoJiFragment.setOnEmoJiAction(this);
		// Both pages go into the same container and start hidden, so nothing shows below the input
		// until a tab is chosen.
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.add(R.id.lion_layout_framelayout, mReplyPhotoFragment);
		ft.add(R.id.lion_layout_framelayout, mReplyEmoJiFragment);
		ft.hide(mReplyPhotoFragment);
		ft.hide(mReplyEmoJiFragment);
		ft.commit();
	}

	@Override
	protected void initViews(View convertView) {
		super.initViews(convertView);
		mFitInputLayout = (FitInputLayout) convertView.findViewById(R.id.lion_layout_fit_input_layout);
		mFitInputLayout.setOnFitInputLayoutTouchAction(this);
		mContentLayout = (ViewGroup) convertView.findViewById(R.id.lion_fragment_reply_bottom_layout);
		mPhotoIcon = (ImageView) convertView.findViewById(R.id.lion_fragment_reply_photo);
		mFaceIcon = (ImageView) convertView.findViewById(R.id.lion_fragment_reply_emoji);
		mPhotoIcon.setOnClickListener(this);
		mFaceIcon.setOnClickListener(this);
		mAuxActionLayout = (ViewGroup) convertView.findViewById(R.id.lion_fragment_reply_aux_action);
		// The auxiliary layout starts hidden.
		showAuxAction(false);
		mInputContentTv = (ReplyContentEditText) convertView.findViewById(R.id.lion_fragment_reply_content);
		mInputContentTv.setOnTouchListener(mInputTouchListener);
		mSendBtn = (ReplySendView) convertView.findViewById(R.id.lion_fragment_reply_send);
		mSendBtn.setOnReplyCommentAction(this);
		mSendBtn.setOnReplyImgAction(this);
		
		// mHideImgIcon is read only here, so setHideImgIcon takes effect only when called before
		// the views are built.
		if (mHideImgIcon) {
			mPhotoIcon.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {
		super.initData();
		mSendBtn.setReplyContentEditText(mInputContentTv);
		// mSubjectId is handed over only here, so setSubjectId must be called before initData.
		mSendBtn.setSubjectId(mSubjectId);
		
		// Registered so that new photo choices open the photo tab; removed again in
		// releaseBaseMultiplyFragment.
		OnPhotoChoiceObserver.getInst().addOnPhotoChoiceAction(this);
	}
	
	public void setSubjectId(String subjectId) {
		this.mSubjectId = subjectId;
	}
	
	private boolean mHideImgIcon;
	public void setHideImgIcon(boolean hideImgIcon) {
		this.mHideImgIcon = hideImgIcon;
	}

	@Override
	protected void setSelection(int idx, boolean isSelected) {
		View view = null;
		BaseFragment fragment = null;
		if (idx == TAB_PHOTO) {
			view = mPhotoIcon;
			fragment = mReplyPhotoFragment;
		} else if (TAB_EMOJI == idx) {
			view = mFaceIcon;
			fragment = mReplyEmoJiFragment;
		}

		// For -1 or any other unknown index no transaction is made and no icon is changed.
		if (fragment != null) {
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			if (isSelected) {
				ft.show(fragment);
				showAuxAction(true);
			} else {
				ft.hide(fragment);
			}
			ft.commit();
		}
		if (view != null) {
			view.setSelected(isSelected);
		}
		// The auxiliary layout ends hidden only for a selecting call with idx -1; setSelection(1,
		// true) and setSelection(1, false) both leave it shown, while setSelection(-1, true) hides
		// it.
		showAuxAction(isSelected && idx == -1 ? false : true);
	}

	/**
	 * 输入框点击事件监听 主要用于点击输入框隐藏掉下方功能布局
	 */
	private View.OnTouchListener mInputTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// 隐藏功能布局
			setCurrentFragment(-1);
			// Returns false so the edit text still receives the touch and can take focus and raise
			// the keyboard.
			return false;
		}
	};

	@Override
	public void onClick(View v) {
		// 图片按钮
		if (v.equals(mPhotoIcon)) {
			// Matches against the current icon fields, so after setPostMeida replaces mFaceIcon,
			// clicks on the new icon open the emoji tab.
			onItemClick(v, TAB_PHOTO);
		}
		// 表情按钮
		else if (v.equals(mFaceIcon)) {
			onItemClick(v, TAB_EMOJI);
		}
	}

	@Override
	public void onFitTouch() {
		// 隐藏其他组件
		setCurrentFragment(-1);
		// 隐藏软键盘
		IMMUtils.hideSoftInput(mParent, mInputContentTv);
	}

	@Override
	public void onEmoJiSelected(EmoJiBean bean) {
		String resName = bean.resName;
		if (!TextUtils.isEmpty(resName)) {
			// Focus is taken first so the simulated delete key and the inserted text act on this
			// box.
			if (!mInputContentTv.isFocused()) {
				mInputContentTv.requestFocus();
			}
			
			// 删除逻辑  
			if (resName.contains("del")) {
				if (mInputContentTv.getText().length() != 0) {
					KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
					mInputContentTv.dispatchKeyEvent(event);
					event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
					mInputContentTv.dispatchKeyEvent(event);
				}
			}
			else {
				if (mParent != null) {
					// Wraps the name in the emoji marker, e.g. "smile" becomes "[*$smile*$]";
					// without mParent the bare name is inserted.
					resName = String.format("[*$%s*$]", resName);
				}				
				if (mInputContentTv != null) {
					mInputContentTv.setEmoJiText(resName);
				}
			}
		}
	}

	private void onItemClick(View v, int idx) {
		// 隐藏软键盘
		IMMUtils.hideSoftInput(mParent, mInputContentTv);
		// The keyboard is hidden first, then the tab toggles: pressing an unselected icon opens
		// its page, pressing it again closes the panel with -1.
		v.setSelected(!v.isSelected());
		if (v.isSelected()) {
			setCurrentFragment(idx);
		} else {
			setCurrentFragment(-1);
		}
	}

	@Override
	public void onPhotoChoice(PhotoBean... beans) {
		// Opens the photo tab when the photo page already holds pictures or this choice brought
		// new ones; an empty choice onto an empty page changes nothing.
		if (mReplyPhotoFragment != null && (!mReplyPhotoFragment.isEmpty() || beans.length > 0)) {
			setCurrentFragment(TAB_PHOTO);
		}
	}

	/**
	 * 显示/隐藏功能布局
	 * 
	 * @param isShown
	 */
	private void showAuxAction(boolean isShown) {
		if (mAuxActionLayout != null) {
			mAuxActionLayout.setVisibility(isShown ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * 当显示发帖界面时，隐藏回复的功能组件
	 */
	public void setPostNormal(ReplyContentEditText inputContentTv) {
		if (mInputContentTv != null) {
			// Hides this fragment's own input and send button; from the last line on, emoji
			// insertion, replyToUser and keyboard hiding act on the given box instead.
			mInputContentTv.setVisibility(View.INVISIBLE);
		}
		
		if (mSendBtn != null) {
			mSendBtn.setVisibility(View.INVISIBLE);
		}
		mFitInputLayout.setGravity(Gravity.TOP);
		// With the touch action detached, touches on the layout no longer close the panel or the
		// keyboard.
		mFitInputLayout.setOnFitInputLayoutTouchAction(null);
		mFitInputLayout.removeOnGlobalLayoutListenerForSDK19();
		
		mInputContentTv = inputContentTv;
	}
	
	/**
	 * 显示带媒体信息的发布布局
	 */
	public void setPostMeida(ReplyContentEditText inputContentTv, ImageView  faceIcon) {
		// Hides the whole bottom row, then adopts the given input box and emoji icon in place of
		// the built-in ones.
		mContentLayout.setVisibility(View.GONE);
		mFitInputLayout.setGravity(Gravity.TOP);
		mFitInputLayout.setOnFitInputLayoutTouchAction(null);
		mFitInputLayout.removeOnGlobalLayoutListenerForSDK19();
		mInputContentTv = inputContentTv;
		faceIcon.setId(mFaceIcon.getId());
		// From here setSelection marks, and onClick matches, the given icon rather than the
		// built-in one.
		mFaceIcon = faceIcon;
		mFaceIcon.setOnClickListener(this);
	}

	/**
	 * 隐藏fragment
	 */
	public void hideActionFragment() {
		setCurrentFragment(-1);
	}

	/**
	 * 隐藏输入键盘
	 */
	public void hideInputKeyboard() {
		IMMUtils.hideSoftInput(mParent, mInputContentTv);
	}

	/**
	 * 回复他人的评论
	 * 
	 * @param commentId
	 *            评论id
	 * @param userId
	 *            要回复的用户id
	 * @param userName
	 *            要回复的用户名称
	 */
	@Override
	public void replyToUser(String commentId, String userId, String userName) {
		if (mInputContentTv != null) {
			mInputContentTv.replyToUser(commentId, userId, userName);
		}
	}

	/**
	 * 返回键事件处理 主要是用于功能布局的隐藏
	 * 
	 * @return
	 */
	@Override
	public boolean onBackPressed() {
		boolean result = false;
		// A current item of 0 or more means a page is open; closing it consumes the back press,
		// otherwise the base class decides.
		if (getCurrentItem() >= 0) {
			hideActionFragment();
			result = true;
		} else {
			result = super.onBackPressed();
		}
		return result;
	}

	@Override
	public void replySuccess(EntityCommentBean commentBean,
			EntityCommentReplyBean replyBean) {
		if (mAction != null) {
			mAction.replySuccess(commentBean, replyBean);
		}
	}

	public void setOnReplyCommentAction(ReplySendAction action) {
		mAction = action;
	}

	@Override
	public ReplyUserSpan getReplyUserSpan() {
		// Without a listener there is no span to return and no reply to a floor.
		return mAction != null ? mAction.getReplyUserSpan() : null;
	}

	@Override
	public boolean replyToFloor() {
		return mAction != null? mAction.replyToFloor() : false;
	}

	@Override
	public List<String> getBitmapList() {
		// A new list is built on each call; it is empty when there is no photo page or no photos.
		List<String> bitmapList = new ArrayList<String>();
		// 得到图片用于提交评论
		if (mReplyPhotoFragment != null) {
			List<PhotoBean> communityPhotoBeans = mReplyPhotoFragment.getCommunityPhotoBeans();
			if (communityPhotoBeans != null) {
				for (PhotoBean bean : communityPhotoBeans) {
					if (1 == bean.type) { // 拍照
						// Camera photos carry a URI string, so only the part after the scheme's
						// colon is kept; other photos use filePath as stored.
						String uriStr = Uri.parse(bean.uriStr).getSchemeSpecificPart();
						bitmapList.add(uriStr);
					}
					else {
						bitmapList.add(bean.filePath);
					}
				}
			}
		}
		return bitmapList;
	}

	public void clearBitmap() {
		if (mReplyPhotoFragment != null) {
			// The photo page also redraws itself, leaving only the add button.
			mReplyPhotoFragment.clear();
		}
	}

	@Override
	protected void releaseBaseMultiplyFragment() {
		// 释放图片选择事件
		OnPhotoChoiceObserver.getInst().removeOnPhotoChoiceAction(this);

		// 释放评论回调
		mAction = null;

		// 释放自动适配键盘布局
		if (mFitInputLayout != null) {
			mFitInputLayout.setOnFitInputLayoutTouchAction(null);
			mFitInputLayout.removeAllViews();
			mFitInputLayout = null;
		}

		// 释放底部功能布局
		if (mContentLayout != null) {
			mContentLayout.removeAllViews();
			mContentLayout = null;
		}

		// 释放图片tab键
		if (mPhotoIcon != null) {
			mPhotoIcon.setOnClickListener(null);
			mPhotoIcon = null;
		}

		// 释放表情tab键
		if (mFaceIcon != null) {
			mFaceIcon.setOnClickListener(null);
			mFaceIcon = null;
		}

		// 释放评论输入框
		if (mInputContentTv != null) {
			mInputContentTv.setOnTouchListener(null);
			mInputContentTv = null;
		}

		// 释放评论发送按钮
		if (mSendBtn != null) {
			mSendBtn.setOnReplyCommentAction(null);
			mSendBtn = null;
		}

		// 释放评论辅助功效布局
		if (mAuxActionLayout != null) {
			mAuxActionLayout.removeAllViews();
			mAuxActionLayout = null;
		}
		
		// 释放图片fragment
		mReplyPhotoFragment = null;
		
		if (mReplyEmoJiFragment != null) {
			// Clears the emoji page's listener so later taps no longer reach this fragment.
			mReplyEmoJiFragment.setOnEmoJiAction(null);
			mReplyEmoJiFragment = null;
		}

		mSubjectId = null;
	}

}
