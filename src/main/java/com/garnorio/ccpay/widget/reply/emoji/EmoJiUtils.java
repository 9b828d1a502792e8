/*
 * Singleton that holds the fixed list of emoji names, a map from each name to its drawable
 * resource id, and the names grouped into picker pages. The constructor fills both structures
 * once, when getInst first runs. After that they are only read: getEmoJiBeans returns the paged
 * list and getDrawable returns the id that text parsing needs. Each page has NUM_PAGE entries,
 * with blank beans padding the last page, followed by a delete entry whose name emoji_delete is
 * also a map key.
 */
package com.garnorio.ccpay.widget.reply.emoji;

import com.garnorio.ccpay.bean.EmoJiBean;
import com.garnorio.pay.sdk.community.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 表情内部实现管理类
 */
public class EmoJiUtils {

    /**
     * Created lazily inside getInst under the class lock.
     */
    private static EmoJiUtils mInst;

    /**
     * Name to drawable id; initMap fills it with every name in mResponse plus emoji_delete, 63
     * keys in all.
     */
    private HashMap<String, Integer> mEmoJiMap;

    // 一个页码的个数
    private static final int NUM_PAGE = 20;

    /**
     * Picker order of the 62 emoji names; as a field initializer it is set before the constructor
     * body calls initBeans.
     */
    private String[] mResponse = new String[]{
            "emoji_wx",
            "emoji_lh",
            "emoji_shui",
            "emoji_fd",
            "emoji_fn",
            "emoji_gz",
            "emoji_hanx",
            "emoji_tx",
            "emoji_am",
            "emoji_bs",
            "emoji_qq",
            "emoji_huaix",
            "emoji_ll",
            "emoji_fendou",
            "emoji_se",
            "emoji_kb",
            "emoji_yiw",
            "emoji_hx",
            "emoji_pz",
            "emoji_tp",
            "emoji_dy",
            "emoji_kel",
            "emoji_jk",
            "emoji_cy",
            "emoji_jy",
            "emoji_ka",
            "emoji_kk",
            "emoji_hq",
            "emoji_jie",
            "emoji_xu",
            "emoji_tuu",
            "emoji_yun",
            "emoji_zk",
            "emoji_zj",
            "emoji_yx",
            "emoji_wq",
            "emoji_zhh",
            "emoji_zhm",
            "emoji_qiao",
            "emoji_shuai",
            "emoji_kuk",
            "emoji_yb",
            "emoji_ty",
            "emoji_yl",
            "emoji_xs",
            "emoji_mg",
            "emoji_lw",
            "emoji_zt",
            "emoji_pj",
            "emoji_cd",
            "emoji_zhd",
            "emoji_bb",
            "emoji_aini",
            "emoji_bq",
            "emoji_qiang",
            "emoji_ruo",
            "emoji_qt",
            "emoji_shl",
            "emoji_ws",
            "emoji_hd",
            "emoji_gy",
            "emoji_bu",
    };

    /**
     * Pages of beans; a page is added only after it is complete, so each inner list holds NUM_PAGE
     * + 1 entries and ends with the delete item.
     */
    private List<List<EmoJiBean>> mBeans;

    private EmoJiUtils()
    {
        initBeans();
        initMap();
    }

