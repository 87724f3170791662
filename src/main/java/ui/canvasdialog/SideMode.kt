/*
 * Names four side modes: ALL, LEFT, RIGHT and NONE.
 */
package ui.canvasdialog

enum class SideMode { ALL, LEFT, RIGHT, NONE }
