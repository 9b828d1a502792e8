/*
 * Posts a comment on a subject. Once any images are uploaded, submitBaseInfo sends the subject id,
 * text and comma-joined image ids through ProtocolPostSubjectComment, then hands the comment bean
 * from the reply to the listener, or the error text on failure.
 */
package com.garnorio.ccpay.network.upload;

import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.StrUtils;

import java.util.List;

public class PostSubjectComment extends PostCommonSubjectBase<EntityCommentBean> {

    private String mSubjectId;//> 帖子id
    private String mContent;//评论内容

    public PostSubjectComment(String subjectId, String content, List<String> bitmapList, IPostCommonListener listener) {
        super(bitmapList, listener);
        mSubjectId = subjectId;
        mContent = content;
    }

    @Override
    public void submitBaseInfo() {
        String media_list = StrUtils.listToStr(getBitmapIds(), ',', true);
        ProtocolPostSubjectComment postSubjectComment = new ProtocolPostSubjectComment(SDK.getInstance().getApplication(), mSubjectId, mContent, media_list, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                // The cast expects the pair built by ProtocolPostSubjectComment.parseResult, whose
                // second item is the comment bean on success.
                KeyValuePair<Integer, EntityCommentBean> kv = (KeyValuePair<Integer, EntityCommentBean>) resultData;
                notifyPostDone(kv.second);
            }

            @Override
            public void onFailure(int state, String strError) {
                notifyPostFailed(strError);
            }
        });
        postSubjectComment.postRequest();
    }
}
