package app.galsavel

/**
 * Any value other than SCENE_PLUS_LEARN_MORE routes to the Scene+ flow.
 */
enum class OnboardingDestination {
    // Default destination for routing onboarding cta click action
    SCENE_PLUS_REWARD_DETAIL,

    // Routes the onboarding cta click action to the Scene+ learn more screen
    SCENE_PLUS_LEARN_MORE
}
