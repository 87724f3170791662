package callbacks

/** A deep link's pending account action, handed to an account details screen before its view is made. */
interface AccountCallback
