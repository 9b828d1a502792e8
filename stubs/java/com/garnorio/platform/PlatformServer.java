// Stand-in for the platform's server: a plain HTTP server on this machine that takes the SDK's
// POST of "data" = {"action", "params"} and answers {action: {isSuccess, code, msg, results}}.
// It keeps accounts in memory (register, log in by password or token, check a name); any other
// action is refused as unknown.
package com.garnorio.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformServer {

    private static class Account {
        final String uid;
        final String username;
        final String password;
        String token;

        Account(String uid, String username, String password) {
            this.uid = uid;
            this.username = username;
            this.password = password;
        }
    }

    private final Map<String, Account> mAccounts = new ConcurrentHashMap<>();
    private HttpServer mServer;

    /** Starts on the loopback address; port 0 picks a free port. Returns the server's address. */
    public String start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/api", this::handle);
        mServer.start();
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String action = "";
        JSONObject answer;
        try {
            JSONObject data = new JSONObject(formField(readAll(exchange.getRequestBody()), "data"));
            action = data.optString("action");
            answer = answer(action, data.optJSONObject("params"));
        } catch (Exception e) {
            answer = failure(400, "bad request: " + e.getMessage());
        }
        byte[] body;
        try {
            body = new JSONObject().put(action, answer).toString().getBytes("UTF-8");
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String action, JSONObject params) throws Exception {
        if (params == null) {
            params = new JSONObject();
        }
        String username = params.optString("username");
        Account account = mAccounts.get(username);
        switch (action) {
            case "v3.sdk.checkAccount":
                return success(account != null);
            case "v3.user.registerByUsername":
                if (username.isEmpty() || params.optString("password").isEmpty()) {
                    return failure(10001, "用户名和密码不能为空");
                }
                if (account != null) {
                    return failure(10002, "用户名已存在");
                }
                account = new Account(String.valueOf(100000 + mAccounts.size()), username, params.optString("password"));
                mAccounts.put(username, account);
                return success(userJson(account));
            case "v3.user.login":
                if (account == null || !account.password.equals(params.optString("password"))) {
                    return failure(10003, "用户名或密码错误");
                }
                return success(userJson(account));
            case "v3.user.loginByToken":
                String token = params.optString("new_authorization_token");
                for (Account each : mAccounts.values()) {
                    if (token.equals(each.token)) {
                        return success(userJson(each));
                    }
                }
                return failure(10004, "登录已失效，请重新登录");
            default:
                return failure(404, "unknown action: " + action);
        }
    }

    /** A fresh token on each log in. */
    private static JSONObject userJson(Account account) throws Exception {
        account.token = UUID.randomUUID().toString();
        return new JSONObject().put("uid", account.uid).put("username", account.username)
                .put("token", account.token).put("phone", "");
    }

    private static JSONObject success(Object results) throws Exception {
        return new JSONObject().put("isSuccess", true).put("code", 200).put("msg", "").put("results", results);
    }

    private static JSONObject failure(int code, String msg) {
        try {
            return new JSONObject().put("isSuccess", false).put("code", code).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String formField(String body, String name) throws Exception {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        throw new IllegalArgumentException("no field " + name);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
