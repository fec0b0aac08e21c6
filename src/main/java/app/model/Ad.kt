package app.model

/** The inline VAST ad, under the name the ad bundle gives it. */
typealias Ad = vastmodel.InlineAdModel

/** The Linear element of an inline creative, under the name the linear ad resolver gives it. */
typealias LinearCreative = vastmodel.InlineLinearModel

/** A VAST MediaFile, under the name the linear ad resolver gives it. */
typealias MediaFile = vastmodel.MediaFileModel

/** A MediaFile's delivery, under the name the linear ad resolver gives it. */
typealias DeliveryMode = vastmodel.DeliveryType
