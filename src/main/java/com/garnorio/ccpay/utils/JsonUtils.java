/*
 * Static helpers that read values from org.json objects and map plain Java objects to and from
 * JSON by reflection. The opt* readers try several keys in order and return the first non-empty or
 * non-zero result. ObjectToJsonObject walks an object's non-static declared fields: it puts scalar
 * fields as they are and sends List fields through ObjectToJsonArray, which calls
 * ObjectToJsonObject again for each element, so nested beans become nested JSON. JsonToObject
 * works the other way: it creates the class with its no-argument constructor and copies the
 * matching keys into the fields. No state is kept between calls.
 */
package com.garnorio.ccpay.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json数据转换工具
 */
public class JsonUtils {

    /**
     * 查询某个字段的值，优先获取第一次获取到不为空字符串的值，如果多条数据都没有则为空
     * @param jsonObject
     * @param key  查询字段名
     * @return
     */
    public static String optString(JSONObject jsonObject, String... key) {
        String name = "";
        for (String s : key) {
            // optString gives an empty string for a missing key, and any candidate whose
            // normalised result is empty is skipped, so the first key with a non-empty value wins.
            name = StrUtils.changeNullStr(jsonObject.optString(s));
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        // Reached when no keys were given or every candidate came back empty.
        return "";
    }

    /**
     * 查询某个字段的值，优先获取第一次获取到不为0的值，如果多条数据都没有则为0
     * @param jsonObject
     * @param key 查询字段名
     * @return
     */
    public static int optInt(JSONObject jsonObject, String... key) {
        int keyId = 0;
        for (String s : key) {
            // optInt returns 0 for a missing or non-numeric key, so a stored 0 looks the same as
            // an absent key and the next key is tried.
            keyId = jsonObject.optInt(s);
            if (keyId != 0) {
                return keyId;
            }
        }
        // Always 0 here, either because no keys were given or because the last key read as 0.
        return keyId;
    }

    /**
     * 查询某个字段的值，优先获取第一次获取到不为0的值，如果多条数据都没有则为0
     * @param jsonObject
     * @param key 查询字段名
     * @return
     */
    public static double optDouble(JSONObject jsonObject, String... key) {
        double keyId = 0;
        for (String s : key) {
            keyId = jsonObject.optDouble(s);
            if (keyId != 0) {
                return keyId;
            }
        }
        // Returns 0 when no keys were given or every key read as exactly 0.
        return 0;
    }

    /**
     * 查询某个字段的值，优先获取第一次获取到不为0的值，如果多条数据都没有则为0
     * @param jsonObject
     * @param key 查询字段名
     * @return
     */
    public static long optLong(JSONObject jsonObject, String... key) {
        long keyId = 0;
        for (String s : key) {
            // Same rule as optInt: a stored 0 and a missing key both move on to the next
            // candidate.
            keyId = jsonObject.optLong(s);
            if (keyId != 0) {
                return keyId;
            }
        }
        return keyId;
    }

    /**
     * 将Object【Bean】转化为
     * JSONObject
     */
    public static JSONObject ObjectToJsonObject(Object obj) {
        // 1. 获取整个JavaBean的字段数组
        Field[] declaredFields = obj.getClass().getDeclaredFields();
        JSONObject jsonObj = new JSONObject();
        try {
            // getDeclaredFields covers only the fields declared by this class, not inherited ones.
            for (Field field : declaredFields) {
                // Static fields are skipped, so constants of the bean never reach the JSON.
                boolean isStatic = Modifier.isStatic(field.getModifiers()); // 是否是static修饰的变量
                if (!isStatic) { // 非静态变量
                    Class<?> type = field.getType();
                    // field.get throws if the field is not accessible, and any exception ends the
                    // whole loop, leaving the JSON object with only the fields put so far.
                    Object val = field.get(obj);
                    if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                            || type == float.class || type == Float.class || type == double.class || type == Double.class
                            || type == boolean.class || type == Boolean.class || type == char.class || type == String.class||type==byte.class) {
                        // Primitive and boxed scalars and strings are put unchanged, and a null
                        // value makes put drop the key.
                        jsonObj.put(field.getName(), val);
                    }
                    else if (type == List.class) {
                        // Only fields declared exactly as java.util.List match here; a field typed
                        // ArrayList falls through to the final branch.
                        jsonObj.put(field.getName(), ObjectToJsonArray((List) val));
                    }
                    else if (type == int[].class || type == long[].class || type == float[].class || type == double[].class || type == boolean[].class) {
                        List<Object> list = new ArrayList<Object>();
                        try {
                            int[] params = (int[]) obj;
                            for (int i : params) {
                                list.add(i);
                            }
                        } catch (Exception e) {}
                        try {
                            long[] params = (long[]) obj;
                            for (long i : params) {
                                list.add(i);
                            }
                        } catch (Exception e) {}
                        try {
                            float[] params = (float[]) obj;
                            for (float i : params) {
                                list.add(i);
                            }
                        } catch (Exception e) {}
                        try {
                            double[] params = (double[]) obj;
                            for (double i : params) {
                                list.add(i);
                            }
                        } catch (Exception e) {}
                        try {
                            boolean[] params = (boolean[]) obj;
                            for (boolean i : params) {
                                list.add(i);
                            }
                        } catch (Exception e) {}
                        jsonObj.put(field.getName(), ObjectToJsonArray(list));
                    }
                    else if (type == Integer[].class || type == Long[].class || type == Float[].class || type == Double[].class
                            || type == Boolean[].class || type == String[].class) {
                        List<Object> list = Arrays.asList(val);
                        jsonObj.put(field.getName(), ObjectToJsonObject(list));
                    } else {
                        // others
                        jsonObj.put(field.getName(), ObjectToJsonObject(val));
                    }
                }
            }
        } catch (Exception e) {
            // field.get JSONException
            e.printStackTrace();
        }
        // Returned even after an exception, holding whatever fields were added before it.
        return jsonObj;
    }


