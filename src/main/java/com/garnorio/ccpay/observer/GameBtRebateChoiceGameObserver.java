/*
 * Holds one shared dispatcher that forwards a chosen game's id, name and needUserId value only to
 * the listener at the end of the inherited mListeners list. This differs from the other
 * dispatchers here, which call every listener.
 */
package com.garnorio.ccpay.observer;

import com.garnorio.ccpay.observers.Observers;

/**
 * 返利选择游戏回调，只通知最后一个监听
 */
public class GameBtRebateChoiceGameObserver extends Observers<GameBtRebateChoiceGameObserver.OnChoiceGame> {

    private static GameBtRebateChoiceGameObserver mInst = null;

    public static GameBtRebateChoiceGameObserver getInst() {
        synchronized (GameBtRebateChoiceGameObserver.class) {
            if (mInst == null) {
                mInst = new GameBtRebateChoiceGameObserver();
            }
        }
        return mInst;
    }
    public interface OnChoiceGame {
        void choiceGame(String gameId, String gameName,int needUserId);
    }


    public void choiceGame(String gameId, String gameName,int needUserId) {
        try {
            // With no listeners the index is -1. That lookup's error, like any exception the
            // listener throws, is swallowed here without logging, so nothing is called and nothing
            // is printed.
            mListeners.get(mListeners.size() - 1).choiceGame(gameId,gameName,needUserId);
        } catch (Exception e) {
        }
    }
}
