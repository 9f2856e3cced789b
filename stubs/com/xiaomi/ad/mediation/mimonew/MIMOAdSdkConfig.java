// Stand-in for Xiaomi's MiMo ad SDK: its configuration, which the stand-in does not read.
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {
    public MIMOAdSdkConfig(boolean debug, boolean staging) {
    }
}
