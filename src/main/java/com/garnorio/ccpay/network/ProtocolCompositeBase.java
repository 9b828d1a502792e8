package com.garnorio.ccpay.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs several protocols one after another and gathers their results into one data bean. Each
 * result's data (KeyValuePair.second) goes to parseResult with the protocol's position; the first
 * failure ends the run. On success the listener gets KeyValuePair(200, bean).
 */
public abstract class ProtocolCompositeBase<T> extends IRequest {
    protected Context mContext;
    protected IProtocolListener mListener;
    private final List<ProtocolBase> mProtocols = new ArrayList<>();

    public ProtocolCompositeBase(Context context, IProtocolListener listener) {
        mContext = context;
        mListener = listener;
    }

    protected void addProtocols(ProtocolBase... protocols) {
        mProtocols.addAll(Arrays.asList(protocols));
    }

    protected abstract void parseResult(int position, T bean, Object resultData);

    protected abstract T createDataBean();

    public void postRequest() {
        if (mListener != null) {
            mListener.onStart();
        }
        post(0, createDataBean());
    }

    private void post(final int position, final T bean) {
        if (position == mProtocols.size()) {
            if (mListener != null) {
                mListener.onSuccess(new KeyValuePair<Integer, T>(200, bean));
                mListener.onFinish();
            }
            return;
        }
        ProtocolBase protocol = mProtocols.get(position);
        protocol.mListener = new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object result) {
                parseResult(position, bean, ((KeyValuePair) result).second);
                post(position + 1, bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mListener != null) {
                    mListener.onFailure(code, msg);
                    mListener.onFinish();
                }
            }
        };
        protocol.postRequest();
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean execute() throws Exception {
        postRequest();
        return true;
    }
}
