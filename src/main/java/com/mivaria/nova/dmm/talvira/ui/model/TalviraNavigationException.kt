package com.mivaria.nova.dmm.talvira.ui.model

/** A navigation request from the insights web widget that could not be read. */
class TalviraNavigationException(message: String) : Exception(message)
