/*
 * Runs queued download requests on three worker threads, which start as soon as the single shared
 * pool is created. Requests wait in a priority queue, so workers take them by the queue's natural
 * ordering rather than by arrival order. Adding and removing lock the queue and wake the workers.
 * Each worker waits while the queue is empty, takes one request under the lock and runs it outside
 * the lock, so up to three requests run at once.
 */
package com.garnorio.ccpay.down;

import com.garnorio.ccpay.network.IRequest;

import java.util.concurrent.PriorityBlockingQueue;

public final class DownloadThreadPool {

    private static DownloadThreadPool mInst;

    private PriorityBlockingQueue<IRequest> mNetworkQueue = new PriorityBlockingQueue<IRequest>();

    /**
     * destroy loops exactly three times, so this array length and that count must stay equal.
     */
    public PoolWorker[] mWorkers = new PoolWorker[3];

    private DownloadThreadPool() {
        // Create a pool of 3 PoolWorker threads
        for (int i = 0; i < mWorkers.length; i++) {
            mWorkers[i] = new PoolWorker();
        }
    }

    public static DownloadThreadPool getInstance() {
        synchronized (DownloadThreadPool.class) {
            if (mInst == null) {
                mInst = new DownloadThreadPool();
            }
        }
        return mInst;
    }


    public void addTask(IRequest req) {
        synchronized (mNetworkQueue) {
            mNetworkQueue.add(req);
            mNetworkQueue.notifyAll();
        }
    }

    /**
     * Only requests still in the queue are dropped; a request a worker has already taken keeps
     * running.
     */
    public void removeTask(IRequest req) {
        synchronized (mNetworkQueue) {
            mNetworkQueue.remove(req);
            mNetworkQueue.notifyAll();
        }
    }

    /**
     * Sets each worker's stop flag, which is checked at the top of the worker loop, and discards
     * any queued requests.
     */
    public synchronized void destroy() {
        for (int i = 0; i < 3; i++) {
            mWorkers[i].stopWorker();
            mWorkers[i] = null;
        }
        mNetworkQueue.clear();
    }

    private class PoolWorker extends Thread {
        private boolean isRunning = true;

        /**
         * The thread starts in the constructor, so creating the pool launches all three workers.
         */
        public PoolWorker() {
            start();
        }

        public void stopWorker() {
            this.isRunning = false;
        }

        @Override
        public void run() {
            IRequest r;

            while (isRunning) {
                try {
                    synchronized (mNetworkQueue) {
                        while (mNetworkQueue.isEmpty()) {
                            try {
                                // Waits in 30 ms slices, so the worker rechecks the queue even if
                                // no notify arrives.
                                mNetworkQueue.wait(30L);
                            } catch (Exception e) {

                            }
                        }
                        r = (IRequest) mNetworkQueue.take();
                    }

                    if (r != null) {
                        r.execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
