package com.mivaria.nova.home.myupdates.meldedor.network

/**
 * Carries no codes and does not extend MeldeDorException, so catches of that type skip it.
 */
class MeldeDorMaintenanceException : Exception()
