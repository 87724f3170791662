/*
 * Carries no message or cause, so callers can tell it apart only by its type.
 */
package com.mivaria.nova.details.rewards.model

class ScenePlusSsoException: Exception()
