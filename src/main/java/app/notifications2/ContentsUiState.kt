/*
 * Carries a loaded list of contents, of any element type, as a content-type screen state.
 */
package app.notifications2

class ContentsUiState(val contents: List<*>) : ContentTypeUiState()
