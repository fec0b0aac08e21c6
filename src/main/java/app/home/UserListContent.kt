/*
 * Feed entry that wraps one user list section.
 */
package app.home

import app.home.rows2.UserListSection

class UserListContent(
    val userListRow: UserListSection
) : FeedItem()
