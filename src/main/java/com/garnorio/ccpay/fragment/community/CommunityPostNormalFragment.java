/*
 * Lets the user write a post title and body, with a child ReplyFragment supplying the extra input
 * actions such as faces and pictures. Call the setters before the view is built, because initViews
 * copies the stored title and content into the inputs. On the first show, onFragmentShow checks
 * the video flag once and either binds the reply fragment to the content input alone, or shrinks
 * the layout and also binds the face icon. The getters check the input against
 * CommunityHelperUtils rules and hide the keyboard only when the text passes.
 */
package com.garnorio.ccpay.fragment.community;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnorio.ccpay.fragment.base.BaseMultiplyFragment;
import com.garnorio.ccpay.fragment.reply.ReplyFragment;
import com.garnorio.ccpay.utils.CommunityHelperUtils;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.IMMUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.widget.reply.FitInputLayout;
import com.garnorio.ccpay.widget.reply.ReplyContentEditText;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

public class CommunityPostNormalFragment extends BaseMultiplyFragment implements View.OnTouchListener {

    // 输入区域布局
    private ViewGroup mContentLayout;
    // 内容布局
    private FitInputLayout mFitInputLayout;
    // 帖子标题输入框
    private EditText mInputTitle;
    // 帖子内容布局
    private ViewGroup mInputContentLayout;
    // 帖子内容编辑
    private ReplyContentEditText mInputContent;
    // 表情插入按键
    private ImageView mFaceIcon;

    // 扩展布局Fragment
    private ReplyFragment mReplyFragment;

    // 是否是视频贴
    private boolean mIsPostVideo;

