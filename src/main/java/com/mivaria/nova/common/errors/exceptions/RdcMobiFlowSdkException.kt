/*
 * Exception whose message is the given error code string, which may be null.
 */
package com.mivaria.nova.common.errors.exceptions

class RdcMobiFlowSdkException(rdcErrorCodeString: String?) : java.lang.Exception(rdcErrorCodeString)
