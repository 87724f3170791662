package com.mivaria.nova.core.domain.interceptors

import java.io.IOException

/** Thrown to indicate there is no internet connectivity. */
@SuppressWarnings("EmptyFunctionBlock")
class NoConnectivityException : IOException()
