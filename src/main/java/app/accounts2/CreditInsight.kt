package app.accounts2

/**
 * A credit insight the home springboard compares and shows (HomeNavigator.showSpringBoardCard, showComparison).
 */
class CreditInsight