    /**
     * Converts each element with ObjectToJsonObject and appends the results in list order; the
     * list must not be null, and a null element throws at obj.getClass(), before the try block in
     * ObjectToJsonObject.
     */
    public static JSONArray ObjectToJsonArray(List list) {
        JSONArray jsonArray = new JSONArray();
        for (Object obj : list) {
            jsonArray.put(ObjectToJsonObject(obj));
        }
        return jsonArray;
    }


    /**
     * Returns null unless the text starts with '{', and also when creation or parsing fails; clazz
     * needs an accessible no-argument constructor for newInstance.
     */
    public static <T> T JsonToObject(String jsonString, Class clazz) {
        // jsonString must not be null, and leading whitespace or an array string fails this check
        // and yields null.
        if (jsonString.startsWith("{")) {
            try {
                T t = (T) clazz.newInstance();
                JSONObject jsonObject = new JSONObject(jsonString);
                Field[] declaredFields = t.getClass().getDeclaredFields();
                // 获得所有字段数组
                try {
                    for (Field field : declaredFields) {
                        boolean isStatic = Modifier.isStatic(field.getModifiers()); // 是否是static修饰的变量
                        if (!isStatic) {// 忽略静态修饰的变量
                            Class<?> type = field.getType();// 获得字段的类型
                            String fieldName = field.getName();
                            // 设置数据
                            if (type == int.class || type == Integer.class) {
                                // A missing key sets 0, because optInt defaults to 0.
                                field.setInt(t, jsonObject.optInt(fieldName));
                            } else if (type == long.class || type == Long.class) {
                                field.setLong(t, jsonObject.optLong(fieldName));
                            } else if (type == float.class || type == Float.class) {
                                // The double is turned into a float by parsing its string form, so
                                // 1.5 becomes "1.5" and then 1.5f; a missing key gives NaN, which
                                // Float.valueOf reads as Float.NaN.
                                field.setFloat(t, Float.valueOf(String.valueOf(jsonObject.optDouble(fieldName))));
                            } else if (type == double.class || type == Double.class) {
                                field.setDouble(t, jsonObject.optDouble(fieldName));
                            } else if (type == boolean.class || type == Boolean.class) {
                                field.setBoolean(t, jsonObject.optBoolean(fieldName));
                            } else if (type == String.class) {
                                // A missing key stores an empty string, not null.
                                field.set(t, jsonObject.optString(fieldName));
                            }else if (type == List.class||type==ArrayList.class){
                                field.set(t, jsonObject.optString(fieldName));
                            } else if (type == int[].class || type == long[].class || type == float[].class
                                    || type == double[].class || type == boolean[].class) {
                                JSONArray jsonArray = jsonObject.optJSONArray(fieldName);
                                Object[] objArray = new Object[jsonArray.length()];
                            }else if (type == Integer[].class || type == Long[].class || type == Float[].class
                                    || type == Double[].class || type == Boolean[].class) {
                            } else if (type == String[].class) {
                            }
                        }
                    }
                } catch (Exception e) {
                    // An error on one field stops the remaining fields, but the partly filled
                    // instance is still returned.
                    e.printStackTrace();
                }
                return t;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @param listString
     * @return listString转为jsonString
     */
    public static String listStringToJsonString(List<String> listString) {
        // Null or empty input gives an empty string rather than "[]"; for example ["a","b"]
        // becomes the text ["a","b"].
        if (listString != null && !listString.isEmpty()) {
            JSONArray jsonArray = new JSONArray(listString);
            return jsonArray.toString();
        }
        return "";
    }
}
