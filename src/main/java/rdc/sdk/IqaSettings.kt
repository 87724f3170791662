/*
 * Holds the single IQA value, maxRotationSkew, as a float.
 */
package rdc.sdk

data class IqaSettings(val maxRotationSkew: Float)
