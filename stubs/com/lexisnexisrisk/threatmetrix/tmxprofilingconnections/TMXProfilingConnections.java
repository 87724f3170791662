// Stand-in for the device-profiling SDK (ThreatMetrix; not served by any registry): the pinned
// connection settings. No profiling server is reached, so nothing is pinned.
package com.lexisnexisrisk.threatmetrix.tmxprofilingconnections;

public final class TMXProfilingConnections {
    public TMXProfilingConnections setSubjectPublicKeyInfoHashes(String hashes) {
        return this;
    }
}
