package model

/** A kind of ad a VMAP ad break allows (its breakType attribute). */
enum class AllowedState { Linear, NonLinear, Display, Unknown }
