// Stand-in for the device-profiling SDK (ThreatMetrix; not served by any registry): the outcome
// of a profiling request.
package com.lexisnexisrisk.threatmetrix;

public enum TMXStatusCode {
    TMX_OK("Okay"),
    TMX_NotYet("Not yet profiled"),
    TMX_Internal_Error("Internal error");

    public final String desc;

    TMXStatusCode(String desc) {
        this.desc = desc;
    }
}
