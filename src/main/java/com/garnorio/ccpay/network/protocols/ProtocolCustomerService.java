/*
 * Queries the customer-service configuration and stores two entries from it in ZFPreferences. The
 * constructor fixes the action name, and that name is also the key parseResult reads from the
 * reply. On success, parseResult builds one bean from the homePage fields and one from the rebate
 * fields, then passes both to setCustomerService, home first and rebate second. The caller gets
 * 200 with true on success, -1 with the server message on failure, or ERROR when parsing throws.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityCustomerServiceBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.JsonUtils;
import com.garnorio.ccpay.utils.StrUtils;
import com.garnorio.ccpay.utils.cache.ZFPreferences;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 客服资讯信息
 *
 */
public class ProtocolCustomerService extends ProtocolBase {

    public ProtocolCustomerService(Context context,IProtocolListener l) {
        super(context,l);
        mActionName = "v4.customerConf.query";
    }

    /**
     * No request parameters are added for this query.
     */
    @Override
    public void setupKeyValues(TreeMap<String, Object> keyValues) {}

    @Override
    public Object parseResult(JSONObject result) {
        try {
            JSONObject response = result.getJSONObject(mActionName);
            if (response.getBoolean("isSuccess")) {
                JSONObject results = response.optJSONObject("results");
                // A successful reply without a results object still returns 200, but the stored
                // customer-service entries are left as they were.
                if (results!=null){
                    EntityCustomerServiceBean home = new EntityCustomerServiceBean();
                    home.from = "SDK_\u60ac\u6d6e\u7403";
                    // A missing homePageType defaults to "none" and goes through
                    // StrUtils.changeNullStr before conversion to a service type; rebateType below
                    // is handled the same way.
                    home.type = home.toCustomerServiceType(StrUtils.changeNullStr(results.optString("homePageType", "none")));
                    home.url = JsonUtils.optString(results, "homePageParameter");
                    home.toast = JsonUtils.optString(results, "homePageToast");

                    EntityCustomerServiceBean rebate = new EntityCustomerServiceBean();
                    rebate.from = "SDK_\u8fd4\u5229";
                    rebate.type = rebate.toCustomerServiceType(StrUtils.changeNullStr(results.optString("rebateType", "none")));
                    rebate.url = JsonUtils.optString(results, "rebateParameter");
                    rebate.toast = JsonUtils.optString(results, "rebateToast");
                    rebate.name = JsonUtils.optString(results, "rebateContent");

                    ZFPreferences.getInstance().setCustomerService(home);
                    ZFPreferences.getInstance().setCustomerService(rebate);
                }
                return new KeyValuePair<Integer, Boolean>(200, true);
            }
            // getString throws when msg is absent, and the catch turns that into ERROR.
            String message = response.getString("msg");
            return new KeyValuePair<Integer, String>(-1, message);
        } catch (Exception e) {
            return ERROR;
        }
    }

}