    /**
     * 初始化 表情集合 ，并根据表情数量分页
     */
    private void initBeans(){
        mBeans = new ArrayList<>();
        try {

            // Page count is the ceiling of names / NUM_PAGE: 62 names give 62 / 20 = 3 remainder
            // 2, so 4 pages.
            int maxLength = mResponse.length;
            int length;
            if (maxLength % NUM_PAGE == 0) {
                length = maxLength / NUM_PAGE;
            } else {
                length = maxLength / NUM_PAGE + 1;
            }

            // 表情分页
            for (int i = 0; i < length; i++) {

                List<EmoJiBean> beans = new ArrayList<EmoJiBean>();
                for (int j = 0; j < NUM_PAGE; j++) {
                    // Flat index into mResponse; on the fourth page (i = 3) j runs 0 to 19, giving
                    // 60 to 79, and only 60 and 61 are real names.
                    int idex = i * NUM_PAGE + j;
                    EmoJiBean bean;
                    if (idex < maxLength) {
                        bean =  parseToItem(mResponse[idex]);
                    } else {
                        // Indexes past the list get a blank bean, so the last page still has
                        // NUM_PAGE slots before the delete entry; on the fourth page that means 18
                        // blanks.
                        bean = new EmoJiBean();
                    }
                    beans.add(bean);
                }
                // Every page ends with a delete entry, giving 21 beans per page.
                EmoJiBean bean = new EmoJiBean();
                bean.resName = "emoji_delete";
                beans.add(bean);
                mBeans.add(beans);
            }
        } catch (Exception e) {
            // A failure is only logged; pages finished before it stay in mBeans and the rest are
            // missing.
            e.printStackTrace();
        }
    }

