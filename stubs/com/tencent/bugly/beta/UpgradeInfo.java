// Stand-in for Bugly upgrade (com.tencent.bugly.beta.UpgradeInfo): the type of an offered upgrade;
// the stand-in never offers one.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    private UpgradeInfo() {
    }
}
