package app.quasavel

/**
 *  This enum represents the Cluster code
 *
 *  @param value Holds the value of the enum as [String]
 */
enum class ClusterCode(val value: String) {
    /**
     * Cluster code: CLU001
     */
    CLU001("CLU001"),
    /**
     * Cluster code: CLU002
     */
    CLU002("CLU002")
}
