/*
 * Names the Material typography styles that a text can use.
 */
package ui.compose

enum class TextType {
    BODY1, BODY2, H1, H2, H3, H4, H5, H6,
    CAPTION, SUBTITLE1, SUBTITLE2,
    BUTTON, OVERLINE
}
