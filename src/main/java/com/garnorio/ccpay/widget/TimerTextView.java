/*
 * Shows an activity's countdown or status from an EntityActivitysBean. For "commingsoon" with time
 * left, it displays the formatted remaining time and registers with CountDownViewManager;
 * onTimeChange then recomputes countDown from startTime and redraws. When the status is "ing", it
 * unregisters, shows the started text and calls the callback; "expired" shows the ended text.
 */
package com.garnorio.ccpay.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityActivitysBean;
import com.garnorio.ccpay.observers.Observers;
import com.garnorio.ccpay.utils.CommonHelper;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.countdown.CountDownViewManager;
import com.garnorio.ccpay.utils.countdown.OnDataChangeListener;
import com.garnorio.pay.sdk.welfare.R;

/**
 * @Description 截止时间TextView
 */
@SuppressLint("HandlerLeak")
public class TimerTextView extends TextView implements OnDataChangeListener {
    /**
     * Format string with one slot for the remaining time.
     */
    protected String timeOutString;
    protected EntityActivitysBean bean;
    private boolean isRegister;
    protected StateChangeCallBack mCallBack;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 设置相关数据并刷新
    public void setEntityActivityBean(EntityActivitysBean bean,StateChangeCallBack mCallBack) {
        this.bean = bean;
        this.mCallBack = mCallBack;
        refreshView();
    }

    protected void refreshView() {
        // If the status is "commingsoon" but countDown is 0 or less, no branch matches and the
        // text and listener are left as they were.
        if ("commingsoon".equals(bean.statusFlag) && bean.countDown > 0) {
            timeOutString = getResources().getString(R.string.lion_text_find_activity_time);
            setText(String.format(timeOutString, CommonHelper.longToTimeDHHMM(bean.countDown)));
            // Registers again on every refresh while the status is upcoming.
            CountDownViewManager.getInst().addListener(this);
            setBackgroundResource(R.drawable.lion_shape_activity_running);
        } else if ("ing".equals(bean.statusFlag)) {//正在进行
            CountDownViewManager.getInst().removeListener(this);
            setText(getContext().getResources().getString(R.string.lion_text_find_activity_start));
            // The callback runs only when checkNull approves it.
            if(Observers.checkNull(mCallBack)){
                mCallBack.onStateChangeCallBack();
            }
            setBackgroundResource(R.drawable.lion_shape_activity_running);
        }else if("expired".equals(bean.statusFlag)){//已结束
            setText(getContext().getResources().getString(R.string.lion_text_find_activity_end));
            setBackgroundResource(R.drawable.lion_shape_activity_end);;
        }
    }

    public interface StateChangeCallBack{
        void onStateChangeCallBack();
    }

    @Override
    public void onTimeChange(long time) {
        // Recomputes the remaining count from the tick; for example startTime 10000 and time 4000
        // give 6.
        bean.countDown = (bean.startTime - time)/1000;
        refreshView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is removed only when the activity is finishing; a view that is just
        // detached keeps getting ticks.
        if(ViewUtils.isActivityFinish(getContext())) {
            CountDownViewManager.getInst().removeListener(this);
        }
    }
}
