/*
 * Binds community post rows into one of three layouts, chosen by each bean's subjectTypeInt: 1 is
 * an image-set post, 2 is a video post and any other value is a plain post. bindView first fills
 * the fields all layouts share through bindNormalView. It then adds the images or the video cover
 * for the matching type, and makes both the row and its content open the post detail page. Three
 * flags, set through the setters, decide whether the plate name is visible, which timestamp is
 * shown and whether the plate name can be clicked. They are read on every bind, so a change
 * affects only rows bound after it.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCommunitySubjectItemBean;
import com.garnorio.ccpay.bean.EntityMediaFileItemBean;
import com.garnorio.ccpay.utils.CommunityHelperUtils;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.startactivity.CommunityModuleUtils;
import com.garnorio.ccpay.view.praise.CommunitySubjectPraiseView;
import com.garnorio.ccpay.widget.community.CommunitySubjectUserInfoLayout;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * 论坛帖子列表适配器
 */
public class CommunitySubjectListAdapter extends Adapter<EntityCommunitySubjectItemBean>{

	/**
	 * 是否隐藏板块名称
	 */
	private boolean mHidePlateName;
	/**
	 * 是否显示所有板块（改变了时间显示样式）
	 */
	private boolean mPlateAll;
	/**
	 * 是否可以点击板块
	 */
	private boolean mPlateClick;

	public CommunitySubjectListAdapter(Context context, List<EntityCommunitySubjectItemBean> mBeans) {
		super(context, mBeans);
	}
	
	/**
	 * 设置是否隐藏板块名字
	 * @param hidePlateName
	 */
	public void setHidePlateName(boolean hidePlateName){
		mHidePlateName = hidePlateName;
	}

	/**
	 * 设置是否显示所有板块
	 * @param isPlateAll
	 */
	public void setPlateAll(boolean isPlateAll){
		mPlateAll = isPlateAll;
	}

	/**
	 * 设置是否可以点击板块
	 */
	public void setPlateClick(boolean plateClick) {
		this.mPlateClick = plateClick;
	}

	@Override
	public View newView(final Context context, int position, View convertView) {
		View view;
		// Uses the same type lookup as bindView, so the inflated layout always matches the bind
		// path; for example, a bean with subjectTypeInt 2 gets lion_layout_subject_item_3 and
		// later bindVideoView.
		int itemType = getItemViewType(position);
		switch (itemType) {
		case 1:
			view = LayoutInflaterUtils.inflateView(mContext, R.layout.lion_layout_subject_item_2);
			break;
		case 2:
			view = LayoutInflaterUtils.inflateView(mContext, R.layout.lion_layout_subject_item_3);
			break;
		default:
			view = LayoutInflaterUtils.inflateView(mContext, R.layout.lion_layout_subject_item_1);
			break;
		}
		
		return view;
	}

