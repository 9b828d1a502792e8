/*
 * Builds the header of a forum post detail screen: author info, a title with an optional badge
 * icon, the body text, the section name, the praise control, and either an embedded video player
 * or a row of images. addFragments places a VideoPlayFragment in the video container. loadData
 * then fills every view from the bean given to setEntityCommunitySubjectItemBean, so the bean must
 * be set before loadData runs. Back presses and the full-screen and landscape queries go first to
 * the video child. setVideoLayoutHeight(true) saves the video height, header padding and margins,
 * and setVideoLayoutHeight(false) restores them, so the calls must come in pairs.
 */
package com.garnorio.ccpay.fragment.community;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCommunitySubjectItemBean;
import com.garnorio.ccpay.bean.EntityMediaFileItemBean;
import com.garnorio.ccpay.fragment.base.BaseMultiplyFragment;
import com.garnorio.ccpay.utils.CommunityHelperUtils;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.view.praise.CommunitySubjectPraiseView;
import com.garnorio.ccpay.widget.community.CommunitySubjectUserInfoLayout;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

/**
 * 论坛的标题部分+视频
 */
public class CommunitySubjectDetailHeaderFragment extends BaseMultiplyFragment {

    //头布局
    private ViewGroup mHeaderLayout;
    //论坛文章数据
    private EntityCommunitySubjectItemBean mBean;
    //用户信息
    private CommunitySubjectUserInfoLayout mCommunitySubjectUserInfoLayout;
    //论坛标题
    private TextView mTitleTv;
    //论坛内容
    private PostContentView mPostContentView;
    //版块名称
    private TextView mPlateName;
    //点赞
    private CommunitySubjectPraiseView mPraiseView;
    //媒体区域
    private ViewGroup mMediaLayout;
    //视频播放区域
    private ViewGroup mVideoLayout;
    //视频
    private VideoPlayFragment mVideoPlayFragment;
    //没有评论
    private TextView mNoCommentTv;
    //是否显示"没有评论"
    private boolean mShowComment;

