/*
 * Carries a platform's result to the script: a type code, a status code and optional JSON data.
 */
package com.hzklt.layagame.modulebase;

import org.json.JSONObject;

/**
 * How a platform hands its results back to the game (JSBridge.MyJsCAll).
 */
public interface JsCall {
    void CallBackToJS(int type, int mess, JSONObject data);
}
