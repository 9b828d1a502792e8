/*
 * Lays out one activity card: after inflation it looks up its name, summary, timer and cover
 * views, and setEntityData later fills them from an EntityActivitysBean. The cover is kept at a
 * 335:182 ratio and loaded with 6-radius rounded corners. The countdown label is handed to
 * TimerTextView, and the stored click listener is attached to the whole card.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityActivitysBean;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.ccpay.view.RatioImageView;
import com.garnorio.pay.sdk.welfare.R;

public class ActivityItemLayout extends FrameLayout{

    private TextView mActivityName;
    private TextView mActivityInfo;
    private TimerTextView mTimerTextView;
    private RatioImageView mActivityCover;
    /**
     * Held until setEntityData runs, so setOnActivityItemClickListener must be called before
     * setEntityData for the listener to take effect.
     */
    private OnClickListener mOnClickListener;

    public ActivityItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so calling setEntityData before this point
        // would hit null view fields.
        initView(this);
    }

    private void initView(View view){
        mActivityName = (TextView) view.findViewById(R.id.lion_activity_item_name);
        mActivityInfo = (TextView) view.findViewById(R.id.lion_activity_item_info);
        mTimerTextView = (TimerTextView) view.findViewById(R.id.lion_activity_item_timer);
        mActivityCover = (RatioImageView) view.findViewById(R.id.lion_activity_item_cover);
        mActivityCover.setRatio(335,182);
    }

    public void setOnActivityItemClickListener(OnClickListener listener){
        mOnClickListener = listener;
    }

    public void setEntityData(final EntityActivitysBean bean){
        // Attaches the listener to the whole card; a null listener clears any earlier one.
        setOnClickListener(mOnClickListener);
        mActivityName.setText(bean.activityName);
        mActivityInfo.setText(bean.activitySummary);
        // The callback is empty, so a change to the running state only updates the timer label.
        mTimerTextView.setEntityActivityBean(bean,new TimerTextView.StateChangeCallBack(){
            public void onStateChangeCallBack() {

            }
        });
        DisplayImageOptionsUtils.displayImage(bean.activityCover,mActivityCover,DisplayImageOptionsUtils.getRoundRadius(6));
    }

}
