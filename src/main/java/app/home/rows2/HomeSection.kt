package app.home.rows2

/**
 * The kind of a home row. RowsAdapter uses the ordinal as the view type and picks the holder and
 * layout from it, so the order of the constants is the order of its view types (0 to 23).
 */
enum class HomeSection {
    /** 0: the signed-in user's list (HeaderSectionHolder). */
    USER_LIST,
    /** 1: today's featured contents (FeaturedHolder). */
    TODAY_FEATURED,
    /** 2: continue watching (WatchingContentHolder). */
    CONTINUE_WATCHING,
    /** 3: a configured content list (LinkListHolder). */
    LIST,
    /** 4: the user's profile row (ProfileRowHolder). */
    PROFILE,
    /** 5: the contents of a group (ContentsViewHolder). */
    GROUP,
    /** 6: a category (CategoryHolder). */
    CATEGORY,
    /** 7: a category list drawn by the same holder and layout as CATEGORY. */
    CATEGORY_LIST,
    /** 8: a banner in the starred-content layout (BannerHolder, mode 1). */
    STARRED_CONTENT,
    /** 9: a single banner (PromoHolder, mode 0). */
    SIMPLE_BANNER,
    /** 10: the store's subscriptions (SubscriptionsViewHolder). */
    SUBSCRIPTIONS,
    /** 11: an advertising banner with a title (BannerHolder, mode 0). */
    ADVERTISING,
    /** 12: a grid of advertising banners (GridRowHolder). */
    ADVERTISING_COLLECTION,
    /** 13: a collection of lists (CollectionViewHolder). */
    COLLECTION,
    /** 14: the contents of a purchased subscription (CdsViewHolder). */
    PURCHASED_SUSCRIPTION,
    /** 15: the contents of a tag (ContentsByTagViewHolder). */
    TAG_LIST,
    /** 16: channels (ChannelSectionHolder). */
    CHANNEL,
    /** 17: channels with the favourites first (ChannelSectionHolder). */
    CHANNEL_WITH_FAVORITES,
    /** 18: cameras (CameraRowHolder). */
    CAMERA,
    /** 19: the events agenda (AgendaTabsHolder). */
    AGENDA,
    /** 20: radios (RadioListHolder). */
    RADIO,
    /** 21: radios with the favourites first (RadioListHolder). */
    RADIO_WITH_FAVORITES,
    /** 22: the main banners carousel (PromoHolder, mode 1). */
    MAIN_BANNERS,
    /** 23: a top-ten list (NamedListHolder). */
    TOP_LIST
}
