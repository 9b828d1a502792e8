/*
 * Posts a new forum subject. After the base class has uploaded any images, submitBaseInfo joins
 * their ids with commas and sends the section, title, content and ids through
 * ProtocolPostCommonSubject. On success the listener gets a null bean, and on failure it gets the
 * server's error text.
 */
package com.garnorio.ccpay.network.upload;

import com.garnorio.ccpay.bean.EntityCommentBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.StrUtils;

import java.util.List;

public class PostCommonUploader extends PostCommonSubjectBase<EntityCommentBean> {
    private String mSectionId;
    private String mPostTitle;
    private String mPostContent;

    public PostCommonUploader(String sectionId, String postTitle,
                              String postContent, List<String> bitmapList,
                              IPostCommonListener listener) {
        super(bitmapList, listener);
        mSectionId = sectionId;
        mPostTitle = postTitle;
        mPostContent = postContent;
    }

    @Override
    public void submitBaseInfo() {
        // Ids come in the order of the image list given to the constructor, with commas between
        // them.
        String bitmapList = StrUtils.listToStr(getBitmapIds(), ',', true);
        ProtocolPostCommonSubject protocol = new ProtocolPostCommonSubject(SDK.getInstance().getApplication(), mSectionId, mPostTitle, mPostContent, bitmapList, new IProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                // Nothing from the reply is passed on; completion alone is reported.
                notifyPostDone(null);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int state, String strError) {
                notifyPostFailed(strError);
            }
        });
        // ProtocolPostCommonSubject asks for synchronous mode, which its own override sets.
        protocol.postRequest();
    }
}
