package alert

/**
 * An in-app (pigeon) alert the sign-in state can carry to the screen after sign-in. The state only
 * holds it and clears it on reset.
 */
class PigeonAlert
