package app.eventaccess.ui

import fe.model.FESectionLayout

/** Whether the user may see an event [section], as the access check found it. */
sealed class AccessState(val section: FESectionLayout)

/** Signed out: the section is covered by the start-flow view that asks to sign in. */
class CoverState(section: FESectionLayout) : AccessState(section)

/** Signed in without access: the cover asks to associate a service. */
class SignInRequiredState(section: FESectionLayout) : AccessState(section)

/** The user has access: the section's content is shown. */
class AllowedState(section: FESectionLayout) : AccessState(section)

/** The section has no access control to check: its content is shown. */
class BlockedState(section: FESectionLayout) : AccessState(section)
