package app.notifications2

/** States of the associated-services screen: the services, or an error message. */
abstract class AssociatedServicesState
