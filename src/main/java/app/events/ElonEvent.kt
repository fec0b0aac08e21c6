package app.events

/** Posted when an Elon (SMS association) flow completes; open player screens close on it. */
class ElonEvent
