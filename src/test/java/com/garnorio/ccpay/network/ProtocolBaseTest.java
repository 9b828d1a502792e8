package com.garnorio.ccpay.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garnorio.ccpay.network.protocols.ProtocolCheckAccount;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.HttpConstants;
import com.garnorio.platform.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A protocol posts through HttpClientInst to the platform server and hands its answer on. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolBaseTest {
    private PlatformServer server;

    static class Answer extends SimpleIProtocolListener {
        Object success;
        String failure;
        boolean finished;

        @Override
        public void onSuccess(Object object) {
            success = object;
        }

        @Override
        public void onFailure(int code, String msg) {
            failure = code + " " + msg;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new PlatformServer();
        HttpConstants.setConstantApi(server.start(0));
        Application app = RuntimeEnvironment.getApplication();
        SDK.getInstance().init(app, "1001", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static Answer run(ProtocolBase protocol, Answer answer) throws Exception {
        protocol.execute();
        long end = System.currentTimeMillis() + 10000;
        while (!answer.finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer;
    }

    @Test
    public void answerReachesTheListener() throws Exception {
        Answer answer = new Answer();
        run(new ProtocolCheckAccount(RuntimeEnvironment.getApplication(), "nobody", answer), answer);
        assertEquals(false, ((KeyValuePair) answer.success).second);
    }

    @Test
    public void unreachableServerIsAFailure() throws Exception {
        server.stop();
        Answer answer = new Answer();
        run(new ProtocolCheckAccount(RuntimeEnvironment.getApplication(), "nobody", answer), answer);
        assertEquals(null, answer.success);
        assertEquals(true, answer.failure.endsWith("网络请求错误"));
    }
}
