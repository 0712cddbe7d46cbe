/*
 * Stand-in for Xiaomi's game center (a sign-in service): the account a login answers with.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * Empty here, while the real account carries the user's id and session.
 */
public class MiAccountInfo {
}
