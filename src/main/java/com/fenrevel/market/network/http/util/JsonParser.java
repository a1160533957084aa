package com.fenrevel.market.network.http.util;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.List;

/**
 * fastjson 的封装；解析失败返回 null
 */
public class JsonParser {

    private static final JsonParser instance = new JsonParser();

    public static JsonParser getInstance() {
        return instance;
    }

    public Object parse(String json, Type type) {
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return (T) parse(json, clazz);
    }

    public <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public <T> List<T> parseArray(String json, Class<T> clazz) {
        // callers test isEmpty() without a null check: no text or bad text gives an empty list
        try {
            List<T> list = JSON.parseArray(json, clazz);
            return list == null ? new java.util.ArrayList<T>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new java.util.ArrayList<T>();
        }
    }

    /**
     * 转成 json 字符串；第二个参数是调用方期望的结果类型
     */
    public String toJson(Object object, Class<?> clazz) {
        return JSON.toJSONString(object);
    }

    public String convert(Object object, Class<?> clazz) {
        return toJson(object, clazz);
    }
}
