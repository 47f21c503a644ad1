/*
 * Stand-in for the cocos2d-x Lua bridge and, behind it, the game's Lua script, which are not
 * rebuilt here. Each call is logged and kept: the strings every listener received and the
 * listeners released, for a caller to read back.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Cocos2dxLuaJavaBridge {

    private static final String TAG = "Cocos2dxLuaJavaBridge";

    private static final Map<Integer, List<String>> sReceived = new HashMap<Integer, List<String>>();
    private static final Set<Integer> sReleased = new HashSet<Integer>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.d(TAG, "lua function " + luaFunctionId + " <- " + value);
        if (!sReceived.containsKey(luaFunctionId)) {
            sReceived.put(luaFunctionId, new ArrayList<String>());
        }
        sReceived.get(luaFunctionId).add(value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.d(TAG, "lua function " + luaFunctionId + " released");
        sReleased.add(luaFunctionId);
        return 0;
    }

    /** The strings the listener received, in order; empty when none came. */
    public static List<String> received(int luaFunctionId) {
        List<String> values = sReceived.get(luaFunctionId);
        return values == null ? new ArrayList<String>() : values;
    }

    public static boolean isReleased(int luaFunctionId) {
        return sReleased.contains(luaFunctionId);
    }
}
