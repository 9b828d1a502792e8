// Stand-in for the outside OAID library: holds the OAID once it is known.
package com.one.oaid;

public class OAIDManager {
    private static final OAIDManager INSTANCE = new OAIDManager();

    private String mOaId = "";

    public static OAIDManager getInstance() {
        return INSTANCE;
    }

    public String getOaId() {
        return mOaId;
    }

    public void setOaId(String oaId) {
        mOaId = oaId == null ? "" : oaId;
    }
}
