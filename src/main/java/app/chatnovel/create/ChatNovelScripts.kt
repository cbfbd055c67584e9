/*
 * Builds JavaScript strings for the CKEditor page: a change hook that calls
 * window.AndroidCkEditor.onTextChanged, a text read that reports through
 * onGetCurrentTextAndTextLength, and a jQuery call that strips inline style from spoiler-content
 * elements. editorName is spliced in as it stands, so it must be a JavaScript expression valid on
 * that page.
 */
package app.chatnovel.create

import app.utils.Urls

internal fun buildCkOnChangedScript(editorName: String): String =
    buildOnChangedScript(editorName)

/**
 * originalLength and isClick are passed back untouched; for editor data "<p>a&nbsp;b</p>" the
 * reported length is 3.
 */
internal fun buildGetTextScript(editorName: String, originalLength: Int, isClick: Boolean): String =
    buildCurrentTextScript(editorName, originalLength, isClick)

internal fun buildRemoveSpoilerStyleScript(): String =
    buildRemoveStyleScript()

/**
 * Development mode hooks the model document's change:data event; otherwise the hook uses the
 * editor's own change event.
 */
private fun buildOnChangedScript(editorName: String): String =
    if (Urls.isDevelopmentModeEnabled) {
        """
        function addCkOnChanged() {
            $editorName.model.document.on( 'change:data', () => {
                window.AndroidCkEditor.onTextChanged();
            });
        }
        addCkOnChanged();
        """.trimIndent()
    } else {
        """
        function addCkOnChanged() {
            $editorName.on('change', function() {
                window.AndroidCkEditor.onTextChanged();
            });
        }
        addCkOnChanged();
        """.trimIndent()
    }

/**
 * The last length removes tags, then turns &nbsp; and whitespace into single spaces before
 * counting.
 */
private fun buildCurrentTextScript(editorName: String, originalLength: Int, isClick: Boolean): String =
    """
        var textData = $editorName.getData();
        window.AndroidCkEditor.onGetCurrentTextAndTextLength(filterContent(textData), contentH.countImage(textData), textData.replace(/<[^>]*>/g, '').replace(/&nbsp;|\s/g, ' ').length, $originalLength, $isClick);
    """.trimIndent()

/**
 * The escaped $ reaches the page as a literal jQuery call.
 */
private fun buildRemoveStyleScript(): String = "\$('spoiler-content').removeAttr('style');"
