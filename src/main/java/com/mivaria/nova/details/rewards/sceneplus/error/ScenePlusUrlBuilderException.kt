package com.mivaria.nova.details.rewards.sceneplus.error

/** A Scene+ sign-on address that could not be built or does not belong to the account. */
class ScenePlusUrlBuilderException(message: String) : Exception(message)
