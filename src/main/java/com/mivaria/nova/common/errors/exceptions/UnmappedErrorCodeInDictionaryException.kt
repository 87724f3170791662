/*
 * Subtype of NovaErrorFromDictionaryException built with no arguments, which passes null to the
 * parent constructor.
 */
package com.mivaria.nova.common.errors.exceptions

import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

class UnmappedErrorCodeInDictionaryException protected constructor() : NovaErrorFromDictionaryException(null)
