package app.config3

public enum class BuildFlavor(private val flavorName: String) {
    DEV("dev"),
    APP_SEC("appSec"),
    QA("qa"),
    PROD_GREEN("prodGreen"),
    PROD("prod");

    /**
     * Compares this constant's own name, not the running build. Only PROD matches,
     * case-insensitively, and PROD_GREEN does not count.
     */
    fun isProd() = flavorName.equals("prod", ignoreCase = true)

    /**
     * @return `true` if the current build flavor is either `appSec` or `qa`, `false` if it is
     * anything else.
     */
    fun isInternal() = fromName() == APP_SEC || fromName() == QA

    public companion object {

        /**
         * This is an extension declared inside the companion, so it needs the companion in scope.
         * It runs perform only when the receiver is PROD.
         */
        public fun BuildFlavor.runIfProd(perform: () -> Unit) {
            if (isProd()) {
                perform()
            }
        }

        /**
         * Runs perform only when this build is the given flavor.
         */
        public fun runIn(flavor: BuildFlavor, perform: () -> Unit) {
            if (fromName() == flavor) {
                perform()
            }
        }

        /**
         * Gets the current [BuildFlavor] for this compilation.
         *
         * @return The current build flavor for this compilation. Will return `dev` if no known
         * flavor matches this current build.
         */
        public fun fromName(): BuildFlavor =
            when (BuildConfig.FLAVOR.lowercase()) {
                "prod" -> PROD
                "appsec" -> APP_SEC
                "qa" -> QA
                "prodgreen" -> PROD_GREEN
                else -> DEV
            }
    }
}
