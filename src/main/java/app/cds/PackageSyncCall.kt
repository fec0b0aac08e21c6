/*
 * Requests one package by id with the repository's app id and session type.
 */
package app.cds

suspend fun packageSyncCall(
    params: CdsRepository,
    id: Int, // package id
) = params.client.getPackageSynced(
    params.appId,
    params.sessionType,
    id,
)
