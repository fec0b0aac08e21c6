package app.notifications2

/** States of a user list's detail screen: its contents, or idle. */
abstract class ContentTypeUiState
