package uy.com.tordevel.cds

import retrofit2.Call
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.typedSynchronous

/**
 * Runs the call on the calling thread: a 2xx answer gives Success with the body, any other answer
 * gives Error with the server's error, and a transport failure gives Error with code -1.
 */
fun <T> execute(call: Call<T>): Data<T> = call.typedSynchronous()

/**
 * Same as execute, for the configuration calls.
 */
fun <T> executeCall(call: Call<T>): Data<T> = call.typedSynchronous()
