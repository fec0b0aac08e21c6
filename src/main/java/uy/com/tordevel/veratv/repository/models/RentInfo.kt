package uy.com.tordevel.veratv.repository.models

/**
 * Class to keep information from the rental
 */
class RentInfo(
    val price: String
)
