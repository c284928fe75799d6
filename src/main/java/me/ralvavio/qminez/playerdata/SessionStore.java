/*
 * Holds one shared sessions map that callers read and change directly.
 */
package me.ralvavio.qminez.playerdata;

import com.google.common.collect.Maps;

import java.util.HashMap;

public class SessionStore {

    private static HashMap sessions = Maps.newHashMap();
    public static HashMap getSessions(){return sessions;}

}
