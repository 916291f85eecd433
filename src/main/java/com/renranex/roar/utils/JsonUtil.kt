package com.renranex.roar.utils

import com.google.gson.Gson

/**
 * JSON through Gson, the converter the network layer uses too.
 */
object JsonUtil {

    private val gson = Gson()

    /**
     * obj as a JSON string; null gives "null".
     */
    @JvmStatic
    fun toJsonString(obj: Any?): String {
        return gson.toJson(obj)
    }

    /**
     * json read as clazz. Malformed JSON throws Gson's JsonSyntaxException; null or "" gives null.
     */
    @JvmStatic
    fun <T> fromJsonString(json: String?, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }
}
