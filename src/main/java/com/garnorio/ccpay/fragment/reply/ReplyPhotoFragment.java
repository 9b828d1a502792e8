/*
 * Holds the photos chosen for a reply and redraws a row of up to three thumbnails, an add button
 * and a count label after every change. Photos arrive through the photo-choice observer, which it
 * joins in initData, and leave when a thumbnail is tapped or clear is called; each change rebuilds
 * the whole row in initContent. The list is created in initData, so isEmpty,
 * getCommunityPhotoBeans and onPhotoChoice rely on initData having run.
 */
package com.garnorio.ccpay.fragment.reply;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.PhotoBean;
import com.garnorio.ccpay.fragment.base.BaseHandlerFragment;
import com.garnorio.ccpay.observers.OnPhotoChoiceObserver;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.startactivity.CommunityModuleUtils;
import com.garnorio.pay.sdk.community.R;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 回复图片选中后的展示以及添加按钮和数量
 */
public class ReplyPhotoFragment extends BaseHandlerFragment implements OnPhotoChoiceObserver.OnPhotoChoiceAction {

	// 最多只能选择3张图
	private static final int MAX_NUM = 3;

	// 显示选中的图片以及添加按钮的布局
	private ViewGroup mContentLayout;
	// 已选择数量
	private TextView mNumTv;
	// 用于保存已选择的图片
	private List<PhotoBean> mPhotoBeans;

	@Override
	protected int getLayoutId() {
		return R.layout.lion_fragment_reply_photo;
	}

	@Override
	protected void initViews(View convertView) {
		mContentLayout = (ViewGroup) convertView.findViewById(R.id.lion_fragment_reply_photo_content);
		mNumTv = (TextView) convertView.findViewById(R.id.lion_fragment_reply_photo_num);
	}

	@Override
	protected void initData() {
		super.initData();
		mPhotoBeans = new ArrayList<PhotoBean>();
		OnPhotoChoiceObserver.getInst().addOnPhotoChoiceAction(this);
		initContent();
	}

	@Override
	public void onPhotoChoice(PhotoBean... beans) {
		// Appends every chosen photo, even past three; extra ones stay in the list but are not
		// drawn.
		mPhotoBeans.addAll(Arrays.asList(beans));
		// Five photos draw three thumbnails, no add button and "(3/3)"; two photos draw two
		// thumbnails, the add button and "(2/3)".
		initContent();
	}

	/**
	 * 初始化显示布局 注意：每次移除所有的view，放入选中展示的图片view以及添加按钮
	 */
	private void initContent() {
		// 移除所有的view
		mContentLayout.removeAllViews();

		// 获得布局中需要展示的图片数量
		int count = mPhotoBeans.size() > MAX_NUM ? MAX_NUM : mPhotoBeans.size();

		// 初始化每一个数据封装类所对应的view
		for (int i = 0; i < count; i++)
			initPhotos(mPhotoBeans.get(i));
		// 如果总数小于最大值，附加一个添加按钮
		if (count < MAX_NUM)
			initAddBtn();
		// 刷新数量标签
		mNumTv.setText(String.format("(%s/%s)", count, MAX_NUM));
	}

	public boolean isEmpty() {
		// Counts every stored photo, not only the drawn ones.
		return mPhotoBeans.isEmpty();
	}

	/**
	 * 初始化用于展示图片的布局
	 * 
	 * @param bean
	 */
	private void initPhotos(final PhotoBean bean) {
		// A fresh item is inflated on every redraw because initContent first removes all views.
		ViewGroup photoLayout = (ViewGroup) LayoutInflaterUtils.inflateView(mParent, R.layout.lion_fragment_reply_photo_item);
		ImageView imageView = (ImageView) photoLayout.findViewById(R.id.lion_fragment_reply_photo_item_icon);
		// 加载图片
		DisplayImageOptionsUtils.displayImage(bean.uriStr, imageView, DisplayImageOptionsUtils.getIconNormalOptions());
		photoLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//如果是拍照的情况，删除拍照产生的临时文件
				if(bean.type==1){
					// Type 1 photos must carry an absolute file URI, since File(URI) rejects any
					// other kind; the result of delete is not checked.
					new File(URI.create(bean.uriStr)).delete();
					}
				// 从列表中清除
				mPhotoBeans.remove(bean);
				// Redrawing after removal brings back the add button once fewer than three photos
				// remain.
				initContent();
			}

		});
		// 添加到布局中
		mContentLayout.addView(photoLayout);
	}

	/**
	 * 初始化添加按钮
	 */
	private void initAddBtn() {
		ViewGroup addLayout = (ViewGroup) LayoutInflaterUtils.inflateView(mParent, R.layout.lion_fragment_reply_photo_item_add);
		addLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 如果已经选满了，给出提示
				if (mPhotoBeans != null && mPhotoBeans.size() >= MAX_NUM) {
					// Reached when the list already holds three or more photos.
					ToastUtils.showLongToast(mParent, getString(R.string.lion_toast_photo_choose_too_much));
				}
				// 否则跳转选择图片
				else {
					toAddPhoto();
				}
			}
		});
		// 添加到布局中
		mContentLayout.addView(addLayout);
	}

	/**
	 * 跳转到相册添加图片
	 */
	public void toAddPhoto() {
		// Passes how many photos are already held to the chooser activity.
		CommunityModuleUtils.startCommunityChoicePhotoActivity(mParent, mPhotoBeans.size());
	}

	public List<PhotoBean> getCommunityPhotoBeans() {
		return mPhotoBeans;
	}

	/**
	 * 清空集合
	 */
	public void clear() {
		if (mPhotoBeans != null)
			mPhotoBeans.clear();
		// With the list emptied, the row shows only the add button and "(0/3)".
		initContent();
	}

	@Override
	protected void releaseHandlerFragment() {
		// Leaves the observer first so a late choice cannot reach onPhotoChoice after the list is
		// set to null.
		OnPhotoChoiceObserver.getInst().removeOnPhotoChoiceAction(this);
		if (mContentLayout != null) {
			mContentLayout.removeAllViews();
			mContentLayout = null;
		}
		mNumTv = null;
		if (mPhotoBeans != null) {
			mPhotoBeans.clear();
			mPhotoBeans = null;
		}
	}

}