    /**
     * Held until initViews copies them into the inputs; setting them after the views exist does
     * not change the shown text.
     */
    private String mPostTitle, mPostContent;
    /**
     * Set after the first show's setup, so the normal or video layout is applied once per view and
     * later calls to setPostVideo have no effect.
     */
    private boolean mSetInputContent;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_community_post_normal;
    }

    @Override
    public void addFragments() {
        // onFragmentShow uses this child without a null check, so it must be added before the
        // fragment is first shown.
        mReplyFragment = new ReplyFragment();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.lion_activity_community_post_action, mReplyFragment);
        ft.commit();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // 这个View就是我们的根布局
        mFitInputLayout = (FitInputLayout) view.findViewById(R.id.lion_layout_fit_input_layout);
        mContentLayout = (ViewGroup) view.findViewById(R.id.lion_activity_community_post_input);
        // 找到输入标题的EditText
        mInputTitle = (EditText) view.findViewById(R.id.lion_activity_community_post_input_title);
        // 找到展示内容布局
        mInputContentLayout = (ViewGroup) view.findViewById(R.id.lion_activity_community_post_input_content_layout);
        // 找到输入内容的EditText
        mInputContent = (ReplyContentEditText) view.findViewById(R.id.lion_activity_community_post_input_content);
        // 表情插入按钮
        mFaceIcon = (ImageView) view.findViewById(R.id.lion_activity_community_post_input_face);

        // 添加一个空的全局布局监听，视频帖时会被移除
        mFitInputLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
            }
        });

        // 设置标题输入框的光标颜色
        ViewUtils.updateInputColor(mInputTitle, Color.BLACK);
        // 设置内容输入框的光标颜色
        ViewUtils.updateInputColor(mInputContent, Color.BLACK);

        // 为输入框设置触屏监听
        mInputTitle.setOnTouchListener(this);
        mInputContent.setOnTouchListener(this);

        mInputTitle.setText(mPostTitle);
        mInputContent.setText(mPostContent);
    }

    @Override
    protected void setSelection(int id, boolean isShow) {

    }

    @Override
    public void onFragmentShow(boolean isShow) {
        super.onFragmentShow(isShow);
        // 如果是显示的
        if (isShow) {
            // 还未设置过输入内容
            if (!mSetInputContent) {

                // 不是视频帖子
                if (!mIsPostVideo) {
                    // A normal post keeps the layout sizes from the XML and gives the reply
                    // fragment only the content editor.
                    mReplyFragment.setPostNormal(mInputContent);
                } else {  // 视频帖子

                    // Lets the root size itself to its content instead of its layout height; the
                    // cast requires the parent to be a FrameLayout, or it throws
                    // ClassCastException.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFitInputLayout.getLayoutParams();
                    params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    mFitInputLayout.setLayoutParams(params);

                    // 去除整体布局的最小高度
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
                    lp.gravity = Gravity.NO_GRAVITY;
                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    mContentLayout.setLayoutParams(lp);

                    // 设置内容输入的固定高度
                    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mInputContentLayout.getLayoutParams();
                    // The 150 is in dp and dip2px converts it to pixels for the screen density, so
                    // the body box keeps the same physical height on every screen.
                    lp2.height = DisplayUtils.dip2px(mParent, 150);
                    mInputContentLayout.setLayoutParams(lp2);

                    mFaceIcon.setVisibility(View.VISIBLE);

                    // The face icon is made visible first, so the reply fragment gets a button the
                    // user can already tap.
                    mReplyFragment.setPostMeida(mInputContent, mFaceIcon);
                    mFitInputLayout.removeOnGlobalLayoutListenerForSDK19();

                }
                // Set on both branches, so a later show with a changed video flag does not rebuild
                // the layout.
                mSetInputContent = true;
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touching either input closes the reply action panel so it does not cover the keyboard.
        if (mReplyFragment != null) {
            mReplyFragment.hideActionFragment();
        }
        // Returning false leaves the touch to the EditText itself, so focus and cursor placement
        // still work.
        return false;
    }

    /**
     * 获取帖子的标题
     */
    public String getPostTitle() {
        // Returns an empty string when the views are gone or the title fails validation; the
        // keyboard is hidden only on the success path.
        String result = "";
        if (mInputTitle != null) {
            // 不符合规则时返回空
            if (!CommunityHelperUtils.matchingPostTitle(mInputTitle)) {
                return result;
            }
            IMMUtils.hideSoftInput(mParent, mInputTitle);
            result = mInputTitle.getText().toString();
        }
        return result;
    }

    /**
     * 获取输入的贴吧内容
     */
    public String getPostContent() {
        String result = "";
        if (mInputContent != null) {
            // 不符合规则时返回空
            if (!CommunityHelperUtils.matchingPostContent(mInputContent)) {
                return result;
            }
            IMMUtils.hideSoftInput(mParent, mInputContent);
            result = mInputContent.getText().toString();
        }
        return result;
    }

    /**
     * 获取已经插入到回复内容中的图片
     */
    public List<String> getBitmapList() {
        // Gives null instead of an empty list when there is no reply fragment, for example after
        // release.
        return mReplyFragment != null ? mReplyFragment.getBitmapList() : null;
    }

    /**
     * 设置是否是视频帖
     */
    public void setPostVideo(boolean isVideo) {
        this.mIsPostVideo = isVideo;
    }

    /**
     * 设置标题
     */
    public void setPostTitle(String title) {
        this.mPostTitle = title;
    }

    /**
     * 设置内容
     */
    public void setPostContent(String content) {
        this.mPostContent = content;
    }

    @Override
    public boolean onBackPressed() {
        if (mReplyFragment != null) {
            // The reply fragment gets the back key first, for example to close its panel; only if
            // it declines does the base class handle it.
            if (mReplyFragment.onBackPressed()) {
                return true;
            }
        }
        return super.onBackPressed();
    }

    @Override
    protected void releaseBaseMultiplyFragment() {
        // Drops listeners and view references; afterwards the getters return empty strings and
        // getBitmapList returns null.
        if (mFitInputLayout != null) {
            mFitInputLayout.setOnFitInputLayoutTouchAction(null);
            mFitInputLayout = null;
        }
        if (mInputContentLayout != null) {
            mInputContentLayout.removeAllViews();
            mInputContentLayout = null;
        }
        if (mFaceIcon != null) {
            mFaceIcon = null;
        }
        if (mInputTitle != null) {
            mInputTitle.setOnTouchListener(null);
            mInputTitle = null;
        }
        if (mInputContent != null) {
            mInputContent.setOnTouchListener(null);
            mInputContent = null;
        }
        mReplyFragment = null;
    }
}
