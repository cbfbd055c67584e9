/*
 * A private enum of named text-style keys, from body sizes through headings to a retry style.
 * Being private at top level, it can only be used inside this file.
 */
package app.binding.adapters

private enum class TextStyle {
  TEXT_STYLE,
  TEXT_STYLE_BODY,
  TEXT_STYLE_BODY_BOLD,
  TEXT_STYLE_SUB_BODY,
  TEXT_STYLE_SUB_BODY_BOLD,
  TEXT_STYLE_SMALL,
  TEXT_STYLE_SMALL_BOLD,
  TEXT_STYLE_TINY,
  TEXT_STYLE_H1,
  TEXT_STYLE_H2,
  TEXT_STYLE_H3,
  TEXT_STYLE_H4,
  TEXT_STYLE_TITLE,
  TEXT_STYLE_SPECIAL,
  TEXT_STYLE_TAB_TO_RETRY
}
