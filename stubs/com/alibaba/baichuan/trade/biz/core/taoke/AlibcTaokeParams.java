// Stand-in for the Alibaba Baichuan trade SDK (closed, not served by any registry): only the members this app calls; no service behind it.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

/** Affiliate parameters attached to opened pages. */
public class AlibcTaokeParams {
    public String pid;
    public String subPid;
    public String adzoneid;
    public String unionId;
    public Map<String, String> extraParams;

    public AlibcTaokeParams(String pid, String subPid, String unionId) {
        this.pid = pid;
        this.subPid = subPid;
        this.unionId = unionId;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }
}