    /**
     * Keys match mResponse one for one; a name added there without a line here gets id 0 from
     * getDrawable and is shown as text.
     */
    private void initMap(){

        mEmoJiMap = new HashMap<String,Integer>();
        mEmoJiMap.put("emoji_wx", R.drawable.lion_emoji_wx);
        mEmoJiMap.put("emoji_lh",R.drawable.lion_emoji_lh);
        mEmoJiMap.put("emoji_shui",R.drawable.lion_emoji_shui);
        mEmoJiMap.put("emoji_fd",R.drawable.lion_emoji_fd);
        mEmoJiMap.put("emoji_fn",R.drawable.lion_emoji_fn);
        mEmoJiMap.put("emoji_gz",R.drawable.lion_emoji_gz);
        mEmoJiMap.put("emoji_hanx",R.drawable.lion_emoji_hanx);
        mEmoJiMap.put("emoji_tx",R.drawable.lion_emoji_tx);
        mEmoJiMap.put("emoji_am",R.drawable.lion_emoji_am);
        mEmoJiMap.put("emoji_bs",R.drawable.lion_emoji_bs);
        mEmoJiMap.put("emoji_qq",R.drawable.lion_emoji_qq);
        mEmoJiMap.put("emoji_huaix",R.drawable.lion_emoji_huaix);
        mEmoJiMap.put("emoji_ll",R.drawable.lion_emoji_ll);
        mEmoJiMap.put("emoji_fendou",R.drawable.lion_emoji_fendou);
        mEmoJiMap.put("emoji_se",R.drawable.lion_emoji_se);
        mEmoJiMap.put("emoji_kb",R.drawable.lion_emoji_kb);
        mEmoJiMap.put("emoji_yiw",R.drawable.lion_emoji_yiw);
        mEmoJiMap.put("emoji_hx",R.drawable.lion_emoji_hx);
        mEmoJiMap.put("emoji_pz",R.drawable.lion_emoji_pz);
        mEmoJiMap.put("emoji_tp",R.drawable.lion_emoji_tp);
        mEmoJiMap.put("emoji_dy",R.drawable.lion_emoji_dy);
        mEmoJiMap.put("emoji_kel",R.drawable.lion_emoji_kel);
        mEmoJiMap.put("emoji_jk",R.drawable.lion_emoji_jk);
        mEmoJiMap.put("emoji_cy",R.drawable.lion_emoji_cy);
        mEmoJiMap.put("emoji_jy",R.drawable.lion_emoji_jy);
        mEmoJiMap.put("emoji_ka", R.drawable.lion_emoji_ka);
        mEmoJiMap.put("emoji_kk", R.drawable.lion_emoji_kk);
        mEmoJiMap.put("emoji_hq", R.drawable.lion_emoji_hq);
        mEmoJiMap.put("emoji_jie", R.drawable.lion_emoji_jie);
        mEmoJiMap.put("emoji_xu", R.drawable.lion_emoji_xu);
        mEmoJiMap.put("emoji_tuu", R.drawable.lion_emoji_tuu);
        mEmoJiMap.put("emoji_yun", R.drawable.lion_emoji_yun);
        mEmoJiMap.put("emoji_zk", R.drawable.lion_emoji_zk);
        mEmoJiMap.put("emoji_zj", R.drawable.lion_emoji_zj);
        mEmoJiMap.put("emoji_yx", R.drawable.lion_emoji_yx);
        mEmoJiMap.put("emoji_wq", R.drawable.lion_emoji_wq);
        mEmoJiMap.put("emoji_zhh", R.drawable.lion_emoji_zhh);
        mEmoJiMap.put("emoji_zhm", R.drawable.lion_emoji_zhm);
        mEmoJiMap.put("emoji_qiao", R.drawable.lion_emoji_qiao);
        mEmoJiMap.put("emoji_shuai", R.drawable.lion_emoji_shuai);
        mEmoJiMap.put("emoji_kuk", R.drawable.lion_emoji_kuk);
        mEmoJiMap.put("emoji_yb", R.drawable.lion_emoji_yb);
        mEmoJiMap.put("emoji_ty", R.drawable.lion_emoji_ty);
        mEmoJiMap.put("emoji_yl", R.drawable.lion_emoji_yl);
        mEmoJiMap.put("emoji_xs", R.drawable.lion_emoji_xs);
        mEmoJiMap.put("emoji_mg", R.drawable.lion_emoji_mg);
        mEmoJiMap.put("emoji_lw", R.drawable.lion_emoji_lw);
        mEmoJiMap.put("emoji_zt", R.drawable.lion_emoji_zt);
        mEmoJiMap.put("emoji_pj", R.drawable.lion_emoji_pj);
        mEmoJiMap.put("emoji_cd", R.drawable.lion_emoji_cd);
        mEmoJiMap.put("emoji_zhd", R.drawable.lion_emoji_zhd);
        mEmoJiMap.put("emoji_bb", R.drawable.lion_emoji_bb);
        mEmoJiMap.put("emoji_aini", R.drawable.lion_emoji_aini);
        mEmoJiMap.put("emoji_bq", R.drawable.lion_emoji_bq);
        mEmoJiMap.put("emoji_qiang", R.drawable.lion_emoji_qiang);
        mEmoJiMap.put("emoji_ruo", R.drawable.lion_emoji_ruo);
        mEmoJiMap.put("emoji_qt", R.drawable.lion_emoji_qt);
        mEmoJiMap.put("emoji_shl", R.drawable.lion_emoji_shl);
        mEmoJiMap.put("emoji_ws", R.drawable.lion_emoji_ws);
        mEmoJiMap.put("emoji_hd", R.drawable.lion_emoji_hd);
        mEmoJiMap.put("emoji_gy", R.drawable.lion_emoji_gy);
        mEmoJiMap.put("emoji_bu", R.drawable.lion_emoji_bu);
        // Not in mResponse, so it never fills a picker slot, but the delete entry at the end of
        // each page looks up its drawable through this key.
        mEmoJiMap.put("emoji_delete", R.drawable.lion_emoji_delete);// 删除
    }

    /**
     * 根据表情名称构建EmoJiBean对象
     */
    private static EmoJiBean parseToItem(String response) {
        // Only resName is set; the blank padding beans from initBeans get no resName assigned.
        EmoJiBean bean = new EmoJiBean();
        bean.resName = response;
        return bean;
    }

    public static EmoJiUtils getInst() {
        // Locks on the class on every call, so two threads cannot both see null and build two
        // instances.
        synchronized (EmoJiUtils.class) {
            if (mInst == null) {
                mInst = new EmoJiUtils();
            }
        }
        return mInst;
    }


    /**
     * 获取分页后的表情
     */
    public List<List<EmoJiBean>> getEmoJiBeans()
    {
        // Returns the live list, not a copy, so a change made by one caller is seen by all later
        // callers.
        return mBeans;
    }

    /**
     * 根据名称获取表情资源id，找不到时返回0
     */
    public Integer getDrawable(String resName)
    {
        // Unknown or null names give 0 instead of null, so callers test for 0 or let the resource
        // lookup fail.
        Integer id = mEmoJiMap.get(resName);
        if (id == null){
            id = 0;
        }
        return id;
    }


}