    //视频的布局参数
    private int mVideoHeight;
    /**
     * These saved values are written only when setVideoLayoutHeight(true) runs. A call with false
     * before any call with true applies zero height, zero margins and zero padding.
     */
    private int mVideoLeft;
    private int mVideoTop;
    private int mVideoRight;
    private int mVideoBottom;
    private int mVideoTopMargin;
    private int mVideoBottomMargin;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_community_subject_detail_header;
    }

    @Override
    public void addFragments() {
        // commit() schedules the add and does not run it at once. Until the child creates its own
        // view, its setters do nothing because they check for a null video view.
        mVideoPlayFragment = new VideoPlayFragment();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.lion_activity_community_subject_detail_video, mVideoPlayFragment);
        ft.commit();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mHeaderLayout = (ViewGroup) view.findViewById(R.id.lion_activity_community_subject_detail_header);
        //用户信息
        mCommunitySubjectUserInfoLayout = (CommunitySubjectUserInfoLayout) view.findViewById(R.id.lion_layout_subject_item_customer);
        //标题
        mTitleTv = (TextView) view.findViewById(R.id.lion_layout_subject_item_title);
        //内容
        mPostContentView = (PostContentView) view.findViewById(R.id.lion_layout_subject_item_content);
        //版块名称
        mPlateName = (TextView) view.findViewById(R.id.lion_activity_community_subject_detail_header_plate_name);
        //点赞
        mPraiseView = (CommunitySubjectPraiseView) view.findViewById(R.id.lion_activity_community_subject_detail_header_praise);
        //媒体图片
        mMediaLayout = (ViewGroup) view.findViewById(R.id.lion_layout_comment_content_imgs_layout);
        //视频播放区域
        mVideoLayout = (ViewGroup) view.findViewById(R.id.lion_activity_community_subject_detail_video);
        // The video area stays hidden unless a video post supplies a non-empty preview path in
        // initCommunitySubjectUserInfoLayout.
        mVideoLayout.setVisibility(View.GONE);
        //没评论
        mNoCommentTv = (TextView) view.findViewById(R.id.lion_activity_community_subject_detail_header_nocomment);

        //是否显示"没有评论"
        showNoComment(mShowComment);
    }

    /**
     * The bean must be set before loadData, because initCommunitySubjectUserInfoLayout reads its
     * fields and nested beans directly.
     */
    public void setEntityCommunitySubjectItemBean(EntityCommunitySubjectItemBean bean) {
        this.mBean = bean;
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        initCommunitySubjectUserInfoLayout();
    }

    @Override
    public boolean onBackPressed() {
        // The video child gets the first chance to consume the back press. The base class handles
        // it only when the child returns false or no child exists.
        if (mVideoPlayFragment != null) {
            if (mVideoPlayFragment.onBackPressed()) {
                return true;
            } else {
                return super.onBackPressed();
            }
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * 设置用户相关数据和标题数据等
     */
    public void initCommunitySubjectUserInfoLayout() {
        //用户
        mCommunitySubjectUserInfoLayout.setCommunitySubjectUserInfo(

                mBean.userInfoBean.userId,
                mBean.userInfoBean.userVip,
                mBean.userInfoBean.userIcon,

                mBean.userInfoBean.displayName,
                mBean.userInfoBean.userLevel,
                mBean.userInfoBean.userAuth,

                String.format("发表时间：%s", CommunityHelperUtils.formatReplyTime(mBean.createTime)),
                mBean.ipAddress);
        //如果是加精贴,就显示加精标志
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The badge string is three spaces, and the ImageSpan covers only index 0 to 1. The icon
        // replaces the first space and the other two remain as a gap before the title. setBounds
        // uses the drawable's intrinsic size because ImageSpan draws at the drawable's bounds.
        if (mBean.isRecommend) {
            String markString = "   ";
            SpannableString ss = new SpannableString(markString);
            Drawable d = getResources().getDrawable(R.drawable.lion_icon_jing);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(ss);
        }
        builder.append(mBean.subjectTitle);
        mTitleTv.setText(builder);
        //内容
        mPostContentView.setContent(mBean.subjectContent, true, 0);
        //版块名称
        mPlateName.setText(mBean.plateItemBean.sectionName);
        //点赞
        mPraiseView.setPraiseData(mBean.praiseCount, mBean.subjectId, mBean.hasPraise, mBean);
        //媒体图片
        List<EntityMediaFileItemBean> itemBeans = mBean.mediaFileItemBeans;
        //视频
        if (2 == mBean.subjectTypeInt) {
            if (!itemBeans.isEmpty()) {
                EntityMediaFileItemBean itemBean = itemBeans.get(0);
                if (itemBean != null) {
                    if (!TextUtils.isEmpty(itemBean.mediaFilePreview)) {
                        //显示视频
                        mVideoLayout.setVisibility(View.VISIBLE);
                        //设置视频地址
                        mVideoPlayFragment.setVideoPath(itemBean.mediaFilePreview);
                        //设置视频标题
                        mVideoPlayFragment.setVideoTitle(mBean.subjectTitle);
                    }
                }
            }
        }
        //图片
        else {
            //初始化媒体图片
            mMediaLayout.removeAllViews();
            boolean isEmpty = itemBeans.isEmpty();
            mMediaLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            //不为空时
            if (!isEmpty) {
                ImageView replayIcon;
                for (int i = 0, size = itemBeans.size(); i < size; i++) {
                    EntityMediaFileItemBean mediaFileItemBean = itemBeans.get(i);
                    // Each media item gets a freshly inflated ImageView, and its mediaFileLarge
                    // URL is loaded with the normal icon options. Images are added in list order.
                    replayIcon = (ImageView) LayoutInflaterUtils.inflateView(mParent, R.layout.lion_layout_comment_item_img);
                    DisplayImageOptionsUtils.displayImage(mediaFileItemBean.mediaFileLarge, replayIcon,
                            DisplayImageOptionsUtils.getIconNormalOptions());
                    mMediaLayout.addView(replayIcon);
                }
            }
        }
    }

    @Override
    protected void setSelection(int position, boolean isShow) {
    }

    /**
     * Both queries return false when no video child exists.
     */
    public boolean isFullScreen() {
        return mVideoPlayFragment != null && mVideoPlayFragment.isFullScreen();
    }
    public boolean isVideoLandscape() {
        return mVideoPlayFragment != null && mVideoPlayFragment.isVideoLandscape();
    }

    /**
     * 设置头布局控件的显示状态
     */
    public void setHeaderLayoutVisibility(int visibility) {
        // Hides or shows every direct child of the header except the video container. This lets
        // the video stay on screen alone in full screen.
        if (mHeaderLayout != null) {
            View view;
            for (int i = 0; i < mHeaderLayout.getChildCount(); i++) {
                view = mHeaderLayout.getChildAt(i);
                if (view.getId() != mVideoLayout.getId()) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

    public void setFullScreen(boolean isFullScreen) {
        if (mVideoPlayFragment != null) {
            mVideoPlayFragment.setFullScreen(isFullScreen);
        }
    }


    /**
     * 当发生横竖屏切换时,要主动设置视频的高度
     */
    public void setVideoLayoutHeight(boolean isFullScreen) {
        if (mHeaderLayout != null) {
            // The cast requires the video container's parent to be a LinearLayout. The params
            // object is changed in place, and setPadding below triggers the relayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVideoLayout.getLayoutParams();
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            // Entering full screen records the current height, the header padding and both
            // margins, then sets the height to the screen height in pixels and the padding to 0.
            // The margins are only recorded here and are not zeroed. Example: with a 600 px video
            // and 16 px padding, entering gives screen height and 0 padding; leaving restores 600
            // px, 16 px padding and the stored margins.
            if (isFullScreen) {
                mVideoHeight = mVideoLayout.getHeight();
                mVideoLeft = mHeaderLayout.getPaddingLeft();
                mVideoTop = mHeaderLayout.getPaddingTop();
                mVideoRight = mHeaderLayout.getPaddingRight();
                mVideoBottom = mHeaderLayout.getPaddingBottom();
                mVideoTopMargin = layoutParams.topMargin;
                mVideoBottomMargin = layoutParams.bottomMargin;
                layoutParams.height = (int) getResources().getDisplayMetrics().heightPixels;
            } else {
                layoutParams.height = mVideoHeight;
                layoutParams.topMargin = mVideoTopMargin;
                layoutParams.bottomMargin = mVideoBottomMargin;
                left = mVideoLeft;
                top = mVideoTop;
                right = mVideoRight;
                bottom = mVideoBottom;
            }
            mHeaderLayout.setPadding(left, top, right, bottom);
        }
    }

    /**
     * 是否显示"没有评论"
     */
    protected void showNoComment(boolean isEmpty) {
        // Before initViews has run, the flag is only remembered so that initViews can apply it
        // later.
        if (mNoCommentTv != null) {
            mNoCommentTv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        } else {
            mShowComment = isEmpty;
        }
    }


    @Override
    protected void releaseBaseMultiplyFragment() {
        // Drops the view references and empties the containers. The video fragment reference is
        // cleared, but the fragment is not removed by a transaction here.
        mBean = null;
        mNoCommentTv = null;
        if (mCommunitySubjectUserInfoLayout != null) {
            mCommunitySubjectUserInfoLayout.removeAllViews();
        }
        mCommunitySubjectUserInfoLayout = null;
        mTitleTv = null;
        mPostContentView = null;
        mPlateName = null;
        mPraiseView = null;
        if (mMediaLayout != null) {
            mMediaLayout.removeAllViews();
        }
        mMediaLayout = null;

        mVideoPlayFragment = null;
        if (mVideoLayout != null) {
            mVideoLayout.removeAllViews();
        }
        mVideoLayout = null;


    }
}
