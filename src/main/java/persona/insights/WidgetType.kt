/*
 * Lists the widget kinds; three constants share "story-widget", so only the name tells them apart.
 */
package persona.insights

enum class WidgetType(val value: String) {
    STORY_WIDGET("story-widget"),
    CASH_FLOW("story-widget"),
    BUDGET_WIDGET("story-widget"),
    MANAGE_BUDGETS_WIDGET("manage-budgets"),
}