	@Override
	public void bindView(final Context context, int position, View convertView) {
		int itemType = getItemViewType(position);
		final EntityCommunitySubjectItemBean bean = mBeans.get(position);
		
		// 绑定普通数据
		bindNormalView(context, bean, convertView);
		
		// Types other than 1 and 2 get only the shared fields bound above.
		if (1 == itemType) {
			// 套图帖子
			bindImgView(mContext, bean, convertView);
		}else if (2 == itemType) {
			// 视频帖子
			bindVideoView(context, bean, convertView);
		}
		
		// 进入详情
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// bean is captured per bind, so a reused row view opens the post it currently
				// shows, because this listener is replaced on every bind.
				CommunityModuleUtils.startCommunitySubjectDetailActivity(mContext, bean.subjectTitle, bean.subjectId);
			}
		});
		
	}
	
	/**
	 * 绑定普通数据
	 * @param context
	 * @param bean
	 * @param convertView
	 */
	public void bindNormalView(final Context context, final EntityCommunitySubjectItemBean bean, View convertView){
		CommunitySubjectUserInfoLayout communitySubjectUserInfoLayout = (CommunitySubjectUserInfoLayout) convertView.findViewById(R.id.lion_layout_subject_item_customer);
		TextView titleTv = (TextView) convertView.findViewById(R.id.lion_layout_subject_item_title);
		PostContentView contentTv = (PostContentView) convertView.findViewById(R.id.lion_layout_subject_item_content);
		TextView plateName = (TextView) convertView.findViewById(R.id.lion_layout_subject_item_info_plate_name);
		CommunitySubjectPraiseView praiseTv = (CommunitySubjectPraiseView) convertView.findViewById(R.id.lion_layout_subject_item_info_like_num);
		TextView msgTv = (TextView) convertView.findViewById(R.id.lion_layout_subject_item_info_community_num);
		
		// 时间
		String time;
		// With mPlateAll the row shows the last update time from lastTime; otherwise it shows the
		// creation time from createTime, each wrapped in its own string resource.
		if (mPlateAll) {
			time = mContext.getString(R.string.lion_text_community_update_time, CommunityHelperUtils.formatReplyTime(bean.lastTime));
		}else{
			time = mContext.getString(R.string.lion_text_community_post_time, CommunityHelperUtils.formatReplyTime(bean.createTime));
		}
		// 设置用户信息
		communitySubjectUserInfoLayout.setCommunitySubjectUserInfo(bean.createUserId, 
				bean.userInfoBean.userVip, 
				bean.userInfoBean.userIcon, 
				bean.userInfoBean.displayName, 
				bean.userInfoBean.userLevel, 
				bean.userInfoBean.userAuth, 
				time, "");
		
		// 标题（精）
		SpannableStringBuilder builder = new SpannableStringBuilder();
		if (bean.isRecommend) {
			// Three spaces are used, but the image span covers only index 0, so the other two
			// spaces leave a gap before the title; setBounds is needed because a drawable's bounds
			// start empty and the span would draw nothing.
			SpannableString ss = new SpannableString("   ");
			// 得到要显示的图片，图片需要放在drawable文件夹
			Drawable d = mContext.getResources().getDrawable(R.drawable.lion_icon_jing);
			// 需要给图片设置位置和大小
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			// 创建ImageSpan
			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			// 用ImageSpan替换原有的文本
			ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.append(ss);
		}
		builder.append(bean.subjectTitle);
		titleTv.setText(builder);
		
		// 内容，最多显示5行
		contentTv.setContent(Html.fromHtml(bean.subjectContent), false, 5);
		// The content view gets its own listener that opens the same detail page as the row, so
		// taps on the content still open the post.
		contentTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommunityModuleUtils.startCommunitySubjectDetailActivity(mContext, bean.subjectTitle, bean.subjectId);
			}
		});
		
		
		// 板块名称
		plateName.setText(bean.plateItemBean.sectionName);
		// INVISIBLE keeps the plate name's space in the layout, so the row's alignment does not
		// change when it is hidden.
		plateName.setVisibility(mHidePlateName ? View.INVISIBLE : View.VISIBLE);
		if (mPlateClick) {
			plateName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the plate page with the plate's name and id, which is done only when
					// mPlateClick was true at bind time.
					CommunityModuleUtils.startCommunityPlateDetailActivity(mContext, bean.plateItemBean.sectionName, bean.plateItemBean.sectionId);
				}
			});
		}
		
		// 点赞数量
		praiseTv.setPraiseData(bean.praiseCount, bean.subjectId, bean.hasPraise, bean);
		
		// 回复数量
		msgTv.setText(CommunityHelperUtils.formatMaxTimes(bean.commentCount, 999));
	}
	
	/**
	 * 显示套图帖子
	 * @param context
	 * @param bean
	 * @param convertView
	 */
	public void bindImgView(Context context, EntityCommunitySubjectItemBean bean, View convertView){
		List<EntityMediaFileItemBean> mediaFileItemBeans = bean.mediaFileItemBeans;
		// mediaFileItemBeans must be non-null here, because size() is called on it directly.
		int size = mediaFileItemBeans.size();
		
		ViewGroup imgLayout = (ViewGroup) convertView.findViewById(R.id.lion_layout_subject_item_imgs);
		// Every child of the image container must be an ImageView. Children beyond the number of
		// images are set to INVISIBLE, and images beyond the number of children are never shown;
		// for example, 2 images and 3 slots load slots 0 and 1 and hide slot 2.
		for (int i = 0; i < imgLayout.getChildCount(); i++) {
			ImageView imageView = (ImageView) imgLayout.getChildAt(i);
			if (i >= size) {
				imageView.setVisibility(View.INVISIBLE);
			}else{
				imageView.setVisibility(View.VISIBLE);
				
				EntityMediaFileItemBean mediaFileItemBean = mediaFileItemBeans.get(i);
				// 设置图片
				DisplayImageOptionsUtils.displayImage(mediaFileItemBean.mediaFilePreview, imageView, DisplayImageOptionsUtils.getIconNormalOptions());

			}
			
		}
	}
	
	/**
	 * 显示视频帖子
	 * @param context
	 * @param bean
	 * @param convertView
	 */
	public void bindVideoView(Context context, EntityCommunitySubjectItemBean bean, View convertView){
		ImageView videoFrameIcon = (ImageView) convertView.findViewById(R.id.lion_layout_subject_item_video);
		// A video row shows only the subjectCover image; this method does not bind any playback.
		DisplayImageOptionsUtils.displayImage(bean.subjectCover, videoFrameIcon, DisplayImageOptionsUtils.getIconNormalOptions());
	}

	@Override
	public int getItemViewType(int position) {
		EntityCommunitySubjectItemBean bean = mBeans.get(position);
		// The value must lie from 0 to 2, because getViewTypeCount reports 3 types and Android
		// list adapters require each view type to fall in that range.
		return bean.subjectTypeInt;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}
}
