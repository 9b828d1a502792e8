package com.garnorio.ccpay.network;

/**
 * A queued request: higher getPriority() runs first, equal priorities in the order they were made.
 */
public abstract class IRequest implements Comparable<IRequest> {

    private static long sSeq;
    private final long mSeq;

    public IRequest() {
        synchronized (IRequest.class) {
            mSeq = sSeq++;
        }
    }

    public abstract int getPriority();

    public abstract boolean execute() throws Exception;

    @Override
    public int compareTo(IRequest other) {
        int c = Integer.compare(other.getPriority(), getPriority());
        return c != 0 ? c : Long.compare(mSeq, other.mSeq);
    }
}
