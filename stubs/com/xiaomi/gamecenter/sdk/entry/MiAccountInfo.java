// Stand-in for Xiaomi's game-center SDK: the signed-in account, which the stand-in never gives.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
