package me.ralvavio.qminez.playerdata;

/**
 * The ailment a player is suffering from, kept in PendingMessages until cured.
 */
public enum Ailment {
    THIRST,
    BLEEDING
}
