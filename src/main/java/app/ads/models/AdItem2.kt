package app.ads.models

/**
 * A parsed ad document: a VAST response or a VMAP response.
 */
interface AdItem2
