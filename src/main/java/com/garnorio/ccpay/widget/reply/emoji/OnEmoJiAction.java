/*
 * Callback interface that receives the EmoJiBean of a selected emoji.
 */
package com.garnorio.ccpay.widget.reply.emoji;

import com.garnorio.ccpay.bean.EmoJiBean;

/**
 * 描述：表情选择回调
 */
public interface OnEmoJiAction {
    void onEmoJiSelected(EmoJiBean emoJiBean);
}
