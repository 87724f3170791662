/*
 * Plain exception that requires a non-null message string, passed straight through.
 */
package com.mivaria.nova.common.errors.exceptions

class ZalbetiaException(errorMessage: String) : Exception(errorMessage)
